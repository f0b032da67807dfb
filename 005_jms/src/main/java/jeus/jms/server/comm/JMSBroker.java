package jeus.jms.server.comm;

import jeus.jms.common.util.SerialExecutor;
import jeus.jms.server.manager.ThreadPoolManager;

/**
 * The broker this process runs. Work of the broker as a whole (not of one destination or link)
 * runs through its serial executor, on the engine's thread pool.
 */
public class JMSBroker {
    private static final JMSBroker localBroker = new JMSBroker();

    private SerialExecutor serialExecutor;

    public static JMSBroker getLocalBroker() {
        return localBroker;
    }

    /**
     * Made on first use, once ThreadPoolManager has its pool.
     */
    public synchronized SerialExecutor getSerialExecutor() {
        if (serialExecutor == null)
            serialExecutor = new SerialExecutor(ThreadPoolManager.getThreadPool());
        return serialExecutor;
    }
}
