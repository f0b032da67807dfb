package jeus.management.j2ee.security;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * The subjects (users) of an authentication repository of a security domain.
 */
public interface SubjectMoMBean extends J2EEManagedObjectMBean {
    String JEUS_TYPE = "Subject";

    /** whether the repository holds a subject of the name (the caller needs the right to read it) */
    boolean hasSubject(String name) throws Exception;
}
