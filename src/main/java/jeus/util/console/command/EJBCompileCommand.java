/*
 * Builds a java command line that runs the application compiler bootstrapper from the server
 * home's bootstrap jar, passes -keep through and gives the module path as an absolute path. It
 * starts the process, copies its merged output to the console line by line, and reports the result
 * by exit code.
 */
package jeus.util.console.command;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import jeus.util.JeusBootstrapProperties;
import jeus.util.console.Argument;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.console.Option;
import jeus.util.message.JeusMessage_Manager;

/**
 * ejbcompile [-keep] module_path: compiles the EJB module (its stubs and skeletons) with the
 * application compiler, run as its own process from the server home as the ant task runs it.
 */
public class EJBCompileCommand extends JeusMBeanCommand {
    private final Option keepOption = new Option("keep", "keep generated class source");
    private final Argument pathArg = new Argument("module_path", "EJB module archive or directory");

    public EJBCompileCommand() {
        super("ejbcompile", "compile an EJB module");
        registerArgument(keepOption);
        registerArgument(pathArg);
    }

    public void run(PrintStream out) throws Exception {
        // The module path is required; without it the command is refused as improper before any
        // process starts.
        if (!pathArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        String home = JeusBootstrapProperties.JEUS_HOME;
        List<String> command = new ArrayList<String>();
        // The compiler runs on the same Java installation as the console's own JVM.
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-Djeus.home=" + home);
        command.add("-cp");
        command.add(home + File.separator + "lib" + File.separator + "system" + File.separator + "bootstrap.jar");
        command.add("jeus.tool.compiler.AppCompilerBootstrapper");
        if (keepOption.isSet()) {
            command.add("-keep");
        }
        command.add(new File(pathArg.getValue()).getAbsolutePath());
        // Standard error is merged into standard output, so one reader drains both streams and the
        // child cannot stall on a full error pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            for (String line; (line = output.readLine()) != null;) {
                out.println(line);
            }
        } finally {
            process.getOutputStream().close();
            process.getErrorStream().close();
            output.close();
        }
        // waitFor is reached only after the output ends; exit code 0 prints compiled, and any
        // other code prints NOT compiled.
        out.println(pathArg.getValue() + (process.waitFor() == 0 ? " compiled" : " NOT compiled"));
    }
}
