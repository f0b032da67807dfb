package jeus.container.namingenv;

import javax.naming.LinkRef;

/**
 * A persistence-unit-ref: the entity manager factory of a persistence unit. It is bound as a
 * link to its mapped-name when one is given; otherwise the container supplies it.
 */
public class PersistenceUnitRef extends EnvRef {
    private String unitName;

    public PersistenceUnitRef(String name) {
        super(name);
    }

    /** A value given by a descriptor wins over one from an annotation. */
    public void overrideUnitName(String unitName) {
        this.unitName = unitName;
    }

    protected Object getBindingObject(EnvironmentContext context) {
        if (getMappedName() == null || getMappedName().length() == 0) {
            return null;
        }
        return new LinkRef(getMappedName());
    }
}
