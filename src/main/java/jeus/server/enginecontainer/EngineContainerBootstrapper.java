package jeus.server.enginecontainer;

import jeus.server.Bootstrapper;

/**
 * Launcher of a forked engine container: starts EngineContainer under the container category.
 * The first argument is the container name ("node_container"), from which the JVM id is taken.
 */
public class EngineContainerBootstrapper extends Bootstrapper {
    public static void main(String[] args) {
        main("jeus.server.enginecontainer.EngineContainer", "JEUS_CONTAINER", args, 0);
    }
}
