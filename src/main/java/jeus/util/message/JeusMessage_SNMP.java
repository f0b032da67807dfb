/*
 * Lists the SNMP module's log messages in a different layout from the numbered classes: code n has
 * SNMP_n, SNMP_n_LEVEL and SNMP_n_MSG, with all 51 levels declared first and then the int and text
 * pairs. The int fields are non-final and start at 0, while the levels and texts are fixed. The
 * static block at the end hands the class to ErrorMsgManager.init once every field above is set.
 * Texts take positional slots {0}, {1} and {2}.
 */
package jeus.util.message;

import jeus.util.ErrorMsgManager;

/**
 * This class is to manage error, warning, info, and warning message
 * from SNMP module, contains, log_level, log and msg text.
 */
public class JeusMessage_SNMP extends JeusMessage {
    public static final String moduleName = "SNMP";
    /**
     * SNMP_1 to SNMP_7, which cover agent and adaptor start, stop and initialization, are SEVERE;
     * a code's level is found by its number, since it is kept apart from its text.
     */
    public final static java.util.logging.Level SNMP_1_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_2_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_3_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_4_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_5_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_6_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_7_LEVEL = java.util.logging.Level.SEVERE;
    /**
     * SNMP_8 to SNMP_27 are all WARNING; they cover OID and index parsing, listener lookup, and
     * malformed or rejected PDUs.
     */
    public final static java.util.logging.Level SNMP_8_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_9_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_10_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_11_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_12_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_13_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_14_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_15_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_16_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_17_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_18_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_19_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_20_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_21_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_22_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_23_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_24_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_25_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_26_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_27_LEVEL = java.util.logging.Level.WARNING;
    /**
     * SEVERE returns for 28 and 29, then WARNING again for 30 to 32; the levels do not follow the
     * numbering in long runs, so check each line when adding a code.
     */
    public final static java.util.logging.Level SNMP_28_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_29_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_30_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_31_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_32_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_33_LEVEL = java.util.logging.Level.SEVERE;
    /**
     * FINE marks the success and status lines (34, 35, 37, 39 to 42, 45, 49); several pair with a
     * SEVERE failure line: 33 with 34, 36 with 37, and 38 with 39.
     */
    public final static java.util.logging.Level SNMP_34_LEVEL = java.util.logging.Level.FINE;
    public final static java.util.logging.Level SNMP_35_LEVEL = java.util.logging.Level.FINE;
    public final static java.util.logging.Level SNMP_36_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_37_LEVEL = java.util.logging.Level.FINE;
    public final static java.util.logging.Level SNMP_38_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_39_LEVEL = java.util.logging.Level.FINE;
    public final static java.util.logging.Level SNMP_40_LEVEL = java.util.logging.Level.FINE;
    public final static java.util.logging.Level SNMP_41_LEVEL = java.util.logging.Level.FINE;
    public final static java.util.logging.Level SNMP_42_LEVEL = java.util.logging.Level.FINE;
    /**
     * 43 and 44 are the only FINEST levels here, for the getValue and setValue trace texts.
     */
    public final static java.util.logging.Level SNMP_43_LEVEL = java.util.logging.Level.FINEST;
    public final static java.util.logging.Level SNMP_44_LEVEL = java.util.logging.Level.FINEST;
    public final static java.util.logging.Level SNMP_45_LEVEL = java.util.logging.Level.FINE;
    /**
     * 46 has the same WARNING level as 11, its add-listener counterpart.
     */
    public final static java.util.logging.Level SNMP_46_LEVEL = java.util.logging.Level.WARNING;
    public final static java.util.logging.Level SNMP_47_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_48_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_49_LEVEL = java.util.logging.Level.FINE;
    public final static java.util.logging.Level SNMP_50_LEVEL = java.util.logging.Level.SEVERE;
    public final static java.util.logging.Level SNMP_51_LEVEL = java.util.logging.Level.SEVERE;
    /**
     * Like every SNMP_n int below, declared without a value and not final, so it reads 0 until
     * assigned.
     */
    public static int SNMP_1;
    public static final String SNMP_1_MSG = "fail to start snmp agent";
    public static int SNMP_2;
    public static final String SNMP_2_MSG = "fail to stop snmpAdaptor";
    public static int SNMP_3;
    public static final String SNMP_3_MSG = "can't start snmp server";
    public static int SNMP_4;
    /**
     * {0} takes the port; 6 uses the same slot for the stop line.
     */
    public static final String SNMP_4_MSG = "snmp agent is ready on port: {0}";
    public static int SNMP_5;
    public static final String SNMP_5_MSG = "can't stop snmp agent";
    public static int SNMP_6;
    public static final String SNMP_6_MSG = "snmp agent stoped on port: {0}";
    public static int SNMP_7;
    public static final String SNMP_7_MSG = "can't initialize {0}";
    public static int SNMP_8;
    /**
     * Two slots joined by a colon after the AsnOID prefix.
     */
    public static final String SNMP_8_MSG = "AsnOID bad OID {0}:{1}";
    public static int SNMP_9;
    public static final String SNMP_9_MSG = "createStringIndex: invalid character :{0}";
    public static int SNMP_10;
    public static final String SNMP_10_MSG = "extractIndex: invalid code  : ";
    public static int SNMP_11;
    public static final String SNMP_11_MSG = "addEventListener: invalid listener OID";
    public static int SNMP_12;
    public static final String SNMP_12_MSG = "listener next group not found ";
    public static int SNMP_13;
    public static final String SNMP_13_MSG = "next group null";
    public static int SNMP_14;
    public static final String SNMP_14_MSG = "next listener not found";
    public static int SNMP_15;
    public static final String SNMP_15_MSG = "get: instanceID not valid : {0}";
    public static int SNMP_16;
    public static final String SNMP_16_MSG = "bad PDU format, cann't retrieve SNMP version";
    public static int SNMP_17;
    public static final String SNMP_17_MSG = "bad format, cann't retrieve scoped PDU";
    public static int SNMP_18;
    public static final String SNMP_18_MSG = "SNMP version mismatch";
    public static int SNMP_19;
    public static final String SNMP_19_MSG = "SNMPv1,2 don't support security service. Set the version 3!!";
    public static int SNMP_20;
    public static final String SNMP_20_MSG = "authentication failure";
    public static int SNMP_21;
    public static final String SNMP_21_MSG = "bad PDU format, cann't retrieve global header";
    public static int SNMP_22;
    public static final String SNMP_22_MSG = "bad PDU format, cann't retrieve msg ID";
    public static int SNMP_23;
    public static final String SNMP_23_MSG = "bad PDU format, cann't retrieve msg MAX size";
    public static int SNMP_24;
    public static final String SNMP_24_MSG = "bad PDU format, cann't retrieve msg Flag";
    public static int SNMP_25;
    public static final String SNMP_25_MSG = "bad PDU format, cann't retrieve security model";
    public static int SNMP_26;
    public static final String SNMP_26_MSG = "bad PDU format, cann't retrieve security params";
    public static int SNMP_27;
    public static final String SNMP_27_MSG = "MIBGroup invalid OID : {0} {1}";
    public static int SNMP_28;
    public static final String SNMP_28_MSG = "can't add OID";
    public static int SNMP_29;
    public static final String SNMP_29_MSG = "can't get MIB table from SNMP Agent";
    public static int SNMP_30;
    /**
     * {0} goes inside the brackets and {1} before the empty call parentheses, so the line reads as
     * a method call on that bean.
     */
    public static final String SNMP_30_MSG = "can't invoke mbean[{0}].{1}()";
    public static int SNMP_31;
    public static final String SNMP_31_MSG = "size of return PDU is too big!!";
    public static int SNMP_32;
    public static final String SNMP_32_MSG = "can't find the user({0}) in subjects.xml!!";
    public static int SNMP_33;
    public static final String SNMP_33_MSG = "failed to register snmp oids from mib file.";
    public static int SNMP_34;
    public static final String SNMP_34_MSG = "register snmp oids from mib file sucessfully.";
    public static int SNMP_35;
    public static final String SNMP_35_MSG = "unregister snmp oids from mib file sucessfully.";
    public static int SNMP_36;
    /**
     * 36 to 39 and 49 share the {0}({1}) pattern, with the second argument shown in parentheses
     * after the first.
     */
    public static final String SNMP_36_MSG = "failed to add a notification at {0}({1}) mbean server.";
    public static int SNMP_37;
    public static final String SNMP_37_MSG = "add a notification at {0}({1}) mbean server sucessfully.";
    public static int SNMP_38;
    public static final String SNMP_38_MSG = "failed to register snmp oids from {0}({1}) mbean server.";
    public static int SNMP_39;
    public static final String SNMP_39_MSG = "register snmp oids from {0}({1}) mbean server successfully.";
    public static int SNMP_40;
    /**
     * Covers every server at once, while 49 is the per-server form with the {0}({1}) pair.
     */
    public static final String SNMP_40_MSG = "unregister snmp oids from all mbean servers successfully.";
    public static int SNMP_41;
    /**
     * Three slots: {0} in angle brackets as a tag, then the cached and the remote server values in
     * {1} and {2}.
     */
    public static final String SNMP_41_MSG = "<{0}> check remote mbean servers. cached servers = {1} <--> remote servers = {2}.";
    public static int SNMP_42;
    public static final String SNMP_42_MSG = "<{0}> remote mbean server checker is stopped.";
    public static int SNMP_43;
    public static final String SNMP_43_MSG = "[getValue] {0}";
    public static int SNMP_44;
    public static final String SNMP_44_MSG = "[setValue] {0}";
    public static int SNMP_45;
    /**
     * {0} takes the delay and {1} the period; 42 is the matching stop line, tagged in angle
     * brackets like 41.
     */
    public static final String SNMP_45_MSG = "remote mbean server checker is initialized( delay = {0}, period = {1} )";
    public static int SNMP_46;
    public static final String SNMP_46_MSG = "removeEventListener: invalid listener OID";
    public static int SNMP_47;
    public static final String SNMP_47_MSG = "failed to get remote mbean server names";
    public static int SNMP_48;
    public static final String SNMP_48_MSG = "failed to get a remote mbean server({0})";
    public static int SNMP_49;
    public static final String SNMP_49_MSG = "unregister snmp oids from {0}({1}) mbean server successfully.";
    public static int SNMP_50;
    public static final String SNMP_50_MSG = "***** LICENSE NOTICE ***** THIS LICENSE DOES NOT SUPPORT SNMP ADAPTOR";
    public static int SNMP_51;
    /**
     * Same words as 28 but with a bracketed {0} in front, and the same SEVERE level.
     */
    public static final String SNMP_51_MSG = "[{0}] Can't add OID";

    static {
        // Placed last so all 51 level fields and the int and text fields are set before init runs,
        // because Java runs static initializers in textual order.
        ErrorMsgManager.init(JeusMessage_SNMP.class);
    }
}
