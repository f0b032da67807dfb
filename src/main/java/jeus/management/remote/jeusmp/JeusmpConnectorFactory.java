package jeus.management.remote.jeusmp;

import java.util.Hashtable;

import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Turns the reference that JMXManager binds for a process's JMXMP connector ("mgmt/rmbs/" + name:
 * the addresses protocol, host, port and urlPath) into a JMX connector to it, not yet connected;
 * when it connects it brings the subject logged in on the connecting thread (ClientProvider).
 */
public class JeusmpConnectorFactory implements ObjectFactory {
	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment) throws Exception {
		Reference ref = (Reference) obj;
		JMXServiceURL url = new JMXServiceURL((String) ref.get("protocol").getContent(),
				(String) ref.get("host").getContent(), Integer.parseInt((String) ref.get("port").getContent()),
				(String) ref.get("urlPath").getContent());
		Hashtable env = new Hashtable();
		env.put("jmx.remote.profiles", ClientProvider.PROFILE);
		env.put("jmx.remote.profile.provider.pkgs", "jeus.management.remote");
		return JMXConnectorFactory.newJMXConnector(url, env);
	}
}
