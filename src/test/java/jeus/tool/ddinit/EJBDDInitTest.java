/*
 * Runs EJBDDInit.main on jars built from the nested classes below, copying their class files from
 * the test's class path. The tool leaves the input alone and writes "<jar>.new" beside it, and the
 * entry helper reads the descriptors back from that file. One test packs only the session bean
 * trio. The other adds two CMP entities joined by a relationship and runs the tool twice, with and
 * without a -property file.
 */
package jeus.tool.ddinit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ejbddinit on an EJB jar with a session bean, its home and its remote interface and no
 * descriptors: it writes ejb-jar.xml and jeus-ejb-dd.xml into "jar.new"; likewise for a jar of
 * two CMP 2.x entity beans beside it.
 */
class EJBDDInitTest {
    /**
     * An EJB 2.x remote interface. HelloBean does not implement it; it only has a hello method
     * with the same signature.
     */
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

    /**
     * OrderLocal's customer accessors take CustomerLocal, and OrderBean has matching abstract
     * accessors. This pair is what the CMP test expects to see as an ejb-relation.
     */
    public interface CustomerLocal extends EJBLocalObject {
        String getName();
    }

    public interface CustomerLocalHome extends EJBLocalHome {
        CustomerLocal findByPrimaryKey(String name) throws FinderException;

        /**
         * A finder that returns a Collection. ejb-jar.xml is expected to name it as a query
         * method, findByCity.
         */
        Collection findByCity(String city) throws FinderException;
    }

    public interface OrderLocal extends EJBLocalObject {
        CustomerLocal getCustomer();

        void setCustomer(CustomerLocal customer);
    }

    public interface OrderLocalHome extends EJBLocalHome {
        OrderLocal findByPrimaryKey(Integer id) throws FinderException;
    }

    /**
     * An abstract base with empty container callbacks. It is packed into the jar too, so the
     * entity beans' superclass can be found.
     */
    public abstract static class Entity implements EntityBean {
        public void setEntityContext(EntityContext context) {
        }

        public void unsetEntityContext() {
        }

        public void ejbRemove() {
        }

        public void ejbActivate() {
        }

        public void ejbPassivate() {
        }

        public void ejbLoad() {
        }

        public void ejbStore() {
        }
    }

    /**
     * The abstract accessors are the CMP fields: name for Customer, id for Order. Each type
     * matches the parameter of the findByPrimaryKey in its home, String and Integer.
     */
    public abstract static class CustomerBean extends Entity {
        public abstract String getName();

        public abstract void setName(String name);
    }

    public abstract static class OrderBean extends Entity {
        public abstract Integer getId();

        public abstract void setId(Integer id);

        public abstract CustomerLocal getCustomer();

        public abstract void setCustomer(CustomerLocal customer);
    }

    @TempDir
    Path dir;

    /**
     * Returns null when the entry is missing, so assertNotNull reports a missing descriptor
     * instead of an exception being thrown. The text is decoded as UTF-8.
     */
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

    /**
     * Copies each class's bytes from its class loader, under the resource name built from its
     * binary name. A nested class gives a name such as
     * jeus/tool/ddinit/EJBDDInitTest$HelloBean.class. No manifest is written.
     */
    private Path jar(String file, Class... classes) throws IOException {
        Path jar = dir.resolve(file);
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            for (Class c : classes) {
                String name = c.getName().replace('.', '/') + ".class";
                out.putNextEntry(new ZipEntry(name));
                try (InputStream in = c.getClassLoader().getResourceAsStream(name)) {
                    in.transferTo(out);
                }
                out.closeEntry();
            }
        }
        return jar;
    }

    @Test
    void writesBothDescriptorsForAJarWithoutThem() throws Exception {
        Path jar = jar("hello.jar", Hello.class, HelloHome.class, HelloBean.class);

        EJBDDInit.main(new String[] {jar.toString()});

        // The tool's output: the input path with ".new" appended.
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

    @Test
    void writesTheCmpEntitiesWithTheDefaultAndTheGivenSchemaInfo() throws Exception {
        Path jar = jar("shop.jar", Hello.class, HelloHome.class, HelloBean.class, CustomerLocal.class,
                CustomerLocalHome.class, OrderLocal.class, OrderLocalHome.class, Entity.class, CustomerBean.class, OrderBean.class);
        Path props = Files.writeString(dir.resolve("dd.props"), "db-vendor=hsql\n");
        for (String vendor : new String[] {"oracle", "hsql"}) {
            // The previous pass's output is deleted, so each pass reads a file written fresh.
            Files.deleteIfExists(dir.resolve("shop.jar.new"));
            // The oracle pass gives no options, so oracle is the vendor expected by default. The
            // hsql pass names the property file that sets db-vendor=hsql.
            EJBDDInit.main(vendor.equals("oracle") ? new String[] {jar.toString()}
                    : new String[] {"-property", props.toString(), jar.toString()});

            Path written = dir.resolve("shop.jar.new");
            String ejbJar = entry(written, "META-INF/ejb-jar.xml");
            assertNotNull(ejbJar);
            assertTrue(ejbJar.contains("EJBDDInitTest$OrderBean</ejb-class>") && ejbJar.contains("<ejb-relation>")
                    && ejbJar.contains("<method-name>findByCity</method-name>") && ejbJar.contains("Stateless"), ejbJar);
            String jeusEjbDd = entry(written, "META-INF/jeus-ejb-dd.xml");
            // Both passes expect the ReadLocking subengine type, whichever vendor is used.
            assertTrue(jeusEjbDd.contains("<db-vendor>" + vendor + "</db-vendor>")
                    && jeusEjbDd.contains("<subengine-type>ReadLocking</subengine-type>"), jeusEjbDd);
        }
    }
}
