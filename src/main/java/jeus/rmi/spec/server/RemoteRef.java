package jeus.rmi.spec.server;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.Remote;

/**
 * The remote reference a generated server-RMI stub calls through (the field ref of the stub): it
 * carries a call of the stub's method to the remote object and gives back its result.
 */
public interface RemoteRef extends Serializable {
	/**
	 * Calls the method on the remote object the stub stands for. params are the arguments, boxed
	 * (null for none); opHash is the method's hash (jeus.rmi.impl.server.Util.computeMethodHash),
	 * simpleParams, returnType and voidReturn what MethodInfo tells of the method, opnum its
	 * number in the stub. The result is boxed (null for a void method); the remote object's
	 * exception is thrown as it is.
	 */
	Object invoke(Remote stub, Method method, Object[] params, long opHash, boolean simpleParams, byte returnType,
			boolean voidReturn, int opnum) throws Exception;
}
