package jeus.util.console.command;

import java.io.PrintStream;

import jeus.util.console.ArgumentedOption;

/**
 * dump [-con container_name]: the thread stacks of the node manager's or the container's JVM.
 */
public class DumpCommand extends JeusMBeanCommand {
    private final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container whose threads to dump", "the node manager");

    public DumpCommand() {
        super("dump", "dump the threads of the node manager or a container");
        registerArgument(conOption);
    }

    public void run(PrintStream out) throws Exception {
        out.print(getJVM(conOption.getValue()).dumpThreads());
    }
}
