/*
 * Keeps one shared JNDI DirContext and uses it to bind, rebind, look up, list and remove JMS
 * administered objects for the broker. init must run first because it creates the context; in
 * standalone mode every method except shutdown returns at once (null, false or no-op), and init
 * never creates the context. Before a change, the methods that set environment flags put them on
 * the shared context. Plain bind, rebind and unbind turn clustering and replication off, and the
 * two address-taking methods turn them on and pass a JMS_BROKER_ADDRESS attribute. Bind and rebind
 * failures become ResourceAllocationException, while unbind failures are only logged.
 */
package jeus.jms.server.manager;

import com.sun.naming.internal.ResourceManager;

import java.util.HashSet;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.ResourceAllocationException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.spi.NamingManager;

import jeus.jms.server.JMSServer;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

/**
 * A utility class for JMS's administered ojbect binding and retriving used in broker.
 */
public class AdministeredObjectBinder {
	/**
	 * Null until init runs outside standalone mode. It is shared by all methods, and its
	 * environment flags stay set between calls.
	 */
	private static DirContext ctx;
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");
	
	/**
	 * perform initialization for JMS Administered Object Binding and retrieving.
	 * @throws NamingException
	 */
	public static void init() throws NamingException {
		if (JMSServer.isStandalone() == true) {
			return;
		}
		// The forced-bindings flag is put in first, and ResourceManager then merges it with the
		// platform's default JNDI environment before the initial context is created.
		Hashtable properties = new Hashtable();
		properties.put("jeus.jndi.jns.forcedbindings", String.valueOf(true));
		properties = ResourceManager.getInitialEnvironment(properties);
		ctx = (DirContext) NamingManager.getInitialContext(properties);			
	}
	
	/**
	 * look JMS Admininistered Object up (bind) and retrieve the object.
	 * @param exportName the unique identification of JMS Administered Object 
	 * @return JMS Administered Object retrieved from the operation.
	 */
	public synchronized static Object lookup(String exportName) {
		// Standalone mode and a failed lookup both return null, so a caller cannot tell them
		// apart.
		if (JMSServer.isStandalone() == true) {
			return null;
		}
		
		try {
			return ctx.lookup(exportName);
		} catch (NamingException ne) {
			// Any NamingException, including a name that is not bound, is logged rather than
			// thrown, and the method returns null.
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6571_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6571_LEVEL, JeusMessage_JMS5._6571, exportName, ne);
			}
			return null;
		}
	}

	/**
	 * Returns true only when listing the name yields at least one entry; any NamingException while
	 * listing, such as an unknown name, is logged and gives false. Unlike the binding methods it
	 * is not synchronized.
	 */
	public static boolean isAlreadyBound(String exportName) {
		if (JMSServer.isStandalone() == true) {
			return false;
		}
		try {
			NamingEnumeration ne = ctx.list(exportName);
			try {
				return ne.hasMore();
			} finally {
				// Closing in the finally block releases the enumeration even if hasMore throws,
				// and a failure while closing is ignored so it cannot replace the result.
				try {
					ne.close();
				} catch (NamingException ignore) {
				}
			}
		} catch (NamingException ne) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6592_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6592_LEVEL, JeusMessage_JMS5._6592, exportName, ne);
			}
			return false;
		}
	}
	
	/**
	 * rebind the JMS Administered Object to the name space of JNDI tree.
	 * If the object with uniquename is existed in context, that object is simply replaced.
	 * 
	 * @param uniquename JMS Administered Object name space usually "class name"
	 * @param obj JMS Administered Object attached with uniquename.
	 */
	public synchronized static void rebind(String uniquename, Object obj) throws JMSException {
		if (JMSServer.isStandalone() == true) {
			return;
		}
		
		// The start and finish messages are both logged so that a failure shows up as a start
		// entry with no matching finish entry.
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6572_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6572_LEVEL, JeusMessage_JMS5._6572, new Object[] {uniquename, obj});
		}
		
		try {
			// These flags stay on the shared context after the call, so every local change sets
			// all three again. For example, after an address rebind leaves caching false, this
			// call sets it back to true before rebinding.
			ctx.addToEnvironment("jeus.jndi.jns.clusterbindings", String.valueOf(false));
			ctx.addToEnvironment("jeus.jndi.jns.replicatebindings", String.valueOf(false));
			ctx.addToEnvironment("jeus.jndi.enable.cache", String.valueOf(true));	
			ctx.rebind(uniquename, obj);
		} catch(NamingException ne) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6573_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6573_LEVEL, JeusMessage_JMS5._6573, (Object) new Object[] {uniquename, obj}, ne);
			}
			// The NamingException is only logged; the thrown exception carries just the name in
			// its message.
			throw new ResourceAllocationException("failed to rebind " + uniquename); 
		}
		
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6574_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6574_LEVEL, JeusMessage_JMS5._6574, new Object[] {uniquename, obj});
		}		
	}
	
	/**
	 * bind the JMS Administered Object to the name space of JNDI tree.
	 * 
	 * @param uniquename JMS Administered Object name space usually "class name"
	 * @param obj JMS Administered Object attached with uniquename.
	 */
	public synchronized static void bind(String uniquename, Object obj) throws JMSException {
		if (JMSServer.isStandalone() == true) {
			return;
		}
		
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6575_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6575_LEVEL, JeusMessage_JMS5._6575, new Object[] {uniquename, obj});
		}
		
		try {
			ctx.addToEnvironment("jeus.jndi.jns.clusterbindings", String.valueOf(false));
			ctx.addToEnvironment("jeus.jndi.jns.replicatebindings", String.valueOf(false));
			// The environment is identical to rebind, so the two local methods differ only in the
			// JNDI operation they call.
			ctx.addToEnvironment("jeus.jndi.enable.cache", String.valueOf(true));
			// Unlike rebind, a JNDI bind does not replace an existing binding, so an already-bound
			// name ends in the ResourceAllocationException below.
			ctx.bind(uniquename, obj);
		} catch(NamingException ne) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6576_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6576_LEVEL, JeusMessage_JMS5._6576, (Object) new Object[] {uniquename, obj}, ne);
			}
			throw new ResourceAllocationException("failed to bind " + uniquename); 
		}
		
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6577_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6577_LEVEL, JeusMessage_JMS5._6577, new Object[] {uniquename, obj});
		}
	}

	/**
	 * Rebinds with the set of broker addresses attached as the single value of one
	 * JMS_BROKER_ADDRESS attribute, using clustered and replicated bindings with caching off.
	 */
	public synchronized static void rebind(String uniquename, Object obj,
			HashSet addresses) throws JMSException {
		if (JMSServer.isStandalone() == true) {
			return;
		}

		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6578_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6578_LEVEL, JeusMessage_JMS5._6578, new Object[] { uniquename, obj, addresses});
		}

		Attributes attrs = new BasicAttributes(
				"JMS_BROKER_ADDRESS", addresses);
		try {
			// This is the reverse of the local settings: clustering and replication on, caching
			// off. These values stay on the shared context until the next call that sets them.
			ctx.addToEnvironment("jeus.jndi.jns.clusterbindings", String.valueOf(true));
			ctx.addToEnvironment("jeus.jndi.jns.replicatebindings", String.valueOf(true));
			ctx.addToEnvironment("jeus.jndi.enable.cache", String.valueOf(false));	
			ctx.rebind(uniquename, obj, attrs);
		} catch (NamingException ne) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6579_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6579_LEVEL, JeusMessage_JMS5._6579, (Object) new Object[] { uniquename, obj, addresses}, ne);
			}
			ResourceAllocationException rae = new ResourceAllocationException(
					"failed to rebind " + uniquename);
			throw rae;
		}

		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6580_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6580_LEVEL, JeusMessage_JMS5._6580, new Object[] { uniquename, obj, addresses});
		}
	}


	/**
	 * remove the JMS Administered Object binded by uniquename.
	 * 
	 * @param uniquename JMS Administered Object name space usually "class name"
	 */
	public synchronized static void unbind(String uniquename) throws JMSException {
		// Removes the binding using the local settings. Although the method declares JMSException,
		// a NamingException is only logged and the finish message is still logged.
		if (JMSServer.isStandalone() == true) {
			return;
		}
		
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6581_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6581_LEVEL, JeusMessage_JMS5._6581, uniquename);
		}	
		
		try {
			ctx.addToEnvironment("jeus.jndi.jns.clusterbindings", String.valueOf(false));
			ctx.addToEnvironment("jeus.jndi.jns.replicatebindings", String.valueOf(false));
			// The cache flag is not set here, so the context keeps whatever value the last bind or
			// rebind left.
			ctx.unbind(uniquename);
		} catch(NamingException ne) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6582_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6582_LEVEL, JeusMessage_JMS5._6582, uniquename, ne);
			}
		}

		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6583_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6583_LEVEL, JeusMessage_JMS5._6583, uniquename);
		}
	}
	
    /**
     * Does not remove the binding. It removes the given address set from the JMS_BROKER_ADDRESS
     * attribute, using clustered and replicated settings; a failure is logged and the method
     * returns normally.
     */
    public synchronized static void unbind(String uniquename, HashSet addresses) throws JMSException {
    	if (JMSServer.isStandalone() == true) {
			return;
		}
    	
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6584_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6584_LEVEL, JeusMessage_JMS5._6584, new Object[] {uniquename, addresses});
		}
		
		Attributes attrs = new BasicAttributes("JMS_BROKER_ADDRESS", addresses);
		try {
			ctx.addToEnvironment("jeus.jndi.jns.clusterbindings", String.valueOf(true));
			ctx.addToEnvironment("jeus.jndi.jns.replicatebindings", String.valueOf(true));
			// DirContext.REMOVE_ATTRIBUTE removes the listed attribute values from the named
			// object, leaving the object itself bound.
			ctx.modifyAttributes(uniquename, DirContext.REMOVE_ATTRIBUTE, attrs);		
		} catch(NamingException ne) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6585_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6585_LEVEL, JeusMessage_JMS5._6585, (Object) new Object[] {uniquename, addresses}, ne);
			}
		}
		
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6586_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6586_LEVEL, JeusMessage_JMS5._6586, new Object[] {uniquename, addresses});
		}
	}	
	
	/**
	 * Forcibly unbinds the JMS Administered Object bound by uniquename.
	 * Unlike the normal unbind method, this method does not throw Exception.
	 */
    public synchronized static void unbindForced(String uniquename) {
    	// Sets no environment flags, so the unbind runs with whatever cluster, replication and
    	// cache settings the previous call left on the context. Only a start message is logged,
    	// not a finish message.
    	if (JMSServer.isStandalone() == true) {
			return;
		}
    	
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6587_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6587_LEVEL, JeusMessage_JMS5._6587, uniquename);
		}
		try {
			ctx.unbind(uniquename);
		} catch(NamingException ne) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6588_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6588_LEVEL, JeusMessage_JMS5._6588, uniquename, ne);
			}
		}
	}
    
    /**
     * remove the JMS Administered Object binded by uniquename gracefully.
     */
    public synchronized static void unbindGracefully(String uniquename) {
    	// Acts like unbind(String) with local settings but declares no exception, so callers need
    	// no try block. A failure is logged and the finish message still follows.
    	if (JMSServer.isStandalone() == true) {
			return;
		}
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6589_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6589_LEVEL, JeusMessage_JMS5._6589, uniquename);
		}
		try {
			ctx.addToEnvironment("jeus.jndi.jns.clusterbindings", String.valueOf(false));
			ctx.addToEnvironment("jeus.jndi.jns.replicatebindings", String.valueOf(false));
			ctx.unbind(uniquename);
		} catch(NamingException ne) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6590_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6590_LEVEL, JeusMessage_JMS5._6590, uniquename, ne);
			}
		}
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6591_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6591_LEVEL, JeusMessage_JMS5._6591, uniquename);
		}
	}
    
	/**
	 * Works even if init never ran, because ctx is checked for null. A close failure is ignored,
	 * and ctx keeps its reference after closing.
	 */
	public static void shutdown() {
		if (ctx == null) {
			return;
		} 
		try {
			ctx.close();
		} catch (NamingException ne) {
		}		
	}
}
