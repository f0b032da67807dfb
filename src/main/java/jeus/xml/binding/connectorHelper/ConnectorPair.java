package jeus.xml.binding.connectorHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.io.ConnectorDeploymentDescriptorFile;
import jeus.xml.binding.j2ee.ConnectionDefinitionType;
import jeus.xml.binding.j2ee.ConnectorType;
import jeus.xml.binding.j2ee.InboundResourceadapterType;
import jeus.xml.binding.j2ee.MessagelistenerType;
import jeus.xml.binding.j2ee.OutboundResourceadapterType;
import jeus.xml.binding.j2ee.ResourceadapterType;
import jeus.xml.binding.j2ee.SecurityPermissionType;
import jeus.xml.binding.jeusDD.ConnectionPoolType;
import jeus.xml.binding.jeusDD.JeusConnectorDdType;
import jeus.xml.binding.util.JAXBContextFactory;

/**
 * A resource adapter's two descriptors taken together: the standard META-INF/ra.xml and the
 * server's META-INF/jeus-connector-dd.xml. Each connection-pool of the server descriptor is an
 * outbound connection definition: the n-th pool goes with the n-th connection-definition of the
 * ra.xml (pools past the last definition use the last one).
 */
public class ConnectorPair {
    public static final String RA_XML = "META-INF/ra.xml";
    public static final String JEUS_CONNECTOR_DD = "META-INF/jeus-connector-dd.xml";

    private final ConnectorType connector;
    private final JeusConnectorDdType jeusDD;
    private final String moduleName;
    private final List outbounds = new ArrayList();

    public ConnectorPair(ConnectorType connector, JeusConnectorDdType jeusDD, String defaultModuleName) {
        this.connector = connector;
        this.jeusDD = jeusDD;
        this.moduleName = jeusDD != null && jeusDD.getModuleName() != null ? jeusDD.getModuleName() : defaultModuleName;

        ResourceadapterType ra = connector.getResourceadapter();
        OutboundResourceadapterType out = ra == null ? null : ra.getOutboundResourceadapter();
        if (out != null && jeusDD != null && !out.getConnectionDefinition().isEmpty()) {
            List defs = out.getConnectionDefinition();
            String tx = out.getTransactionSupport() == null ? null : out.getTransactionSupport().value();
            boolean reauth = out.getReauthenticationSupport() != null && out.getReauthenticationSupport().isValue();
            List pools = jeusDD.getConnectionPool();
            for (int i = 0; i < pools.size(); i++) {
                ConnectionDefinitionType def = (ConnectionDefinitionType) defs.get(Math.min(i, defs.size() - 1));
                outbounds.add(new ConnectionDefinitionsDescriptor(def, (ConnectionPoolType) pools.get(i), tx, reauth));
            }
        }
    }

    /**
     * Reads both descriptors of a resource adapter archive.
     *
     * @param moduleName the module's name when the server descriptor gives none
     */
    public static ConnectorPair getDescriptor(AbstractArchive archive, String moduleName) throws IOException, JAXBException {
        ConnectorType connector = (ConnectorType) new ConnectorDeploymentDescriptorFile().getDeploymentDescriptor(archive);
        JeusConnectorDdType jeusDD = (JeusConnectorDdType) read(archive, JEUS_CONNECTOR_DD, "jeus.xml.binding.jeusDD");
        return new ConnectorPair(connector, jeusDD, moduleName);
    }

    private static Object read(AbstractArchive archive, String entry, String contextPath) throws IOException, JAXBException {
        if (!archive.contains(entry))
            return null;
        Unmarshaller u = JAXBContextFactory.getContext(contextPath).createUnmarshaller();
        InputStream in = archive.getEntry(entry);
        try {
            Object o = u.unmarshal(in);
            return o instanceof JAXBElement ? ((JAXBElement) o).getValue() : o;
        } finally {
            in.close();
        }
    }

    public String getModuleName() {
        return moduleName;
    }

    /** the ResourceAdapter JavaBean class, or null for an adapter that is outbound only */
    public String getResourceAdapterClass() {
        ResourceadapterType ra = connector.getResourceadapter();
        if (ra == null || ra.getResourceadapterClass() == null)
            return null;
        return ra.getResourceadapterClass().getValue();
    }

    /** the config-property elements of the resource adapter */
    public List getResourceAdapterProperty() {
        ResourceadapterType ra = connector.getResourceadapter();
        return ra == null ? Collections.EMPTY_LIST : ra.getConfigProperty();
    }

    /** the activationspec-class of the inbound message listener of the type, or null */
    public String getActivationSpecClass(String listenerType) {
        ResourceadapterType ra = connector.getResourceadapter();
        InboundResourceadapterType in = ra == null ? null : ra.getInboundResourceadapter();
        if (in == null || in.getMessageadapter() == null)
            return null;
        for (Iterator it = in.getMessageadapter().getMessagelistener().iterator(); it.hasNext();) {
            MessagelistenerType listener = (MessagelistenerType) it.next();
            if (listenerType.equals(listener.getMessagelistenerType().getValue()) && listener.getActivationspec() != null)
                return listener.getActivationspec().getActivationspecClass().getValue();
        }
        return null;
    }

    /** the security-permission-spec strings of the ra.xml */
    public List getJavaSecurityPermission() {
        List specs = new ArrayList();
        ResourceadapterType ra = connector.getResourceadapter();
        if (ra != null) {
            for (Iterator it = ra.getSecurityPermission().iterator(); it.hasNext();) {
                SecurityPermissionType p = (SecurityPermissionType) it.next();
                if (p.getSecurityPermissionSpec() != null)
                    specs.add(p.getSecurityPermissionSpec().getValue());
            }
        }
        return specs;
    }

    /** the work manager's thread pool, or null when the adapter runs without a work manager */
    public WorkerPoolDescriptor getWorkManagerDesc() {
        if (jeusDD == null)
            return null;
        boolean use = jeusDD.isUseWorkmanager() == null ? jeusDD.getDefaultUseWorkmanager()
                : jeusDD.isUseWorkmanager().booleanValue();
        return use ? new WorkerPoolDescriptor(jeusDD.getWorkerPool()) : null;
    }

    /** the outbound connection definitions (ConnectionDefinitionsDescriptor) */
    public Iterator getAllOutbounds() {
        return outbounds.iterator();
    }
}
