/*
 * Resolves objects held in another CosNaming namespace. getObjectInstance reads a Reference whose
 * first address holds a host:port and whose second holds the name to look up. It builds an IIOP
 * InitialContext through getCNCtx and closes it after the lookup. getCNCtx takes its ORB from a
 * java:comp/ORB lookup, so that name must resolve when it runs.
 */
package jeus.jndi.objectfactory;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import jeus.util.JeusException;
import jeus.util.JeusPort;
import jeus.util.message.JeusMessage_Util;
import jeus.util.properties.JeusNetPropertyValues;

import org.omg.CORBA.ORB;

/**
 *  The utility class for looking up an object on another CosNaming namespace.
 *
 *  @see org.omg.CosNaming.NamingContext
 *  */
public class CosNamingResourceFactory implements ObjectFactory {
	/**
	 * Default address used by the no-argument getCNCtx: the local host name joined to the
	 * TnameServ port with a colon.
	 */
	public static final String urlServer =
		JeusNetPropertyValues.LOCAL_HOSTNAME + ":" + JeusPort.TnameServ;

	public Object getObjectInstance(Object obj, Name name,
									Context ctx, Hashtable env)
		throws Exception {
		try {
			// for get object from remote org.glassfish.jndi.cosnaming.CNCtx
			final Reference ref = (Reference) obj;
			final InitialContext cosnaming =
				getCNCtx((String) ref.get(0).getContent());
			final String exportName = (String) ref.get(1).getContent();

			try {
				return cosnaming.lookup(exportName);
			} finally {
				cosnaming.close();
			}
		} catch (Throwable t) {
			// Any failure, including a Reference with a different layout or a failed cast, is
			// wrapped in one JeusException.
			throw new JeusException(JeusMessage_Util._24, t);
		}
	}

	public static InitialContext
		getCNCtx() throws NamingException {
		return getCNCtx(urlServer);
	}

	public static InitialContext getCNCtx(String address)
		throws NamingException {
		final ORB orb = getORB();
		final Properties iiopProps = new Properties();
		iiopProps.put(Context.INITIAL_CONTEXT_FACTORY,
					  "org.glassfish.jndi.cosnaming.CNCtxFactory");
		iiopProps.put(Context.PROVIDER_URL, "iiop://" + address);
		iiopProps.put("java.naming.corba.orb", orb);
		InitialContext ctx = new InitialContext(iiopProps);

		return ctx;
	}

	public static ORB
		getORB() throws NamingException {
		InitialContext ctx = new InitialContext();
		ORB orb = (ORB) ctx.lookup("java:comp/ORB");
		return orb;
	}
}
