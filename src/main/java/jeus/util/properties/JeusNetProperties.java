package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the network layer (times in milliseconds, sizes in bytes).
 */
public class JeusNetProperties extends JeusProperties {
    /** the node's base port */
    public static final int JEUS_BASE_PORT = getIntSystemProperty("jeus.baseport", 9736);

    public static final int CONNECT_TIMEOUT = getIntSystemProperty("jeus.net.connectTimeout", 5000);

    /** how long a connection check waits for its answer */
    public static final int CHECK_TIMEOUT = getIntSystemProperty("jeus.net.checkTimeout", 5000);

    public static final int DEFAULT_BACKLOG = getIntSystemProperty("jeus.net.backlog", 50);

    /** how often a watched socket stream is checked */
    public static final long DEFAULT_WATCH_PERIOD = getLongSystemProperty("jeus.net.watchPeriod", 5000);

    public static final int NUM_SELECTOR = getIntSystemProperty("jeus.net.numSelector", 1);

    /** period of the ping between nodes; 0 or less for none */
    public static final long PING_PERIOD = getLongSystemProperty("jeus.net.pingPeriod", 30000);

    public static final boolean REUSE_ADDRESS = getBooleanSystemProperty("jeus.net.reuseAddress", true);

    /** buffered bytes above which writes stop */
    public static final int WRITE_LIMIT = getIntSystemProperty("jeus.net.writeLimit", 8 * 1024 * 1024);

    /** buffered bytes below which stopped writes go on again */
    public static final int WRITE_RESTART = getIntSystemProperty("jeus.net.writeRestart", 4 * 1024 * 1024);

    public static final int WRITE_REPEAT_COUNT = getIntSystemProperty("jeus.net.writeRepeatCount", 10);

    /** repeats of a write that wrote nothing before the writer waits */
    public static final int USE_BUSY_WRITE_REPEAT = getIntSystemProperty("jeus.net.busyWriteRepeat", 3);

    /** how long a write may make no progress before it fails */
    public static final long WRITE_FAIL_TIMEOUT = getLongSystemProperty("jeus.net.writeFailTimeout", 60000);
}
