package jeus.management.j2ee;

/**
 * A stateless session bean, as JSR-77 StatelessSessionBean.
 */
public interface StatelessSessionBeanMBean extends SessionBeanMBean {
    /** true when the bean is exposed as a web service endpoint */
    boolean isWebserviceProvider();
}
