package jeus.ejb.ejbserver;

/**
 * A bean of an EJB module whose classes (stubs, skeletons) could not be generated or compiled.
 */
public class FailedBeanInfo {
    private final String beanName;

    public FailedBeanInfo(String beanName) {
        this.beanName = beanName;
    }

    public String getBeanName() {
        return beanName;
    }
}
