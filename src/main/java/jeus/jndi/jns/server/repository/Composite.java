/*
 * Represents a naming context in an in-memory tree, keeping its children in a Hashtable keyed by
 * each child's single-segment name. Slash-separated paths are resolved one segment at a time by
 * find, which addComposite and addLeaf use to locate the parent before constructing the new node.
 * Removal, listing, both searches and printing all recurse over the same table, and searches
 * append matches to a caller-supplied list, children before the context itself.
 */
package jeus.jndi.jns.server.repository;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import jeus.jndi.jns.common.Environment;
import jeus.jndi.jns.common.JeusNameClassPair;

public class Composite extends Node {

	/**
	 * Duplicate names overwrite through addChild, and renameChild rekeys an entry without changing
	 * the node's own name.
	 */
	private final Hashtable children = new Hashtable(10);

	public Composite(
		Composite _parent,
		String _name,
		Object _value,
		Environment _env,
		Attributes _attrs) {
		super(_parent, _name, _value, _env, _attrs);
	}

	public boolean isComposite() {
		return true;
	}

	/**
	 * An empty path means this context; otherwise the first segment selects a child, which
	 * resolves the rest, e.g. "a/b/c" looks up "a" then calls find("b/c") on it, and an unknown
	 * segment yields null.
	 */
	public Node find(String _target) {
		if (_target.equals("")) {
			return this;
		} else {
			Node child = (Node) children.get(getChildName(_target));
			if (child == null) {
				return null;
			} else
				return child.find(getSubName(_target));
		}
	}

	public void remove() {
		super.remove();
		Enumeration e = children.elements();
		while (e.hasMoreElements())
			((Node) e.nextElement()).remove();
	}

	public Node addComposite(
		String _target,
		Object _value,
		Environment _env,
		Attributes _attrs)
		throws NamingException {
		String parentName = getParentName(_target);
		Composite pNode = (Composite) find(parentName);
		if (pNode == null) {
			throw new NamingException(
				"The context " + parentName + " does not exist");
		}
		// For "a/b/c" the parent is "a/b" and the new name is "c"; the Node constructor registers
		// the node with pNode, replacing any existing child "c".
		return new Composite(
			pNode,
			getName(_target),
			_value,
			_env,
			_attrs);
	}

	public Node addLeaf(
		String _target,
		Object _value,
		Environment _env,
		Attributes _attrs)
		throws NamingException {
		String parentName = getParentName(_target);
		Composite pNode = (Composite) find(parentName);
		if (pNode == null) {
			throw new NamingException(
				"The context " + parentName + " does not exist");
		}
		return new Leaf(pNode, getName(_target), _value, _env, _attrs);
	}

	protected void addChild(Node _child) {
		String name = _child.getName();
		children.put(name, _child);
	}

	protected void removeChild(String child) {
		children.remove(child);
	}

	public List list() {
		ArrayList v = null;
		// Hashtable mutators lock the same object, so the snapshot is consistent.
		synchronized (children) {
			Set entries = children.entrySet();
			v = new ArrayList(entries.size());
			Iterator e = entries.iterator();
			while (e.hasNext()) {
				Map.Entry entry = (Map.Entry) e.next();
				String key = (String) entry.getKey();
				Object obj = ((Node) entry.getValue()).getValue();
				// The class name is null when the bound value is null.
				v.add(new JeusNameClassPair(key, obj != null ? obj.getClass().getName() : null, obj, false));
			}
		}
		return v;
	}

	public List search(
		List v,
		Attributes matchings,
		String[] attrIds,
		int level)
		throws Exception {
		// level counts the remaining depth: 0 tests only this node, 1 adds direct children, and
		// each child receives level - 1.
		if (level > 0) {
			Enumeration e = children.elements();
			while (e.hasMoreElements()) {
				((Node) e.nextElement()).search(
					v,
					matchings,
					attrIds,
					level - 1);
			}
		}

		boolean matched = AttrFilter.check(attrs, matchings);
		if (!matched)
			return v;

		if (attrIds == null) {
			// A missing attribute set is replaced by an empty one stored on the node, and a null
			// value is reported with the DirContext class name.
			if (attrs == null)
				attrs = new BasicAttributes();
			if (value != null)
				v.add(
					new SearchResult(
						name,
						value.getClass().getName(),
						value,
						attrs));
			else
				v.add(
					new SearchResult(
						name,
						"javax.naming.directory.DirContext",
						value,
						attrs));

			return v;
		}

		// Only requested ids present on the node are copied, and unknown ids are dropped silently.
		Attributes returnAttrs = new BasicAttributes();
		Attribute attr = null;
		for (int i = 0; i < attrIds.length; i++) {
			attr = (attrs == null) ? null : attrs.get(attrIds[i]);
			if (attr != null)
				returnAttrs.put(attr);
		}
		if (value != null)
			v.add(
				new SearchResult(
					name,
					value.getClass().getName(),
					value,
					returnAttrs));
		else
			v.add(
				new SearchResult(
					name,
					"javax.naming.directory.DirContext",
					value,
					returnAttrs));
		return v;
	}

	public List search(List v, SearchFilter filter, SearchControls cons)
			throws Exception {

		// ONELEVEL_SCOPE is rewritten to OBJECT_SCOPE on the shared controls, so children test
		// only themselves, and the change stays on cons afterwards; SUBTREE_SCOPE passes down
		// unchanged.
		if (cons.getSearchScope() != SearchControls.OBJECT_SCOPE) {
			if (cons.getSearchScope() == SearchControls.ONELEVEL_SCOPE) {
				cons.setSearchScope(SearchControls.OBJECT_SCOPE);
			}
			Enumeration e = children.elements();
			while (e.hasMoreElements()) {
				((Node) e.nextElement()).search(v, filter, cons);
			}
		}

		// This runs after the children, so a context is skipped once descendants reach the count
		// limit; a limit of 0 means unlimited.
		if ((cons.getCountLimit() != 0)
				&& (cons.getCountLimit() <= v.size()))
			return v;

		boolean matched = filter.check(attrs);
		if (!matched)
			return v;

		String[] attrIds = cons.getReturningAttributes();
		if (attrIds == null) {
			if (attrs == null)
				attrs = new BasicAttributes();
			if (value != null)
				v.add(new SearchResult(name, value.getClass().getName(),
						value, attrs));
			else
				v.add(new SearchResult(name,
						"javax.naming.directory.DirContext", value, attrs));

			return v;
		}

		Attributes returnAttrs = new BasicAttributes();
		for (int i = 0; i < attrIds.length; i++) {
			Attribute attr = (attrs == null) ? null : attrs.get(attrIds[i]);
			if (attr != null)
				returnAttrs.put(attr);
		}
		
		
		// With the returning-object flag off, the result keeps the class name but carries a null
		// object.
		boolean returnObject = cons.getReturningObjFlag();
		if (returnObject == true) {
			if (value != null)
				v.add(new SearchResult(name, value.getClass().getName(),
						value, returnAttrs));
			else
				v.add(new SearchResult(name,
						"javax.naming.directory.DirContext", value, returnAttrs));
		} else {
			if (value != null) {
				v.add(new SearchResult(name, value.getClass().getName(),
						null, returnAttrs));
			} else
				v.add(new SearchResult(name,
						"javax.naming.directory.DirContext", null, returnAttrs));
		}
		return v;
	}

	public void print() {
		print("");
	}

	/**
	 * Each nesting level adds four spaces of indent.
	 */
	public void print(String _tab) {
		String contextName = "[" + name + "]";
		System.out.print(_tab + contextName + "\n");
		super.print(_tab);
		Enumeration e = children.elements();
		while (e.hasMoreElements())
			((Node) e.nextElement()).print(_tab + "    ");
	}

	public void renameChild(String oldName, String newName) {
		// Hashtable rejects null values, so renaming an absent oldName throws
		// NullPointerException.
		Object child = children.remove(oldName);
		children.put(newName, child);
	}

}
