package jeus.descriptor.bind;

import java.util.Iterator;

import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.xml.binding.jeusDD.EngineCommandType;
import jeus.xml.binding.jeusDD.EngineContainerType;

/**
 * Builds an engine container's descriptor from its engine-container element of JEUSMain.xml.
 */
public class EngineContainerDescriptorJB {

    /**
     * Each engine-command becomes an engine named "node_type_name" (e.g. "node1_servlet_engine1")
     * whose option is its type.
     */
    public static EngineContainerDescriptor getEngineContainerDescriptor(EngineContainerType type, String nodeName) {
        EngineContainerDescriptor desc = new EngineContainerDescriptor();
        desc.setName(type.getName());
        desc.setEngineContainerRoot(type);
        for (Iterator it = type.getEngineCommand().iterator(); it.hasNext();) {
            EngineCommandType engine = (EngineCommandType) it.next();
            String engineType = engine.getType().value();
            desc.engineNames.add(nodeName + "_" + engineType + "_" + engine.getName());
            desc.engineOptions.add(engineType);
        }
        desc.setJMXManagerDescriptor(JMXManagerDescriptorJB.getJMSManagerDescriptor(type.getJmxManager()));
        return desc;
    }
}
