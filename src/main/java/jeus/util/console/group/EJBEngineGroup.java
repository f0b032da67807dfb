package jeus.util.console.group;

import jeus.util.console.Group;

/**
 * The commands of the EJB engines: module information, bean lists, compiling.
 */
public class EJBEngineGroup extends Group {
    public EJBEngineGroup() {
        super("EJB Engine Commands");
    }
}
