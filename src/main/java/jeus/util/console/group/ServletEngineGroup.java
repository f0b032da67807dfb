package jeus.util.console.group;

import jeus.util.console.Group;

/**
 * The commands of the web engines: configuration, statistics, suspending and resuming context groups.
 */
public class ServletEngineGroup extends Group {
    public ServletEngineGroup() {
        super("Servlet Engine Commands");
    }
}
