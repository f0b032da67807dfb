package jeus.deploy.status;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.deploy.shared.CommandType;
import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.exceptions.OperationUnsupportedException;
import javax.enterprise.deploy.spi.status.ClientConfiguration;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressEvent;
import javax.enterprise.deploy.spi.status.ProgressListener;
import javax.enterprise.deploy.spi.status.ProgressObject;

/**
 * The progress of one deployment command over its targets: the modules it made so far, its last
 * status and the listeners to tell. A progress object made from another (a step of a deploy,
 * e.g. its distribute) also tells everything to that one.
 */
public class JeusProgressObject implements ProgressObject {
    /**
     * The deploy command: distribute, then start.
     */
    public static final CommandType DEPLOY = new DeployCommandType();

    private final CommandType commandType;
    private final int targetNumber;
    private final JeusProgressObject parent;
    private final List listeners = new ArrayList();
    private final List resultModuleIDs = new ArrayList();
    private DeploymentStatus status;

    public JeusProgressObject(CommandType commandType, int targetNumber) {
        this(commandType, targetNumber, null);
    }

    /**
     * @param command the command's name: "deploy", "distribute", "start", "stop", "undeploy"
     */
    public JeusProgressObject(String command, int targetNumber) {
        this(toCommandType(command), targetNumber, null);
    }

    /**
     * A step of the parent's command, over the same number of targets.
     */
    public JeusProgressObject(JeusProgressObject parent) {
        this(parent.commandType, parent.targetNumber, parent);
    }

    public JeusProgressObject() {
        this(CommandType.DISTRIBUTE, 0, null);
    }

    private JeusProgressObject(CommandType commandType, int targetNumber, JeusProgressObject parent) {
        this.commandType = commandType;
        this.targetNumber = targetNumber;
        this.parent = parent;
        this.status = new DeploymentStatusImpl(StateType.RUNNING, commandType, commandType + " started");
    }

    static CommandType toCommandType(String command) {
        if ("deploy".equalsIgnoreCase(command))
            return DEPLOY;
        String[] names = {"distribute", "start", "stop", "undeploy", "redeploy"};
        CommandType[] types = {CommandType.DISTRIBUTE, CommandType.START, CommandType.STOP,
                CommandType.UNDEPLOY, CommandType.REDEPLOY};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(command))
                return types[i];
        }
        throw new IllegalArgumentException("unknown deployment command " + command);
    }

    public CommandType getCommandType() {
        return commandType;
    }

    /**
     * How many targets the command runs on.
     */
    public int getTargetNumber() {
        return targetNumber;
    }

    public synchronized DeploymentStatus getDeploymentStatus() {
        return status;
    }

    /**
     * The modules the command made or acted on successfully; empty when none.
     */
    public synchronized TargetModuleID[] getResultTargetModuleIDs() {
        return (TargetModuleID[]) resultModuleIDs.toArray(new TargetModuleID[resultModuleIDs.size()]);
    }

    public synchronized void setResultTargetModuleIDs(List moduleIDs) {
        resultModuleIDs.clear();
        resultModuleIDs.addAll(moduleIDs);
    }

    public synchronized void addResultTargetModuleID(TargetModuleID moduleID) {
        resultModuleIDs.add(moduleID);
    }

    /**
     * Takes the event's status as the current one and tells the listeners (and the parent).
     */
    public void fireProgressEvent(ProgressEvent event) {
        ProgressListener[] toTell;
        synchronized (this) {
            status = event.getDeploymentStatus();
            toTell = (ProgressListener[]) listeners.toArray(new ProgressListener[listeners.size()]);
        }
        for (int i = 0; i < toTell.length; i++)
            toTell[i].handleProgressEvent(event);
        if (parent != null)
            parent.fireProgressEvent(event);
    }

    public ClientConfiguration getClientConfiguration(TargetModuleID targetModuleID) {
        return null;
    }

    public boolean isCancelSupported() {
        return false;
    }

    public void cancel() throws OperationUnsupportedException {
        throw new OperationUnsupportedException("cancel is not supported");
    }

    public boolean isStopSupported() {
        return false;
    }

    public void stop() throws OperationUnsupportedException {
        throw new OperationUnsupportedException("stop is not supported");
    }

    /**
     * A listener added after the command ended is told its last status at once, since the
     * command runs on its own thread and may end before the caller gets to listen.
     */
    public void addProgressListener(ProgressListener listener) {
        DeploymentStatus last;
        synchronized (this) {
            listeners.add(listener);
            last = status;
        }
        if (last.isCompleted() || last.isFailed())
            listener.handleProgressEvent(new ProgressEvent(this, null, last));
    }

    public synchronized void removeProgressListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    private static class DeployCommandType extends CommandType {
        DeployCommandType() {
            super(5);
        }

        protected String[] getStringTable() {
            return new String[]{"distribute", "start", "stop", "undeploy", "redeploy", "deploy"};
        }

        protected CommandType[] getEnumValueTable() {
            return new CommandType[]{CommandType.DISTRIBUTE, CommandType.START, CommandType.STOP,
                    CommandType.UNDEPLOY, CommandType.REDEPLOY, DEPLOY};
        }
    }
}
