package jeus.server;

/**
 * Launcher of {@link NodeManagerStart}, as JeusBootstrapper launches JeusServer: the server class
 * path from the bootstrap properties, the server category. {@link NodeManagerProcess} puts it
 * beside bootstrap.jar on the JVM's class path, and the test classes on the server class path.
 */
public class NodeManagerLauncher extends Bootstrapper {
	public static void main(String[] args) {
		main("jeus.server.NodeManagerStart", "JEUS_SERVER", args, 0);
	}
}
