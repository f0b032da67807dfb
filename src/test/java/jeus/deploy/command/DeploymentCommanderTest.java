/*
 * Drives the deployment commander against MBeans registered on the platform MBean server under a
 * test domain. One target's server deploys, the other throws, and a module MBean counts its
 * starts. The distribute step runs under a progress object chained to a parent deploy progress.
 * The test checks the partial result, the failed final status and the events forwarded to the
 * parent, then passes the IDs that distribute returned to start. Every registered name is
 * unregistered in finally, because the platform server is shared by the whole JVM.
 */
package jeus.deploy.command;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.deploy.shared.CommandType;
import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import jeus.deploy.TargetImpl;
import jeus.deploy.TargetModuleIDImpl;
import jeus.deploy.status.DeploymentStatusImpl;
import jeus.deploy.status.JeusProgressObject;
import jeus.xml.binding.jeusDD.ApplicationType;

import org.junit.jupiter.api.Test;

class DeploymentCommanderTest {

    /**
     * Standard MBean interface: for the MBean server to expose deploy as an operation, the
     * registered class must be named Server and implement the interface named ServerMBean, as JMX
     * requires.
     */
    public interface ServerMBean {
        TargetModuleID deploy(ApplicationType app) throws Exception;
    }

    public interface ModuleMBean {
        void start();
    }

    /** a container that deploys, or refuses to */
    public static class Server implements ServerMBean {
        final ObjectName name;
        /**
         * When true, deploy throws instead of returning an ID, which stands for a container that
         * cannot take the application.
         */
        final boolean refuse;

        Server(ObjectName name, boolean refuse) {
            this.name = name;
            this.refuse = refuse;
        }

        public TargetModuleID deploy(ApplicationType app) throws Exception {
            if (refuse)
                throw new IllegalStateException("disk full");
            // The ID names the application shop on this server's name key. For the accepting
            // server this is exactly the moduleName registered in the test, which is the MBean
            // that start later invokes.
            return new TargetModuleIDImpl(new ObjectName("JEUSTEST:j2eeType=J2EEApplication,name=shop,J2EEServer="
                    + name.getKeyProperty("name")), new TargetImpl(name));
        }
    }

    public static class Module implements ModuleMBean {
        int started;

        public void start() {
            started++;
        }
    }

    @Test
    void distributeToTwoTargetsOneRefusingThenStartWhatWasDistributed() throws Exception {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        ObjectName ok = new ObjectName("JEUSTEST:j2eeType=J2EEServer,name=node1_c1,isTargetable=true");
        ObjectName bad = new ObjectName("JEUSTEST:j2eeType=J2EEServer,name=node1_c2,isTargetable=true");
        ObjectName moduleName = new ObjectName("JEUSTEST:j2eeType=J2EEApplication,name=shop,J2EEServer=node1_c1");
        Module module = new Module();
        mbs.registerMBean(new Server(ok, false), ok);
        mbs.registerMBean(new Server(bad, true), bad);
        mbs.registerMBean(module, moduleName);
        try {
            DeploymentCommander commander = new DeploymentCommander();
            JeusProgressObject deploy = new JeusProgressObject("deploy", 2);
            List<DeploymentStatus> seen = new ArrayList<>();
            deploy.addProgressListener(e -> seen.add(e.getDeploymentStatus()));

            // Built from the parent progress, so the deploy listener also hears this step's
            // events. The count of three asserted below relies on that link.
            JeusProgressObject dist = new JeusProgressObject(deploy);
            commander.distribute(new Target[]{new TargetImpl(ok), new TargetImpl(bad)}, new ApplicationType(), mbs, dist, false);

            // Only the accepting target yields an ID. The refusing target's failure is recorded in
            // the status instead of aborting the whole distribute.
            TargetModuleID[] ids = dist.getResultTargetModuleIDs();
            assertEquals(1, ids.length);
            assertEquals("shop", new ObjectName(ids[0].getModuleID()).getKeyProperty("name"));
            assertEquals("node1_c1", ((TargetImpl) ids[0].getTarget()).getContainerName());
            DeploymentStatusImpl last = (DeploymentStatusImpl) dist.getDeploymentStatus();
            assertTrue(last.isFailed());
            assertEquals(CommandType.DISTRIBUTE, last.getCommand());
            // Accepts the text either as the cause's message or anywhere in the failure's string
            // form, so the test does not depend on how the exception is wrapped.
            assertTrue(last.getFailException().getCause().getMessage().contains("disk full")
                    || String.valueOf(last.getFailException()).contains("disk full"));
            // the deploy progress heard the step's events: one per target and the last one
            assertEquals(3, seen.size());
            // The parent keeps its own command name after the child step has run.
            assertEquals("deploy", deploy.getCommandType().toString());

            JeusProgressObject start = new JeusProgressObject(CommandType.START, 1);
            // Only the IDs returned by distribute are started, so exactly one start on the module
            // MBean is expected.
            commander.start(ids, mbs, start);
            assertEquals(1, module.started);
            assertEquals(StateType.COMPLETED, start.getDeploymentStatus().getState());
            assertEquals(1, start.getResultTargetModuleIDs().length);
        } finally {
            mbs.unregisterMBean(ok);
            mbs.unregisterMBean(bad);
            mbs.unregisterMBean(moduleName);
        }
    }
}
