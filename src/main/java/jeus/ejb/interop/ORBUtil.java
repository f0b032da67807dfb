package jeus.ejb.interop;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * ORB helpers of the IIOP interoperation. implementation_specific_data is the (empty) Any this
 * server puts into the CosTransactions propagation contexts it sends; it carries nothing of this
 * server's own.
 */
public final class ORBUtil {
    public static final Any implementation_specific_data = ORB.init().create_any();

    private ORBUtil() {
    }
}
