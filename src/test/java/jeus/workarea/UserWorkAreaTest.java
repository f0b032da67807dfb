/*
 * Tests UserWorkAreaImpl's nested entries. begin opens a named entry on top of the current one; a
 * set there shadows the outer value until complete closes it and restores the outer one. READ_ONLY
 * values resist set and remove at any level, and after the last complete the name and values are
 * gone and further calls throw NoWorkAreaException. The second test captures the propagation
 * context, clears the work area, and restores it as propagated: values and modes come back, but
 * set and complete throw NotOriginatorException. clear runs after each test so no entry survives
 * into the next.
 */
package jeus.workarea;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UserWorkAreaTest {
    private final UserWorkArea workArea = new UserWorkAreaImpl();

    @AfterEach
    void clear() {
        WorkAreaServiceHelper.clearUserWorkArea();
    }

    @Test
    void nestedEntriesShadowAndRestoreValuesAndAreGoneAfterComplete() throws Exception {
        workArea.begin("outer");
        workArea.set("user", "kim");
        // Read-only from the outer entry onward, which both the nested set and the later remove
        // rely on.
        workArea.set("region", "seoul", PropertyModeType.READ_ONLY);

        workArea.begin("inner");
        workArea.set("user", "lee");
        assertEquals("inner", workArea.getName());
        assertEquals("lee", workArea.get("user"));
        assertEquals("seoul", workArea.get("region"));
        assertEquals(PropertyModeType.READ_ONLY, workArea.getMode("region"));
        // user is listed once although set at both levels, and region set only in the outer entry
        // is visible inside.
        assertArrayEquals(new String[]{"user", "region"}, workArea.retrieveAllKeys());
        // a read-only value of an outer entry cannot be changed in a nested one
        assertThrows(PropertyReadOnlyException.class, () -> workArea.set("region", "busan"));

        workArea.complete();
        assertEquals("outer", workArea.getName());
        assertEquals("kim", workArea.get("user"));
        // The outer entry that made region read-only also cannot remove it.
        assertThrows(PropertyReadOnlyException.class, () -> workArea.remove("region"));

        workArea.complete();
        assertNull(workArea.getName());
        assertNull(workArea.get("user"));
        assertThrows(NoWorkAreaException.class, () -> workArea.complete());
        assertThrows(NoWorkAreaException.class, () -> workArea.set("user", "park"));
    }

    @Test
    void propagatedEntriesCannotBeChangedHere() throws Exception {
        workArea.begin("client");
        workArea.set("order", Integer.valueOf(7), PropertyModeType.READ_ONLY);
        // The current entries as a map, the form carried to a receiving side.
        Map context = WorkAreaPropagationContext.getCurrent();
        // Clearing empties the work area, so the map is the only copy of the entries.
        WorkAreaServiceHelper.clearUserWorkArea();
        assertNull(workArea.get("order"));

        // the receiving side rebuilds the same values, marked as not originated here
        WorkAreaPropagationContext.setPropagatedContext(context);
        assertEquals(Integer.valueOf(7), workArea.get("order"));
        assertEquals(PropertyModeType.READ_ONLY, workArea.getMode("order"));
        // Even a new key is refused, not just the read-only one.
        assertThrows(NotOriginatorException.class, () -> workArea.set("other", "x"));
        assertThrows(NotOriginatorException.class, () -> workArea.complete());
    }
}
