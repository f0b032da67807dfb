package jeus.security.base;

import java.security.Principal;

/**
 * A role of a policy: resource permissions are granted to roles, and roles to principals.
 */
public interface Role extends Principal {
}
