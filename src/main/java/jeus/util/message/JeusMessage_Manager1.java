/*
 * Declares the log messages of the module named MGR as groups of three static fields that share a
 * numeric suffix: an int with no initializer, a java.util.logging Level, and a message pattern
 * with numbered placeholders such as {0}. The groups fall into three numbered ranges, 401 to 468,
 * 500 to 524 and 550 to 560, and the class has no methods. Java runs static initializers in
 * textual order, so the block at the end calls ErrorMsgManager.init only after every Level and
 * message field above it has been assigned. Any change that moves a field below that block would
 * leave it unassigned when init runs.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Every _MSG field is a static final String set from a literal, so it is a compile-time constant
 * and its text is copied into each class that uses it. Reading only a _MSG field from elsewhere
 * therefore does not initialize this class and does not run the ErrorMsgManager.init call. Reading
 * a bare int field or a _LEVEL field does.
 */
public class JeusMessage_Manager1 extends JeusMessage {

    //------------------------------------------------------------------------------
    // MODULE NAME : MGR
    //------------------------------------------------------------------------------
    public static final String moduleName = "MGR";

    /**
     * _401, like every bare int in this class, is neither final nor initialized in its
     * declaration, so it holds 0 until some code assigns it. Nothing in this class assigns these
     * fields.
     */
    public static int _401;
    /**
     * The Level alone sets the severity of an entry. Under the java.util.logging order FINEST <
     * FINER < FINE < CONFIG < INFO < WARNING < SEVERE, a logger with an INFO threshold drops this
     * FINE entry. Raising it to INFO would let it through.
     */
    public static final Level _401_LEVEL = Level.FINE;
    public static final String _401_MSG = "resurrect message sent to the node {0}";

    public static int _402;
    public static final Level _402_LEVEL = Level.FINE;
    /**
     * The first placeholder is the node whose die message it is, and the second is the receiving
     * node. With A and B put in by index, the text reads "the die message of the node A is sent to
     * the node B".
     */
    public static final String _402_MSG = "the die message of the node {0} is sent to the node {1}";

    public static int _403;
    public static final Level _403_LEVEL = Level.WARNING;
    public static final String _403_MSG = "beacon connection is established to {0}";

    public static int _404;
    public static final Level _404_LEVEL = Level.SEVERE;
    public static final String _404_MSG = "fail to send beacon message to {0}";

    public static int _405;
    public static final Level _405_LEVEL = Level.WARNING;
    public static final String _405_MSG = "Fail to deploy application {0}";

    public static int _406;
    public static final Level _406_LEVEL = Level.WARNING;
    public static final String _406_MSG = "Exception occurred during undeploying application {0}";

    public static int _407;
    public static final Level _407_LEVEL = Level.WARNING;
    /**
     * _407 and _408 contain no placeholder, so their text is the same whatever arguments a caller
     * passes.
     */
    public static final String _407_MSG = "Exception occurred during preparing undeploy";

    public static int _408;
    public static final Level _408_LEVEL = Level.SEVERE;
    public static final String _408_MSG = "Exception occurred during invoking lifecycle method";

    public static int _409;
    public static final Level _409_LEVEL = Level.WARNING;
    public static final String _409_MSG = "Cannot connect to the joined node {0}";

    public static int _410;
    public static final Level _410_LEVEL = Level.INFO;
    /**
     * The single argument is shown inside square brackets, so a connection named c1 appears as
     * "connection[c1]".
     */
    public static final String _410_MSG = "Close JDBC connection[{0}] which is not closed after use";

    public static int _411;
    public static final Level _411_LEVEL = Level.SEVERE;
    /**
     * This entry is set to SEVERE even though its text only reports the virtual host name. A
     * logger at a WARNING threshold still shows it, while it would hide the FINE beacon entries
     * around it.
     */
    public static final String _411_MSG = "virtual host name of this manager : {0}";

    public static int _412;
    public static final Level _412_LEVEL = Level.FINE;
    public static final String _412_MSG = "beacon socket connected : {0}";

    public static int _413;
    public static final Level _413_LEVEL = Level.FINE;
    public static final String _413_MSG = "the node is a dynamic node and it was added to this node list, not set stream : {0}";

    public static int _414;
    public static final Level _414_LEVEL = Level.FINE;
    public static final String _414_MSG = "the node is not in cluster, it is dynamic clustering : {0}";

    public static int _415;
    public static final Level _415_LEVEL = Level.FINE;
    public static final String _415_MSG = "establish connection for the node {0}";

    public static int _416;
    public static final Level _416_LEVEL = Level.FINE;
    /**
     * _416 and _417 have no placeholders. _417's text contains the word waiting twice, and any
     * caller or test that matches on the exact wording must use it as written.
     */
    public static final String _416_MSG = "socket is not null, maybe the setStream() is called";

    public static int _417;
    public static final Level _417_LEVEL = Level.FINE;
    public static final String _417_MSG = "setStream() is called during waiting waiting first beacon reply, stop connecting";

    public static int _418;
    public static final Level _418_LEVEL = Level.FINE;
    public static final String _418_MSG = "connection established for the node {0}";

    public static int _419;
    public static final Level _419_LEVEL = Level.FINE;
    public static final String _419_MSG = "cannot establish connection for the node {0}";

    public static int _420;
    public static final Level _420_LEVEL = Level.FINE;
    public static final String _420_MSG = "send resurrect event of the node {0}";

    public static int _421;
    public static final Level _421_LEVEL = Level.FINE;
    public static final String _421_MSG = "send beacon to the node {0}";

    public static int _422;
    public static final Level _422_LEVEL = Level.FINE;
    public static final String _422_MSG = "check beacon reply from the node {0}";

    public static int _423;
    public static final Level _423_LEVEL = Level.FINE;
    public static final String _423_MSG = "replied from the node {0}";

    public static int _424;
    public static final Level _424_LEVEL = Level.FINE;
    public static final String _424_MSG = "Not replied from the node {0}";

    public static int _425;
    public static final Level _425_LEVEL = Level.FINE;
    public static final String _425_MSG = "connection closed for the node {0}";

    public static int _426;
    public static final Level _426_LEVEL = Level.FINE;
    public static final String _426_MSG = "try to read socket from node {0}";

    public static int _427;
    public static final Level _427_LEVEL = Level.FINE;
    /**
     * The placeholders are in reverse order: {1} comes before {0} in the text. The first argument
     * is therefore the length and the second is the node. With arguments 12 and N1 the text reads
     * "node name length read from the node N1 : 12".
     */
    public static final String _427_MSG = "node name length read from the node {1} : {0}";

    public static int _428;
    public static final Level _428_LEVEL = Level.FINE;
    public static final String _428_MSG = "read node name : {0}";

    public static int _429;
    public static final Level _429_LEVEL = Level.FINE;
    /**
     * This entry uses FINE like its neighbours, so it appears only when the logger threshold is
     * FINE or lower.
     */
    public static final String _429_MSG = "the node should accept the connection according to the node name rule, close : {0}";

    public static int _430;
    public static final Level _430_LEVEL = Level.FINER;
    /**
     * As in _427, the second argument names the node and the first is the beacon content. The
     * entry uses FINER, one step below the FINE used by the other beacon entries, so it stays
     * hidden when the threshold is FINE.
     */
    public static final String _430_MSG = "beacon read from the node {1} : {0}";

    public static int _431;
    public static final Level _431_LEVEL = Level.FINE;
    public static final String _431_MSG = "send beacon reply to the node {0}";

    public static int _432;
    public static final Level _432_LEVEL = Level.FINE;
    public static final String _432_MSG = "received beacon reply from the node {0}";

    public static int _433;
    public static final Level _433_LEVEL = Level.FINE;
    public static final String _433_MSG = "send first beacon reply to the node {0}";

    public static int _434;
    public static final Level _434_LEVEL = Level.FINE;
    public static final String _434_MSG = "received first beacon reply from the node {0}";

    public static int _435;
    public static final Level _435_LEVEL = Level.FINE;
    public static final String _435_MSG = "error during read beacon from the node {0}";

    public static int _436;
    public static final Level _436_LEVEL = Level.FINE;
    /**
     * This pattern takes three arguments: old status, new status, then node. With arguments UP,
     * DOWN and N1 it reads "change status from UP to DOWN for the node N1".
     */
    public static final String _436_MSG = "change status from {0} to {1} for the node {2}";

    public static int _437;
    public static final Level _437_LEVEL = Level.SEVERE;
    public static final String _437_MSG = "Exception occurred during selecting beacon receiver";

    public static int _438;
    public static final Level _438_LEVEL = Level.SEVERE;
    public static final String _438_MSG = "Exception occurred during accepting beacon connector socket";

    public static int _439;
    public static final Level _439_LEVEL = Level.SEVERE;
    public static final String _439_MSG = "Exception occurred during removing select item";

    public static int _440;
    public static final Level _440_LEVEL = Level.SEVERE;
    public static final String _440_MSG = "Exception occurred during sending beacon to the node {0}";

    public static int _441;
    public static final Level _441_LEVEL = Level.SEVERE;
    public static final String _441_MSG = "Exception occurred during starting JEUSResourceService";

    public static int _442;
    public static final Level _442_LEVEL = Level.SEVERE;
    public static final String _442_MSG = "Exception occurred during get coordinator CORBA object";

    public static int _443;
    public static final Level _443_LEVEL = Level.INFO;
    /**
     * The property name in this text is plain literal text, not a placeholder, so the message
     * names that property regardless of the arguments.
     */
    public static final String _443_MSG = "Exception occurred during get jeus.CORBA.ORBClass system property";

    public static int _444;
    public static final Level _444_LEVEL = Level.SEVERE;
    public static final String _444_MSG = "Fail to pre-init OTS interceptors";

    public static int _445;
    public static final Level _445_LEVEL = Level.SEVERE;
    public static final String _445_MSG = "Fail to post-init OTS interceptors";

    public static int _446;
    public static final Level _446_LEVEL = Level.CONFIG;
    public static final String _446_MSG = "ots service is ready";

    public static int _447;
    public static final Level _447_LEVEL = Level.SEVERE;
    public static final String _447_MSG = "Exception occurred during initializing OTSServer";

    public static int _448;
    public static final Level _448_LEVEL = Level.SEVERE;
    public static final String _448_MSG = "Exception occurred during registering resource";

    public static int _449;
    public static final Level _449_LEVEL = Level.SEVERE;
    /**
     * _449, _450 and _468 each report one value after "code =". The caller supplies it as the only
     * argument.
     */
    public static final String _449_MSG = "Exception occurred during rollbacking resource, code = {0}";

    public static int _450;
    public static final Level _450_LEVEL = Level.SEVERE;
    public static final String _450_MSG = "Exception occurred during commiting resource, code = {0}";

    public static int _451;
    public static final Level _451_LEVEL = Level.SEVERE;
    public static final String _451_MSG = "Exception occurred during creating Control CORBA object";

    public static int _452;
    public static final Level _452_LEVEL = Level.SEVERE;
    public static final String _452_MSG = "Exception occurred during recreating Control CORBA object";

    public static int _453;
    public static final Level _453_LEVEL = Level.SEVERE;
    public static final String _453_MSG = "Exception occurred during beginning OTS transaction";

    public static int _454;
    public static final Level _454_LEVEL = Level.SEVERE;
    public static final String _454_MSG = "Exception occurred during setting OTS context";

    public static int _455;
    public static final Level _455_LEVEL = Level.SEVERE;
    public static final String _455_MSG = "Exception occurred during getting coordinator for OTS transaction";

    public static int _456;
    public static final Level _456_LEVEL = Level.SEVERE;
    public static final String _456_MSG = "Exception occurred during setting setCosPropagationContext to null";

    public static int _457;
    public static final Level _457_LEVEL = Level.FINE;
    public static final String _457_MSG = "call register_resource";

    public static int _458;
    public static final Level _458_LEVEL = Level.FINE;
    public static final String _458_MSG = "call register_synchronization";

    public static int _459;
    public static final Level _459_LEVEL = Level.SEVERE;
    /**
     * _459, _460, _463 and _464 are SEVERE entries with no placeholders, so they carry no detail
     * beyond their fixed wording.
     */
    public static final String _459_MSG = "fail to complete resource";

    public static int _460;
    public static final Level _460_LEVEL = Level.SEVERE;
    public static final String _460_MSG = "fail to register resource";

    public static int _461;
    public static final Level _461_LEVEL = Level.SEVERE;
    /**
     * _461 and _462 both take the container name as {0} and differ only in the cause given in the
     * fixed text.
     */
    public static final String _461_MSG = "container {0} initialization failed by error signal from engine container";

    public static int _462;
    public static final Level _462_LEVEL = Level.SEVERE;
    public static final String _462_MSG = "container {0} initialization failed by error stream closing";

    public static int _463;
    public static final Level _463_LEVEL = Level.SEVERE;
    public static final String _463_MSG = "fail to prepare";

    public static int _464;
    public static final Level _464_LEVEL = Level.SEVERE;
    public static final String _464_MSG = "fail to rollback";

    public static int _465;
    public static final Level _465_LEVEL = Level.FINE;
    public static final String _465_MSG = "call pre_init of OTSInitializer";

    public static int _466;
    public static final Level _466_LEVEL = Level.CONFIG;
    public static final String _466_MSG = "Does not have EJBPolicy for this POA, skip register IOR component";

    public static int _467;
    public static final Level _467_LEVEL = Level.SEVERE;
    /**
     * The transaction identifier is the only argument.
     */
    public static final String _467_MSG = "The OTS resource for the xid {0} is already completed, ignore";

    public static int _468;
    public static final Level _468_LEVEL = Level.SEVERE;
    public static final String _468_MSG = "Exception occurred during preparing resource, code = {0}";

    //------------------------------------------------------------------------------
    // Major code : 500
    //------------------------------------------------------------------------------
    public static int _500;
    /**
     * SEVERE is used here so that the license expiry notice still appears at the highest usual
     * logger threshold. {0} takes the number of days, so 7 gives "AFTER 7 DAYS".
     */
    public static final Level _500_LEVEL = Level.SEVERE;
    public static final String _500_MSG = "----- THE LICENSE WILL BE EXPIRED AFTER {0} DAYS -----";

    public static int _501;
    public static final Level _501_LEVEL = Level.SEVERE;
    public static final String _501_MSG = "Exception occurred";

    public static int _502;
    public static final Level _502_LEVEL = Level.WARNING;
    public static final String _502_MSG = "Exception occurred for ftp";

    public static int _503;
    public static final Level _503_LEVEL = Level.INFO;
    /**
     * The two placeholders sit side by side with no separator. With arguments true and an empty
     * string the text is "jeus.server.useListenPortPerContainer=true". With true and ",x" it
     * becomes "=true,x".
     */
    public static final String _503_MSG = "jeus.server.useListenPortPerContainer={0}{1}";

    public static int _504;
    public static final Level _504_LEVEL = Level.INFO;
    /**
     * _504 and _505 each take the container first and the value second, for example C1 and 9736
     * give "The base port of this container C1 is 9736".
     */
    public static final String _504_MSG = "The id of this container {0} is {1}";

    public static int _505;
    public static final Level _505_LEVEL = Level.INFO;
    public static final String _505_MSG = "The base port of this container {0} is {1}";

    public static int _506;
    public static final Level _506_LEVEL = Level.SEVERE;
    /**
     * The literal is split across two lines with +, but two joined literals are still a
     * compile-time constant. This field is therefore inlined into callers like the single-literal
     * ones.
     */
    public static final String _506_MSG = "<<<<< The academic license does NOT allow more than two nodes " +
            "for node clustering. >>>>>";

    public static int _507;
    public static final Level _507_LEVEL = Level.SEVERE;
    public static final String _507_MSG = "<<<<< The academic license does NOT allow more than two engine " +
            "container for one node. >>>>>";

    public static int _508;
    public static final Level _508_LEVEL = Level.SEVERE;
    /**
     * The bracketed prefix in _508 and _509 is part of the message text itself and is not added by
     * the logging level.
     */
    public static final String _508_MSG = "[JeusServer] fail to initialize config file information";

    public static int _509;
    public static final Level _509_LEVEL = Level.SEVERE;
    public static final String _509_MSG = "[JeusServer] fail to get config file information";

    public static int _510;
    public static final Level _510_LEVEL = Level.SEVERE;
    public static final String _510_MSG = "Invalid License";

    public static int _511;
    public static final Level _511_LEVEL = Level.INFO;
    /**
     * _511 and _512 are a matched pair of INFO entries with no arguments.
     */
    public static final String _511_MSG = "BeaconReceive exported";

    public static int _512;
    public static final Level _512_LEVEL = Level.INFO;
    public static final String _512_MSG = "BeaconReceive unexported";

    public static int _513;
    public static final Level _513_LEVEL = Level.WARNING;
    /**
     * The node name is the only argument, and the level is WARNING rather than SEVERE.
     */
    public static final String _513_MSG = "Exception occurred from node clustering for the node {0}";

    public static int _514;
    public static final Level _514_LEVEL = Level.INFO;
    public static final String _514_MSG = "the node {0} shutdowned normally";

    public static int _515;
    public static final Level _515_LEVEL = Level.INFO;
    public static final String _515_MSG = "this node is accepted to the node : {0}";

    public static int _516;
    public static final Level _516_LEVEL = Level.INFO;
    public static final String _516_MSG = "A node is connected to this node : {0}";

    public static int _517;
    public static final Level _517_LEVEL = Level.SEVERE;
    public static final String _517_MSG = "Error in stopping CPUMonitorService";

    public static int _518;
    public static final Level _518_LEVEL = Level.WARNING;
    /**
     * The first argument is the enable flag and the second is the table. Both are printed as
     * given, so a large table makes a long line.
     */
    public static final String _518_MSG = "initialize virtual DNS table, enable : {0}, table : {1}";

    public static int _519;
    public static final Level _519_LEVEL = Level.SEVERE;
    public static final String _519_MSG = "The node {0} is resurrected";

    public static int _520;
    public static final Level _520_LEVEL = Level.SEVERE;
    /**
     * _519 and _520 share the same SEVERE level and the node argument; _520 adds only the fixed
     * wording about this node.
     */
    public static final String _520_MSG = "The node {0} is resurrected, down this node";

    public static int _521;
    public static final Level _521_LEVEL = Level.FINE;
    public static final String _521_MSG = "vhost.xml does not exists, disable virtul host function : {0}";

    public static int _522;
    public static final Level _522_LEVEL = Level.SEVERE;
    /**
     * The argument appears inside square brackets, so "deploy" gives "during processing [deploy]".
     */
    public static final String _522_MSG = "Exception occurred during processing [{0}]";

    public static int _523;
    public static final Level _523_LEVEL = Level.SEVERE;
    public static final String _523_MSG = "[Virtual Host] Use only vhost.properties";

    public static int _524;
    public static final Level _524_LEVEL = Level.SEVERE;
    /**
     * This pattern takes five arguments, {0} through {4}, in order: host name, host address,
     * loopback address, reverse lookup result and the information map. A caller that passes fewer
     * leaves the later placeholders without values.
     */
    public static final String _524_MSG = "***** local hostname : {0}, local host address : {1}, " +
            "local loopback address : {2}, reverse dns : {3}, infor map : {4}";

    //------------------------------------------------------------------------------
    // Major code : 550
    //------------------------------------------------------------------------------
    public static int _550;
    public static final Level _550_LEVEL = Level.SEVERE;
    /**
     * In this range most entries repeat "[ERROR]" in their text and are set to SEVERE. The prefix
     * is fixed wording, and changing the level does not remove it.
     */
    public static final String _550_MSG = "[ERROR]Fail to enable verbose mode (logger ON)";

    public static int _551;
    public static final Level _551_LEVEL = Level.SEVERE;
    public static final String _551_MSG = "[ERROR] fail to login";

    public static int _552;
    public static final Level _552_LEVEL = Level.SEVERE;
    public static final String _552_MSG = "[ERROR] fail to check server run";

    public static int _553;
    public static final Level _553_LEVEL = Level.SEVERE;
    public static final String _553_MSG = "[ERROR] Failed to read properties from the input stream.";

    public static int _554;
    public static final Level _554_LEVEL = Level.SEVERE;
    public static final String _554_MSG = "[ERROR] Failed to open META-INF/command.properties file.";

    public static int _555;
    public static final Level _555_LEVEL = Level.FINE;
    /**
     * _555 and _556 are FINE-level markers for before and after a read, with no arguments.
     */
    public static final String _555_MSG = "Trying to read input data from Manager";

    public static int _556;
    public static final Level _556_LEVEL = Level.FINE;
    public static final String _556_MSG = "Successfully read input data from Manager";

    public static int _557;
    public static final Level _557_LEVEL = Level.INFO;
    /**
     * _557 uses INFO while _558, which covers the related failure, uses SEVERE. A threshold of
     * WARNING shows only the latter.
     */
    public static final String _557_MSG = "JEUS is booted with protectkey mode, but secret.key file is either empty or not protected.";

    public static int _558;
    public static final Level _558_LEVEL = Level.SEVERE;
    public static final String _558_MSG = "[ERROR] JEUS must boot with protectkey enabled - secret.key file is encrypted";

    public static int _559;
    public static final Level _559_LEVEL = Level.CONFIG;
    /**
     * The first argument is the mode and the second is whether the file is encrypted, for example
     * true and false give "protectkey mode=true, secret.key file is encrypted=false".
     */
    public static final String _559_MSG = "protectkey mode={0}, secret.key file is encrypted={1}";

    public static int _560;
    public static final Level _560_LEVEL = Level.SEVERE;
    public static final String _560_MSG = "[ERROR] entered master password is incorrect.";

    static {
        // This runs once, when the class is first initialized. Because of the inlining noted
        // above, that happens on first access to a bare int or Level field, not on access to a
        // _MSG constant.
        ErrorMsgManager.init(JeusMessage_Manager1.class);
    }
}
