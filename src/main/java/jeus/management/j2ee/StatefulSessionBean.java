/*
 * Exposes a stateful session bean as a management bean. createMBean builds it and registers it
 * under the StatefulSessionBean type with the inherited parent keys, and the constructor installs
 * stateful statistics in the inherited stat field.
 */
package jeus.management.j2ee;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.statistics.StatefulSessionBeanStatsImpl;

public class StatefulSessionBean extends SessionBean implements StatefulSessionBeanMBean {
	public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, Object target)
			throws InstanceAlreadyExistsException {
		StatefulSessionBean object = new StatefulSessionBean(parent, target);
		return object.createMBean(mBeanName, "StatefulSessionBean", parent, parentKeyMap, null);
	}

	String ejbType = null;

	public StatefulSessionBean(ObjectName parent, Object _target) {
		super(parent, _target);
		stat = new StatefulSessionBeanStatsImpl();
	}
}
