package jeus.ejb;

/**
 * A deployed bean's container as the rest of the EJB server sees it. Every call that enters the
 * container is bracketed by startAccess and endAccess, so the container can count the threads
 * working in it.
 */
public interface BeanContainer {
	void startAccess();

	void endAccess();
}
