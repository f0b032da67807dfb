package jeus.servlet.listener;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.logging.Level;

import javax.servlet.ServletContextAttributeEvent;
import javax.servlet.ServletContextAttributeListener;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import jeus.servlet.deployment.descriptor.ListenerDescriptor;
import jeus.servlet.engine.Context;
import jeus.servlet.loader.ContextLoader;
import jeus.util.logging.JeusLogger;

/**
 * The application event listeners of a context, in the order the deployment descriptors declare
 * them. Context start notifies the context listeners in that order, context stop in the reverse
 * order; attribute events go to the attribute listeners in order.
 */
public class ListenerManager {

    private static final JeusLogger logger = (JeusLogger) JeusLogger.getLogger("jeus.servlet.engine");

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
}
