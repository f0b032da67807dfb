package jeus.container.namingenv;

import java.util.Map;

import javax.persistence.PersistenceContextType;

/**
 * A persistence-context-ref: an entity manager of a persistence unit, with its context type and
 * properties. Like {@link PersistenceUnitRef} it is bound only as a link to a mapped-name.
 */
public class PersistenceContextRef extends PersistenceUnitRef {
    private PersistenceContextType contextType = PersistenceContextType.TRANSACTION;
    private Map<String, String> properties;

    public PersistenceContextRef(String name) {
        super(name);
    }

    public void overrideType(PersistenceContextType contextType) {
        this.contextType = contextType;
    }

    public void overrideProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
