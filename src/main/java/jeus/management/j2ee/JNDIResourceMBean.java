package jeus.management.j2ee;

/**
 * A naming (JNDI) resource of a server, as JSR-77 JNDIResource.
 */
public interface JNDIResourceMBean extends J2EEResourceMBean {
}
