package jeus.tool.compiler;

import jeus.server.Bootstrapper;

/**
 * Launcher of the application compiler (appcompiler, the Ant task AntJeusAppCompiler): builds the
 * server class path and starts AppCompiler as a container would run it. All arguments are passed
 * on.
 */
public class AppCompilerBootstrapper extends Bootstrapper {
    public static void main(String[] args) {
        main("jeus.tool.compiler.AppCompiler", "JEUS_CONTAINER", args, 0);
    }
}
