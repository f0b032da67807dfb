/*
 * Resolves the java:comp entries that depend on the EJB server. Each override first asks
 * EJBServerUtils for the current EJB state. The user transaction and the ORB fall back to a
 * non-EJB source. The EJB context and the timer service raise NameNotFoundException when none is
 * current, so the lookup fails rather than returning null.
 */
package jeus.jndi.jns.url.java;

import java.util.Hashtable;

import javax.ejb.EJBContext;
import javax.ejb.TimerService;
import javax.naming.NameNotFoundException;

import jeus.ejb.EJBServerUtils;
import jeus.ejb.ejbserver.EJBORBManager;
import jeus.transaction.TxHelper;

public class JavaServerURLContext extends JavaURLContext {
    public JavaServerURLContext(Hashtable env) {
        super(env);
    }

    @Override
    protected Object getUserTransaction() {
        // Inside an EJB call the EJB's own UserTransaction is returned; otherwise the one from
        // TxHelper is used.
        if (EJBServerUtils.getCurrentEJBContext() != null) {
            return EJBServerUtils.getEJBUserTransaction();
        }
        return TxHelper.getUserTransaction();
    }

    /** the ORB serving EJBs over IIOP when the container has one */
    @Override
    protected Object getORB() {
        Object orb = EJBORBManager.getORB();
        return orb != null ? orb : super.getORB();
    }

    @Override
    protected Object getEJBContext() throws NameNotFoundException {
        EJBContext context = EJBServerUtils.getCurrentEJBContext();
        if (context != null) {
            return context;
        }
        throw new NameNotFoundException("java:comp/EJBContext is not available");
    }

    @Override
    protected Object getTimerService() throws NameNotFoundException {
        TimerService timerService = EJBServerUtils.getCurrentTimerService();
        if (timerService != null) {
            return timerService;
        }
        throw new NameNotFoundException("java:comp/TimerService is not available");
    }
}
