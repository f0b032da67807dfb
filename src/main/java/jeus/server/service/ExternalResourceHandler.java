package jeus.server.service;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import jeus.util.JeusRootClassLoader;
import jeus.util.logging.JeusLogger;
import jeus.xml.binding.jeusDD.ExternalResourceType;
import jeus.xml.binding.jeusDD.PropertyType;

/**
 * Binds the external resources of an engine container (external-resource of JEUSMain.xml) into
 * the container's naming: each is an instance of its class-name, made with the public no-argument
 * constructor, given its properties (a String setter "set" + key, or put into it when it is a
 * Map), and bound under its name. Destroying unbinds them and closes those that are
 * AutoCloseable.
 */
public class ExternalResourceHandler {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.manager");

	private final List boundNames = new ArrayList();
	private final List resources = new ArrayList();
	private InitialContext context;

	/**
	 * @param externalResources the ExternalResourceType entries
	 */
	public void bindResources(List externalResources) throws NamingException {
		if (externalResources == null || externalResources.isEmpty()) {
			return;
		}
		if (context == null) {
			Hashtable env = new Hashtable();
			env.put("jeus.jndi.jns.localbindings", "true");
			env.put("jeus.jndi.jns.forcedbindings", "true");
			context = new InitialContext(env);
		}
		for (Iterator i = externalResources.iterator(); i.hasNext();) {
			ExternalResourceType type = (ExternalResourceType) i.next();
			Object resource;
			try {
				resource = createResource(type);
			} catch (Exception e) {
				NamingException ne = new NamingException("cannot create the external resource " + type.getName());
				ne.setRootCause(e);
				throw ne;
			}
			context.bind(type.getName(), resource);
			boundNames.add(type.getName());
			resources.add(resource);
		}
	}

	private Object createResource(ExternalResourceType type) throws Exception {
		Class c = JeusRootClassLoader.loader.loadClass(type.getClassName());
		Object resource = c.getConstructor().newInstance();
		for (Iterator i = type.getProperty().iterator(); i.hasNext();) {
			PropertyType property = (PropertyType) i.next();
			String key = property.getKey();
			if (resource instanceof Map) {
				((Map) resource).put(key, property.getValue());
			} else {
				String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
				Method m = c.getMethod(setter, String.class);
				m.invoke(resource, property.getValue());
			}
		}
		return resource;
	}

	public void destroyResources() {
		for (int i = 0; i < boundNames.size(); i++) {
			String name = (String) boundNames.get(i);
			try {
				context.unbind(name);
			} catch (NamingException e) {
				logger.log(Level.WARNING, "cannot unbind the external resource " + name, e);
			}
			Object resource = resources.get(i);
			if (resource instanceof AutoCloseable) {
				try {
					((AutoCloseable) resource).close();
				} catch (Exception e) {
					logger.log(Level.WARNING, "cannot close the external resource " + name, e);
				}
			}
		}
		boundNames.clear();
		resources.clear();
	}
}
