package jeus.server.enginecontainer;

import java.util.Vector;
import java.util.logging.Level;

import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.server.VirtualTerminal;
import jeus.server.service.ContainerManagerService;
import jeus.server.util.EngineSync;
import jeus.util.logging.JeusLogger;
import jeus.util.properties.JeusManagerPropertyValues;

/**
 * The default engine container of a node ("node_default"): it runs in the node manager's own
 * process instead of a forked one, sharing the manager's socket dispatcher, security and MBean
 * server. Its boot runs on a {@link BootThread}, which reports to the container manager service as
 * a forked container's terminal does.
 */
public class DefaultEngineContainer extends EngineContainer {
	/** the default container running in this process, null when none runs */
	public static DefaultEngineContainer defaultContainer;

	private DefaultEngineContainer(String[] args, JeusMainDescriptor mdesc) throws EngineContainerException {
		super(args, mdesc);
	}

	/**
	 * Boots the default container with the given engines on a new thread.
	 *
	 * @return the thread, already started
	 */
	public static VirtualTerminal createContainer(String containerName, Vector enginelist, EngineSync sync,
			int containerID, ContainerManagerService service) {
		BootThread thread = new BootThread(containerName, enginelist, sync, containerID, service);
		thread.start();
		return thread;
	}

	/**
	 * Boots the default container and reports the result.
	 */
	public static class BootThread extends VirtualTerminal {
		private final String containerName;
		private final Vector enginelist;
		private final int containerID;

		BootThread(String containerName, Vector enginelist, EngineSync sync, int containerID,
				ContainerManagerService service) {
			super(null, jeus.util.VirtualDNS.LOCAL_VIRTUALNAME, containerName, sync, service);
			this.containerName = containerName;
			this.enginelist = enginelist;
			this.containerID = containerID;
		}

		public void run() {
			String[] args = new String[enginelist.size() + 1];
			args[0] = containerName;
			for (int i = 0; i < enginelist.size(); i++) {
				args[i + 1] = (String) enginelist.get(i);
			}
			try {
				JeusManagerPropertyValues.containerName = containerName;
				JeusManagerPropertyValues.containerID = containerID;
				JeusMainDescriptor mdesc = initConfiguration(true, args);
				defaultContainer = new DefaultEngineContainer(args, mdesc);
				report(true, (Vector) defaultContainer.getEngineList().clone());
			} catch (Throwable t) {
				JeusLogger.getLogger("jeus.manager").log(Level.SEVERE, "the default container " + containerName + " did not boot", t);
				report(false, null);
			}
		}
	}
}
