package jeus.management.j2ee;

/**
 * A URL resource of a server, as JSR-77 URLResource.
 */
public interface URLResourceMBean extends J2EEResourceMBean {
}
