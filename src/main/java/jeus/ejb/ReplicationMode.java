package jeus.ejb;

/**
 * How the state of a clustered session bean is copied to its backup after a call
 * (jeus-ejb-dd.xml replication-mode): before the call returns, in the background, or not at all.
 */
public enum ReplicationMode {
    SYNC, ASYNC, NONE
}
