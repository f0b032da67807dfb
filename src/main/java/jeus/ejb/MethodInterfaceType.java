package jeus.ejb;

/**
 * The view a method of a bean is called through, named exactly as the method-intf values of
 * ejb-jar.xml, so that a descriptor value maps by valueOf.
 */
public enum MethodInterfaceType {
    Home, Remote, LocalHome, Local, ServiceEndpoint, Timer, MessageEndpoint
}
