package jeus.ejb.baseimpl;

import javax.ejb.EJBLocalHome;

import jeus.ejb.container3.SessionEntityContainer;

/**
 * The base of the EJB 2.x local homes: the class generated for a bean's local home interface
 * extends it. It is bound in this JVM only.
 */
public abstract class EJBLocalHomeBase implements EJBLocalHome {
	protected SessionEntityContainer container;

	public void _setContainer(SessionEntityContainer container) {
		this.container = container;
	}

	/** detaches the home from its undeployed container */
	public void _unexport() {
		container = null;
	}
}
