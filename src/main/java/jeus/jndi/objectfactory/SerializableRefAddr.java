package jeus.jndi.objectfactory;

import javax.naming.RefAddr;

/**
 * An address of a Reference whose content is an object carried by serialization.
 */
public class SerializableRefAddr extends RefAddr {
    private static final long serialVersionUID = -6251436725014596221L;

    private final Object content;

    public SerializableRefAddr(String addrType, Object content) {
        super(addrType);
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}
