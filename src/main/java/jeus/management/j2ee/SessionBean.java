package jeus.management.j2ee;

import javax.management.ObjectName;

/**
 * The base of the stateless and stateful session bean MBeans.
 */
public abstract class SessionBean extends EJB implements SessionBeanMBean {
    public SessionBean(ObjectName parent, Object target) {
        super(parent, target);
    }
}
