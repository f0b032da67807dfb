/*
 * Builds a SessionDescriptor from three SessionConfigType levels and checks the merge value by
 * value. For each value, the first of context, group and container that sets it supplies it. A
 * value that no level sets falls back to a default.
 */
package jeus.servlet.deployment.descriptor;

import static org.junit.jupiter.api.Assertions.*;

import jeus.xml.binding.jeusDD.SessionConfigType;
import jeus.xml.binding.jeusDD.SessionCookieType;

import org.junit.jupiter.api.Test;

/** A context's session settings merged from the context, its group and the container. */
class SessionDescriptorTest {

    @Test
    void mostSpecificLevelWinsPerValueAndBadCookieValuesAreSkipped() {
        SessionConfigType context = new SessionConfigType();
        context.setTimeout(5);
        SessionConfigType group = new SessionConfigType();
        group.setTimeout(10);
        group.setUrlRewriting(Boolean.TRUE);
        SessionCookieType cookie = new SessionCookieType();
        cookie.setDomain("nodot");
        cookie.setPath("/app");
        group.setSessionCookie(cookie);
        SessionConfigType container = new SessionConfigType();
        container.setShared(Boolean.TRUE);
        container.setUrlRewriting(Boolean.FALSE);

        // Arguments go most specific first. The context's timeout 5 beats the group's 10, and the
        // group's url-rewriting TRUE beats the container's FALSE. Shared comes only from the
        // container.
        SessionDescriptor desc = SessionDescriptor.getSessionDescriptor(context, group, container);

        assertEquals(5, desc.getTimeout());
        assertTrue(desc.isUrlRewriting());
        assertTrue(desc.isShared());
        assertFalse(desc.isDistributable());
        assertEquals("/app", desc.getSessionCookie().getPath());
        // The group's cookie domain "nodot" is dropped while its path "/app" is kept, so a
        // rejected cookie value is skipped instead of failing the whole descriptor.
        assertNull(desc.getSessionCookie().getDomain());
        // With all three levels null, the timeout is DEFAULT_TIMEOUT.
        assertEquals(SessionDescriptor.DEFAULT_TIMEOUT, SessionDescriptor.getSessionDescriptor(null, null, null).getTimeout());
    }
}
