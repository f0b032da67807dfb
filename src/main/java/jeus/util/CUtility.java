package jeus.util;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;

/**
 * Calls on the operating system: the process id, environment variables, reading a secret from
 * the terminal and thread dumps.
 */
public class CUtility {
    /** the id of this process */
    public static final int thisProcessPID = (int) ProcessHandle.current().pid();

    /** the one reader of System.in, so that what one read buffers is there for the next */
    private static BufferedReader in;

    public static String getenv(String name) {
        return System.getenv(name);
    }

    /**
     * One line typed on the terminal, without echo when there is a terminal (for passwords);
     * null at the end of the input; an unreadable input fails with UncheckedIOException.
     */
    public static byte[] getInputBytes() {
        Console console = System.console();
        if (console != null) {
            char[] chars = console.readPassword();
            return chars == null ? null : new String(chars).getBytes();
        }
        try {
            if (in == null)
                in = new BufferedReader(new InputStreamReader(System.in));
            String line = in.readLine();
            return line == null ? null : line.getBytes();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Writes the stacks of the threads of the process pid: for this process on the standard
     * output, for another one by sending it the quit signal, so that it writes its own.
     */
    public static void dumpThreadStack(int pid) {
        if (pid == thisProcessPID) {
            StringBuffer buf = new StringBuffer("Full thread dump of process ").append(pid)
                    .append(StringUtil.lineSeparator);
            for (Iterator i = Thread.getAllStackTraces().entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                Thread thread = (Thread) entry.getKey();
                buf.append(StringUtil.lineSeparator).append('"').append(thread.getName()).append("\" ")
                        .append(thread.isDaemon() ? "daemon " : "").append("prio=").append(thread.getPriority())
                        .append(' ').append(thread.getState()).append(StringUtil.lineSeparator);
                StackTraceElement[] stack = (StackTraceElement[]) entry.getValue();
                for (int j = 0; j < stack.length; j++)
                    buf.append("\tat ").append(stack[j]).append(StringUtil.lineSeparator);
            }
            System.out.print(buf.toString());
            System.out.flush();
            return;
        }
        if (OS.isWindows())
            return;
        try {
            Runtime.getRuntime().exec(new String[] {"kill", "-QUIT", String.valueOf(pid)}).waitFor();
        } catch (Exception e) {
            // the process is gone or cannot be signalled
        }
    }
}
