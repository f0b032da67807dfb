/*
 * A LogManager whose reset() does nothing, so the real reset happens only through jeusReset(). A
 * shutdown hook registered by each instance calls jeusReset() at JVM exit to close the handlers. A
 * static flag, changed by disableReset and enableReset only while the global LogManager is this
 * class, makes both readConfiguration methods throw SecurityException while it is set. The hook
 * clears that flag before resetting.
 */
package jeus.util.logging;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;

/**
 * LogManager that ignores ordinary reset requests and performs the real
 * reset from its own shutdown hook.
 */
public class JeusLogManager extends LogManager
{
    /**
     * Shared by all instances; read by both readConfiguration methods and changed only through the
     * static toggles.
     */
    private static boolean disableReset = false;

    public JeusLogManager()
    {
        try
        {
            // addShutdownHook throws IllegalStateException once the JVM is already shutting down,
            // and the manager then works without the hook.
            Runtime.getRuntime().addShutdownHook(new Cleaner());
        }
        catch (IllegalStateException ise)
        {
            // ignore
        }
    }

    public void readConfiguration() throws IOException,
        SecurityException
    {
        // Rejects reconfiguration while the flag is set; callers get a SecurityException with no
        // message.
        if (disableReset)
        {
            throw new SecurityException();
        }
        super.readConfiguration();
    }

    public void readConfiguration(InputStream ins) throws IOException,
            SecurityException
    {
        if (disableReset)
        {
            throw new SecurityException();
        }
        super.readConfiguration(ins);
    }

    // resetting is done only through jeusReset()
    public void reset() throws SecurityException
    {
    }

    public void jeusReset()
    {
        super.reset();
    }

    public static void disableReset()
    {
        // When another LogManager class is installed, the flag is left unchanged.
        if (!checkLogManager()) return;

        disableReset = true;
    }

    public static void enableReset()
    {
        if (!checkLogManager()) return;

        disableReset = false;
    }

    private static boolean checkLogManager()
    {
        LogManager	logManager = LogManager.getLogManager();
        if( logManager instanceof JeusLogManager )
            return true;
        return false;
    }

    private class Cleaner extends Thread
    {
        public void run()
        {
            // reset the log manager on shutdown so the handlers get closed

            JeusLogManager.enableReset();
            jeusReset();
        }
    }
}
