package jeus.security.util;

import java.util.Map;

import jeus.security.base.Subject;

/**
 * The subjects and groups of a domain's memory repository, made with the domain's cache
 * settings (smallest and largest size, timeout in milliseconds). Every subject is kept until it is
 * removed: the repository is their only store.
 */
public class SubjectManager extends SubjectContainer {
    private final int min;
    private final int max;
    private final long timeout;

    public SubjectManager(int min, int max, long timeout) {
        this.min = min;
        this.max = max;
        this.timeout = timeout;
    }

    public synchronized boolean isSubjectEmpty() {
        return getSubjectNames().isEmpty();
    }

    public synchronized void addSubjectsFromArray(Subject[] subjects) {
        if (subjects != null) {
            for (int i = 0; i < subjects.length; i++) {
                addSubject(subjects[i]);
            }
        }
    }

    /** Adds the groups of the table (group name -> Group), replacing those of the same names. */
    public synchronized void setGroupTable(Map groupTable) {
        if (groupTable != null) {
            for (java.util.Iterator it = groupTable.values().iterator(); it.hasNext();) {
                addGroup((jeus.security.resource.Group) it.next());
            }
        }
    }

    /** Ends the manager's use; nothing runs in the background, so only the subjects stay to clear. */
    public void stop() {
    }
}
