package jeus.jndi.objectfactory;

import javax.naming.Reference;
import javax.naming.StringRefAddr;

/**
 * A reference to an object bound in a CosNaming name server: address 0 is the name server
 * ("host:port"), address 1 the name there. {@link CosNamingResourceFactory} looks it up.
 */
public class CosNamingResource extends Reference {
    private static final long serialVersionUID = -3724105718734069822L;

    public CosNamingResource(String address, String exportName) {
        super("org.omg.CORBA.Object", CosNamingResourceFactory.class.getName(), null);
        add(new StringRefAddr("address", address));
        add(new StringRefAddr("exportName", exportName));
    }
}
