package jeus.security.admin.command;

import java.io.PrintStream;


/**
 * savesubject [-domain domain]: writes the domain's users to its repository's store (its accounts.xml).
 */
public class SaveSubjectCommand extends SecurityCommand {

    public SaveSubjectCommand() {
        super("savesubject", "write the users to the domain's store");
    }

    protected void execute(PrintStream out) throws Exception {
        security().saveSubject(domain());
        out.println("users of domain " + domain() + " saved");
    }
}
