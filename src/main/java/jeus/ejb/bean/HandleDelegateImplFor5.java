/*
 * Serializes EJB remote object and home references into Java object streams and restores them as
 * CORBA stubs. The two write methods pass the reference unchanged to writeStub, which calls
 * writeObject. The two read methods go through readStub, which deserializes the object and rejects
 * anything that is not a CORBA stub. If the stub has no delegate yet, readStub connects it to the
 * ORB found at java:comp/ORB, then narrows it to EJBObject or EJBHome. The only state is the
 * static logger, and every call is wrapped in level-guarded log messages.
 */
package jeus.ejb.bean;

import com.sun.corba.ee.spi.presentation.rmi.StubAdapter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.spi.HandleDelegate;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB0;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;

/**
 * This class implements read/write operations for Handle. <br>
 * The semantics of serializing Handle is that a stub-like object is written into the output stream. <br>
 * In this implementation, stub is accessed directly through write/readObject methods.
 */
public final class HandleDelegateImplFor5 implements HandleDelegate {
	/**
	 * Shared by all instances, and each logp call runs only after isLoggable passes for its level.
	 */
	private static final JeusLogger logger =
			JeusLogger.getLogger("jeus.ejb.bean.handle");

	public void writeEJBObject(EJBObject ejbObject, ObjectOutputStream ostream) throws IOException {
		if (logger.isLoggable(JeusMessage_EJB0._1351_LEVEL))
			logger.logp(JeusMessage_EJB0._1351_LEVEL, "HandleDelegateImpl", "writeEJBObject", JeusMessage_EJB0._1351);

		// The reference is written as is, with no conversion, so its own serialization decides
		// what reaches the stream.
		writeStub(ostream, ejbObject);

		if (logger.isLoggable(JeusMessage_EJB0._1352_LEVEL))
			logger.logp(JeusMessage_EJB0._1352_LEVEL, "HandleDelegateImpl", "writeEJBObject", JeusMessage_EJB0._1352);
	}

	/**
	 * @return a stub for the given class type.
	 */
	public EJBObject readEJBObject(ObjectInputStream istream) throws IOException, ClassNotFoundException {
		if (logger.isLoggable(JeusMessage_EJB0._1353_LEVEL))
			logger.logp(JeusMessage_EJB0._1353_LEVEL, "HandleDelegateImpl", "readEJBObject", JeusMessage_EJB0._1353);

		// readStub has already narrowed the object to EJBObject.class, so this cast matches the
		// type it produced.
		EJBObject obj = (EJBObject) readStub(istream, EJBObject.class);

		if (logger.isLoggable(JeusMessage_EJB0._1354_LEVEL))
			logger.logp(JeusMessage_EJB0._1354_LEVEL, "HandleDelegateImpl", "readEJBObject", JeusMessage_EJB0._1354);

		return obj;
	}

	public void writeEJBHome(EJBHome ejbHome, ObjectOutputStream ostream) throws IOException {
		if (logger.isLoggable(JeusMessage_EJB0._1355_LEVEL))
			logger.logp(JeusMessage_EJB0._1355_LEVEL, "HandleDelegateImpl", "writeEJBHome", JeusMessage_EJB0._1355);

		writeStub(ostream, ejbHome);

		if (logger.isLoggable(JeusMessage_EJB0._1356_LEVEL))
			logger.logp(JeusMessage_EJB0._1356_LEVEL, "HandleDelegateImpl", "writeEJBHome", JeusMessage_EJB0._1356);
	}

	/**
	 * This method does basically the same thing as readEJBObject(), but for EJBHome.
	 */
	public EJBHome readEJBHome(ObjectInputStream istream) throws IOException, ClassNotFoundException {
		if (logger.isLoggable(JeusMessage_EJB0._1357_LEVEL))
			logger.logp(JeusMessage_EJB0._1357_LEVEL, "HandleDelegateImpl", "readEJBHome", JeusMessage_EJB0._1357);

		// The same path as readEJBObject, except that the stub is narrowed to EJBHome.class.
		EJBHome home = (EJBHome) readStub(istream, EJBHome.class);

		if (logger.isLoggable(JeusMessage_EJB0._1358_LEVEL))
			logger.logp(JeusMessage_EJB0._1358_LEVEL, "HandleDelegateImpl", "readEJBHome", JeusMessage_EJB0._1358);

		return home;
	}

	private void writeStub(ObjectOutputStream ostream, Remote stub) throws IOException {
		try {
			ostream.writeObject(stub);
		} catch (IOException ioe) {
			if (logger.isLoggable(JeusMessage_EJB0._1359_LEVEL))
				logger.logp(JeusMessage_EJB0._1359_LEVEL, "HandleDelegateImpl", "writeStub", JeusMessage_EJB0._1359,
						ioe);
			// The original IOException is rethrown after logging, so the caller sees the stream's
			// own failure.
			throw ioe;
		}
	}

	private Object readStub(ObjectInputStream istream, Class stubClass) throws IOException, ClassNotFoundException {
		// Get the object from the stream
		Object obj = istream.readObject();
		// Only CORBA stubs are accepted; any other deserialized object becomes an IOException
		// naming both the expected and the actual class.
		if (StubAdapter.isStub(obj)) {
			try {
				// The returned delegate is discarded, because this call only probes it:
				// BAD_OPERATION means the stub is not yet attached to an ORB.
				StubAdapter.getDelegate(obj);
			} catch (BAD_OPERATION bo) {
				// The delegate hasn't been created yet,
				//so connect this stub to an orb.
				try {
					// A new InitialContext is created for each unconnected stub. A lookup failure
					// surfaces as an unchecked RuntimeException, not as an IOException.
					InitialContext ctx = new InitialContext();
					ORB orb = (ORB) ctx.lookup("java:comp/ORB");
					StubAdapter.connect(obj, orb);
				} catch (NamingException e) {
					throw new RuntimeException(e);
				}
			}
		}
		else {
			throw new IOException("Unable to create stub for class " + stubClass.getName() +
					", object deserialized is not a CORBA object, it's type is "
					+ obj.getClass().getName());
		}

		// Runs for connected stubs and for stubs that already had a delegate.
		// PortableRemoteObject.narrow throws ClassCastException if the object cannot be narrowed
		// to stubClass.
		Object stub = PortableRemoteObject.narrow(obj, stubClass);

		return stub;
	}

}
