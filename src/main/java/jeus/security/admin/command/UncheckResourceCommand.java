package jeus.security.admin.command;

/**
 * uncheckresource [-domain domain] [-context context_id] resource [actions]
 */
public class UncheckResourceCommand extends ResourceCommand {
    public UncheckResourceCommand() {
        super("uncheckresource", "uncheck a resource permission (everyone has it)", "uncheck");
    }
}
