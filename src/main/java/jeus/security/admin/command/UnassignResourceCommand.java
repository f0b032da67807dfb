package jeus.security.admin.command;

/**
 * unassignresource [-domain domain] [-context context_id] role resource [actions]
 */
public class UnassignResourceCommand extends ResourceCommand {
    public UnassignResourceCommand() {
        super("unassignresource", "take a resource permission from a role", "unassign");
    }
}
