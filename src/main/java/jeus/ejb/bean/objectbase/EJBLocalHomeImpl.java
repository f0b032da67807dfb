package jeus.ejb.bean.objectbase;

import javax.ejb.EJBLocalHome;

import jeus.ejb.container.Container;

/**
 * The base of the EJB 2.x local homes of the EJB 2.x containers: the class generated for a
 * bean's local home interface extends it. It is bound in this JVM only.
 */
public abstract class EJBLocalHomeImpl implements EJBLocalHome {
	protected Container container;

	public void setContainer(Container container) {
		this.container = container;
	}
}
