package jeus.util.console.command;

import java.io.PrintStream;

import jeus.management.j2ee.JVMMBean;
import jeus.util.console.ArgumentedOption;

/**
 * gc [-con container_name]: runs the garbage collector of the node manager's or the container's
 * JVM and shows the heap used before and after.
 */
public class GCCommand extends JeusMBeanCommand {
    private final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container to collect garbage in", "the node manager");

    public GCCommand() {
        super("gc", "run the garbage collector of the node manager or a container");
        registerArgument(conOption);
    }

    public void run(PrintStream out) throws Exception {
        JVMMBean jvm = getJVM(conOption.getValue());
        long before = jvm.getheapUsed();
        jvm.collectGarbage();
        out.println((conOption.isSet() ? conOption.getValue() : nodeName) + " gc done : heap used " + before / 1024 + "K -> "
                + jvm.getheapUsed() / 1024 + "K");
    }
}
