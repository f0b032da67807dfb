package jeus.descriptor.tool;

import java.io.Serializable;

/**
 * An environment entry (env-entry) of a module's standard descriptor.
 */
public class EnvironEntry implements Serializable {
}
