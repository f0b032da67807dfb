package jeus.management.j2ee;

/**
 * A mail session resource of a server, as JSR-77 JavaMailResource.
 */
public interface JavaMailResourceMBean extends J2EEResourceMBean {
}
