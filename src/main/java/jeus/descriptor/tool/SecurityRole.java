package jeus.descriptor.tool;

import java.io.Serializable;

/**
 * A security role (security-role) of a module's standard descriptor.
 */
public class SecurityRole implements Serializable {
}
