/*
 * Keeps the transaction manager's timeouts and its non-blocking flag in public static fields that
 * any code in the process reads directly, so every assignment here changes behavior for all later
 * readers. initialize loads the timeouts from a newly constructed TransactionManagerDescriptor.
 * configure loads both the flag and the timeouts from a supplied descriptor or, when none is
 * given, from JeusTMProperties, and then logs each resulting value. When both run, whichever runs
 * last decides the timeouts.
 */
package jeus.transaction;

import jeus.descriptor.jeusserver.TransactionManagerDescriptor;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM3;
import jeus.util.properties.JeusTMProperties;

public final class TMConfig {
	public static long activeTO;
	public static long prepareTO;
	public static long preparedTO;
	public static long commitTO;
	public static long recoveryTO;
	public static long uncompletedTO;
	/**
	 * Fixed at 120000; neither initialize nor configure assigns it.
	 */
	public static final long regTO = 120000;
	public static boolean nonBlocking;
	private final static JeusLogger logger = JeusLogger.getLogger("jeus.transaction");
	
	/**
	 * Sets the timeout values from a default TransactionManagerDescriptor.
	 */
	public static void initialize() {
		// Only the six timeouts are copied here; nonBlocking keeps its prior value, which is false
		// if configure has never run.
		TransactionManagerDescriptor tdesc = new TransactionManagerDescriptor();
		activeTO = tdesc.getTMActiveTO();
		prepareTO = tdesc.getTMPrepareTO();
		preparedTO = tdesc.getTMPreparedTO();
		commitTO = tdesc.getTMCommitTO();
		recoveryTO = tdesc.getTMRecoveryTO();
		uncompletedTO = tdesc.getTMUncompletedTO();

	}
	
	/**
	 * Configures the TM with the values of the given descriptor, or with the
	 * JeusTMProperties values if no descriptor is given.
	 * 
	 * @param descriptor the descriptor set or none
	 */
	public static void configure(TransactionManagerDescriptor descriptor) {
		// All seven values come from one source, never a mix of both: the descriptor when present,
		// otherwise JeusTMProperties.
		if (descriptor != null) {
			nonBlocking = descriptor.isNonBlocking();
			activeTO = descriptor.getTMActiveTO();
			prepareTO = descriptor.getTMPrepareTO();
			preparedTO = descriptor.getTMPreparedTO();
			commitTO = descriptor.getTMCommitTO();
			recoveryTO = descriptor.getTMRecoveryTO();
			uncompletedTO = descriptor.getTMUncompletedTO();
		} else {
			nonBlocking = JeusTMProperties.isNonBlocking;
			activeTO = JeusTMProperties.activeTO;
			prepareTO = JeusTMProperties.prepareTO;
			preparedTO = JeusTMProperties.preparedTO;
			commitTO = JeusTMProperties.commitTO;
			recoveryTO = JeusTMProperties.recoveryTO;
			uncompletedTO = JeusTMProperties.uncompletedTO;
		}

		// Logging follows the assignments, so each message shows the value now in effect; the
		// isLoggable guards skip building the strings when the level is off.
		if (logger.isLoggable(JeusMessage_TM3._5554_LEVEL))
			logger.logp(JeusMessage_TM3._5554_LEVEL, "TMServer", "getEnvironments", JeusMessage_TM3._5554, String.valueOf(nonBlocking));
		if (logger.isLoggable(JeusMessage_TM3._5432_LEVEL))
			logger.logp(JeusMessage_TM3._5432_LEVEL, "TMServer", "getEnvironments", JeusMessage_TM3._5432, String.valueOf(activeTO));
		if (logger.isLoggable(JeusMessage_TM3._5433_LEVEL))
			logger.logp(JeusMessage_TM3._5433_LEVEL, "TMServer", "getEnvironments", JeusMessage_TM3._5433, String.valueOf(prepareTO));
		if (logger.isLoggable(JeusMessage_TM3._5434_LEVEL))
			logger.logp(JeusMessage_TM3._5434_LEVEL, "TMServer", "getEnvironments", JeusMessage_TM3._5434, String.valueOf(preparedTO));
		if (logger.isLoggable(JeusMessage_TM3._5435_LEVEL))
			logger.logp(JeusMessage_TM3._5435_LEVEL, "TMServer", "getEnvironments", JeusMessage_TM3._5435, String.valueOf(commitTO));
		if (logger.isLoggable(JeusMessage_TM3._5436_LEVEL))
			logger.logp(JeusMessage_TM3._5436_LEVEL, "TMServer", "getEnvironments", JeusMessage_TM3._5436, String.valueOf(recoveryTO));
		if (logger.isLoggable(JeusMessage_TM3._5437_LEVEL))
			logger.logp(JeusMessage_TM3._5437_LEVEL, "TMServer", "getEnvironments", JeusMessage_TM3._5437, String.valueOf(uncompletedTO));

	}
	
}
