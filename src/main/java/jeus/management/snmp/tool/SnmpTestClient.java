/*
 * Command-line tool that sends an SNMP GET or GETNEXT request to an agent and prints the reply's
 * PDU type, error status, error index and name/value pairs. main parses options of the form
 * -x<value> into static fields, prints the effective settings, then calls the secure or the plain
 * request method depending on the -s option. Each request method rebuilds the shared message and
 * PDU on every call. With -oall they walk the tree by GETNEXT, sending again from the last
 * returned OID until a reply ends on the same OID as the previous one.
 */
package jeus.management.snmp.tool;

import java.io.IOException;

import jeus.management.snmp.core.AsnNameValuePair;
import jeus.management.snmp.core.AsnNull;
import jeus.management.snmp.core.SnmpClient;
import jeus.management.snmp.core.SnmpGetSetPdu;
import jeus.management.snmp.core.SnmpMessage;

public class SnmpTestClient {

    /**
     * Request type selectors; printInfo prints them by name and the request methods map them to
     * PDU type bytes.
     */
    static final private int SNMP_GET_TYPE = 1;
    static final private int SNMP_GETNEXT_TYPE = 2;

    /**
     * Defaults that processArgs overwrites in place, so if an option is given twice, the later one
     * wins.
     */
    private static int defaultPort = 161;
    private static String defaultIP = "127.0.0.1";
    private static String defaultOid = "1.3.6.1.4.1.14586.100.2.1";
    private static int defaultSnmpType = SNMP_GETNEXT_TYPE;
    private static boolean defaultIsSecurity = false;
    private static int defaultSnmpVersion = 1;
    private static String defaultUser = "";
    private static String defaultPassword = "";

    /**
     * Set by main when the oid option is "all"; it switches both request methods into walk mode.
     */
    private static boolean isAll = false;
    /**
     * Last OID reached in walk mode, compared with each reply's final name to detect that GETNEXT
     * has stopped advancing.
     */
    private static String beforeOid = "";

    /**
     * Both are replaced on every request, and the reply is read back from the same message after
     * sendSnmpMessage returns.
     */
    private static SnmpMessage snmpMessage;
    private static SnmpGetSetPdu getSetPdu;
    private static SnmpClient client = new SnmpClient();

    /**
     * Sends one request with the version 3 message fields, optionally with user name and password
     * authentication. The message is built first, but any version other than 3 prints usage and
     * sends nothing, so -strue also needs -v3.
     */
    static void testGetWithSecutiry(String oid, boolean security) throws IOException {
        snmpMessage = new SnmpMessage();
        getSetPdu = new SnmpGetSetPdu();

        // -96 is a GET request PDU, -95 a GETNEXT request PDU
        switch (defaultSnmpType) {
            case SNMP_GET_TYPE:
                getSetPdu.setMsgType((byte) -96);
                break;
            case SNMP_GETNEXT_TYPE:
                getSetPdu.setMsgType((byte) -95);
                break;
            default:
                getSetPdu.setMsgType((byte) -95);
        }
        getSetPdu.setReqId(1L);

        snmpMessage.setPdu(getSetPdu);

        if (defaultSnmpVersion != 3) {
            usage();
            return;
        }

        snmpMessage.setSnmpVersion(defaultSnmpVersion);
        snmpMessage.setAuthMode(security);
        if (security) {
            snmpMessage.setAuthAlgorithm(1);
            // getBytes() converts the user name and password with the platform default charset.
            snmpMessage.setUserName(defaultUser.getBytes());
            snmpMessage.setAuthPassword(defaultPassword.getBytes());
        }
        snmpMessage.setContextEngineID("test engine");
        snmpMessage.setContextName("test name");
        // A single binding with an ASN.1 NULL value, since a read request carries no value for the
        // OID.
        getSetPdu.addNameValuePair(new AsnNameValuePair(oid, new AsnNull()));

        System.out.println("Sending ... ");
        client.sendSnmpMessage(defaultIP, defaultPort, snmpMessage);

        // Display the reply Pdu sent from the agent.
        System.out.println("Reply : ");
        SnmpGetSetPdu reply = (SnmpGetSetPdu) snmpMessage.getPdu();
        System.out.println(" PDU type : " + reply.getMsgTypeName());
        System.out.println(" error status : " + reply.getErrorStatus());
        System.out.println(" error index  : " + reply.getErrorIndex());
        // Outside walk mode the reply is printed once and the method returns.
        if (isAll == false) {
            for (int i = 0; i < reply.getValueSize(); i++)
                System.out.println(reply.getNameValuePair(i).toString());
        } else {
            // After the loop, lastIndex is the index of the final pair, or -1 for an empty reply,
            // which ends the walk.
            int lastIndex = -1;
            for (int i = 0; i < reply.getValueSize(); i++) {
                lastIndex = i;
                System.out.println(reply.getNameValuePair(i).toString());
            }
            if (lastIndex == -1)
                return;
            // Example: if the previous step ended on OID X and this reply also ends on X, the walk
            // stops; otherwise X is stored and requested next.
            if (beforeOid.equals(reply.getNameValuePair(lastIndex).getName().toString()))
                return;
            beforeOid = reply.getNameValuePair(lastIndex).getName().toString();
            // Each step recurses, so the call stack grows by one frame per reply. The call always
            // passes true, which matches the only ways this method is reached: from main with
            // security enabled or from itself.
            testGetWithSecutiry(reply.getNameValuePair(lastIndex).getName().toString(), true);
        }
    }

    /**
     * Sends one request without authentication, with request id 2. If security is enabled or the
     * version is 3, it prints usage and sends nothing.
     */
    static void testGetWithoutSecutiry(String oid) throws IOException {

        snmpMessage = new SnmpMessage();
        getSetPdu = new SnmpGetSetPdu();

        // -96 is a GET request PDU, -95 a GETNEXT request PDU
        switch (defaultSnmpType) {
            case SNMP_GET_TYPE:
                getSetPdu.setMsgType((byte) -96);
                break;
            case SNMP_GETNEXT_TYPE:
                getSetPdu.setMsgType((byte) -95);
                break;
            default:
                getSetPdu.setMsgType((byte) -95);
        }

        getSetPdu.setReqId(2L);

        snmpMessage.setPdu(getSetPdu);
        if (defaultIsSecurity || defaultSnmpVersion == 3) {
            usage();
            return;
        }

        snmpMessage.setSnmpVersion(defaultSnmpVersion);
        snmpMessage.setContextEngineID("test engine");
        snmpMessage.setContextName("test name");
        getSetPdu.addNameValuePair(new AsnNameValuePair(oid, new AsnNull()));

        System.out.println("Sending ... ");
        client.sendSnmpMessage(defaultIP, defaultPort, snmpMessage);

        // Display the reply Pdu sent from the agent.
        System.out.println("Reply : ");
        SnmpGetSetPdu reply = (SnmpGetSetPdu) snmpMessage.getPdu();
        System.out.println(" PDU type : " + reply.getMsgTypeName());
        System.out.println(" error status : " + reply.getErrorStatus());
        System.out.println(" error index  : " + reply.getErrorIndex());
        if (isAll == false) {
            for (int i = 0; i < reply.getValueSize(); i++)
                System.out.println(reply.getNameValuePair(i).toString());
        } else {
            int lastIndex = -1;
            for (int i = 0; i < reply.getValueSize(); i++) {
                lastIndex = i;
                System.out.println(reply.getNameValuePair(i).toString());
            }
            if (lastIndex == -1)
                return;
            if (beforeOid.equals(reply.getNameValuePair(lastIndex).getName().toString()))
                return;
            beforeOid = reply.getNameValuePair(lastIndex).getName().toString();
            // Same walk as in the secure variant, continuing without authentication.
            testGetWithoutSecutiry(reply.getNameValuePair(lastIndex).getName().toString());
        }
    }

    static void testStopSnmpAgent() {
    }

    /**
     * Runs the test client with the given options.
     */
    public static void main(String[] args) {
        if (processArgs(args) == false) {
            usage();
            return;
        }
        // "all" is matched in any case and overrides both the OID and any -m choice, because a
        // walk needs GETNEXT to advance.
        if (defaultOid.toLowerCase().equals("all")) {
            isAll = true;
            defaultOid = "1.3.6.1.4.1.14586.100.2.1";
            defaultSnmpType = SNMP_GETNEXT_TYPE;
        }
        printInfo();
        try {
            // The secure path is taken only when -s was true; the version checks inside each
            // method then decide whether anything is sent.
            if (defaultIsSecurity)
                testGetWithSecutiry(defaultOid, true);
            else
                testGetWithoutSecutiry(defaultOid);
        } catch (Exception ex) {
            System.out.println("ex *** : " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Matches option prefixes in any case; each value follows its letter with no space. Returns
     * false for null, for any argument shorter than 3 characters, for an unknown prefix, or for a
     * port or version that fails to parse. For example "-help" matches no prefix, so main prints
     * usage. Fields set by earlier arguments keep their new values even when a later argument
     * fails.
     */
    public static boolean processArgs(String[] args) {
        if (args == null)
            return false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].length() < 3)
                return false;
            try {
                if (args[i].toLowerCase().startsWith("-a"))
                    defaultIP = args[i].substring(2);
                else if (args[i].toLowerCase().startsWith("-p"))
                    defaultPort = Integer.parseInt(args[i].substring(2));
                else if (args[i].toLowerCase().startsWith("-o"))
                    defaultOid = args[i].substring(2);
                else if (args[i].toLowerCase().startsWith("-m")) {
                    // Unknown -m values fall back to GETNEXT instead of failing.
                    String type = args[i].substring(2).toLowerCase();
                    if (type.equals("get"))
                        defaultSnmpType = SNMP_GET_TYPE;
                    else if (type.equals("getnext"))
                        defaultSnmpType = SNMP_GETNEXT_TYPE;
                    else
                        defaultSnmpType = SNMP_GETNEXT_TYPE;
                } else if (args[i].toLowerCase().startsWith("-v"))
                    defaultSnmpVersion = Integer.parseInt(args[i].substring(2));
                else if (args[i].toLowerCase().startsWith("-s")) {
                    // Only "true", in any case, enables security; any other value disables it.
                    if (args[i].substring(2).toLowerCase().equals("true"))
                        defaultIsSecurity = true;
                    else
                        defaultIsSecurity = false;
                } else if (args[i].toLowerCase().startsWith("-u"))
                    defaultUser = args[i].substring(2);
                else if (args[i].toLowerCase().startsWith("-w"))
                    defaultPassword = args[i].substring(2);
                else
                    return false;
            } catch (Exception e) {
                // A NumberFormatException from -p or -v ends up here and rejects the whole
                // argument list.
                return false;
            }
        }
        return true;
    }

    /**
     * Printed both for rejected arguments and when a request method refuses the chosen version and
     * security combination.
     */
    public static void usage() {
        System.out.println("SnmpTestClient <option>");
        System.out.println("<option> information :");
        System.out.println("\t-a: snmp agent ip address , default is 127.0.0.1");
        System.out.println("\t-p: snmp agent port number, default is 161");
        System.out.println("\t-o: oid, all or a specific oid, default is 1.3.6.1.4.1.14586.100.2.1");
        System.out.println("\t-m: request message type, default is getnext. [ get | getnext ] is available");
        System.out.println("\t-v: snmp version, default is 1. [ 1 | 2 | 3 ] is available");
        System.out.println("\t-s: snmp security enable, default is false. [ true | false ] is available");
        System.out.println("\t-u: username if you use a  snmp client with security");
        System.out.println("\t-w: password if you use a  snmp client with security");
        System.out.println("\t-help: you need help informations");
        System.out.println("ex1) SnmpTestClient -a127.0.0.1 -p161 -o1.3.6.1.4.1.14586.100.2.1 -mgetnext");
        System.out.println("ex2) SnmpTestClient -a127.0.0.1 -p161 -oall");
        System.out.println("ex3) SnmpTestClient -help");
    }

    /**
     * Echoes the effective settings after parsing and the "all" override. The password is shown
     * only as a fixed mask, and the type line is omitted for a selector outside the two known
     * ones.
     */
    public static void printInfo() {
        System.out.println("** Information **");
        System.out.println("[ip address] : " + defaultIP);
        System.out.println("[port] : " + defaultPort);
        System.out.println("[oid] : " + defaultOid);
        switch (defaultSnmpType) {
            case SNMP_GET_TYPE:
                System.out.println("[type] : GET");
                break;
            case SNMP_GETNEXT_TYPE:
                System.out.println("[type] : GETNEXT");
                break;
            default:
        }
        System.out.println("[version] : " + defaultSnmpVersion);
        System.out.println("[security] : " + defaultIsSecurity);
        if (defaultIsSecurity == true) {
            System.out.println("[username] : " + defaultUser);
            System.out.println("[password] : ********");
        }
    }
}
