package jeus.ejb.container;

import java.util.List;

import jeus.ejb.container3.SessionEntityContainer;
import jeus.ejb.ejbserver.EJBORBManager;
import jeus.security.base.Subject;
import jeus.xml.binding.jeusDD.SecurityInteropType;

/**
 * Settings shared by the containers that serve beans over IIOP.
 */
public class InterfaceContainer {
	private InterfaceContainer() {
	}

	/**
	 * Applies a bean's CSIv2 settings to the POA of the name it is served on: the settings are
	 * kept for the requests the POA receives, and a POA whose settings require integrity or
	 * confidentiality gets no clear-text port.
	 */
	public static void setSecurityPolicy(SecurityInteropType securityInterop, String poaName, List policyList,
			Subject runAsSubject) {
		EJBORBManager.addEJBCSIDescriptor(poaName, securityInterop);
		SessionEntityContainer.checkZeroPortPolicy(securityInterop, policyList);
	}
}
