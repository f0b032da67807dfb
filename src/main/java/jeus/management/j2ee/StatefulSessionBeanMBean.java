package jeus.management.j2ee;

/**
 * A stateful session bean, as JSR-77 StatefulSessionBean.
 */
public interface StatefulSessionBeanMBean extends SessionBeanMBean {
}
