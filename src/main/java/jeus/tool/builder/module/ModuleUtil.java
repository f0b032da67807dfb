package jeus.tool.builder.module;

import java.io.File;

/**
 * Names of the modules the builder assembles.
 */
public class ModuleUtil {
    /**
     * The module name of an archive or directory path: its last name without the extension, e.g.
     * "shop" of "/apps/shop.war".
     */
    public static String getModuleName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
