package jeus.deploy.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.jar.JarOutputStream;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.ArchiveHelper;
import jeus.service.descriptor.DescriptorFile;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.util.JAXBContextFactory;
import jeus.xml.util.XMLSurgeon;

import org.xml.sax.SAXException;

/**
 * A module descriptor (standard or server-specific) read from and written to module archives
 * through its binding package.
 */
public abstract class DeploymentDescriptorFile extends DescriptorFile {

    public boolean existsDescriptorFile(AbstractArchive archive) throws IOException {
        return archive.contains(getDeploymentDescriptorPath());
    }

    /**
     * The bound descriptor of the archive.
     *
     * @throws java.io.FileNotFoundException when the archive has none
     */
    public Object getDeploymentDescriptor(AbstractArchive archive) throws IOException, JAXBException {
        return postUnmarshal(BindingHelper.getDescriptor(archive, this, null));
    }

    /**
     * The bound descriptor read from the stream; the stream is not closed.
     */
    public Object getDeploymentDescriptor(InputStream in) throws IOException, JAXBException {
        return postUnmarshal(BindingHelper.getDescriptor(in, this, null));
    }

    /**
     * What a kind of descriptor does to a descriptor just read; the descriptor as it is by default.
     */
    protected Object postUnmarshal(Object descriptor) throws JAXBException {
        return descriptor;
    }

    /**
     * Writes the descriptor element as the archive's descriptor.
     */
    public void marshalDescriptor(Object element, AbstractArchive archive) throws IOException, JAXBException, SAXException {
        Marshaller m = JAXBContextFactory.getContext(getContextPackageName()).createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        OutputStream os = archive.addEntry(getDeploymentDescriptorPath());
        try {
            XMLSurgeon.leave(element, m, os);
        } finally {
            os.close();
        }
    }

    /**
     * Writes an alternate descriptor (the alt-dd of an ear's module) into the module as its
     * descriptor, and gives the entry's name. The stream is not closed.
     */
    public String setAltDD(InputStream altDD, JarOutputStream moduleOut) throws IOException {
        String entryName = getDeploymentDescriptorPath();
        moduleOut.putNextEntry(new java.util.zip.ZipEntry(entryName));
        ArchiveHelper.copy(altDD, moduleOut);
        moduleOut.closeEntry();
        return entryName;
    }
}
