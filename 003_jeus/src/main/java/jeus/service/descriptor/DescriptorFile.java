package jeus.service.descriptor;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.validation.Schema;

import jeus.deploy.archivist.AbstractArchive;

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
}
