package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * @msg.constants module="EJB"
 */
public final class JeusMessage_EJB10 extends JeusMessage {

    /**
     * @msg.message msg="exception occurred while reading jeus.ejb.activestub.operationTimeout"
     */
    public static final String _6001_MSG = "exception occurred while reading jeus.ejb.activestub.operationTimeout";

    /**
     * @msg.message msg="exception occurred while initiating ejb root class loader for container {0}, maybe the jeus.jar is used for classpath of JVM in addition to the bootstrap.jar"
     */
    public static final String _6051_MSG = "exception occurred while initiating ejb root class loader for container" +
            " {0}, maybe the jeus.jar is used for classpath of JVM in addition to the bootstrap.jar";

    /**
     * @msg.message msg="class loader for ejb module {0} is removed"
     */
    public static final String _6052_MSG = "class loader for ejb module {0} is removed";

    /**
     * @msg.message msg="cannot find class loader for ejb module {0}"
     */
    public static final String _6053_MSG = "cannot find class loader for ejb module {0}";

    /**
     * @msg.message msg="class loader for ejb module {0} is registered to ejb root class loader"
     */
    public static final String _6054_MSG = "class loader for ejb module {0} is registered to ejb root class loader";

    /**
     * @msg.message msg="exception occurred while copying file {0} to {1}"
     */
    public static final String _6101_MSG = "exception occurred while copying file {0} to {1}";

    /**
     * @msg.message msg="fail to generate iiop stub files : {0}"
     */
    public static final String _6151_MSG = "fail to generate iiop stub files : {0}";

    /**
     * @msg.message msg="exception occurred while generating iiop stub"
     */
    public static final String _6152_MSG = "exception occurred while generating iiop stub";

    /**
     * @msg.message msg="iiop command : {0}"
     */
    public static final String _6153_MSG = "iiop command : {0}";

    /**
     * @msg.message msg="iiop output : {0}"
     */
    public static final String _6154_MSG = "iiop output : {0}";

    /**
     * @msg.message msg="fail to compile generated class : {0}"
     */
    public static final String _6201_MSG = "fail to compile generated class : {0}";

    /**
     * @msg.message msg="exception occurred while compiling generated class"
     */
    public static final String _6202_MSG = "exception occurred while compiling generated class";

    /**
     * @msg.message msg="compile command : {0}"
     */
    public static final String _6203_MSG = "compile command : {0}";

    /**
     * @msg.message msg="use ejb compiler as {0}"
     */
    public static final String _6204_MSG = "use ejb compiler as {0}";

    /**
     * @msg.message msg="compiler output : {0}"
     */
    public static final String _6205_MSG = "compiler output : {0}";

    /**
     * @msg.message msg="current remote thread manager is closed already"
     */
    public static final String _6251_MSG = "current remote thread manager is closed already";

    /**
     * @msg.message msg="exception occurred while making pipes "
     */
    public static final String _6301_MSG = "exception occurred while making pipes ";

    /**
     * @msg.message msg="exception occurred while initializing socket stream"
     */
    public static final String _6351_MSG = "exception occurred while initializing socket stream";

    /**
     * @msg.message msg="request {0} is arrived"
     */
    public static final String _6352_MSG = "request {0} is arrived";

    /**
     * @msg.message msg="exception occurred while processing request"
     */
    public static final String _6353_MSG = "exception occurred while processing request";

    /**
     * @msg.message msg="exception occurred while processing request"
     */
    public static final String _6354_MSG = "exception occurred while processing request";

    /**
     * @msg.message msg="exception occurred while initiating web link manager {0}"
     */
    public static final String _6401_MSG = "exception occurred while initiating web link manager {0}";

    /**
     * @msg.message msg="exception occurred while accepting connections. exception will be ignored "
     */
    public static final String _6402_MSG = "exception occurred while accepting connections. exception will be ignored ";

    /**
     * @msg.message msg="exception occurred while initiating web server"
     */
    public static final String _6451_MSG = "exception occurred while initiating web server";

    /**
     * @msg.message msg="class ftp is exported"
     */
    public static final String _6452_MSG = "class ftp is exported";

    /**
     * @msg.message msg="class ftp is unexported"
     */
    public static final String _6453_MSG = "class ftp is unexported";

    /**
     * @msg.message msg="login from RMI skeleton with the subject {0}"
     */
    public static final String _6501_MSG = "login from RMI skeleton with the subject {0}";

    /**
     * @msg.message msg="Transaction status is {2} for the status {0} of the timer {1}"
     */
    public static final String _6551_MSG = "Transaction status is {2} for the status {0} of the timer {1}";

    /**
     * @msg.message msg="Timer synchronization is created for the status {0} of the timer {1}"
     */
    public static final String _6552_MSG = "Timer synchronization is created for the status {0} of the timer {1}";

    /**
     * @msg.message msg="fail to generate jeus rmi stub files : {0}"
     */
    public static final String _6651_MSG = "fail to generate jeus rmi stub files : {0}";

    /**
     * @msg.message msg="exception occurred while generating jeus rmi stub"
     */
    public static final String _6652_MSG = "exception occurred while generating jeus rmi stub";

    /**
     * @msg.message msg="jeus rmi command : {0}"
     */
    public static final String _6653_MSG = "jeus rmi command : {0}";

    /**
     * @msg.message msg="jeus rmi output : {0}"
     */
    public static final String _6654_MSG = "jeus rmi output : {0}";

    /**
     * Here moduleName comes after the texts rather than before them. As a constant variable its
     * position does not change when it is set. Its value matches module="EJB" in the class
     * javadoc.
     */
    public static final String moduleName = "EJB";

    /**
     * The same three-field pattern per message number is used here. The ids stay 0 until the
     * static block at the end runs. In _6001 the text names the property key
     * jeus.ejb.activestub.operationTimeout literally.
     */
    public static int _6001;

    public static final Level _6001_LEVEL = Level.INFO;

    /**
     * _6051_MSG is two literals joined with +, which is still a compile-time constant. The leading
     * space of the second literal keeps "container" and "{0}" apart; without it the text would
     * read "container{0}". SEVERE is the highest standard level and is used only for this id in
     * the class.
     */
    public static int _6051;

    public static final Level _6051_LEVEL = Level.SEVERE;

    public static int _6052;

    public static final Level _6052_LEVEL = Level.FINER;

    public static int _6053;

    public static final Level _6053_LEVEL = Level.WARNING;

    public static int _6054;

    public static final Level _6054_LEVEL = Level.FINER;

    public static int _6101;

    public static final Level _6101_LEVEL = Level.WARNING;

    public static int _6151;

    public static final Level _6151_LEVEL = Level.WARNING;

    public static int _6152;

    public static final Level _6152_LEVEL = Level.WARNING;

    public static int _6153;

    public static final Level _6153_LEVEL = Level.FINE;

    public static int _6154;

    public static final Level _6154_LEVEL = Level.FINE;

    public static int _6201;

    public static final Level _6201_LEVEL = Level.WARNING;

    public static int _6202;

    public static final Level _6202_LEVEL = Level.WARNING;

    public static int _6203;

    public static final Level _6203_LEVEL = Level.FINE;

    public static int _6204;

    /**
     * _6204 is the only CONFIG-level message in this class.
     */
    public static final Level _6204_LEVEL = Level.CONFIG;

    public static int _6205;

    public static final Level _6205_LEVEL = Level.INFO;

    public static int _6251;

    public static final Level _6251_LEVEL = Level.INFO;

    /**
     * The texts of _6301 and _6402 end with a space that is part of the string. Their javadoc msg
     * values repeat it.
     */
    public static int _6301;

    public static final Level _6301_LEVEL = Level.INFO;

    public static int _6351;

    public static final Level _6351_LEVEL = Level.INFO;

    public static int _6352;

    public static final Level _6352_LEVEL = Level.FINER;

    /**
     * _6353 and _6354 have identical text and level but separate ids.
     */
    public static int _6353;

    public static final Level _6353_LEVEL = Level.INFO;

    public static int _6354;

    public static final Level _6354_LEVEL = Level.INFO;

    public static int _6401;

    public static final Level _6401_LEVEL = Level.INFO;

    public static int _6402;

    public static final Level _6402_LEVEL = Level.INFO;

    public static int _6451;

    public static final Level _6451_LEVEL = Level.WARNING;

    public static int _6452;

    public static final Level _6452_LEVEL = Level.WARNING;

    public static int _6453;

    public static final Level _6453_LEVEL = Level.WARNING;

    public static int _6501;

    public static final Level _6501_LEVEL = Level.FINER;

    /**
     * In _6551 the placeholder number picks the argument, not its place in the text. For arguments
     * ("A", "T", "S") the text reads "Transaction status is S for the status A of the timer T".
     * Callers pass timer status, timer, then transaction status.
     */
    public static int _6551;

    public static final Level _6551_LEVEL = Level.FINER;

    public static int _6552;

    public static final Level _6552_LEVEL = Level.FINEST;

    public static int _6651;

    public static final Level _6651_LEVEL = Level.WARNING;

    public static int _6652;

    public static final Level _6652_LEVEL = Level.WARNING;

    public static int _6653;

    public static final Level _6653_LEVEL = Level.FINE;

    public static int _6654;

    public static final Level _6654_LEVEL = Level.INFO;

    // Runs after the level constants are set; fills in the message ids.
    static {
        // This block must stay below the last _LEVEL field, for the same reason as in the other
        // message classes.
        ErrorMsgManager.init(JeusMessage_EJB10.class);
    }
}
