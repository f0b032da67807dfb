/*
 * Defines the WORKAREA module's messages as int, Level and text triples sharing numeric stems. The
 * final static block passes the class to ErrorMsgManager.init once all fields are set.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

public class JeusMessage_WorkArea extends JeusMessage
{
	public static final String moduleName = "WORKAREA";
    
    public static int _1000 = 0;
    public static final Level _1000_LEVEL = Level.FINE;
    /**
     * {0} and {1} take two arguments in order: the WorkArea name, then the stack number.
     */
    public static final String _1000_MSG = "WorkArea [{0}](stack#={1}) is created.";
    public static int _1001 = 0;
    public static final Level _1001_LEVEL = Level.FINE;
    public static final String _1001_MSG = "WorkArea [{0}](stack#={1}) is completed.";
    public static int _1002 = 0;
    public static final Level _1002_LEVEL = Level.FINE;
    public static final String _1002_MSG = "WorkAreas(stack size={0}) are cleaned up.";
    public static int _1100 = 0;
    public static final Level _1100_LEVEL = Level.FINE;
    public static final String _1100_MSG = "WorkArea will be propagated (stack-size={0},last-stack-name={1}).";
    public static int _1101 = 0;
    public static final Level _1101_LEVEL = Level.FINE;
    public static final String _1101_MSG = "WorkArea(stack-size={0},last-stack-name={1}) is propagated from remote.";
    public static int _1102 = 0;
    /**
     * 1102 is the only WARNING here; the other five messages use FINE, which a logger at INFO
     * hides.
     */
    public static final Level _1102_LEVEL = Level.WARNING;
    public static final String _1102_MSG = "Error while processing propagated WorkArea";

    static {
	    // Placed last so every field above is assigned before init runs.
	    ErrorMsgManager.init(JeusMessage_WorkArea.class);
	}
}
