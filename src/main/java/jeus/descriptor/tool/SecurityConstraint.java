package jeus.descriptor.tool;

import java.io.Serializable;

/**
 * A security constraint (security-constraint) of a web module.
 */
public class SecurityConstraint implements Serializable {
}
