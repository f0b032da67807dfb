/*
 * Feeds hand-written jeus-ejb-dd documents through XMLUtil.process into an XMLTree.
 * EJBDescriptorConverter.getUserObject turns the tree into the EJB module model, and
 * constructXMLTree turns the model back into a tree. The first test checks fields of both the
 * model and the rebuilt tree. The other tests check that pool, capacity, timeout, relation-map and
 * min-hole values survive the conversion.
 */
package jeus.tool.common.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;

import jeus.descriptor.ejb.EJBEntityDescriptor;
import jeus.descriptor.ejb.EJBModDescriptor;
import jeus.descriptor.ejb.EJBSessionDescriptor;
import jeus.descriptor.ejb.JNDIInfo;
import jeus.descriptor.ejb.RoleInfo;

import org.junit.jupiter.api.Test;

/** An old jeus-ejb-dd read into the EJB module model and written back as a descriptor tree. */
class EJBDescriptorConverterTest {
    @Test
    void convertsOldDescriptor() throws Exception {
        // Holds one stateful session bean, then one container-managed entity; bean-list indexes 0
        // and 1 follow this order. It also covers a role assignment, security interop, an env
        // entry and an ejb-ref.
        String xml = "<jeus-ejb-dd><module-info><module-name>shop</module-name>"
                + "<role-assign><role-name>admin</role-name><user>kim</user></role-assign></module-info><beanlist>"
                + "<stateful><ejb-name>Cart</ejb-name><export-name>cart</export-name>"
                + "<security-interop><client-auth>Requires</client-auth></security-interop>"
                + "<env><name>max</name><type>int</type><value>5</value></env>"
                + "<ejb-ref><jndi-info><ref-name>ejb/Item</ref-name><export-name>item</export-name></jndi-info></ejb-ref>"
                + "<file-db-name>cartdb</file-db-name></stateful>"
                + "<container-managed><ejb-name>Item</ejb-name><engine-type>SINGLE_OBJECT</engine-type>"
                + "<cmfields><field>id</field><column-name>ID</column-name></cmfields><prim-key-fields>id</prim-key-fields>"
                + "<find-methods><method>findAll</method><sql>select * from item</sql><result-type>Remote</result-type></find-methods>"
                + "<db-vendor>oracle</db-vendor><data-source-name>ds1</data-source-name></container-managed>"
                + "</beanlist></jeus-ejb-dd>";
        XMLTree old = new XMLUtil().process(new ByteArrayInputStream(xml.getBytes()), false, 1000);
        // One converter serves both directions in this test.
        EJBDescriptorConverter converter = new EJBDescriptorConverter();

        EJBModDescriptor mod = (EJBModDescriptor) converter.getUserObject(old);
        assertEquals("shop", mod.getModuleName());
        // The first role entry holds its users as a Vector, whose first element is the single user
        // of the role-assign.
        assertEquals("kim", ((java.util.Vector) ((RoleInfo) mod.getRUTable().get(0)).getData()).get(0));
        EJBSessionDescriptor cart = (EJBSessionDescriptor) mod.getBeanList().get(0);
        assertTrue(cart.isStateful());
        // The text "Requires" is held as the int 2 in the model; a later check shows it is written
        // back as "Requires".
        assertEquals(2, cart.getEJBCSIDescriptor().getClientAuth());
        // The env value "5" declared as int comes back as the number 5.
        assertEquals(5, ((JNDIInfo) cart.getEnvs().get(0)).getTarget());
        EJBEntityDescriptor item = (EJBEntityDescriptor) mod.getBeanList().get(1);
        assertTrue(item.isConManaged());
        // Engine type SINGLE_OBJECT is held as 2 and written back by name, as checked further
        // down.
        assertEquals(2, item.getEngineType());
        assertEquals("ds1", item.getEJBDBInfo().getDataSourceName());

        // The rebuilt tree mirrors the input layout: a beanlist with stateful and
        // container-managed children, and role-assign under module-info.
        XMLTree tree = converter.constructXMLTree(mod);
        XMLTree beans = tree.getFirstElement("beanlist");
        XMLTree stateful = beans.getFirstElement("stateful");
        assertEquals("cartdb", XMLUtil.getSubtreeValue(stateful, "file-db-name"));
        assertEquals("Requires", XMLUtil.getSubtreeValue(stateful.getFirstElement("security-interop"), "client-auth"));
        // The input type "int" is written back as the class name java.lang.Integer.
        assertEquals("java.lang.Integer", XMLUtil.getSubtreeValue(stateful.getFirstElement("env"), "type"));
        assertEquals("item", XMLUtil.getSubtreeValue(stateful.getFirstElement("ejb-ref").getFirstElement("jndi-info"), "export-name"));
        // defaults are left out
        assertNull(stateful.getFirstElement("thread-pool"));
        XMLTree cmp = beans.getFirstElement("container-managed");
        assertEquals("SINGLE_OBJECT", XMLUtil.getSubtreeValue(cmp, "engine-type"));
        assertEquals("ID", XMLUtil.getSubtreeValue(cmp.getFirstElement("cmfields"), "column-name"));
        assertEquals("Remote", XMLUtil.getSubtreeValue(cmp.getFirstElement("find-methods"), "result-type"));
        assertEquals("oracle", XMLUtil.getSubtreeValue(cmp, "db-vendor"));
        // The role assignment comes back under module-info with its role name.
        assertEquals("admin", XMLUtil.getSubtreeValue(tree.getFirstElement("module-info").getFirstElement("role-assign"), "role-name"));
    }

    /** Pool, capacity and timeout values of a stateful bean are kept when read and written back. */
    @Test
    void keepsPoolSettings() throws Exception {
        // Each value appears only once, so the round trip can be checked text for text.
        String xml = "<jeus-ejb-dd><module-info/><beanlist><stateful><ejb-name>Cart</ejb-name>"
                + "<bean-pool><pool-max>50</pool-max></bean-pool><thread-pool><pool-min>5</pool-min></thread-pool>"
                + "<capacity>500</capacity><passivation-timeout>60000</passivation-timeout></stateful>"
                + "</beanlist></jeus-ejb-dd>";
        XMLTree old = new XMLUtil().process(new ByteArrayInputStream(xml.getBytes()), false, 1000);
        EJBDescriptorConverter converter = new EJBDescriptorConverter();

        // Goes straight from model back to tree; only the written values are asserted here.
        XMLTree stateful = converter.constructXMLTree(converter.getUserObject(old))
                .getFirstElement("beanlist").getFirstElement("stateful");
        assertEquals("50", XMLUtil.getSubtreeValue(stateful.getFirstElement("bean-pool"), "pool-max"));
        assertEquals("5", XMLUtil.getSubtreeValue(stateful.getFirstElement("thread-pool"), "pool-min"));
        assertEquals("500", XMLUtil.getSubtreeValue(stateful, "capacity"));
        assertEquals("60000", XMLUtil.getSubtreeValue(stateful, "passivation-timeout"));
    }

    /** The relation maps are kept when read and written back. */
    @Test
    void keepsRelationMaps() throws Exception {
        // The bean list is empty; the relation map sits beside it under the root.
        String xml = "<jeus-ejb-dd><module-info/><beanlist/><ejb-relation-map><relation-name>Order-Item</relation-name>"
                + "<table-name>ORDER_ITEM</table-name><jeus-relationship-role><relationship-role-name>order</relationship-role-name>"
                + "<column-map><foreign-key-column>ORDER_ID</foreign-key-column><key-column>ID</key-column></column-map>"
                + "</jeus-relationship-role></ejb-relation-map></jeus-ejb-dd>";
        XMLTree old = new XMLUtil().process(new ByteArrayInputStream(xml.getBytes()), false, 1000);
        EJBDescriptorConverter converter = new EJBDescriptorConverter();

        // Checked for null first, so a dropped map fails here instead of with a
        // NullPointerException below.
        XMLTree map = converter.constructXMLTree(converter.getUserObject(old)).getFirstElement("ejb-relation-map");
        assertNotNull(map);
        assertEquals("Order-Item", XMLUtil.getSubtreeValue(map, "relation-name"));
        assertEquals("ORDER_ITEM", XMLUtil.getSubtreeValue(map, "table-name"));
        XMLTree role = map.getFirstElement("jeus-relationship-role");
        assertEquals("order", XMLUtil.getSubtreeValue(role, "relationship-role-name"));
        assertEquals("ORDER_ID", XMLUtil.getSubtreeValue(role.getFirstElement("column-map"), "foreign-key-column"));
        assertEquals("ID", XMLUtil.getSubtreeValue(role.getFirstElement("column-map"), "key-column"));
    }

    /** The min-hole of a stateful bean's local file DB is kept when read. */
    @Test
    void keepsMinHole() throws Exception {
        String xml = "<jeus-ejb-dd><module-info/><beanlist><stateful><ejb-name>Cart</ejb-name>"
                + "<min-hole>200</min-hole></stateful></beanlist></jeus-ejb-dd>";
        XMLTree old = new XMLUtil().process(new ByteArrayInputStream(xml.getBytes()), false, 1000);

        EJBModDescriptor mod = (EJBModDescriptor) new EJBDescriptorConverter().getUserObject(old);
        // Only the reading side is checked: min-hole "200" becomes the int 200 on the bean model.
        assertEquals(200, ((EJBSessionDescriptor) mod.getBeanList().get(0)).getMinHole());
    }
}
