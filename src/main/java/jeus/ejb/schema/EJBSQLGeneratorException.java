package jeus.ejb.schema;

import jeus.util.JeusException;

/**
 * A CMP bean's descriptor or classes do not give what its SQL needs (a field without accessors,
 * a key class that does not match, a bad column mapping).
 */
public class EJBSQLGeneratorException extends JeusException {
	public EJBSQLGeneratorException(String message) {
		super(message);
	}

	public EJBSQLGeneratorException(String message, Throwable cause) {
		super(message, cause);
	}

	public EJBSQLGeneratorException(int code) {
		super(code);
	}

	public EJBSQLGeneratorException(int code, String arg) {
		super(code, arg);
	}

	public EJBSQLGeneratorException(int code, Throwable cause) {
		super(code, cause);
	}

	public EJBSQLGeneratorException(int code, String arg, Throwable cause) {
		super(code, arg, cause);
	}
}
