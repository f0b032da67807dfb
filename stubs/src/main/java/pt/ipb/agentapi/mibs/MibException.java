// Stand-in for pt.ipb.agentapi.mibs.MibException of the outside "agentapi" SNMP MIB library,
// which no registry serves: a MIB file that cannot be parsed.
package pt.ipb.agentapi.mibs;

public class MibException extends Exception {
    public MibException(String message) {
        super(message);
    }
}
