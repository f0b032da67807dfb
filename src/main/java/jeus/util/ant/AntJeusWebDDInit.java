package jeus.util.ant;

/**
 * Ant task that writes a web module's descriptors (webddinit): runs jeus.tool.ddinit.WEBDDInit.
 */
public class AntJeusWebDDInit extends AntJeusDDInit
{
    public AntJeusWebDDInit()
    {
        taskClassName = "jeus.tool.ddinit.WEBDDInit";
    }
}
