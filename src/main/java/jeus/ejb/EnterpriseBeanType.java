package jeus.ejb;

/**
 * The kind of an enterprise bean, as its ejb-jar.xml element or its annotation declares it.
 */
public enum EnterpriseBeanType {
    SESSION, ENTITY, MESSAGE_DRIVEN
}
