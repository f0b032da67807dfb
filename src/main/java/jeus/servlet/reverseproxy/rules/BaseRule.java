package jeus.servlet.reverseproxy.rules;

import javax.servlet.http.HttpServletRequest;

/**
 * A reverse-proxy rule: decides whether a request is to be proxied.
 */
public abstract class BaseRule {

    /**
     * @return true when the rule applies to the request
     */
    public abstract boolean matches(HttpServletRequest request);
}
