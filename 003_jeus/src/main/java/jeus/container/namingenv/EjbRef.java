package jeus.container.namingenv;

import javax.naming.LinkRef;

import jeus.ejb.EJBEngine;
import jeus.ejb.EJBServerUtils;
import jeus.ejb.container.AbstractContainer;
import jeus.ejb.metadata.BeanInfo;

/**
 * An ejb-ref or ejb-local-ref: a link to the bean's JNDI name, taken from the server-specific
 * descriptor, else from the mapped-name, else from the ejb-link (the view's name of the bean named
 * after any "module#" in the container's EJB engine, else that bean name), else the reference's
 * own name.
 */
public class EjbRef extends EnvRef {
    private boolean remote;
    private String ejbLink;

    public EjbRef(String name) {
        super(name);
    }

    /** The home interface, or the business interface when no home is given. */
    public Class getBeanInterface() {
        return getType();
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public void setEjbLink(String ejbLink) {
        this.ejbLink = ejbLink;
    }

    protected Object getBindingObject(EnvironmentContext context) {
        String mapped = (context == null) ? null : context.getEjbRefExportName(getName());
        if (mapped == null && (getMappedName() == null || getMappedName().length() == 0) && ejbLink != null
                && ejbLink.length() != 0) {
            mapped = ejbLink.substring(ejbLink.indexOf('#') + 1);
            // the linked bean of this container's EJB engine is exported under the name of its view
            EJBEngine engine = EJBEngine.getDefaultEngine();
            for (Object c : engine != null ? engine.getContainers() : java.util.Collections.emptyList()) {
                if (c instanceof AbstractContainer && ((AbstractContainer) c).getBeanName().equals(mapped)) {
                    BeanInfo info = ((AbstractContainer) c).getBeanInfo();
                    mapped = remote ? EJBServerUtils.getRemoteViewJndiName(info) : EJBServerUtils.getLocalViewJndiName(info);
                    break;
                }
            }
        }
        return new LinkRef(getTargetName(mapped));
    }
}
