package jeus.container.namingenv;

import java.util.Arrays;

import javax.naming.LinkRef;

import jeus.ejb.EJBEngine;
import jeus.ejb.EJBServerUtils;
import jeus.ejb.container.AbstractContainer;
import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.ejb.metadata.SessionBeanInfo;

/**
 * An ejb-ref or ejb-local-ref: a link to the bean's JNDI name, taken from the server-specific
 * descriptor, else from the mapped-name, else from the EJB module's bean the ejb-link names or
 * that has the reference's interface (outside an EJB module: the view's name of the bean named
 * after any "jar#" of the ejb-link in the container's EJB engine, else that bean name), else the
 * reference's own name.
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

    protected Object getBindingObject(EnvironmentContext context) throws EnvironmentException {
        String mapped = (context == null) ? null : context.getEjbRefExportName(getName());
        if (mapped == null && (getMappedName() == null || getMappedName().length() == 0)) {
            if (context != null && context.getModule() instanceof ModuleInfo) {
                mapped = getLinkedName((ModuleInfo) context.getModule());
            } else if (ejbLink != null && ejbLink.length() != 0) {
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
        }
        return new LinkRef(getTargetName(mapped));
    }

    /**
     * The JNDI name of the module's bean the ejb-link names (the bean name after any "jar#"), else
     * of the one with the reference's interface: its view of that interface; null when no bean
     * has the interface.
     */
    private String getLinkedName(ModuleInfo module) throws EnvironmentException {
        String beanName = (ejbLink == null || ejbLink.length() == 0) ? null : ejbLink.substring(ejbLink.indexOf('#') + 1);
        for (BeanInfo bean : module.getBeanList()) {
            String name = getViewName(bean);
            if (beanName == null ? name != null : beanName.equals(bean.getBeanName())) {
                if (name != null)
                    return name;
                return remote ? EJBServerUtils.getRemoteViewJndiName(bean) : EJBServerUtils.getLocalViewJndiName(bean);
            }
        }
        if (beanName != null)
            throw new EnvironmentException("the ejb-link " + ejbLink + " of " + getName() + " names no bean of " + module.getModuleName());
        return null;
    }

    /** the JNDI name of the bean's view of the reference's interface, null when it has none */
    private String getViewName(BeanInfo bean) {
        Class type = getType();
        if (type == null)
            return null;
        if (type.getName().equals(bean.getEJBHomeClassName()))
            return EJBServerUtils.getRemoteViewJndiName(bean);
        if (type.getName().equals(bean.getEJBLocalHomeClassName()))
            return EJBServerUtils.getLocalViewJndiName(bean);
        if (!(bean instanceof SessionBeanInfo))
            return null;
        if (Arrays.asList(((SessionBeanInfo) bean).getLocalBusinessInterfaces()).contains(type))
            return EJBServerUtils.getLocalViewJndiName(bean) + "#" + type.getName();
        if (Arrays.asList(((SessionBeanInfo) bean).getRemoteBusinessInterfaces()).contains(type))
            return EJBServerUtils.getRemoteViewJndiName(bean) + "#" + type.getName();
        return null;
    }
}
