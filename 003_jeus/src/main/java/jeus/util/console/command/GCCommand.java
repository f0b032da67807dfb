package jeus.util.console.command;

import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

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
        MBeanServerConnection server = getMBeanServer(conOption.getValue());
        ObjectName memory = new ObjectName(ManagementFactory.MEMORY_MXBEAN_NAME);
        long before = used(server, memory);
        server.invoke(memory, "gc", null, null);
        out.println((conOption.isSet() ? conOption.getValue() : nodeName) + " gc done : heap used " + before / 1024 + "K -> "
                + used(server, memory) / 1024 + "K");
    }

    private static long used(MBeanServerConnection server, ObjectName memory) throws Exception {
        return MemoryUsage.from((CompositeData) server.getAttribute(memory, "HeapMemoryUsage")).getUsed();
    }
}
