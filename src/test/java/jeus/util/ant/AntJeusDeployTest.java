/*
 * Gives the deploy and status tasks a malformed deploy URI each. Both must throw a BuildException
 * whose cause names the bad format. jeus.home is set to the system temporary directory.
 */
package jeus.util.ant;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Test;

/**
 * The deploy and status Ant tasks refuse a deploy URI that is not "deployer:Jeus:host[:port]..."
 * before they reach any server.
 */
class AntJeusDeployTest {
    private static Project project() {
        Project project = new Project();
        project.setProperty("jeus.home", System.getProperty("java.io.tmpdir"));
        return project;
    }

    @Test
    void aBadDeployUriFailsTheBuild() {
        AntJeusDeploy deploy = new AntJeusDeploy();
        deploy.setProject(project());
        deploy.setDeployURI("http://127.0.0.1:9736");
        deploy.setModulePath("shop.war");
        BuildException e = assertThrows(BuildException.class, deploy::execute);
        // The message sits on the cause, not on the BuildException itself. String.valueOf keeps a
        // null cause from throwing here.
        assertTrue(String.valueOf(e.getCause()).contains("Invalid URI format http://127.0.0.1:9736"), String.valueOf(e.getCause()));

        AntJeusStatus status = new AntJeusStatus();
        status.setProject(project());
        // The scheme is right but the part after it is not Jeus, so this URI counts as invalid
        // too.
        status.setDeployURI("deployer:Other:127.0.0.1");
        status.setCommand("start");
        e = assertThrows(BuildException.class, status::execute);
        assertTrue(String.valueOf(e.getCause()).contains("Invalid URI format"), String.valueOf(e.getCause()));
    }
}
