/*
 * Runs the pool of TCP request-processor threads for one listener. It loads and initializes a
 * dispatcher configuration class, starts the minimum number of workers, and grows, shrinks and
 * rebuilds the pool. Workers live in threadPool; running workers that are taken out move to
 * blockedThreadPool, which later passes recheck until they stop reporting a blocked state. Each
 * pool method except deleteAllThreads is synchronized and returns early once isDestroyed is set.
 * getInstance hands every new worker the dispatcherConfig that createPool loads, so workers made
 * before createPool get null.
 */
package jeus.servlet.engine;

import jeus.servlet.common.WebContainerManager;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.tcp.TCPDispatcherConfig;
import jeus.servlet.util.StandardQueue;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusRootClassLoader;

import static jeus.util.message.JeusMessage_WebContainer2.*;

/**
 * The connection queue, pool id and dispatcher class come from the listener descriptor, while
 * thread limits come from the inherited tpoolDesc.
 */
public class TCPThreadPoolManager extends ThreadPoolManager {

    /**
     * Fully qualified name of the TCPDispatcherConfig implementation; while it is null, createPool
     * fails and checkThreadPool does nothing.
     */
    private String dispatcherConfigClass;

    /**
     * Built from dispatcherConfigClass in createPool and shared by every worker that getInstance
     * makes.
     */
    private TCPDispatcherConfig dispatcherConfig = null;


    public TCPThreadPoolManager(ContextGroup ctxgrp, ConnectionDescriptor desc) {
        super(ctxgrp, desc);

        // Both the queue capacity and the wait-queue limit come from the thread pool descriptor.
        connQueue     = new StandardQueue(this, tpoolDesc.getMaxQueue());
        connQueue.setMaxWaitQueueSize(tpoolDesc.getMaxWaitQueue());

        // The listener id is the pool id shown in the pool's log messages.
        threadPoolId = desc.getListenerId();
        // Only the name is stored here; createPool loads the class later, so a bad name surfaces
        // there as a StartingException.
        dispatcherConfigClass = desc.getDispatcherConfigClass();
        
    }


    /**
     * Loads the dispatcher config, then starts minThreadNum workers. A null class name, a load or
     * init failure, or a failure while starting workers each becomes a StartingException.
     */
    @Override
    public synchronized void createPool() throws StartingException {
        if ( isDestroyed ) return;
        
        // one-time job initialization
        // --------------
        if ( dispatcherConfigClass == null ) {
            throw (new StartingException(ErrorMsgManager.getLocalizedString(_3388)));
        }
        try {
            // Loaded through the root class loader and built with its no-argument constructor; a
            // class that does not implement TCPDispatcherConfig fails the cast and is wrapped like
            // any other load error.
            Class klass = JeusRootClassLoader.loader.loadClass(dispatcherConfigClass);
            dispatcherConfig = (TCPDispatcherConfig) klass.newInstance();
            dispatcherConfig.init();
        } catch ( Exception e ) {
            throw (new StartingException(_3059,dispatcherConfigClass,e));
        }

        // create 'minThreadNum' threads
        // --------------
        int minThreadNum = tpoolDesc.getMinThreadNum();

        try {
            // If starting one worker fails, workers already started stay in the pool; the
            // exception is logged and rethrown as a StartingException. With minThreadNum 0 no
            // worker is made.
            for ( int i = 0; i < minThreadNum; i++ ) {
                RequestProcessor worker = getInstance();
                threadPool.addElement(worker);
                worker.start();
            }

            if ( logger.isLoggable(_3250_LEVEL)){
                logger.log(_3250_LEVEL, _3250, threadPoolId);
            }
            
            if ( logger.isLoggable(_3251_LEVEL) ) {
                logger.log(_3251_LEVEL, _3251, new String[] { 
                    String.valueOf(minThreadNum),
                    String.valueOf(tpoolDesc.getMaxThreadNum()),
                    String.valueOf(tpoolDesc.getChangingRate()),
                    String.valueOf(tpoolDesc.getMaxIdleTime())
                });
            }
        } catch ( Exception e ) {
            if ( logger.isLoggable(_3058_LEVEL) ) {
                logger.log(_3058_LEVEL, _3058, e);
            }
            throw (new StartingException(_3058,e));
        }

    }

    /**
     * Grows the pool by at most changingRate workers without passing maxThreadNum, and returns
     * that planned growth. For example max 50, size 45, rate 10 gives diff 5 and five new workers.
     * A pool already at or above max returns the zero or negative diff unchanged.
     */
    @Override
    public synchronized int createThreads() {
        if ( isDestroyed ) return 0;
        
        int diff = tpoolDesc.getMaxThreadNum() - threadPool.size();
        int changingRate = tpoolDesc.getChangingRate();

        if ( diff > 0 ) {
            diff = (diff < changingRate) ? diff : changingRate;
            synchronized ( threadPool ) {
                for ( int i = 0; i < diff; i++ ) {
                    RequestProcessor worker = getInstance();
                    threadPool.addElement(worker);
                    worker.start();
                }
            }
        }
        return diff;
    }

    /**
     * Adds numCount workers, capped at the room left below maxThreadNum: max 20, size 18, numCount
     * 5 makes only 2. A result of zero or less makes none. Unlike the no-argument form, it ignores
     * changingRate and returns nothing.
     */
    public synchronized void createThreads(int numCount) {
        if ( isDestroyed ) return;
        
        int diff = tpoolDesc.getMaxThreadNum() - threadPool.size();
        diff = (numCount < diff ? numCount : diff);

        if ( diff > 0 ) {
            for ( int i = 0; i < diff; i++ ) {
                RequestProcessor worker = getInstance();
                threadPool.addElement(worker);
                worker.start();
            }
        }
    }

    /**
     * Moves every worker to blockedThreadPool and interrupts it, drops the ones that no longer
     * report a blocked state, then refills the pool up to minThreadNum.
     */
    @Override
    public synchronized void deleteAllThreads() {
        int size = threadPool.size();

        // Walking from the end keeps indexes valid while removing, and inserting each worker at 0
        // keeps them in their old order at the front of the blocked list.
        for ( int i = size - 1; i >= 0; i-- ) {
            RequestProcessor worker = (RequestProcessor)threadPool.elementAt(i);
            threadPool.removeElementAt(i);
            worker.blocked = true;
            blockedThreadPool.insertElementAt(worker, 0);
            worker.interrupt();
        }

        int numBlocked = blockedThreadPool.size();

        if ( numBlocked > 0 ) {
            // Scanned backward so that removeElement does not shift entries still to be visited. A
            // non-null state keeps the worker listed and is logged.
            for ( int i = numBlocked-1; i >= 0; i-- ) {
                RequestProcessor worker =
                    (RequestProcessor)blockedThreadPool.elementAt(i);
                String state = worker.checkBlockedThreadState();
                if ( state != null ) {
                    if ( logger.isLoggable(_3314_LEVEL) ) {
                        logger.log(_3314_LEVEL, _3314, new String[] {
                            threadPoolId, String.valueOf(threadPool.size()),
                            String.valueOf(blockedThreadPool.size()),
                            worker.getThreadId(), worker.getRequestURI()});
                    }
                } else {
                    blockedThreadPool.removeElement(worker);
                }
            }
        }

        // Thread Counting
        // --------------
        if ( logger.isLoggable(_3330_LEVEL) ){
            // The last value logged is the pool size from before the reset.
            logger.log(_3330_LEVEL, _3330, new String[] {
                    threadPoolId,
                    String.valueOf(threadPool.size()),
                    String.valueOf(blockedThreadPool.size()),
                    String.valueOf(size)});
        }

        // create min-threads
        // --------------
        createThreads(tpoolDesc.getMinThreadNum());

        // Thread Counting
        // --------------
        if ( logger.isLoggable(_3331_LEVEL) ) {
            // Both the second and the last value logged are the pool size after the refill.
            logger.log(_3331_LEVEL, _3331, new String[] {
                    threadPoolId,
                    String.valueOf(threadPool.size()),
                    String.valueOf(blockedThreadPool.size()),
                    String.valueOf(threadPool.size())});
        }
    }

    /**
     * Periodic upkeep. It retires idle workers above minThreadNum, up to changingRate per pass.
     * With a tsnDesc it also moves long-active workers to blockedThreadPool, rechecks the blocked
     * ones, and may notify or restart the engine. It ends by topping the pool up to minThreadNum.
     */
    @Override
    public synchronized void checkThreadPool() {
        if ( isDestroyed ) return;
        
        // Logs _3388 and skips the whole check, the refill to minThreadNum included.
        if ( dispatcherConfigClass == null ) {
            logger.log(_3388_LEVEL, _3388);
            return;
        }

        int minThreadNum    = tpoolDesc.getMinThreadNum();
        int maxThreadNum    = tpoolDesc.getMaxThreadNum();
        int deleteCount     = tpoolDesc.getChangingRate();
        long maxIdleTime     = tpoolDesc.getMaxIdleTime();
        // Zero when there is no tsnDesc, which also turns off the active-time check below.
        long maxThreadActiveTime = (tsnDesc == null) ?
                0L : tsnDesc.getMaxThreadActiveTime();
        boolean moreIdleCheck = true;

        int size, i;
        int numActiveDeleted = 0;
        int numIdleDeleted = 0;
        int numCreated = 0;
        int numBlocked;

        size  = threadPool.size();
        RequestProcessor worker;

        // A maxIdleTime of zero or less turns off idle retirement.
        if ( maxIdleTime <= 0 ) moreIdleCheck = false;

        // Idle Thread Checking
        // --------------
        if ( tsnDesc == null ) {
            // With no tsnDesc and no idle check, there is nothing to do, so this returns before
            // the refill and the count log.
            if ( ! moreIdleCheck ) return;
            // Walks back from the last worker, so removing at i leaves lower indexes unchanged.
            // The loop stops once the pool is down to minThreadNum or deleteCount reaches zero.
            // For example size 12, min 8, rate 3 removes at most 3 idle workers, leaving 9.
            for ( i = size-1; i >= 0; i-- ) {
                worker = (RequestProcessor)threadPool.elementAt(i);
                if ( moreIdleCheck && threadPool.size() > minThreadNum ) {
                    // A worker whose socket is being reused is skipped, not removed.
                    if ( ! socketReused(worker) ) {
                        long idleTime = worker.checkIdleTime(maxIdleTime);
                        // A positive result counts as over the limit and is logged as the idle
                        // time.
                        if ( idleTime > 0 ) {
                            threadPool.removeElementAt(i);
                            worker.interrupt();
                            numIdleDeleted++;
                            if ( logger.isLoggable(_3333_LEVEL) ) {
                                logger.log(_3333_LEVEL, _3333, new String[] {
                                        threadPoolId,
                                        String.valueOf(threadPool.size()),
                                        String.valueOf(blockedThreadPool.size()),
                                        worker.getThreadId(),
                                        String.valueOf(idleTime)});
                            }
                            if ( --deleteCount == 0 ) {
                                moreIdleCheck = false;
                                break;
                            }
                        }
                    }
                } else { 
                    break;
                } 
            } 

        } else {
            TCPRequestProcessor tworker;
            for ( i = size-1; i >= 0; i-- ) {
                tworker = (TCPRequestProcessor)threadPool.elementAt(i);
                // An active worker is checked against maxThreadActiveTime instead of the idle
                // limit. If it has run too long, it is moved to the blocked list and interrupted.
                // This removal ignores minThreadNum and does not use up deleteCount.
                if ( tworker.active && maxThreadActiveTime > 0 ) {
                    // Check if thread has been active too long
                    // --------------
                    long activeTime = tworker.checkIdleTime(maxThreadActiveTime);
                    if ( activeTime > 0 ) {
                        threadPool.removeElementAt(i);
                        tworker.blocked = true;
                        blockedThreadPool.insertElementAt(tworker, 0);
                        numActiveDeleted++;
                        if ( logger.isLoggable(_3332_LEVEL) ) {
                            logger.log(_3332_LEVEL, _3332, new String[] {
                                threadPoolId,
                                String.valueOf(threadPool.size()),
                                String.valueOf(blockedThreadPool.size()),
                                tworker.getThreadId(),
                                String.valueOf(activeTime),
                                tworker.getRequestURI()});
                        }
                        tworker.interrupt();
                    }
                } else if ( moreIdleCheck && threadPool.size() > minThreadNum ) {
                    // Idle removal in this branch does not break the loop, so active-time checks
                    // still run on the remaining workers after deleteCount reaches zero.
                    if ( ! tworker.isSocketReused() ) {
                        // Check if thread has been idle
                        // --------------
                        long idleTime = tworker.checkIdleTime(maxIdleTime);
                        if ( idleTime > 0 ) {
                            threadPool.removeElementAt(i);
                            tworker.interrupt();
                            numIdleDeleted++;
                            if ( --deleteCount == 0 ){
                                moreIdleCheck = false;
                            }
                            if ( logger.isLoggable(_3333_LEVEL) ) {
                                logger.log(_3333_LEVEL, _3333, new String[] {
                                    threadPoolId,
                                    String.valueOf(threadPool.size()),
                                    String.valueOf(blockedThreadPool.size()),
                                    tworker.getThreadId(),
                                    String.valueOf(idleTime)});
                            }
                        }
                    }
                }
            }

            // msg gathers each still-blocked worker's state, one per line, for the notification
            // and restart texts. blockedThreads counts those workers.
            String msg = "";
            int blockedThreads = 0;

            numBlocked = blockedThreadPool.size();
            if ( numBlocked > 0 ) {
                for ( i = numBlocked-1; i >= 0; i-- ) {
                    worker = (RequestProcessor)blockedThreadPool.elementAt(i);
                    String state = worker.checkBlockedThreadState();
                    if ( state != null ) {
                        msg = msg + state + "\n";
                        blockedThreads++;
                        if ( logger.isLoggable(_3329_LEVEL) ) {
                            logger.log(_3329_LEVEL,_3329,new String[] {
                                threadPoolId, 
                                String.valueOf(threadPool.size()),
                                String.valueOf(blockedThreadPool.size()),
                                worker.getThreadId(), 
                                worker.getRequestURI()});
                        }
                    } else {
                        // A worker that no longer reports a blocked state has its flag cleared and
                        // leaves the blocked list.
                        worker.blocked = false;
                        blockedThreadPool.removeElement(worker);
                    }
                }
            }

            // tsnDesc decides from the blocked count and maxThreadNum whether to notify. The email
            // goes out only when the _3319 level is loggable.
            if ( tsnDesc != null
                    && tsnDesc.needNotify(blockedThreads, maxThreadNum)) {
                WebContainerManager manager = contextGroup.getContainerManager();
                String engineName = manager.ENGINE_NAME;
                if ( logger.isLoggable(_3319_LEVEL) ) {
                    logger.sendEmailNotification(_3319_LEVEL, tsnDesc.getNotifySubject(),
                        ErrorMsgManager.getLocalizedString(_3319,
                                new String[] {engineName,threadPoolId, msg}));
                }
            }

            // The restart message is logged and, at a loggable level, emailed. Then the engine for
            // this context group is restarted while this method still holds the manager's lock.
            if ( tsnDesc != null
                    && tsnDesc.needRestart(blockedThreads, maxThreadNum)) {
                WebContainerManager manager = contextGroup.getContainerManager();
                String engineName = manager.ENGINE_NAME;
                String restartMsg = ErrorMsgManager.getLocalizedString(_3320,
                        new String[] {engineName,threadPoolId, msg});
                logger.log( _3320_LEVEL, restartMsg);
                if ( logger.isLoggable(_3320_LEVEL) ) {
                    logger.sendEmailNotification(_3320_LEVEL, tsnDesc.getRestartSubject(), restartMsg);
                }
                manager.restartEngine(contextGroup.getGroupName());
            }
        }

        // Active-time removals can leave the pool below minThreadNum, and this loop makes up the
        // gap: min 8 and size 6 give two new workers. Blocked workers are not counted.
        size = threadPool.size();
        if ( size < minThreadNum ) {
            int diff = minThreadNum - size;
            for ( i = 0; i < diff; i++ ) {
                worker = getInstance();
                threadPool.addElement(worker);
                worker.start();
                numCreated++;
            }
        }

        // Thread Counting
        // --------------
        if ( logger.isLoggable(_3321_LEVEL) ) {
            logger.log(_3321_LEVEL,_3321, new String[] {
                threadPoolId, String.valueOf(threadPool.size()),
                String.valueOf(blockedThreadPool.size()),
                String.valueOf(numActiveDeleted),
                String.valueOf(numIdleDeleted),
                String.valueOf(numCreated)});
        }
    }

    /**
     * Casts the worker to TCPRequestProcessor, which is what getInstance creates; a worker of any
     * other type fails the cast.
     */
    protected boolean socketReused(RequestProcessor proc) {
         return ((TCPRequestProcessor)proc).isSocketReused();
    }

    public String getDispatcherConfigClass() {
        return dispatcherConfigClass;
    }

    /**
     * The new name is loaded only by a later createPool; the current dispatcherConfig stays as it
     * is.
     */
    public void setDispatcherConfigClass(String dispatcherConfigClass) {
        this.dispatcherConfigClass = dispatcherConfigClass;
    }

    /**
     * Null until createPool succeeds.
     */
    public TCPDispatcherConfig getDispatcherConfig() {
        return dispatcherConfig;
    }

    /**
     * Each new worker gets this manager, the context group and the shared dispatcherConfig.
     */
    protected RequestProcessor getInstance() {
        return new TCPRequestProcessor(this,contextGroup,dispatcherConfig);
    }


}
