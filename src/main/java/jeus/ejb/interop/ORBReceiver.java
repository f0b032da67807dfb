package jeus.ejb.interop;

import org.omg.CORBA.ORB;

/**
 * An object made before its ORB exists (e.g. a portable interceptor, made while the ORB is being
 * initialized) that is handed the ORB once there is one.
 */
public interface ORBReceiver {
    void setORB(ORB orb);
}
