/*
 * Exposes a stateless session bean as a management bean. createMBean registers it under the
 * StatelessSessionBean type, and the constructor installs stateless statistics.
 * isWebserviceProvider casts the inherited container to StatelessSessionContainer, so it needs a
 * container of that type.
 */
package jeus.management.j2ee;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.ejb.container3.StatelessSessionContainer;
import jeus.management.j2ee.statistics.StatelessSessionBeanStatsImpl;

public class StatelessSessionBean extends SessionBean implements StatelessSessionBeanMBean {
	public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, Object target)
			throws InstanceAlreadyExistsException {
		StatelessSessionBean object = new StatelessSessionBean(parent, target);
		return object.createMBean(mBeanName, "StatelessSessionBean", parent, parentKeyMap, null);
	}

	String ejbType = null;

	public StatelessSessionBean(ObjectName parent, Object _target) {
		super(parent, _target);
		stat = new StatelessSessionBeanStatsImpl();
	}

	public boolean isWebserviceProvider() {
		return ((StatelessSessionContainer) container).isWebserviceProvider();
	}
}
