package jeus.connector;

import java.util.BitSet;
import java.util.HashSet;

import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;

/**
 * One request for a pooled connection. As a Set it holds the candidate ManagedConnection handed
 * to ManagedConnectionFactory.matchManagedConnections; it also carries the request's deadline,
 * the number of waits it may still make, the slots whose connection failed to match, and the
 * slot a returning connection handed to it while it waited.
 */
final class ConnectionPoolTicket extends HashSet {
    private final ConnectionRequestInfo cri;
    private final Subject subject;
    private final long deadline;
    private int remainingCount;
    private int age;
    private final BitSet failed = new BitSet();
    private int numOfFailed;
    private boolean handed;
    int handedIndex = -1;

    ConnectionPoolTicket(ConnectionRequestInfo cri, Subject subject, int age, long timeout, int retryCount) {
        this.cri = cri;
        this.subject = subject;
        this.age = age;
        this.deadline = System.currentTimeMillis() + timeout;
        this.remainingCount = retryCount;
    }

    /** A ticket for a single non-blocking look at the pool. */
    ConnectionPoolTicket(ConnectionRequestInfo cri, Subject subject) {
        this(cri, subject, 0, 0, 0);
    }

    ConnectionRequestInfo getConnectionRequestInfo() {
        return cri;
    }

    Subject getSubject() {
        return subject;
    }

    /** Without request info or subject every connection of the pool is equivalent. */
    boolean isSkipMatch() {
        return cri == null && subject == null;
    }

    long getRemainingTime() {
        return deadline - System.currentTimeMillis();
    }

    int getRemainingCount() {
        return remainingCount;
    }

    void countWait() {
        remainingCount--;
    }

    boolean isExpired() {
        return remainingCount < 0 || getRemainingTime() <= 0;
    }

    int getAge() {
        return age;
    }

    void setAge(int age) {
        this.age = age;
    }

    /** The connection in the slot did not match: it is never offered to this ticket again. */
    void matchFailed(int index) {
        failed.set(index);
        numOfFailed++;
        clear();
    }

    int getNumOfFailed() {
        return numOfFailed;
    }

    boolean isAcceptable(int index) {
        return !failed.get(index);
    }

    boolean isHanded() {
        return handed;
    }

    void setHanded(boolean handed) {
        this.handed = handed;
    }

    public boolean equals(Object o) {
        return this == o;
    }

    public int hashCode() {
        return System.identityHashCode(this);
    }
}
