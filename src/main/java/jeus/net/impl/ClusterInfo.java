package jeus.net.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The local node of a cluster together with the nodes of the cluster.
 */
public class ClusterInfo extends NodeInfo {
	private static final long serialVersionUID = 3008813618264522591L;

	private final List nodes = new ArrayList();

	public ClusterInfo(String host, int port) {
		super(host, port);
	}

	public synchronized void addNode(NodeInfo node) {
		if (node != null && !nodes.contains(node)) {
			nodes.add(node);
		}
	}

	public synchronized NodeInfo[] getNodes() {
		return (NodeInfo[]) nodes.toArray(new NodeInfo[nodes.size()]);
	}
}
