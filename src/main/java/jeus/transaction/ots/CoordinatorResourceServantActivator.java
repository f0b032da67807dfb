/*
 * Supplies servants to a POA on demand. When a request arrives for an object id, incarnate returns
 * a resource servant for it. etherealize takes no action when a servant is released.
 */
package jeus.transaction.ots;

import jeus.transaction.external.OTSXid;
import jeus.transaction.ots.impl.ResourceImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

public class CoordinatorResourceServantActivator extends LocalObject implements ServantActivator
{

    public CoordinatorResourceServantActivator(ORB orb) {
    }

    /**
     * Asks the adapter for a servant already active under oid; either failure is printed and falls
     * through to building a new one.
     */
    public Servant incarnate(byte[] oid, POA adapter) throws ForwardRequest {        
        try {
			return adapter.id_to_servant(oid);
		} catch (ObjectNotActive e) {
			e.printStackTrace();
		} catch (WrongPolicy e) {
			e.printStackTrace();
		}

        // The raw object id bytes are wrapped as an OTSXid, so the new ResourceImpl is created for
        // the same id the request named.
        return new ResourceImpl( new OTSXid(oid) );
    }

    public void etherealize(
            byte[] oid,
            POA adapter,
            Servant serv,
            boolean clean_up_in_progress,
            boolean remaining_activations) {
    }
}
