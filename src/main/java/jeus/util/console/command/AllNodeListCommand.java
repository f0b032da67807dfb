/*
 * Prints, on one line, the node list that the manager MBean returns, in that list's own string
 * form.
 */
package jeus.util.console.command;

import java.io.PrintStream;

/**
 * allnodelist: every node JEUSMain.xml names.
 */
public class AllNodeListCommand extends JeusMBeanCommand {
    public AllNodeListCommand() {
        super("allnodelist", "get all node names described in the JeusMain.xml");
    }

    public void run(PrintStream out) throws Exception {
        out.println("all nodes : " + getJeusManagerMoMBean().getAllNodeList());
    }
}
