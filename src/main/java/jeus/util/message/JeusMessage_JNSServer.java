/*
 * Declares the log-message catalog for the naming server and its cluster links as plain static
 * data. Each message number N has three fields: a mutable int _N, a java.util.logging Level
 * _N_LEVEL and a text _N_MSG. A second block maps numbered String constants to simple class names
 * and to method names within those classes. The only executable step is the static block at the
 * end, which hands this class's own Class object to ErrorMsgManager.init. Because that block comes
 * after every field, the Level and int fields are already assigned when it runs.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Every field is static, so nothing here needs an instance. A message exists only as its three
 * same-numbered fields together, so adding, renumbering or removing one means changing all three
 * in step. The body uses none of JeusMessage's members directly.
 */
public class JeusMessage_JNSServer extends JeusMessage {

    /**
     * A String initialised from a literal and declared static final is a compile-time constant.
     * Classes that read it get the literal copied into their own class files, so changing the
     * value also means recompiling those readers. The same holds for every _N_MSG and every name
     * constant below.
     */
    public final static String moduleName = "JNSS";


    /**
     * Unlike its Level and text, this int is not final, so code elsewhere can assign it while the
     * program runs; the shown code only starts it at 0. Reading it is not a constant read, so it
     * triggers class initialization and with it the ErrorMsgManager.init call at the end of the
     * class.
     */
    public static int _1 = 0;
    /**
     * INFO has intValue 800 in java.util.logging, so a logger threshold of INFO or lower lets a
     * record at this level through. CONFIG is 700 and FINE is 500, for example. A threshold of
     * WARNING (900) drops it.
     */
    public final static Level  _1_LEVEL = Level.INFO;
    /**
     * The text has one argument slot, {0}, which the text labels as a version.
     */
    public final static String _1_MSG   = "start JEUS naming server... version : {0}";

    public static int _2 = 0;
    public final static Level  _2_LEVEL = Level.INFO;
    public final static String _2_MSG   = "initializing JEUS naming server...";

    public static int _3 = 0;
    /**
     * SEVERE has intValue 1000, the highest standard level. A record at this level passes every
     * threshold except OFF.
     */
    public final static Level  _3_LEVEL = Level.SEVERE;
    public final static String _3_MSG   = "failed to initiate JEUS naming server.";

    public static int _4 = 0;
    /**
     * At FINE (500), this record is dropped by an INFO (800) threshold and needs FINE or lower to
     * appear.
     */
    public final static Level  _4_LEVEL = Level.FINE;
    public final static String _4_MSG   = "local JNSServer info : {0}";

    public static int _5 = 0;
    /**
     * FINEST has intValue 300, the lowest named level above ALL. This header and its detail lines
     * _7 and _8 appear only when the threshold is FINEST or ALL.
     */
    public final static Level  _5_LEVEL = Level.FINEST;
    public final static String _5_MSG   = "JEUS naming server configuration info...";

    public static int _6 = 0;
    public final static Level  _6_LEVEL = Level.FINEST;
    public final static String _6_MSG   = "JEUS naming server clustering info...";

    public static int _7 = 0;
    public final static Level  _7_LEVEL = Level.FINEST;
    /**
     * There are two slots: the first argument lands inside the square brackets and the second
     * follows them, so callers must pass them in that order.
     */
    public final static String _7_MSG   = "naming server cluster node info : [{0}] {1}";

    public static int _8 = 0;
    public final static Level  _8_LEVEL = Level.FINEST;
    /**
     * A rule of dashes with no slot. It shares FINEST with the headers _5 and _6, so it appears or
     * vanishes together with the blocks it separates.
     */
    public final static String _8_MSG   = "------------------------------------------";

    public static int _9 = 0;
    public final static Level  _9_LEVEL = Level.INFO;
    /**
     * INFO is the same level as the start notice _1, so an INFO threshold shows both the start and
     * the successful initialization.
     */
    public final static String _9_MSG   = "JEUS naming server successfully initialized...";

    public static int _10 = 0;
    public final static Level  _10_LEVEL = Level.INFO;
    public final static String _10_MSG   = "exporting JEUS naming server...";

    public static int _11 = 0;
    public final static Level  _11_LEVEL = Level.FINE;
    /**
     * This notice and _12 form a before/after pair at FINE. Only the closing text carries a slot,
     * {0}, for the pool it reports.
     */
    public final static String _11_MSG   = "initializing thread pool...";

    public static int _12 = 0;
    public final static Level  _12_LEVEL = Level.FINE;
    public final static String _12_MSG   = "thread pool({0}) successfully initialized...";

    public static int _13 = 0;
    public final static Level  _13_LEVEL = Level.FINE;
    /**
     * Same before/after pattern as _11/_12, here for the dir service: no slot while starting, and
     * one slot in _14 once done.
     */
    public final static String _13_MSG   = "initializing dir service...";

    public static int _14 = 0;
    public final static Level  _14_LEVEL = Level.FINE;
    public final static String _14_MSG   = "dir service({0}) successfully initialized...";

    public static int _15 = 0;
    public final static Level  _15_LEVEL = Level.FINE;
    /**
     * The acceptor and connector types, _15 and _16, are each reported through a single slot at
     * FINE, beside the initialization pairs above.
     */
    public final static String _15_MSG   = "naming server acceptor type : {0}";

    public static int _16 = 0;
    public final static Level  _16_LEVEL = Level.FINE;
    public final static String _16_MSG   = "naming server connector type : {0}";

    public static int _17 = 0;
    public final static Level  _17_LEVEL = Level.FINE;
    public final static String _17_MSG   = "naming server successfully registered to ResurrectEventListener";

    public static int _18 = 0;
    public final static Level  _18_LEVEL = Level.FINE;
    /**
     * The text matches _7 apart from its prefix, with the same two-slot order. It is FINE (500)
     * where _7 is FINEST (300), so at a FINE threshold this line shows and _7 does not.
     */
    public final static String _18_MSG   = "handling cluster node... : [{0}] {1}";

    public static int _19 = 0;
    public final static Level  _19_LEVEL = Level.SEVERE;
    /**
     * Both this failure and the follow-up _20 are SEVERE and take the target as {0}. They pass the
     * same thresholds, so one is never shown without the other.
     */
    public final static String _19_MSG   = "fail to initiate connection to {0}";

    public static int _20 = 0;
    public final static Level  _20_LEVEL = Level.SEVERE;
    public final static String _20_MSG   = "will try to connect {0} later...";

    public static int _21 = 0;
    public final static Level  _21_LEVEL = Level.FINEST;
    /**
     * The slot comes first in the text, so the argument begins the rendered sentence.
     */
    public final static String _21_MSG   = "{0} server will connect to this server and this server does not try to connect to the server";

    public static int _22 = 0;
    public final static Level  _22_LEVEL = Level.INFO;
    /**
     * Export notices at INFO: _10 opens and this closes, matching the _23/_30 pair for
     * unexporting.
     */
    public final static String _22_MSG   = "JEUS naming server successfully exported.";

    public static int _23 = 0;
    public final static Level  _23_LEVEL = Level.INFO;
    public final static String _23_MSG   = "unexporting JEUS naming server...";

    public static int _24 = 0;
    public final static Level  _24_LEVEL = Level.FINEST;
    public final static String _24_MSG   = "";

    public static int _25 = 0;
    public final static Level  _25_LEVEL = Level.FINEST;
    public final static String _25_MSG   = "";

    public static int _26 = 0;
    public final static Level  _26_LEVEL = Level.FINEST;
    public final static String _26_MSG   = "";

    public static int _27 = 0;
    public final static Level  _27_LEVEL = Level.FINEST;
    /**
     * The step notices _27, _28 and _29 are FINEST, while the final _30 is INFO. An INFO threshold
     * therefore shows only the start and end of unexporting, not each step.
     */
    public final static String _27_MSG   = "dir service successfully unexported.";

    public static int _28 = 0;
    public final static Level  _28_LEVEL = Level.FINEST;
    public final static String _28_MSG   = "thread pool successfully unexported.";

    public static int _29 = 0;
    public final static Level  _29_LEVEL = Level.FINEST;
    public final static String _29_MSG   = "cosnaming server successfully unexported.";

    public static int _30 = 0;
    public final static Level  _30_LEVEL = Level.INFO;
    public final static String _30_MSG   = "JEUS naming server successfully unexported.";

    public static int _31 = 0;
    public final static Level  _31_LEVEL = Level.INFO;
    /**
     * At INFO with one slot, this record is logged alongside the other lifecycle notices rather
     * than the FINEST detail.
     */
    public final static String _31_MSG   = "resurrect event occurred : {0}";

    public static int _32 = 0;
    public final static Level  _32_LEVEL = Level.SEVERE;
    /**
     * SEVERE (1000), five levels above the INFO (800) event notice _31 that reports the same kind
     * of event arriving.
     */
    public final static String _32_MSG   = "Failed to connect to resurrected node : {0}";

    public static int _33 = 0;
    public final static Level  _33_LEVEL = Level.INFO;
    public final static String _33_MSG   = "exporting cosnaming server...";

    public static int _34 = 0;
    /**
     * CONFIG is 700, between INFO (800) and FINE (500). This port line is shown at a CONFIG
     * threshold but not at INFO.
     */
    public final static Level  _34_LEVEL = Level.CONFIG;
    public final static String _34_MSG   = "cosnaming server port number : {0}";

    public static int _35 = 0;
    public final static Level  _35_LEVEL = Level.SEVERE;
    /**
     * The whole text is the slot, so the rendered line is exactly the argument, at SEVERE.
     */
    public final static String _35_MSG   = "{0}";

    public static int _36 = 0;
    /**
     * WARNING (900) sits just below SEVERE. This cosnaming start problem is ranked one step lower
     * than the SEVERE _38 failure.
     */
    public final static Level  _36_LEVEL = Level.WARNING;
    public final static String _36_MSG   = "Problem occurred when starting cosnaming server.";

    public static int _37 = 0;
    public final static Level  _37_LEVEL = Level.INFO;
    public final static String _37_MSG   = "cosnaming server successfully exported...";

    public static int _38 = 0;
    public final static Level  _38_LEVEL = Level.SEVERE;
    /**
     * No slot, so nothing about the failing target is carried in this message itself.
     */
    public final static String _38_MSG   = "fail to start cosnaming server. check if tnameserv is alive!";

    public static int _39 = 0;
    public final static Level  _39_LEVEL = Level.FINE;
    /**
     * The unit in the text is milliseconds, while the connect timeout in _203 is stated in
     * seconds. A value of 3000 here would render as "3000 ms", and a value of 3 in _203 as "3
     * sec".
     */
    public final static String _39_MSG   = "read timeout to clustered socket : {0} ms";

    public static int _40 = 0;
    /**
     * CONFIG (700), like _34, so connection attempts are listed at a CONFIG threshold, while the
     * failure _41 shows even at WARNING.
     */
    public final static Level  _40_LEVEL = Level.CONFIG;
    public final static String _40_MSG   = "try to connect to : {0}";

    public static int _41 = 0;
    public final static Level  _41_LEVEL = Level.SEVERE;
    public final static String _41_MSG   = "fail to connect to {0}";

    public static int _42 = 0;
    public final static Level  _42_LEVEL = Level.WARNING;
    /**
     * Both _42 and _43 are WARNING with no slot, so neither record carries which socket or stream
     * was involved.
     */
    public final static String _42_MSG   = "fail to setSoTimeout()";

    public static int _43 = 0;
    public final static Level  _43_LEVEL = Level.WARNING;
    public final static String _43_MSG   = "fail to read stream header . retry it";

    public static int _44 = 0;
    public final static Level  _44_LEVEL = Level.SEVERE;
    /**
     * The slot sits inside square brackets, so the argument renders bracketed, for example "[x]"
     * for an argument x.
     */
    public final static String _44_MSG   = "there is some problem in network [{0}]";

    public static int _45 = 0;
    public final static Level  _45_LEVEL = Level.SEVERE;
    public final static String _45_MSG   = "";

    public static int _46 = 0;
    public final static Level  _46_LEVEL = Level.FINEST;
    public final static String _46_MSG   = "";

    public static int _47 = 0;
    public final static Level  _47_LEVEL = Level.FINEST;
    public final static String _47_MSG   = "";

    public static int _48 = 0;
    public final static Level  _48_LEVEL = Level.FINEST;
    public final static String _48_MSG   = "";

    public static int _49 = 0;
    public final static Level  _49_LEVEL = Level.INFO;
    /**
     * INFO with one slot. The failure cases _50 and _51 that follow are SEVERE, two levels higher.
     */
    public final static String _49_MSG   = "Connected to JNSServer : {0}";

    public static int _50 = 0;
    public final static Level  _50_LEVEL = Level.SEVERE;
    public final static String _50_MSG   = "Unknown host {0}";

    public static int _51 = 0;
    public final static Level  _51_LEVEL = Level.SEVERE;
    public final static String _51_MSG   = "Connection Timeout to JNSServer {0}";

    public static int _52 = 0;
    public final static Level  _52_LEVEL = Level.FINE;
    /**
     * This is the opening notice of a replication run at FINE; _55 closes it at the same level,
     * and _53 traces each item sent.
     */
    public final static String _52_MSG   = "starting to replicate bindings to new JNSServer {0}";

    public static int _53 = 0;
    public final static Level  _53_LEVEL = Level.FINE;
    /**
     * The escaped double quotes become literal quote characters in the text, so the argument
     * renders between a pair of quotes.
     */
    public final static String _53_MSG   = "<JNSServer.BlockingConnector> <SEND> REPLICATE \"{0}\"";

    public static int _54 = 0;
    public final static Level  _54_LEVEL = Level.WARNING;
    /**
     * A replication failure is WARNING (900), well above the FINE (500) trace lines around it, so
     * it is shown even when those are filtered out.
     */
    public final static String _54_MSG   = "<JNSServer.BlockingConnector> Fail to replicate with {0}";

    public static int _55 = 0;
    public final static Level  _55_LEVEL = Level.FINE;
    public final static String _55_MSG   = "Finish replicating bindings to new JNSServer.";

    public static int _56 = 0;
    public final static Level  _56_LEVEL = Level.WARNING;
    /**
     * WARNING with one slot. This retry notice is ranked below the SEVERE connect failures _19 and
     * _41.
     */
    public final static String _56_MSG   = "Try again to connect to {0}";

    /**
     * Message numbers here are not consecutive: _67 follows _56, and later _205 is followed by
     * _210. Code that walks message numbers by counting upward cannot assume every integer is
     * present.
     */
    public static int _67 = 0;
    public final static Level  _67_LEVEL = Level.FINEST;
    public final static String _67_MSG   = "BlockingAcceptor";

    public static int _68 = 0;
    public final static Level  _68_LEVEL = Level.SEVERE;
    /**
     * SEVERE with no slot.
     */
    public final static String _68_MSG   = "Fail to destroy acceptor.";

    public static int _69 = 0;
    public final static Level  _69_LEVEL = Level.FINER;
    /**
     * FINER is 400, between FINE (500) and FINEST (300). The acceptor trace from here to _81
     * mostly uses FINER, so it needs a FINER threshold to appear.
     */
    public final static String _69_MSG   = "<ACCEPTOR> <accept socket> {0}";

    public static int _70 = 0;
    public final static Level  _70_LEVEL = Level.FINER;
    public final static String _70_MSG   = "<ACCEPTOR> <receive message> {0}";

    public static int _71 = 0;
    public final static Level  _71_LEVEL = Level.SEVERE;
    /**
     * SEVERE, unlike the FINER accept traces around it, so this rejected connection is logged at
     * any threshold up to SEVERE.
     */
    public final static String _71_MSG   = "Invalid connection (Magic number is wrong) : {0}";

    public static int _72 = 0;
    public final static Level  _72_LEVEL = Level.FINER;
    public final static String _72_MSG   = "<ACCEPT> JNSServer : from {0}";

    public static int _73 = 0;
    public final static Level  _73_LEVEL = Level.FINER;
    public final static String _73_MSG   = "Connected remote server id : {0}";

    public static int _74 = 0;
    public final static Level  _74_LEVEL = Level.FINER;
    /**
     * This line and _75 are a not-acceptable/acceptable pair at the same FINER level, so whichever
     * outcome occurs is visible under the same threshold.
     */
    public final static String _74_MSG   = "[BlockingAcceptor] connection [{0}] is not acceptable";

    public static int _75 = 0;
    public final static Level  _75_LEVEL = Level.FINER;
    public final static String _75_MSG   = "[BlockingAcceptor] connection [{0}] is acceptable";

    public static int _76 = 0;
    public final static Level  _76_LEVEL = Level.FINER;
    public final static String _76_MSG   = "Fail to handle new JNSServer : {0}";

    public static int _77 = 0;
    public final static Level  _77_LEVEL = Level.FINER;
    /**
     * Local-server acceptance has a first-connect pair (_78, _79) and a reconnect pair (_80, _81),
     * all FINER with one slot each.
     */
    public final static String _77_MSG   = "[BlockingAcceptor] JNSServer ({0}) connected";

    public static int _78 = 0;
    public final static Level  _78_LEVEL = Level.FINER;
    public final static String _78_MSG   = "<ACCEPT> Local server : {0}";

    public static int _79 = 0;
    public final static Level  _79_LEVEL = Level.FINER;
    public final static String _79_MSG   = "<ACCEPT> Local Server ({0}) connected";

    public static int _80 = 0;
    public final static Level  _80_LEVEL = Level.FINER;
    public final static String _80_MSG   = "<ACCEPT> Local server (reconnect) : {0}";

    public static int _81 = 0;
    public final static Level  _81_LEVEL = Level.FINER;
    public final static String _81_MSG   = "<ACCEPT> Local Server ({0}) Reconnected";

    public static int _82 = 0;
    public final static Level  _82_LEVEL = Level.SEVERE;
    /**
     * SEVERE, carrying the accept error in {0}.
     */
    public final static String _82_MSG   = "<ACCEPT> Error when accept connection : {0}";

    public static int _83 = 0;
    public final static Level  _83_LEVEL = Level.FINE;
    /**
     * A send trace at FINE. Its failure partner _84 is WARNING, one level pair higher, so a
     * failure shows even when sends are not traced.
     */
    public final static String _83_MSG   = "[BlockingAcceptor] <send> REPLICATE({0})";

    public static int _84 = 0;
    public final static Level  _84_LEVEL = Level.WARNING;
    public final static String _84_MSG   = "[BlockingAcceptor] fail to replicate with {0}";

    public static int _85 = 0;
    public final static Level  _85_LEVEL = Level.SEVERE;
    public final static String _85_MSG   = "Error Occured when accept socket : {0}";

    public static int _86 = 0;
    public final static Level  _86_LEVEL = Level.FINER;
    /**
     * FINER receive trace with one slot.
     */
    public final static String _86_MSG   = "<recv> {0}";

    public static int _87 = 0;
    public final static Level  _87_LEVEL = Level.FINEST;
    /**
     * FINEST (300), the lowest level in this receiver group, so invalid messages show only at the
     * most detailed threshold.
     */
    public final static String _87_MSG   = "Invalid message {0}";

    public static int _88 = 0;
    public final static Level  _88_LEVEL = Level.WARNING;
    /**
     * The receiver problem lines _88, _89 and _90 are WARNING with one slot. _91 below is SEVERE
     * and takes two slots.
     */
    public final static String _88_MSG   = "<<RECEIVER : CLASS NOT FOUND>> : {0}";

    public static int _89 = 0;
    public final static Level  _89_LEVEL = Level.WARNING;
    public final static String _89_MSG   = "Connection Closed : {0}";

    public static int _90 = 0;
    public final static Level  _90_LEVEL = Level.WARNING;
    public final static String _90_MSG   = "<<RECEIVER : IOException>> : {0}";

    public static int _91 = 0;
    public final static Level  _91_LEVEL = Level.SEVERE;
    /**
     * Two slots separated by a colon: the first argument fills {0} and the second fills {1}.
     */
    public final static String _91_MSG   = "<<RECEIVER : Exception>> : {0} : {1}";

    public static int _92 = 0;
    public final static Level  _92_LEVEL = Level.SEVERE;
    public final static String _92_MSG   = "Exception occurred during processing JNS client request";

    public static int _93 = 0;
    public final static Level  _93_LEVEL = Level.WARNING;
    /**
     * The text and level are identical to _173. The two numbers remain separate fields, so editing
     * one text leaves the other unchanged.
     */
    public final static String _93_MSG   = "Stream Closed : {0}";

    public static int _94 = 0;
    public final static Level  _94_LEVEL = Level.SEVERE;
    public final static String _94_MSG   = "Unknown Error";

    public static int _95 = 0;
    public final static Level  _95_LEVEL = Level.FINER;
    /**
     * This line and _96 are FINER traces with no slot, one for sends to other naming servers and
     * one for sends to local servers.
     */
    public final static String _95_MSG   = "Server Request sent to other JNSServers.";

    public static int _96 = 0;
    public final static Level  _96_LEVEL = Level.FINER;
    public final static String _96_MSG   = "Server Request sent to Local Servers.";

    public static int _97 = 0;
    public final static Level  _97_LEVEL = Level.SEVERE;
    /**
     * SEVERE with no slot.
     */
    public final static String _97_MSG   = "Response (FAIL) Sent";

    public static int _98 = 0;
    public final static Level  _98_LEVEL = Level.FINEST;
    /**
     * A four-message pattern starts here: a received notice, the operation with its slot, then
     * SUCCESS and FAIL lines. It repeats for REBIND, RENAME, UNBIND, LOOKUP, LIST, AUTHENTICATE,
     * GET_ATTRS and MOD_ATTRS.
     */
    public final static String _98_MSG   = "OP_BIND received.";

    public static int _99 = 0;
    public final static Level  _99_LEVEL = Level.FINEST;
    public final static String _99_MSG   = "BIND ({0})";

    public static int _100 = 0;
    public final static Level  _100_LEVEL = Level.FINEST;
    public final static String _100_MSG   = "BIND ({0}) (SUCCESS) Sent.";

    public static int _101 = 0;
    public final static Level  _101_LEVEL = Level.FINEST;
    public final static String _101_MSG   = "BIND ({0}) (FAIL) Sent.";

    public static int _102 = 0;
    public final static Level  _102_LEVEL = Level.FINEST;
    public final static String _102_MSG   = "OP_REBIND received.";

    public static int _103 = 0;
    public final static Level  _103_LEVEL = Level.FINEST;
    public final static String _103_MSG   = "REBIND ({0})";

    public static int _104 = 0;
    public final static Level  _104_LEVEL = Level.FINEST;
    public final static String _104_MSG   = "REBIND ({0}) (SUCCESS) Sent.";

    public static int _105 = 0;
    public final static Level  _105_LEVEL = Level.FINEST;
    public final static String _105_MSG   = "REBIND ({0}) (FAIL) Sent.";

    public static int _106 = 0;
    public final static Level  _106_LEVEL = Level.FINEST;
    public final static String _106_MSG   = "OP_RENAME received.";

    public static int _107 = 0;
    public final static Level  _107_LEVEL = Level.FINEST;
    /**
     * RENAME takes two slots, source then target, while its SUCCESS and FAIL lines _108 and _109
     * carry only {0}.
     */
    public final static String _107_MSG   = "RENAME ({0} -> {1})";

    public static int _108 = 0;
    public final static Level  _108_LEVEL = Level.FINEST;
    public final static String _108_MSG   = "RENAME ({0}) (SUCCESS) Sent.";

    public static int _109 = 0;
    public final static Level  _109_LEVEL = Level.FINEST;
    public final static String _109_MSG   = "RENAME ({0}) (FAIL) Sent.";

    public static int _110 = 0;
    public final static Level  _110_LEVEL = Level.FINEST;
    public final static String _110_MSG   = "OP_UNBIND received.";

    public static int _111 = 0;
    public final static Level  _111_LEVEL = Level.FINEST;
    public final static String _111_MSG   = "UNBIND ({0})";

    public static int _112 = 0;
    public final static Level  _112_LEVEL = Level.FINEST;
    public final static String _112_MSG   = "UNBIND ({0}) (SUCCESS) Sent.";

    public static int _113 = 0;
    public final static Level  _113_LEVEL = Level.FINE;
    /**
     * FINE (500), where _110 to _112 are FINEST (300). At a FINE threshold this line is logged
     * while the rest of the UNBIND group is not.
     */
    public final static String _113_MSG   = "UNBIND ({0}) (FAIL) Sent.";

    public static int _114 = 0;
    public final static Level  _114_LEVEL = Level.FINEST;
    public final static String _114_MSG   = "OP_LOOKUP received.";

    public static int _115 = 0;
    public final static Level  _115_LEVEL = Level.FINEST;
    public final static String _115_MSG   = "LOOKUP ({0})";

    public static int _116 = 0;
    public final static Level  _116_LEVEL = Level.FINEST;
    public final static String _116_MSG   = "LOOKUP ({0}) (SUCCESS) Sent.";

    public static int _117 = 0;
    public final static Level  _117_LEVEL = Level.FINEST;
    public final static String _117_MSG   = "LOOKUP ({0}) (FAIL) Sent.";

    public static int _118 = 0;
    public final static Level  _118_LEVEL = Level.FINEST;
    public final static String _118_MSG   = "OP_LIST received.";

    public static int _119 = 0;
    public final static Level  _119_LEVEL = Level.FINEST;
    public final static String _119_MSG   = "LIST ({0})";

    public static int _120 = 0;
    public final static Level  _120_LEVEL = Level.FINEST;
    public final static String _120_MSG   = "LIST ({0}) (SUCCESS) Sent.";

    public static int _121 = 0;
    public final static Level  _121_LEVEL = Level.FINEST;
    public final static String _121_MSG   = "LIST ({0}) (FAIL) Sent.";

    public static int _122 = 0;
    public final static Level  _122_LEVEL = Level.FINEST;
    public final static String _122_MSG   = "OP_AUTHENTICATE received.";

    public static int _123 = 0;
    public final static Level  _123_LEVEL = Level.FINEST;
    public final static String _123_MSG   = "AUTHENTICATE ({0})";

    public static int _124 = 0;
    public final static Level  _124_LEVEL = Level.FINEST;
    /**
     * The second slot stands where the other groups write a fixed SUCCESS, so the caller supplies
     * the outcome text as {1}.
     */
    public final static String _124_MSG   = "AUTHENTICATE ({0}) ({1}) Sent.";

    public static int _125 = 0;
    public final static Level  _125_LEVEL = Level.FINEST;
    public final static String _125_MSG   = "AUTHENTICATE ({0}) (FAIL) Sent.";

    public static int _126 = 0;
    public final static Level  _126_LEVEL = Level.FINEST;
    public final static String _126_MSG   = "OP_GET_ATTRS received.";

    public static int _127 = 0;
    public final static Level  _127_LEVEL = Level.FINEST;
    public final static String _127_MSG   = "GET ATTRIBUTES ({0})";

    public static int _128 = 0;
    public final static Level  _128_LEVEL = Level.FINEST;
    public final static String _128_MSG   = "GET ATTRIBUTES ({0}) (SUCCESS) Sent.";

    public static int _129 = 0;
    public final static Level  _129_LEVEL = Level.FINEST;
    public final static String _129_MSG   = "GET ATTRIBUTES ({0}) (FAIL) Sent.";

    public static int _130 = 0;
    public final static Level  _130_LEVEL = Level.FINEST;
    public final static String _130_MSG   = "OP_MOD_ATTRS received.";

    public static int _131 = 0;
    public final static Level  _131_LEVEL = Level.FINEST;
    public final static String _131_MSG   = "MODIFY ATTRIBUTES ({0})";

    public static int _132 = 0;
    public final static Level  _132_LEVEL = Level.FINEST;
    public final static String _132_MSG   = "MODIFY ATTRIBUTES ({0}) (SUCCESS) Sent.";

    public static int _133 = 0;
    public final static Level  _133_LEVEL = Level.FINEST;
    public final static String _133_MSG   = "MODIFY ATTRIBUTES ({0}) (FAIL) Sent.";

    public static int _134 = 0;
    public final static Level  _134_LEVEL = Level.FINEST;
    /**
     * The SEARCH group follows the same shape, with success and failure lines _136 and _137 at
     * FINEST.
     */
    public final static String _134_MSG   = "OP_SEARCH received.";

    public static int _135 = 0;
    public final static Level  _135_LEVEL = Level.FINEST;
    public final static String _135_MSG   = "";

    public static int _136 = 0;
    public final static Level  _136_LEVEL = Level.FINEST;
    public final static String _136_MSG   = "SEARCH ({0}) (SUCCESS) Sent.";

    public static int _137 = 0;
    public final static Level  _137_LEVEL = Level.FINEST;
    public final static String _137_MSG   = "SEARCH ({0}) (FAIL) Sent.";

    public static int _138 = 0;
    public final static Level  _138_LEVEL = Level.FINEST;
    /**
     * A FINEST notice for the schema operation; the numbers up to _141 share its level.
     */
    public final static String _138_MSG   = "OP_GET_SCHEMA received.";

    public static int _139 = 0;
    public final static Level  _139_LEVEL = Level.FINEST;
    public final static String _139_MSG   = "";

    public static int _140 = 0;
    public final static Level  _140_LEVEL = Level.FINEST;
    public final static String _140_MSG   = "";

    public static int _141 = 0;
    public final static Level  _141_LEVEL = Level.FINEST;
    public final static String _141_MSG   = "";

    public static int _142 = 0;
    public final static Level  _142_LEVEL = Level.FINEST;
    /**
     * The listener add/remove groups (_142–_145 and _146–_149) repeat the received/SUCCESS/FAIL
     * shape, all at FINEST.
     */
    public final static String _142_MSG   = "OP_ADD_LISTENER received.";

    public static int _143 = 0;
    public final static Level  _143_LEVEL = Level.FINEST;
    public final static String _143_MSG   = "";

    public static int _144 = 0;
    public final static Level  _144_LEVEL = Level.FINEST;
    public final static String _144_MSG   = "ADD LISTENER ({0}) (SUCCESS) Sent.";

    public static int _145 = 0;
    public final static Level  _145_LEVEL = Level.FINEST;
    public final static String _145_MSG   = "ADD LISTENER ({0}) (FAIL) Sent.";

    public static int _146 = 0;
    public final static Level  _146_LEVEL = Level.FINEST;
    public final static String _146_MSG   = "OP_REMOVE_LISTENER received.";

    public static int _147 = 0;
    public final static Level  _147_LEVEL = Level.FINEST;
    public final static String _147_MSG   = "";

    public static int _148 = 0;
    public final static Level  _148_LEVEL = Level.FINEST;
    public final static String _148_MSG   = "REMOVE LISTENER ({0}) (SUCCESS) Sent.";

    public static int _149 = 0;
    public final static Level  _149_LEVEL = Level.FINEST;
    public final static String _149_MSG   = "REMOVE LISTENER ({0}) (FAIL) Sent.";

    public static int _150 = 0;
    public final static Level  _150_LEVEL = Level.FINEST;
    public final static String _150_MSG   = "OP_REPLICATE received.";

    public static int _151 = 0;
    public final static Level  _151_LEVEL = Level.FINEST;
    public final static String _151_MSG   = "";

    public static int _152 = 0;
    public final static Level  _152_LEVEL = Level.FINEST;
    public final static String _152_MSG   = "";

    public static int _153 = 0;
    public final static Level  _153_LEVEL = Level.FINEST;
    public final static String _153_MSG   = "";

    public static int _154 = 0;
    public final static Level  _154_LEVEL = Level.FINEST;
    /**
     * Unlike the other received notices, this one carries a slot for the sender.
     */
    public final static String _154_MSG   = "OP_REPLACE received from {0}.";

    public static int _155 = 0;
    public final static Level  _155_LEVEL = Level.FINEST;
    public final static String _155_MSG   = "";

    public static int _156 = 0;
    public final static Level  _156_LEVEL = Level.FINEST;
    public final static String _156_MSG   = "";

    public static int _157 = 0;
    public final static Level  _157_LEVEL = Level.FINEST;
    public final static String _157_MSG   = "";

    public static int _158 = 0;
    public final static Level  _158_LEVEL = Level.FINEST;
    public final static String _158_MSG   = "OP_DROP received.";

    public static int _159 = 0;
    public final static Level  _159_LEVEL = Level.FINEST;
    public final static String _159_MSG   = "";

    public static int _160 = 0;
    public final static Level  _160_LEVEL = Level.FINEST;
    public final static String _160_MSG   = "";

    public static int _161 = 0;
    public final static Level  _161_LEVEL = Level.FINEST;
    public final static String _161_MSG   = "";

    public static int _162 = 0;
    public final static Level  _162_LEVEL = Level.FINEST;
    /**
     * FINEST with no slot. _243 covers the same event at WARNING with a slot in front, so which
     * number is logged decides whether it shows at a WARNING threshold.
     */
    public final static String _162_MSG   = "INVALID_OP received.";

    public static int _163 = 0;
    public final static Level  _163_LEVEL = Level.SEVERE;
    /**
     * SEVERE with no slot; the server whose ID could not be read is not part of the text.
     */
    public final static String _163_MSG   = "[ConnectionManager] fail to getServerID";

    public static int _164 = 0;
    public final static Level  _164_LEVEL = Level.FINEST;
    /**
     * _164 and _166 head two listings, server connections and local connections. _165 renders one
     * ">>> " line per argument under them, all at FINEST.
     */
    public final static String _164_MSG   = "----- [Connections List - Server] -----";

    public static int _165 = 0;
    public final static Level  _165_LEVEL = Level.FINEST;
    public final static String _165_MSG   = ">>> {0}";

    public static int _166 = 0;
    public final static Level  _166_LEVEL = Level.FINEST;
    public final static String _166_MSG   = "----- [Connection List  -  Local] -----";

    public static int _167 = 0;
    public final static Level  _167_LEVEL = Level.FINEST;
    /**
     * FINEST send trace with one slot.
     */
    public final static String _167_MSG   = "<SEND> {0}";

    public static int _168 = 0;
    public final static Level  _168_LEVEL = Level.SEVERE;
    /**
     * SEVERE, with the receiver named in {0}; _169 is the SEVERE fallback with no slot.
     */
    public final static String _168_MSG   = "<<NonBlockingServiceHandler : NullPointerException [Receiver : {0}]>>";

    public static int _169 = 0;
    public final static Level  _169_LEVEL = Level.SEVERE;
    public final static String _169_MSG   = "<<NonBlockingServiceHandler : Unknown problem.]>>";

    public static int _170 = 0;
    public final static Level  _170_LEVEL = Level.FINER;
    /**
     * This line and _171 repeat the acceptable/not-acceptable pair of _74/_75 for the non-blocking
     * path, at the same FINER level.
     */
    public final static String _170_MSG   = "[NonBlockingAcceptor] connection [{0}] is not acceptable";

    public static int _171 = 0;
    public final static Level  _171_LEVEL = Level.FINER;
    public final static String _171_MSG   = "[NonBlockingAcceptor] connection [{0}] is acceptable";

    public static int _172 = 0;
    public final static Level  _172_LEVEL = Level.WARNING;
    /**
     * WARNING receiver lines with one slot each. _173 repeats _93's text.
     */
    public final static String _172_MSG   = "<<RECEIVER : NullPointerException>> : {0}";

    public static int _173 = 0;
    public final static Level  _173_LEVEL = Level.WARNING;
    public final static String _173_MSG   = "Stream Closed : {0}";

    public static int _174 = 0;
    public final static Level  _174_LEVEL = Level.INFO;
    /**
     * INFO (800), so destroying a connection is reported at a normal INFO threshold even though
     * the traces around it are hidden.
     */
    public final static String _174_MSG   = "try to destroy connection[{0}]";

    public static int _175 = 0;
    public final static Level  _175_LEVEL = Level.FINEST;
    /**
     * A FINEST send trace with a SEVERE failure partner _176. The blocking counterpart _83/_84
     * uses FINE and WARNING, so the two paths surface differently under the same threshold.
     */
    public final static String _175_MSG   = "[NonBlockingReceiver] <send> REPLICATE({0})";

    public static int _176 = 0;
    public final static Level  _176_LEVEL = Level.SEVERE;
    public final static String _176_MSG   = "[NonBlockingReceiver] fail to replicate with {0}";

    public static int _177 = 0;
    public final static Level  _177_LEVEL = Level.FINEST;
    /**
     * Two slots: the node first, then the retry count. Arguments (n, 2) would render "target node
     * info : n, retry count : 2".
     */
    public final static String _177_MSG   = "target node info : {0}, retry count : {1}";

    public static int _178 = 0;
    public final static Level  _178_LEVEL = Level.FINEST;
    /**
     * The configuration dump from _178 to _189 is FINEST, one slot per value. Units are stated in
     * the texts: ms for resolution time and resizing period, byte for buffer size.
     */
    public final static String _178_MSG   = "hostname in which this JNSServer is executed : {0}";

    public static int _179 = 0;
    public final static Level  _179_LEVEL = Level.FINE;
    /**
     * FINE, so each node added to the cluster list shows one level earlier than the FINEST
     * configuration dump.
     */
    public final static String _179_MSG   = "add {0} to naming server cluster node list";

    public static int _180 = 0;
    public final static Level  _180_LEVEL = Level.FINEST;
    public final static String _180_MSG   = "naming server virtual port number : {0}";

    public static int _181 = 0;
    public final static Level  _181_LEVEL = Level.FINEST;
    public final static String _181_MSG   = "export cosnaming value : {0}";

    public static int _182 = 0;
    public final static Level  _182_LEVEL = Level.FINEST;
    public final static String _182_MSG   = "naming server resolution time : {0} ms";

    public static int _183 = 0;
    public final static Level  _183_LEVEL = Level.FINEST;
    public final static String _183_MSG   = "naming server buffer size : {0} byte";

    public static int _184 = 0;
    public final static Level  _184_LEVEL = Level.FINEST;
    public final static String _184_MSG   = "naming backlog size : {0}";

    public static int _185 = 0;
    public final static Level  _185_LEVEL = Level.FINEST;
    public final static String _185_MSG   = "non blocking value : {0}";

    public static int _186 = 0;
    public final static Level  _186_LEVEL = Level.FINEST;
    public final static String _186_MSG   = "thread pool minimum value : {0}";

    public static int _187 = 0;
    public final static Level  _187_LEVEL = Level.FINEST;
    public final static String _187_MSG   = "thread pool maximum value : {0}";

    public static int _188 = 0;
    public final static Level  _188_LEVEL = Level.FINEST;
    public final static String _188_MSG   = "thread pool increase step : {0}";

    public static int _189 = 0;
    public final static Level  _189_LEVEL = Level.FINEST;
    public final static String _189_MSG   = "thread pool resizing period : {0} ms";

    public static int _190 = 0;
    public final static Level  _190_LEVEL = Level.FINEST;
    /**
     * Same two-slot text as _7 plus a "(local node)" suffix at the same FINEST level, so the local
     * entry can be told apart in a node listing.
     */
    public final static String _190_MSG   = "naming server cluster node info : [{0}] {1} (local node)";

    public static int _191 = 0;
    public final static Level  _191_LEVEL = Level.FINE;
    public final static String _191_MSG   = "naming server i/o type : {0}";

    public static int _192 = 0;
    public final static Level  _192_LEVEL = Level.FINEST;
    /**
     * _192 to _195 take the kind of acceptor or connector as {0}, and the success lines add the
     * instance as {1}, all at FINEST.
     */
    public final static String _192_MSG   = "initializing {0} acceptor...";

    public static int _193 = 0;
    public final static Level  _193_LEVEL = Level.FINEST;
    public final static String _193_MSG   = "{0} acceptor({1}) successfully initialized...";

    public static int _194 = 0;
    public final static Level  _194_LEVEL = Level.FINEST;
    public final static String _194_MSG   = "initializing {0} connector...";

    public static int _195 = 0;
    public final static Level  _195_LEVEL = Level.FINEST;
    public final static String _195_MSG   = "{0} connector({1}) successfully initialized...";

    public static int _196 = 0;
    public final static Level  _196_LEVEL = Level.FINE;
    /**
     * The local node info pair _196/_197 is FINE, while the node list pair _198/_199 opens at FINE
     * and closes at FINEST. At a FINE threshold the list's opening line shows without its closing
     * line.
     */
    public final static String _196_MSG   = "initializing local node info...";

    public static int _197 = 0;
    public final static Level  _197_LEVEL = Level.FINE;
    public final static String _197_MSG   = "local node info({0}) successfully initialized...";

    public static int _198 = 0;
    public final static Level  _198_LEVEL = Level.FINE;
    public final static String _198_MSG   = "initilizing naming server cluster node list...";

    public static int _199 = 0;
    public final static Level  _199_LEVEL = Level.FINEST;
    public final static String _199_MSG   = "naming server cluster node list({0}) successfully initialized...";

    public static int _200 = 0;
    public final static Level  _200_LEVEL = Level.FINEST;
    public final static String _200_MSG   = "initializing naming server configuration...";

    public static int _201 = 0;
    public final static Level  _201_LEVEL = Level.FINEST;
    public final static String _201_MSG   = "naming server configuration successfully initialized...";

    public static int _202 = 0;
    public final static Level  _202_LEVEL = Level.SEVERE;
    public final static String _202_MSG   = "";

    public static int _203 = 0;
    public final static Level  _203_LEVEL = Level.FINE;
    /**
     * The unit is seconds, unlike the millisecond read timeout in _39.
     */
    public final static String _203_MSG   = "connect timeout to clustered socket : {0} sec";

    public static int _204 = 0;
    public final static Level  _204_LEVEL = Level.FINE;
    /**
     * FINE with one slot, beside the timeout lines _39 and _203.
     */
    public final static String _204_MSG   = "check count to clustered input/output stream : {0}";

    public static int _205 = 0;
    public final static Level  _205_LEVEL = Level.FINEST;
    public final static String _205_MSG   = "receive resurrection event from {0}";

    public static int _210 = 0;
    public final static Level  _210_LEVEL = Level.FINEST;
    /**
     * Three slots: object, name and environment. The name slot is wrapped in single quotes within
     * the text.
     */
    public final static String _210_MSG   = "bind object {0} to name '{1}' with environment {2}";

    public static int _211 = 0;
    public final static Level  _211_LEVEL = Level.FINEST;
    /**
     * Same three-slot layout as _210. The text ends in a trailing space, so the rendered line ends
     * with one.
     */
    public final static String _211_MSG   = "rebind object {0} to name '{1}' with environment {2} ";

    public static int _212 = 0;
    public final static Level  _212_LEVEL = Level.FINE;
    /**
     * The operation traces from here to _227 are FINE with one to three slots. They sit above the
     * FINEST bind and rebind traces _210 and _211.
     */
    public final static String _212_MSG   = "rename named object '{0}' to '{1}'";

    public static int _213 = 0;
    public final static Level  _213_LEVEL = Level.FINE;
    public final static String _213_MSG   = "unbind named object '{0}'";

    public static int _214 = 0;
    public final static Level  _214_LEVEL = Level.FINE;
    public final static String _214_MSG   = "lookup object name of '{0}'";

    public static int _215 = 0;
    public final static Level  _215_LEVEL = Level.FINE;
    public final static String _215_MSG   = "list name-class pair for context '{0}'";

    public static int _216 = 0;
    public final static Level  _216_LEVEL = Level.FINE;
    public final static String _216_MSG   = "lookup environment for directory name '{0}'";

    public static int _217 = 0;
    public final static Level  _217_LEVEL = Level.FINE;
    public final static String _217_MSG   = "list all direct bindings";

    public static int _218 = 0;
    public final static Level  _218_LEVEL = Level.FINE;
    public final static String _218_MSG   = "dereference link name '{0}'";

    public static int _219 = 0;
    public final static Level  _219_LEVEL = Level.FINE;
    public final static String _219_MSG   = "replication requested by peer JNSServer for object {0} of name {1} in environment {2}";

    public static int _220 = 0;
    public final static Level  _220_LEVEL = Level.FINE;
    public final static String _220_MSG   = "retrieve attribute of named object '{0}'";

    public static int _221 = 0;
    public final static Level  _221_LEVEL = Level.FINE;
    public final static String _221_MSG   = "modify attribute of named object '{0}'";

    public static int _222 = 0;
    public final static Level  _222_LEVEL = Level.FINE;
    public final static String _222_MSG   = "search specific attribute of context '{0}'";

    public static int _223 = 0;
    public final static Level  _223_LEVEL = Level.FINE;
    public final static String _223_MSG   = "search attribute of named object '{0}' for matching expression {1} in scope {2}";

    public static int _224 = 0;
    public final static Level  _224_LEVEL = Level.FINE;
    public final static String _224_MSG   = "add naming listener {0} of named object '{1}' in scope {2}";

    public static int _225 = 0;
    public final static Level  _225_LEVEL = Level.FINE;
    public final static String _225_MSG   = "add naming listener {0} of named object '{1}' in condition {2}";

    public static int _226 = 0;
    public final static Level  _226_LEVEL = Level.FINE;
    /**
     * Two slots joined by "@": arguments (a, b) render "a@b".
     */
    public final static String _226_MSG   = "remove naming listener {0}@{1}";

    public static int _227 = 0;
    public final static Level  _227_LEVEL = Level.FINE;
    public final static String _227_MSG   = "create context name of '{0}'";

    public static int _228 = 0;
    public final static Level  _228_LEVEL = Level.FINEST;
    /**
     * FINEST with no slot.
     */
    public final static String _228_MSG   = "manager endpoint successfully exported.";

    public static int _242 = 0;
    public final static Level  _242_LEVEL = Level.FINE;
    /**
     * FINE with no slot.
     */
    public final static String _242_MSG   = "Exception occurred from Naming SocketStream connection";

    public static int _243 = 0;
    public final static Level  _243_LEVEL = Level.WARNING;
    public final static String _243_MSG   = "{0} INVALID_OP received.";

    public static int _300 = 0;
    public final static Level  _300_LEVEL = Level.INFO;
    /**
     * _300 and _301 are INFO, so null lookup results and null rebinds show at a normal INFO
     * threshold.
     */
    public final static String _300_MSG   = "lookup result for {0} is null";

    public static int _301 = 0;
    public final static Level  _301_LEVEL = Level.INFO;
    public final static String _301_MSG   = "rebind {0} with null";


    /**
     * From here each _X constant is a simple class name and each _X_NN a method name within that
     * class. X steps by 50 from 1000 to 2650, and NN counts up from 01 within each class.
     */
    public final static String _1000 = "Acceptor";

    /**
     * "<init>" is the JVM's internal name for a constructor. Every class group in this block lists
     * it as its _01 entry.
     */
    public final static String _1000_01 = "<init>";
    public final static String _1000_02 = "init";
    public final static String _1000_03 = "destroy";

    /**
     * The "$" separates an outer class name from a nested class name, as in Java binary class
     * names.
     */
    public final static String _1050 = "BlockingAcceptor$SendDirectBindingsHandler";

    public final static String _1050_01 = "<init>";
    public final static String _1050_02 = "run";

    public final static String _1100 = "BlockingAcceptor";

    public final static String _1100_01 = "<init>";
    public final static String _1100_02 = "run";
    public final static String _1100_03 = "access$000";
    public final static String _1100_04 = "handle";
    public final static String _1100_05 = "init";
    public final static String _1100_06 = "destroy";
    public final static String _1100_07 = "arriveMessage";

    public final static String _1150 = "BlockingConnector$SendDirectBindingsHandler";

    public final static String _1150_01 = "<init>";
    public final static String _1150_02 = "run";

    public final static String _1200 = "BlockingConnector";

    public final static String _1200_01 = "<init>";
    public final static String _1200_02 = "access$000";
    public final static String _1200_03 = "tryToConnect";
    public final static String _1200_04 = "arriveMessage";

    public final static String _1250 = "BlockingReceiver";

    public final static String _1250_01 = "<init>";
    public final static String _1250_02 = "run";
    public final static String _1250_03 = "destroy";
    public final static String _1250_04 = "handleMsg";

    public final static String _1300 = "BroadcastLocalHandler";

    public final static String _1300_01 = "<init>";
    public final static String _1300_02 = "handle";

    public final static String _1350 = "BroadcastServerHandler";

    public final static String _1350_01 = "<init>";
    public final static String _1350_02 = "handle";

    /**
     * This group has sixteen method names, _1400_01 to _1400_16.
     */
    public final static String _1400 = "ConnectionManager";

    public final static String _1400_01 = "<init>";
    public final static String _1400_02 = "init";
    public final static String _1400_03 = "remove";
    public final static String _1400_04 = "destroy";
    public final static String _1400_05 = "print";
    public final static String _1400_06 = "isAcceptable";
    public final static String _1400_07 = "addServer";
    public final static String _1400_08 = "addLocal";
    public final static String _1400_09 = "getServerSocketStreams";
    public final static String _1400_10 = "replaceLocal";
    public final static String _1400_11 = "getServerID";
    public final static String _1400_12 = "getLocalSocketStreams";
    public final static String _1400_13 = "newSocketID";
    public final static String _1400_14 = "getSocketStream";
    public final static String _1400_15 = "addListener";
    public final static String _1400_16 = "removeListener";

    public final static String _1450 = "Connector";

    public final static String _1450_01 = "<init>";
    public final static String _1450_02 = "init";
    public final static String _1450_03 = "destroy";
    public final static String _1450_04 = "tryToConnect";

    /**
     * This group has twenty-one method names, _1500_01 to _1500_21, and none is repeated within
     * it.
     */
    public final static String _1500 = "DirService";

    public final static String _1500_01 = "<init>";
    public final static String _1500_02 = "init";
    public final static String _1500_03 = "destroy";
    public final static String _1500_04 = "list";
    public final static String _1500_05 = "search";
    public final static String _1500_06 = "lookup";
    public final static String _1500_07 = "rename";
    public final static String _1500_08 = "getAttributes";
    public final static String _1500_09 = "bind";
    public final static String _1500_10 = "getDirectBindingNames";
    public final static String _1500_11 = "lookupEnv";
    public final static String _1500_12 = "replicate";
    public final static String _1500_13 = "authorize";
    public final static String _1500_14 = "rebind";
    public final static String _1500_15 = "unbind";
    public final static String _1500_16 = "dereference";
    public final static String _1500_17 = "modifyAttributes";
    public final static String _1500_18 = "addNamingListener";
    public final static String _1500_19 = "removeNamingListener";
    public final static String _1500_20 = "createSubcontext";
    public final static String _1500_21 = "getReplicationItems";

    public final static String _1550 = "Handler";

    public final static String _1550_01 = "<init>";
    public final static String _1550_02 = "run";
    public final static String _1550_03 = "handle";
    public final static String _1550_04 = "broadcastToServer";
    public final static String _1550_05 = "broadcastToLocal";

    public final static String _1600 = "JNSRequest";

    public final static String _1600_01 = "<init>";
    public final static String _1600_02 = "getMessage";
    public final static String _1600_03 = "getSocketStream";

    public final static String _1650 = "JNSResponse";

    public final static String _1650_01 = "<init>";
    public final static String _1650_02 = "getOutputStream";
    public final static String _1650_03 = "sendMessage";

    /**
     * Eleven names, including "main", so this class group includes a program entry method.
     */
    public final static String _1700 = "JNSServer";

    public final static String _1700_01 = "<init>";
    public final static String _1700_02 = "main";
    public final static String _1700_03 = "getLogger";
    public final static String _1700_04 = "getThreadPool";
    public final static String _1700_05 = "getDirService";
    public final static String _1700_06 = "getConnector";
    public final static String _1700_07 = "logJNSServerConfigInfo";
    public final static String _1700_08 = "export";
    public final static String _1700_09 = "unexport";
    public final static String _1700_10 = "resurrectionEventOccurred";
    public final static String _1700_11 = "exportCosNaming";

    public final static String _1750 = "MessageSender";

    public final static String _1750_01 = "<init>";
    public final static String _1750_02 = "sendMessage";

    public final static String _1800 = "NonBlockingAcceptor";

    public final static String _1800_01 = "<init>";
    public final static String _1800_02 = "run";
    public final static String _1800_03 = "init";
    public final static String _1800_04 = "destroy";
    public final static String _1800_05 = "initialize";
    public final static String _1800_06 = "notifyClose";
    public final static String _1800_07 = "notifyChannel";
    public final static String _1800_08 = "notifyRead";
    public final static String _1800_09 = "notifyIdle";
    public final static String _1800_10 = "registerSelectSet";

    public final static String _1850 = "NonBlockingConnector";

    public final static String _1850_01 = "<init>";
    public final static String _1850_02 = "tryToConnect";
    public final static String _1850_03 = "registerSelectSet";
    public final static String _1850_04 = "sucessConnect";
    public final static String _1850_05 = "failConnect";

    public final static String _1900 = "NonBlockingLink";

    public final static String _1900_01 = "<init>";
    public final static String _1900_02 = "destroy";
    public final static String _1900_03 = "notifyClose";
    public final static String _1900_04 = "notifyChannel";
    public final static String _1900_05 = "notifyRead";
    public final static String _1900_06 = "notifyIdle";

    public final static String _1950 = "NonBlockingReceiver$SendDirectBindingsHandler";

    public final static String _1950_01 = "<init>";
    public final static String _1950_02 = "run";

    public final static String _2000 = "NonBlockingReceiver";

    public final static String _2000_01 = "<init>";
    public final static String _2000_02 = "access$000";
    public final static String _2000_03 = "handle";
    public final static String _2000_04 = "init";
    public final static String _2000_05 = "destroy";
    public final static String _2000_06 = "getInputStream";
    public final static String _2000_07 = "getOutputStream";
    public final static String _2000_08 = "setSelectItem";
    public final static String _2000_09 = "receive";
    public final static String _2000_10 = "beginProcess";
    public final static String _2000_11 = "setInitializeForConnect";
    public final static String _2000_12 = "closed";
    public final static String _2000_13 = "finishProcessing";
    public final static String _2000_14 = "setInitializeForAccept";

    public final static String _2050 = "NonBlockingServiceHandler";

    public final static String _2050_01 = "<init>";
    public final static String _2050_02 = "run";
    public final static String _2050_03 = "terminator";
    public final static String _2050_04 = "processRequest";

    /**
     * The only entry for this class is its constructor.
     */
    public final static String _2100 = "ReceiverException";

    public final static String _2100_01 = "<init>";

    /**
     * Twenty-two names in one group, a handle method per operation. Their order does not match the
     * OP_ message numbers above.
     */
    public final static String _2150 = "ServiceHandler";

    public final static String _2150_01 = "<init>";
    public final static String _2150_02 = "handle";
    public final static String _2150_03 = "stop";
    public final static String _2150_04 = "handleBind";
    public final static String _2150_05 = "handleRebind";
    public final static String _2150_06 = "handleRename";
    public final static String _2150_07 = "handleUnbind";
    public final static String _2150_08 = "handleLookup";
    public final static String _2150_09 = "handleList";
    public final static String _2150_10 = "handleAuthenticate";
    public final static String _2150_11 = "handleGetAttributes";
    public final static String _2150_12 = "handleModifyAttributes";
    public final static String _2150_13 = "handleSearch";
    public final static String _2150_14 = "handleSearchAttrs";
    public final static String _2150_15 = "handleSearchFilter";
    public final static String _2150_16 = "handleGetSchema";
    public final static String _2150_17 = "handleAddNamingListener";
    public final static String _2150_18 = "handleRemoveNamingListener";
    public final static String _2150_19 = "handleReplicate";
    public final static String _2150_20 = "handleReplace";
    public final static String _2150_21 = "handleDrop";
    public final static String _2150_22 = "handleDefault";

    public final static String _2200 = "AttrFilter";

    public final static String _2200_01 = "<init>";
    public final static String _2200_02 = "check";

    public final static String _2250 = "Composite";

    public final static String _2250_01 = "<init>";
    public final static String _2250_02 = "main";
    public final static String _2250_03 = "find";
    public final static String _2250_04 = "remove";
    public final static String _2250_05 = "list";
    public final static String _2250_06 = "print";
    public final static String _2250_07 = "search";
    public final static String _2250_08 = "addComposite";
    public final static String _2250_09 = "addLeaf";
    public final static String _2250_10 = "addChild";
    public final static String _2250_11 = "removeChild";

    public final static String _2300 = "Leaf";

    public final static String _2300_01 = "<init>";
    public final static String _2300_02 = "find";
    public final static String _2300_03 = "remove";
    public final static String _2300_04 = "print";
    public final static String _2300_05 = "search";

    public final static String _2350 = "ListenerProxy";

    public final static String _2350_01 = "<init>";
    public final static String _2350_02 = "notify";
    public final static String _2350_03 = "remove";
    public final static String _2350_04 = "getID";
    public final static String _2350_05 = "getSocketID";
    public final static String _2350_06 = "getListenerID";
    public final static String _2350_07 = "sendNamingEvent";

    /**
     * The largest group, twenty-five names from _2400_01 to _2400_25.
     */
    public final static String _2400 = "Node";

    public final static String _2400_01 = "<init>";
    public final static String _2400_02 = "getName";
    public final static String _2400_03 = "notify";
    public final static String _2400_04 = "getValue";
    public final static String _2400_05 = "find";
    public final static String _2400_06 = "getParent";
    public final static String _2400_07 = "remove";
    public final static String _2400_08 = "setName";
    public final static String _2400_09 = "print";
    public final static String _2400_10 = "search";
    public final static String _2400_11 = "setValue";
    public final static String _2400_12 = "getChildName";
    public final static String _2400_13 = "getSubName";
    public final static String _2400_14 = "getParentName";
    public final static String _2400_15 = "getEnv";
    public final static String _2400_16 = "setEnv";
    public final static String _2400_17 = "getAttrs";
    public final static String _2400_18 = "setAttrs";
    public final static String _2400_19 = "getAttr";
    public final static String _2400_20 = "setAttr";
    public final static String _2400_21 = "hasSuffix";
    public final static String _2400_22 = "addListener";
    public final static String _2400_23 = "removeListener";
    public final static String _2400_24 = "innerNotify";
    public final static String _2400_25 = "distance";

    /**
     * The four SearchFilter nested classes share the same core names, "<init>", "check" and
     * "parse"; AtomicFilter adds "substringMatch".
     */
    public final static String _2450 = "SearchFilter$AtomicFilter";

    public final static String _2450_01 = "<init>";
    public final static String _2450_02 = "check";
    public final static String _2450_03 = "parse";
    public final static String _2450_04 = "substringMatch";

    public final static String _2500 = "SearchFilter$CompoundFilter";

    public final static String _2500_01 = "<init>";
    public final static String _2500_02 = "check";
    public final static String _2500_03 = "parse";

    public final static String _2550 = "SearchFilter$NotFilter";

    public final static String _2550_01 = "<init>";
    public final static String _2550_02 = "check";
    public final static String _2550_03 = "parse";

    public final static String _2600 = "SearchFilter$StringFilter";

    public final static String _2600_01 = "<init>";
    public final static String _2600_02 = "check";
    public final static String _2600_03 = "parse";

    /**
     * Twenty-two names, the last group in the block, ending at _2650_22.
     */
    public final static String _2650 = "SearchFilter";

    public final static String _2650_01 = "<init>";
    public final static String _2650_02 = "main";
    public final static String _2650_03 = "access$000";
    public final static String _2650_04 = "check";
    public final static String _2650_05 = "hexDigit";
    public final static String _2650_06 = "format";
    public final static String _2650_07 = "normalizeFilter";
    public final static String _2650_08 = "skipWhiteSpace";
    public final static String _2650_09 = "createNextFilter";
    public final static String _2650_10 = "getCurrentChar";
    public final static String _2650_11 = "relCharAt";
    public final static String _2650_12 = "consumeChar";
    public final static String _2650_13 = "consumeChars";
    public final static String _2650_14 = "relIndexOf";
    public final static String _2650_15 = "relSubstring";
    public final static String _2650_16 = "getEncodedStringRep";
    public final static String _2650_17 = "findUnescaped";
    public final static String _2650_18 = "selectAttributes";

    /**
     * Static field initializers and static blocks run once, in textual order, when the class is
     * initialized. Since this block is last, every _N int and _N_LEVEL field already holds its
     * value when init is called. Reading only a String constant such as a _N_MSG from another
     * class does not trigger this block.
     */
    static
    {
        // The class literal names the class already being initialized, so evaluating it here does
        // not start a second initialization.
        ErrorMsgManager.init(JeusMessage_JNSServer.class);
    }
}
