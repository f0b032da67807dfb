package jeus.security.resource;

import java.security.Principal;

/**
 * A group of users as a subject repository keeps it (in place of java.security.acl.Group, which
 * the JDK no longer has); a user in the group holds the group's principal.
 */
public interface Group extends Principal {
}
