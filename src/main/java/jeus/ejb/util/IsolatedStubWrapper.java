package jeus.ejb.util;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.MarshalledObject;

/**
 * Carries an EJB home stub inside a naming Reference, so the stub is serialized with the
 * reference and handed back whole when the reference is resolved. The stub travels as its
 * serialized form (a MarshalledObject): the naming server keeps it without the classes of the
 * bean's interfaces, which only the client resolving it has.
 */
public class IsolatedStubWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

	private final MarshalledObject stub;

	public IsolatedStubWrapper(Object stub) throws IOException {
		this.stub = new MarshalledObject(stub);
	}

	/** the stub, its classes resolved in the caller's context class loader */
	public Object getStub() {
		try {
			return stub.get();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("cannot read the home stub: " + e, e);
		}
	}
}
