package jeus.ejb.util;

import java.util.LinkedList;

/**
 * Idle instances kept for reuse, at most max of them (0: no limit); the one put back last is
 * handed out first.
 */
public class InstancePool<T> {
    private final LinkedList<T> idle = new LinkedList<T>();
    private final int max;

    public InstancePool(int max) {
        this.max = max;
    }

    /** an idle instance, or null when there is none */
    public synchronized T get() {
        return idle.isEmpty() ? null : idle.removeLast();
    }

    /** keeps the instance; false when the pool is full and the caller is to discard it */
    public synchronized boolean put(T instance) {
        if (max > 0 && idle.size() >= max) {
            return false;
        }
        idle.add(instance);
        return true;
    }

    public synchronized int size() {
        return idle.size();
    }

    /** takes every idle instance out */
    public synchronized LinkedList<T> clear() {
        LinkedList<T> all = new LinkedList<T>(idle);
        idle.clear();
        return all;
    }
}
