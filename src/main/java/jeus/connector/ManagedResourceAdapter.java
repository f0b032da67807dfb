/*
 * Wraps a resource adapter so each call into it runs with the adapter's own class loader as the
 * thread's context loader. enter() and leave() bracket each call in try/finally, so the caller's
 * loader comes back even when the adapter throws. start and stop are synchronized and guarded by
 * the started flag, so repeated calls are ignored. Endpoint activations and deactivations reach
 * the logger only after the adapter call has returned, and only once setLogger has been called.
 */
package jeus.connector;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.xa.XAResource;

import jeus.xml.binding.connectorHelper.ConnectorPair;

/**
 * A deployed resource adapter JavaBean as the server drives it: calls run with the adapter's
 * class loader as the thread's context loader, and the endpoints it activates are recorded so a
 * crash can be recovered.
 */
public class ManagedResourceAdapter implements ResourceAdapter {
    private final ConnectorPair desc;
    private final ResourceAdapter ra;
    private final ClassLoader loader;
    private ConnectorLogger logger;
    private boolean started;

    public ManagedResourceAdapter(ConnectorPair desc, ResourceAdapter ra, ClassLoader loader) {
        this.desc = desc;
        this.ra = ra;
        this.loader = loader;
    }

    public void setLogger(ConnectorLogger logger) {
        // The logger gets the adapter's loader before it is stored, so the activation methods
        // never see a logger without it; a null argument fails here with a NullPointerException.
        logger.setClassLoader(loader);
        this.logger = logger;
    }

    public synchronized void start(BootstrapContext ctx) throws ResourceAdapterInternalException {
        if (started)
            return;
        ClassLoader old = enter();
        try {
            ra.start(ctx);
            // Set only after ra.start returns, so a start that throws leaves the flag false and a
            // later start tries again.
            started = true;
        } finally {
            leave(old);
        }
    }

    public synchronized void stop() {
        if (!started)
            return;
        // Cleared before ra.stop runs, so even if the adapter throws while stopping, it counts as
        // stopped and a second stop does nothing.
        started = false;
        ClassLoader old = enter();
        try {
            ra.stop();
        } finally {
            leave(old);
        }
    }

    public void endpointActivation(MessageEndpointFactory factory, ActivationSpec spec) throws ResourceException {
        ClassLoader old = enter();
        try {
            ra.endpointActivation(factory, spec);
        } finally {
            leave(old);
        }
        // Reached only when the adapter accepted the activation, so a failed activation is never
        // recorded.
        if (logger != null)
            logger.activated(spec);
    }

    public void endpointDeactivation(MessageEndpointFactory factory, ActivationSpec spec) {
        ClassLoader old = enter();
        try {
            ra.endpointDeactivation(factory, spec);
        } finally {
            leave(old);
        }
        // As with activation, only a deactivation the adapter completed is recorded.
        if (logger != null)
            logger.deactivated(spec);
    }

    public XAResource[] getXAResources(ActivationSpec[] specs) throws ResourceException {
        ClassLoader old = enter();
        try {
            return ra.getXAResources(specs);
        } catch (NotSupportedException e) {
            // An adapter without XA recovery support gives null instead of an exception; any other
            // ResourceException still reaches the caller.
            return null;
        } finally {
            leave(old);
        }
    }

    /** The endpoints recorded by the crashed run need no more recovery. */
    public void completeRecovery() {
        if (logger != null)
            logger.completeRecovery();
    }

    /**
     * A new ActivationSpec of the class the adapter's ra.xml gives for the message listener type,
     * made in the adapter's class loader and associated with the adapter.
     */
    public ActivationSpec createActivationSpec(String listenerType) throws ResourceException {
        String specClass = desc.getActivationSpecClass(listenerType);
        if (specClass == null)
            throw new NotSupportedException("the resource adapter " + getModuleName() + " has no message listener " + listenerType);
        try {
            // Without a loader of its own, the class loader of the adapter's class is used; the
            // spec class is initialized as it is loaded.
            ActivationSpec spec = (ActivationSpec) Class.forName(specClass, true,
                    loader != null ? loader : ra.getClass().getClassLoader()).getDeclaredConstructor().newInstance();
            spec.setResourceAdapter(ra);
            return spec;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a missing class or no public no-argument
            // constructor, becomes a ResourceException that keeps the original as its cause.
            ResourceException re = new ResourceException("cannot make the activation spec " + specClass);
            re.initCause(e);
            throw re;
        }
    }

    public String getModuleName() {
        return desc.getModuleName();
    }

    private ClassLoader enter() {
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        // With no loader, the context loader stays as it is; leave() then just sets the same
        // loader back.
        if (loader != null)
            t.setContextClassLoader(loader);
        return old;
    }

    private void leave(ClassLoader old) {
        Thread.currentThread().setContextClassLoader(old);
    }
}
