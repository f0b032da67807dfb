package jeus.server.util;

import java.io.File;

import jeus.util.JeusBootstrapProperties;

/**
 * Helpers of the node manager.
 */
public class ServerUtil {
	/**
	 * The local form of a path a client or another node names: either separator ('/' or '\')
	 * becomes this machine's, and a relative path is taken under the server home. For example, on
	 * a Unix node with the home /opt/home, "webhome\app\a.war" gives "/opt/home/webhome/app/a.war".
	 */
	public static String getNodeDependentPath(String path) {
		String local = path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
		if (new File(local).isAbsolute() || JeusBootstrapProperties.JEUS_HOME == null) {
			return local;
		}
		return JeusBootstrapProperties.JEUS_HOME + File.separator + local;
	}
}
