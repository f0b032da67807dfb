package jeus.server.util;

import java.io.File;

import jeus.util.ErrorMsgManager;
import jeus.util.JeusBootstrapProperties;
import jeus.util.message.JeusMessage_Manager;

/**
 * Helpers of the node manager.
 */
public class ServerUtil {
	/**
	 * The local form of a path a client or another node names: either separator ('/' or '\')
	 * becomes this machine's, and a relative path is taken under the server home. For example, on
	 * a Unix node with the home /opt/home, "webhome\app\a.war" gives "/opt/home/webhome/app/a.war",
	 * as does "ear:/app/a.war".
	 */
	public static String getNodeDependentPath(String path) {
		// a root the console names, "jeus:/" (the server home) or "ear:/", "web:/" (its webhome)
		int root = path.indexOf(":/");
		if (root > 1) {
			String name = path.substring(0, root);
			if (!name.equals("jeus") && !name.equals("ear") && !name.equals("web")) {
				throw new IllegalArgumentException(ErrorMsgManager.getLocalizedString(JeusMessage_Manager._236, name));
			}
			path = (name.equals("jeus") ? "" : "webhome/") + path.substring(root + 2);
		}
		String local = path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
		if (new File(local).isAbsolute() || JeusBootstrapProperties.JEUS_HOME == null) {
			return local;
		}
		return JeusBootstrapProperties.JEUS_HOME + File.separator + local;
	}
}
