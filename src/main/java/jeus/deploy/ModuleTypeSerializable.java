package jeus.deploy;

import java.io.ObjectStreamException;
import java.io.Serializable;

import javax.enterprise.deploy.shared.ModuleType;

/**
 * A module type that can be sent to a remote MBean: the deployment API's ModuleType is not
 * serializable, so its integer value travels instead. Reading one back gives the same constant.
 */
public final class ModuleTypeSerializable implements Serializable {
    public static final ModuleTypeSerializable EAR = new ModuleTypeSerializable(ModuleType.EAR.getValue());
    public static final ModuleTypeSerializable EJB = new ModuleTypeSerializable(ModuleType.EJB.getValue());
    public static final ModuleTypeSerializable CAR = new ModuleTypeSerializable(ModuleType.CAR.getValue());
    public static final ModuleTypeSerializable RAR = new ModuleTypeSerializable(ModuleType.RAR.getValue());
    public static final ModuleTypeSerializable WAR = new ModuleTypeSerializable(ModuleType.WAR.getValue());

    private static final ModuleTypeSerializable[] TYPES = {EAR, EJB, CAR, RAR, WAR};

    private final int value;

    private ModuleTypeSerializable(int value) {
        this.value = value;
    }

    /**
     * The constant for the module type, or null for null.
     */
    public static ModuleTypeSerializable getModuleTypeSerializable(ModuleType type) {
        if (type == null)
            return null;
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].value == type.getValue())
                return TYPES[i];
        }
        throw new IllegalArgumentException("unknown module type " + type);
    }

    public ModuleType getModuleType() {
        return ModuleType.getModuleType(value);
    }

    private Object readResolve() throws ObjectStreamException {
        return getModuleTypeSerializable(getModuleType());
    }

    public String toString() {
        return getModuleType().toString();
    }
}
