package jeus.ejb.util;

import java.io.Serializable;

/**
 * Carries an EJB home stub inside a naming Reference, so the stub is serialized with the
 * reference and handed back whole when the reference is resolved.
 */
public class IsolatedStubWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Object stub;

	public IsolatedStubWrapper(Object stub) {
		this.stub = stub;
	}

	public Object getStub() {
		return stub;
	}
}
