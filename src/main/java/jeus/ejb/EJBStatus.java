package jeus.ejb;

/**
 * The life cycle of a bean container: made (PREDEPLOYMENT), deployed, started, and running,
 * possibly suspended and resumed, until it is undeployed.
 */
public enum EJBStatus {
	PREDEPLOYMENT, DEPLOYING, DEPLOYED, STARTING, START_FAILED, RUNNING, SUSPENDING, SUSPENDED, RESUMING,
	UNDEPLOYING, UNDEPLOYED
}
