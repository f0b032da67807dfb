package jeus.connector;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

import jeus.management.j2ee.JCAConnectionFactory;
import jeus.management.j2ee.JCAResource;
import jeus.management.j2ee.ResourceAdapterModule;
import jeus.xml.binding.jeusDD.ConnectorPropertyType;

/**
 * Resolves the references a resource adapter's outbound connection definitions are bound with
 * (address 0 the module name, 1 the export name): a connection factory reference gives the
 * adapter's connection factory working through the definition's connection pool; a recovery
 * reference (class ManagedConnection) gives the pool's ManagedConnectionFactory, from which the
 * transaction manager opens XAResources.
 */
public class ConnectorFactory implements ObjectFactory {
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment) throws Exception {
        if (!(obj instanceof Reference))
            return null;
        Reference ref = (Reference) obj;
        String moduleName = (String) ref.get(0).getContent();
        String exportName = (String) ref.get(1).getContent();

        JCAResource resource = ResourceAdapterModule.getJCAResource(moduleName);
        JCAConnectionFactory factory = resource == null ? null : resource.getJCAConnectionFactory(exportName);
        if (factory == null || factory.getConnectionPool() == null)
            throw new NamingException("connection factory " + exportName + " of module " + moduleName + " is not deployed");
        ManagedConnectionPool pool = factory.getConnectionPool();

        if (ManagedConnection.class.getName().equals(ref.getClassName()))
            return pool.getManagedConnectionFactory();
        return pool.getManagedConnectionFactory().createConnectionFactory(new ConnectionManagerImpl(pool));
    }

    /**
     * Makes a ManagedConnectionFactory JavaBean and sets its config-properties
     * (ConnectorPropertyType) through its setters, in list order.
     */
    public static ManagedConnectionFactory createManagedConnectionFactory(String className, ClassLoader loader,
                                                                          List properties) throws Exception {
        Class cl = loader.loadClass(className);
        ManagedConnectionFactory mcf = (ManagedConnectionFactory) cl.newInstance();
        for (Iterator it = properties.iterator(); it.hasNext();) {
            ConnectorPropertyType p = (ConnectorPropertyType) it.next();
            if (p.getName() == null || p.getType() == null || p.getValue() == null)
                continue;
            Class[] argTypes = { ConnectorUtility.getPropertyType(p.getType()) };
            Object[] args = { ConnectorUtility.getPropertyValue(argTypes[0], p.getValue()) };
            String setter = "set" + p.getName().substring(0, 1).toUpperCase() + p.getName().substring(1);
            try {
                ConnectorUtility.invokeMethod(cl, setter, argTypes, mcf, args);
            } catch (NoSuchMethodException e) {
                argTypes[0] = ConnectorUtility.getWrapperClass(argTypes[0]);
                ConnectorUtility.invokeMethod(cl, setter, argTypes, mcf, args);
            }
        }
        return mcf;
    }
}
