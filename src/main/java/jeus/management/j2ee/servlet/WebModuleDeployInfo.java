package jeus.management.j2ee.servlet;

import java.io.Serializable;

/**
 * The deployment record of a context of a context group: whether it was deployed while the
 * server ran (rather than with its boot), and whether it has been terminated since.
 */
public class WebModuleDeployInfo implements Serializable {
    private final String contextName;
    private final boolean runtimeDeployed;
    private boolean terminated;

    public WebModuleDeployInfo(String contextName, boolean runtimeDeployed) {
        this.contextName = contextName;
        this.runtimeDeployed = runtimeDeployed;
    }

    public String getContextName() {
        return contextName;
    }

    public boolean isRuntimeDeployed() {
        return runtimeDeployed;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void setTerminated(boolean terminated) {
        this.terminated = terminated;
    }
}
