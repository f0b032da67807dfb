/*
 * Declares log messages of the JMX manager and its MBeans as code, Level and text triples, and
 * hands the class to ErrorMsgManager.init from the static block after the fields. The texts cover
 * creating and reaching the MBean server, registering MBeans and linking them as parent and child,
 * state-checked start and stop, reading MLet files, starting the HTML adaptor and connectors, and
 * exporting and unexporting the manager. Two naming styles mix here, JMX_n and plain _n, each with
 * matching _LEVEL and _MSG fields.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * JMX manager and managed object messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_JMX extends JeusMessage {
    public static final String moduleName = "JMX";

    /**
     * Both this entry and JMX_13 report a missing MBean server at SEVERE. The second refers to the
     * server of the JMX manager itself.
     */
    public static int JMX_06;
    public static final Level JMX_06_LEVEL = Level.SEVERE;
    public static final String JMX_06_MSG = "the MBean server is not available";
    public static int JMX_09;
    public static final Level JMX_09_LEVEL = Level.WARNING;
    public static final String JMX_09_MSG = "failed to close the remote MBean server connection";
    public static int JMX_11;
    public static final Level JMX_11_LEVEL = Level.FINE;
    public static final String JMX_11_MSG = "MBean {0} is registered";
    public static int JMX_13;
    public static final Level JMX_13_LEVEL = Level.SEVERE;
    public static final String JMX_13_MSG = "the MBean server of the JMX manager is not created";
    public static int JMX_14;
    public static final Level JMX_14_LEVEL = Level.SEVERE;
    public static final String JMX_14_MSG = "failed to get the MBean";
    public static int JMX_15;
    public static final Level JMX_15_LEVEL = Level.SEVERE;
    public static final String JMX_15_MSG = "the object name of the MBean is null";
    public static int JMX_16;
    public static final Level JMX_16_LEVEL = Level.SEVERE;
    /**
     * Placeholders are filled by index, not by their order in the text. The caller passes the
     * parent first as {0} and the child second as {1}, even though the child is printed first.
     */
    public static final String JMX_16_MSG = "failed to add the child {1} to the parent {0}";
    public static int JMX_17;
    public static final Level JMX_17_LEVEL = Level.WARNING;
    public static final String JMX_17_MSG = "failed to remove the child {0}";
    public static int JMX_18;
    public static final Level JMX_18_LEVEL = Level.WARNING;
    public static final String JMX_18_MSG = "failed to remove {0} from its parent";
    public static int JMX_19;
    public static final Level JMX_19_LEVEL = Level.FINE;
    public static final String JMX_19_MSG = "MBean {0} is unregistered";
    public static int JMX_20;
    public static final Level JMX_20_LEVEL = Level.WARNING;
    public static final String JMX_20_MSG = "failed to unregister the MBean {0}";
    public static int JMX_21;
    public static final Level JMX_21_LEVEL = Level.SEVERE;
    /**
     * {0} is the current state and {1} the detail after the colon. JMX_22 uses the same layout for
     * stop.
     */
    public static final String JMX_21_MSG = "cannot start in the state {0} : {1}";
    public static int JMX_22;
    public static final Level JMX_22_LEVEL = Level.SEVERE;
    public static final String JMX_22_MSG = "cannot stop in the state {0} : {1}";
    public static int JMX_46;
    public static final Level JMX_46_LEVEL = Level.CONFIG;
    public static final String JMX_46_MSG = "the MBean server is created";
    public static int JMX_47;
    public static final Level JMX_47_LEVEL = Level.SEVERE;
    public static final String JMX_47_MSG = "failed to initialize the JMX manager";
    public static int JMX_48;
    public static final Level JMX_48_LEVEL = Level.SEVERE;
    public static final String JMX_48_MSG = "failed to stop the JMX manager";
    public static int JMX_49;
    public static final Level JMX_49_LEVEL = Level.WARNING;
    /**
     * WARNING for the MLet file, the HTML adaptor and stopping the adaptor and connectors. The
     * manager's own failures in JMX_47, JMX_48, JMX_52 and JMX_54 are SEVERE.
     */
    public static final String JMX_49_MSG = "failed to read the MLet file {0} or to register its MBeans";
    public static int JMX_50;
    public static final Level JMX_50_LEVEL = Level.WARNING;
    public static final String JMX_50_MSG = "failed to start the HTML adaptor";
    public static int JMX_51;
    public static final Level JMX_51_LEVEL = Level.INFO;
    public static final String JMX_51_MSG = "the JMX manager is exported as {0}";
    public static int JMX_52;
    public static final Level JMX_52_LEVEL = Level.SEVERE;
    public static final String JMX_52_MSG = "failed to export the JMX manager {0}";
    public static int JMX_53;
    public static final Level JMX_53_LEVEL = Level.WARNING;
    public static final String JMX_53_MSG = "failed to stop the adaptor and the connectors";
    public static int JMX_54;
    public static final Level JMX_54_LEVEL = Level.SEVERE;
    public static final String JMX_54_MSG = "failed to unexport the JMX manager";
    public static int JMX_132;
    public static final Level JMX_132_LEVEL = Level.INFO;
    public static final String JMX_132_MSG = "the JMX connector is started at {0}";
    /**
     * The plain _n names share the class with the JMX_n ones. A _74 declared in another message
     * class is a separate field.
     */
    public static int _74;
    public static final Level _74_LEVEL = Level.SEVERE;
    public static final String _74_MSG = "failed to connect to the MBean server";
    public static int _75;
    public static final Level _75_LEVEL = Level.WARNING;
    public static final String _75_MSG = "failed to log in with the code subject";
    public static int _79;
    public static final Level _79_LEVEL = Level.FINE;
    /**
     * Traces each state change at FINE, with the new state in {0}. JMX_21 and JMX_22 are the
     * SEVERE cases where the state prevents a start or stop.
     */
    public static final String _79_MSG = "the state is changed to {0} : {1}";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_JMX.class);
    }
}
