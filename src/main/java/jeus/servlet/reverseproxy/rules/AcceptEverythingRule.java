package jeus.servlet.reverseproxy.rules;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * This is a simplest implementation rule.
 * 
 */
public class AcceptEverythingRule extends BaseRule {
    /**
     * Matches every request unconditionally, so this rule never rejects one.
     */
    public boolean matches(HttpServletRequest request) {
        return true;
    }
}
