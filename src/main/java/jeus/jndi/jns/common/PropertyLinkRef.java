package jeus.jndi.jns.common;

import java.util.Properties;

import javax.naming.LinkRef;

/**
 * A link that hands its properties to the {@link PropertyReference} it resolves to.
 */
public class PropertyLinkRef extends LinkRef {
    private static final long serialVersionUID = -3180914733893402291L;

    private final Properties properties;

    public PropertyLinkRef(String linkName, Properties properties) {
        super(linkName);
        this.properties = properties;
    }

    public Properties getProperties() {
        return properties;
    }
}
