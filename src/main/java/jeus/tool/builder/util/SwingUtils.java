package jeus.tool.builder.util;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Swing helpers of the builder.
 */
public class SwingUtils {
    /** the icon of the image resource at the class path location, or null when there is none */
    public static ImageIcon createIcon(String resource) {
        URL url = SwingUtils.class.getResource(resource);
        return url == null ? null : new ImageIcon(url);
    }
}
