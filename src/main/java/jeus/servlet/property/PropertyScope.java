package jeus.servlet.property;

/**
 * The level a web container option belongs to: the whole container, a context group, or one
 * context. An option can be set at its own level or any level above it, never below.
 */
public class PropertyScope {

    public static final PropertyScope SCOPE_CONTAINER = new PropertyScope(0, "container");
    public static final PropertyScope SCOPE_CONTEXT_GROUP = new PropertyScope(1, "context-group");
    public static final PropertyScope SCOPE_CONTEXT = new PropertyScope(2, "context");

    private final int level;
    private final String name;

    private PropertyScope(int level, String name) {
        this.level = level;
        this.name = name;
    }

    /**
     * Whether properties given at the current scope may set an option of this scope: a context
     * option can be set anywhere, a container option only at the container.
     */
    public boolean canOverride(PropertyScope current) {
        return current != null && current.level <= level;
    }

    public String toString() {
        return name;
    }
}
