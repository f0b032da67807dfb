package jeus.util.console.group;

import jeus.util.console.Group;

/**
 * The commands of the transaction managers of the containers: open transactions, recovery.
 */
public class TMGroup extends Group {
    public TMGroup() {
        super("Transaction Manager Commands");
    }
}
