package jeus.descriptor.tool;

import java.io.Serializable;

/**
 * A resource reference (resource-ref) of a module's standard descriptor.
 */
public class ResourceReference implements Serializable {
}
