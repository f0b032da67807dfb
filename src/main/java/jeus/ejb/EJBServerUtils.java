package jeus.ejb;

import javax.ejb.EJBContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

import jeus.ejb.metadata.BeanInfo;
import jeus.util.properties.JeusEJBProperties;
import jeus.util.properties.JeusNetPropertyValues;

/**
 * Server-side access to the EJB a thread is running. The EJB container sets the bean's context
 * on the thread while it calls the bean and clears it afterwards; java: lookups made from the
 * bean read it here.
 */
public class EJBServerUtils {
    private static final ThreadLocal<EJBContext> currentContext = new ThreadLocal<EJBContext>();

    /** the parameter types of a method without parameters */
    public static final Class[] null_classes = new Class[0];
    /** the arguments of a call without arguments */
    public static final Object[] null_objects = new Object[0];

    private EJBServerUtils() {
    }

    /** Called by the EJB container around each call into a bean; null clears it. */
    public static void setCurrentEJBContext(EJBContext context) {
        if (context == null) {
            currentContext.remove();
        } else {
            currentContext.set(context);
        }
    }

    /** The context of the bean this thread is running, or null outside an EJB call. */
    public static EJBContext getCurrentEJBContext() {
        return currentContext.get();
    }

    /**
     * The UserTransaction of the current bean. A bean with container-managed transactions has
     * none: its context throws IllegalStateException, as the EJB specification asks.
     */
    public static UserTransaction getEJBUserTransaction() {
        return currentContext.get().getUserTransaction();
    }

    /**
     * The timer service of the current bean, or null outside an EJB call or for a bean that may
     * not use timers (its context throws IllegalStateException).
     */
    public static TimerService getCurrentTimerService() {
        EJBContext context = currentContext.get();
        if (context == null) {
            return null;
        }
        try {
            return context.getTimerService();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** the host this server is reached at: its address or its name, as jeus.ejb.useIPForDynamicRef says */
    public static String getJndiUrl() {
        return JeusEJBProperties.USE_IP_FOR_DYNAMIC_REF ? JeusNetPropertyValues.LOCAL_HOSTADDRESS
                : JeusNetPropertyValues.LOCAL_HOSTNAME;
    }

    /**
     * The JNDI name a bean's remote view is exported under: the export-name of its jeus-bean, else
     * its mapped name, else its ejb-name.
     */
    public static String getRemoteViewJndiName(BeanInfo beanInfo) {
        String name = beanInfo.getExportName();
        if (name == null)
            name = beanInfo.getMappedJndiName();
        return name != null ? name : beanInfo.getBeanName();
    }

    /**
     * The JNDI name of a bean's local view: the local-export-name of its jeus-bean, else the name
     * of its remote view followed by "_Local".
     */
    public static String getLocalViewJndiName(BeanInfo beanInfo) {
        String name = beanInfo.getLocalExportName();
        return name != null ? name : getRemoteViewJndiName(beanInfo) + "_Local";
    }
}
