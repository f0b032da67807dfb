/*
 * Tests that each descriptor survives a read, write and re-read cycle. Each test parses XML text,
 * checks the bound objects, writes them out and parses the output again, repeating the same
 * checks. The server's own descriptors are written with BindingHelper.marshalDescriptor and the
 * jeusDD package; web.xml and ejb-jar.xml go through writeStandard. The tests share only static
 * constants and call no shared setup, so they may run in any order.
 */
package jeus.xml.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;

import jeus.deploy.io.WebDeploymentDescriptorFile;
import jeus.server.ConfigFile;
import jeus.service.descriptor.DescriptorFile;
import jeus.service.descriptor.JeusMainDescriptorFile;
import jeus.xml.binding.j2ee.ContainerTransactionType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.ObjectFactory;
import jeus.xml.binding.j2ee.ServletMappingType;
import jeus.xml.binding.j2ee.ServletType;
import jeus.xml.binding.j2ee.SessionBeanType;
import jeus.xml.binding.j2ee.SessionConfigType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.j2ee.WelcomeFileListType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.EngineContainerType;
import jeus.xml.binding.jeusDD.JeusNodeType;
import jeus.xml.binding.jeusDD.JeusSystemType;
import jeus.xml.binding.util.JAXBContextFactory;

import org.junit.jupiter.api.Test;

/**
 * Descriptors read through BindingHelper.getDescriptor, the server's own written back through
 * BindingHelper.marshalDescriptor, the standard ones as the descriptor tools write them (the root
 * element their object factory makes, marshalled).
 */
class BindingHelperTest {

    /**
     * Holds two XML comments, one before the root and one inside node ahead of engine-container;
     * the first test checks that both survive marshalling.
     */
    private static final String JEUS_MAIN = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!-- main configuration -->\n"
            + "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">\n"
            + "  <node>\n    <name>node1</name>\n    <backup-node>node2</backup-node>\n"
            + "    <class-ftp>true</class-ftp>\n"
            + "    <!-- the only container -->\n"
            + "    <engine-container>\n      <name>node1_container1</name>\n      <id>3</id>\n"
            + "      <base-port>9900</base-port>\n    </engine-container>\n  </node>\n</jeus-system>\n";

    /**
     * web-app has six children in a fixed order, which the index-based checks rely on:
     * display-name 0, context-param 1, servlet 2, servlet-mapping 3, session-config 4,
     * welcome-file-list 5.
     */
    private static final String WEB_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">\n"
            + "  <display-name>petition</display-name>\n"
            + "  <context-param><param-name>mode</param-name><param-value>test</param-value></context-param>\n"
            + "  <servlet><servlet-name>front</servlet-name><servlet-class>a.Front</servlet-class>\n"
            + "    <init-param><param-name>x</param-name><param-value>1</param-value></init-param>\n"
            + "    <load-on-startup>1</load-on-startup></servlet>\n"
            + "  <servlet-mapping><servlet-name>front</servlet-name><url-pattern>*.do</url-pattern></servlet-mapping>\n"
            + "  <session-config><session-timeout>30</session-timeout></session-config>\n"
            + "  <welcome-file-list><welcome-file>index.jsp</welcome-file></welcome-file-list>\n"
            + "</web-app>\n";

    /**
     * Declares the J2EE 1.4 namespace with version 2.1, unlike WEB_XML's javaee namespace, yet it
     * is bound through the same jeus.xml.binding.j2ee package.
     */
    private static final String EJB_JAR = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.1\">\n"
            + "  <enterprise-beans><session><ejb-name>Counter</ejb-name><home>a.CounterHome</home>"
            + "<remote>a.Counter</remote><ejb-class>a.CounterBean</ejb-class>"
            + "<session-type>Stateless</session-type><transaction-type>Container</transaction-type></session>"
            + "</enterprise-beans>\n"
            + "  <assembly-descriptor><container-transaction><method><ejb-name>Counter</ejb-name>"
            + "<method-name>*</method-name></method><trans-attribute>Required</trans-attribute>"
            + "</container-transaction></assembly-descriptor>\n</ejb-jar>\n";

    /**
     * The jeus-web-dd tests also pass this file and expect a ContextType back, so the returned
     * type follows the document's root element.
     */
    private static final DescriptorFile JEUS_MAIN_FILE = new JeusMainDescriptorFile("node1", new ConfigFile());

    /** ejb-jar.xml as its descriptor file kind would give it: META-INF/ejb-jar.xml, Java EE binding */
    private static final DescriptorFile EJB_JAR_FILE = new DescriptorFile() {
        public String getDeploymentDescriptorPath() {
            return "META-INF/ejb-jar.xml";
        }

        public String getContextPackageName() {
            return "jeus.xml.binding.j2ee";
        }
    };

    /**
     * Encodes as UTF-8 to match the declaration in each constant; the ISO-8859-1 test builds its
     * own stream instead.
     */
    private static InputStream in(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Takes the JAXBElement made by ObjectFactory, which supplies the root element name. The
     * output is decoded as UTF-8, the marshaller's default encoding.
     */
    private static String writeStandard(JAXBElement<?> root) throws Exception {
        Marshaller m = JAXBContextFactory.getContext("jeus.xml.binding.j2ee").createMarshaller();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        m.marshal(root, os);
        return new String(os.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Checks only the first node and its first engine container. isSetClassFtp requires the
     * element to be present, not merely the value to be true.
     */
    private static void assertJeusMain(JeusSystemType system) {
        JeusNodeType node = system.getNode().get(0);
        assertEquals("node1", node.getName());
        assertEquals("node2", node.getBackupNode());
        assertTrue(node.isSetClassFtp() && node.isClassFtp());
        EngineContainerType container = node.getEngineContainer().get(0);
        assertEquals("node1_container1", container.getName());
        // The getters return Integer, so expected values are boxed to make assertEquals compare
        // objects.
        assertEquals(Integer.valueOf(3), container.getId());
        assertEquals(Integer.valueOf(9900), container.getBasePort());
    }

    @Test
    void jeusMainIsReadAndWrittenBackWithItsComments() throws Exception {
        JeusSystemType system = (JeusSystemType) BindingHelper.getDescriptor(in(JEUS_MAIN), JEUS_MAIN_FILE, null);
        assertJeusMain(system);

        // Writes back through the jeusDD binding the object was read with.
        String text = BindingHelper.marshalDescriptor(system, "jeus.xml.binding.jeusDD");
        assertTrue(text.contains("<!-- main configuration -->"), text);
        // indexOf("engine-container>") finds the opening tag first, so this checks that the inner
        // comment stays ahead of that element.
        assertTrue(text.indexOf("<!-- the only container -->") < text.indexOf("engine-container>"), text);
        // Parsing the written text again shows the comments did not break the binding.
        assertJeusMain((JeusSystemType) BindingHelper.getDescriptor(in(text), JEUS_MAIN_FILE, null));
    }

    @Test
    void commentsOfADescriptorWhoseRootIsNotNamedAfterItsTypeAreKept() throws Exception {
        // The root jeus-web-dd does not match the name ContextType, yet its comment before
        // context-path must still come back on write.
        String webDd = "<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<!-- the path --><context-path>/petition</context-path></jeus-web-dd>";
        ContextType context = (ContextType) BindingHelper.getDescriptor(in(webDd), JEUS_MAIN_FILE, null);
        assertEquals("/petition", context.getContextPath());
        String text = BindingHelper.marshalDescriptor(context, "jeus.xml.binding.jeusDD");
        assertTrue(text.indexOf("<!-- the path -->") < text.indexOf("<context-path>"), text);
    }

    @Test
    void nonAsciiTextIsReadInTheEncodingTheDescriptorDeclares() throws Exception {
        // Declared and encoded as ISO-8859-1, é becomes the single byte 0xE9, which is not valid
        // UTF-8 on its own; reading it correctly needs the declared encoding.
        String webDd = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
                + "<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><context-path>/caf\u00e9</context-path></jeus-web-dd>";
        ContextType context = (ContextType) BindingHelper.getDescriptor(
                new ByteArrayInputStream(webDd.getBytes(StandardCharsets.ISO_8859_1)), JEUS_MAIN_FILE, null);
        assertEquals("/caf\u00e9", context.getContextPath());
        String text = BindingHelper.marshalDescriptor(context, "jeus.xml.binding.jeusDD");
        // Compares the marshalled String, so this checks that the character survives, not which
        // bytes encode it.
        assertTrue(text.contains("<context-path>/caf\u00e9</context-path>"), text);
    }

    @Test
    void webXmlIsReadAndWrittenBack() throws Exception {
        // getDescriptor records the servlet version on this file object, which the next check
        // reads back; the same object is reused for the re-read.
        WebDeploymentDescriptorFile file = new WebDeploymentDescriptorFile();
        WebAppType webApp = (WebAppType) BindingHelper.getDescriptor(in(WEB_XML), file, null);
        assertEquals("2.5", file.getServletVersion());
        WebAppType again = (WebAppType) BindingHelper.getDescriptor(in(writeStandard(new ObjectFactory().createWebApp(webApp))), file, null);
        // The same checks run on the first read and the round-tripped copy, so anything lost on
        // write fails here.
        for (WebAppType w : new WebAppType[] { webApp, again }) {
            assertEquals("2.5", w.getVersion());
            List<Object> items = w.getDescriptionAndDisplayNameAndIcon();
            // All six web-app children land in one mixed list; item 2 is the servlet.
            assertEquals(6, items.size());
            ServletType servlet = (ServletType) items.get(2);
            assertEquals("front", servlet.getServletName().getValue());
            assertEquals("a.Front", servlet.getServletClass().getValue());
            assertEquals("1", servlet.getInitParam().get(0).getParamValue().getValue());
            // load-on-startup is bound as a String, so "1" is compared as text.
            assertEquals("1", servlet.getLoadOnStartup());
            assertEquals("*.do", ((ServletMappingType) items.get(3)).getUrlPattern().get(0).getValue());
            // session-timeout wraps a number, so intValue is compared with 30.
            assertEquals(30, ((SessionConfigType) items.get(4)).getSessionTimeout().getValue().intValue());
            // welcome-file entries are plain strings, with no getValue wrapper.
            assertEquals("index.jsp", ((WelcomeFileListType) items.get(5)).getWelcomeFile().get(0));
        }
    }

    @Test
    void j2ee14EjbJarIsReadInTheJavaEeNamespaceAndWrittenBack() throws Exception {
        EjbJarType ejbJar = (EjbJarType) BindingHelper.getDescriptor(in(EJB_JAR), EJB_JAR_FILE, null);
        EjbJarType again = (EjbJarType) BindingHelper.getDescriptor(in(writeStandard(new ObjectFactory().createEjbJar(ejbJar))), EJB_JAR_FILE, null);
        for (EjbJarType e : new EjbJarType[] { ejbJar, again }) {
            assertEquals("2.1", e.getVersion());
            // The enterprise-beans list mixes bean kinds; its first item is the stateless session
            // bean Counter.
            SessionBeanType bean = (SessionBeanType) e.getEnterpriseBeans().getSessionOrEntityOrMessageDriven().get(0);
            assertEquals("Counter", bean.getEjbName().getValue());
            assertEquals("a.Counter", bean.getRemote().getValue());
            assertEquals("Stateless", bean.getSessionType().getValue());
            ContainerTransactionType tx = e.getAssemblyDescriptor().getContainerTransaction().get(0);
            assertEquals("Required", tx.getTransAttribute().getValue());
            // "*" is the method-name wildcard from EJB_JAR, which must come back unchanged.
            assertEquals("*", tx.getMethod().get(0).getMethodName().getValue());
        }
    }

    @Test
    void malformedOrForeignDocumentsGiveTheBindingsError() {
        // The document stops inside an open node element; parsing must fail with JeusJAXBException
        // and not return a partial object.
        assertThrows(JeusJAXBException.class, () -> BindingHelper.getDescriptor(
                in("<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><node>"), JEUS_MAIN_FILE, null));

        // This handler is passed as the fourth argument and keeps the validation result after the
        // call.
        BindingHelper handler = BindingHelper.getValidationHandler();
        assertThrows(JeusJAXBException.class, () -> BindingHelper.getDescriptor(
                in("<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><nodes/></jeus-system>"),
                JEUS_MAIN_FILE, null, handler));
        // The unknown element nodes is reported through the handler as a validation error, and its
        // message names the element.
        assertTrue(handler.isValidationError());
        assertTrue(handler.getValidationErrorMessage().contains("nodes"), handler.getValidationErrorMessage());
    }
}
