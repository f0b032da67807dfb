/*
 * Holds the EJB compiler's log messages as code, Level and text triples named EJB_n, and registers
 * them with ErrorMsgManager.init in the static block once all fields are set. The levels split
 * into INFO progress lines, CONFIG lines that report a setting in {0}, WARNING failures to delete
 * or close temporary EAR data, and one SEVERE failure to compile a bean.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * EJB application compiler and console messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_EJB extends JeusMessage {
    /**
     * JeusMessage_EJB4 and JeusMessage_EJB6 use the same "EJB" value, so this field alone does not
     * tell the three classes apart.
     */
    public static final String moduleName = "EJB";

    /**
     * The names carry an EJB_ prefix, and the level and text constants extend the full name, as in
     * EJB_14, EJB_14_LEVEL and EJB_14_MSG.
     */
    public static int EJB_14;
    public static final Level EJB_14_LEVEL = Level.INFO;
    public static final String EJB_14_MSG = "the command does not take any other argument";
    public static int EJB_32;
    public static final Level EJB_32_LEVEL = Level.INFO;
    public static final String EJB_32_MSG = "compiling {0}";
    public static int EJB_36;
    /**
     * EJB_36 through EJB_40 are CONFIG, one step below INFO. A logger at INFO therefore shows the
     * progress lines EJB_32 and EJB_44 but none of these settings.
     */
    public static final Level EJB_36_LEVEL = Level.CONFIG;
    public static final String EJB_36_MSG = "keep generated sources : {0}";
    public static int EJB_37;
    public static final Level EJB_37_LEVEL = Level.CONFIG;
    public static final String EJB_37_MSG = "EAR application : {0}";
    public static int EJB_38;
    public static final Level EJB_38_LEVEL = Level.CONFIG;
    public static final String EJB_38_MSG = "ejb-jar.xml path : {0}";
    public static int EJB_39;
    public static final Level EJB_39_LEVEL = Level.CONFIG;
    public static final String EJB_39_MSG = "jeus-ejb-dd.xml path : {0}";
    public static int EJB_40;
    public static final Level EJB_40_LEVEL = Level.CONFIG;
    public static final String EJB_40_MSG = "exploded application : {0}";
    public static int EJB_44;
    public static final Level EJB_44_LEVEL = Level.INFO;
    /**
     * {0} is the elapsed time as a number of milliseconds, placed before the fixed "ms" unit.
     */
    public static final String EJB_44_MSG = "compiled in {0} ms";
    public static int EJB_45;
    public static final Level EJB_45_LEVEL = Level.WARNING;
    public static final String EJB_45_MSG = "failed to delete the temporary EAR entry";
    public static int EJB_46;
    public static final Level EJB_46_LEVEL = Level.WARNING;
    public static final String EJB_46_MSG = "failed to delete the temporary entry of module {0}";
    public static int EJB_47;
    public static final Level EJB_47_LEVEL = Level.WARNING;
    public static final String EJB_47_MSG = "failed to close the EAR archive";
    public static int EJB_48;
    public static final Level EJB_48_LEVEL = Level.SEVERE;
    public static final String EJB_48_MSG = "failed to compile the bean {0}";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_EJB.class);
    }
}
