package jeus.sessionmanager.central;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import javax.naming.Context;

import jeus.descriptor.sessionmanager.CentralSessionManagerDescriptor;
import jeus.server.NodeManagerProcess;
import jeus.servlet.deployment.descriptor.bind.WebMainDescriptorJB;
import jeus.sessionmanager.WebSessionConfigImpl;
import jeus.sessionmanager.session.CentralWebSession;
import jeus.xml.binding.jeusDD.SessionServerType;

import org.junit.jupiter.api.Test;

/**
 * The central session server the node manager runs from its JEUSMain.xml (its own JVM, behind
 * the licence check), used by two engines' central session managers (WEBMain.xml's
 * session-server) here: what one sets the other reads, an invalidated or timed-out session is
 * gone for both. The engines' contexts do not choose these managers by themselves: without a
 * licensed edition a context always gets the default distributed manager. The session server
 * sessionA sends what it stores to its backup sessionB on the node, whose clients read it.
 */
class CentralSessionJobTest {
    @Test
    void twoEnginesShareTheNodesSessionServer() throws Exception {
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"),
                    "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><node><name>jeus</name>"
                            + "<session-server><server-name>sessionB</server-name></session-server><session-server>"
                            + "<server-name>sessionA</server-name><backup-name>sessionB</backup-name></session-server>"
                            + "<engine-container><name>jeus_container1</name></engine-container></node></jeus-system>");
            node.start(List.of());
            assertFalse(node.output().contains("{0}"), "the servers' start messages are filled: " + node.output());
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
            System.setProperty(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);

            SessionServerType server = new SessionServerType();
            server.setServerName("sessionA");
            WebMainDescriptorJB webMain = new WebMainDescriptorJB();
            webMain.setSessionServerType(server);
            CentralSessionManagerDescriptor desc = CentralSessionManagerDescriptor.getJeusManagerConfig(webMain);
            CentralSessionManager a = new CentralSessionManager("a", new CentralWebSessionFactory(),
                    new WebSessionConfigImpl(), desc);
            CentralSessionManager b = new CentralSessionManager("b", new CentralWebSessionFactory(),
                    new WebSessionConfigImpl(), desc);
            a.start();
            b.start();
            try {
                CentralWebSession s = (CentralWebSession) a.createSession();
                s.access();
                s.setAttribute("user", "kim");
                s.endAccess();
                a.endAccess(s);
                CentralWebSession read = (CentralWebSession) b.getSession(s.getId());
                assertEquals("kim", read.getAttribute("user"), "set through A, read through B");
                read.access();
                read.setAttribute("user", "lee");
                read.endAccess();
                b.endAccess(read);

                // engine A restarts: its stale copy does not overwrite what B set
                a.stop();
                a = new CentralSessionManager("a", new CentralWebSessionFactory(), new WebSessionConfigImpl(), desc);
                a.start();
                read = (CentralWebSession) a.getSession(s.getId());
                assertEquals("lee", read.getAttribute("user"), "kept while A restarted");

                read.access();
                read.destroy();
                read.endAccess();
                a.endAccess(read);
                assertNull(b.getSession(s.getId()), "invalidated through A, gone for B");

                CentralWebSession idle = (CentralWebSession) a.createSession();
                idle.access();
                idle.setMaxInactiveInterval(1);
                idle.endAccess();
                a.endAccess(idle);
                assertNotNull(b.getSession(idle.getId()));
                Thread.sleep(2100);
                assertNull(b.getSession(idle.getId()), "gone after its timeout");
                assertNull(a.getSession(idle.getId()));

                // the backup is sent once the server buffered 100 changes
                server.setServerName("sessionB");
                CentralSessionManager c = new CentralSessionManager("c", new CentralWebSessionFactory(),
                        new WebSessionConfigImpl(), CentralSessionManagerDescriptor.getJeusManagerConfig(webMain));
                c.start();
                try {
                    String kept = null;
                    for (int i = 0; i < 100; i++) {
                        s = (CentralWebSession) a.createSession();
                        s.access();
                        s.setAttribute("n", i);
                        s.endAccess();
                        a.endAccess(s);
                        kept = kept == null ? s.getId() : kept;
                    }
                    CentralWebSession held = null;
                    for (int i = 0; i < 100 && held == null; i++, Thread.sleep(100))
                        held = (CentralWebSession) c.getSession(kept);
                    assertNotNull(held, node.output());
                    assertEquals(0, held.getAttribute("n"));
                } finally {
                    c.stop();
                }
            } finally {
                a.stop();
                b.stop();
            }
        }
    }
}
