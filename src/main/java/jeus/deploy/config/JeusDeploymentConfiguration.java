package jeus.deploy.config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.enterprise.deploy.model.DDBeanRoot;
import javax.enterprise.deploy.model.DeployableObject;
import javax.enterprise.deploy.spi.DConfigBeanRoot;
import javax.enterprise.deploy.spi.DeploymentConfiguration;
import javax.enterprise.deploy.spi.exceptions.BeanNotFoundException;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.archivist.ArchiveHelper;

/**
 * The server-specific configuration of a module, kept as its server-specific descriptors (e.g.
 * WEB-INF/jeus-web-dd.xml of a war). It starts with the descriptors the module has; restore
 * replaces them with those of a deployment plan, save writes them as a deployment plan (a jar
 * whose entries are the descriptors under their paths) that the deployment
 * manager merges into the module when it distributes it. The descriptors are edited as files,
 * not as DConfigBeans.
 */
public class JeusDeploymentConfiguration implements DeploymentConfiguration {
    private final DeployableObject deployableObject;

    /** descriptor path in the module -> content */
    private final Map descriptors = new LinkedHashMap();

    public JeusDeploymentConfiguration(DeployableObject deployableObject, JeusDeploymentManager manager)
            throws ConfigurationException {
        if (deployableObject == null || deployableObject.getType() == null)
            throw new ConfigurationException("The deployable object has no module type");
        this.deployableObject = deployableObject;
        String[] paths = manager.getDConfigBeanSpecificationSource().getRuntimeDescriptorPaths(deployableObject.getType());
        for (int i = 0; i < paths.length; i++) {
            InputStream in = deployableObject.getEntry(paths[i]);
            if (in != null) {
                try {
                    descriptors.put(paths[i], read(in));
                } finally {
                    ArchiveHelper.close(in);
                }
            }
        }
    }

    public DeployableObject getDeployableObject() {
        return deployableObject;
    }

    public DConfigBeanRoot getDConfigBeanRoot(DDBeanRoot bean) throws ConfigurationException {
        throw new ConfigurationException("DConfigBeans are not supported: edit " + descriptors.keySet()
                + " of the deployment plan");
    }

    public void removeDConfigBean(DConfigBeanRoot bean) throws BeanNotFoundException {
        throw new BeanNotFoundException("no DConfigBean is held");
    }

    public DConfigBeanRoot restoreDConfigBean(InputStream inputArchive, DDBeanRoot bean) throws ConfigurationException {
        return getDConfigBeanRoot(bean);
    }

    public void saveDConfigBean(OutputStream outputArchive, DConfigBeanRoot rootBean) throws ConfigurationException {
        throw new ConfigurationException("no DConfigBean is held");
    }

    /**
     * Writes the descriptors as a deployment plan; the stream is finished, not closed.
     */
    public void save(OutputStream outputArchive) throws ConfigurationException {
        try {
            JarOutputStream jos = new JarOutputStream(outputArchive);
            for (Iterator it = descriptors.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                jos.putNextEntry(new ZipEntry((String) e.getKey()));
                jos.write((byte[]) e.getValue());
                jos.closeEntry();
            }
            jos.finish();
        } catch (IOException e) {
            throw (ConfigurationException) new ConfigurationException("cannot write the plan").initCause(e);
        }
    }

    /**
     * Takes the descriptors of a deployment plan written by save.
     */
    public void restore(InputStream inputArchive) throws ConfigurationException {
        try {
            ZipInputStream zin = new ZipInputStream(inputArchive);
            Map read = new LinkedHashMap();
            for (ZipEntry entry; (entry = zin.getNextEntry()) != null;) {
                read.put(entry.getName(), read(zin));
            }
            descriptors.clear();
            descriptors.putAll(read);
        } catch (IOException e) {
            throw (ConfigurationException) new ConfigurationException("cannot read the plan").initCause(e);
        }
    }

    private static byte[] read(InputStream in) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ArchiveHelper.copy(in, buf);
            return buf.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
