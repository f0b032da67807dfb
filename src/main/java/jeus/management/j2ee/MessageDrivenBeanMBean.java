package jeus.management.j2ee;

/**
 * A message-driven bean, as JSR-77 MessageDrivenBean.
 */
public interface MessageDrivenBeanMBean extends EJBMBean {
}
