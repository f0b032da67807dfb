package jeus.management.remote.jeusmp;

import java.io.IOException;
import java.util.Map;

import javax.management.remote.generic.MessageConnection;
import javax.management.remote.message.ProfileMessage;

import com.sun.jmx.remote.generic.ProfileClient;
import com.sun.jmx.remote.generic.ProfileClientProvider;

import jeus.security.base.AnonymousSubject;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;

/**
 * The client side of the JMXMP profile "JEUSMP/SUBJECT" (JeusmpConnectorFactory asks for it): when
 * the connector connects, it sends the subject logged in on the connecting thread (anonymous when
 * none), serialized as the node controller client sends it, and the server acts as that subject.
 */
public class ClientProvider implements ProfileClientProvider {
    public static final String PROFILE = "JEUSMP/SUBJECT";

    public ProfileClient createProfile(String profile, Map environment) {
        return new ProfileClient() {
            private boolean complete;

            public void initialize(MessageConnection connection) {
            }

            public ProfileMessage produceMessage() throws IOException {
                try {
                    Subject current = LoginService.getCurrentSubject();
                    return new SubjectMessage((current != null ? current : AnonymousSubject.singleton).serialize());
                } catch (jeus.security.base.SecurityException e) {
                    throw new IOException("cannot send the current subject", e);
                }
            }

            public void consumeMessage(ProfileMessage message) {
                complete = true;
            }

            public boolean isComplete() {
                return complete;
            }

            public void activate() {
            }

            public void terminate() {
            }

            public String getName() {
                return PROFILE;
            }
        };
    }

    /** a serialized subject (empty in the server's answer) */
    static class SubjectMessage implements ProfileMessage {
        private static final long serialVersionUID = 1L;

        final byte[] subject;

        SubjectMessage(byte[] subject) {
            this.subject = subject;
        }

        public String getProfileName() {
            return PROFILE;
        }
    }
}
