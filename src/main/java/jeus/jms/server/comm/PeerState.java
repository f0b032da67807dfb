/*
 * Tracks the link to one clustered peer broker as a state machine in which both brokers may dial
 * each other at once. Each state is a shared, stateless singleton that moves the peer with
 * setPeerState. Events a state does not override are refused (false) or ignored, and reset always
 * returns to STARTED. When both an outgoing and an incoming link exist, broker IDs decide: only
 * the link opened by the broker with the lower ID leads to ESTABLISHED.
 */
package jeus.jms.server.comm;

import jeus.jms.server.manager.ClusterManager;

abstract class PeerState {
    static final PeerState STATE_STARTED = new PeerStarted();
    static final PeerState STATE_CONNECTED = new PeerConnected();
    static final PeerState STATE_ACCEPTED = new PeerAccepted();
    static final PeerState STATE_CONNECTED_ACCEPTED = new PeerConnectedAccepted();
    static final PeerState STATE_ESTABLISHED = new PeerEstablished();

    /**
     * Base defaults: connect and accept requests are refused, and success and failure events
     * change nothing.
     */
    boolean connected(short brokerID, ClusteredPeer peer) {
        return false;
    }

    boolean accepted(short brokerID, ClusteredPeer peer) {
        return false;
    }

    void connectSuccess(short brokerID, ClusteredPeer peer) {
    }

    void connectFailed(ClusteredPeer peer) {
    }

    void acceptSuccess(short brokerID, ClusteredPeer peer) {
    }

    void acceptFailed(ClusteredPeer peer) {
    }

    void reset(ClusteredPeer peer) {
        peer.setPeerState(STATE_STARTED);
    }

    boolean isEstablished() {
        // The identity check works because each state is a singleton.
        return this == STATE_ESTABLISHED;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("STATE[");
        buf.append(this.getClass().getName());
        buf.append(']');
        return buf.toString();
    }

    private static class PeerStarted extends PeerState {
        boolean connected(short brokerID, ClusteredPeer peer) {
            peer.setPeerState(STATE_CONNECTED);
            return true;
        }

        boolean accepted(short brokerID, ClusteredPeer peer) {
            peer.setPeerState(STATE_ACCEPTED);
            return true;
        }
    }

    private static class PeerConnected extends PeerState {
        boolean accepted(short brokerID, ClusteredPeer peer) {
            // For example, local ID 5 accepting from 2 moves on, while local 2 accepting from 5 is
            // refused and keeps its own outgoing link.
            if (ClusterManager.LOCAL_BROKER_ID > brokerID) {
                peer.setPeerState(STATE_CONNECTED_ACCEPTED);

                return true;
            }

            return false;
        }

        void connectSuccess(short brokerID, ClusteredPeer peer) {
            peer.setPeerState(STATE_ESTABLISHED);
        }

        void connectFailed(ClusteredPeer peer) {
            peer.setPeerState(STATE_STARTED);
        }
    }

    private static class PeerAccepted extends PeerState {
        boolean connected(short brokerID, ClusteredPeer peer) {
            if (ClusterManager.LOCAL_BROKER_ID < brokerID) {
                peer.setPeerState(STATE_CONNECTED_ACCEPTED);

                return true;
            }

            return false;
        }

        void acceptSuccess(short brokerID, ClusteredPeer peer) {
            peer.setPeerState(STATE_ESTABLISHED);
        }

        void acceptFailed(ClusteredPeer peer) {
            peer.setPeerState(STATE_STARTED);
        }
    }

    private static class PeerConnectedAccepted extends PeerState {
        void connectSuccess(short brokerID, ClusteredPeer peer) {
            // With local 2 and peer 5, its own connect succeeding establishes the link; with local
            // 5, the state falls back to ACCEPTED and waits for the incoming link.
            if (ClusterManager.LOCAL_BROKER_ID < brokerID)
                peer.setPeerState(STATE_ESTABLISHED);
            else
                peer.setPeerState(STATE_ACCEPTED);
        }

        void acceptSuccess(short brokerID, ClusteredPeer peer) {
            if (ClusterManager.LOCAL_BROKER_ID > brokerID)
                peer.setPeerState(STATE_ESTABLISHED);
            else
                peer.setPeerState(STATE_CONNECTED);
        }

        void connectFailed(ClusteredPeer peer) {
            peer.setPeerState(STATE_ACCEPTED);
        }

        void acceptFailed(ClusteredPeer peer) {
            peer.setPeerState(STATE_CONNECTED);
        }
    }

    /**
     * Overrides nothing, so only reset leaves this state.
     */
    private static class PeerEstablished extends PeerState {
    }
}
