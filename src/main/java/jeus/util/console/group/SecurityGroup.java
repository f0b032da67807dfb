package jeus.util.console.group;

import jeus.util.console.Group;

/**
 * The commands of the security domains: subjects, groups and policies.
 */
public class SecurityGroup extends Group {
    public SecurityGroup() {
        super("Security Commands");
    }
}
