/*
 * Hands out transaction Control objects: create and recreate each build a fresh ControlImpl,
 * activate it in the POA given at construction under a POA-generated id, and return a narrowed
 * reference. Any failure on that path is logged and rethrown as a CORBA INTERNAL that keeps the
 * original as its cause.
 */
package jeus.transaction.ots.impl;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager1;

import org.omg.CORBA.INTERNAL;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.ControlHelper;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.TransactionFactoryPOA;
import org.omg.PortableServer.POA;

/**
 * Creates a new ControlImpl per request and activates it in the POA given at construction, under a
 * POA-generated id.
 */
public class TransactionFactoryImpl extends TransactionFactoryPOA {
	private POA m_poa;
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction.ots");

	public TransactionFactoryImpl(POA poa) {
		m_poa = poa;
	}

	@Override
	public Control create(int time_out) {
		ControlImpl ctl = new ControlImpl();
		try {
			// The POA chooses the id, so each call registers a separate servant; the id is then
			// turned back into a reference.
			byte[] id = m_poa.activate_object(ctl);
			return ControlHelper.narrow(m_poa.id_to_reference(id));
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_Manager1._451_LEVEL)) {
				logger.log(JeusMessage_Manager1._451_LEVEL, JeusMessage_Manager1._451, t);
			}
			// Catching Throwable means errors as well as exceptions reach the caller as INTERNAL;
			// initCause returns Throwable, hence the cast.
			throw (INTERNAL) new INTERNAL(t.toString()).initCause(t);
		}
	}

	@Override
	public Control recreate(PropagationContext ctx) {
		// ctx is ignored, so this behaves exactly like create.
		ControlImpl ctl = new ControlImpl();
		try {
			byte[] id = m_poa.activate_object(ctl);
			return ControlHelper.narrow(m_poa.id_to_reference(id));
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_Manager1._452_LEVEL)) {
				logger.log(JeusMessage_Manager1._452_LEVEL, JeusMessage_Manager1._452, t);
			}
			// Wrapped the same way as in create, but logged under a different message.
			throw (INTERNAL) new INTERNAL(t.toString()).initCause(t);
		}
	}
}
