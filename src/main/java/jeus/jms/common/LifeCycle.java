package jeus.jms.common;

/**
 * A part of the engine that is set up, started and shut down with it.
 */
public interface LifeCycle {
	void init() throws Exception;

	void start() throws Exception;

	void shutdown();
}
