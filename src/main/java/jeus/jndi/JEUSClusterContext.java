/*
 * Picks a live naming server for a cluster context from its link names. Candidates are the links
 * that ClusterManager does not list as failed, tried in random order. A cached context is reused
 * while its local server is running; otherwise a new context is connected and cached. A failed
 * connect drops the cache entry and puts the server on the shared fail list. When no candidate is
 * left, servers that ClusterManager.checkFailNode accepts are retried in link order. The lookup
 * variant also skips servers in a not-found list and reports failure with false instead of an
 * exception.
 */
package jeus.jndi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.naming.NamingException;

import jeus.jndi.jns.common.ClusterManager;
import jeus.util.message.JeusMessage_JNDI;

@SuppressWarnings({"unchecked"})
public class JEUSClusterContext extends JEUSFailoverContext {
	// Cache of connected contexts keyed by link name: connectJNSServer fills it and
	// handleFailedServer removes entries.
	private Map contexts;

	// Shared by every instance, so each nextInt call synchronizes on it.
	public static final Random random = new Random(System.currentTimeMillis());

	public JEUSClusterContext(String[] link, Hashtable hash)
			throws NamingException {
		super(link, hash);
	}

	protected void initFailover(String[] link) {
		// Creates the empty server-to-context cache.
		contexts = new Hashtable();
	}

	private JNSContext connectJNSServer(String server) throws NamingException {
		// Overwrites the provider url in the shared env, so env ends up naming the last server
		// tried.
		env.put("java.naming.provider.url", server);

		JNSContext ctx = (JNSContext) JEUSContextFactory
				.getInternalInitialContext(env);
		contexts.put(server, ctx);

		return ctx;
	}

	protected void getAliveContext() throws NamingException {
		ArrayList availableNodes = new ArrayList();

		// failengine 의 fail list 를 이용한다.
		for (int i = 0; i < linkNames.length; i++) {
			String linkName = linkNames[i];
			if (ClusterManager.isInFailList(linkName) == false) {
				availableNodes.add(linkName);
			}
		}

		int nodeCount = availableNodes.size();
		// Each candidate is tried at most once. With links a, b and c where b is on the fail list,
		// there are two candidates; if the drawn one fails to connect it is removed and nodeCount
		// drops to 1.
		while (nodeCount > 0) {
			int currentIndex;
			synchronized (random)
			{
				currentIndex = random.nextInt(nodeCount);
			}
			String serverName = (String) availableNodes.get(currentIndex);
			JNSContext ctx = (JNSContext) contexts.get(serverName);

			if (ctx != null && ctx.getJNSLocal() != null
					&& ctx.getJNSLocal().isRunning()) {
				this.serverName = serverName;
				this.context = ctx;
				return;
			} else {
				try {
					this.context = connectJNSServer(serverName);
					this.serverName = serverName;
					return;
				} catch (Throwable nse) {
					nse.printStackTrace();
					// currentIndex is an int, so this removes by position, matching the slot drawn
					// from random.
					availableNodes.remove(currentIndex);
					nodeCount -= 1;
					handleFailedServer(serverName);
				}
			}
		}

		// Reached only after every candidate failed; this throws NamingException unless a failed
		// node reconnects.
		checkFailedNodes();
	}

	protected boolean failoverForNameNotFoundException() {
		// Name-not-found on one server always triggers failover to another.
		return true;
	}

	protected boolean getAliveContextForLookup(List notFoundServerList) {
		int nodeCount;
		ArrayList availableNodes = new ArrayList();

		// failengine 의 fail list 를 이용한다.
		for (int i = 0; i < linkNames.length; i++) {
			String linkName = linkNames[i];
			if ((ClusterManager.isInFailList(linkName) == false) && (!notFoundServerList.contains(linkName))) {
				availableNodes.add(linkName);
			}
		}

		nodeCount = availableNodes.size();

		while (nodeCount > 0) {
			int currentIndex;
			synchronized (random) {
				currentIndex = random.nextInt(nodeCount);
			}
			String serverName = (String) availableNodes.get(currentIndex);
			JNSContext ctx = (JNSContext) contexts.get(serverName);

			if (ctx != null && ctx.getJNSLocal() != null
					&& ctx.getJNSLocal().isRunning()) {
				this.serverName = serverName;
				this.context = ctx;
				return true;
			} else {
				try {
					this.context = connectJNSServer(serverName);
					this.serverName = serverName;
					return true;
				} catch (Throwable nse) {
					nse.printStackTrace();
					availableNodes.remove(currentIndex);
					nodeCount -= 1;
					handleFailedServer(serverName);
				}
			}
		}

		// Returns false rather than throwing when no server can be reached.
		return checkFailedNodesForLookup(notFoundServerList);
	}

	private void checkFailedNodes() throws NamingException {
		if (logger.isLoggable(JeusMessage_JNDI._65_LEVEL)) {
			logger.log(JeusMessage_JNDI._65_LEVEL, JeusMessage_JNDI._65);
		}

		for (int i = 0; i < linkNames.length; i++) {
			String linkName = linkNames[i];
			if (ClusterManager.checkFailNode(linkName)) {
				try {
					this.context = connectJNSServer(linkName);
					ClusterManager.addCluster(linkName);
					this.serverName = linkName;
					return;
				} catch (NamingException e) {
					if (logger.isLoggable(JeusMessage_JNDI._66_LEVEL)) {
						logger.log(JeusMessage_JNDI._66_LEVEL, JeusMessage_JNDI._66, linkName, e);
					}
				}
			}
		}

		throw new NamingException("[JEUSClusterContext] "
				+ "fail to connect naming server");
	}

	private boolean checkFailedNodesForLookup(List notFoundServerList) {
		if (logger.isLoggable(JeusMessage_JNDI._65_LEVEL)) {
			logger.log(JeusMessage_JNDI._65_LEVEL, JeusMessage_JNDI._65);
		}
		for (int i = 0; i < linkNames.length; i++) {
			String linkName = linkNames[i];
			// Servers that already reported the name as not found are skipped even if their
			// recovery check passes.
			if (!notFoundServerList.contains(linkName) && ClusterManager.checkFailNode(linkName)) {
				try {
					this.context = connectJNSServer(linkName);
					ClusterManager.addCluster(linkName);
					this.serverName = linkName;
					return true;
				} catch (NamingException e) {
					if (logger.isLoggable(JeusMessage_JNDI._66_LEVEL)) {
						logger.log(JeusMessage_JNDI._66_LEVEL, JeusMessage_JNDI._66, linkName, e);
					}
				}
			}
		}
		return false;
	}

	protected void handleFailedServer(String serverName) {
		contexts.remove(serverName);
		ClusterManager.addFailList(serverName);
	}

	protected boolean stopFailover(int failoverCount) {
		// With 3 links this stops at failoverCount 7, since 7 > 6.
		if (failoverCount > (2 * linkNames.length)) {
			return true;
		} else {
			return false;
		}
	}
}
