package jeus.jndi.objectfactory;

import javax.naming.RefAddr;
import javax.naming.Reference;

/**
 * An address of a Reference whose content is another Reference.
 */
public class ReferenceRefAddr extends RefAddr {
    private static final long serialVersionUID = 4129745561407283090L;

    private final Reference content;

    public ReferenceRefAddr(String addrType, Reference content) {
        super(addrType);
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}
