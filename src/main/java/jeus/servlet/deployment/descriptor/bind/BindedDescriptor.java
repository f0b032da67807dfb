package jeus.servlet.deployment.descriptor.bind;

/**
 * Marks a descriptor that was built from (and keeps) the JAXB element of its XML file, as opposed
 * to one set up field by field.
 */
public interface BindedDescriptor {
}
