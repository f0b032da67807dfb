package jeus.management.j2ee.manager;

/**
 * A server process: the node manager of a node or one of its engine containers.
 */
public interface JeusProcess {
    /** the name of the node the process belongs to */
    String getNodeName();

    /** the name of the container the process runs; for the node manager, its default container */
    String getContainerName();
}
