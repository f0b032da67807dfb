/*
 * Filters a file chooser's list by lower-cased extension and builds the label the chooser shows
 * for it; extensions are added first, and getDescription and accept then read the same list.
 */
package jeus.tool.builder.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter by extension ("war", "jar", ...); "*.*" takes every file. Directories are
 * always shown.
 */
public class DefaultFileFilter extends FileFilter {
    private final List<String> extensions = new ArrayList<String>();
    private String description = "";

    public void addExtension(String extension) {
        extensions.add(extension.toLowerCase());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        StringBuilder b = new StringBuilder(description);
        for (int i = 0; i < extensions.size(); i++) {
            String e = extensions.get(i);
            // With description "Archives" and extensions war and jar this gives "Archives (*.war,
            // *.jar)"; "*.*" is shown as it stands.
            b.append(i == 0 ? " (" : ", ").append(e.equals("*.*") ? e : "*." + e);
        }
        return extensions.isEmpty() ? description : b.append(')').toString();
    }

    public boolean accept(File f) {
        if (f.isDirectory() || extensions.contains("*.*")) {
            return true;
        }
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        // Everything after the last dot is compared in lower case, so "Shop.WAR" matches war; a
        // name with no dot is rejected.
        return dot >= 0 && extensions.contains(name.substring(dot + 1).toLowerCase());
    }
}
