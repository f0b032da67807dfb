package jeus.servlet.engine.io;

/** The header of protocol version 4: 32-byte names. */
public class TmaxHeaderVer4 extends TmaxHeader {

    public TmaxHeaderVer4() {
        super(0x544d0004, 32);
    }
}
