package jeus.container.namingenv;

/**
 * An entry of a component's naming environment (java:comp/env), built from the standard
 * descriptor or from annotations. The server-specific descriptor supplies what the standard one
 * leaves open (through {@link EnvironmentContext}); {@link NamingEnvManager} then binds the
 * object the entry stands for.
 */
public abstract class EnvRef {
    private final String name;
    private Class type;
    private String mappedName;
    private boolean globalScope;

    protected EnvRef(String name) {
        this.name = name;
    }

    protected EnvRef(String name, Class type) {
        this.name = name;
        this.type = type;
    }

    /** The name relative to java:comp/env. */
    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }

    public void setType(Class type) {
        this.type = type;
    }

    public String getMappedName() {
        return mappedName;
    }

    public void setMappedName(String mappedName) {
        this.mappedName = mappedName;
    }

    /** Global entries are seen by the whole component, others only by the class declaring them. */
    public boolean isGlobalScope() {
        return globalScope;
    }

    public void setGlobalScope(boolean globalScope) {
        this.globalScope = globalScope;
    }

    /**
     * The object to bind under the entry's name, or null when nothing is to be bound.
     */
    protected abstract Object getBindingObject(EnvironmentContext context) throws EnvironmentException;

    /**
     * The JNDI name a reference points to: the name mapped in the server-specific descriptor,
     * else the mapped-name of the standard one, else the reference's own name.
     */
    protected String getTargetName(String mapped) {
        if (mapped != null) {
            return mapped;
        }
        if (mappedName != null && mappedName.length() != 0) {
            return mappedName;
        }
        return name;
    }

    public String toString() {
        return getClass().getName() + "[" + name + "]";
    }
}
