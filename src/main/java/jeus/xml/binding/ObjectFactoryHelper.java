package jeus.xml.binding;

/**
 * Shared instances of the object factories of the descriptor bindings. The factories hold no
 * state, so one instance each serves every caller.
 */
public class ObjectFactoryHelper {

    private static final jeus.xml.binding.j2ee.ObjectFactory j2eeObjectFactory = new jeus.xml.binding.j2ee.ObjectFactory();
    private static final jeus.xml.binding.jeusDD.ObjectFactory jeusDDObjectFactory = new jeus.xml.binding.jeusDD.ObjectFactory();

    public static jeus.xml.binding.j2ee.ObjectFactory getJ2EEObjectFactory() {
        return j2eeObjectFactory;
    }

    public static jeus.xml.binding.jeusDD.ObjectFactory getJeusDDObjectFactory() {
        return jeusDDObjectFactory;
    }
}
