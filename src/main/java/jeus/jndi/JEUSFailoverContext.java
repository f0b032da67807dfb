/*
 * Wraps a JNSContext built from a provider URL so that every Context and DirContext call goes
 * through the same retry loop. Each operation runs on the current context, and a NamingException
 * goes to one of two handlers. The handler either rethrows a wrapped exception or installs a
 * replacement context and returns, so the loop tries again. Lookups use their own handler, which
 * records servers that answered "not found" during the call and cancels the failed context's
 * lease; the other operations mark the server down through JNSLocal instead. The fields env,
 * serverName and context are shared by all operations, and the protected hooks decide how many
 * retries happen and which failures lead to failover.
 */
package jeus.jndi;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.event.NamingListener;

import jeus.jndi.jns.local.JNSLocal;
import jeus.jndi.jns.local.Service;
import jeus.util.JeusException;
import jeus.util.JeusRuntimeException;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JNDI;

/**
 * A context that forwards every operation to a JNSContext and, when a call fails, may swap in a
 * fresh context and repeat the call. All operations are synchronized on this
 * object, so a failover cannot replace context while another synchronized call is using it.
 */
public class JEUSFailoverContext implements CacheableContext{
	
    /** environment used to create the underlying context */
    protected Hashtable env;
    
    /** cluster server urls */
    protected final String[] linkNames;
    
    /** current using context */
    protected JNSContext context;
    
    /** current using server's url*/
    protected String serverName;
    
	/**
	 * Shared by every instance. Each log call below is guarded by isLoggable for its message
	 * level, so arguments such as the lookup's Object[] of name and provider URL are only built
	 * when that level is enabled.
	 */
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jndi");
	
    /**
     * The caller's Hashtable is stored by reference, so the PROVIDER_URL that initFailover puts
     * into env is also written into the caller's table. A NamingException from building the first
     * context escapes the constructor, and no retry happens here.
     */
    public JEUSFailoverContext(String[] urls, Hashtable envVariables) throws NamingException {
        env = envVariables;
        linkNames = urls;
    	
        // Order matters: initFailover must run first, because getAliveContext builds the context
        // from the provider URL that initFailover writes into env.
        initFailover(urls);
    	
        getAliveContext();
    }
    
    /**
     * Hook for extending JEUSFailoverContext.
     * @param names 
     *        cluster url names.
     */
    protected void initFailover(String[] names) { 
        // The base behavior uses only the first URL. An empty array fails here with
        // ArrayIndexOutOfBoundsException. A null env, or a null first URL, makes the put below
        // throw NullPointerException, since Hashtable rejects null values.
        serverName = names[0];
        env.put(Context.PROVIDER_URL, serverName);
    }
    
    protected void getAliveContext() throws NamingException {
        // The factory result is cast to JNSContext, so any other Context type fails with
        // ClassCastException. A NamingException propagates to the caller; the non-lookup handler
        // relies on this to restore the old context in its finally block.
        context = (JNSContext) JNSContextFactory.getInternalInitialContext(env);
    }
    
    /**
     * The base version ignores nameNotFoundCtxNames and rebuilds from the same env, so it reaches
     * the same provider URL again. It reports failure by returning false instead of throwing:
     * every Throwable, errors included, is printed and swallowed. Because context is assigned only
     * on success, a false result leaves the field holding whatever it held before the call.
     */
    protected boolean getAliveContextForLookup(List nameNotFoundCtxNames) {
        try {
            context = (JNSContext) JNSContextFactory.getInternalInitialContext(env);
            return true;
        } catch (NameNotFoundException nse) {
        	nse.printStackTrace();
            return false;
        } catch (Throwable t) {
        	t.printStackTrace();
            return false;
        }
    }

    
    /**
     * Hook for extending JEUSFailoverContext.
     * 
     * @param aServerName server name which is failed.
     */
    protected void handleFailedServer(String aServerName) { 
        // will be overrided in the subclass
    }

    /**
     * handling operation exception for operations other than lookup.
     */
    private void handleContextOperationException(NamingException ne, int failTryCount) throws NamingException { 

        // The wrapped exception is built before the retry check, so every path that gives up
        // throws this same reducedException rather than the raw one.
        NamingException reducedException = Service.wrapClientException(ne);

        // With the base stopFailover, failTryCount 0 passes and 1 stops. Each operation therefore
        // gets its first attempt plus at most one retry.
        if (stopFailover(failTryCount)) {
            throw reducedException;
        }

        Throwable rootCause = ne.getRootCause();

        printException(ne, rootCause);

        // Failover needs either a root cause of JeusException, IOException or
        // JeusRuntimeException, or a NameNotFoundException that failoverForNameNotFoundException
        // allows. For example, a NamingException caused by an IOException continues. One with a
        // null root cause that is not a NameNotFoundException is rethrown at once. A
        // NameNotFoundException is always rethrown in the base class whatever its root cause,
        // because that hook returns false.
        if (!(rootCause instanceof JeusException) && !(rootCause instanceof IOException) && !(rootCause instanceof JeusRuntimeException)
            && !(ne instanceof NameNotFoundException)) {
        	throw reducedException;
        } else if (ne instanceof NameNotFoundException && !failoverForNameNotFoundException()) {
            throw reducedException;
        }
        // The old context is kept so the finally below can put it back. context is nulled first so
        // the finally can tell whether getAliveContext actually assigned a new one.
        JNSContext failedContext = context;
        context = null;
        
    	// These stack traces print unconditionally, in addition to the logger entries written by
    	// printException above.
    	ne.printStackTrace();
    	if(rootCause != null)
    		rootCause.printStackTrace();
    	
        if (logger.isLoggable(JeusMessage_JNDI._67_LEVEL))
            logger.log(JeusMessage_JNDI._67_LEVEL, JeusMessage_JNDI._67);

        // The subclass hook runs before the server is marked down, and both receive the same
        // serverName. The base class never changes serverName, so a base-class retry targets the
        // same URL again.
        handleFailedServer(serverName);

        // The server is marked down through JNSLocal. The lookup handler does not call this; it
        // cancels the failed context's lease instead.
        JNSLocal.down(serverName);
        try {
            // If building the replacement throws, the finally restores the failed context, and the
            // factory's exception, not reducedException, reaches the caller. On success this
            // method returns normally and the caller's loop retries with the new context.
            getAliveContext();
        } finally {
            if (context == null)
                context = failedContext;
        }
    }
    
    /**
     * handling operation exception for lookup operations.
     */
    private void handleContextOperationExceptionForLookup(NamingException ne, List nameNotFoundCtxNames, int failTryCount) throws NamingException { 
        
		// Lookups wrap the failure with makeNamingException, while the other operations use
		// wrapClientException.
		NamingException reducedException =
			Service.makeNamingException(ne);

        // This is the same stop rule as the other handler. It is checked before the
        // NameNotFoundException branch, so even a not-found answer is rethrown once stopFailover
        // returns true.
        if (stopFailover(failTryCount)) {
            throw reducedException;
        }

        Throwable rootCause = ne.getRootCause();
        
        // A NameNotFoundException is treated separately from connection failures. It never calls
        // handleFailedServer or cancels the lease. When failover for it is enabled, the current
        // server's name is recorded and a new context is fetched; when none is left, the current
        // context stays for the next call.
        if (ne instanceof NameNotFoundException) {
            if (failoverForNameNotFoundException()) {
            	// The list belongs to a single call. It may hold the same serverName more than
            	// once, since nothing checks for duplicates before adding.
            	nameNotFoundCtxNames.add(serverName);
            	if(!getAliveContextForLookup(nameNotFoundCtxNames))
                    throw reducedException;
            } else {
                throw reducedException;
            }
        } else {
            // Only failures other than not-found reach printException. A not-found answer in the
            // branch above is not logged by this handler.
            printException(ne, rootCause);
            // These are the same three root-cause types as in the non-lookup handler. Any other
            // cause, including null, is rethrown without touching the context or calling
            // handleFailedServer.
            if (rootCause instanceof JeusException || rootCause instanceof IOException || rootCause instanceof JeusRuntimeException) {
                if (logger.isLoggable(JeusMessage_JNDI._67_LEVEL))
                    logger.log(JeusMessage_JNDI._67_LEVEL, JeusMessage_JNDI._67);

                handleFailedServer(serverName);
                
                // The lease is cancelled before context is nulled, because afterwards
                // failedContext is the only reference left to the failing context.
                JNSContext failedContext = context;
                // cancel the no more needed leased object.
                context.getJNSLocal().cancel();
                context = null;
                // When only servers that did not find the name in this call are left, one of them
                // is asked again (and answers "not found"). Otherwise the exception thrown is the
                // wrapped original lookup failure.
                if(!getAliveContextForLookup(nameNotFoundCtxNames)
                        && (nameNotFoundCtxNames.isEmpty() || !getAliveContextForLookup(new Vector()))) {
                    // The failed context is restored even though its lease was cancelled above, so
                    // the next call on this wrapper still has a context to try. The wrapped
                    // original failure is what the caller receives.
                    context = failedContext;
                    throw reducedException;
                }
            } else {
                throw reducedException;
            }
        }
    }

    /**
     * The operation failure is logged at the _68 message level and its root cause separately at
     * the _69 level. A null root cause skips the second entry. Neither entry affects whether
     * failover happens.
     */
    private void printException(NamingException ne, Throwable rootCause) {
        if (logger.isLoggable(JeusMessage_JNDI._68_LEVEL)) {
            logger.log(JeusMessage_JNDI._68_LEVEL, JeusMessage_JNDI._68, ne);
        }
        if (rootCause != null) {
            if (logger.isLoggable(JeusMessage_JNDI._69_LEVEL)) {
                logger.log(JeusMessage_JNDI._69_LEVEL, JeusMessage_JNDI._69, rootCause);
            }
        }
    }
    
    /**
     * Hook for extending JEUSFailoverContext.
     * @param i number which is reacting on n-th retry.
     * @return true for stoping the failover retry.
     *         false for continue the failover retry.
     */
    protected boolean stopFailover(int i) {
        // The argument is the number of failovers already done in the current call, starting at 0.
        // A subclass that kept returning false would let an operation loop for as long as each
        // failover succeeds in building a context.
        return (i > 0);
    }

    /**
     * Hook for extending JEUSFailoverContext.
     */
    protected boolean failoverForNameNotFoundException() {
        // Returning false makes both handlers rethrow a NameNotFoundException the first time it
        // occurs. As a result, the lookup not-found list stays empty in the base class.
        return false;
    }
    
    /**
     * Each call starts with a fresh count and a fresh not-found list, so a server that answered
     * "not found" in an earlier lookup is tried again in the next one.
     */
    public synchronized Object lookup(Name name) throws NamingException {
        int failoverCount = 0;
        List notFoundCtxNames = new Vector();
        while (true) {
            try {
                // The log reads the provider URL directly from the current context's env field,
                // which shows the server used for this particular attempt.
                if (logger.isLoggable(JeusMessage_JNDI._64_LEVEL))
					logger.log(JeusMessage_JNDI._64_LEVEL, JeusMessage_JNDI._64, new Object[] {name, context.env.get(Context.PROVIDER_URL)});
                // Example with the base hooks: the first attempt throws with an IOException root
                // cause, so the handler gets count 0, builds a new context and returns. A second
                // failure gets count 1 and the wrapped exception is thrown.
                return context.lookup(name);
            } catch (NamingException ne) {
                handleContextOperationExceptionForLookup(ne, notFoundCtxNames, failoverCount);
            }
            // This line is reached only when the handler returns, meaning a replacement context is
            // in place. The incremented count is what the next stopFailover check sees.
            failoverCount++;
        }
   }
    
    /**
     * This is the same loop as the Name overload; the String is passed to the context without
     * being parsed here.
     */
    public synchronized Object lookup(String name) throws NamingException {
        int failoverCount = 0;
        List notFoundCtxNames = new Vector();
        while (true) {
            try {
                if (logger.isLoggable(JeusMessage_JNDI._64_LEVEL))
                	logger.log(JeusMessage_JNDI._64_LEVEL, JeusMessage_JNDI._64, new Object[] {name, context.env.get(Context.PROVIDER_URL)});
                return context.lookup(name);
            } catch (NamingException ne) {
                handleContextOperationExceptionForLookup(ne, notFoundCtxNames, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Only NamingException is caught. A RuntimeException from the context leaves this method at
     * once with no failover. On retry, the bind is issued again on the replacement context.
     */
    public synchronized void bind(Name name, Object obj) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.bind(name, obj);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void bind(String name, Object obj) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.bind(name, obj);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * The retry shape is the same as for bind. Each attempt passes the same name and object to
     * whichever context is current at that moment.
     */
    public synchronized void rebind(Name name, Object obj) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.rebind(name, obj);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void rebind(String name, Object obj) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.rebind(name, obj);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Failover is decided from the exception alone. The handler does not check whether the first
     * unbind took effect before the loop issues it again.
     */
    public synchronized void unbind(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.unbind(name);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void unbind(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.unbind(name);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Both names go to the current context in one call, so a failover retries the whole rename,
     * not either half of it.
     */
    public synchronized void rename(Name oldName, Name newName) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.rename(oldName, newName);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void rename(String oldName, String newName) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.rename(oldName, newName);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Only the call that returns the enumeration is retried. Failures while iterating it come from
     * the returned object and bypass this loop.
     */
    public synchronized NamingEnumeration list(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.list(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized NamingEnumeration list(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.list(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * As with list, iterating the returned enumeration happens outside this retry loop and outside
     * the lock.
     */
    public synchronized NamingEnumeration listBindings(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.listBindings(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized NamingEnumeration listBindings(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.listBindings(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized void destroySubcontext(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.destroySubcontext(name);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void destroySubcontext(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.destroySubcontext(name);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * The returned Context comes straight from the current JNSContext and is not wrapped in
     * another failover context, so calls on it get no retry.
     */
    public synchronized Context createSubcontext(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.createSubcontext(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized Context createSubcontext(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.createSubcontext(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Unlike lookup, this uses the general handler. It gets no not-found list, and on a
     * connection-type failure it marks the server down through JNSLocal.
     */
    public synchronized Object lookupLink(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.lookupLink(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized Object lookupLink(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.lookupLink(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * The parser comes from the current context as is; a failover after it was obtained does not
     * replace it.
     */
    public synchronized NameParser getNameParser(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getNameParser(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized NameParser getNameParser(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getNameParser(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Even this name-composition call is routed through the current context, so it can trigger the
     * same failover path.
     */
    public synchronized Name composeName(Name name, Name prefix) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.composeName(name, prefix);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized String composeName(String name, String prefix) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.composeName(name, prefix);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Changes go to the current context only. This wrapper's env field, which a later failover
     * uses to build the replacement, is not updated here.
     */
    public synchronized Object addToEnvironment(String propName, Object propVal) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.addToEnvironment(propName, propVal);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Like addToEnvironment, this leaves the env field held by this wrapper untouched.
     */
    public synchronized Object removeFromEnvironment(String propName) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.removeFromEnvironment(propName);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    /**
     * Returns the current context's environment, not the env field held here.
     */
    public synchronized Hashtable getEnvironment() throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getEnvironment();
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * close is retried like any other call. If it fails with a connection-type cause, a new
     * context is built and close is then issued on that replacement.
     */
    public synchronized void close() throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.close();
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized String getNameInNamespace() throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getNameInNamespace();
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * DirContext reads share the general handler, so a NamingException without a failover-type
     * root cause is rethrown on the first attempt.
     */
    public synchronized Attributes getAttributes(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getAttributes(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized Attributes getAttributes(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getAttributes(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getAttributes(name, attrIds);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized Attributes getAttributes(String name, String[] attrIds) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getAttributes(name, attrIds);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * modOp is passed through unchecked, and the same value goes to the replacement context on
     * retry.
     */
    public synchronized void modifyAttributes(Name name, int modOp, Attributes attrs) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.modifyAttributes(name, modOp, attrs);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void modifyAttributes(String name, int modOp, Attributes attrs) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.modifyAttributes(name, modOp, attrs);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.modifyAttributes(name, mods);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.modifyAttributes(name, mods);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * This three-argument bind has its own loop and does not delegate to the two-argument bind
     * above.
     */
    public synchronized void bind(Name name, Object obj, Attributes attrs) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.bind(name, obj, attrs);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void bind(String name, Object obj, Attributes attrs) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.bind(name, obj, attrs);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized void rebind(Name name, Object obj, Attributes attrs) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.rebind(name, obj, attrs);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void rebind(String name, Object obj, Attributes attrs) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.rebind(name, obj, attrs);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * As with the Context overload, the DirContext returned is the underlying one, outside this
     * wrapper's failover.
     */
    public synchronized DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.createSubcontext(name, attrs);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.createSubcontext(name, attrs);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized DirContext getSchema(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getSchema(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized DirContext getSchema(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getSchema(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized DirContext getSchemaClassDefinition(Name name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getSchemaClassDefinition(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized DirContext getSchemaClassDefinition(String name) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getSchemaClassDefinition(name);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * As with list, failover covers only creating the result enumeration, not reading from it.
     */
    public synchronized NamingEnumeration search(Name name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.search(name, matchingAttributes, attributesToReturn);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized NamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.search(name, matchingAttributes, attributesToReturn);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized NamingEnumeration search(Name name, Attributes matchingAttributes) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.search(name, matchingAttributes);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized NamingEnumeration search(String name, Attributes matchingAttributes) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.search(name, matchingAttributes);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized NamingEnumeration search(Name name, String filter, SearchControls cons) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.search(name, filter, cons);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized NamingEnumeration search(String name, String filter, SearchControls cons) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.search(name, filter, cons);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized NamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.search(name, filterExpr, filterArgs, cons);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized NamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.search(name, filterExpr, filterArgs, cons);
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * The listener is registered on the current context only. A later failover replaces context
     * without registering the listener on the replacement.
     */
    public synchronized void addNamingListener(Name name, int scope, NamingListener namingListener) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.addNamingListener(name, scope, namingListener);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void addNamingListener(String name, int scope, NamingListener namingListener) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.addNamingListener(name, scope, namingListener);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Removal goes to whichever context is current. After a failover, that is not the context the
     * listener was added to.
     */
    public synchronized void removeNamingListener(NamingListener namingListener) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.removeNamingListener(namingListener);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * This query is forwarded like the rest, so a connection-type failure here can also trigger a
     * failover.
     */
    public synchronized boolean targetMustExist() throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.targetMustExist();
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized void addNamingListener(Name name, String filter, SearchControls ctls, NamingListener namingListener) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.addNamingListener(name, filter, ctls, namingListener);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    public synchronized void addNamingListener(String name, String filter, SearchControls ctls, NamingListener namingListener) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.addNamingListener(name, filter, ctls, namingListener);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    public synchronized void addNamingListener(Name name, String filter, Object[] filterArgs, SearchControls ctls, NamingListener namingListener) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.addNamingListener(name, filter, filterArgs, ctls, namingListener);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }
    
    public synchronized void addNamingListener(String name, String filter, Object[] filterArgs, SearchControls ctls, NamingListener namingListener) throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                context.addNamingListener(name, filter, filterArgs, ctls, namingListener);
                return;
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * The Reference comes from the current underlying context; this wrapper does not build one of
     * its own.
     */
    public synchronized Reference getReference() throws NamingException {
        int failoverCount = 0;
        while (true) {
            try {
                return context.getReference();
            } catch (NamingException ne) {
                handleContextOperationException(ne, failoverCount);
            }
            failoverCount++;
        }
    }

    /**
     * Synchronized like the other operations, but not retried. It calls whatever context is
     * current when it runs.
     */
    public synchronized void removeCache(String name) {
        // The call goes straight to the current JNSContext. After a failover, it clears the cache
        // only on the replacement, not on the context that failed.
        context.removeCache(name);
    }
}
