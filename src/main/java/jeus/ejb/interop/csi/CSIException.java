package jeus.ejb.interop.csi;

import jeus.util.JeusException;

/**
 * A CSIv2 security context that cannot be accepted (an unknown token, an untrusted host, an
 * unexpected SAS message); the message comes from the message catalog.
 */
public class CSIException extends JeusException {
    public CSIException(int code) {
        super(code);
    }

    public CSIException(int code, Object arg) {
        super(code, arg);
    }
}
