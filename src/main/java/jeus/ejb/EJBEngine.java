package jeus.ejb;

import java.util.ArrayList;
import java.util.List;

/**
 * The EJB engine of this server process, which holds its bean containers. The engine made last
 * is the default one that every container created afterwards belongs to.
 */
public class EJBEngine {
	private static volatile EJBEngine defaultEngine;

	/** the engine's full name, "node_ejb_name"; null for an engine made outside a server */
	private final String engineName;

	/** the containers of the beans deployed in the engine */
	private final List<BeanContainer> containers = new ArrayList<BeanContainer>();

	public EJBEngine() {
		this(null);
	}

	public EJBEngine(String engineName) {
		this.engineName = engineName;
		defaultEngine = this;
	}

	/** the engine made last in this process, or null before any */
	public static EJBEngine getDefaultEngine() {
		return defaultEngine;
	}

	public String getEngineName() {
		return engineName;
	}

	/** the engine's own name, without node and type: "engine1" of "node1_ejb_engine1" */
	public String getPureEngineName() {
		return engineName == null ? null : engineName.substring(engineName.lastIndexOf('_') + 1);
	}

	public synchronized void addContainer(BeanContainer container) {
		containers.add(container);
	}

	public synchronized void removeContainer(BeanContainer container) {
		containers.remove(container);
	}

	public synchronized List<BeanContainer> getContainers() {
		return new ArrayList<BeanContainer>(containers);
	}

	/** stops the engine: no further module is deployed in it */
	public void shutdown() {
		synchronized (EJBEngine.class) {
			if (defaultEngine == this)
				defaultEngine = null;
		}
	}
}
