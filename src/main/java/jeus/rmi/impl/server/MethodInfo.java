package jeus.rmi.impl.server;

import java.lang.reflect.Method;

/**
 * What a generated server-RMI stub works out once per remote method (in its static initializer)
 * and hands with each call to its RemoteRef: whether the arguments are all simple (primitives and
 * strings) and the kind of the return type.
 */
public final class MethodInfo {
	public static final byte VOID = 0;
	public static final byte BOOLEAN = 1;
	public static final byte BYTE = 2;
	public static final byte CHAR = 3;
	public static final byte SHORT = 4;
	public static final byte INT = 5;
	public static final byte LONG = 6;
	public static final byte FLOAT = 7;
	public static final byte DOUBLE = 8;
	public static final byte OBJECT = 9;

	private static final Class[] PRIMITIVES = { void.class, boolean.class, byte.class, char.class, short.class,
			int.class, long.class, float.class, double.class };

	private MethodInfo() {
	}

	/** whether every parameter of the method is a primitive or a String */
	public static boolean isSimpleParams(Method method) {
		for (Class type : method.getParameterTypes()) {
			if (!type.isPrimitive() && type != String.class)
				return false;
		}
		return true;
	}

	/** the kind of the method's return type: VOID, a primitive's constant, else OBJECT */
	public static byte getReturnTypeNumber(Method method) {
		Class type = method.getReturnType();
		for (byte i = 0; i < PRIMITIVES.length; i++) {
			if (PRIMITIVES[i] == type)
				return i;
		}
		return OBJECT;
	}

	public static boolean isVoidReturn(byte returnTypeNumber) {
		return returnTypeNumber == VOID;
	}
}
