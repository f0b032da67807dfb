package jeus.util.console.command;

import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;

import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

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
        CompositeData[] threads = (CompositeData[]) getMBeanServer(conOption.getValue()).invoke(
                new ObjectName(ManagementFactory.THREAD_MXBEAN_NAME), "dumpAllThreads", new Object[] {Boolean.FALSE, Boolean.FALSE},
                new String[] {"boolean", "boolean"});
        for (CompositeData data : threads) {
            ThreadInfo thread = ThreadInfo.from(data);
            out.println("\"" + thread.getThreadName() + "\" id=" + thread.getThreadId() + " " + thread.getThreadState());
            for (StackTraceElement e : thread.getStackTrace()) {
                out.println("\tat " + e);
            }
        }
    }
}
