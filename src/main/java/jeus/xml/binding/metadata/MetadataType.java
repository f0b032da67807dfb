package jeus.xml.binding.metadata;

import java.io.Serializable;

/**
 * Tool metadata attached to a descriptor property (the binding classes hand it out through their
 * get...Metadata accessors).
 */
public class MetadataType implements Serializable {
}
