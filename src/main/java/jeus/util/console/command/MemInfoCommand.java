/*
 * Reads the heap figures from the JVM MBean of the -con container, or of the node manager when
 * -con is absent. It prints used, committed and max heap, each divided by 1024 and labelled K.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import jeus.management.j2ee.JVMMBean;
import jeus.util.console.ArgumentedOption;

/**
 * meminfo [-con container_name]: the heap of the node manager's or the container's JVM.
 */
public class MemInfoCommand extends JeusMBeanCommand {
    private final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container whose heap to show", "the node manager");

    public MemInfoCommand() {
        super("meminfo", "get the heap memory of the node manager or a container");
        registerArgument(conOption);
    }

    public void run(PrintStream out) throws Exception {
        JVMMBean jvm = getJVM(conOption.getValue());
        // The label falls back to the node name when -con is absent, which matches getJVM's null
        // case of querying the node manager.
        out.println((conOption.isSet() ? conOption.getValue() : nodeName) + " heap : used " + jvm.getheapUsed() / 1024 + "K, committed "
                + jvm.getheapCommitted() / 1024 + "K, max " + jvm.getheapMax() / 1024 + "K");
    }
}
