package jeus.container.resource;

import java.util.Properties;

import javax.annotation.Resource;

import jeus.jndi.jns.common.PropertyLinkRef;

/**
 * Builds the links that resource references of a component environment are bound as.
 */
public final class ResourceRefHelper {
    /** Property naming whether connections of the resource may be shared ("true"/"false"). */
    public static final String SHAREABLE = "shareable";
    /** Property naming who signs on to the resource ("CONTAINER"/"APPLICATION"). */
    public static final String AUTH_TYPE = "authType";

    public static final Resource.AuthenticationType DEFAULT_AUTH_TYPE = Resource.AuthenticationType.CONTAINER;

    private ResourceRefHelper() {
    }

    /**
     * A link to the resource's JNDI name that hands the sharing scope and authentication type to
     * the resource's reference when it is looked up.
     */
    public static PropertyLinkRef createPropertyLinkRef(String jndiName, boolean shareable,
            Resource.AuthenticationType authType) {
        Properties properties = new Properties();
        properties.setProperty(SHAREABLE, String.valueOf(shareable));
        properties.setProperty(AUTH_TYPE, (authType == null ? DEFAULT_AUTH_TYPE : authType).name());
        return new PropertyLinkRef(jndiName, properties);
    }
}
