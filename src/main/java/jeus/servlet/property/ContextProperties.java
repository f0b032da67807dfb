package jeus.servlet.property;

import java.util.HashMap;

/**
 * The web container options of a context: a copy of those of its virtual host (or group),
 * overridden by the context's own properties (only options of context scope).
 */
public class ContextProperties extends WebProperties {
    static {
        PropertyUtil.initNameKeyMap();
    }

    /** @param parentProperties the option entries of the level above by key; they are copied */
    public ContextProperties(HashMap parentProperties) {
        super(parentProperties);
        currentScope = PropertyScope.SCOPE_CONTEXT;
    }
}
