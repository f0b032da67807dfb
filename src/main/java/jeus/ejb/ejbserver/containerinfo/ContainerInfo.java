package jeus.ejb.ejbserver.containerinfo;

import java.io.Serializable;

/**
 * What a bean container reports of itself to the tools: its name ("module/bean"), whether it is
 * running, and its deployment settings.
 */
public class ContainerInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String containerName;
	private boolean running;
	private transient Object ejbDescriptor;

	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	public String getContainerName() {
		return containerName;
	}

	public void setIsRunning(boolean running) {
		this.running = running;
	}

	public boolean isRunning() {
		return running;
	}

	public void setEJBDescriptor(Object ejbDescriptor) {
		this.ejbDescriptor = ejbDescriptor;
	}

	public Object getEJBDescriptor() {
		return ejbDescriptor;
	}
}
