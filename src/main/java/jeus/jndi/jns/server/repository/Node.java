/*
 * Base of the repository tree: each node holds its parent, single-segment name, bound value,
 * environment and optional attributes, and links itself into the parent's children table on
 * construction. Static and final helpers split slash-separated names, which Composite uses to walk
 * and extend the tree. Listener proxies are kept per node, and a notification climbs from the
 * changed node through every ancestor, handing each registered proxy the original node.
 */
package jeus.jndi.jns.server.repository;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;

import jeus.jndi.jns.common.Environment;

public abstract class Node {

	Composite parent;
	String name;
	Object value;
	Environment env;
	Attributes attrs;
	private Hashtable listenerTable;
	/**
	 * Because the field is static, one flag governs every node, and setExistListener writes it
	 * from any instance.
	 */
	private static boolean existListener;

	protected Node(
		Composite _parent,
		String _name,
		Object _value,
		Environment _env,
		Attributes _attrs) {
		parent = _parent;
		name = _name;
		value = _value;
		env = _env;
		attrs = _attrs;
		// The root is built with a null parent; every other node becomes reachable only through
		// this registration.
		if (parent != null) {
			parent.addChild(this);
		}
	}

	public Composite getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String _name) {
		name = _name;
	}

	public Object getValue() {
		return value;
	}

	public Environment getEnv() {
		return env;
	}

	public Attributes getAttrs() {
		return attrs;
	}

	public Attribute getAttr(String _attrId) {
		// Throws NullPointerException when the node has no attributes, whereas acquireAttrs
		// creates an empty set instead.
		return attrs.get(_attrId);
	}

	public Attributes acquireAttrs() {
		if (attrs == null)
			attrs = new BasicAttributes();
		return attrs;
	}

	public abstract boolean isComposite();

	public void setExistListener(boolean existListener) {
		this.existListener = existListener;
	}

	/**
	 * The four helpers split at the first or last slash: for "a/b/c" getChildName gives "a",
	 * getSubName "b/c", getParentName "a/b" and getName "c"; with no slash, "x" gives "x", "", ""
	 * and "x".
	 */
	public static String getChildName(String _name) {
		int contextSeperatorIndex = _name.indexOf('/');
		if (contextSeperatorIndex == -1) {
			return _name;
		} else
			return _name.substring(0, contextSeperatorIndex);
	}

	final String getSubName(String _name) {
		int contextSeperatorIndex = _name.indexOf('/');
		if (contextSeperatorIndex == -1) {
			return "";
		} else
			return _name.substring(contextSeperatorIndex + 1);
	}

	final String getParentName(String _name) {
		int contextSeperatorIndex = _name.lastIndexOf('/');
		if (contextSeperatorIndex == -1) {
			return "";
		} else
			return _name.substring(0, contextSeperatorIndex);
	}

	final String getName(String _name) {
		int contextSeperatorIndex = _name.lastIndexOf('/');
		if (contextSeperatorIndex == -1) {
			return _name;
		} else
			return _name.substring(contextSeperatorIndex + 1);
	}

	public abstract Node find(String _name);

	/**
	 * Only detaches from the parent; Composite extends this to cascade to its children.
	 */
	public void remove() {
		if (parent != null)
			parent.removeChild(name);
	}

	public abstract List search(
		List v,
		Attributes matchings,
		String[] attrIds,
		int level)
		throws Exception;

	public abstract List search(
		List v,
		SearchFilter filter,
		SearchControls cons)
		throws Exception;
	
	public void addListener(ListenerProxy listener) {
		if (listenerTable == null) {	
			listenerTable = new Hashtable();
		}
		// Keyed by listener ID, so adding the same ID again replaces the earlier proxy.
		listenerTable.put(listener.getID(), listener);
	}

	public void removeListener(ListenerProxy listener) {
		if (listenerTable == null) {
			return;
		}
		listenerTable.remove(listener.getID());
	}

	/**
	 * Nothing is delivered unless existListener has been set (it holds for the whole tree), even if
	 * listeners are registered. addListener does not set it.
	 */
	public void notify(int type, Binding newBd, Binding oldBd)
			throws Exception {
		if (!existListener)
			return;

		innerNotify(type, newBd, oldBd, this);
	}

	void innerNotify(
		int type,
		Binding newBd,
		Binding oldBd,
		Node node) throws Exception {
		// Listeners here fire before those of ancestors, and node stays the originally changed
		// node throughout.
		if (listenerTable != null) {
			Enumeration e = listenerTable.elements();
			while (e.hasMoreElements()) {
				ListenerProxy listener = (ListenerProxy) e.nextElement();
				listener.notify(type, newBd, oldBd, node);
			}
		}
		if (parent != null) {	
			parent.innerNotify(type, newBd, oldBd, node);
		}
	}

	public int distance(Node _node) throws Exception{
		// Counts the slash-separated components of each name, e.g. "a/b" against "a" gives 2 - 1 =
		// 1.
		return new CompositeName(_node.getName()).size()
			- new CompositeName(name).size();
	}

	public void print(String _tab) {
		if (attrs == null)
			return;
		
		// A NamingException from the enumeration is printed, not propagated.
		try {
			NamingEnumeration ae = attrs.getAll();
			while ((ae != null) && ae.hasMoreElements()) {
				Attribute attr = (Attribute) ae.next();
				System.out.println(_tab + "  attribute: " + attr.getID());
				NamingEnumeration e = attr.getAll();
				while (e.hasMoreElements()) {
					System.out.println(
						_tab + "      value: " + e.nextElement());
				}
			}
		} catch (NamingException e) {
			e.printStackTrace();
		}
	}

}
