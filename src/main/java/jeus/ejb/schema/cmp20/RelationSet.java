package jeus.ejb.schema.cmp20;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.ejb.EJBLocalObject;

import jeus.ejb.bean.objectbase.EJBLocalObjectImpl;
import jeus.ejb.container.RelationManager;

/**
 * The value of a collection-valued CMR field: the local objects related to the owner. add and
 * remove through the set keep the other side up to date (RelationManager); the inner methods
 * change only this side, for the relation manager itself.
 */
public class RelationSet extends AbstractSet {
	private final LinkedHashSet inner = new LinkedHashSet();
	private final EJBLocalObject owner;
	private final int fieldIdx;
	private final RelationManager rMan;

	public RelationSet(EJBLocalObject owner, int fieldIdx, RelationManager rMan) {
		this.owner = owner;
		this.fieldIdx = fieldIdx;
		this.rMan = rMan;
	}

	public int size() {
		return inner.size();
	}

	/** iterates a copy, so removing through it keeps the other side up to date */
	public Iterator iterator() {
		final Iterator it = new ArrayList(inner).iterator();
		return new Iterator() {
			private Object current;

			public boolean hasNext() {
				return it.hasNext();
			}

			public Object next() {
				return current = it.next();
			}

			public void remove() {
				RelationSet.this.remove(current);
			}
		};
	}

	public boolean add(Object o) {
		if (!(o instanceof EJBLocalObject))
			throw new IllegalArgumentException("a relationship holds local objects, not " + o);
		if (inner.contains(o))
			return false;
		rMan.addRelation(owner, fieldIdx, (EJBLocalObject) o);
		inner.add(o);
		return true;
	}

	public boolean remove(Object o) {
		if (!inner.contains(o))
			return false;
		rMan.removeRelation(owner, fieldIdx, (EJBLocalObject) o);
		inner.remove(o);
		return true;
	}

	/** adds the objects to this side only (the relation manager links the other side) */
	public boolean addAll(Collection c) {
		boolean changed = false;
		for (Iterator it = c instanceof RelationSet ? ((RelationSet) c).getInnerIterator() : c.iterator(); it.hasNext();)
			changed |= inner.add(it.next());
		return changed;
	}

	public void innerAdd(Object o) {
		inner.add(o);
	}

	public void innerRemove(Object o) {
		inner.remove(o);
	}

	public void innerClear() {
		inner.clear();
	}

	public Iterator getInnerIterator() {
		return new ArrayList(inner).iterator();
	}

	/**
	 * Makes the set hold the objects of c: answers {the objects dropped, the objects added}, whose
	 * other sides the caller updates.
	 */
	public EJBLocalObjectImpl[][] set(Collection c) {
		ArrayList removed = new ArrayList(inner);
		removed.removeAll(c);
		ArrayList added = new ArrayList(c);
		added.removeAll(inner);
		inner.clear();
		inner.addAll(c);
		return new EJBLocalObjectImpl[][] { (EJBLocalObjectImpl[]) removed.toArray(new EJBLocalObjectImpl[0]),
				(EJBLocalObjectImpl[]) added.toArray(new EJBLocalObjectImpl[0]) };
	}
}
