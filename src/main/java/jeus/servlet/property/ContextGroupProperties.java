package jeus.servlet.property;

import java.util.HashMap;

/**
 * The web container options of a context group: a copy of the container's, overridden by the
 * group's properties (only options of context-group scope or below).
 */
public class ContextGroupProperties extends WebProperties {
    static {
        PropertyUtil.initNameKeyMap();
    }

    /** @param containerProperties the container's option entries by key; they are copied */
    public ContextGroupProperties(HashMap containerProperties) {
        super(containerProperties);
        currentScope = PropertyScope.SCOPE_CONTEXT_GROUP;
    }
}
