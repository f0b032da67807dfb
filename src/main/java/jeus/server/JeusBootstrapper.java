package jeus.server;

/**
 * Launcher of the node manager: builds the server class path and starts JeusServer under the
 * server category. All arguments are passed on.
 */
public class JeusBootstrapper extends Bootstrapper {
    public static void main(String[] args) {
        main("jeus.server.JeusServer", "JEUS_SERVER", args, 0);
    }
}
