// Stand-in for pt.ipb.agentapi.mibs.MibModule of the outside "agentapi" SNMP MIB library, which no
// registry serves: one module ("NAME DEFINITIONS ::= BEGIN ... END") loaded into the OID tree.
package pt.ipb.agentapi.mibs;

public class MibModule {
    final String name;
    final MibNode root;

    MibModule(String name, MibNode root) {
        this.name = name;
        this.root = root;
    }

    /** the root of the OID tree holding this module's nodes */
    public MibNode getRoot() {
        return root;
    }
}
