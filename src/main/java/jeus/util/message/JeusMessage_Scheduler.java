/*
 * Holds the scheduler module's log messages as groups of three static fields that share a numeric
 * suffix: an int starting at 0, a java.util.logging Level, and a message text whose {n}
 * placeholders stand for arguments. The static block at the end passes the class to
 * ErrorMsgManager.init after every field above it has been assigned. Numbers fall into three
 * separate ranges: 1 to 25, then 100, then 900 to 903.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Each message needs all three fields, _N, _N_LEVEL and _N_MSG, with the same N. An N already used
 * here would repeat field names and fail to compile.
 */
public class JeusMessage_Scheduler extends JeusMessage {
	/**
	 * moduleName and every _MSG string are compile-time constants. Reading them from another class
	 * is inlined and does not initialize this class. Reading an int _N or a _LEVEL field does
	 * initialize it, and so runs the static block.
	 */
	public static final String moduleName="Scheduler";
	/**
	 * Unlike the Level and text beside it, this int is not final, so any code can assign it. Its
	 * starting value is 0.
	 */
	public static int _1 =0;
	public static final Level _1_LEVEL=Level.SEVERE;
	public static final String _1_MSG ="fail to init scheduler";
	public static int _2 =0;
	public static final Level _2_LEVEL=Level.SEVERE;
	public static final String _2_MSG ="fail to export scheduler";
	public static int _3 =0;
	public static final Level _3_LEVEL=Level.SEVERE;
	public static final String _3_MSG ="fail to stop a schedule thread";
	public static int _4 =0;
	public static final Level _4_LEVEL=Level.SEVERE;
	public static final String _4_MSG ="a problem in unexport scheduler";
	public static int _5 =0;
	public static final Level _5_LEVEL=Level.SEVERE;
	public static final String _5_MSG ="fail to execute a schedule";
	public static int _6 =0;
	public static final Level _6_LEVEL=Level.SEVERE;
	/**
	 * Takes one argument. For a job printed as nightly, the text becomes "exception occured during
	 * onTime(), job : nightly".
	 */
	public static final String _6_MSG ="exception occured during onTime(), job : {0}";
	public static int _7 =0;
	public static final Level _7_LEVEL=Level.SEVERE;
	public static final String _7_MSG ="a problem in registerSchedule(remote)";
	public static int _8 =0;
	/**
	 * _8 is the only WARNING entry in this class. Every other number outside 15 to 24 is SEVERE.
	 */
	public static final Level _8_LEVEL=Level.WARNING;
	public static final String _8_MSG ="a problem in intanciating a Schedule";
	public static int _9 =0;
	public static final Level _9_LEVEL=Level.SEVERE;
	public static final String _9_MSG ="the scheduler is not working";
	public static int _10 =0;
	public static final Level _10_LEVEL=Level.SEVERE;
	public static final String _10_MSG ="a problem in registerSchedule()";
	public static int _11 =0;
	public static final Level _11_LEVEL=Level.SEVERE;
	public static final String _11_MSG ="a problem in innerRegisterSchedule()";
	public static int _12 =0;
	public static final Level _12_LEVEL=Level.SEVERE;
	public static final String _12_MSG ="a problem in scheduling";
	public static int _13 =0;
	public static final Level _13_LEVEL=Level.SEVERE;
	/**
	 * Two arguments in order: the current time, then the next time, for example "(current time :
	 * 1000, next time : 900)".
	 */
	public static final String _13_MSG ="Schedule tried backward scheduling (current time : {0}, next time : {1})";
	public static int _14 =0;
	public static final Level _14_LEVEL=Level.SEVERE;
	public static final String _14_MSG ="a problem during scheduling";
	public static int _15 =0;
	public static final Level _15_LEVEL=Level.INFO;
	public static final String _15_MSG ="job : {0} is completed and will not be executed any more";
	public static int _16 =0;
	/**
	 * Entries 15 through 23 are INFO, so they appear under the default INFO threshold of
	 * java.util.logging.
	 */
	public static final Level _16_LEVEL=Level.INFO;
	public static final String _16_MSG ="job : {0} is registered";
	public static int _17 =0;
	public static final Level _17_LEVEL=Level.INFO;
	public static final String _17_MSG ="job : {0} is canceled";
	public static int _18 =0;
	public static final Level _18_LEVEL=Level.INFO;
	public static final String _18_MSG ="weakly-scheduled job is already canceled by disconnection";
	public static int _19 =0;
	public static final Level _19_LEVEL=Level.INFO;
	public static final String _19_MSG ="{0} is supposed to begin to run at the time: {1}";
	public static int _20 =0;
	public static final Level _20_LEVEL=Level.INFO;
	public static final String _20_MSG ="{0} is unregistered at the time: {1}";
	public static int _21 =0;
	public static final Level _21_LEVEL=Level.INFO;
	public static final String _21_MSG ="Canceled all registered tasks.";
	public static int _22 =0;
	public static final Level _22_LEVEL=Level.INFO;
	public static final String _22_MSG ="JEUSScheduler is exported as {0}";
	public static int _23 =0;
	public static final Level _23_LEVEL=Level.INFO;
	public static final String _23_MSG ="JEUSScheduler is unexported";
	public static int _24 =0;
	/**
	 * At FINE, this line is filtered out unless the logger is set to FINE or finer.
	 */
	public static final Level _24_LEVEL=Level.FINE;
	public static final String _24_MSG ="job : {0} is being registered";
	public static int _25 =0;
	public static final Level _25_LEVEL=Level.SEVERE;
	public static final String _25_MSG ="exception occured during nextTime(), job : {0}";

	public static int _100 =0;
	public static final Level _100_LEVEL=Level.SEVERE;
	public static final String _100_MSG ="SCHEDULER JOB SETTING (in JEUSMain.xml or other descriptor) HAS ERROR: BOOTING WILL BE FAILED.";

	public static int _900 =0;
	public static final Level _900_LEVEL=Level.SEVERE;
	/**
	 * Needs two arguments: the job class name and a second detail. Entries 901 and 902 use only
	 * {0}, and 903 adds the expected type as {1}.
	 */
	public static final String _900_MSG ="Could not instantiate job class [{0}]: {1}";
	public static int _901 =0;
	public static final Level _901_LEVEL=Level.SEVERE;
	public static final String _901_MSG ="Could not find the job class [{0}]. Check it is in the classpath.";
	public static int _902 =0;
	public static final Level _902_LEVEL=Level.SEVERE;
	public static final String _902_MSG ="Could not instantiate your job class [{0}]. Check it has no-arg(default) constructor.";
	public static int _903 =0;
	public static final Level _903_LEVEL=Level.SEVERE;
	public static final String _903_MSG ="Your job class [{0}] is not instance of [{1}].";

// registers this module's messages with ErrorMsgManager
static
{
	// Java runs static initializers in text order, and this block comes after every field. So init
	// receives the class with all _LEVEL fields already set. A _LEVEL field declared below this
	// block would still be null when init runs.
	ErrorMsgManager.init(JeusMessage_Scheduler.class);
}
}
