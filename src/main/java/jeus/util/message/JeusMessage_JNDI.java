/*
 * Defines the message catalog for the JNDI.Context module as static fields only. Each message is a
 * triple joined by a shared numeric suffix: a bare int id, a java.util.logging Level and a text
 * template with numbered placeholders such as {0} and {1}, so _17, _17_LEVEL and _17_MSG describe
 * one message. After the triples, plain String constants list class names (_1000, _1050, …) with
 * their method names under the same prefix (_1000_01, _1000_02, …). The static initializer at the
 * end passes this class object to ErrorMsgManager.init once every field initializer above it has
 * run.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * JeusMessage_JNDI Class
 */

public class JeusMessage_JNDI extends JeusMessage {
    /**
     * Module label for this catalog. It is a compile-time constant, so javac copies the value into
     * every class that reads it, and those classes must be recompiled after any change here.
     */
    public static final String moduleName = "JNDI.Context";

    /**
     * Neither final nor initialized here, so it holds 0 until some other code assigns it, like
     * every bare int id in this class. Because it is not a constant, reading it goes through this
     * class at run time and triggers class initialization, including the static block below.
     */
    public static int _1;

    /**
     * SEVERE is the highest standard level, so these entries pass any logger threshold except OFF.
     */
    public static final Level _1_LEVEL = Level.SEVERE;

    /**
     * Contains no placeholder, so the text is used as written.
     */
    public static final String _1_MSG = "Naming Server is not available.";

    public static int _2;

    /**
     * The OP_* operation traces are logged at FINE. Under the default java.util.logging
     * configuration the threshold is INFO, so they appear only after a logger or handler level is
     * lowered.
     */
    public static final Level _2_LEVEL = Level.FINE;

    /**
     * Takes two arguments in order, joined by "//" in the output. For example, {0}="ctx" and
     * {1}="jdbc/ds" give "OP_BIND (ctx//jdbc/ds)".
     */
    public static final String _2_MSG = "OP_BIND ({0}//{1})";

    public static int _3;

    public static final Level _3_LEVEL = Level.SEVERE;

    /**
     * The rebind counterpart of _3's bind text, kept as a separate id.
     */
    public static final String _3_MSG = "Cannot bind empty name.";

    public static int _4;

    public static final Level _4_LEVEL = Level.SEVERE;

    /**
     * _23 carries the same text, so a log reader tells the two apart only by id.
     */
    public static final String _4_MSG = "Can't force to be Context which is not Context.";

    public static int _5;

    public static final Level _5_LEVEL = Level.SEVERE;

    public static final String _5_MSG = "Name ({0}) not found.";

    public static int _6;

    /**
     * FINEST is the lowest standard level, one step below the FINE used by most other OP_* traces.
     */
    public static final Level _6_LEVEL = Level.FINEST;

    public static final String _6_MSG = "OP_CLOSE";

    public static int _7;

    public static final Level _7_LEVEL = Level.FINE;

    /**
     * Unlike the "{0}//{1}" traces, the arguments here are labeled: prefix first, then name.
     */
    public static final String _7_MSG = "OP_COMPOSE_NAME (Prefix : {0}, Name : {1})";

    public static int _8;

    public static final Level _8_LEVEL = Level.FINE;

    public static final String _8_MSG = "OP_CREATE_SUBCONTEXT ({0}//{1}).";

    public static int _9;

    public static final Level _9_LEVEL = Level.FINE;

    public static final String _9_MSG = "OP_DESTROY_SUBCONTEXT ({0}//{1})";

    public static int _10;

    public static final Level _10_LEVEL = Level.FINE;

    public static final String _10_MSG = "OP_LIST ({0}//{1})";

    public static int _11;

    public static final Level _11_LEVEL = Level.SEVERE;

    public static final String _11_MSG = "Name ({0}) is not empty.";

    public static int _12;

    public static final Level _12_LEVEL = Level.SEVERE;

    public static final String _12_MSG = "Name ({0}) is not a context.";

    public static int _13;

    public static final Level _13_LEVEL = Level.SEVERE;

    public static final String _13_MSG = "";

    public static int _14;

    public static final Level _14_LEVEL = Level.SEVERE;

    public static final String _14_MSG = "";

    public static int _15;

    public static final Level _15_LEVEL = Level.FINE;

    /**
     * Takes a single argument, unlike the two-part "{0}//{1}" traces such as OP_LIST at _10.
     */
    public static final String _15_MSG = "OP_LISTBINDINGS ({0})";

    public static int _16;

    public static final Level _16_LEVEL = Level.SEVERE;

    public static final String _16_MSG = "";

    public static int _17;

    public static final Level _17_LEVEL = Level.FINE;

    public static final String _17_MSG = "OP_LOOKUP ({0}//{1})";

    public static int _18;

    public static final Level _18_LEVEL = Level.FINE;

    public static final String _18_MSG = "OP_LOOKUPLINK ({0})";

    public static int _19;

    public static final Level _19_LEVEL = Level.SEVERE;

    public static final String _19_MSG = "";

    public static int _20;

    public static final Level _20_LEVEL = Level.FINE;

    public static final String _20_MSG = "OP_REBIND ({0}//{1})";

    public static int _21;

    public static final Level _21_LEVEL = Level.SEVERE;

    public static final String _21_MSG = "Cannot get Link Name from LinkRef Type Object";

    public static int _22;

    public static final Level _22_LEVEL = Level.SEVERE;

    public static final String _22_MSG = "";

    public static int _23;

    public static final Level _23_LEVEL = Level.SEVERE;

    public static final String _23_MSG = "Can't force to be Context which is not Context.";

    public static int _24;

    public static final Level _24_LEVEL = Level.SEVERE;

    public static final String _24_MSG = "";

    public static int _25;

    public static final Level _25_LEVEL = Level.FINE;

    /**
     * The two arguments are the old and new names, printed as "{0}->{1}".
     */
    public static final String _25_MSG = "OP_RENAME ({0}->{1})";

    public static int _26;

    public static final Level _26_LEVEL = Level.SEVERE;

    public static final String _26_MSG = "";

    public static int _27;

    public static final Level _27_LEVEL = Level.FINE;

    public static final String _27_MSG = "OP_UNBIND ({0})";

    public static int _28;

    public static final Level _28_LEVEL = Level.SEVERE;

    public static final String _28_MSG = "";

    public static int _29;

    public static final Level _29_LEVEL = Level.FINE;

    /**
     * A second bind trace with four placeholders in the form {0}//{1}-{2}:{3}, plus a trailing
     * space. A caller must supply all four arguments in that order.
     */
    public static final String _29_MSG = "OP_BIND ({0}//{1}-{2}:{3}) ";

    public static int _30;

    public static final Level _30_LEVEL = Level.SEVERE;

    public static final String _30_MSG = "";

    public static int _31;

    public static final Level _31_LEVEL = Level.SEVERE;

    public static final String _31_MSG = "Cannot rebind empty name.";

    public static int _32;

    public static final Level _32_LEVEL = Level.SEVERE;

    public static final String _32_MSG = "";

    public static int _33;

    public static final Level _33_LEVEL = Level.FINE;

    public static final String _33_MSG = "OP_GET_ATTRS ({0}//{1})";

    public static int _34;

    public static final Level _34_LEVEL = Level.SEVERE;

    public static final String _34_MSG = "";

    public static int _35;

    public static final Level _35_LEVEL = Level.FINE;

    public static final String _35_MSG = "OP_MOD_ATTRS ({0}//{1})";

    public static int _36;

    public static final Level _36_LEVEL = Level.SEVERE;

    /**
     * Names mod_op as it stands in the text; this is the only attribute-modification error in the
     * catalog.
     */
    public static final String _36_MSG = "mod_op is not valid.";

    public static int _37;

    public static final Level _37_LEVEL = Level.SEVERE;

    public static final String _37_MSG = "";

    public static int _38;

    public static final Level _38_LEVEL = Level.FINE;

    public static final String _38_MSG = "OP_SEARCH ({0}//{1})";

    public static int _39;

    public static final Level _39_LEVEL = Level.SEVERE;

    public static final String _39_MSG = "";

    public static int _40;

    public static final Level _40_LEVEL = Level.SEVERE;

    /**
     * _42 repeats this text, and _43 repeats _41, so the pairs differ only by id.
     */
    public static final String _40_MSG = "getSchema() method not supported.";

    public static int _41;

    public static final Level _41_LEVEL = Level.SEVERE;

    public static final String _41_MSG = "getSchemaClassDefinition() method not supported.";

    public static int _42;

    public static final Level _42_LEVEL = Level.SEVERE;

    public static final String _42_MSG = "getSchema() method not supported.";

    public static int _43;

    public static final Level _43_LEVEL = Level.SEVERE;

    public static final String _43_MSG = "getSchemaClassDefinition() method not supported.";

    public static int _44;

    public static final Level _44_LEVEL = Level.FINE;

    public static final String _44_MSG = "OP_ADD_LISTENER ({0}//{1})";

    public static int _46;

    public static final Level _46_LEVEL = Level.FINE;

    /**
     * Takes no arguments, unlike OP_ADD_LISTENER at _44, which takes two.
     */
    public static final String _46_MSG = "OP_REMOVE_LISTENER";

    public static int _47;

    public static final Level _47_LEVEL = Level.SEVERE;

    public static final String _47_MSG = "";

    public static int _48;

    public static final Level _48_LEVEL = Level.SEVERE;

    /**
     * _48 through _53 cover client initialization and security failures, all at SEVERE. Only _49
     * carries an argument.
     */
    public static final String _48_MSG = "exception occured when initializing JNSLocal client.";

    public static int _49;

    public static final Level _49_LEVEL = Level.SEVERE;

    public static final String _49_MSG = "Exception occured when authenticating : {0}";

    public static int _50;

    public static final Level _50_LEVEL = Level.SEVERE;

    public static final String _50_MSG = "invalid user principal or credential.";

    public static int _51;

    public static final Level _51_LEVEL = Level.SEVERE;

    public static final String _51_MSG = "fail to initialize JEUS Security Manager";

    public static int _52;

    public static final Level _52_LEVEL = Level.SEVERE;

    public static final String _52_MSG = "internal error for checking security";

    public static int _53;

    public static final Level _53_LEVEL = Level.SEVERE;

    public static final String _53_MSG = "login failed";

    public static int _60;

    public static final Level _60_LEVEL = Level.FINER;

    /**
     * _60, _61 and _62 trace one context retrieval for binding at FINER: start, failure with the
     * forced-binding flag in {1}, and success.
     */
    public static final String _60_MSG = "start retrieving context '{0}' for binding";

    public static int _61;

    public static final Level _61_LEVEL = Level.FINER;

    public static final String _61_MSG = "failed to get context '{0}'. use forced binding : {1}";

    public static int _62;

    public static final Level _62_LEVEL = Level.FINER;

    public static final String _62_MSG = "context '{0}' is acquired for binding";

    public static int _63;

    /**
     * The only WARNING in this catalog. It sits above INFO, so the default configuration publishes
     * it.
     */
    public static final Level _63_LEVEL = Level.WARNING;

    public static final String _63_MSG = "JNSContext.close() was called in a different thread than one it was created in";

    public static int _64;

    /**
     * CONFIG ranks between INFO and FINE, so this lookup trace needs a lower threshold than the
     * default before it shows.
     */
    public static final Level _64_LEVEL = Level.CONFIG;

    public static final String _64_MSG = "lookup {0} from {1} ";

    public static int _65;

    public static final Level _65_LEVEL = Level.FINE;

    /**
     * _65, _66 and _67 describe the failover path at FINE: all servers look failed, a failed node
     * {0} is still unreachable, then failover proceeds.
     */
    public static final String _65_MSG = "all JNDI servers seem to be failed, try to check fail nodes";

    public static int _66;

    public static final Level _66_LEVEL = Level.FINE;

    public static final String _66_MSG = "the failed node {0} cannot be connected";

    public static int _67;

    public static final Level _67_LEVEL = Level.FINE;

    public static final String _67_MSG = "do failover";

    public static int _68;

    public static final Level _68_LEVEL = Level.FINEST;

    /**
     * _69 reports the same kind of event with "rootCause" appended, at FINER. FINER ranks above
     * FINEST, so _69 can be published where _68 is filtered out.
     */
    public static final String _68_MSG = "exception occurred for JEUSClusterContext";

    public static int _69;

    public static final Level _69_LEVEL = Level.FINER;

    public static final String _69_MSG = "exception occurred for JEUSClusterContext, rootCause";

    public static int _70;

    public static final Level _70_LEVEL = Level.FINER;

    /**
     * The text says the NameAlreadyBoundException is skipped, and FINER keeps this entry below
     * default visibility.
     */
    public static final String _70_MSG = "NameAlreadyBoundException occurred during binding context, just skip";

    /**
     * Starts the class and method name table: _1000 names a class and _1000_NN names its methods.
     * All entries are compile-time constants that javac copies into every class that reads them.
     */
    public static final String _1000 = "JEUSClusterContext";

    /**
     * "<init>" is the JVM's internal name for a constructor, so this entry stands for the class's
     * constructor.
     */
    public static final String _1000_01 = "<init>";

    public static final String _1000_02 = "list";

    public static final String _1000_03 = "search";

    public static final String _1000_04 = "lookup";

    public static final String _1000_05 = "close";

    public static final String _1000_06 = "rename";

    public static final String _1000_07 = "getAttributes";

    public static final String _1000_08 = "getRandomContext";

    public static final String _1000_09 = "bind";

    public static final String _1000_10 = "rebind";

    public static final String _1000_11 = "unbind";

    public static final String _1000_12 = "listBindings";

    public static final String _1000_13 = "destroySubcontext";

    public static final String _1000_14 = "createSubcontext";

    public static final String _1000_15 = "lookupLink";

    public static final String _1000_16 = "getNameParser";

    public static final String _1000_17 = "composeName";

    public static final String _1000_18 = "addToEnvironment";

    public static final String _1000_19 = "removeFromEnvironment";

    public static final String _1000_20 = "getEnvironment";

    public static final String _1000_21 = "getNameInNamespace";

    public static final String _1000_22 = "modifyAttributes";

    public static final String _1000_23 = "getSchema";

    public static final String _1000_24 = "getSchemaClassDefinition";

    public static final String _1000_25 = "addNamingListener";

    public static final String _1000_26 = "removeNamingListener";

    public static final String _1000_27 = "targetMustExist";

    public static final String _1000_28 = "getReference";

    /**
     * Each class prefix only has the method entries listed under it; JEUSContext has three.
     */
    public static final String _1050 = "JEUSContext";

    public static final String _1050_01 = "<init>";

    public static final String _1050_02 = "getReference";

    public static final String _1050_03 = "makeContext";

    public static final String _1100 = "JEUSContextFactory";

    public static final String _1100_01 = "<init>";

    public static final String _1100_02 = "makeContext";

    public static final String _1100_03 = "getObjectInstance";

    public static final String _1100_04 = "getInitialContext";

    public static final String _1100_05 = "makeClusterContext";

    public static final String _1100_06 = "getInternalInitialContext";

    public static final String _1150 = "JNSConstants";

    public static final String _1150_01 = "<init>";

    /**
     * JNSContext has thirty entries, more than JEUSClusterContext's twenty-eight, including
     * getJNSLocal, makeContext and localDestroySubcontext.
     */
    public static final String _1200 = "JNSContext";

    public static final String _1200_01 = "<init>";

    public static final String _1200_02 = "list";

    public static final String _1200_03 = "search";

    public static final String _1200_04 = "lookup";

    public static final String _1200_05 = "close";

    public static final String _1200_06 = "rename";

    public static final String _1200_07 = "getAttributes";

    public static final String _1200_08 = "bind";

    public static final String _1200_09 = "rebind";

    public static final String _1200_10 = "unbind";

    public static final String _1200_11 = "listBindings";

    public static final String _1200_12 = "destroySubcontext";

    public static final String _1200_13 = "createSubcontext";

    public static final String _1200_14 = "lookupLink";

    public static final String _1200_15 = "getNameParser";

    public static final String _1200_16 = "composeName";

    public static final String _1200_17 = "addToEnvironment";

    public static final String _1200_18 = "removeFromEnvironment";

    public static final String _1200_19 = "getEnvironment";

    public static final String _1200_20 = "getNameInNamespace";

    public static final String _1200_21 = "modifyAttributes";

    public static final String _1200_22 = "getSchema";

    public static final String _1200_23 = "getSchemaClassDefinition";

    public static final String _1200_24 = "addNamingListener";

    public static final String _1200_25 = "removeNamingListener";

    public static final String _1200_26 = "targetMustExist";

    public static final String _1200_27 = "getReference";

    public static final String _1200_28 = "getJNSLocal";

    public static final String _1200_29 = "makeContext";

    public static final String _1200_30 = "localDestroySubcontext";

    public static final String _1250 = "JNSContextFactory";

    public static final String _1250_01 = "<init>";

    public static final String _1250_02 = "makeContext";

    public static final String _1250_03 = "getObjectInstance";

    public static final String _1250_04 = "getInitialContext";

    public static final String _1300 = "JNSInitialContextFactoryBuilder";

    public static final String _1300_01 = "<init>";

    public static final String _1300_02 = "createInitialContextFactory";

    /**
     * Version lists only its constructor.
     */
    public static final String _1350 = "Version";

    public static final String _1350_01 = "<init>";

    // runs after the level fields above are assigned
    static
    {
        // Reading a String constant such as _1_MSG does not trigger this call, because javac
        // copies the value into the reader. Reading an int id or a Level field does trigger it,
        // since neither is a compile-time constant.
        ErrorMsgManager.init(JeusMessage_JNDI.class);
    }

}
