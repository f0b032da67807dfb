package jeus.ejb;

import javax.ejb.EJBContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

/**
 * Server-side access to the EJB a thread is running. The EJB container sets the bean's context
 * on the thread while it calls the bean and clears it afterwards; java: lookups made from the
 * bean read it here.
 */
public class EJBServerUtils {
    private static final ThreadLocal<EJBContext> currentContext = new ThreadLocal<EJBContext>();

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
}
