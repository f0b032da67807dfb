/*
 * Command-line JSP precompiler: `main` prepares the root and EJB class loaders, builds a
 * `BatchCompiler` (which requires JEUS_HOME), lets `parseArgs` fill the option fields, then calls
 * `configure` to run the compile. `configure` creates a `CompileManager`, checks WEBMain.xml in
 * its config directory, starts the container and picks a `startCompile` overload by which scope
 * options were given. The order constructor, `parseArgs`, `configure` matters because `configure`
 * reads the engine name, scope names and compile option set by `parseArgs`. The static
 * `EXIT_ON_ERROR` flag set here is read by `CompileContext` while compiling. Each failure path
 * ends the JVM with status 1.
 */
package jeus.servlet.jsp.compiler.batch;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;

import jeus.ejb.util.EJBRootClassLoader;
import jeus.server.RootClassLoader;
import jeus.server.enginecontainer.EngineContainer;
import jeus.server.manager.JeusVersion;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.WebContainerDescriptor;
import jeus.servlet.deployment.descriptor.bind.WebMainDescriptorJB;
import jeus.servlet.jsp.compiler.JavacJavaCompiler;
import jeus.servlet.jsp.compiler.JspCompileException;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusException;
import jeus.util.JeusRootClassLoader;
import jeus.util.message.JeusMessage_WebContainer0;
import jeus.util.properties.JeusAppProperties;

public class BatchCompiler {

    /** Context group name of the WebAdmin application. */
    public static final String WEBADMIN_CTXGRP_NAME = "classes";

    /** <tt>true</tt> if the container runs in standalone mode. default is <tt>false</tt>. */
    private boolean standaloneMode = false;
    private boolean multiEngineMode = false;

    /** the engine name to compile */
    private String engineName = null;;

    /** the context group name to compile */
    private String contextGroupName = null;

    /** the context name to compile */
    private String contextName = null;

    /** the sub path name to compile */
    private String contextSubPath = null;

    /** the list file name to compile from */
    private String listFile = null;

    /**
     * Filled from -k, -r, -d and -s; with -webadmin, rootDir, outputDir and jspSource are
     * overwritten with locations under JEUS_HOME.
     */
    private String classPaths = null;
    private String rootDir = null;
    private String outputDir = null;
    private String jspSource = null;

    /** manager handling compile tasks */
    private CompileManager compiler = null;

    /**
     * Absolute form of the working directory, e.g. "/work/." when started in /work; used as the
     * default rootDir and outputDir when a jsp source is given.
     */
    private String currentDirectory = null;
    private File source = null;

    /** <tt>true</tt> if WebAdmin Context is to be compiled. default is <tt>false</tt>. */
    private boolean compileWebAdmin = false;

    /**
     * Source file name compiled by compileJspMapsFile, found under
     * JEUS_HOME/classes/jeus/tool/webadmin/init.
     */
    private static final String JSP_MAPS_JAVA_FILE = "WebAdminJsps.java";

    /**
     * Extra javac options from -co with commas turned into spaces; stays null without -co and is
     * handed to the CompileManager constructor.
     */
    private String compileOption;

    /**
     * Static so CompileContext.preCompile can read it; set by -q, it makes the first failing JSP
     * end the process with status 1.
     */
    public static boolean EXIT_ON_ERROR = false;

    /**
     * Constructor
     */
    public BatchCompiler() throws StartingException {
        // Checked first because WebAdmin paths built later are rooted at JEUS_HOME; a missing
        // value fails with StartingException 2110.
        if (JeusBootstrapProperties.JEUS_HOME == null) {
            throw new StartingException(2110);
        }
        File file = new File(".");
        this.currentDirectory = file.getAbsolutePath();
    }

    public void configure() throws StartingException, Throwable {
        // initConstants gets the engine name chosen by parseArgs and the standalone flag, which
        // parseArgs always sets to true.
        compiler = new CompileManager(compileOption);
        compiler.initConstants(engineName, standaloneMode, false);
        compiler.setConfigByXML(true);
        String configPath = null;
        configPath = compiler.CONFIG_DIR + File.separator + "WEBMain.xml";
        File tmpConfigPath = new File(configPath);
        // The descriptor file must exist (2115 otherwise) and be a regular file rather than a
        // directory (2116), both reported with its path.
        if (!tmpConfigPath.exists())
            throw new StartingException(2115, new String[] { configPath });
        if (tmpConfigPath.isDirectory())
            throw new StartingException(2116, new String[] { configPath });
        compiler.setConfigFile(tmpConfigPath);

        WebContainerDescriptor desc = WebMainDescriptorJB.getWebMainDescriptor(engineName);
        compiler.setWebContainerDescriptor(desc);

        // The container is started with the WebAdmin flag and the requested group and context
        // before any compile starts.
        compiler.startContainer(compileWebAdmin, contextGroupName, contextName);
        try {
            // The most specific scope wins: with group and context, a sub-path beats a list file,
            // so "-g g1 -c ctx -p /a -l x.txt" compiles only /a. A context name without a group
            // falls through to the last branch and compiles the whole engine.
            if (contextName != null && contextGroupName != null && contextSubPath != null) {
                compiler.startCompile(contextGroupName, contextName, (PrintWriter)null, contextSubPath);
            } else if (contextName != null && contextGroupName != null && listFile != null) {
                compiler.startCompile(contextGroupName, contextName, null, new File(listFile));
            } else if (contextName != null && contextGroupName != null) {
                compiler.startCompile(contextGroupName, contextName, null);
            } else if (contextGroupName != null) {
                compiler.startCompile(contextGroupName);
            } else {
                compiler.startCompile();
            }
        } catch (Throwable t) {
            // The trace goes to stdout and the same Throwable is rethrown, so main still chooses
            // the exit status by its type.
            t.printStackTrace(System.out);
            throw t;
        }
    }


    private void compileJspMapsFile() throws JspCompileException {
        // javac gets JEUS_HOME/classes as its classpath and as the output location, so the
        // compiled class lands next to its source tree.
        String classpath = JeusBootstrapProperties.JEUS_HOME+File.separator+ "classes";
        String mapJava = JeusBootstrapProperties.JEUS_HOME+
                File.separator+ "classes"+
                File.separator+ "jeus"+
                File.separator+ "tool"+
                File.separator+ "webadmin"+
                File.separator+ "init"+
                File.separator+JSP_MAPS_JAVA_FILE;

        System.out.println("[BatchCompiler] compiling " + mapJava+"...");

        String fs = File.separator ;
        JavacJavaCompiler compiler = null;
        // A separator starting with "/" is treated as Unix; otherwise the classpath argument is
        // wrapped in double quotes.
        if (fs.startsWith("/")) {
            //Unix
            compiler = new JavacJavaCompiler(classpath,
                    null,
                    classpath,
                    JeusAppProperties.APP_COMPILER_OPTION,
                    mapJava );
        } else {
            //Windows
            compiler = new JavacJavaCompiler("\""+classpath+"\"",
                    null,
                    classpath,
                    JeusAppProperties.APP_COMPILER_OPTION,
                    mapJava );
        }
        compiler.compile();
    }


    /**
     * parse command line args.
     */
    public void parseArgs(String[] args) throws StartingException  {

        String arg = null;
        String argName = null;
        String argValue = null;

        // With no arguments nothing is set and the engine-name check below is not reached; main
        // already prints usage and exits in that case.
        if (args.length <= 0) return;

        for (int i = 0; i < args.length; i++) {

            if (args[i].equals("-webadmin")) {
                compileWebAdmin = true;
            }
            else if (args[i].equals("-q")) {
                EXIT_ON_ERROR = true;
            }
            else if (args[i].equals("-e")) {
                // Each value-taking option pre-increments i to consume the next argument and fails
                // if none is left; the value is not checked, so "-e -g" makes "-g" the engine
                // name.
                if (++i == args.length)
                    throw new StartingException(2118);
                this.engineName = args[i];
            }
            else if (args[i].equals("-g")) {
                if (++i == args.length)
                    throw new StartingException("no context group name");
                this.contextGroupName = args[i];
            }
            else if (args[i].equals("-c")) {
                if (++i == args.length)
                    throw new StartingException("no context name");
                this.contextName = args[i];
            }
            else if (args[i].equals("-p")) {
                if (++i == args.length)
                    throw new StartingException("no sub-path");
                if (args[i].startsWith("/") == false)
                    throw new StartingException("-p path must start with '/'");
                this.contextSubPath = args[i];
            }
            else if (args[i].equals("-l")) {
                if (++i == args.length)
                    throw new StartingException("no listfile");
                this.listFile = args[i];
            }
            else if (args[i].equals("-k")) {
                if (++i == args.length)
                    throw new StartingException("no classpaths");
                this.classPaths = args[i];
            }
            else if (args[i].equals("-r")) {
                if (++i == args.length)
                    throw new StartingException("no rootdir");
                this.rootDir = args[i];
            }
            else if (args[i].equals("-d")) {
                if (++i == args.length)
                    throw new StartingException("no outdir");
                this.outputDir = args[i];
            }
            else if (args[i].equals("-co")) {
                if (++i == args.length)
                    throw new StartingException("no extra compile option");
                this.compileOption = args[i];
                // Commas stand in for spaces on the command line, e.g. "-g,-nowarn" becomes "-g
                // -nowarn".
                this.compileOption = this.compileOption.replace(',', ' ');
            }
            else if (args[i].equals("-s")) {
                if (++i == args.length)
                    throw new StartingException("no jsp_source");
                this.jspSource = args[i];
            }
            else if (args[i].equals("-h") || args[i].equals("-?") || args[i].equals("-help")) {
                // printUsage and printVersion both exit with status 0, so arguments after -h or -v
                // are never processed.
                printUsage();
            }
            else if (args[i].equals("-v") || args[i].equals("-ver") || args[i].equals("-version")) {
                printVersion();
            }
            else {
                // Unrecognised arguments are skipped without an error.
                continue;
            }
        }

        if (engineName == null) {
            throw new StartingException("-e engine_name required");
        }

        // -webadmin overrides any -s, -r or -d values with the WebAdmin jsps folder and
        // JEUS_HOME/classes.
        if (compileWebAdmin) {
            jspSource = "/jeus/tool/webadmin/jsps";
            rootDir = JeusBootstrapProperties.JEUS_HOME+File.separator+"classes"+File.separator;
            outputDir = JeusBootstrapProperties.JEUS_HOME+File.separator+"classes"+File.separator;
        }

        if ( jspSource == null  && engineName == null) {
            throw new StartingException(2810);
        }
        else if (jspSource != null) {
            if (jspSource.startsWith("/") == false)
                throw new StartingException(
                        2811,
                        File.separator);

            if (rootDir == null)
                this.rootDir = currentDirectory;

            if (outputDir == null)
                this.outputDir = currentDirectory;
        }

        // The container always runs in standalone mode for batch compiling.
        setContainerMode("true");
    }

    /**
     * Set running mode(embedded or standalone)
     */
    private void setContainerMode(String mode) throws StartingException {
        if (mode != null && mode.equals("true"))
            this.standaloneMode = true;
        // Falls back to a fixed engine name when none has been set.
        if (engineName == null)
            engineName = "precompile_servlet_engine1";
    }

    /**
     * Prints out the usage message.
     */
    private static void printUsage() {
        System.out.println("JEUS Web Container version: " + JeusVersion.getVersion());
        System.out.println("jspc -e engine_name [-g grpname [-c ctxname [-p path | -l listfile]]] ");
        System.out.println("     [-q] [-co \"javac options\"]");
        System.out.println("  * pre-compile the jsp files of context ctxname of contextGroup grpname");
        System.out.println("  * if path omitted, entire jsp file of ctxname will be pre-compiled");
        System.out.println("  * if ctxname omitted, entire contexts of grpname will be pre-compiled");
        System.out.println("  * if ctxname and grpname omitted, entire contexts of engine_name will ");
        System.out.println("  * be pre-compiled");

        System.out.println("    -e                servlet engine name");
        System.out.println("    -g                context group name to compile");
        System.out.println("    -c                context name to compile");
        System.out.println("    -p                context relative path to compile (must start with '/')");
        System.out.println("    -l                filename of jsp file list to compile");
        System.out.println("    -q                stop compilation on compile error");
        System.out.println("    -co               extra javac compile option. space must be replaced by ','");
        System.out.println("    -h                this message");
        System.out.println("    -v                version information");

        // Usage always ends the process with status 0, including when main calls it for empty
        // arguments.
        System.exit(0);
    }

    /**
     * Prints out the version number message.
     */
    private static void printVersion() {
        System.out.println("JEUS Web Container version: " + JeusVersion.getVersion());
        System.exit(0);
    }


    /**
     * Main methods run the compiler
     */
    public static void main(String[] args) throws JeusException {
        // The class loader that loaded this class becomes the JEUS root loader and the thread
        // context loader, and the flags mark the process as running inside the server as a module
        // compiler.
        JeusRootClassLoader.loader = BatchCompiler.class.getClassLoader();
        JeusRootClassLoader.inServer = true;
        JeusRootClassLoader.inModuleCompiler = true;
        Thread.currentThread().setContextClassLoader(JeusRootClassLoader.loader);
        
        // The root loader is cast to RootClassLoader; when it has no EJB root loader yet, an empty
        // one parented on it is created, registered and published to EngineContainer.
        EJBRootClassLoader ejbLoader = (EJBRootClassLoader)((RootClassLoader)JeusRootClassLoader.loader).getEJBRootClassLoader();
        if( ejbLoader == null ) {
        	ejbLoader = new EJBRootClassLoader(new URL[0],JeusRootClassLoader.loader,"JspBatchContainer");
        	((RootClassLoader)JeusRootClassLoader.loader).registerEJBRootClassLoader(ejbLoader);
        	EngineContainer.rootClassLoader = ejbLoader;
        }
        
        
        BatchCompiler batchCompiler = null;

        // A missing or null first argument prints usage, which exits with status 0.
        if (args.length == 0 || args[0] == null)
            printUsage();

        try {
            batchCompiler = new BatchCompiler();
        }
        catch (StartingException se) {
            // Constructor failure, such as an unset JEUS_HOME, prints message 1222 with the trace
            // and exits with status 1.
            System.out.println(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer0._1222));
            se.printStackTrace();
            System.exit(1);
        }

        try {
            batchCompiler.parseArgs(args);
        }
        catch (StartingException se) {
            se.printStackTrace(System.out);
            System.out.println(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer0._1222));
            System.exit(1);
        }
        catch (Throwable t) {
            System.out.println(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer0._1222));
            t.printStackTrace(System.out);
            System.exit(1);
        }

        try {
            batchCompiler.configure();
        }
        catch (StartingException se) {
            System.out.println(ErrorMsgManager.getLocalizedString(se));
            se.printStackTrace(System.out);
            Throwable rootCause =se.getCause();
            if (rootCause != null) {
                rootCause.printStackTrace(System.out);
            }
            System.out.println(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer0._1222));
            System.exit(1);
        }
        catch (CompileFailedException ce) {
            try {
                // A CompileFailedException leaves a "jspc.failed" marker file in the working
                // directory for callers to detect; failure to create it is ignored, and the status
                // is 1 with no further message.
                new File("jspc.failed").createNewFile();
            } catch (IOException e) {
            }
            System.exit(1);
        }
        catch (Throwable t) {
            System.out.println(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer0._1222));
            t.printStackTrace(System.out);
            System.exit(1);
        }

        // Status 0 whenever configure returns.
        System.exit(0);
    }
}
