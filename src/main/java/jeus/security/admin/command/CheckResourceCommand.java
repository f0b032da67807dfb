package jeus.security.admin.command;

/**
 * checkresource [-domain domain] [-context context_id] resource [actions]
 */
public class CheckResourceCommand extends ResourceCommand {
    public CheckResourceCommand() {
        super("checkresource", "check an unchecked resource permission again", "check");
    }
}
