package jeus.tool.ddinit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ejbddinit on an EJB jar with a session bean, its home and its remote interface and no
 * descriptors: it writes ejb-jar.xml and jeus-ejb-dd.xml into "jar.new".
 */
class EJBDDInitTest {
    public interface Hello extends EJBObject {
        String hello(String name) throws RemoteException;
    }

    public interface HelloHome extends EJBHome {
        Hello create() throws CreateException, RemoteException;
    }

    public static class HelloBean implements SessionBean {
        public String hello(String name) {
            return "hello " + name;
        }

        public void ejbCreate() {
        }

        public void setSessionContext(SessionContext context) {
        }

        public void ejbRemove() {
        }

        public void ejbActivate() {
        }

        public void ejbPassivate() {
        }
    }

    @TempDir
    Path dir;

    private static String entry(Path jar, String name) throws IOException {
        try (JarFile f = new JarFile(jar.toFile())) {
            ZipEntry e = f.getEntry(name);
            if (e == null) {
                return null;
            }
            try (InputStream in = f.getInputStream(e)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }

    @Test
    void writesBothDescriptorsForAJarWithoutThem() throws Exception {
        Path jar = dir.resolve("hello.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            for (Class c : new Class[] {Hello.class, HelloHome.class, HelloBean.class}) {
                String name = c.getName().replace('.', '/') + ".class";
                out.putNextEntry(new ZipEntry(name));
                try (InputStream in = c.getClassLoader().getResourceAsStream(name)) {
                    in.transferTo(out);
                }
                out.closeEntry();
            }
        }

        EJBDDInit.main(new String[] {jar.toString()});

        Path written = dir.resolve("hello.jar.new");
        String ejbJar = entry(written, "META-INF/ejb-jar.xml");
        assertNotNull(ejbJar);
        assertTrue(ejbJar.contains("EJBDDInitTest$HelloBean</ejb-class>"), ejbJar);
        assertTrue(ejbJar.contains("EJBDDInitTest$HelloHome</home>"), ejbJar);
        assertTrue(ejbJar.contains("EJBDDInitTest$Hello</remote>"), ejbJar);
        assertTrue(ejbJar.contains("Stateless"), ejbJar);
        String jeusEjbDd = entry(written, "META-INF/jeus-ejb-dd.xml");
        assertNotNull(jeusEjbDd);
        assertTrue(jeusEjbDd.contains("<ejb-name>"), jeusEjbDd);
    }
}
