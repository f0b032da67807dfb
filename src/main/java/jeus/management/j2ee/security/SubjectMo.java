/*
 * Exposes an authentication repository service as an MBean that answers whether a subject exists.
 * createMBean builds the object and registers it under its parent with j2eeType "JeusService" and
 * the "Subject" type. hasSubject then looks the name up in the repository's own security domain.
 */
package jeus.management.j2ee.security;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.security.spi.AuthenticationRepositoryService;

/**
 * The MBean of an authentication repository service ("JeusService" of type "Subject") under its
 * security domain.
 */
public class SubjectMo extends J2EEManagedObjectSupport implements SubjectMoMBean {
    private final AuthenticationRepositoryService repository;

    public static J2EEManagedObject createMBean(String name, ObjectName parent, AuthenticationRepositoryService repository)
            throws InstanceAlreadyExistsException {
        return new SubjectMo(parent, repository).createMBean(name, "JeusService", parent, null, JEUS_TYPE);
    }

    private SubjectMo(ObjectName parent, AuthenticationRepositoryService repository) {
        super(parent);
        this.repository = repository;
    }

    public boolean hasSubject(String name) throws Exception {
        // The lookup is a static call keyed by domain name, so the repository instance only
        // supplies its domain's name; a null result counts as no such subject.
        return AuthenticationRepositoryService.getSubject(repository.getDomain().getName(), name) != null;
    }
}
