package jeus.service.descriptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.validation.Schema;

import jeus.deploy.archivist.AbstractArchive;
import jeus.xml.binding.BindingHelper;

/**
 * A kind of descriptor file: where it lies in an archive and which binding package reads it.
 */
public abstract class DescriptorFile {
    /** the path of the descriptor in its archive or directory, e.g. "META-INF/ejb-jar.xml" */
    public abstract String getDeploymentDescriptorPath();

    /** the JAXB binding package(s) of the descriptor */
    public abstract String getContextPackageName();

    /** the descriptor's stream in the archive, or null when the archive has none */
    public InputStream getDescriptorStream(AbstractArchive archive) throws IOException {
        if (!archive.contains(getDeploymentDescriptorPath())) {
            return null;
        }
        return archive.getEntry(getDeploymentDescriptorPath());
    }

    /** The stream as the binding reads it; the descriptor as it is unless a kind must adapt it. */
    public InputStream getSchemaBasedStream(InputStream in) throws IOException {
        return in;
    }

    public boolean shouldValidateWithSchema() {
        return false;
    }

    /** the schema to validate against, or null */
    public Schema getSchema() {
        return null;
    }

    public boolean existsDescriptorFile(AbstractArchive archive) throws IOException {
        return archive.contains(getDeploymentDescriptorPath());
    }

    /** The bound root element read from the stream (which is left open). */
    public Object getDeploymentDescriptor(InputStream in) throws IOException, JAXBException {
        Object read = BindingHelper.getDescriptor(in, this, getClass().getClassLoader());
        return read instanceof JAXBElement ? ((JAXBElement) read).getValue() : read;
    }

    /**
     * The bound root element of the archive's descriptor.
     *
     * @throws FileNotFoundException when the archive has no such descriptor
     */
    public Object getDeploymentDescriptor(AbstractArchive archive) throws IOException, JAXBException {
        InputStream in = getDescriptorStream(archive);
        if (in == null) {
            throw new FileNotFoundException(getDeploymentDescriptorPath() + " is not in " + archive.getArchiveUri());
        }
        try {
            return getDeploymentDescriptor(in);
        } finally {
            in.close();
        }
    }
}
