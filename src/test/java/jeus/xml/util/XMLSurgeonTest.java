package jeus.xml.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.helpers.DefaultValidationEventHandler;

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
import org.xml.sax.SAXException;

/**
 * Descriptors read and written the way BindingHelper reads and writes them: a context per binding
 * package, XMLSurgeon.operate to read, XMLSurgeon.leave to write the server's own descriptors.
 */
class XMLSurgeonTest {

    private static final String JEUS_MAIN = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!-- main configuration -->\n"
            + "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">\n"
            + "  <node>\n    <name>node1</name>\n    <backup-node>node2</backup-node>\n"
            + "    <class-ftp>true</class-ftp>\n"
            + "    <!-- the only container -->\n"
            + "    <engine-container>\n      <name>node1_container1</name>\n      <id>3</id>\n"
            + "      <base-port>9900</base-port>\n    </engine-container>\n  </node>\n</jeus-system>\n";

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

    private static final String EJB_JAR = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.1\">\n"
            + "  <enterprise-beans><session><ejb-name>Counter</ejb-name><home>a.CounterHome</home>"
            + "<remote>a.Counter</remote><ejb-class>a.CounterBean</ejb-class>"
            + "<session-type>Stateless</session-type><transaction-type>Container</transaction-type></session>"
            + "</enterprise-beans>\n"
            + "  <assembly-descriptor><container-transaction><method><ejb-name>Counter</ejb-name>"
            + "<method-name>*</method-name></method><trans-attribute>Required</trans-attribute>"
            + "</container-transaction></assembly-descriptor>\n</ejb-jar>\n";

    private static Object read(String contextPath, byte[] xml) throws Exception {
        Unmarshaller u = JAXBContextFactory.getContext(contextPath).createUnmarshaller();
        u.setEventHandler(new DefaultValidationEventHandler());
        return XMLSurgeon.operate(u, new ByteArrayInputStream(xml));
    }

    private static byte[] write(String contextPath, Object obj) throws Exception {
        JAXBContext jc = JAXBContextFactory.getContext(contextPath);
        Marshaller m = jc.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        XMLSurgeon.leave(obj, m, os, true);
        return os.toByteArray();
    }

    /**
     * The standard descriptors are written as WEBDDInit and EJBDDInit write them: the root element
     * made by the Java EE object factory, marshalled.
     */
    private static byte[] writeStandard(javax.xml.bind.JAXBElement<?> root) throws Exception {
        Marshaller m = JAXBContextFactory.getContext("jeus.xml.binding.j2ee").createMarshaller();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        m.marshal(root, os);
        return os.toByteArray();
    }

    private static void assertJeusMain(JeusSystemType system) {
        JeusNodeType node = system.getNode().get(0);
        assertEquals("node1", node.getName());
        assertEquals("node2", node.getBackupNode());
        assertTrue(node.isSetClassFtp() && node.isClassFtp());
        EngineContainerType container = node.getEngineContainer().get(0);
        assertEquals("node1_container1", container.getName());
        assertEquals(Integer.valueOf(3), container.getId());
        assertEquals(Integer.valueOf(9900), container.getBasePort());
    }

    @Test
    void jeusMainIsReadAndWrittenBackWithItsComments() throws Exception {
        JeusSystemType system = (JeusSystemType) read("jeus.xml.binding.jeusDD", JEUS_MAIN.getBytes(StandardCharsets.UTF_8));
        assertJeusMain(system);

        byte[] written = write("jeus.xml.binding.jeusDD", system);
        String text = new String(written, StandardCharsets.UTF_8);
        assertTrue(text.contains("<!-- main configuration -->"), text);
        assertTrue(text.indexOf("<!-- the only container -->") < text.indexOf("engine-container>"), text);
        assertJeusMain((JeusSystemType) read("jeus.xml.binding.jeusDD", written));
    }

    @Test
    void commentsOfADescriptorWhoseRootIsNotNamedAfterItsTypeAreKept() throws Exception {
        String webDd = "<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<!-- the path --><context-path>/petition</context-path></jeus-web-dd>";
        ContextType context = (ContextType) read("jeus.xml.binding.jeusDD", webDd.getBytes(StandardCharsets.UTF_8));
        assertEquals("/petition", context.getContextPath());
        String text = new String(write("jeus.xml.binding.jeusDD", context), StandardCharsets.UTF_8);
        assertTrue(text.indexOf("<!-- the path -->") < text.indexOf("<context-path>"), text);
    }

    @Test
    void webXmlIsReadAndWrittenBack() throws Exception {
        WebAppType webApp = (WebAppType) read("jeus.xml.binding.j2ee", WEB_XML.getBytes(StandardCharsets.UTF_8));
        WebAppType again = (WebAppType) read("jeus.xml.binding.j2ee", writeStandard(new ObjectFactory().createWebApp(webApp)));
        for (WebAppType w : new WebAppType[] { webApp, again }) {
            assertEquals("2.5", w.getVersion());
            List<Object> items = w.getDescriptionAndDisplayNameAndIcon();
            assertEquals(6, items.size());
            ServletType servlet = (ServletType) items.get(2);
            assertEquals("front", servlet.getServletName().getValue());
            assertEquals("a.Front", servlet.getServletClass().getValue());
            assertEquals("1", servlet.getInitParam().get(0).getParamValue().getValue());
            assertEquals("1", servlet.getLoadOnStartup());
            assertEquals("*.do", ((ServletMappingType) items.get(3)).getUrlPattern().get(0).getValue());
            assertEquals(30, ((SessionConfigType) items.get(4)).getSessionTimeout().getValue().intValue());
            assertEquals("index.jsp", ((WelcomeFileListType) items.get(5)).getWelcomeFile().get(0));
        }
    }

    @Test
    void j2ee14EjbJarIsReadInTheJavaEeNamespaceAndWrittenBack() throws Exception {
        EjbJarType ejbJar = (EjbJarType) read("jeus.xml.binding.j2ee", EJB_JAR.getBytes(StandardCharsets.UTF_8));
        EjbJarType again = (EjbJarType) read("jeus.xml.binding.j2ee", writeStandard(new ObjectFactory().createEjbJar(ejbJar)));
        for (EjbJarType e : new EjbJarType[] { ejbJar, again }) {
            assertEquals("2.1", e.getVersion());
            SessionBeanType bean = (SessionBeanType) e.getEnterpriseBeans().getSessionOrEntityOrMessageDriven().get(0);
            assertEquals("Counter", bean.getEjbName().getValue());
            assertEquals("a.Counter", bean.getRemote().getValue());
            assertEquals("Stateless", bean.getSessionType().getValue());
            ContainerTransactionType tx = e.getAssemblyDescriptor().getContainerTransaction().get(0);
            assertEquals("Required", tx.getTransAttribute().getValue());
            assertEquals("*", tx.getMethod().get(0).getMethodName().getValue());
        }
    }

    @Test
    void malformedOrForeignDocumentsGiveTheReadersErrors() {
        assertThrows(SAXException.class, () -> read("jeus.xml.binding.jeusDD",
                "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><node>".getBytes(StandardCharsets.UTF_8)));
        assertThrows(UnmarshalException.class, () -> read("jeus.xml.binding.jeusDD",
                "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><nodes/></jeus-system>".getBytes(StandardCharsets.UTF_8)));
    }
}
