package jeus.ejb.metadata.descriptor;

import java.util.List;

import jeus.container.namingenv.EnvironmentDescriptorProcessor;
import jeus.container.namingenv.JndiEnvironmentRefsGroup;
import jeus.deploy.InvalidDescriptorException;
import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.xml.binding.j2ee.FullyQualifiedClassType;
import jeus.xml.binding.j2ee.SecurityIdentityType;
import jeus.xml.binding.j2ee.SecurityRoleRefType;
import jeus.xml.binding.j2ee.XsdStringType;

/**
 * What the session and message-driven elements of ejb-jar.xml share: the bean class they apply
 * to, the mapped-name, the naming environment, security-role-refs and the run-as role.
 */
abstract class BeanDescProcessor extends EJBDescProcessor {

    BeanDescProcessor(ModuleInfo moduleInfo) {
        super(moduleInfo);
    }

    /** the bean class, which the descriptor or an annotation must have given by now */
    protected Class beanClassOf(BeanInfo beanInfo) throws InvalidDescriptorException {
        Class cls = beanInfo.getBeanClass();
        if (cls == null) {
            throw new InvalidDescriptorException("ejb-class is not defined", moduleInfo.getModuleName(),
                    beanInfo.getBeanName());
        }
        return cls;
    }

    protected static String trimmed(FullyQualifiedClassType type) {
        return type == null ? null : type.getValue().trim();
    }

    protected void processMappedName(XsdStringType mappedName, BeanInfo beanInfo) {
        if (mappedName != null && mappedName.getValue().trim().length() > 0) {
            beanInfo.setMappedJndiName(mappedName.getValue().trim());
        }
    }

    /**
     * Adds the descriptor's references to the bean's naming environment, which may already hold
     * those its annotations declare.
     */
    protected void processEnvironment(JndiEnvironmentRefsGroup envRefs, BeanInfo beanInfo)
            throws InvalidDescriptorException {
        envRefs.componentClassName = beanInfo.getBeanClass().getName();
        EnvironmentDescriptorProcessor envProcessor = new EnvironmentDescriptorProcessor(
                beanInfo.getBeanNamingEnvironment(), loader);
        envProcessor.process(envRefs);
        beanInfo.setBeanNamingEnvironment(envProcessor.getNamingEnvironment());
    }

    /**
     * Role references replace those set before; a run-as role of the descriptor overrides one
     * from @RunAs.
     */
    protected void processSecurity(List<SecurityRoleRefType> roleRefs, SecurityIdentityType identity, BeanInfo beanInfo) {
        if (roleRefs != null && !roleRefs.isEmpty()) {
            beanInfo.setRoleLinkList(roleRefs);
        }
        if (identity != null && identity.getRunAs() != null && identity.getRunAs().getRoleName() != null) {
            beanInfo.setRunAsRole(identity.getRunAs().getRoleName().getValue().trim());
        }
    }
}
