/*
 * Runs EnvironmentAnnotationProcessor over small annotated classes through ClassAnnotationReader
 * and inspects the NamingEnvironment it builds. Component inherits an explicitly named @Resource
 * field from Base and adds an unnamed field, a setter and an @EJB field. The test therefore covers
 * inherited entries, default names, links and injection targets. Broken carries @Resource on a
 * method that is not a setter.
 */
package jeus.container.namingenv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.naming.LinkRef;
import javax.sql.DataSource;

import jeus.container.annotation.ClassAnnotationReader;
import jeus.deploy.InvalidAnnotationException;

import org.junit.jupiter.api.Test;

class EnvironmentAnnotationProcessorTest {

    static class Base {
        @Resource(name = "jdbc/orders", mappedName = "ordersDS", shareable = false)
        DataSource orders;
    }

    static class Component extends Base {
        @Resource
        int maxUsers;

        @EJB(beanName = "CartBean")
        Object cart;

        @Resource
        void setMailHost(String host) {
        }
    }

    static class Broken {
        @Resource
        void connect(String host) {
        }
    }

    /**
     * The processor is registered before process runs, so the reader can pass it the annotations
     * it finds; the environment is read only afterwards.
     */
    static NamingEnvironment read(Class cls) throws Exception {
        EnvironmentAnnotationProcessor processor = new EnvironmentAnnotationProcessor();
        ClassAnnotationReader reader = new ClassAnnotationReader(cls);
        reader.addAnnotationProcessor(processor);
        reader.process();
        return processor.getNamingEnvironment();
    }

    @Test
    void annotationsOfTheClassAndItsSuperclassDeclareAndInjectEntries() throws Exception {
        NamingEnvironment env = read(Component.class);
        String prefix = Component.class.getName() + "/";

        ResourceRef orders = (ResourceRef) env.getEntry("jdbc/orders");
        assertEquals(DataSource.class, orders.getType());
        assertFalse(orders.isShareable());
        // mappedName becomes a LinkRef to that name, and shareable=false is kept on the entry.
        assertEquals("ordersDS", ((LinkRef) orders.getBindingObject(null)).getLinkName());

        // Unnamed entries are named by the class name, a slash and the field name or the setter's
        // property, e.g. ...Component/mailHost for setMailHost; the int field is recorded as
        // Integer.
        assertEquals(Integer.class, env.getEntry(prefix + "maxUsers").getType());
        assertEquals(String.class, env.getEntry(prefix + "mailHost").getType());
        assertEquals("CartBean", ((LinkRef) env.getEntry(prefix + "cart").getBindingObject(null)).getLinkName());

        assertEquals(prefix + "mailHost",
                env.getInjectionInfo(Component.class.getDeclaredMethod("setMailHost", String.class)).getName());
        assertEquals("jdbc/orders", env.getInjectionInfo(Base.class.getDeclaredField("orders")).getName());
    }

    @Test
    void resourceOnAMethodThatIsNoSetterIsRejected() {
        assertThrows(InvalidAnnotationException.class, () -> read(Broken.class));
    }
}
