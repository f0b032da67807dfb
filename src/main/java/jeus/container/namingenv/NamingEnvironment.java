package jeus.container.namingenv;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The naming environment of a component: its entries by name, where they are injected, and its
 * post-construct and pre-destroy callbacks.
 */
public class NamingEnvironment {
    private final Map<String, EnvRef> entries = new LinkedHashMap<String, EnvRef>();
    private final List<InjectionInfo> injections = new ArrayList<InjectionInfo>();
    private final List<Method> postConstructMethods = new ArrayList<Method>();
    private final List<Method> preDestroyMethods = new ArrayList<Method>();

    public synchronized EnvRef getEntry(String name) {
        return entries.get(name);
    }

    public synchronized Collection<EnvRef> getEntries() {
        return new ArrayList<EnvRef>(entries.values());
    }

    /** Adds the entry unless one of the same name is there already. */
    public synchronized void addEntryIfAbsent(EnvRef entry) {
        if (!entries.containsKey(entry.getName())) {
            entries.put(entry.getName(), entry);
        }
    }

    /**
     * Adds an entry declared by a class of the component (e.g. by an annotation); an entry of the
     * same name already there is kept.
     */
    public synchronized void addEntry(Class declaringClass, EnvRef entry) {
        addEntryIfAbsent(entry);
    }

    public synchronized void addInjectionInfo(InjectionInfo injection) {
        injections.add(injection);
    }

    /** every injection into the component's classes */
    public synchronized List<InjectionInfo> getInjectionInfos() {
        return new ArrayList<InjectionInfo>(injections);
    }

    /** The injection into the given field or setter, or null. */
    public synchronized InjectionInfo getInjectionInfo(Member member) {
        for (InjectionInfo injection : injections) {
            if (injection.getMember().equals(member)) {
                return injection;
            }
        }
        return null;
    }

    public synchronized void addPostConstructMethod(Method method) {
        postConstructMethods.add(method);
    }

    public synchronized void addPreDestroyMethod(Method method) {
        preDestroyMethods.add(method);
    }
}
