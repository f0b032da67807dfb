/*
 * Keeps one set of transaction statistics for the whole server in static fields, so every caller
 * works on the same counters and no instance is ever needed. Code that tracks transactions reports
 * each event through an increment or decrement method, which forwards to increase or decrease on
 * the matching CountStatisticImpl, and reports durations through addExecutionTime. Monitoring code
 * reads the same live statistic objects through the getters. Each method touches exactly one
 * statistic, so keeping related counters consistent is up to the callers.
 */
package jeus.transaction;

import jeus.management.j2ee.statistics.CountStatisticImpl;
import jeus.management.j2ee.statistics.TimeStatisticImpl;

/**
 * Final, with only static members, so the counters are reached through the class itself and there
 * is one copy of each per loaded class.
 */
public final class JTAStatisticsProvider {
    /**
     * the number of active transactions
     */
    private static final CountStatisticImpl activeCount = new CountStatisticImpl("ActiveCount", "transaction", "the number of active transactions");
    /**
     * the number of committed transactions
     */
    private static final CountStatisticImpl committedCount = new CountStatisticImpl("CommittedCount", "transaction", "the number of committed transactions");
    /**
     * the number of rolled-back transactions
     */
    private static final CountStatisticImpl rolledbackCount = new CountStatisticImpl("RolledbackCount", "transaction", "the number of rolled-back transactions");
    /**
     * the number of incomplete commits
     */
    private static final CountStatisticImpl incompleteCommitCount = new CountStatisticImpl("IncompleteCommitCount", "transaction", "the number of incompletely committed transactions");
    /**
     * the number of transactions rolled back by timeout
     */
    private static final CountStatisticImpl timeoutRolledbackCount = new CountStatisticImpl("TimeoutRolledbackCount", "transaction", "the number of rolled-back transactions due to timeout");
    /**
     * the number of all transaction timeouts
     */
    private static final CountStatisticImpl timeoutCount = new CountStatisticImpl("TimeoutCount", "transaction", "the number of all timeouts");
    /**
     * the number of active timeouts
     */
    private static final CountStatisticImpl activeTimeoutCount = new CountStatisticImpl("ActiveTimeoutCount", "transaction", "the number of active timeout");
    /**
     * the number of prepare timeouts
     */
    private static final CountStatisticImpl prepareTimeoutCount = new CountStatisticImpl("PrepareTimeoutCount", "transaction", "the number of prepare timeout");
    /**
     * the number of prepared timeouts
     */
    private static final CountStatisticImpl preparedTimeoutCount = new CountStatisticImpl("PreparedTimeoutCount", "transaction", "the number of prepared timeout");
    /**
     * the number of commit timeouts
     */
    private static final CountStatisticImpl commitTimeoutCount = new CountStatisticImpl("CommitTimeoutCount", "transaction", "the number of commit timeout");
    /**
     * the amount of time for a transaction
     */
    private static final TimeStatisticImpl excutionTime = new TimeStatisticImpl("ExecutionTime", "transaction", "the amount of time for a transaction");

    /**
     * The active count goes back to an earlier value only if each increment here is later matched
     * by exactly one decrementActiveCount, for example when the transaction ends.
     */
    public static void incrementActiveCount() {
        activeCount.increase();
    }

    public static void decrementActiveCount() {
        activeCount.decrease();
    }

    public static void incrementCommittedCount() {
        committedCount.increase();
    }

    /**
     * Committed, rolled-back and most timeout counters can also be lowered, so a caller can take
     * back an event it counted too early.
     */
    public static void decrementCommittedCount() {
        committedCount.decrease();
    }

    public static void incrementRolledbackCount() {
        rolledbackCount.increase();
    }

    public static void decrementRolledbackCount() {
        rolledbackCount.decrease();
    }

    /**
     * This counter has no decrement method, so once raised it can only grow.
     */
    public static void incrementIncompleteCommitCount() {
        incompleteCommitCount.increase();
    }

    public static void incrementTimeOutRolledbackCount() {
        timeoutRolledbackCount.increase();
    }

    public static void decrementTimeOutRolledbackCount() {
        timeoutRolledbackCount.decrease();
    }

    /**
     * Nothing here ties this counter to the phase counters below: raising the active, prepare,
     * prepared or commit timeout count leaves this one unchanged unless the caller also calls this
     * method.
     */
    public static void incrementTimeOutCount() {
        timeoutCount.increase();
    }

    public static void decrementTimeOutCount() {
        timeoutCount.decrease();
    }

    public static void incrementActiveTimeOutCount() {
        activeTimeoutCount.increase();
    }

    public static void decrementActiveTimeOutCount() {
        activeTimeoutCount.decrease();
    }

    public static void incrementPrepareTimeOutCount() {
        prepareTimeoutCount.increase();
    }

    public static void decrementPrepareTimeOutCount() {
        prepareTimeoutCount.decrease();
    }

    public static void incrementPreparedTimeOutCount() {
        preparedTimeoutCount.increase();
    }

    public static void decrementPreparedTimeOutCount() {
        preparedTimeoutCount.decrease();
    }

    public static void incrementCommitTimeOutCount() {
        commitTimeoutCount.increase();
    }

    public static void decrementCommitTimeOutCount() {
        commitTimeoutCount.decrease();
    }

    /**
     * The duration goes to addData unchanged; no unit conversion happens here, so every caller
     * must pass the same unit.
     */
    public static void addExecutionTime(long duration) {
        excutionTime.addData(duration);
    }

    /**
     * The getters return the field objects themselves, not copies, so a holder sees later updates,
     * and any change it makes is seen by all other users.
     */
    public static CountStatisticImpl getActiveCount() {
        return activeCount;
    }

    public static CountStatisticImpl getCommittedCount() {
        return committedCount;
    }

    public static CountStatisticImpl getRolledbackCount() {
        return rolledbackCount;
    }

    public static CountStatisticImpl getIncompleteCommitCount() {
        return incompleteCommitCount;
    }

    public static CountStatisticImpl getTimeoutRolledbackCount() {
        return timeoutRolledbackCount;
    }

    public static CountStatisticImpl getTimeoutCount() {
        return timeoutCount;
    }

    public static CountStatisticImpl getActiveTimeoutCount() {
        return activeTimeoutCount;
    }

    public static CountStatisticImpl getPrepareTimeoutCount() {
        return prepareTimeoutCount;
    }

    public static CountStatisticImpl getPreparedTimeoutCount() {
        return preparedTimeoutCount;
    }

    public static CountStatisticImpl getCommitTimeoutCount() {
        return commitTimeoutCount;
    }

    /**
     * The getter keeps the field's spelling, so callers must use this exact name.
     */
    public static TimeStatisticImpl getExcutionTime() {
        return excutionTime;
    }
}
