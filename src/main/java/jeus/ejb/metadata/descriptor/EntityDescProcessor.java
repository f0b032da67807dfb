package jeus.ejb.metadata.descriptor;

import jeus.deploy.JeusDeploymentException;
import jeus.ejb.metadata.EntityBeanInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.xml.binding.ejbHelper.CMEntityBeanPair;
import jeus.xml.binding.ejbHelper.EntityBeanPair;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.jeusDD.JeusBeanType;

/**
 * Pairs an entity element of ejb-jar.xml with its jeus-bean and hands the pair to the bean's
 * EntityBeanInfo, which answers from it. A bean with persistence-type Container gets a CMP pair.
 */
public class EntityDescProcessor extends EJBDescProcessor {

    public EntityDescProcessor(ModuleInfo moduleInfo) {
        super(moduleInfo);
    }

    public void process(EntityBeanType bean, EntityBeanInfo beanInfo, JeusBeanType jeusBean) throws JeusDeploymentException {
        EntityBeanPair pair;
        if (bean.getPersistenceType() != null && bean.getPersistenceType().getValue().trim().equals("Container")) {
            pair = new CMEntityBeanPair(bean, jeusBean, moduleInfo);
        } else {
            pair = new EntityBeanPair(bean, jeusBean, moduleInfo);
        }
        beanInfo.setBeanPair(pair);
    }
}
