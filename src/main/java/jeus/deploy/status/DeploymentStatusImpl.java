/*
 * Holds one snapshot of a deployment command for the JSR-88 status interface: state, command and
 * message are fixed at construction, while a failure exception can be attached later and is folded
 * into getMessage and therefore toString.
 */
package jeus.deploy.status;

import java.io.Serializable;

import javax.enterprise.deploy.shared.ActionType;
import javax.enterprise.deploy.shared.CommandType;
import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.status.DeploymentStatus;

/**
 * The state of a deployment command at one moment, with the exception that made it fail.
 */
public class DeploymentStatusImpl implements DeploymentStatus, Serializable {
    private final StateType state;
    private final CommandType command;
    private final String message;
    /**
     * Not final, unlike the other fields, so a failure can be recorded on a status that was
     * already built.
     */
    private Exception failException;

    public DeploymentStatusImpl(StateType state, CommandType command, String message) {
        this.state = state;
        this.command = command;
        this.message = message;
    }

    /**
     * A status of the named command ("deploy", "distribute", "start", ...).
     */
    public DeploymentStatusImpl(StateType state, String command) {
        // Builds the message as the command name, a space, then the state's text; an unknown
        // command name makes toCommandType throw IllegalArgumentException before any field is set.
        this(state, JeusProgressObject.toCommandType(command), command + " " + state);
    }

    public StateType getState() {
        return state;
    }

    public CommandType getCommand() {
        return command;
    }

    public ActionType getAction() {
        return ActionType.EXECUTE;
    }

    public String getMessage() {
        // The exception is appended only when a message exists, so a null message stays null even
        // after a failure is recorded.
        if (failException != null && message != null)
            return message + " : " + failException;
        return message;
    }

    public boolean isCompleted() {
        return StateType.COMPLETED.equals(state);
    }

    public boolean isFailed() {
        return StateType.FAILED.equals(state);
    }

    public boolean isRunning() {
        return StateType.RUNNING.equals(state);
    }

    public void setFailException(Exception failException) {
        this.failException = failException;
    }

    /**
     * What made the command fail, or null.
     */
    public Exception getFailException() {
        return failException;
    }

    public String toString() {
        return getMessage();
    }
}
