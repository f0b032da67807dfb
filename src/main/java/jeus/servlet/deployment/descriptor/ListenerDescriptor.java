package jeus.servlet.deployment.descriptor;

import java.io.Serializable;

/**
 * A listener of web.xml: the class the context instantiates and registers by the listener
 * interfaces it implements.
 */
public class ListenerDescriptor implements Serializable {
    private String listenerClass;

    public ListenerDescriptor(String listenerClass) {
        this.listenerClass = listenerClass;
    }

    public String getListenerClass() {
        return listenerClass;
    }
}
