/*
 * Acts as the JNDI object factory for java: URLs. With no URL it returns a fresh context from
 * createURLContext. Given one URL or an array, it opens a temporary context, looks the URL up and
 * closes that context in a finally block, so only the looked-up object outlives the call.
 */
package jeus.jndi.jns.url.java;

import java.util.Hashtable;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.ObjectFactory;

import jeus.util.JeusEnvironmentCall;

/**
 * It has some methods for creating contexts of the <code>java:</code> URL scheme
 * and for looking up <code>java:</code> URLs in them.
 * Implements {@link ObjectFactory} interface
 *
 * */
public class javaURLContextFactory implements ObjectFactory {
    public Object
    getObjectInstance(Object urlInfo, Name name,
		      Context nameCtx, Hashtable env)
	throws NamingException {
	
	if (urlInfo == null) {
	    return createURLContext(env);
	    
	} else if (urlInfo instanceof String) {
	    Context urlCtx = createURLContext(env);
	    try { return urlCtx.lookup((String)urlInfo); }
	    finally { urlCtx.close(); }
	    
	} else if (urlInfo instanceof String[]) {
	    String urls[] = (String[])urlInfo;
	    if (urls.length == 0)
		throw new ConfigurationException("javaURLContextFactory: empty URL array");
	    Context urlCtx = createURLContext(env);
	    try {
		NamingException ne = null;
		// URLs are tried in order and the first successful lookup wins. For example, if the first
		// of two fails and the second resolves, the second's object is returned; if all fail, the
		// last NamingException is thrown.
		for (int i = 0; i < urls.length; i++) {
		    try { return urlCtx.lookup(urls[i]); }
		    catch (NamingException e) { ne = e; }
		}
		throw ne;
		
	    } finally { urlCtx.close(); }
	    
	} else {
	    throw new IllegalArgumentException
		("argument must be a java URL string or an array of them");
	}
    }

    protected Context
    createURLContext(Hashtable env) {
	return JeusEnvironmentCall.createJavaURLContext(env);
    }
}
