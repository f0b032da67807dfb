package jeus.container.namingenv;

import javax.annotation.Resource;
import javax.ejb.EJBContext;
import javax.ejb.TimerService;
import javax.naming.LinkRef;
import javax.transaction.UserTransaction;

import jeus.container.resource.ResourceRefHelper;

/**
 * A resource-ref, resource-env-ref or message-destination-ref (or a @Resource). It is bound as a
 * link to the resource's JNDI name (from the server-specific descriptor, else the mapped-name,
 * else the message-destination-link, else the reference's own name) carrying the sharing scope
 * and authentication type. References to the container's own objects (EJB context, timer
 * service, user transaction) link to their java:comp names.
 */
public class ResourceRef extends EnvRef {
    private Resource.AuthenticationType authType = ResourceRefHelper.DEFAULT_AUTH_TYPE;
    private boolean shareable = true;
    private String msgDestinationLink;

    public ResourceRef(String name) {
        super(name);
    }

    public ResourceRef(String name, Class type) {
        super(name, type);
    }

    public Resource.AuthenticationType getAuthType() {
        return authType;
    }

    /** A value given by a descriptor wins over one from an annotation. */
    public void overrideAuthType(Resource.AuthenticationType authType) {
        this.authType = authType;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void overrideShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void setMsgDestinationLink(String msgDestinationLink) {
        this.msgDestinationLink = msgDestinationLink;
    }

    protected Object getBindingObject(EnvironmentContext context) {
        Class type = getType();
        if (type != null) {
            if (EJBContext.class.isAssignableFrom(type)) {
                return new LinkRef("java:comp/EJBContext");
            } else if (TimerService.class.isAssignableFrom(type)) {
                return new LinkRef("java:comp/TimerService");
            } else if (UserTransaction.class.isAssignableFrom(type)) {
                return new LinkRef("java:comp/UserTransaction");
            }
        }
        String mapped = (context == null) ? null : context.getResourceExportName(getName());
        if (mapped == null && (getMappedName() == null || getMappedName().length() == 0)
                && msgDestinationLink != null && msgDestinationLink.length() != 0) {
            mapped = msgDestinationLink.substring(msgDestinationLink.indexOf('#') + 1);
        }
        return ResourceRefHelper.createPropertyLinkRef(getTargetName(mapped), shareable, authType);
    }
}
