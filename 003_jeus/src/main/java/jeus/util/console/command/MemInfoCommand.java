package jeus.util.console.command;

import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;

import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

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
        CompositeData data = (CompositeData) getMBeanServer(conOption.getValue())
                .getAttribute(new ObjectName(ManagementFactory.MEMORY_MXBEAN_NAME), "HeapMemoryUsage");
        MemoryUsage heap = MemoryUsage.from(data);
        out.println((conOption.isSet() ? conOption.getValue() : nodeName) + " heap : used " + heap.getUsed() / 1024 + "K, committed "
                + heap.getCommitted() / 1024 + "K, max " + heap.getMax() / 1024 + "K");
    }
}
