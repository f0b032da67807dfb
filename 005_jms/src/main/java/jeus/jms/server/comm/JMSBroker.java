package jeus.jms.server.comm;

import jeus.jms.common.util.SerialExecutor;
import jeus.jms.server.manager.ThreadPoolManager;
import jeus.util.concurrent50.concurrent.Executor;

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
     * Made on first use, once ThreadPoolManager has its pool, and made again when the engine
     * started again with a new pool.
     */
    public synchronized SerialExecutor getSerialExecutor() {
        Executor pool = ThreadPoolManager.getThreadPool();
        if (serialExecutor == null || serialExecutor.getPooledExecutor() != pool)
            serialExecutor = new SerialExecutor(pool);
        return serialExecutor;
    }
}
