package jeus.xml.binding.ejbHelper;

import jeus.ejb.metadata.ModuleInfo;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.jeusDD.JeusBeanType;

/**
 * The pair of an entity bean with container-managed persistence (persistence-type Container):
 * its jeus-bean carries the schema-info that maps the bean to a table.
 */
public class CMEntityBeanPair extends EntityBeanPair {

    public CMEntityBeanPair(EntityBeanType entityBean, JeusBeanType jeusBean, ModuleInfo moduleInfo) {
        super(entityBean, jeusBean, moduleInfo);
    }
}
