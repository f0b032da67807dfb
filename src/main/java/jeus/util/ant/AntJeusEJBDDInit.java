package jeus.util.ant;

/**
 * Ant task that writes an EJB module's descriptors (ejbddinit): runs jeus.tool.ddinit.EJBDDInit.
 */
public class AntJeusEJBDDInit extends AntJeusDDInit
{
    public AntJeusEJBDDInit()
    {
        taskClassName = "jeus.tool.ddinit.EJBDDInit";
    }
}
