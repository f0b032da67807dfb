package jeus.jndi.objectfactory.clienturl.java;

import java.util.Hashtable;

import javax.naming.Context;

import jeus.jndi.jns.url.java.JavaURLContext;

/**
 * The java: URL factory of a process without the server classes: the plain java: URL context,
 * which gives the process ORB as java:comp/ORB.
 */
public class javaURLContextFactory extends jeus.jndi.jns.url.java.javaURLContextFactory {
    protected Context createURLContext(Hashtable env) {
        return new JavaURLContext(env);
    }
}
