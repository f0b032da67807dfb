/*
 * Answers JAAS callbacks only from state set earlier by setSecurityInfo, so that call must come
 * before each login that uses the handler. One instance holds one subject and domain at a time,
 * and a login answered by a shared instance sees whatever was set last.
 */
package jeus.security.impl.callback;

import java.util.Iterator;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import jeus.security.base.Subject;
import jeus.security.resource.Password;

/**
 * Answers a JAAS login module's name and password questions from the subject that logs in, and
 * a text question (the domain) with the domain it logs in to.
 */
public class JAASUsernamePasswordCallbackHandler implements CallbackHandler {
    private Subject subject;

    private String domainName;

    /** the subject the next login is for, and its domain */
    public void setSecurityInfo(String domainName, Subject subject, Boolean trusted) {
        this.domainName = domainName;
        this.subject = subject;
    }

    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            // Answers null rather than throwing when there is no subject or no principal.
            if (callbacks[i] instanceof NameCallback) {
                ((NameCallback) callbacks[i]).setName(subject == null || subject.getPrincipal() == null ? null
                        : subject.getPrincipal().getName());
            } else if (callbacks[i] instanceof PasswordCallback) {
                Password password = null;
                if (subject != null) {
                    // Stops at the first Password among the private credentials; with several, the
                    // set's iteration order decides which one is used.
                    for (Iterator it = subject.getPrivateCredentials().iterator(); it.hasNext() && password == null;) {
                        Object o = it.next();
                        if (o instanceof Password) {
                            password = (Password) o;
                        }
                    }
                }
                ((PasswordCallback) callbacks[i]).setPassword(password == null ? null
                        : password.getPlainPassword().toCharArray());
            } else if (callbacks[i] instanceof TextInputCallback) {
                ((TextInputCallback) callbacks[i]).setText(domainName);
            } else {
                // Any other callback type ends the whole call, even if earlier callbacks in the
                // array were already answered.
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }
    }
}
