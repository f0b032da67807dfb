package jeus.util.console.command;

/**
 * deploy: distributes the application to its targets (see distribute) and starts it there.
 */
public class DeployCommand extends DistributeCommand {
    public DeployCommand() {
        super("deploy", "deploy J2EE module");
    }
}
