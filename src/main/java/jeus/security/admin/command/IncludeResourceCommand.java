package jeus.security.admin.command;

/**
 * includeresource [-domain domain] [-context context_id] resource [actions]
 */
public class IncludeResourceCommand extends ResourceCommand {
    public IncludeResourceCommand() {
        super("includeresource", "include an excluded resource permission again", "include");
    }
}
