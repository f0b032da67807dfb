package jeus.descriptor.tool;

import java.io.Serializable;

/**
 * Base of the descriptors a deployment descriptor is read into.
 */
public abstract class Descriptor implements Serializable {
}
