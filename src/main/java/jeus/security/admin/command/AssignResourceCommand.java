package jeus.security.admin.command;

/**
 * assignresource [-domain domain] [-context context_id] role resource [actions]
 */
public class AssignResourceCommand extends ResourceCommand {
    public AssignResourceCommand() {
        super("assignresource", "give a role a resource permission", "assign");
    }
}
