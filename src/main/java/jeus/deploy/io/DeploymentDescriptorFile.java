package jeus.deploy.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.jar.JarOutputStream;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.ArchiveHelper;
import jeus.service.descriptor.DescriptorFile;
import jeus.xml.binding.util.JAXBContextFactory;
import jeus.xml.util.XMLSurgeon;

import org.xml.sax.SAXException;

/**
 * A module descriptor (standard or server-specific) read from and written to module archives
 * through its binding package.
 */
public abstract class DeploymentDescriptorFile extends DescriptorFile {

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
     * The descriptor as XML text. An element the caller made with its binding's ObjectFactory is
     * marshalled as it is; a bare bound object is written as marshalDescriptor writes it into an
     * archive.
     */
    public String marshalDescriptor(Object element) throws IOException, JAXBException {
        Marshaller m = JAXBContextFactory.getContext(getContextPackageName()).createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        if (element instanceof JAXBElement) {
            m.marshal(element, os);
            return os.toString("UTF-8");
        }
        try {
            XMLSurgeon.leave(element, m, os);
        } catch (SAXException e) {
            throw new JAXBException(e);
        }
        // the encoding leave wrote with
        return os.toString(XMLSurgeon.getEncoding(element));
    }

    /**
     * The bound root element of a descriptor given as XML text.
     */
    public Object getDeploymentDescriptor(String descriptor) throws IOException, JAXBException {
        return getDeploymentDescriptor(new ByteArrayInputStream(descriptor.getBytes("UTF-8")));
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
