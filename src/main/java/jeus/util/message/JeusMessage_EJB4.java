/*
 * Defines the EJB container's log messages as code, Level and text triples, and hands the class to
 * ErrorMsgManager.init in the closing static block once every field above it is set. The texts
 * follow the container through suspend and resume, bean service start, durable timer setup,
 * adding, getting and removing timers, ejbTimeout delivery, undeploy with naming unbind and POA
 * destruction, and graceful shutdown within a grace period. Steps are logged at FINE, the
 * deployment setting at CONFIG, life cycle milestones at INFO, and failures, interrupts and
 * overrun grace periods at WARNING or SEVERE.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * EJB container life cycle and timer messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_EJB4 extends JeusMessage {
    /**
     * Shares the "EJB" value with JeusMessage_EJB and JeusMessage_EJB6.
     */
    public static final String moduleName = "EJB";

    /**
     * Each code is assigned at run time and is not final, so it is not a compile-time constant.
     * Other code must read it through the field and cannot use it, for example, as a switch case
     * label. The final String texts, by contrast, are constants.
     */
    public static int _3004;
    public static final Level _3004_LEVEL = Level.INFO;
    public static final String _3004_MSG = "the container is suspended";
    public static int _3005;
    public static final Level _3005_LEVEL = Level.INFO;
    public static final String _3005_MSG = "the container is resumed";
    public static int _3006;
    public static final Level _3006_LEVEL = Level.FINE;
    public static final String _3006_MSG = "starting the service of the bean {0}";
    public static int _3007;
    public static final Level _3007_LEVEL = Level.FINE;
    public static final String _3007_MSG = "durable timers are disabled";
    public static int _3008;
    public static final Level _3008_LEVEL = Level.FINE;
    public static final String _3008_MSG = "no durable timer setting";
    public static int _3009;
    public static final Level _3009_LEVEL = Level.FINE;
    public static final String _3009_MSG = "the durable timers are initialized";
    public static int _3017;
    public static final Level _3017_LEVEL = Level.FINE;
    public static final String _3017_MSG = "undeploying the container";
    public static int _3019;
    public static final Level _3019_LEVEL = Level.FINE;
    /**
     * _3019 and _3022 have the same text, as do _3020 and _3023, so only the code tells their log
     * lines apart.
     */
    public static final String _3019_MSG = "{0} is unbound from the naming service";
    public static int _3020;
    public static final Level _3020_LEVEL = Level.WARNING;
    public static final String _3020_MSG = "failed to unbind {0} from the naming service";
    public static int _3022;
    public static final Level _3022_LEVEL = Level.FINE;
    public static final String _3022_MSG = "{0} is unbound from the naming service";
    public static int _3023;
    public static final Level _3023_LEVEL = Level.WARNING;
    public static final String _3023_MSG = "failed to unbind {0} from the naming service";
    public static int _3025;
    public static final Level _3025_LEVEL = Level.FINE;
    public static final String _3025_MSG = "the POA is destroyed";
    public static int _3026;
    public static final Level _3026_LEVEL = Level.WARNING;
    public static final String _3026_MSG = "failed to destroy the POA";
    public static int _3027;
    public static final Level _3027_LEVEL = Level.WARNING;
    public static final String _3027_MSG = "failed to undeploy the container";
    public static int _3036;
    public static final Level _3036_LEVEL = Level.SEVERE;
    public static final String _3036_MSG = "failed to create the EJB object";
    public static int _3045;
    public static final Level _3045_LEVEL = Level.FINE;
    public static final String _3045_MSG = "adding timer {0}";
    public static int _3046;
    public static final Level _3046_LEVEL = Level.FINE;
    public static final String _3046_MSG = "adding timer {0} of the bean {1}";
    public static int _3047;
    public static final Level _3047_LEVEL = Level.FINE;
    public static final String _3047_MSG = "getting the timers";
    public static int _3048;
    public static final Level _3048_LEVEL = Level.FINE;
    public static final String _3048_MSG = "getting the timers of the bean {0}";
    public static int _3049;
    public static final Level _3049_LEVEL = Level.FINE;
    public static final String _3049_MSG = "removing timer {0}";
    public static int _3050;
    public static final Level _3050_LEVEL = Level.FINE;
    public static final String _3050_MSG = "removing timer {0} of the bean {1}";
    public static int _3051;
    public static final Level _3051_LEVEL = Level.FINE;
    public static final String _3051_MSG = "destroying the timers";
    public static int _3052;
    public static final Level _3052_LEVEL = Level.FINE;
    public static final String _3052_MSG = "the timers are destroyed";
    public static int _3053;
    public static final Level _3053_LEVEL = Level.FINE;
    public static final String _3053_MSG = "invoking ejbTimeout";
    public static int _3055;
    public static final Level _3055_LEVEL = Level.FINE;
    /**
     * FINE, so an ejbTimeout transaction marked for rollback stays out of a log at INFO. Only the
     * failure in _3056 reaches WARNING.
     */
    public static final String _3055_MSG = "the transaction of ejbTimeout is marked for rollback";
    public static int _3056;
    public static final Level _3056_LEVEL = Level.WARNING;
    public static final String _3056_MSG = "ejbTimeout failed";
    public static int _3057;
    public static final Level _3057_LEVEL = Level.FINE;
    /**
     * {0} sits directly before "to" with no space between them, so the argument must supply its
     * own trailing space. Passing "not " gives "the timer is not to be redelivered".
     */
    public static final String _3057_MSG = "the timer is {0}to be redelivered";
    public static int _3060;
    public static final Level _3060_LEVEL = Level.CONFIG;
    public static final String _3060_MSG = "deployment setting : {0}";
    public static int _3063;
    public static final Level _3063_LEVEL = Level.INFO;
    /**
     * {0} names what is being destroyed and {1} is the grace period in milliseconds, so a value of
     * 30000 stands for thirty seconds.
     */
    public static final String _3063_MSG = "destroying {0} with a grace period of {1} ms";
    public static int _3064;
    public static final Level _3064_LEVEL = Level.INFO;
    public static final String _3064_MSG = "the remote requests of {0} are finished";
    public static int _3065;
    public static final Level _3065_LEVEL = Level.WARNING;
    /**
     * WARNING marks the case where the wait ran past the grace period given in _3063. _3066 is the
     * INFO counterpart for when the transactions did finish.
     */
    public static final String _3065_MSG = "the transactions of {0} are not finished within the grace period";
    public static int _3066;
    public static final Level _3066_LEVEL = Level.INFO;
    public static final String _3066_MSG = "the transactions of {0} are finished";
    public static int _3067;
    public static final Level _3067_LEVEL = Level.WARNING;
    public static final String _3067_MSG = "interrupted while waiting for the requests of {0}";
    public static int _3068;
    public static final Level _3068_LEVEL = Level.INFO;
    /**
     * INFO, closing the graceful path that _3063 opens. The interrupt case is _3067 at WARNING.
     */
    public static final String _3068_MSG = "{0} is shut down gracefully";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_EJB4.class);
    }
}
