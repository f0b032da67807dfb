package jeus.security.admin.command;

/**
 * excluderesource [-domain domain] [-context context_id] resource [actions]
 */
public class ExcludeResourceCommand extends ResourceCommand {
    public ExcludeResourceCommand() {
        super("excluderesource", "exclude a resource permission (nobody has it)", "exclude");
    }
}
