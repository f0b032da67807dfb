package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the transaction manager, used when no descriptor configures it (times in ms).
 */
public class JeusTMProperties extends JeusProperties {
    public static final boolean NOT_USE_TM = getBooleanSystemProperty("jeus.tm.notUseTM", false);

    /** whether branches of one resource manager are joined */
    public static final boolean DISABLE_JOIN = getBooleanSystemProperty("jeus.tm.disableJoin", false);

    /** whether the transaction log is not written */
    public static final boolean NO_LOGGING = getBooleanSystemProperty("jeus.tm.noLogging", false);

    public static final String TM_VERSION = getSystemProperty("jeus.tm.version", "6");

    public static final boolean isNonBlocking = getBooleanSystemProperty("jeus.tm.nonBlocking", false);

    public static final boolean forcedRegister = getBooleanSystemProperty("jeus.tm.forcedReg", false);

    public static final boolean reliableRegistration = getBooleanSystemProperty("jeus.tm.reliableRegistration", false);

    public static final long activeTO = getLongSystemProperty("jeus.tm.activeto", 600000);

    public static final long prepareTO = getLongSystemProperty("jeus.tm.prepareto", 120000);

    public static final long preparedTO = getLongSystemProperty("jeus.tm.preparedto", 60000);

    public static final long commitTO = getLongSystemProperty("jeus.tm.committo", 240000);

    public static final long recoveryTO = getLongSystemProperty("jeus.tm.recoveryto", 120000);

    public static final long uncompletedTO = getLongSystemProperty("jeus.tm.uncompletedto", 86400000);

    /** how long an OTS coordinator waits for a decision before it replays recovery */
    public static final long otsDecisionTO = getLongSystemProperty("jeus.tm.otsDecisionTO", 60000);

    public static final long OTS_REPLAY_INTERVAL = getLongSystemProperty("jeus.tm.otsReplayInterval", 10000);

    public static final int tmMin = getIntSystemProperty("jeus.tm.tmMin", 2);

    public static final int tmMax = getIntSystemProperty("jeus.tm.tmMax", 10);

    public static final int tmCapacity = getIntSystemProperty("jeus.tm.tmCapacity", 10000);

    public static final long tmResizingPeriod = getLongSystemProperty("jeus.tm.resizingPeriod", 3600000);
}
