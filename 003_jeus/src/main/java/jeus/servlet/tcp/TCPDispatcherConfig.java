package jeus.servlet.tcp;

/**
 * The application's configuration of a TCP (or Tmax) listener: which servlet takes a message and
 * how its header is laid out. The listener loads the class the dispatcher-config-class setting
 * names through its public no-argument constructor and calls init once before any message.
 */
public abstract class TCPDispatcherConfig {

    /** Called once after the instance is made, before the listener takes messages. */
    public abstract void init();
}
