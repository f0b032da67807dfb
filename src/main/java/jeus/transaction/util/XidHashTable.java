/*
 * Maps transaction Xids to values by turning every Xid key into its string form through
 * XidToString.getXidString, so two Xid objects with the same ids and format id share one entry.
 * Two Hashtables are kept side by side: one maps that string to the value, and the other maps it
 * to the Xid last put, which key and entry iteration hand back as the key. Each Xid-keyed method
 * throws a RuntimeException for a non-Xid key. Most methods synchronize on this table, but keySet,
 * entrySet and the iterators' hasNext and next do not.
 */
package jeus.transaction.util;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.transaction.xa.Xid;

 /**
  * XidHashTable is Hashtable which supports Xid-type key only.
  * Entries are stored under the string form of the Xid, and the Xid
  * itself is kept in a separate table keyed by the same string.
  */

public class XidHashTable implements Map
{
	/**
	 * Maps the string form of each Xid to its value; size, isEmpty, containsValue and values read
	 * only this table.
	 */
	private final Map strToValueTable;
	/**
	 * Maps the string form of each Xid to the Xid object last stored under it; both iterators walk
	 * this table's keys.
	 */
	private final Map strToXidTable;
	
	public XidHashTable(int size)
	{
		strToValueTable = new Hashtable(size);
		strToXidTable = new Hashtable(size);
	}
	
	public XidHashTable()
	{
		strToValueTable = new Hashtable();
		strToXidTable = new Hashtable();
	}
	
	/**
	 * Looks up by string form, so a different Xid object whose string matches a stored one finds
	 * the same value.
	 */
	public synchronized Object get(Object key)
	{
		if( ! (key instanceof Xid)) 
			throw new RuntimeException("This table supports only Xid-type key");
		
		Xid xid = (Xid)key;
		String strkey = XidToString.getXidString(xid);
		return strToValueTable.get(strkey);
	}
	
	public synchronized Object put(Object key, Object value)
	{
		if( ! (key instanceof Xid)) 
			throw new RuntimeException("This table supports only Xid-type key");
		
		Xid xid = (Xid)key;
		String keystr = XidToString.getXidString(xid);
		// The Xid table is written first, so the Xid kept for a string is replaced by the one from
		// the latest put.
		strToXidTable.put(keystr, xid);
		// Returns the previous value under that string, or null if there was none.
		return strToValueTable.put(keystr, value);
	}
	
	
	public synchronized int size()
	{
		return strToValueTable.size();
	}
	
	public synchronized void clear()
	{
		strToValueTable.clear();
		strToXidTable.clear();
	}

	public synchronized boolean isEmpty()
	{
		return strToValueTable.isEmpty();
	}
	
	public synchronized boolean containsKey(Object key)
	{
		if( ! (key instanceof Xid)) 
			throw new RuntimeException("This table supports only Xid-type key");
		
		Xid xid = (Xid)key;
		String keystr = XidToString.getXidString(xid);
		
		return strToValueTable.containsKey(keystr);
	}

	public synchronized boolean containsValue(Object value)
	{
		return strToValueTable.containsValue(value);
	}
	
	public synchronized Collection values()
	{
		return strToValueTable.values();
	}

	/**
	 * Stores one entry at a time through put, which takes the same lock again; a non-Xid key
	 * partway through throws after the earlier entries are already stored.
	 */
	public synchronized void putAll(Map map)
	{
		Iterator iterator = map.entrySet().iterator();
		
		while(iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			put(entry.getKey(), entry.getValue());
		}
	}
	
	public synchronized Object remove(Object key)
	{
		if( ! (key instanceof Xid)) 
			throw new RuntimeException("This table supports only Xid-type key");
		
		Xid xid = (Xid)key;
		String keystr = XidToString.getXidString(xid);
		
		// Both tables drop the string, so no Xid stays behind without a value.
		strToXidTable.remove(keystr);
		return strToValueTable.remove(keystr);
	}

	/**
	 * Lets callers that already hold the string form skip the conversion; no Xid type check is
	 * made here.
	 */
	public synchronized Object getByString(String xidString)
	{
		return strToValueTable.get(xidString);
	}

	public synchronized Object getXidByString(String xidString)
	{
		return strToXidTable.get(xidString);
	}
	
	/**
	 * Views are created on first request and then reused; they hold no data of their own and read
	 * the two tables of the enclosing instance.
	 */
	private volatile transient Set keySet = null;
	private volatile transient Set entrySet = null;

	public Set keySet()
	{
		if (keySet == null)
		{
			keySet = new KeySet();
		}
		return keySet;
	}
	
	public Set entrySet()
	{
		if (entrySet == null)
		{
			entrySet = new EntrySet();
		}
		return entrySet;
	}

	private class EntrySet extends AbstractSet 
	{
		public Iterator iterator()
		{
			return new EntryIterator();
		}

		public int size()
		{
			return strToValueTable.size();
		}

		public boolean contains(Object o)
		{
			if (!(o instanceof Map.Entry))
				return false;
		 
			// Membership depends on the entry's key alone; the entry's value is not compared, and
			// a non-Xid key throws through containsKey.
			return containsKey(((Map.Entry) o).getKey());
		}
		   
		public boolean remove(Object o)
		{
			if (!(o instanceof Map.Entry))
				return false;
		 
			// Values come from a Hashtable, which holds no nulls, so a non-null result means an
			// entry was actually removed.
			return XidHashTable.this.remove(((Map.Entry) o).getKey()) != null;
		}

		public void clear()
		{
			XidHashTable.this.clear();
		}
	}

	private class KeySet extends AbstractSet 
	{
		public Iterator iterator() 
		{
			return  new KeyIterator();
		}
		public int size()
		{
			return strToValueTable.size();
		}
		public boolean contains(Object k)
		{
			return containsKey(k);
		}
		public boolean remove(Object k)
		{
			return XidHashTable.this.remove(k) != null;
		}
		public void clear()
		{
			XidHashTable.this.clear();
		}
	}

	/**
	 * Yields the stored Xid objects, not their string forms, in the order of the Xid table's key
	 * set.
	 */
	private class KeyIterator implements Iterator 
	{
	    private Iterator xidStrIterator = strToXidTable.keySet().iterator();
		private Object currentXidStr;

		public void remove()
		{
			synchronized(XidHashTable.this) 
			{
				// The value entry is removed by string and the Xid entry through the underlying
				// iterator, so the ongoing key-set iteration stays valid after this removal.
				strToValueTable.remove(currentXidStr);
				xidStrIterator.remove();
			}
		}

		public boolean hasNext()
		{
			return xidStrIterator.hasNext();
		}
		
		public Object next()
		{
			currentXidStr = xidStrIterator.next();
			return strToXidTable.get(currentXidStr);
		}   
	}
	
	private class EntryIterator implements Iterator 
	{
		private Iterator xidStrIterator = strToXidTable.keySet().iterator();
		private Object currentXidStr = null;
		
        public void remove() 
        {
			synchronized(XidHashTable.this) 
			{
				strToValueTable.remove(currentXidStr);
				xidStrIterator.remove();
			}
		}

		public boolean hasNext()
		{
			return xidStrIterator.hasNext();
		}
		
		public Object next() 
		{
			currentXidStr = xidStrIterator.next();
			// Each call builds a new entry holding the Xid, the value read at this moment and the
			// string form used for writing back.
			return new XidEntry(strToXidTable.get(currentXidStr), strToValueTable.get(currentXidStr), currentXidStr);
		}   
	}

	private class XidEntry implements Map.Entry 
	{
		private Object key = null;
		private Object value = null;
		private Object xidStr = null;

		public XidEntry(Object key, Object value, Object xidStr)
		{
			this.key = key;
			this.value = value;
			this.xidStr = xidStr;
		}
		public Object getKey()
		{
			return key;
		}
		public Object getValue()
		{
			return value;
		}
		public Object setValue(Object newValue)
		{
			// Writes through to the value table under the remembered string and returns the old
			// table value; the entry's own value field is not updated, so getValue still returns
			// the value read when the entry was built.
			return strToValueTable.put(xidStr, newValue);
		}
	}
	    
}
