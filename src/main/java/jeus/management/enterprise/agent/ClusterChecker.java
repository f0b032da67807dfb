package jeus.management.enterprise.agent;

/**
 * Tells the management layer which nodes of the cluster are working, so it asks only those.
 */
public interface ClusterChecker {
    /** true when the node is up and part of the cluster, or not known to the checker */
    boolean isInWorkingCluster(String nodeName);
}
