package jeus.servlet.engine.io;

/** The header of protocol version 3: 16-byte names. */
public class TmaxHeaderVer3 extends TmaxHeader {

    public TmaxHeaderVer3() {
        super(0x544d0003, 16);
    }
}
