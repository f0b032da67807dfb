package jeus.ejb.bean.rmi;

import jeus.ejb.BeanContainer;

/**
 * The server side of the RMI calls into one bean container: the RMI runtime hands each call
 * entering the container's remote objects to it. One per container, made on first use.
 */
public class EJBServerInterceptor {
	private final BeanContainer container;

	public EJBServerInterceptor(BeanContainer container) {
		this.container = container;
	}
}
