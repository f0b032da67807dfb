package jeus.servlet.listener;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.logging.Level;

import javax.servlet.ServletContextAttributeEvent;
import javax.servlet.ServletContextAttributeListener;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestAttributeEvent;
import javax.servlet.ServletRequestAttributeListener;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import jeus.servlet.deployment.descriptor.ListenerDescriptor;
import jeus.servlet.engine.Context;
import jeus.servlet.loader.ContextLoader;
import jeus.sessionmanager.SessionAttributeListener;
import jeus.sessionmanager.SessionListener;
import jeus.sessionmanager.session.AbstractWebSession;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer2;

/**
 * The application event listeners of a context, in the order the deployment descriptors declare
 * them. Context start notifies the context listeners in that order, context stop in the reverse
 * order; attribute events go to the attribute listeners in order. It is the listener support of
 * the context's sessions (creation, destruction, attribute events) and tells the request
 * listeners of the requests that come in.
 */
public class ListenerManager implements SessionListener, SessionAttributeListener {

    private static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.engine");

    /** the listener of JavaServer Faces implementations that configures a faces application */
    static final String JSF_CONFIGURE_LISTENER = "com.sun.faces.config.ConfigureListener";

    private final Context context;

    private final ContextLoader loader;

    /** every listener, in declaration order */
    private final List listeners = new ArrayList();

    private boolean started = false;

    public ListenerManager(Context context, ContextLoader loader) {
        this.context = context;
        this.loader = loader;
    }

    /**
     * Loads and instantiates the listener classes of the descriptors (ListenerDescriptor), in
     * order. A class that cannot be loaded or is no listener is logged and left out.
     */
    public void addListeners(ArrayList descriptors) {
        if (descriptors == null) {
            return;
        }
        for (int i = 0; i < descriptors.size(); i++) {
            ListenerDescriptor desc = (ListenerDescriptor) descriptors.get(i);
            addListener(desc.getListenerClass());
        }
    }

    /** @return whether the listener was added */
    boolean addListener(String className) {
        if (className == null) {
            return false;
        }
        try {
            ClassLoader cl = loader != null ? loader : Thread.currentThread().getContextClassLoader();
            Object o = Class.forName(className.trim(), true, cl).getDeclaredConstructor().newInstance();
            if (!(o instanceof EventListener)) {
                logger.log(Level.WARNING, "listener class " + className + " of " + contextName()
                        + " is no event listener");
                return false;
            }
            synchronized (listeners) {
                listeners.add(o);
            }
            return true;
        } catch (Throwable t) {
            logger.log(Level.WARNING, "failed to create listener " + className + " of " + contextName(), t);
            return false;
        }
    }

    /**
     * A faces application (one with the FacesServlet) gets the configure listener of the faces
     * implementation when it does not declare it and the implementation is on its class path.
     */
    public void checkJsfListeners() {
        if (context == null || !context.isJsfApplication()) {
            return;
        }
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i).getClass().getName().equals(JSF_CONFIGURE_LISTENER)) {
                    return;
                }
            }
        }
        try {
            ClassLoader cl = loader != null ? loader : Thread.currentThread().getContextClassLoader();
            Class.forName(JSF_CONFIGURE_LISTENER, false, cl);
        } catch (Throwable t) {
            return;
        }
        addListener(JSF_CONFIGURE_LISTENER);
    }

    private String contextName() {
        return context == null ? "" : context.getContextName();
    }

    private List snapshot() {
        synchronized (listeners) {
            return new ArrayList(listeners);
        }
    }

    /** Tells the context listeners that the context is initialized, in declaration order. */
    public void start() {
        ServletContextEvent event = new ServletContextEvent(context);
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ServletContextListener) {
                ((ServletContextListener) all.get(i)).contextInitialized(event);
            }
        }
        started = true;
    }

    /** Tells the context listeners that the context is destroyed, in reverse order, and forgets all. */
    public void stop() {
        if (started) {
            ServletContextEvent event = new ServletContextEvent(context);
            List all = snapshot();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i) instanceof ServletContextListener) {
                    try {
                        ((ServletContextListener) all.get(i)).contextDestroyed(event);
                    } catch (Throwable t) {
                        logger.log(Level.WARNING, "listener " + all.get(i).getClass().getName() + " of "
                                + contextName() + " failed on context destroy", t);
                    }
                }
            }
        }
        started = false;
        synchronized (listeners) {
            listeners.clear();
        }
    }

    public void fireContextAttributeAddedEvent(ServletContextAttributeEvent event) {
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ServletContextAttributeListener) {
                ((ServletContextAttributeListener) all.get(i)).attributeAdded(event);
            }
        }
    }

    public void fireContextAttributeRemovedEvent(ServletContextAttributeEvent event) {
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ServletContextAttributeListener) {
                ((ServletContextAttributeListener) all.get(i)).attributeRemoved(event);
            }
        }
    }

    public void fireContextAttributeReplacedEvent(ServletContextAttributeEvent event) {
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ServletContextAttributeListener) {
                ((ServletContextAttributeListener) all.get(i)).attributeReplaced(event);
            }
        }
    }

    /**
     * Makes this manager the listener support of a session of the context (again after a reload
     * or a take-over); the session listeners hear of a new one.
     */
    public void attachSession(AbstractWebSession session, boolean created) {
        session.setPostCreationListenerSupport(this);
        session.setPreDestructionListenerSupport(this);
        session.setAttributeListenerSupport(this);
        if (created) {
            notifySessionCreation(session.getHttpSessionEvent());
        }
    }

    public void notifySessionCreation(Object param) {
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof HttpSessionListener) {
                ((HttpSessionListener) all.get(i)).sessionCreated((HttpSessionEvent) param);
            }
        }
    }

    /** in reverse order, as the context is destroyed */
    public void notifySessionDestruction(Object param) {
        List all = snapshot();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i) instanceof HttpSessionListener) {
                ((HttpSessionListener) all.get(i)).sessionDestroyed((HttpSessionEvent) param);
            }
        }
    }

    public void notifyAttibuteAddition(Object param) {
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof HttpSessionAttributeListener) {
                ((HttpSessionAttributeListener) all.get(i)).attributeAdded((HttpSessionBindingEvent) param);
            }
        }
    }

    public void notifyAttibuteReplacement(Object param) {
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof HttpSessionAttributeListener) {
                ((HttpSessionAttributeListener) all.get(i)).attributeReplaced((HttpSessionBindingEvent) param);
            }
        }
    }

    public void notifyAttibuteRemoval(Object param) {
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof HttpSessionAttributeListener) {
                ((HttpSessionAttributeListener) all.get(i)).attributeRemoved((HttpSessionBindingEvent) param);
            }
        }
    }

    /** Tells the request listeners that the request comes into the context; a failing one is logged. */
    public void fireRequestInitialized(ServletRequest request) {
        ServletRequestEvent event = new ServletRequestEvent(context, request);
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ServletRequestListener) {
                try {
                    ((ServletRequestListener) all.get(i)).requestInitialized(event);
                } catch (Throwable t) {
                    logger.log(JeusMessage_WebContainer2._3607_LEVEL, JeusMessage_WebContainer2._3607, t);
                }
            }
        }
    }

    /** Tells the request listeners, in reverse order, that the request leaves the context. */
    public void fireRequestDestroyed(ServletRequest request) {
        ServletRequestEvent event = new ServletRequestEvent(context, request);
        List all = snapshot();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i) instanceof ServletRequestListener) {
                try {
                    ((ServletRequestListener) all.get(i)).requestDestroyed(event);
                } catch (Throwable t) {
                    logger.log(JeusMessage_WebContainer2._3608_LEVEL, JeusMessage_WebContainer2._3608, t);
                }
            }
        }
    }

    /**
     * Tells the request attribute listeners that the attribute was added (no old value), replaced
     * (the event carries the old value) or removed (no new value); a failing one is logged.
     */
    public void fireRequestAttributeEvent(ServletRequest request, String name, Object oldValue, Object newValue) {
        ServletRequestAttributeEvent event = new ServletRequestAttributeEvent(context, request, name,
                oldValue == null ? newValue : oldValue);
        List all = snapshot();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ServletRequestAttributeListener) {
                ServletRequestAttributeListener listener = (ServletRequestAttributeListener) all.get(i);
                try {
                    if (oldValue == null) {
                        listener.attributeAdded(event);
                    } else if (newValue == null) {
                        listener.attributeRemoved(event);
                    } else {
                        listener.attributeReplaced(event);
                    }
                } catch (Throwable t) {
                    int code = oldValue == null ? JeusMessage_WebContainer2._3606
                            : newValue == null ? JeusMessage_WebContainer2._3604 : JeusMessage_WebContainer2._3605;
                    logger.log(JeusMessage_WebContainer2._3606_LEVEL, code, t);
                }
            }
        }
    }
}
