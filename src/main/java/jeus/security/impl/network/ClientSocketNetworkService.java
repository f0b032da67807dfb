package jeus.security.impl.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import jeus.security.base.Environment;
import jeus.security.base.NetworkMessage;
import jeus.security.base.ServiceException;
import jeus.security.spi.NetworkService;
import jeus.security.spi.SecurityInstaller;

/**
 * The link of a process to the security servers of the configuration's nodes (their host at
 * base port + 6): a message is written on a new connection as a serialized object, and the
 * server's answer read back from it.
 */
public class ClientSocketNetworkService extends NetworkService {
    /** the message type that asks a security server for its configuration */
    public static final byte ENVIRONMENT_MESSAGE = 1;

    private static final int CONNECT_TIMEOUT = 3000;

    /**
     * Sends to each server of the target's configuration (else of this one's) but this process's
     * own.
     */
    protected Object doSendMessage(NetworkMessage message, boolean noReply, Environment target) throws ServiceException {
        Environment env = target == null ? SecurityInstaller.getEnvironment() : target;
        Object answer = null;
        ServiceException failure = null;
        for (int i = 0; i < env.hostNames.length; i++) {
            if (isLocal(env.hostNames[i], env.remoteBaseSecurityPorts[i])) {
                continue;
            }
            try {
                Object o = send(env.hostNames[i], env.remoteBaseSecurityPorts[i], message, noReply);
                if (answer == null) {
                    answer = o;
                }
            } catch (IOException | ClassNotFoundException e) {
                failure = new ServiceException("cannot reach the security server at " + env.hostNames[i] + ":"
                        + env.remoteBaseSecurityPorts[i], e);
            }
        }
        if (answer == null && failure != null && !noReply) {
            throw failure;
        }
        return answer;
    }

    protected Environment[] doGetRemoteEnvironments() throws ServiceException {
        Environment env = SecurityInstaller.getEnvironment();
        List result = new ArrayList();
        NetworkMessage message = new NetworkMessage(ENVIRONMENT_MESSAGE, null, null);
        for (int i = 0; i < env.hostNames.length; i++) {
            if (isLocal(env.hostNames[i], env.remoteBaseSecurityPorts[i])) {
                continue;
            }
            try {
                Object o = send(env.hostNames[i], env.remoteBaseSecurityPorts[i], message, false);
                if (o instanceof Environment) {
                    result.add(o);
                }
            } catch (IOException | ClassNotFoundException e) {
                // a node that is not up has no configuration to give
            }
        }
        return (Environment[]) result.toArray(new Environment[result.size()]);
    }

    protected int doGetCurrentBroadcastType() {
        return 0;
    }

    /** whether host:port is this process's own security server */
    protected boolean isLocal(String host, int port) {
        return false;
    }

    private static Object send(String host, int port, NetworkMessage message, boolean noReply)
            throws IOException, ClassNotFoundException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(message);
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            Object answer = in.readObject();
            return noReply ? null : answer;
        }
    }
}
