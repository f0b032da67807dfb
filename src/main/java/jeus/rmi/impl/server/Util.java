package jeus.rmi.impl.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers shared by the RMI runtime and the stubs generated for it.
 */
public final class Util {
	private Util() {
	}

	/**
	 * The hash a stub sends to name a remote method: the first eight bytes (low byte first) of the
	 * SHA-1 digest of the UTF-encoded method name followed by its type descriptor, as for
	 * java.rmi stubs.
	 */
	public static long computeMethodHash(Method m) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(128);
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(m.getName() + getMethodDescriptor(m));
			out.flush();
			byte[] digest = md.digest(bytes.toByteArray());
			long hash = 0;
			for (int i = 0; i < Math.min(8, digest.length); i++)
				hash += (long) (digest[i] & 0xFF) << (i * 8);
			return hash;
		} catch (IOException e) {
			throw new IllegalStateException(e.toString());
		} catch (NoSuchAlgorithmException e) {
			throw new SecurityException(e.toString());
		}
	}

	private static String getMethodDescriptor(Method m) {
		StringBuilder desc = new StringBuilder("(");
		Class[] params = m.getParameterTypes();
		for (int i = 0; i < params.length; i++)
			desc.append(getTypeDescriptor(params[i]));
		desc.append(')');
		return desc.append(getTypeDescriptor(m.getReturnType())).toString();
	}

	private static String getTypeDescriptor(Class type) {
		if (type.isPrimitive()) {
			if (type == int.class) return "I";
			if (type == boolean.class) return "Z";
			if (type == byte.class) return "B";
			if (type == char.class) return "C";
			if (type == short.class) return "S";
			if (type == long.class) return "J";
			if (type == float.class) return "F";
			if (type == double.class) return "D";
			return "V";
		}
		if (type.isArray())
			return type.getName().replace('.', '/');
		return "L" + type.getName().replace('.', '/') + ";";
	}
}
