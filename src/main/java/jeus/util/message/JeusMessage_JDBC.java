/*
 * Declares the JDBC connection pool's log messages as code, Level and text triples, with
 * ErrorMsgManager.init called from the final static block after all fields are set. The texts
 * cover setting up, updating and resizing a pool; getting, replacing and discarding connections;
 * committing and rolling back local transactions; XA enlistment, prepare and end; and data source
 * lookup. Apart from the two FINE entries _9 and _311, each entry is WARNING or SEVERE, so a
 * logger at WARNING shows all but those two.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * JDBC connection pool messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_JDBC extends JeusMessage {
    public static final String moduleName = "JDBC";

    /**
     * JeusMessage_Deploy also has a field named _4, but each field belongs to its own class, so
     * callers must qualify it with the class name.
     */
    public static int _4;
    public static final Level _4_LEVEL = Level.SEVERE;
    public static final String _4_MSG = "failed to initialize the connection pool {0}";
    public static int _8;
    public static final Level _8_LEVEL = Level.SEVERE;
    public static final String _8_MSG = "failed to get a connection from the pool and to replace the broken one";
    public static int _9;
    public static final Level _9_LEVEL = Level.FINE;
    /**
     * Arguments go by position: {0} is the pool and {1} the transaction. At FINE the line appears
     * only when the logger is set to FINE or a finer level.
     */
    public static final String _9_MSG = "local XA resource of the connection pool {0} is enlisted in transaction {1}";
    public static int _11;
    public static final Level _11_LEVEL = Level.SEVERE;
    public static final String _11_MSG = "failed to enlist the local XA resource of the connection pool {0}";
    public static int _14;
    public static final Level _14_LEVEL = Level.SEVERE;
    public static final String _14_MSG = "the connection pool {0} is not working";
    public static int _23;
    public static final Level _23_LEVEL = Level.WARNING;
    public static final String _23_MSG = "two-phase commit is not supported by a local transaction resource";
    public static int _24;
    public static final Level _24_LEVEL = Level.SEVERE;
    public static final String _24_MSG = "failed to commit the local transaction : {0}";
    public static int _32;
    public static final Level _32_LEVEL = Level.SEVERE;
    public static final String _32_MSG = "failed to roll back the local transaction";
    public static int _33;
    public static final Level _33_LEVEL = Level.SEVERE;
    /**
     * {0} names the data source and {1} the container. _43 is the variant without a container.
     */
    public static final String _33_MSG = "no data source {0} is configured in the container {1}";
    public static int _37;
    public static final Level _37_LEVEL = Level.WARNING;
    public static final String _37_MSG = "prepare of the XA resource failed";
    public static int _43;
    public static final Level _43_LEVEL = Level.SEVERE;
    public static final String _43_MSG = "no data source {0} is configured";
    public static int _95;
    public static final Level _95_LEVEL = Level.SEVERE;
    public static final String _95_MSG = "failed to handle the data source {0}";
    public static int _102;
    public static final Level _102_LEVEL = Level.WARNING;
    public static final String _102_MSG = "failed to end the XA resource";
    public static int _207;
    public static final Level _207_LEVEL = Level.SEVERE;
    public static final String _207_MSG = "failed to update the connection pool {0}";
    public static int _218;
    public static final Level _218_LEVEL = Level.WARNING;
    public static final String _218_MSG = "failed to close the invalid connection";
    public static int _220;
    public static final Level _220_LEVEL = Level.WARNING;
    /**
     * WARNING, because the broken connection is discarded. _337 is SEVERE for when no connection
     * could be got from the pool at all.
     */
    public static final String _220_MSG = "the connection {0} is broken and is discarded";
    public static int _311;
    public static final Level _311_LEVEL = Level.FINE;
    public static final String _311_MSG = "the connection {0} enlisted in the current transaction is reused";
    public static int _334;
    public static final Level _334_LEVEL = Level.WARNING;
    public static final String _334_MSG = "failed to resize the connection pool {0}";
    public static int _337;
    public static final Level _337_LEVEL = Level.SEVERE;
    public static final String _337_MSG = "failed to get a connection from the pool {0}";
    public static int _338;
    public static final Level _338_LEVEL = Level.WARNING;
    public static final String _338_MSG = "failed to get a connection";
    public static int _354;
    public static final Level _354_LEVEL = Level.WARNING;
    public static final String _354_MSG = "failed to discard the abnormally closed connection";
    public static int _355;
    public static final Level _355_LEVEL = Level.WARNING;
    public static final String _355_MSG = "the transaction associated with this thread has been already timed out";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_JDBC.class);
    }
}
