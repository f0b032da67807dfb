/*
 * Registers a management bean for a JNDI resource that holds whatever target object it is given,
 * under the type JNDIResource with the interface's parent keys. Its permission name extends the
 * parent bean's.
 */
package jeus.management.j2ee;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.JMXManagerException;
import jeus.management.JMXUtility;

/**
 * JNDI resource를 나타내는 MBean.
 */
public class JNDIResource extends J2EEResource implements JNDIResourceMBean
{
	Object target = null;

	/**
	 * JNDIResourceMBean을 생성한다.
	 */
	public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, Object target) throws InstanceAlreadyExistsException
	{
		JNDIResource jndiRscMBean = new JNDIResource(parent, target);
		return jndiRscMBean.createMBean(mBeanName, "JNDIResource", parent, parentKeyMap, null);
	}

	public JNDIResource(ObjectName parent, Object _target)
	{
		super(parent);
		target = _target;
	}

	@Override
    protected String initPermissionName() throws JMXManagerException
	{
		J2EEManagedObjectMBean parent = JMXUtility.getProxy(mbs, parentObjectName, J2EEManagedObjectMBean.class, false);
		// A parent name P gives P.JNDIResource followed by myNameString, so rights here are scoped
		// under the parent's permission.
		return parent.getPermissionName() + "." + "JNDIResource" + myNameString;
	}
}
