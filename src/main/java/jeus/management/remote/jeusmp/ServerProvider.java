package jeus.management.remote.jeusmp;

import java.io.IOException;
import java.util.Map;

import javax.management.remote.generic.MessageConnection;
import javax.management.remote.message.ProfileMessage;

import com.sun.jmx.remote.generic.ProfileServer;
import com.sun.jmx.remote.generic.ProfileServerProvider;

import jeus.security.base.AnonymousSubject;
import jeus.security.base.CodeSubject;
import jeus.security.base.Subject;
import jeus.security.spi.AuthenticationService;
import jeus.security.util.LoginUtil;

/**
 * The server side of the JMXMP profile "JEUSMP/SUBJECT": the subject the client sent is taken
 * (anonymous and code subjects as they are, any other authenticated by the credentials it carries), and the
 * connection's requests run for it (JeusmpSubjectForwarder logs it in around each).
 */
public class ServerProvider implements ProfileServerProvider {
    public ProfileServer createProfile(String profile, Map environment) {
        return new ProfileServer() {
            private Subject subject;

            public void initialize(MessageConnection connection, javax.security.auth.Subject authenticated) {
            }

            public void consumeMessage(ProfileMessage message) throws IOException {
                try {
                    Subject propagated = Subject.deserialize(((ClientProvider.SubjectMessage) message).subject);
                    if (AnonymousSubject.isAnonymous(propagated) || CodeSubject.isCode(propagated)) {
                        subject = propagated;
                        return;
                    }
                    LoginUtil.loginCodeSubjectWithRuntimeException();
                    try {
                        // in a container, which keeps no repository, its node's security server checks them
                        subject = AuthenticationService.authenticate(propagated, false);
                    } finally {
                        LoginUtil.logoutWithRuntimeException();
                    }
                } catch (Exception e) {
                    throw new IOException("the subject of the client is refused", e);
                }
            }

            public ProfileMessage produceMessage() {
                return new ClientProvider.SubjectMessage(new byte[0]);
            }

            public boolean isComplete() {
                return subject != null;
            }

            public javax.security.auth.Subject activate() {
                javax.security.auth.Subject authenticated = new javax.security.auth.Subject();
                if (subject.getPrincipal() != null) {
                    authenticated.getPrincipals().add(subject.getPrincipal());
                }
                authenticated.getPublicCredentials().add(subject);
                return authenticated;
            }

            public void terminate() {
            }

            public String getName() {
                return ClientProvider.PROFILE;
            }
        };
    }
}
