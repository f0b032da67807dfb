package jeus.security.impl.login;

import java.io.Serializable;

import javax.security.auth.callback.CallbackHandler;

import jeus.security.base.Environment;
import jeus.security.base.NetworkMessage;
import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.security.spi.NetworkService;
import jeus.util.VirtualDNS;

/**
 * The login service of a process that authenticates through its node's security server (a
 * client, an engine container): a subject is sent there, and the subject the node's domain
 * authenticated, with the credentials given, is logged in here.
 */
public class ClientLoginService extends LoginService {
    /** the message type of a login request to a security server */
    public static final byte LOGIN_MESSAGE = 10;

    /** the handler JAAS login modules ask for what they need, null when the domain has none */
    protected CallbackHandler jaasCallbackHandler;

    protected void doCreate() throws ServiceException {
    }

    protected void doLogin(Subject subject, boolean trusted) throws ServiceException, SecurityException {
        doForceLogin(trusted ? subject : authenticateRemotely(subject, null));
    }

    /** Logs the subject in through the security server of the named node. */
    protected void doLogin(Subject subject, boolean trusted, String node) throws ServiceException, SecurityException {
        if (trusted) {
            doForceLogin(subject);
            return;
        }
        String real = VirtualDNS.getRealNodeName(node);
        int index = real.lastIndexOf(':');
        Environment target = new Environment();
        target.hostNames = new String[] {real.substring(0, index)};
        target.remoteBaseSecurityPorts = new int[] {Integer.parseInt(real.substring(index + 1).trim()) + 6};
        doForceLogin(authenticateRemotely(subject, target));
    }

    private Subject authenticateRemotely(Subject subject, Environment target) throws ServiceException, SecurityException {
        NetworkMessage message = new NetworkMessage(LOGIN_MESSAGE, subject, new Serializable[] {subject});
        Object answer = target == null ? NetworkService.sendMessage(message, false)
                : NetworkService.sendMessage(message, false, target);
        if (answer instanceof SecurityException) {
            throw (SecurityException) answer;
        }
        if (!(answer instanceof Subject)) {
            throw new ServiceException("no security server authenticated " + subject);
        }
        // the caller keeps the credentials it gave, so that the subject it propagates (a remote
        // EJB call) is authenticated again where it arrives
        ((Subject) answer).getPrivateCredentials().addAll(subject.getPrivateCredentials());
        ((Subject) answer).getPublicCredentials().addAll(subject.getPublicCredentials());
        return (Subject) answer;
    }
}
