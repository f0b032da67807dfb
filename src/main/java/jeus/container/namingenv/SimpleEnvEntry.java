package jeus.container.namingenv;

import jeus.deploy.InvalidDescriptorException;

/**
 * An env-entry: a value of a simple type (String, Character or a boxed number or Boolean).
 */
public class SimpleEnvEntry extends EnvRef {
    private Object value;

    public SimpleEnvEntry(String name) {
        super(name);
    }

    /**
     * Sets the type given by a descriptor, which wins over one found before (e.g. from the
     * injection target).
     *
     * @return the type now in force
     */
    public Class overrideType(Class type) {
        setType(type);
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * The value; one given in the server-specific descriptor wins and is converted to the entry's
     * type (or to its own type, when it gives one). An entry without a value is not bound.
     */
    protected Object getBindingObject(EnvironmentContext context) throws EnvironmentException {
        String[] mapped = (context == null) ? null : context.getSimpleEnv(getName());
        if (mapped == null || mapped[1] == null) {
            return value;
        }
        try {
            Class type = getType();
            if (mapped[0] != null) {
                type = EnvironmentDescriptorProcessor.getSimpleEnvType(mapped[0]);
            }
            return EnvironmentDescriptorProcessor.getSimpleEnvValue(type == null ? String.class : type, mapped[1]);
        } catch (InvalidDescriptorException e) {
            throw new EnvironmentException("env-entry " + getName() + ": " + e.getMessage(), e);
        }
    }
}
