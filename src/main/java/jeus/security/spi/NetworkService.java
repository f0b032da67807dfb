package jeus.security.spi;

import java.util.List;

import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.NetworkMessage;
import jeus.security.base.SecurityException;
import jeus.security.base.Service;
import jeus.security.base.ServiceException;

/**
 * The link of this process's security to the security of the other nodes: the service added to
 * the system domain sends the changes of distributed repositories to them and asks them for
 * their subjects. A process without one has no other nodes: nothing is sent and no node is known.
 */
public abstract class NetworkService extends Service {
    /**
     * Sends the message to every other node and gives the answer; with noReply the sender does
     * not wait for one.
     */
    public static Object sendMessage(NetworkMessage message, boolean noReply) throws ServiceException,
            SecurityException {
        NetworkService service = getService();
        return service == null ? null : service.doSendMessage(message, noReply, null);
    }

    /** Sends the message to the node of the given configuration only. */
    public static Object sendMessage(NetworkMessage message, boolean noReply, Environment target)
            throws ServiceException, SecurityException {
        NetworkService service = getService();
        return service == null ? null : service.doSendMessage(message, noReply, target);
    }

    /** the configurations of the other nodes' security, as they sent them */
    public static Environment[] getRemoteEnvironments() throws ServiceException, SecurityException {
        NetworkService service = getService();
        return service == null ? new Environment[0] : service.doGetRemoteEnvironments();
    }

    /** the broadcast type for the message of a change made by the current thread */
    public static int getCurrentBroadcastType() throws ServiceException {
        NetworkService service = getService();
        return service == null ? 0 : service.doGetCurrentBroadcastType();
    }

    private static NetworkService getService() throws ServiceException {
        List services = Domain.getDomain(Domain.SYSTEM_DOMAIN_NAME).getServices(NetworkService.class);
        return services.isEmpty() ? null : (NetworkService) services.get(0);
    }

    /** target null: every other node */
    protected abstract Object doSendMessage(NetworkMessage message, boolean noReply, Environment target)
            throws ServiceException, SecurityException;

    protected abstract Environment[] doGetRemoteEnvironments() throws ServiceException, SecurityException;

    protected abstract int doGetCurrentBroadcastType();
}
