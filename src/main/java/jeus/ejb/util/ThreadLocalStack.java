package jeus.ejb.util;

import java.util.LinkedList;

/**
 * A stack per thread: each thread sees its own list, pushed with add and popped with removeLast.
 */
public class ThreadLocalStack<T> extends ThreadLocal<LinkedList<T>> {
	protected LinkedList<T> initialValue() {
		return new LinkedList<T>();
	}
}
