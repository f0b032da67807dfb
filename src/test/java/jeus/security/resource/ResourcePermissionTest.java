package jeus.security.resource;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ResourcePermissionTest {
    @Test
    void wildcardNameAndActionsCoverOnlyWhatTheySay() {
        ResourcePermission all = new ResourcePermission("jeus.server.*", "*");
        ResourcePermission bootDown = new ResourcePermission("jeus.server.node1", "boot, down");
        assertTrue(all.implies(new ResourcePermission("jeus.server.node1", "boot")));
        assertFalse(all.implies(new ResourcePermission("jeus.jndi.node1", "boot")));
        assertTrue(bootDown.implies(new ResourcePermission("jeus.server.node1", "down")));
        assertFalse(bootDown.implies(new ResourcePermission("jeus.server.node1", "exit")));
        assertFalse(bootDown.implies(new ResourcePermission("jeus.server.node2", "boot")));
        assertEquals("boot,down", bootDown.getActions());
    }
}
