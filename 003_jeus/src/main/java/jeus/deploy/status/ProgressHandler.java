package jeus.deploy.status;

import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressEvent;
import javax.enterprise.deploy.spi.status.ProgressListener;

/**
 * Lets a caller wait for a deployment operation to end: listens to the operation's progress
 * object and keeps the state of its first completed, failed or released event.
 */
public class ProgressHandler implements ProgressListener {
    private StateType completionState;

    public synchronized void handleProgressEvent(ProgressEvent event) {
        DeploymentStatus status = event.getDeploymentStatus();
        if (completionState != null || status == null) {
            return;
        }
        StateType state = status.getState();
        if (state == StateType.COMPLETED || state == StateType.FAILED || state == StateType.RELEASED) {
            completionState = state;
            notifyAll();
        }
    }

    /** Waits until the operation has ended. */
    public synchronized void join() throws InterruptedException {
        while (completionState == null) {
            wait();
        }
    }

    /** the state the operation ended in, or null while it runs */
    public synchronized StateType getCompletionState() {
        return completionState;
    }
}
