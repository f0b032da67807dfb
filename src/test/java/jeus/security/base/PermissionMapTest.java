/*
 * Two checks of PermissionMap: an empty map sent through Java serialization and read back still
 * takes unspecified method info for a bean, and an all-methods CONFIDENTIAL transport guarantee on
 * "/a" stays among the unchecked permissions after the unchecked web permission for GET on "/a" is
 * updated.
 */
package jeus.security.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.security.jacc.WebResourcePermission;
import javax.security.jacc.WebUserDataPermission;

import org.junit.jupiter.api.Test;

import jeus.security.container.web.HTTPMethod;

class PermissionMapTest {
    @Test
    void aDeserializedMapTakesUnspecifiedMethodInfo() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new PermissionMap());
        }
        PermissionMap map = (PermissionMap) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Any Method serves here; one add for "bean" must show up as one entry, so the read-back
        // map's structure for this info has to be usable.
        map.addUnspecifiedMethodInfo("bean", Object.class.getMethod("toString"));
        assertEquals(1, map.getUnspecifiedMethodInfo("bean").size());
    }

    @Test
    void anUncheckedTransportGuaranteeForAllMethodsIsKept() {
        PermissionMap map = new PermissionMap();
        // Under JACC the empty method list before the colon means every HTTP method, with
        // CONFIDENTIAL as the transport guarantee.
        WebUserDataPermission confidential = new WebUserDataPermission("/a", ":CONFIDENTIAL");
        map.addPermission(confidential, null, false, true);
        map.updateWebUncheckedPermission("/a", new HTTPMethod(new WebResourcePermission("/a", "GET")), "GET");
        assertTrue(map.getUncheckedPermissions().contains(confidential), map.getUncheckedPermissions().toString());
    }
}
