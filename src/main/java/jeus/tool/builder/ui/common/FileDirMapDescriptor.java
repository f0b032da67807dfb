package jeus.tool.builder.ui.common;

/**
 * The files a file contents chooser placed, as its caller keeps them.
 */
public class FileDirMapDescriptor {
}
