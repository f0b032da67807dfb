package jeus.management.j2ee;

import java.io.IOException;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.ObjectName;

import jeus.deploy.ModuleTypeSerializable;
import jeus.xml.binding.jeusDD.ApplicationType;

/**
 * An engine container of a node, as JSR-77 J2EEServer: the node manager starts and stops its
 * engines and brings it down through this interface.
 */
public interface J2EEServerMBean extends J2EEManagedObjectMBean, EventProvider, StateManageable, Targetable {
    String J2EE_TYPE = "J2EEServer";

    /**
     * Deploys the application on this container; the module it made.
     */
    TargetModuleID deploy(ApplicationType appType) throws Exception;

    /** the modules of the type on this container that are running */
    TargetModuleID[] getRunningModules(ModuleTypeSerializable type) throws Exception;

    /** the modules of the type on this container that are not running */
    TargetModuleID[] getNonRunningModules(ModuleTypeSerializable type) throws Exception;

    /** the modules of the type deployed on this container */
    TargetModuleID[] getAvailableModules(ModuleTypeSerializable type) throws Exception;

    void startEngine(String engineName) throws Exception;

    void downEngine(String engineName) throws Exception;

    /** Stops the container and its process. */
    void down();

    ObjectName getObjectName();

    /**
     * The name under which the module lies in JEUS_APP_HOME (the name itself, or with the
     * extension of its archive), or null when there is none.
     */
    String getRealModuleName(String name);

    /** the type of the module at the absolute path, or else of the one of the name in the deployment home */
    ModuleTypeSerializable getModuleType(String absolutePath, String moduleName) throws IOException;

    /**
     * The descriptor entry of the module (absolute path, or path in the deployment home) as
     * text, or null when it has none.
     */
    String getModuleDescriptor(String path, String descriptorName) throws IOException;

    /** Writes the descriptor entry into the module, which must be a directory. */
    void setModuleDescriptor(String path, String descriptorName, String descriptor) throws IOException;
}
