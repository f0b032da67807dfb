package jeus.jndi.jns.common;

import java.util.Properties;

import javax.naming.Reference;

/**
 * A reference whose object factory also gets the properties of the link it was reached through
 * (see {@link PropertyLinkRef}), such as the sharing scope and authentication type of a
 * resource reference.
 */
public class PropertyReference extends Reference {
    private static final long serialVersionUID = 6502270930731640963L;

    private Properties properties;

    public PropertyReference(String className, String factory, String factoryLocation) {
        super(className, factory, factoryLocation);
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
