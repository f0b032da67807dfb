package jeus.server.service;

import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.management.j2ee.J2EEManagedObjectMBean;
import jeus.server.enginecontainer.EngineContainer;
import jeus.util.JeusException;

/**
 * The scheduler of an engine container: runs the jobs of the node's scheduler (job-list of
 * JEUSMain.xml) while the container runs.
 */
public interface SchedulerServiceMBean extends J2EEManagedObjectMBean {
	void startService(EngineContainerDescriptor desc, EngineContainer container) throws JeusException;

	void stopService() throws JeusException;
}
