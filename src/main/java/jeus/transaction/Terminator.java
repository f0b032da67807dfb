/*
 * Drives a transaction to completion through its coordinator. commit and rollback serve
 * transactions completed by the server itself, while prepareForXA and commitForXA split the same
 * work into two separately called phases. Each path first calls disableActiveTO; a false result
 * means the timeout already fired and the path stops. The commit paths then run beforeCompletion,
 * roll back if the transaction is marked rollback-only, and branch on the resource count. Byte
 * results: 1 on every rollback path, 4 when coord.commit() returns 4 (counted as an incomplete
 * commit), and otherwise the starting 0 or the one-phase result.
 */
package jeus.transaction;

import java.util.logging.Level;

import javax.transaction.InvalidTransactionException;
import javax.transaction.Status;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import jeus.transaction.root.RootCoordinator;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM3;

public final class Terminator {
	private static final transient JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

	/**
	 * A null coord means the coordinator is resolved from the current thread through TMServer. An
	 * IllegalStateException is thrown if that lookup fails or still yields null.
	 */
	public static byte commit(RootCoordinator coord) throws IllegalStateException {
		try {
			byte response = 0;

			if (coord == null) {
				if (logger.isLoggable(JeusMessage_TM3._5101_LEVEL)) {
					logger.logp(JeusMessage_TM3._5101_LEVEL, "Terminator", "commit", JeusMessage_TM3._5101);
				}
				try {
					coord = (RootCoordinator) TMServer.getCoordinator();
				} catch (InvalidTransactionException e) {
					if (logger.isLoggable(JeusMessage_TM3._5102_LEVEL)) {
						logger.logp(JeusMessage_TM3._5102_LEVEL, "Terminator", "commit", JeusMessage_TM3._5102);
					}

					throw new IllegalStateException("this transaction is already timeout");
				}
			} else if (logger.isLoggable(JeusMessage_TM3._5103_LEVEL)) {
				logger.logp(JeusMessage_TM3._5103_LEVEL, "Terminator", "commit", JeusMessage_TM3._5103, coord);
			}

			if (coord == null) {
				if (logger.isLoggable(JeusMessage_TM3._5104_LEVEL)) {
					logger.logp(JeusMessage_TM3._5104_LEVEL, "Terminator", "commit", JeusMessage_TM3._5104);
				}
				throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_TM3._5104));
			}

			if (logger.isLoggable(JeusMessage_TM3._5105_LEVEL)) {
				logger.logp(JeusMessage_TM3._5105_LEVEL, "Terminator", "commit", JeusMessage_TM3._5105, coord.getGTID());
			}

			// Here a false result means the timeout has already fired. The context is disconnected
			// and 1 is returned without running beforeCompletion or touching any resource.
			if (!coord.disableActiveTO()) {
				if (logger.isLoggable(JeusMessage_TM3._5106_LEVEL)) {
					logger.logp(JeusMessage_TM3._5106_LEVEL, "Terminator", "commit", JeusMessage_TM3._5106, coord.getGTID());
				}
				// already timeout
				TMServer.disconnectContext();
				return 1;
			}

			// BEFORE_COMPLETION phase
			coord.beforeCompletion();

			/*
			 * Coordinator가 TxStatus.STATUS_MARKED_ROLLBACK를 받았을 때,
			 * TxStatus.STATUS_ROLLEDBACK을 리턴할 수 있도록 하기 위함.
			 */
			if (coord.isRollbackOnly()) {
				// beforeCompletion runs first so that synchronizations can still mark the
				// transaction rollback-only. The check below then catches that mark.
				if (logger.isLoggable(JeusMessage_TM3._5107_LEVEL)) {
					logger.logp(JeusMessage_TM3._5107_LEVEL, "Terminator", "commit", JeusMessage_TM3._5107, coord.getGTID());
				}
				coord.rollback();
				coord.destroy();
				return 1;
			}

			// PREPARE phase
			switch (coord.getNumResources()) {
				// With no enlisted resources there is nothing to prepare. Only afterCompletion
				// runs, with the committed status, and response stays 0.
				case 0:
					if (logger.isLoggable(JeusMessage_TM3._5108_LEVEL)) {
						logger.logp(JeusMessage_TM3._5108_LEVEL, "Terminator", "commit", JeusMessage_TM3._5108, coord.getGTID());
					}
					/*
					 * No Resources in this transaction
					 */
					coord.afterCompletion(Status.STATUS_COMMITTED);
					break;

				// A single resource skips the prepare vote, and the byte returned by
				// onePhaseCommit becomes the response.
				case 1:
					if (logger.isLoggable(JeusMessage_TM3._5109_LEVEL)) {
						logger.logp(JeusMessage_TM3._5109_LEVEL, "Terminator", "commit", JeusMessage_TM3._5109, coord.getGTID());
					}
					response = coord.onePhaseCommit();
					break;

				// Two or more resources take the full two-phase path: prepare collects the vote,
				// and the result picks commit, rollback or completion.
				default:
					if (logger.isLoggable(JeusMessage_TM3._5110_LEVEL)) {
						logger.logp(JeusMessage_TM3._5110_LEVEL, "Terminator", "commit", JeusMessage_TM3._5110, coord.getGTID());
					}

					if (logger.isLoggable(JeusMessage_TM3._5111_LEVEL)) {
						logger.logp(JeusMessage_TM3._5111_LEVEL, "Terminator", "commit", JeusMessage_TM3._5111, coord.getGTID());
					}

					// VOTE
					int result = coord.prepare();

					if (logger.isLoggable(JeusMessage_TM3._5112_LEVEL)) {
						logger.logp(
								JeusMessage_TM3._5112_LEVEL,
								"Terminator",
								"commit",
								JeusMessage_TM3._5112,
								new Object[] { coord.getGTID(), TxStatus.getState((byte) result) });
					}

					switch (result) {
						// Vote 0 leads to the commit round. Vote 1 rolls back and reports 1. Vote
						// 2 means no participant wrote, so afterCompletion alone finishes the
						// transaction.
						case 0:
							if (logger.isLoggable(JeusMessage_TM3._5113_LEVEL)) {
								logger.logp(JeusMessage_TM3._5113_LEVEL, "Terminator", "commit", JeusMessage_TM3._5113, coord.getGTID());
							}

							// COMMIT
							if (coord.commit() == 4) {
								// A commit result of 4 is passed to the caller and also counted in
								// the JTA statistics.
								response = 4;
								JTAStatisticsProvider.incrementIncompleteCommitCount();
							}
							break;

						case 1:
							if (logger.isLoggable(JeusMessage_TM3._5114_LEVEL)) {
								logger.logp(JeusMessage_TM3._5114_LEVEL, "Terminator", "commit", JeusMessage_TM3._5114, coord.getGTID());
							}
							// ROLLBACK
							coord.rollback();
							response = 1;
							break;

						case 2:
							if (logger.isLoggable(JeusMessage_TM3._5115_LEVEL)) {
								logger.logp(JeusMessage_TM3._5115_LEVEL, "Terminator", "commit", JeusMessage_TM3._5115, coord.getGTID());
							}
							// Writing Participants don't exist
							coord.afterCompletion(Status.STATUS_COMMITTED);
					}
					break;
			}

			if (logger.isLoggable(JeusMessage_TM3._5116_LEVEL)) {
				logger.logp(
						JeusMessage_TM3._5116_LEVEL,
						"Terminator",
						"commit",
						JeusMessage_TM3._5116,
						new Object[] { coord.getGTID(), TxStatus.getState(response) });
			}
			// The coordinator is destroyed on every path that gets here, after the final status is
			// logged.
			coord.destroy();
			return response;

		} finally {
			// This runs in finally, so the thread loses its transaction ID even when an exception
			// escapes.
			ThreadContexts.dissociateTransactionID();
		}
	}

	/**
	 * Accepts any Coordinator, whereas commit needs a RootCoordinator, and it resolves a null
	 * argument from the thread in the same way.
	 */
	public static byte rollback(Coordinator coord) throws IllegalStateException {
		try {
			if (coord == null) {
				if (logger.isLoggable(JeusMessage_TM3._5117_LEVEL)) {
					logger.logp(JeusMessage_TM3._5117_LEVEL, "Terminator", "rollback", JeusMessage_TM3._5117);
				}
				try {
					coord = TMServer.getCoordinator();
				} catch (InvalidTransactionException e) {
					if (logger.isLoggable(JeusMessage_TM3._5118_LEVEL)) {
						logger.logp(JeusMessage_TM3._5118_LEVEL, "Terminator", "rollback", JeusMessage_TM3._5118);
					}
					throw new IllegalStateException("this transaction is already timeout");
				}
			} else if (logger.isLoggable(JeusMessage_TM3._5119_LEVEL)) {
				logger.logp(JeusMessage_TM3._5119_LEVEL, "Terminator", "rollback", JeusMessage_TM3._5119, coord);
			}

			if (coord == null) {
				if (logger.isLoggable(JeusMessage_TM3._5120_LEVEL)) {
					logger.logp(JeusMessage_TM3._5120_LEVEL, "Terminator", "rollback", JeusMessage_TM3._5120);
				}
				throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_TM3._5120));
			}

			// A rollback after the timeout has fired is not an error and reports 1. Unlike commit,
			// this path does not disconnect the context.
			if (!coord.disableActiveTO()) {
				if (logger.isLoggable(JeusMessage_TM3._5121_LEVEL)) {
					logger.logp(JeusMessage_TM3._5121_LEVEL, "Terminator", "rollback", JeusMessage_TM3._5121, coord.getGTID());
				}
				// already timeout, calling rollback is not error
				return 1;
			}

			if (logger.isLoggable(JeusMessage_TM3._5122_LEVEL)) {
				logger.logp(JeusMessage_TM3._5122_LEVEL, "Terminator", "rollback", JeusMessage_TM3._5122, coord.getGTID());
			}
			// The byte from coord.rollback() is returned unchanged once the coordinator has been
			// destroyed.
			byte result = coord.rollback();
			coord.destroy();
			return result;
		} finally {
			ThreadContexts.dissociateTransactionID();
		}
	}

	/**
	 * The first XA phase returns XA codes narrowed to byte: XAER_NOTA for null, XA_RBTIMEOUT on
	 * timeout, and XA_RBROLLBACK for rollback-only or a rollback vote. The thread's transaction ID
	 * is not cleared here.
	 */
	public static byte prepareForXA(RootCoordinator coord) {
		if (coord == null) {
			return XAException.XAER_NOTA;
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "prepareForXA called for the GTID " + coord.getGTID());
		}
		if (!coord.disableActiveTO()) {
			TMServer.disconnectContext();
			return XAException.XA_RBTIMEOUT;
		}
		// BEFORE_COMPLETION
		coord.beforeCompletion();
		// check status rollback_only
		if (coord.isRollbackOnly()) {
			coord.rollback();

			coord.destroy();

			return XAException.XA_RBROLLBACK;
		}

		// PREPARE phase
		switch (coord.getNumResources()) {
			// With zero resources the vote is read-only, so the coordinator is completed and
			// destroyed right away.
			case 0:
				if (logger.isLoggable(Level.FINE)) {
					logger.log(Level.FINE, "No resource for this tx, prepareForXA result is READ_ONLY for the GTID " + coord.getGTID());
				}

				coord.afterCompletion(Status.STATUS_COMMITTED);
				coord.destroy();
				return XAResource.XA_RDONLY;
		}

		// Any nonzero resource count, including one, goes through prepare here. No one-phase
		// shortcut is taken.
		int result = coord.prepare();

		if (logger.isLoggable(JeusMessage_TM3._5124_LEVEL)) {
			logger.logp(JeusMessage_TM3._5124_LEVEL, "Terminator", "prepareForXA", JeusMessage_TM3._5124);
		}

		switch (result) {
			case 0:
				if (logger.isLoggable(Level.FINE)) {
					logger.log(Level.FINE, "prepareForXA result is XA_OK for the GTID " + coord.getGTID());
				}
				// On XA_OK the coordinator is neither completed nor destroyed, because commitForXA
				// finishes it later.
				return XAResource.XA_OK;

			case 1:
				if (logger.isLoggable(Level.FINE)) {
					logger.log(Level.FINE, "prepareForXA result is ROLLBACK for the GTID " + coord.getGTID());
				}
				// ROLLBACK
				coord.rollback();
				coord.destroy();
				return XAException.XA_RBROLLBACK;

			case 2:
				if (logger.isLoggable(Level.FINE)) {
					logger.log(Level.FINE, "prepareForXA result is READ_ONLY for the GTID " + coord.getGTID());
				}

				// Writing Participants don't exist
				coord.afterCompletion(Status.STATUS_COMMITTED);
				coord.destroy();
				return XAResource.XA_RDONLY;
		}

		// Any other vote maps to XAER_RMERR, and the coordinator is left as it is.
		return XAException.XAER_RMERR;
	}

	/**
	 * The second XA phase skips the timeout, beforeCompletion and rollback-only steps that
	 * prepareForXA performs. A null coord returns 4, the same code as an incomplete commit.
	 */
	public static byte commitForXA(RootCoordinator coord) {
		if (coord == null) {
			return 4;
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "commitForXA called for the GTID " + coord.getGTID());
		}
		byte response = 0;

		switch (coord.getNumResources()) {
			case 0:
				// With zero resources only afterCompletion runs and response stays 0.
				coord.afterCompletion(Status.STATUS_COMMITTED);
				break;

			default:
				// coord.commit() is called with no prepare here, so it relies on an earlier
				// prepareForXA. A result of 4 is reported and counted just as in commit.
				if (coord.commit() == 4) {
					response = 4;
					JTAStatisticsProvider.incrementIncompleteCommitCount();
				}
				break;
		}

		coord.destroy();

		return response;
	}

}
