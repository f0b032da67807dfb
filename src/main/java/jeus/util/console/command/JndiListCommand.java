package jeus.util.console.command;

import java.io.PrintStream;

import jeus.util.JNDIUtil;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;
import jeus.util.console.Option;

/**
 * jndilist [-t target] [-v] [context_name]: the names bound in a context of the naming server of
 * the node (or of the target "host:port"), sorted.
 */
public class JndiListCommand extends JeusMBeanCommand {
    private final ArgumentedOption targetOption = new ArgumentedOption("t", "target", "naming server to ask", "the node connected");
    private final Option verboseOption = new Option("v", "show the references of the bindings");
    private final Argument contextArg = new Argument("context_name", "context to list", "the root context");

    public JndiListCommand() {
        super("jndilist", "list the JNDI names bound in a context");
        registerArgument(targetOption);
        registerArgument(verboseOption);
        registerArgument(contextArg);
    }

    public void run(PrintStream out) throws Exception {
        String context = contextArg.isSet() ? contextArg.getValue() : "";
        out.println(JNDIUtil.getJndiListInfo(context, JndiCommand.target(targetOption), verboseOption.isSet()));
    }
}
