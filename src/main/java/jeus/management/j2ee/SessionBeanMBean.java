package jeus.management.j2ee;

/**
 * A session bean, as JSR-77 SessionBean.
 */
public interface SessionBeanMBean extends EJBMBean {
}
