package jeus.security.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class PermissionMapTest {
    @Test
    void aDeserializedMapTakesUnspecifiedMethodInfo() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new PermissionMap());
        }
        PermissionMap map = (PermissionMap) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        map.addUnspecifiedMethodInfo("bean", Object.class.getMethod("toString"));
        assertEquals(1, map.getUnspecifiedMethodInfo("bean").size());
    }
}
