package jeus.util.trace;

/**
 * A resource the server keeps track of while an invocation holds it (a connection of a pool,
 * for instance), so that what an invocation left open can be found when it ends.
 */
public interface ManagedResource {
}
