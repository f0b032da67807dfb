package jeus.descriptor.tool;

import java.io.Serializable;

/**
 * A resource environment reference (resource-env-ref) of a module's standard descriptor.
 */
public class ResourceEnvironReference implements Serializable {
}
