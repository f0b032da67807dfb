package jeus.descriptor.tool;

import java.io.Serializable;

/**
 * An EJB reference (ejb-ref or ejb-local-ref) of a module's standard descriptor.
 */
public class EJBReference implements Serializable {
}
