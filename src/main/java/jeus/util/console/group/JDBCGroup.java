package jeus.util.console.group;

import jeus.util.console.Group;

/**
 * The commands of the JDBC connection pools of the containers: information, enabling, shrinking, reconfiguring.
 */
public class JDBCGroup extends Group {
    public JDBCGroup() {
        super("JDBC Commands");
    }
}
