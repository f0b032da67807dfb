package jeus.servlet.engine;

import jeus.servlet.deployment.descriptor.SessionCookieDescriptor;

/**
 * A request that knows how the session cookie of its context is configured.
 */
public interface SessionCookieSource {

    /** the session cookie settings of the request's context, or null for the defaults */
    SessionCookieDescriptor getSessionCookieDescriptor();
}
