package jeus.container.namingenv;

import java.util.List;

import jeus.xml.binding.jeusDD.EnvType;
import jeus.xml.binding.jeusDD.JndiInfoType;
import jeus.xml.binding.jeusDD.JndiRefType;

/**
 * Resolves a component's environment references against its server-specific descriptor.
 */
public class EnvironmentContext {
    private final JndiEnvironmentMappingGroup mapping;
    private final Object module;

    /**
     * @param module the module the component belongs to (an EJB module's ModuleInfo, whose beans
     *            its ejb-refs link to)
     * @param mapping what its server-specific descriptor maps; may be null
     */
    public EnvironmentContext(Object module, JndiEnvironmentMappingGroup mapping) {
        this.mapping = (mapping == null) ? new JndiEnvironmentMappingGroup() : mapping;
        this.module = module;
    }

    public Object getModule() {
        return module;
    }

    /**
     * The {type, value} the server-specific descriptor gives an env-entry (either may be null), or
     * null when it does not name it.
     */
    public String[] getSimpleEnv(String name) {
        List<EnvType> envs = mapping.getSimpleEnvMapping();
        if (envs != null) {
            for (EnvType env : envs) {
                if (name.equals(env.getName())) {
                    return new String[]{env.getType(), env.getValue()};
                }
            }
        }
        return null;
    }

    /** The export name mapped to an ejb-ref, or null. */
    public String getEjbRefExportName(String refName) {
        return getExportName(mapping.getEjbRefMapping(), refName);
    }

    /** The export name mapped to a resource-ref, resource-env-ref or message-destination-ref, or null. */
    public String getResourceExportName(String refName) {
        String name = getExportName(mapping.getResRefMapping(), refName);
        if (name == null) {
            name = getExportName(mapping.getResEnvMapping(), refName);
        }
        if (name == null) {
            name = getExportName(mapping.getMessageDistinationMapping(), refName);
        }
        return name;
    }

    private static String getExportName(JndiRefType refs, String refName) {
        if (refs != null && refs.isSetJndiInfo()) {
            for (JndiInfoType info : refs.getJndiInfo()) {
                if (refName.equals(info.getRefName())) {
                    return info.getExportName();
                }
            }
        }
        return null;
    }
}
