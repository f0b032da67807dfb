package jeus.security.container.shared;

import java.util.HashMap;

/**
 * What a container records about the call it runs: the policy id of the component, the caller's
 * subject and principal, the request.
 */
public class SecurityContext extends HashMap {
}
