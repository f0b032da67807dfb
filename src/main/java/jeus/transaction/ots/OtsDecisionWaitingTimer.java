/*
 * Schedules a task that, after the delay JeusTMProperties.otsDecisionTO, asks the recovery manager
 * to replay OTS recovery for one resource.
 */
package jeus.transaction.ots;

import jeus.ejb.ejbserver.EJBORBManager;
import jeus.transaction.ots.impl.ResourceImpl;
import jeus.util.ScheduleTask;
import jeus.util.ScheduledExecutor;
import jeus.util.properties.JeusTMProperties;

public class OtsDecisionWaitingTimer {
    private WaitingTimerTask task;

    public void startOtsDecisionWaitingTimer(ResourceImpl rsc) {
        // Overwrites any earlier task reference, so cancel reaches only the most recently started
        // task.
        task = new WaitingTimerTask(rsc);

        ScheduledExecutor.getInstance().schedule(task, JeusTMProperties.otsDecisionTO);
    }

    public void cancelOtsDecisionWaitingTimer() {
        // Throws NullPointerException if no timer was started first.
        task.cancel();
    }

    private class WaitingTimerTask extends ScheduleTask {
        private ResourceImpl waitingResource;

        WaitingTimerTask(ResourceImpl rsc) {
            waitingResource = rsc;
        }

        public void run() {
            try {
                EJBORBManager.getRecoveryManager().replayOtsRecovery(waitingResource);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        }
    }
}
