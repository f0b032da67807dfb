package jeus.container.namingenv;

import javax.naming.LinkRef;

/**
 * An ejb-ref or ejb-local-ref: a link to the bean's JNDI name, taken from the server-specific
 * descriptor, else from the mapped-name, else from the ejb-link (the bean name after any
 * "module#"), else the reference's own name.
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
        }
        return new LinkRef(getTargetName(mapped));
    }
}
