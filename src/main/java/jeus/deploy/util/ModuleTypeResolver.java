package jeus.deploy.util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.enterprise.deploy.shared.ModuleType;

import jeus.deploy.archivist.AbstractArchive;

/**
 * Tells which kind of J2EE module an archive is. The standard descriptor decides first
 * (META-INF/application.xml: EAR, WEB-INF/web.xml: WAR, META-INF/ejb-jar.xml: EJB,
 * META-INF/ra.xml: RAR, META-INF/application-client.xml: CAR), then the server-specific one, then
 * what a descriptor-less Java EE 5 module shows: WEB-INF/ entries make a WAR, a Main-Class in the
 * manifest a CAR, an .ear/.war/.rar name its type.
 */
public class ModuleTypeResolver {
    private static final String[][] DESCRIPTORS = {
            {"META-INF/application.xml", "META-INF/jeus-application-dd.xml"},
            {"WEB-INF/web.xml", "WEB-INF/jeus-web-dd.xml"},
            {"META-INF/ejb-jar.xml", "META-INF/jeus-ejb-dd.xml"},
            {"META-INF/ra.xml", "META-INF/jeus-connector-dd.xml"},
            {"META-INF/application-client.xml", "META-INF/jeus-client-dd.xml"}};
    private static final ModuleType[] TYPES = {ModuleType.EAR, ModuleType.WAR, ModuleType.EJB,
            ModuleType.RAR, ModuleType.CAR};

    /**
     * The archive's module type, or null when it is no J2EE module.
     */
    public static ModuleType getModuleType(AbstractArchive archive) throws IOException {
        if (archive == null)
            return null;
        for (int d = 0; d < 2; d++) {
            for (int i = 0; i < TYPES.length; i++) {
                if (archive.contains(DESCRIPTORS[i][d]))
                    return TYPES[i];
            }
        }
        Enumeration entries = archive.entries();
        while (entries.hasMoreElements()) {
            if (((String) entries.nextElement()).replace('\\', '/').startsWith("WEB-INF/"))
                return ModuleType.WAR;
        }
        String uri = archive.getArchiveUri().toLowerCase();
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] != ModuleType.EJB && TYPES[i] != ModuleType.CAR && uri.endsWith(TYPES[i].getModuleExtension()))
                return TYPES[i];
        }
        Manifest manifest = archive.getManifest();
        if (manifest != null && manifest.getMainAttributes().getValue(Attributes.Name.MAIN_CLASS) != null)
            return ModuleType.CAR;
        return null;
    }
}
