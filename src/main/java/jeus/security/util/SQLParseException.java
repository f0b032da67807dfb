package jeus.security.util;

import jeus.util.JeusException;

/**
 * A query a repository table needs cannot be written in its database vendor's SQL; the message
 * comes from the message catalog.
 */
public class SQLParseException extends JeusException {
    public SQLParseException(int code) {
        super(code);
    }
}
