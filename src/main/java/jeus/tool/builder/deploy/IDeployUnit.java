package jeus.tool.builder.deploy;

import java.io.IOException;

import javax.enterprise.deploy.shared.ModuleType;

import jeus.deploy.archivist.AbstractArchive;

/**
 * A module the builder assembles: its type, its name and the archive (the assembly directory)
 * that holds its files and descriptors.
 */
public interface IDeployUnit {
    ModuleType getModuleType();

    String getName();

    AbstractArchive getArchive() throws IOException;
}
