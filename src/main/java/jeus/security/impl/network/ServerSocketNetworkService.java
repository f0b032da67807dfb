/*
 * Runs the node's security server: doCreate binds the port and starts a daemon acceptor thread,
 * which gives each connection its own daemon worker thread. A worker reads one filtered
 * NetworkMessage, passes it to handle and writes back one object: the result, or a
 * SecurityException that carries only the message. Login and configuration requests are answered
 * directly. Repository requests run with the code subject logged in. isLocal lets the inherited
 * senders skip this server.
 */
package jeus.security.impl.network;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Iterator;

import jeus.security.base.Domain;
import jeus.security.base.NetworkMessage;
import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.container.web.ServletSecurity;
import jeus.security.impl.login.ClientLoginService;
import jeus.security.impl.login.LoginModuleService;
import jeus.security.resource.PasswordWithMD5Factory;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.AuthenticationService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.spi.SubjectValidationService;
import jeus.util.JeusPort;

/**
 * The security server of a node manager, on the node's base port + 6: clients and engine
 * containers log their subjects in through it, and the other nodes send it the changes of their
 * distributed repositories and ask it for its configuration and subjects.
 */
public class ServerSocketNetworkService extends ClientSocketNetworkService {
    /**
     * Opened by doCreate and closed by doDestroy; closing it ends the acceptor loop.
     */
    private ServerSocket serverSocket;

    /**
     * The bound port, which isLocal compares against before it resolves any host.
     */
    private int port;

    protected void doCreate() throws ServiceException {
        // The "port" property overrides the default of the base port + 6; a value that is not a
        // number fails with NumberFormatException before any socket is opened.
        port = getProperty("port") == null ? JeusPort.JeusBase + 6 : Integer.parseInt(getProperty("port"));
        try {
            serverSocket = new ServerSocket(port);
        } catch (IOException e) {
            throw new ServiceException("cannot open the security server port " + port, e);
        }
        Thread acceptor = new Thread("SecurityServer-" + port) {
            public void run() {
                accept();
            }
        };
        // A daemon thread, so the acceptor alone does not keep the process running.
        acceptor.setDaemon(true);
        acceptor.start();
    }

    protected void doDestroy() {
        try {
            // Closing the socket makes a blocked accept() throw, so the acceptor returns and its
            // thread ends.
            serverSocket.close();
        } catch (IOException e) {
        }
    }

    protected boolean isLocal(String host, int port) {
        // Only this server's own port can be local: with this.port 9742, ("localhost", 9743) is
        // false without a lookup, while ("localhost", 9742) goes on to the address check.
        if (port != this.port) {
            return false;
        }
        try {
            InetAddress address = InetAddress.getByName(host);
            // Local means a loopback address or an address bound to an interface of this machine;
            // a host that cannot be resolved counts as remote.
            return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                // After doDestroy has closed the socket, accept throws and the loop ends here.
                return;
            }
            // One worker per connection, so a slow peer does not hold up the next accept.
            Thread worker = new Thread("SecurityServerWorker-" + port) {
                public void run() {
                    serve(socket);
                }
            };
            worker.setDaemon(true);
            worker.start();
        }
    }

    private void serve(Socket socket) {
        // The try-with-resources closes the connection after the single answer, whether serving
        // succeeds or fails.
        try (Socket s = socket) {
            ObjectInputStream in = new ObjectInputStream(s.getInputStream());
            // a message carries its sender's subject and arguments: subjects and names
            in.setObjectInputFilter(info -> info.serialClass() == Serializable[].class ? ObjectInputFilter.Status.ALLOWED
                    : Subject.FILTER.checkInput(info));
            NetworkMessage message = (NetworkMessage) in.readObject();
            Object answer;
            try {
                answer = handle(message);
            } catch (SecurityException e) {
                // Only the message goes back, as a new SecurityException; ClientLoginService
                // rethrows such an answer to its caller.
                answer = new SecurityException(e.getMessage());
            }
            ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
            out.writeObject(answer);
            out.flush();
        } catch (IOException | ClassNotFoundException e) {
            // the peer went away; nothing to answer
        }
    }

    /** what the message asks for, done on this node */
    private Object handle(NetworkMessage message) throws SecurityException {
        Object[] args = message.getArguments();
        switch (message.getType()) {
        case ClientLoginService.LOGIN_MESSAGE:
            Subject stored;
            for (Iterator it = ((Subject) args[0]).getCredentialFactories().iterator(); it.hasNext();) {
                // a digest login is verified here: the domain gets its digest verification on first use
                if (it.next() instanceof PasswordWithMD5Factory && !ServletSecurity.checkDigestService(domainOf((Subject) args[0]))) {
                    throw new ServiceException("Failed to create or check services associated with the digest");
                }
            }
            // A domain without a LoginModuleService authenticates the subject against its
            // repository, then has the domain's subject validation check the stored subject.
            if (Domain.getDomain(domainOf((Subject) args[0])).getServices(LoginModuleService.class).isEmpty()) {
                stored = AuthenticationService.authenticate((Subject) args[0], false);
                SubjectValidationService.checkValidity(stored);
            } else {
                // a JAAS domain: its login modules authenticate the subject and give its principals
                LoginService.login((Subject) args[0]);
                // The subject that logout returns is taken as the authenticated one.
                stored = LoginService.logout();
            }
            // the caller gets the principals, not the stored credentials
            Subject result = new Subject(stored.getDomainName(), stored.getPrincipal());
            // ClientLoginService adds the caller's own credentials back onto this subject.
            result.getPrincipals().addAll(stored.getPrincipals());
            return result;
        case ENVIRONMENT_MESSAGE:
            // Answered without logging anything in;
            // ClientSocketNetworkService.doGetRemoteEnvironments keeps only answers that are
            // Environment objects.
            return SecurityInstaller.getEnvironment();
        }
        // Every other type reaches the repository with the code subject logged in; the finally
        // logs it out whether the case returns or throws, including for an unknown type.
        LoginService.loginCodeSubject();
        try {
            switch (message.getType()) {
            case 2:
                // Types 2 and 3 use the domain of the message's sender: 2 returns the named
                // subject, 3 the names of all subjects.
                return AuthenticationRepositoryService.getSubject(domainOf(message.getSubject()), (String) args[0]);
            case 3:
                return names(domainOf(message.getSubject()));
            case 4:
                // Types 4 and 5 add or remove the carried subject in that subject's own domain,
                // not the sender's.
                AuthenticationRepositoryService.addSubjects(domainOf((Subject) args[0]),
                        new Subject[] {(Subject) args[0]}, true);
                return null;
            case 5:
                AuthenticationRepositoryService.removeSubjects(domainOf((Subject) args[0]),
                        new Subject[] {(Subject) args[0]}, true);
                return null;
            default:
                throw new ServiceException("security message of unknown type " + message.getType());
            }
        } finally {
            LoginService.logout();
        }
    }

    /** the subject's domain; a message of the server's code names the system domain */
    private static String domainOf(Subject subject) {
        return subject == null || subject.getDomainName() == null ? Domain.SYSTEM_DOMAIN_NAME : subject.getDomainName();
    }

    private static HashSet names(String domainName) throws SecurityException {
        // The names are copied into a new HashSet, and that copy is what the peer receives.
        return new HashSet(AuthenticationRepositoryService.getSubjectNames(domainName));
    }
}
