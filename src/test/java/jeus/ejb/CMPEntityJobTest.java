/*
 * The setup compiles the source strings with the system Java compiler and packs two EJB jars: the
 * shop module, and one whose bean must be refused. It writes the node configuration with the
 * HSQLDB data source and both applications, then boots the container once for the whole class.
 * Every test drives the remote ShopBean, or the remote TagHome, by reflection through call, and
 * checks the tables with rows over the same data source. Nothing is cleared between tests, so each
 * test uses keys of its own (a1, n1, o1, s1, x1, y1, k1, m1, t1 and so on) to avoid the rows
 * another test left.
 */
package jeus.ejb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.tools.ToolProvider;

import org.hsqldb.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jeus.jdbc.DataSourceJobTest;
import jeus.server.NodeManagerProcess;

/**
 * Entity beans in a container the node manager boots, on an HSQLDB data source bound at
 * boot: the module holds only the beans' classes (a CMP 2.0 bean's abstract one), their local
 * views and descriptors; the container makes the tables and the CMP beans' SQL from
 * jeus-ejb-dd.xml. A stateless session bean of the module uses the entities through their local
 * homes; this JVM calls it over RMI and reads the tables through the data source.
 */
class CMPEntityJobTest {
	/**
	 * The source of every class, keyed by file path under the source root. Files under shop/ make
	 * the main module and those under bad/ the refused one. ShopBean is the only entry point the
	 * tests call. Each of its methods catches any exception and returns the exception's simple
	 * class name, so a failure inside the container reaches this JVM as a string such as
	 * ObjectNotFoundException. Its get helper finds a bean by key or creates it when the finder
	 * throws, so relation tests need no separate setup.
	 */
	private static final Map<String, String> SOURCES = sources(
			"shop/Item.java", "package shop; public interface Item extends javax.ejb.EJBLocalObject {"
					+ " String getName(); int getPrice(); void setPrice(int p); }",
			"shop/ItemHome.java", "package shop; import javax.ejb.*; public interface ItemHome extends EJBLocalHome {"
					+ " Item create(String id, String name, int price) throws CreateException;"
					+ " Item findByPrimaryKey(String id) throws FinderException;"
					+ " java.util.Collection findCheaperThan(int price) throws FinderException;"
					+ " java.util.Collection findByName(String name) throws FinderException; }",
			"shop/ItemBean.java", "package shop; import javax.ejb.*;"
					+ " public abstract class ItemBean implements EntityBean {"
					+ " public abstract String getId(); public abstract void setId(String id);"
					+ " public abstract String getName(); public abstract void setName(String n);"
					+ " public abstract int getPrice(); public abstract void setPrice(int p);"
					+ " public String ejbCreate(String id, String name, int price) { setId(id); setName(name); setPrice(price); return null; }"
					+ " public void ejbPostCreate(String id, String name, int price) {}"
					+ " public void setEntityContext(EntityContext c) {} public void unsetEntityContext() {}"
					+ " public void ejbActivate() {} public void ejbPassivate() {} public void ejbLoad() {}"
					+ " public void ejbStore() {} public void ejbRemove() {} }",
			// an item kept by the multiple-object engine
			"shop/LotHome.java", "package shop; import javax.ejb.*; public interface LotHome extends EJBLocalHome {"
					+ " Item create(String id, String name, int price) throws CreateException; Item findByPrimaryKey(String id) throws FinderException; }",
			"shop/LotBean.java", "package shop; public abstract class LotBean extends ItemBean {}",
			"shop/Note.java", "package shop; public interface Note extends javax.ejb.EJBLocalObject { String getText(); void setText(String t); }",
			"shop/NoteHome.java", "package shop; import javax.ejb.*; public interface NoteHome extends EJBLocalHome {"
					+ " Note create(String id, String text) throws CreateException; Note findByPrimaryKey(String id) throws FinderException; }",
			"shop/NoteBean.java", "package shop; import javax.ejb.*; public class NoteBean implements EntityBean {"
					+ " public String id; public String text; public String getText() { return text; } public void setText(String t) { text = t; }"
					+ " public String ejbCreate(String id, String text) { this.id = id; this.text = text; return null; }"
					+ " public void ejbPostCreate(String id, String text) {} public void setEntityContext(EntityContext c) {}"
					+ " public void unsetEntityContext() {} public void ejbActivate() {} public void ejbPassivate() {}"
					+ " public void ejbLoad() {} public void ejbStore() {} public void ejbRemove() {} }",
			"shop/Account.java", "package shop; public interface Account extends javax.ejb.EJBLocalObject { int getBalance(); }",
			"shop/AccountHome.java", "package shop; import javax.ejb.*; public interface AccountHome extends EJBLocalHome {"
					+ " Account create(String id, int balance) throws CreateException; Account findByPrimaryKey(String id) throws FinderException; }",
			"shop/AccountBean.java", "package shop; import javax.ejb.*; import java.sql.*;"
					+ " public class AccountBean implements EntityBean { EntityContext ctx; int balance;"
					+ " Connection con() throws Exception { return ((javax.sql.DataSource) new javax.naming.InitialContext().lookup(\"shopDS\")).getConnection(); }"
					+ " int update(String sql, Object... args) { try (Connection c = con(); PreparedStatement st = c.prepareStatement(sql)) {"
					+ "  for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]); return st.executeUpdate(); }"
					+ "  catch (Exception e) { throw new EJBException(e); } }"
					+ " Integer read(String id) { try (Connection c = con(); PreparedStatement st = c.prepareStatement(\"select balance from ACCOUNT where id = ?\")) {"
					+ "  st.setString(1, id); ResultSet rs = st.executeQuery(); return rs.next() ? rs.getInt(1) : null; }"
					+ "  catch (Exception e) { throw new EJBException(e); } }"
					+ " public int getBalance() { return balance; }"
					+ " public String ejbCreate(String id, int balance) { this.balance = balance;"
					+ "  update(\"insert into ACCOUNT (id, balance) values (?, ?)\", id, balance); return id; }"
					+ " public void ejbPostCreate(String id, int balance) {}"
					+ " public String ejbFindByPrimaryKey(String id) throws FinderException {"
					+ "  if (read(id) == null) throw new ObjectNotFoundException(id); return id; }"
					+ " public void ejbLoad() { balance = read((String) ctx.getPrimaryKey()); }"
					+ " public void ejbStore() { update(\"update ACCOUNT set balance = ? where id = ?\", balance, ctx.getPrimaryKey()); }"
					+ " public void ejbRemove() { update(\"delete from ACCOUNT where id = ?\", ctx.getPrimaryKey()); }"
					+ " public void setEntityContext(EntityContext c) { ctx = c; } public void unsetEntityContext() {}"
					+ " public void ejbActivate() {} public void ejbPassivate() {} }",
			"shop/Order.java", "package shop; public interface Order extends javax.ejb.EJBLocalObject { java.util.Collection getLines();"
					+ " void setLines(java.util.Collection c); }",
			"shop/OrderHome.java", "package shop; import javax.ejb.*; public interface OrderHome extends EJBLocalHome {"
					+ " Order create(String id) throws CreateException; Order findByPrimaryKey(String id) throws FinderException; }",
			"shop/OrderBean.java", "package shop; import javax.ejb.*; public abstract class OrderBean implements EntityBean {"
					+ " public abstract String getId(); public abstract void setId(String id);"
					+ " public abstract java.util.Collection getLines(); public abstract void setLines(java.util.Collection c);"
					+ " public String ejbCreate(String id) { setId(id); return null; } public void ejbPostCreate(String id) {}"
					+ " public void setEntityContext(EntityContext c) {} public void unsetEntityContext() {} public void ejbActivate() {}"
					+ " public void ejbPassivate() {} public void ejbLoad() {} public void ejbStore() {} public void ejbRemove() {} }",
			"shop/Line.java", "package shop; public interface Line extends javax.ejb.EJBLocalObject { Order getOrder(); void setOrder(Order o); }",
			"shop/LineHome.java", "package shop; import javax.ejb.*; public interface LineHome extends EJBLocalHome {"
					+ " Line create(String id) throws CreateException; Line findByPrimaryKey(String id) throws FinderException; }",
			"shop/LineBean.java", "package shop; import javax.ejb.*; public abstract class LineBean implements EntityBean {"
					+ " public abstract String getId(); public abstract void setId(String id);"
					+ " public abstract Order getOrder(); public abstract void setOrder(Order o);"
					+ " public String ejbCreate(String id) { setId(id); return null; } public void ejbPostCreate(String id) {}"
					+ " public void setEntityContext(EntityContext c) {} public void unsetEntityContext() {} public void ejbActivate() {}"
					+ " public void ejbPassivate() {} public void ejbLoad() {} public void ejbStore() {} public void ejbRemove() {} }",
			"shop/Ticket.java", "package shop; public interface Ticket extends javax.ejb.EJBLocalObject {}",
			"shop/TicketHome.java", "package shop; import javax.ejb.*; public interface TicketHome extends EJBLocalHome {"
					+ " Ticket create(String id) throws CreateException; Ticket findByPrimaryKey(String id) throws FinderException; }",
			"shop/TicketBean.java", "package shop; import javax.ejb.*; public abstract class TicketBean implements EntityBean {"
					+ " public abstract String getId(); public abstract void setId(String id);"
					+ " public String ejbCreate(String id) { setId(id); return null; } public void ejbPostCreate(String id) {}"
					+ " public void setEntityContext(EntityContext c) {} public void unsetEntityContext() {} public void ejbActivate() {}"
					+ " public void ejbPassivate() {} public void ejbLoad() {} public void ejbStore() {} public void ejbRemove() {} }",
			"shop/Tag.java", "package shop; import java.rmi.RemoteException; public interface Tag extends javax.ejb.EJBObject {"
					+ " String getLabel() throws RemoteException; void setLabel(String l) throws RemoteException; }",
			"shop/TagHome.java", "package shop; import javax.ejb.*; import java.rmi.RemoteException; public interface TagHome extends EJBHome {"
					+ " Tag create(String id, String label) throws CreateException, RemoteException;"
					+ " Tag findByPrimaryKey(String id) throws FinderException, RemoteException; }",
			"shop/TagBean.java", "package shop; import javax.ejb.*; public abstract class TagBean implements EntityBean {"
					+ " public abstract String getId(); public abstract void setId(String id);"
					+ " public abstract String getLabel(); public abstract void setLabel(String l);"
					+ " public String ejbCreate(String id, String label) { setId(id); setLabel(label); return null; }"
					+ " public void ejbPostCreate(String id, String label) {}"
					+ " public void setEntityContext(EntityContext c) {} public void unsetEntityContext() {} public void ejbActivate() {}"
					+ " public void ejbPassivate() {} public void ejbLoad() {} public void ejbStore() {} public void ejbRemove() {} }",
			"shop/Student.java", "package shop; public interface Student extends javax.ejb.EJBLocalObject { java.util.Collection getCourses(); }",
			"shop/StudentBean.java", "package shop; public abstract class StudentBean extends TicketBean {"
					+ " public abstract java.util.Collection getCourses(); public abstract void setCourses(java.util.Collection c); }",
			"shop/Course.java", "package shop; public interface Course extends javax.ejb.EJBLocalObject { java.util.Collection getStudents(); }",
			"shop/CourseBean.java", "package shop; public abstract class CourseBean extends TicketBean {"
					+ " public abstract java.util.Collection getStudents(); public abstract void setStudents(java.util.Collection c); }",
			"shop/Invoice.java", "package shop; public interface Invoice extends javax.ejb.EJBLocalObject { Customer getCustomer(); void setCustomer(Customer c); }",
			"shop/InvoiceBean.java", "package shop; public abstract class InvoiceBean extends TicketBean {"
					+ " public abstract Customer getCustomer(); public abstract void setCustomer(Customer c); }",
			// the other side of the invoice's one-way relationship: no field for it
			"shop/Customer.java", "package shop; public interface Customer extends javax.ejb.EJBLocalObject {}",
			"shop/CustomerBean.java", "package shop; public abstract class CustomerBean extends TicketBean {}",
			// a one-to-many relationship navigable only from the cart, its one side
			"shop/Cart.java", "package shop; public interface Cart extends Order {}",
			"shop/CartBean.java", "package shop; public abstract class CartBean extends TicketBean {"
					+ " public abstract java.util.Collection getLines(); public abstract void setLines(java.util.Collection c); }",
			"shop/CartLine.java", "package shop; public interface CartLine extends javax.ejb.EJBLocalObject {}",
			"shop/CartLineBean.java", "package shop; public abstract class CartLineBean extends TicketBean {}",
			"shop/IdHome.java", "package shop; import javax.ejb.*; public interface IdHome extends EJBLocalHome {"
					+ " EJBLocalObject create(String id) throws CreateException; EJBLocalObject findByPrimaryKey(String id) throws FinderException; }",
			// a CMP 2.0 bean whose CMP field has a concrete getter, which the SQL generator refuses
			"bad/Bad.java", "package bad; public interface Bad extends javax.ejb.EJBObject {}",
			"bad/BadHome.java", "package bad; public interface BadHome extends javax.ejb.EJBHome {"
					+ " Bad findByPrimaryKey(String id) throws javax.ejb.FinderException, java.rmi.RemoteException; }",
			"bad/BadBean.java", "package bad; import javax.ejb.*; public abstract class BadBean implements EntityBean {"
					+ " public String getId() { return null; } public abstract void setId(String id);"
					+ " public void setEntityContext(EntityContext c) {} public void unsetEntityContext() {} public void ejbActivate() {}"
					+ " public void ejbPassivate() {} public void ejbLoad() {} public void ejbStore() {} public void ejbRemove() {} }",
			"shop/Shop.java", "package shop; public interface Shop { String create(String id, String name, int price);"
					+ " String find(String id); String setPrice(String id, int price, boolean rollback);"
					+ " String cheaper(int price); String named(String name); String remove(String id);"
					+ " String other(String op, String home, String id, String value);"
					+ " String order(String id, String... lines); String lines(String order); String orderOf(String line);"
					+ " String ticket(String id, boolean rollback); String rel(String op, String a, String b);"
					+ " String lines(String home, String lineHome, String op, String owner, String line, String old); String lot(String id); String hold(String home, String id, int price, long ms);"
					+ " String outside(String order, String line); }",
			"shop/ShopBean.java", "package shop; import javax.ejb.*; import javax.annotation.Resource;"
					+ " @Stateless @Remote(Shop.class) public class ShopBean implements Shop { @Resource SessionContext ctx;"
					+ " ItemHome home() throws Exception { return (ItemHome) new javax.naming.InitialContext().lookup(\"ItemHome\"); }"
					+ " static String fail(Exception e) { return e.getClass().getSimpleName(); }"
					+ " public String create(String id, String name, int price) {"
					+ "  try { return home().create(id, name, price).getName(); } catch (Exception e) { return fail(e); } }"
					+ " public String find(String id) {"
					+ "  try { Item i = home().findByPrimaryKey(id); return i.getName() + \":\" + i.getPrice(); } catch (Exception e) { return fail(e); } }"
					+ " public String setPrice(String id, int price, boolean rollback) {"
					+ "  try { home().findByPrimaryKey(id).setPrice(price); if (rollback) ctx.setRollbackOnly(); return \"set\"; }"
					+ "  catch (Exception e) { return fail(e); } }"
					+ " public String cheaper(int price) { try { java.util.TreeSet s = new java.util.TreeSet();"
					+ "  for (Object o : home().findCheaperThan(price)) s.add(((Item) o).getName()); return s.toString(); }"
					+ "  catch (Exception e) { return fail(e); } }"
					+ " public String named(String name) { try { java.util.TreeSet s = new java.util.TreeSet();"
					+ "  for (Object o : home().findByName(name)) s.add(((Item) o).getPrimaryKey()); return s.toString(); }"
					+ "  catch (Exception e) { return fail(e); } }"
					+ " public String other(String op, String home, String id, String value) { try {"
					+ "  Object h = new javax.naming.InitialContext().lookup(home); boolean note = h instanceof NoteHome;"
					+ "  if (op.equals(\"create\")) { if (note) ((NoteHome) h).create(id, value); else ((AccountHome) h).create(id, Integer.parseInt(value)); return \"created\"; }"
					+ "  javax.ejb.EJBLocalObject o = (javax.ejb.EJBLocalObject) h.getClass().getMethod(\"findByPrimaryKey\", String.class).invoke(h, id);"
					+ "  if (op.equals(\"remove\")) { o.remove(); return \"removed\"; }"
					+ "  if (op.startsWith(\"set\")) { ((Note) o).setText(value); if (op.equals(\"setAndRollBack\")) ctx.setRollbackOnly(); return \"set\"; }"
					+ "  return note ? ((Note) o).getText() : String.valueOf(((Account) o).getBalance()); }"
					+ "  catch (java.lang.reflect.InvocationTargetException e) { return fail((Exception) e.getCause()); } catch (Exception e) { return fail(e); } }"
					+ " <T> T look(String name) throws Exception { return (T) new javax.naming.InitialContext().lookup(name); }"
					+ " public String order(String id, String... lines) { try { Order o = ((OrderHome) look(\"OrderHome\")).create(id);"
					+ "  for (String l : lines) ((LineHome) look(\"LineHome\")).create(l).setOrder(o); return \"ordered\"; }"
					+ "  catch (Exception e) { return fail(e); } }"
					+ " public String lines(String order) { try { java.util.TreeSet s = new java.util.TreeSet();"
					+ "  for (Object l : ((OrderHome) look(\"OrderHome\")).findByPrimaryKey(order).getLines()) s.add(((Line) l).getPrimaryKey());"
					+ "  return s.toString(); } catch (Exception e) { return fail(e); } }"
					+ " public String orderOf(String line) { try { Order o = ((LineHome) look(\"LineHome\")).findByPrimaryKey(line).getOrder();"
					+ "  return o == null ? \"none\" : (String) o.getPrimaryKey(); } catch (Exception e) { return fail(e); } }"
					+ " public String ticket(String id, boolean rollback) { try { TicketHome h = look(\"TicketHome\"); h.create(id);"
					+ "  java.sql.Connection c = ((javax.sql.DataSource) look(\"shopDS\")).getConnection();"
					+ "  java.sql.PreparedStatement st = c.prepareStatement(\"select count(*) from TICKET where ID = ?\"); st.setString(1, id);"
					+ "  java.sql.ResultSet rs = st.executeQuery(); rs.next(); int rows = rs.getInt(1); c.close();"
					+ "  Object found = h.findByPrimaryKey(id).getPrimaryKey(); if (rollback) ctx.setRollbackOnly();"
					+ "  return \"rowsInTx=\" + rows + \" found=\" + found; } catch (Exception e) { return fail(e); } }"
					+ " EJBLocalObject get(String home, String id) throws Exception { Object h = look(home); Class[] s = {String.class};"
					+ "  try { return (EJBLocalObject) h.getClass().getMethod(\"findByPrimaryKey\", s).invoke(h, id); }"
					+ "  catch (java.lang.reflect.InvocationTargetException e) { return (EJBLocalObject) h.getClass().getMethod(\"create\", s).invoke(h, id); } }"
					+ " static String keys(java.util.Collection c) { java.util.TreeSet s = new java.util.TreeSet();"
					+ "  for (Object o : c) s.add(((EJBLocalObject) o).getPrimaryKey()); return s.toString(); }"
					+ " public String rel(String op, String a, String b) { try {"
					+ "  if (op.equals(\"bill\")) { ((Invoice) get(\"InvoiceHome\", a)).setCustomer((Customer) get(\"CustomerHome\", b)); return \"billed\"; }"
					+ "  if (op.equals(\"billed\")) return (String) ((Invoice) get(\"InvoiceHome\", a)).getCustomer().getPrimaryKey();"
					+ "  if (op.equals(\"students\")) return keys(((Course) get(\"CourseHome\", a)).getStudents());"
					+ "  if (op.equals(\"leave\")) return \"left \" + ((Course) get(\"CourseHome\", b)).getStudents().remove(get(\"StudentHome\", a));"
					+ "  Student s = (Student) get(\"StudentHome\", a);"
					+ "  if (op.equals(\"take\")) s.getCourses().add(get(\"CourseHome\", b));"
					+ "  if (op.equals(\"drop\")) s.getCourses().remove(get(\"CourseHome\", b));"
					+ "  if (op.equals(\"remove\")) { s.remove(); return \"removed\"; } return keys(s.getCourses()); }"
					+ "  catch (Exception e) { return fail(e); } }"
					+ " public String lines(String home, String lineHome, String op, String owner, String line, String old) { try {"
					+ "  Order o = (Order) get(home, owner); EJBLocalObject l = get(lineHome, line);"
					+ "  if (op.equals(\"add\")) o.getLines().add(l); if (op.equals(\"remove\")) o.getLines().remove(l);"
					+ "  if (op.equals(\"set\")) o.setLines(java.util.Collections.singletonList(l));"
					+ "  return keys(o.getLines()) + (old == null ? \"\" : \" \" + keys(((Order) get(home, old)).getLines())); }"
					+ "  catch (Exception e) { return fail(e); } }"
					+ " @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED) public String outside(String order, String line) {"
					+ "  try { ((Order) get(\"OrderHome\", order)).getLines().add(get(\"LineHome\", line)); return \"added\"; }"
					+ "  catch (Exception e) { return fail(e); } }"
					+ " public String lot(String id) { try { return ((LotHome) look(\"LotHome\")).create(id, \"lot\", 10).getName(); }"
					+ "  catch (Exception e) { return fail(e); } }"
					+ " public String hold(String home, String id, int price, long ms) { try { Object h = look(home);"
					+ "  Item i = h instanceof LotHome ? ((LotHome) h).findByPrimaryKey(id) : ((ItemHome) h).findByPrimaryKey(id);"
					+ "  if (price < 0) return String.valueOf(i.getPrice()); i.setPrice(price); Thread.sleep(ms); return \"held\"; }"
					+ "  catch (Exception e) { return fail(e); } }"
					+ " public String remove(String id) {"
					+ "  try { home().findByPrimaryKey(id).remove(); return \"removed\"; } catch (Exception e) { return fail(e); } } }");

	/**
	 * The standard deployment descriptor of the shop module. Item and Lot are CMP 2.x beans with
	 * id, name and price, and Item adds findByName in EJB QL. Note is CMP 1.x with public fields,
	 * and Account manages its own persistence. The six beans from Student to CartLine come from
	 * entity, and the regex then points their local-home at shop.IdHome, since they have no home
	 * interface of their own. The relations are Order-Line, one-to-many with cascade delete on the
	 * lines, Student-Course, many-to-many, Invoice-Customer, one-way, and Cart-Line, navigable
	 * from the cart only. Every listed bean is Required.
	 */
	private static final String EJB_JAR = "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"><enterprise-beans>"
			+ "<entity><ejb-name>ItemBean</ejb-name><local-home>shop.ItemHome</local-home><local>shop.Item</local>"
			+ "<ejb-class>shop.ItemBean</ejb-class><persistence-type>Container</persistence-type>"
			+ "<prim-key-class>java.lang.String</prim-key-class><reentrant>false</reentrant><cmp-version>2.x</cmp-version>"
			+ "<abstract-schema-name>Item</abstract-schema-name><cmp-field><field-name>id</field-name></cmp-field>"
			+ "<cmp-field><field-name>name</field-name></cmp-field><cmp-field><field-name>price</field-name></cmp-field>"
			+ "<primkey-field>id</primkey-field><query><query-method><method-name>findByName</method-name><method-params>"
			+ "<method-param>java.lang.String</method-param></method-params></query-method>"
			+ "<ejb-ql>SELECT OBJECT(i) FROM Item AS i WHERE i.name = ?1</ejb-ql></query></entity>"
			+ "<entity><ejb-name>NoteBean</ejb-name><local-home>shop.NoteHome</local-home><local>shop.Note</local>"
			+ "<ejb-class>shop.NoteBean</ejb-class><persistence-type>Container</persistence-type>"
			+ "<prim-key-class>java.lang.String</prim-key-class><reentrant>false</reentrant><cmp-version>1.x</cmp-version>"
			+ "<cmp-field><field-name>id</field-name></cmp-field><cmp-field><field-name>text</field-name></cmp-field>"
			+ "<primkey-field>id</primkey-field></entity>"
			+ "<entity><ejb-name>AccountBean</ejb-name><local-home>shop.AccountHome</local-home><local>shop.Account</local>"
			+ "<ejb-class>shop.AccountBean</ejb-class><persistence-type>Bean</persistence-type>"
			+ "<prim-key-class>java.lang.String</prim-key-class><reentrant>false</reentrant></entity>"
			+ "<entity><ejb-name>LotBean</ejb-name><local-home>shop.LotHome</local-home><local>shop.Item</local>"
			+ "<ejb-class>shop.LotBean</ejb-class><persistence-type>Container</persistence-type><prim-key-class>java.lang.String"
			+ "</prim-key-class><reentrant>false</reentrant><cmp-version>2.x</cmp-version><abstract-schema-name>Lot</abstract-schema-name>"
			+ "<cmp-field><field-name>id</field-name></cmp-field><cmp-field><field-name>name</field-name></cmp-field>"
			+ "<cmp-field><field-name>price</field-name></cmp-field><primkey-field>id</primkey-field></entity>"
			+ entity("OrderBean", "Order") + entity("LineBean", "Line") + entity("TicketBean", "Ticket")
			+ (entity("StudentBean", "Student") + entity("CourseBean", "Course") + entity("InvoiceBean", "Invoice")
					+ entity("CustomerBean", "Customer") + entity("CartBean", "Cart") + entity("CartLineBean", "CartLine"))
					.replaceAll("shop\\.(Student|Course|Invoice|Customer|Cart|CartLine)Home", "shop.IdHome")
			+ "<entity><ejb-name>TagBean</ejb-name><home>shop.TagHome</home><remote>shop.Tag</remote><ejb-class>shop.TagBean</ejb-class>"
			+ "<persistence-type>Container</persistence-type><prim-key-class>java.lang.String</prim-key-class><reentrant>false</reentrant>"
			+ "<cmp-version>2.x</cmp-version><abstract-schema-name>Tag</abstract-schema-name><cmp-field><field-name>id</field-name></cmp-field>"
			+ "<cmp-field><field-name>label</field-name></cmp-field><primkey-field>id</primkey-field></entity></enterprise-beans>"
			+ "<relationships><ejb-relation><ejb-relation-name>Order-Line</ejb-relation-name>"
			+ "<ejb-relationship-role><ejb-relationship-role-name>order-has-lines</ejb-relationship-role-name><multiplicity>One</multiplicity>"
			+ "<relationship-role-source><ejb-name>OrderBean</ejb-name></relationship-role-source><cmr-field><cmr-field-name>lines</cmr-field-name>"
			+ "<cmr-field-type>java.util.Collection</cmr-field-type></cmr-field></ejb-relationship-role>"
			+ "<ejb-relationship-role><ejb-relationship-role-name>line-of-order</ejb-relationship-role-name><multiplicity>Many</multiplicity>"
			+ "<cascade-delete/><relationship-role-source><ejb-name>LineBean</ejb-name></relationship-role-source>"
			+ "<cmr-field><cmr-field-name>order</cmr-field-name></cmr-field></ejb-relationship-role></ejb-relation>"
			+ "<ejb-relation><ejb-relation-name>Student-Course</ejb-relation-name><ejb-relationship-role>"
			+ "<ejb-relationship-role-name>student-takes</ejb-relationship-role-name><multiplicity>Many</multiplicity><relationship-role-source>"
			+ "<ejb-name>StudentBean</ejb-name></relationship-role-source><cmr-field><cmr-field-name>courses</cmr-field-name>"
			+ "<cmr-field-type>java.util.Collection</cmr-field-type></cmr-field></ejb-relationship-role><ejb-relationship-role>"
			+ "<ejb-relationship-role-name>course-taken</ejb-relationship-role-name><multiplicity>Many</multiplicity><relationship-role-source>"
			+ "<ejb-name>CourseBean</ejb-name></relationship-role-source><cmr-field><cmr-field-name>students</cmr-field-name>"
			+ "<cmr-field-type>java.util.Collection</cmr-field-type></cmr-field></ejb-relationship-role></ejb-relation>"
			+ "<ejb-relation><ejb-relation-name>Invoice-Customer</ejb-relation-name><ejb-relationship-role><multiplicity>Many</multiplicity>"
			+ "<relationship-role-source><ejb-name>InvoiceBean</ejb-name></relationship-role-source><cmr-field><cmr-field-name>customer"
			+ "</cmr-field-name></cmr-field></ejb-relationship-role><ejb-relationship-role><multiplicity>One</multiplicity>"
			+ "<relationship-role-source><ejb-name>CustomerBean</ejb-name></relationship-role-source></ejb-relationship-role></ejb-relation>"
			+ "<ejb-relation><ejb-relation-name>Cart-Line</ejb-relation-name><ejb-relationship-role><multiplicity>One</multiplicity>"
			+ "<relationship-role-source><ejb-name>CartBean</ejb-name></relationship-role-source><cmr-field><cmr-field-name>lines</cmr-field-name>"
			+ "<cmr-field-type>java.util.Collection</cmr-field-type></cmr-field></ejb-relationship-role><ejb-relationship-role>"
			+ "<ejb-relationship-role-name>line-of-cart</ejb-relationship-role-name><multiplicity>Many</multiplicity>"
			+ "<relationship-role-source><ejb-name>CartLineBean</ejb-name></relationship-role-source></ejb-relationship-role></ejb-relation>"
			+ "</relationships><assembly-descriptor><container-transaction>"
			+ "<method><ejb-name>ItemBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>NoteBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>LotBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>AccountBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>OrderBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>LineBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>TicketBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>StudentBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>CourseBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>InvoiceBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>CustomerBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>CartBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>CartLineBean</ejb-name><method-name>*</method-name></method>"
			+ "<method><ejb-name>TagBean</ejb-name><method-name>*</method-name></method><trans-attribute>Required</trans-attribute>"
			+ "</container-transaction></assembly-descriptor></ejb-jar>";

	/**
	 * The server descriptor gives each bean an export name, a table, the hsql vendor and data
	 * source shopDS. Item maps price to column PRICE, and its findCheaperThan gets a plain SQL
	 * condition. Account, being bean-managed, gets only an export name, and Tag gets the remote
	 * export name TagHome. String replacement on jeusBean's output switches Lot to the
	 * multiple-object engine and delays Ticket's insert until commit. The relation maps put
	 * ORDER_ID in LINE, CART_ID in CARTLINE, and the student-course pairs in the join table
	 * ENROLMENT.
	 */
	private static final String JEUS_EJB_DD = "<jeus-ejb-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><beanlist><jeus-bean>"
			+ "<ejb-name>ItemBean</ejb-name><local-export-name>ItemHome</local-export-name><schema-info><table-name>ITEM</table-name>"
			+ "<cm-field><field>price</field><column-name>PRICE</column-name></cm-field>"
			+ "<creating-table><use-existing-table/></creating-table><find-method><query-method><method-name>findCheaperThan</method-name>"
			+ "<method-params><method-param>int</method-param></method-params></query-method><sql>PRICE &lt; ?</sql></find-method>"
			+ "<db-vendor>hsql</db-vendor><data-source-name>shopDS</data-source-name></schema-info></jeus-bean>"
			+ "<jeus-bean><ejb-name>NoteBean</ejb-name><local-export-name>NoteHome</local-export-name><schema-info><table-name>NOTE</table-name>"
			+ "<creating-table><use-existing-table/></creating-table><db-vendor>hsql</db-vendor><data-source-name>shopDS</data-source-name>"
			+ "</schema-info></jeus-bean><jeus-bean><ejb-name>AccountBean</ejb-name><local-export-name>AccountHome</local-export-name>"
			+ "</jeus-bean>" + jeusBean("OrderBean", "ORDERS") + jeusBean("LineBean", "LINE")
			+ jeusBean("StudentBean", "STUDENT") + jeusBean("CourseBean", "COURSE") + jeusBean("InvoiceBean", "INVOICE")
			+ jeusBean("CustomerBean", "CUSTOMER") + jeusBean("CartBean", "CART") + jeusBean("CartLineBean", "CARTLINE")
			+ jeusBean("LotBean", "LOT").replace("<schema-info>",
					"<persistence-optimize><engine-type>MULTIPLE_OBJECT</engine-type></persistence-optimize><schema-info>")
			+ jeusBean("TicketBean", "TICKET").replace("</jeus-bean>", "<database-insert-delay>commit</database-insert-delay></jeus-bean>")
			+ "<jeus-bean><ejb-name>TagBean</ejb-name><export-name>TagHome</export-name><schema-info><table-name>TAG</table-name>"
			+ "<creating-table><use-existing-table/></creating-table><db-vendor>hsql</db-vendor><data-source-name>shopDS</data-source-name>"
			+ "</schema-info></jeus-bean></beanlist>"
			+ "<ejb-relation-map><relation-name>Order-Line</relation-name><jeus-relationship-role>"
			+ "<relationship-role-name>line-of-order</relationship-role-name><column-map><foreign-key-column>ORDER_ID</foreign-key-column>"
			+ "<target-primary-key-column>ID</target-primary-key-column></column-map></jeus-relationship-role></ejb-relation-map>"
			+ "<ejb-relation-map><relation-name>Cart-Line</relation-name><jeus-relationship-role>"
			+ "<relationship-role-name>line-of-cart</relationship-role-name><column-map><foreign-key-column>CART_ID</foreign-key-column>"
			+ "<target-primary-key-column>ID</target-primary-key-column></column-map></jeus-relationship-role></ejb-relation-map>"
			+ "<ejb-relation-map><relation-name>Student-Course</relation-name><table-name>ENROLMENT</table-name>" + joinColumn("student-takes", "COURSE_ID")
			+ joinColumn("course-taken", "STUDENT_ID") + "</ejb-relation-map></jeus-ejb-dd>";

	/** the jeus-relationship-role whose column of the join table points at the other bean's key */
	private static String joinColumn(String role, String column) {
		// Called with student-takes and COURSE_ID, then with course-taken and STUDENT_ID, which
		// gives the two columns of ENROLMENT; both point at the key column ID.
		return "<jeus-relationship-role><relationship-role-name>" + role + "</relationship-role-name><column-map><foreign-key-column>"
				+ column + "</foreign-key-column><target-primary-key-column>ID</target-primary-key-column></column-map></jeus-relationship-role>";
	}

	/** a CMP 2.0 bean shop.<name>Bean with its local views and the key id */
	private static String entity(String ejbName, String name) {
		// For entity("OrderBean", "Order") the interfaces are shop.OrderHome and shop.Order, the
		// class is shop.OrderBean and the schema is Order. id is the only CMP field, so beans with
		// more fields, such as Item, are written out in full instead.
		return "<entity><ejb-name>" + ejbName + "</ejb-name><local-home>shop." + name + "Home</local-home><local>shop." + name
				+ "</local><ejb-class>shop." + name + "Bean</ejb-class><persistence-type>Container</persistence-type>"
				+ "<prim-key-class>java.lang.String</prim-key-class><reentrant>false</reentrant><cmp-version>2.x</cmp-version>"
				+ "<abstract-schema-name>" + name + "</abstract-schema-name><cmp-field><field-name>id</field-name></cmp-field>"
				+ "<primkey-field>id</primkey-field></entity>";
	}

	/** the jeus-bean of a CMP bean whose table the container makes */
	private static String jeusBean(String ejbName, String table) {
		// The export name replaces Bean with Home in the EJB name, so OrderBean is exported as
		// OrderHome, the name ShopBean looks up. id maps to column ID, the key column the relation
		// maps name as their target.
		return "<jeus-bean><ejb-name>" + ejbName + "</ejb-name><local-export-name>" + ejbName.replace("Bean", "Home")
				+ "</local-export-name><schema-info><table-name>" + table + "</table-name><cm-field><field>id</field><column-name>ID"
				+ "</column-name></cm-field><creating-table><use-existing-table/></creating-table><db-vendor>hsql</db-vendor>"
				+ "<data-source-name>shopDS</data-source-name></schema-info></jeus-bean>";
	}

	/**
	 * The HSQLDB server started by the data source test's helper; down stops it last.
	 */
	private static Server db;
	private static Context naming;
	/**
	 * The booted node manager. Its home holds the modules and the configuration, and its output is
	 * used as an assertion message so that a failure shows the server log.
	 */
	private static NodeManagerProcess node;
	/**
	 * Remote reference to ShopBean, typed as Object because the Shop interface exists only in the
	 * compiled module. It is reached through call by reflection.
	 */
	private static Object shop;
	/**
	 * The same shopDS the beans use, looked up through the node, so rows reads what the beans
	 * committed.
	 */
	private static DataSource ds;

	@BeforeAll
	static void boot() throws Exception {
		// The database starts first, because the data source configuration below embeds its port.
		db = DataSourceJobTest.database();
		node = new NodeManagerProcess();
		Path apps = Files.createDirectories(node.home.resolve("webhome/app_home"));
		File jar = apps.resolve("shop.jar").toFile();
		// Compiles every source into ejbsrc and packs the shop/ classes with both descriptors into
		// shop.jar.
		module(node.home.resolve("ejbsrc"), jar);
		// bad.jar reuses the classes compiled by the call above, so module must run first. Its
		// jeus-bean gives a data source but no table.
		pack(node.home.resolve("ejbsrc"), apps.resolve("bad.jar").toFile(), "bad/", "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\""
				+ " version=\"3.0\"><enterprise-beans><entity><ejb-name>BadBean</ejb-name><home>bad.BadHome</home><remote>bad.Bad</remote>"
				+ "<ejb-class>bad.BadBean</ejb-class><persistence-type>Container</persistence-type><prim-key-class>java.lang.String"
				+ "</prim-key-class><reentrant>false</reentrant><cmp-version>2.x</cmp-version><cmp-field><field-name>id</field-name>"
				+ "</cmp-field><primkey-field>id</primkey-field></entity></enterprise-beans></ejb-jar>",
				"<jeus-ejb-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><beanlist><jeus-bean><ejb-name>BadBean</ejb-name>"
				+ "<export-name>BadHome</export-name><schema-info><data-source-name>shopDS</data-source-name></schema-info>"
				+ "</jeus-bean></beanlist></jeus-ejb-dd>");
		// Both applications target jeus_container1. The data source uses HSQLDB's JDBCDataSource
		// with user SA and an empty password, on the port of the database started above.
		Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<node><name>jeus</name><engine-container><name>jeus_container1</name>"
				+ "<engine-command><type>ejb</type><name>engine1</name></engine-command></engine-container></node>"
				+ "<resource><data-source><database><vendor>others</vendor><export-name>shopDS</export-name>"
				+ "<data-source-class-name>org.hsqldb.jdbc.JDBCDataSource</data-source-class-name>"
				+ "<data-source-type>DataSource</data-source-type><user>SA</user><password></password>"
				+ "<property><name>url</name><type>java.lang.String</type><value>jdbc:hsqldb:hsql://127.0.0.1:" + db.getPort()
				+ "/ds</value></property></database></data-source></resource>"
				+ "<application><name>shop</name><path>shop.jar</path><deployment-target><target>"
				+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>"
				+ "<application><name>bad</name><path>bad.jar</path><deployment-target><target>"
				+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>"
				+ "</jeus-system>");
		// The node process is started with security turned off by a system property.
		node.start(List.of("-Djeus.security.enable=false"));
		// Boot must report exactly this one container; the node output in the message shows why if
		// it does not.
		assertEquals(List.of("jeus_container1"), node.connect().boot(), node.output());

		// The context class loader gets the module jar, so the module's classes can be resolved in
		// this JVM when remote lookups return them.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {jar.toURI().toURL()},
				CMPEntityJobTest.class.getClassLoader()));
		Hashtable<String, String> env = new Hashtable<>();
		// Naming goes through the server's own context factory at the node's base port.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
		env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
		naming = new InitialContext(env);
		shop = naming.lookup("ShopBean");
		ds = DataSourceJobTest.lookup(node, "shopDS");
	}

	@AfterAll
	static void down() throws Exception {
		// The database is stopped in finally, so it does not outlive the class even if closing the
		// node throws.
		try {
			if (node != null)
				node.close();
		} finally {
			db.stop();
		}
	}

	@Test
	void anEntityIsCreatedFoundChangedAndRemovedInItsTable() throws Exception {
		// Passing node.output() as the message makes a failure of the first call show the server
		// log.
		assertEquals("apple", call(shop, "create", "a1", "apple", 100), node.output());
		assertEquals("pear", call(shop, "create", "p1", "pear", 50));
		assertEquals("pear", call(shop, "create", "b2", "pear", 150));
		// rows sorts by the first column, the key, so b2 sits between a1 and p1.
		assertEquals("[a1 apple 100, b2 pear 150, p1 pear 50]", rows("ITEM"));
		// A second create on key a1 reaches this JVM only as the exception's simple name, through
		// ShopBean.fail.
		assertEquals("DuplicateKeyException", call(shop, "create", "a1", "again", 1));
		assertEquals("apple:100", call(shop, "find", "a1"));
		assertEquals("ObjectNotFoundException", call(shop, "find", "zz"));

		assertEquals("set", call(shop, "setPrice", "a1", 120, false));
		assertEquals("[a1 apple 120, b2 pear 150, p1 pear 50]", rows("ITEM"));
		// findCheaperThan runs the condition PRICE < ? from the server descriptor. With the
		// argument 100, only p1 at 50 is below it, while a1 at 120 and b2 at 150 are not, leaving
		// pear.
		assertEquals("[pear]", call(shop, "cheaper", 100));
		// findByName runs the EJB QL on name and returns keys, which the TreeSet in ShopBean puts
		// in sorted order.
		assertEquals("[b2, p1]", call(shop, "named", "pear"));
		// the transaction rolls back: the row and what the entity answers stay
		assertEquals("set", call(shop, "setPrice", "a1", 5, true));
		assertEquals("[a1 apple 120, b2 pear 150, p1 pear 50]", rows("ITEM"));
		assertEquals("apple:120", call(shop, "find", "a1"));

		assertEquals("removed", call(shop, "remove", "a1"));
		assertEquals("[b2 pear 150, p1 pear 50]", rows("ITEM"));
		assertEquals("ObjectNotFoundException", call(shop, "find", "a1"));
	}

	@Test
	void cmp11AndBeanManagedEntitiesAreCreatedFoundChangedAndRemoved() throws Exception {
		// ACCOUNT is created by hand because AccountBean is bean-managed and runs its own SQL
		// against it; neither descriptor names a table for it.
		try (Connection c = ds.getConnection()) {
			c.createStatement().execute("create table ACCOUNT (id varchar(20) primary key, balance integer)");
		}
		assertEquals("created", call(shop, "other", "create", "NoteHome", "n1", "hello"), node.output());
		// The balance travels as text and ShopBean parses it, because other has a single String
		// value parameter.
		assertEquals("created", call(shop, "other", "create", "AccountHome", "c1", "7"));
		assertEquals("[n1 hello]", rows("NOTE"));
		assertEquals("[c1 7]", rows("ACCOUNT"));
		assertEquals("DuplicateKeyException", call(shop, "other", "create", "NoteHome", "n1", "again"));
		assertEquals("hello", call(shop, "other", "find", "NoteHome", "n1", null));
		// AccountBean's finder checks the row itself, and getBalance returns what ejbLoad read
		// from it.
		assertEquals("7", call(shop, "other", "find", "AccountHome", "c1", null));
		// the CMP 1.1 bean's changed field is stored when its transaction commits, not when it rolls back
		assertEquals("set", call(shop, "other", "set", "NoteHome", "n1", "bye"));
		assertEquals("[n1 bye]", rows("NOTE"));
		// setAndRollBack sets the text and then marks the transaction rollback-only, so the row
		// keeps bye.
		assertEquals("set", call(shop, "other", "setAndRollBack", "NoteHome", "n1", "lost"));
		assertEquals("[n1 bye]", rows("NOTE"));
		assertEquals("bye", call(shop, "other", "find", "NoteHome", "n1", null));
		assertEquals("removed", call(shop, "other", "remove", "NoteHome", "n1", null));
		// Removing the account runs its own delete statement in ejbRemove.
		assertEquals("removed", call(shop, "other", "remove", "AccountHome", "c1", null));
		assertEquals("[]", rows("NOTE"));
		assertEquals("[]", rows("ACCOUNT"));
		assertEquals("ObjectNotFoundException", call(shop, "other", "find", "NoteHome", "n1", null));
		assertEquals("ObjectNotFoundException", call(shop, "other", "find", "AccountHome", "c1", null));
	}

	@Test
	void aRelationIsNavigableBothWaysAndRemovingTheParentRemovesItsChildren() throws Exception {
		// Reflection takes the String... parameter as one argument, so the line keys travel as a
		// single String array.
		assertEquals("ordered", call(shop, "order", "o1", new String[] {"l1", "l2"}), node.output());
		assertEquals("ordered", call(shop, "order", "o2", new String[] {"l3"}));
		// Each line's second column is its order's key in ORDER_ID.
		assertEquals("[l1 o1, l2 o1, l3 o2]", rows("LINE"));
		assertEquals("[l1, l2]", call(shop, "lines", "o1"));
		assertEquals("o1", call(shop, "orderOf", "l2"));
		// Removing o1 through the generic remove path also removes l1 and l2, because the line
		// role is marked cascade-delete.
		assertEquals("removed", call(shop, "other", "remove", "OrderHome", "o1", null));
		assertEquals("[o2]", rows("ORDERS"));
		assertEquals("[l3 o2]", rows("LINE"));
		// l1 was removed with its order, so finding it fails instead of answering none.
		assertEquals("ObjectNotFoundException", call(shop, "orderOf", "l1"));
		assertEquals("[l3]", call(shop, "lines", "o2"));
	}

	@Test
	void manyToManyRowsAreKeptInTheJoinTableAndAOneWayFieldInItsBeansTable() throws Exception {
		String enrolment = "(select STUDENT_ID, COURSE_ID from ENROLMENT) e"; // the columns in this order, whichever bean made it
		// Each rel call finds or creates its student and course by key, so s1, c1 and c2 need no
		// setup.
		assertEquals("[c1]", call(shop, "rel", "take", "s1", "c1"), node.output());
		assertEquals("[c1, c2]", call(shop, "rel", "take", "s1", "c2"));
		assertEquals("[c1]", call(shop, "rel", "take", "s2", "c1"));
		// One ENROLMENT row per pair, sorted by STUDENT_ID.
		assertEquals("[s1 c1, s1 c2, s2 c1]", rows(enrolment));
		assertEquals("[s1, s2]", call(shop, "rel", "students", "c1", null));
		// a row goes when its pair is removed from either side, and with a removed student
		assertEquals("left true", call(shop, "rel", "leave", "s1", "c1"));
		// Dropping from the student's side removes the pair as well; the reply is s2's courses,
		// now empty.
		assertEquals("[]", call(shop, "rel", "drop", "s2", "c1"));
		assertEquals("[s1 c2]", rows(enrolment));
		assertEquals("[c2]", call(shop, "rel", "courses", "s1", null));
		assertEquals("[c1]", call(shop, "rel", "take", "s2", "c1"));
		// Removing s1 takes its remaining pair, s1 c2, out of the join table, leaving only s2 c1
		// after the course was taken again above.
		assertEquals("removed", call(shop, "rel", "remove", "s1", null));
		assertEquals("[s2 c1]", rows(enrolment));
		assertEquals("[]", call(shop, "rel", "students", "c2", null));

		// the invoice's field to its customer is a column of INVOICE; CUSTOMER has none
		assertEquals("billed", call(shop, "rel", "bill", "i1", "u1"));
		assertEquals("u1", call(shop, "rel", "billed", "i1", null));
		// Billing i1 to u2 replaces the customer key in INVOICE's row rather than adding a row.
		assertEquals("billed", call(shop, "rel", "bill", "i1", "u2"));
		assertEquals("u2", call(shop, "rel", "billed", "i1", null));
		assertEquals("[i1 u2]", rows("INVOICE"));
		// Both customers remain as rows; u1 was only unlinked.
		assertEquals("[u1, u2]", rows("CUSTOMER"));
	}

	@Test
	void aOneToManyCollectionTakesMovesAndDropsItsBeansNavigableFromTheOneSideOrBothWays() throws Exception {
		// CART_ID is a column of CARTLINE (CART has none) though only the cart has the field; the line has a field to its order too
		for (String[] r : new String[][] {{"CartHome", "CartLineHome", "CARTLINE", "CART"}, {"OrderHome", "LineHome", "LINE", "ORDERS"}}) {
			// Only rows whose ID starts with x, so lines that other tests left in LINE are not
			// counted.
			String table = r[2] + " where ID like 'x%'";
			// ShopBean's get creates q1 and x1 on first use, so the first add also creates both
			// beans.
			assertEquals("[x1]", call(shop, "lines", r[0], r[1], "add", "q1", "x1", null), node.output());
			assertEquals("[x1, x2]", call(shop, "lines", r[0], r[1], "add", "q1", "x2", null));
			assertEquals("[x1, x2]", call(shop, "lines", r[0], r[1], "read", "q1", "x2", null));
			assertEquals("[x1 q1, x2 q1]", rows(table));
			// added to q2's collection, x2 is no longer in q1's in the same transaction
			assertEquals("[x2] [x1]", call(shop, "lines", r[0], r[1], "add", "q2", "x2", "q1"));
			assertEquals("[x1 q1, x2 q2]", rows(table));
			assertEquals("[q1, q2]", rows(r[3] + " where ID like 'q%'"));
			assertEquals("[]", call(shop, "lines", r[0], r[1], "remove", "q1", "x1", null));
			// Removing x1 from q1 sets its foreign key to null rather than deleting the line.
			assertEquals("[x1 null, x2 q2]", rows(table));
			// read matches none of add, remove or set, so this call only looks up x1 and lists
			// q1's and then q2's collections.
			assertEquals("[] [x2]", call(shop, "lines", r[0], r[1], "read", "q1", "x1", "q2"));
			// set from a plain collection, x2 leaves q2's collection in the same transaction
			assertEquals("[x2] []", call(shop, "lines", r[0], r[1], "set", "q1", "x2", "q2"));
			// setLines replaced q1's whole collection with x2, so x1 stays detached and x2's key
			// moves back to q1.
			assertEquals("[x1 null, x2 q1]", rows(table));
		}
	}

	@Test
	void aLineAddedOutsideATransactionIsStoredAndLeftFreeForTheNextTransaction() throws Exception {
		// outside runs with NOT_SUPPORTED, so adding y2 to y1's lines happens with no transaction;
		// get creates y1 and y2 first.
		assertEquals("added", call(shop, "outside", "y1", "y2"), node.output());
		// If the line were still held by the non-transactional change, this call would wait; the
		// preemptive 30 second timeout turns that into a failure rather than a hang.
		assertEquals("y1", assertTimeoutPreemptively(java.time.Duration.ofSeconds(30), () -> call(shop, "orderOf", "y2")));
	}

	@Test
	void aCreationDelayedUntilTheCommitInsertsItsRowAtTheCommit() throws Exception {
		// no row yet in the creating transaction, yet the finder by key finds the bean
		assertEquals("rowsInTx=0 found=k1", call(shop, "ticket", "k1", false), node.output());
		// After the commit, the delayed insert has written k1's row.
		assertEquals("[k1]", rows("TICKET"));
		// k2's transaction is rolled back, so its delayed insert never runs and TICKET still holds
		// only k1.
		assertEquals("rowsInTx=0 found=k2", call(shop, "ticket", "k2", true));
		assertEquals("[k1]", rows("TICKET"));
	}

	/** a transaction's read of the entity 1 s after another changed it, which holds it 3 s more; and whether it waited */
	private static String readWhileHeld(String home, String id) throws Exception {
		// The first call runs on another thread. It sets the price to 20 and then sleeps 3000 ms
		// inside its transaction. An exception is returned as the value, so first.get() fails the
		// equality assertion below instead of hiding it.
		java.util.concurrent.CompletableFuture<Object> first = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
			try {
				return call(shop, "hold", home, id, 20, 3000L);
			} catch (Exception e) {
				return e;
			}
		});
		// The one second pause lets the first call make its change before the read starts.
		Thread.sleep(1000);
		long start = System.currentTimeMillis();
		// A negative price makes hold only read the current price, with no sleep.
		Object read = call(shop, "hold", home, id, -1, 0L);
		// More than 1500 ms means the read was blocked. Starting about 1 s into the first call's 3
		// s hold, a blocked read waits roughly 2 s, while an unblocked one returns almost at once.
		boolean waited = System.currentTimeMillis() - start > 1500;
		assertEquals("held", first.get());
		return read + (waited ? " after the first" : " at once");
	}

	@Test
	void withMultipleObjectsTwoTransactionsUseOneEntityAtOnceEachWithItsOwnInstance() throws Exception {
		// Creates m1 through LotHome with the name lot and the price 10.
		assertEquals("lot", call(shop, "lot", "m1"), node.output());
		assertEquals("plum", call(shop, "create", "w1", "plum", 10));
		// the second's own instance reads the row the first has not yet changed
		assertEquals("10 at once", readWhileHeld("LotHome", "m1"), node.output());
		// After the first transaction commits, LOT holds its price 20.
		assertEquals("[m1 lot 20]", rows("LOT"));
		// the default engine: the second waits for the first to commit
		assertEquals("20 after the first", readWhileHeld("ItemHome", "w1"));
		// Removing w1 keeps ITEM down to the rows the creation test lists, whichever order the
		// tests run in.
		assertEquals("removed", call(shop, "remove", "w1"));
	}

	@Test
	void anEntityIsUsedThroughItsRemoteHomeFromAnotherJVM() throws Exception {
		// TagHome is the remote export name, looked up directly in this JVM's naming context
		// rather than through ShopBean.
		Object home = naming.lookup("TagHome");
		// call matches by method name and argument count, so the stub's two-argument create is
		// found by reflection.
		Object tag = call(home, "create", "t1", "red");
		assertEquals("red", call(tag, "getLabel"));
		assertEquals("t1", call(tag, "getPrimaryKey"));
		// Changes the label through a second reference found by key; the first reference then
		// reads blue as well.
		call(call(home, "findByPrimaryKey", "t1"), "setLabel", "blue");
		assertEquals("[t1 blue]", rows("TAG"));
		assertEquals("blue", call(tag, "getLabel"));
		call(tag, "remove");
		assertEquals("[]", rows("TAG"));
		// Reflection wraps the exception the finder throws, so it arrives as the cause of an
		// InvocationTargetException.
		java.lang.reflect.InvocationTargetException missing = assertThrows(java.lang.reflect.InvocationTargetException.class,
				() -> call(home, "findByPrimaryKey", "t1"));
		assertEquals("javax.ejb.ObjectNotFoundException", missing.getCause().getClass().getName());
	}

	@Test
	void aCMP20BeanWithAConcreteFieldAccessorIsRefused() throws Exception {
		// BadBean has a concrete getId, which the SQL generator refuses, so the bad application
		// never binds BadHome.
		assertThrows(javax.naming.NameNotFoundException.class, () -> naming.lookup("BadHome"));
		// the generator names the getter it refuses, in the analysis of BadBean
		String log = node.output();
		// The whole log is the assertion message, so a failed match shows what the server did
		// print.
		assertTrue(log.contains("EJBSQLGeneratorException") && log.contains(": getId") && log.contains("component BadBean"), log);
	}

	/** the map of the sources, by file, from their pairs */
	private static Map<String, String> sources(String... pairs) {
		// Pairs are a name followed by its source. The LinkedHashMap keeps the written order,
		// which the compiler arguments and the packed jar follow.
		Map<String, String> map = new java.util.LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2)
			map.put(pairs[i], pairs[i + 1]);
		return map;
	}

	/**
	 * Takes the first public method with this name and argument count, without checking argument
	 * types. Overloads are therefore told apart only by their count, as Shop's two lines methods
	 * are, with one and with six parameters. Primitive arguments arrive boxed and Method.invoke
	 * unboxes them. An exception thrown by the target comes back wrapped in an
	 * InvocationTargetException.
	 */
	private static Object call(Object target, String name, Object... args) throws Exception {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length)
				return m.invoke(target, args);
		}
		// No method with this name and argument count exists on the target's class.
		throw new NoSuchMethodException(name);
	}

	/** the rows of the table, their columns joined by spaces, in key order */
	private static String rows(String table) throws Exception {
		List<String> rows = new java.util.ArrayList<>();
		// The table text goes straight into the query, so callers can pass a filtered table or a
		// subquery with an alias, as the enrolment and ID-prefix cases do. order by 1 sorts on the
		// first selected column.
		try (Connection c = ds.getConnection(); ResultSet rs = c.createStatement().executeQuery("select * from " + table + " order by 1")) {
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					row.append(i == 1 ? "" : " ").append(rs.getString(i));
				rows.add(row.toString());
			}
		}
		return rows.toString();
	}

	/** compiles the sources and packs the module: the bean's abstract class, its views, the session bean, the descriptors */
	private static void module(Path src, File jar) throws Exception {
		// The shop module takes only the classes under shop/; the bad/ classes are compiled too
		// but left out.
		module(src, jar, "shop/", EJB_JAR, JEUS_EJB_DD);
	}

	/** packs the classes of the sources under dir (compiled by the call above) with the descriptors */
	private static void pack(Path src, File jar, String dir, String ejbJar, String jeusDD) throws Exception {
		// Writes both descriptors under META-INF first, then one .class entry per source file
		// under dir. Classes are taken one per source file name, so only top-level types are
		// packed.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
			out.write(ejbJar.getBytes("UTF-8"));
			out.putNextEntry(new ZipEntry("META-INF/jeus-ejb-dd.xml"));
			out.write(jeusDD.getBytes("UTF-8"));
			for (String name : SOURCES.keySet()) {
				// Sources outside dir belong to the other module.
				if (!name.startsWith(dir))
					continue;
				String cls = name.replace(".java", ".class");
				out.putNextEntry(new ZipEntry(cls));
				// Reads each compiled class from the folder the compiler wrote to with -d.
				out.write(Files.readAllBytes(src.resolve(cls)));
			}
		}
	}

	/** compiles the sources and packs those under dir into the module jar */
	private static void module(Path src, File jar, String dir, String ejbJar, String jeusDD) throws Exception {
		// Every source is written out, shop/ and bad/ alike, whatever dir is, so one compilation
		// serves both jars.
		for (Map.Entry<String, String> source : SOURCES.entrySet()) {
			Path file = src.resolve(source.getKey());
			Files.createDirectories(file.getParent());
			Files.writeString(file, source.getValue());
		}
		// The test's own class path lets the sources compile against the EJB API and the classes
		// they import.
		List<String> args = new java.util.ArrayList<>(List.of("-cp", System.getProperty("java.class.path"), "-d", src.toString()));
		SOURCES.keySet().forEach(s -> args.add(src.resolve(s).toString()));
		// Zero is the compiler's success code. With null streams, its messages go to standard
		// error.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		pack(src, jar, dir, ejbJar, jeusDD);
	}
}
