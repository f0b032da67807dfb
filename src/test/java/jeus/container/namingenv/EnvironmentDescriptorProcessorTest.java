/*
 * Feeds a web.xml through JAXB and EnvironmentDescriptorProcessor and checks the entries of the
 * resulting NamingEnvironment. refsOf sorts the unmarshalled elements into a
 * JndiEnvironmentRefsGroup, and process hands that group to the processor. One test checks typed
 * env-entry values, the ejb-ref link and the resource-ref's authentication and sharing. The other
 * checks that both a value that does not fit its type and an unsupported type are rejected with
 * InvalidDescriptorException.
 */
package jeus.container.namingenv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.naming.LinkRef;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import jeus.deploy.InvalidDescriptorException;
import jeus.jndi.jns.common.PropertyLinkRef;
import jeus.xml.binding.j2ee.EjbRefType;
import jeus.xml.binding.j2ee.EnvEntryType;
import jeus.xml.binding.j2ee.ObjectFactory;
import jeus.xml.binding.j2ee.ResourceRefType;
import jeus.xml.binding.j2ee.WebAppType;

import org.junit.jupiter.api.Test;

class EnvironmentDescriptorProcessorTest {

    /**
     * JavaCompEnvTest also uses this descriptor, binding targets under the ejb-link's bean name
     * and the resource-ref's mapped-name so the links resolve.
     */
    static final String WEB_XML = "<web-app xmlns='http://java.sun.com/xml/ns/javaee' version='2.5'>"
            + "<env-entry><env-entry-name>maxUsers</env-entry-name>"
            + "<env-entry-type>java.lang.Integer</env-entry-type><env-entry-value>42</env-entry-value></env-entry>"
            + "<env-entry><env-entry-name>audit</env-entry-name>"
            + "<env-entry-type>java.lang.Boolean</env-entry-type><env-entry-value>true</env-entry-value></env-entry>"
            + "<ejb-ref><ejb-ref-name>ejb/Cart</ejb-ref-name><ejb-ref-type>Session</ejb-ref-type>"
            + "<home>javax.ejb.EJBHome</home><remote>javax.ejb.EJBObject</remote>"
            + "<ejb-link>shop.jar#CartBean</ejb-link></ejb-ref>"
            + "<resource-ref><res-ref-name>jdbc/orders</res-ref-name><res-type>javax.sql.DataSource</res-type>"
            + "<res-auth>Application</res-auth><res-sharing-scope>Unshareable</res-sharing-scope>"
            + "<mapped-name>ordersDS</mapped-name></resource-ref>"
            + "</web-app>";

    /** The env-entry, ejb-ref and resource-ref elements of a web.xml, as the web container collects them. */
    static JndiEnvironmentRefsGroup refsOf(String webXml) throws Exception {
        JAXBContext jaxb = JAXBContext.newInstance(ObjectFactory.class);
        // The unmarshaller returns a JAXBElement wrapping the web-app, whose children all arrive
        // in one mixed list.
        WebAppType webApp = ((JAXBElement<WebAppType>) jaxb.createUnmarshaller()
                .unmarshal(new StringReader(webXml))).getValue();
        // The three lists start empty here; any other kind of element, such as servlet, is skipped
        // by the loop.
        JndiEnvironmentRefsGroup group = new JndiEnvironmentRefsGroup();
        group.simpleEnvEntryList = new ArrayList<EnvEntryType>();
        group.ejbRefList = new ArrayList<EjbRefType>();
        group.resourceRefList = new ArrayList<ResourceRefType>();
        for (Object o : webApp.getDescriptionAndDisplayNameAndIcon()) {
            // Some children come wrapped in a JAXBElement and some not, so each is unwrapped
            // before its type is tested.
            Object v = (o instanceof JAXBElement) ? ((JAXBElement) o).getValue() : o;
            if (v instanceof EnvEntryType) {
                group.simpleEnvEntryList.add((EnvEntryType) v);
            } else if (v instanceof EjbRefType) {
                group.ejbRefList.add((EjbRefType) v);
            } else if (v instanceof ResourceRefType) {
                group.resourceRefList.add((ResourceRefType) v);
            }
        }
        return group;
    }

    static NamingEnvironment process(String webXml) throws Exception {
        EnvironmentDescriptorProcessor processor = new EnvironmentDescriptorProcessor(null,
                EnvironmentDescriptorProcessorTest.class.getClassLoader());
        processor.process(refsOf(webXml));
        return processor.getNamingEnvironment();
    }

    @Test
    void buildsTypedEntriesAndLinksFromWebXml() throws Exception {
        NamingEnvironment env = process(WEB_XML);

        // Values are converted by env-entry-type: the text 42 becomes Integer 42, and true becomes
        // Boolean.TRUE.
        assertEquals(Integer.valueOf(42), env.getEntry("maxUsers").getBindingObject(null));
        assertEquals(Boolean.TRUE, env.getEntry("audit").getBindingObject(null));

        EjbRef cart = (EjbRef) env.getEntry("ejb/Cart");
        // The entry's type is the home interface. The link name is the part of the ejb-link after
        // '#', e.g. shop.jar#CartBean gives CartBean.
        assertEquals(javax.ejb.EJBHome.class, cart.getType());
        assertEquals("CartBean", ((LinkRef) cart.getBindingObject(null)).getLinkName());

        ResourceRef orders = (ResourceRef) env.getEntry("jdbc/orders");
        assertEquals(Resource.AuthenticationType.APPLICATION, orders.getAuthType());
        // The mapped-name becomes a PropertyLinkRef carrying extra properties; res-sharing-scope
        // Unshareable shows up as shareable=false.
        PropertyLinkRef link = (PropertyLinkRef) orders.getBindingObject(null);
        assertEquals("ordersDS", link.getLinkName());
        assertEquals("false", link.getProperties().getProperty("shareable"));
    }

    @Test
    void envEntryOfWrongTypeIsRejected() {
        // forty-two cannot be parsed as java.lang.Integer; the replacement touches only the
        // maxUsers value.
        String badValue = WEB_XML.replace("<env-entry-value>42</", "<env-entry-value>forty-two</");
        InvalidDescriptorException e = assertThrows(InvalidDescriptorException.class, () -> process(badValue));
        assertTrue(e.getMessage().contains("Invalid format"));

        // java.lang.Boolean occurs once, as audit's type, so only that entry gets java.util.Date
        // while its value stays true.
        String badType = WEB_XML.replace("java.lang.Boolean", "java.util.Date");
        e = assertThrows(InvalidDescriptorException.class, () -> process(badType));
        assertTrue(e.getMessage().contains("not valid type"));
    }
}
