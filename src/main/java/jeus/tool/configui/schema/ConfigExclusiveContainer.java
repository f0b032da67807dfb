package jeus.tool.configui.schema;

/**
 * A container whose sub containers and items are alternatives: the configuration holds exactly one
 * of them.
 */
public class ConfigExclusiveContainer extends ConfigContainer {
}
