package jeus.management.j2ee;

/**
 * An entity bean, as JSR-77 EntityBean.
 */
public interface EntityBeanMBean extends EJBMBean {
}
