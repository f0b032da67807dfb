/*
 * Builds EJB module metadata from a module directory laid out on disk and checks what ModuleInfo
 * makes of it. deploy writes ejb-jar.xml, and a jeus-ejb-dd.xml holding the given beanlist. It
 * copies HelloBean's class file beside them, reads both descriptors through their bindings and
 * calls ModuleInfo.create inside a deployment context pushed by DeployingModule. The ejb-jar
 * declares the session bean without interfaces, so the remote interface and the PostConstruct
 * callback can come only from HelloBean's annotations.
 */
package jeus.ejb.metadata;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.annotation.PostConstruct;
import javax.ejb.Remote;
import javax.ejb.Stateless;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jeus.deploy.InvalidDescriptorException;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.io.EjbDeploymentDescriptorFile;
import jeus.deploy.io.runtime.EjbRuntimeDDFile;
import jeus.ejb.EnterpriseBeanType;
import jeus.ejb.interceptor.CallbackType;
import jeus.management.j2ee.EJBModule;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;

/**
 * EJB module metadata (job EJ1): an extracted module directory whose descriptors are read through
 * the descriptor bindings, its classes scanned for annotations, inside the module's deployment
 * context.
 */
class ModuleInfoTest {

    public interface Hello {
        String hello(String name);
    }

    @Stateless(name = "Hello")
    @Remote(Hello.class)
    public static class HelloBean implements Hello {
        boolean ready;

        @PostConstruct
        void init() {
            // Gives the bean class a PostConstruct callback, which the first test looks for.
            ready = true;
        }

        public String hello(String name) {
            return "hello " + name;
        }
    }

    /**
     * Declares only the name, class, session type and transaction type of Hello; the second test
     * expects every jeus-bean to match an ejb-name declared here.
     */
    private static final String EJB_JAR = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\">\n"
            + "  <enterprise-beans><session><ejb-name>Hello</ejb-name>"
            + "<ejb-class>" + HelloBean.class.getName() + "</ejb-class>"
            + "<session-type>Stateless</session-type><transaction-type>Container</transaction-type></session>"
            + "</enterprise-beans>\n</ejb-jar>\n";

    /**
     * Wraps the given jeus-bean elements in a beanlist.
     */
    private static String jeusEjbDd(String beans) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<jeus-ejb-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">\n"
                + "  <beanlist>" + beans + "</beanlist>\n</jeus-ejb-dd>\n";
    }

    @TempDir
    Path moduleDir;

    /** Lays out the module (descriptors, bean class file), reads it and builds its metadata. */
    private ModuleInfo deploy(String jeusBeans) throws Exception {
        Path meta = Files.createDirectories(moduleDir.resolve("META-INF"));
        Files.write(meta.resolve("ejb-jar.xml"), EJB_JAR.getBytes(StandardCharsets.UTF_8));
        Files.write(meta.resolve("jeus-ejb-dd.xml"), jeusEjbDd(jeusBeans).getBytes(StandardCharsets.UTF_8));
        // The class file is copied from the test classpath into the module at its package path, so
        // the class is found inside the archive.
        String classEntry = HelloBean.class.getName().replace('.', '/') + ".class";
        Path classFile = moduleDir.resolve(classEntry);
        Files.createDirectories(classFile.getParent());
        try (InputStream in = HelloBean.class.getClassLoader().getResourceAsStream(classEntry)) {
            Files.copy(in, classFile, StandardCopyOption.REPLACE_EXISTING);
        }

        ClassLoader loader = getClass().getClassLoader();
        FileArchive archive = new FileArchive(moduleDir.toString() + File.separator);
        EjbJarType ejbJar = (EjbJarType) BindingHelper.getDescriptor(archive, new EjbDeploymentDescriptorFile(), loader);
        JeusEjbDdType ejbDD = (JeusEjbDdType) BindingHelper.getDescriptor(archive, new EjbRuntimeDDFile(), loader);
        // Defaults are filled in on the runtime descriptor before it reaches ModuleInfo.create.
        ejbDD.fillDefault();

        DeployingModule module = new DeployingModule();
        // create runs while this module is the current deployment context; the assertion checks
        // that the metadata is tied to it.
        module.enter();
        try {
            ModuleInfo info = ModuleInfo.create("hello-ejb", archive, loader, ejbJar, ejbDD, "domain1", "SYSTEM_DOMAIN");
            assertSame(module, info.getModule());
            return info;
        } finally {
            // Popped in finally because create throws on an invalid descriptor, which would
            // otherwise leave the context pushed for later tests.
            module.leave();
        }
    }

    /** the EJB module whose deployment the test thread is in */
    static class DeployingModule extends EJBModule {
        DeployingModule() {
            super(null, null);
        }

        void enter() {
            pushDeploymentContext();
        }

        void leave() {
            popDeploymentContext();
        }
    }

    @Test
    void sessionBeanFromDescriptorsAndAnnotations() throws Exception {
        ModuleInfo info = deploy("<jeus-bean><ejb-name>Hello</ejb-name><export-name>hello/Hello</export-name></jeus-bean>");

        // Only Hello is declared, so there is one bean, and getBeanInfo and the list return the
        // same object.
        assertEquals(1, info.getBeanList().size());
        BeanInfo bean = info.getBeanInfo("Hello");
        assertSame(bean, info.getBeanList().get(0));
        assertEquals(EnterpriseBeanType.SESSION, bean.getEJBType());
        assertSame(HelloBean.class, bean.getBeanClass());
        SessionBeanInfo session = (SessionBeanInfo) bean;
        assertTrue(session.isStateless());
        // This can only come from @Remote, since the descriptor names no interface.
        assertArrayEquals(new Class[] { Hello.class }, session.getRemoteBusinessInterfaces());
        assertEquals(0, session.getLocalBusinessInterfaces().length);
        assertTrue(bean.isContainerManagedTx());
        // The export name comes from jeus-ejb-dd.xml and the module name from the create call.
        assertEquals("hello/Hello", bean.getExportName());
        assertEquals("hello-ejb", bean.getModuleName());
        assertTrue(bean.getBeanClassInterceptorInfo().hasCallbackMethods(CallbackType.POST_CONSTRUCT));
        assertTrue(info.getRelationPairList().isEmpty());
    }

    @Test
    void jeusBeanOfNoBeanIsRejected() throws Exception {
        // Ghost has a jeus-bean entry but no bean in ejb-jar.xml.
        InvalidDescriptorException e = assertThrows(InvalidDescriptorException.class,
                () -> deploy("<jeus-bean><ejb-name>Hello</ejb-name></jeus-bean><jeus-bean><ejb-name>Ghost</ejb-name></jeus-bean>"));
        assertTrue(e.getMessage().startsWith("Unknown Ghost jeus-bean declaration in jeus-ejb-dd.xml"), e.getMessage());
        // The exception carries the module name that was passed to create.
        assertEquals("hello-ejb", e.getModuleName());
    }
}
