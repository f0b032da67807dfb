package jeus.deploy.command;

import javax.enterprise.deploy.shared.CommandType;
import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.status.ProgressEvent;
import javax.management.MBeanServerConnection;

import jeus.deploy.TargetImpl;
import jeus.deploy.TargetModuleIDImpl;
import jeus.deploy.status.DeploymentStatusImpl;
import jeus.deploy.status.JeusProgressObject;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.xml.binding.jeusDD.ApplicationType;

/**
 * Runs the deployment commands on the servers: distribute asks each target's J2EEServer MBean to
 * deploy the application, start/stop/undeploy call the module MBeans. Each call waits until every
 * target has answered; the progress object gets one event per target and a last COMPLETED (all
 * succeeded) or FAILED event, and keeps the modules that succeeded.
 */
public class DeploymentCommander {
    private Subject currentSubject;

    /**
     * The subject the commands run as; null runs them as the caller.
     */
    public void setCurrentSubject(Subject subject) {
        currentSubject = subject;
    }

    /**
     * @param autoSrcDistribute the archive was sent to the first target only and the server spreads it
     */
    public void distribute(Target[] targets, ApplicationType config, MBeanServerConnection jmx,
                           JeusProgressObject po, boolean autoSrcDistribute) {
        Exception failure = null;
        for (int i = 0; i < targets.length; i++) {
            try {
                TargetModuleID moduleID = (TargetModuleID) invoke(jmx, ((TargetImpl) targets[i]).getObjectName(),
                        "deploy", new Object[]{config}, new String[]{ApplicationType.class.getName()});
                po.addResultTargetModuleID(moduleID);
                po.fireProgressEvent(new ProgressEvent(this, moduleID, new DeploymentStatusImpl(StateType.RUNNING,
                        CommandType.DISTRIBUTE, "distributed to " + targets[i].getName())));
            } catch (Exception e) {
                failure = e;
                fail(po, null, CommandType.DISTRIBUTE, "distribute to " + targets[i].getName() + " failed", e);
            }
        }
        finish(po, CommandType.DISTRIBUTE, targets.length, failure);
    }

    public void start(TargetModuleID[] moduleIDs, MBeanServerConnection jmx, JeusProgressObject po) {
        runOnModules(moduleIDs, jmx, po, CommandType.START, "start", null, null);
    }

    public void stop(TargetModuleID[] moduleIDs, MBeanServerConnection jmx, JeusProgressObject po) {
        runOnModules(moduleIDs, jmx, po, CommandType.STOP, "stop", null, null);
    }

    public void undeploy(TargetModuleID[] moduleIDs, MBeanServerConnection jmx, JeusProgressObject po) {
        runOnModules(moduleIDs, jmx, po, CommandType.UNDEPLOY, "undeploy", new Object[]{Boolean.FALSE}, new String[]{"boolean"});
    }

    private void runOnModules(TargetModuleID[] moduleIDs, MBeanServerConnection jmx, JeusProgressObject po,
                              CommandType command, String operation, Object[] params, String[] signature) {
        if (moduleIDs == null)
            moduleIDs = new TargetModuleID[0];
        Exception failure = null;
        for (int i = 0; i < moduleIDs.length; i++) {
            try {
                invoke(jmx, ((TargetModuleIDImpl) moduleIDs[i]).getObjectName(), operation, params, signature);
                po.addResultTargetModuleID(moduleIDs[i]);
                po.fireProgressEvent(new ProgressEvent(this, moduleIDs[i], new DeploymentStatusImpl(StateType.RUNNING,
                        command, operation + " " + moduleIDs[i] + " done")));
            } catch (Exception e) {
                failure = e;
                fail(po, moduleIDs[i], command, operation + " " + moduleIDs[i] + " failed", e);
            }
        }
        finish(po, command, moduleIDs.length, failure);
    }

    private Object invoke(MBeanServerConnection jmx, javax.management.ObjectName name, String operation,
                          Object[] params, String[] signature) throws Exception {
        if (currentSubject == null)
            return jmx.invoke(name, operation, params, signature);
        LoginService.login(currentSubject);
        try {
            return jmx.invoke(name, operation, params, signature);
        } finally {
            LoginService.logout();
        }
    }

    private void fail(JeusProgressObject po, TargetModuleID moduleID, CommandType command, String message, Exception e) {
        DeploymentStatusImpl status = new DeploymentStatusImpl(StateType.FAILED, command, message);
        status.setFailException(e);
        po.fireProgressEvent(new ProgressEvent(this, moduleID, status));
    }

    private void finish(JeusProgressObject po, CommandType command, int count, Exception failure) {
        int done = po.getResultTargetModuleIDs().length;
        if (failure == null && done == count) {
            po.fireProgressEvent(new ProgressEvent(this, null, new DeploymentStatusImpl(StateType.COMPLETED,
                    command, command + " completed on " + done + " of " + count)));
        } else {
            fail(po, null, command, command + " completed on " + done + " of " + count, failure);
        }
    }
}
