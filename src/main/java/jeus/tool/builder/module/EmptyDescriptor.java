package jeus.tool.builder.module;

import java.io.IOException;
import java.io.OutputStream;

import javax.enterprise.deploy.shared.ModuleType;

import jeus.deploy.archivist.AbstractArchive;
import jeus.tool.builder.util.ModuleUtil;

/**
 * Writes the empty descriptors of a module the builder assembles when the module has none: the
 * standard descriptor's root element of the module type (application, ejb-jar, web-app, connector,
 * application-client) and the server descriptor's root element.
 */
public class EmptyDescriptor {
    private static final String J2EE_NS = "http://java.sun.com/xml/ns/javaee";

    private static final String J2EE_NS_14 = "http://java.sun.com/xml/ns/j2ee";

    private static final String JEUS_NS = "http://www.tmaxsoft.com/xml/ns/jeus";

    /** Writes the module type's empty standard descriptor into the archive. */
    public static void makeJ2eeDescriptor(AbstractArchive archive, ModuleType moduleType) throws IOException {
        String root;
        if (moduleType.equals(ModuleType.EAR)) {
            root = "<application xmlns=\"" + J2EE_NS + "\" version=\"5\"/>";
        } else if (moduleType.equals(ModuleType.EJB)) {
            root = "<ejb-jar xmlns=\"" + J2EE_NS + "\" version=\"3.0\"/>";
        } else if (moduleType.equals(ModuleType.WAR)) {
            root = "<web-app xmlns=\"" + J2EE_NS + "\" version=\"2.5\"/>";
        } else if (moduleType.equals(ModuleType.RAR)) {
            root = "<connector xmlns=\"" + J2EE_NS_14 + "\" version=\"1.5\"/>";
        } else {
            root = "<application-client xmlns=\"" + J2EE_NS + "\" version=\"5\"/>";
        }
        write(archive, ModuleUtil.getJ2eeDescriptorFileName(moduleType), root);
    }

    /** Writes the module type's empty server descriptor into the archive. */
    public static void makeJeusDescriptor(AbstractArchive archive, ModuleType moduleType) throws IOException {
        String path = ModuleUtil.getJeusDescriptorFileName(moduleType);
        String element = path.substring(path.lastIndexOf('/') + 1, path.length() - ".xml".length());
        write(archive, path, "<" + element + " xmlns=\"" + JEUS_NS + "\"/>");
    }

    private static void write(AbstractArchive archive, String path, String root) throws IOException {
        OutputStream out = archive.addEntry(path);
        try {
            out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + root + "\n").getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /** Writes an empty web services descriptor into the EJB (META-INF) or web (WEB-INF) module. */
    public static void makeJ2eeWebserviceDescriptor(AbstractArchive archive, ModuleType moduleType) throws IOException {
        write(archive, infDir(moduleType) + "/webservices.xml", "<webservices xmlns=\"" + J2EE_NS_14 + "\" version=\"1.1\"/>");
    }

    /** Writes an empty server web services descriptor into the EJB or web module. */
    public static void makeJeusWebserviceDescriptor(AbstractArchive archive, ModuleType moduleType) throws IOException {
        write(archive, infDir(moduleType) + "/jeus-webservices-dd.xml", "<jeus-webservices-dd xmlns=\"" + JEUS_NS + "\"/>");
    }

    private static String infDir(ModuleType moduleType) {
        return moduleType.equals(ModuleType.WAR) ? "WEB-INF" : "META-INF";
    }
}
