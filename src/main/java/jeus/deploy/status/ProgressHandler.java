package jeus.deploy.status;

import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressEvent;
import javax.enterprise.deploy.spi.status.ProgressListener;

/**
 * Waits for a deployment command to end: added as a listener of the command's progress object,
 * it keeps the last status it was told, and join returns once that status is completed or
 * failed.
 */
public class ProgressHandler implements ProgressListener {
    private StateType completionState;

    public synchronized void handleProgressEvent(ProgressEvent event) {
        DeploymentStatus status = event.getDeploymentStatus();
        if (status != null) {
            System.out.println(status.getMessage());
            if (status.isCompleted() || status.isFailed()) {
                completionState = status.getState();
                notifyAll();
            }
        }
    }

    /**
     * Blocks until the command has completed or failed.
     */
    public synchronized void join() throws InterruptedException {
        while (completionState == null) {
            wait();
        }
    }

    /**
     * StateType.COMPLETED or StateType.FAILED once the command ended, RUNNING before.
     */
    public synchronized StateType getCompletionState() {
        return completionState == null ? StateType.RUNNING : completionState;
    }
}
