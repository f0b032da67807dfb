package jeus.servlet.common;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Binds the web container's remote objects (its controller, under the engine name) in the naming
 * server of the node.
 */
public class NamingServerBinder {

    public void rebind(String name, Object obj) throws NamingException {
        InitialContext ctx = new InitialContext();
        try {
            ctx.rebind(name, obj);
        } finally {
            ctx.close();
        }
    }

    public void unbind(String name) throws NamingException {
        InitialContext ctx = new InitialContext();
        try {
            ctx.unbind(name);
        } finally {
            ctx.close();
        }
    }
}
