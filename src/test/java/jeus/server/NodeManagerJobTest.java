package jeus.server;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The node manager's jobs, run in the processes the program makes: the manager as its own JVM
 * from a copy of the shipped home (behind the licence check), the clients here.
 */
class NodeManagerJobTest {
	@Test
	void managerStaysUpAndEndsOnExit() throws Exception {
		try (NodeManagerProcess node = new NodeManagerProcess()) {
			node.start(List.of("-Djeus.security.enable=false"));
			Thread.sleep(1000);
			assertTrue(node.process().isAlive(), node.output());
			NodeControllerStub stub = node.connect();
			assertTrue(stub.exit());
			assertEquals(0, node.process().waitFor(), node.output());
		}
	}
}
