package jeus.security.container.shared;

import jeus.security.base.Policy;

/**
 * Reads the security part of a deployment descriptor into a policy.
 */
public interface PolicyConverter {
    /** Adds to the policy what the descriptor (its binding tree) says for the context id. */
    void convert(Object descriptor, Policy policy, String contextId) throws Exception;
}
