/*
 * Supplies the server-side objects for two factory hooks inherited from JeusEnvironmentCall: a
 * java: URL naming context and a CSI request interceptor.
 */
package jeus.util;

import java.util.Hashtable;

import javax.naming.Context;

import jeus.ejb.interop.csi.ServerSideRequestInterceptorFor5;
import jeus.jndi.jns.url.java.JavaServerURLContext;

import org.omg.IOP.Codec;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

/**
 * Server-side environment call.
 */
public class JeusServerEnvironmentCall extends JeusEnvironmentCall{

	/**
	 *  create JavaServerURLContext.
	 */
	@Override
	protected Context createJavaURLContextInternal(Hashtable env) {
		// The environment table is handed to the context unchanged.
		return new JavaServerURLContext(env);
	}

	
	/**
	 * create ServerSideRequestInterceptorFor5.
	 */
	@Override
	protected ServerRequestInterceptor createCSIServerRequestInterceptorInternal(Codec codec) {
		// A new interceptor is built around the caller's codec on each call.
		return new ServerSideRequestInterceptorFor5(codec);
	}
	
	

}
