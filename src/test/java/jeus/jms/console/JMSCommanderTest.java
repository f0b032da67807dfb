package jeus.jms.console;

import static org.junit.jupiter.api.Assertions.*;

import jeus.security.spi.SecurityInstaller;
import jeus.util.IllegalJeusSystemNameException;

import org.junit.jupiter.api.Test;

class JMSCommanderTest {
    /** J2: an engine name without node and type is refused before security is installed, and
     *  every call made without a JMS resource found reports false instead of throwing. */
    @Test
    void badEngineNameAndCallsBeforeLogin() {
        boolean installed = SecurityInstaller.isSecurityInstalled();
        JMSCommander commander = new JMSCommander("jmsengine");
        assertThrows(IllegalJeusSystemNameException.class, () -> commander.login("jeus", "jeus"));
        assertEquals(installed, SecurityInstaller.isSecurityInstalled());

        assertFalse(commander.createQueue("q1", "jms/q1"));
        assertFalse(commander.createTopic("t1", "jms/t1"));
        assertFalse(commander.deleteQueue("q1"));
        assertFalse(commander.addQueueConnectionFactory("qcf", "jms/qcf"));
        assertFalse(commander.deleteConnectionFactory("qcf"));
    }
}
