package jeus.xml.binding;

import javax.xml.bind.Binder;

/**
 * A descriptor read through a JAXB Binder: the bound object, and the binder that keeps it
 * associated with the DOM it was read from.
 */
public class DescriptorBinder {

    private Object object;
    private Binder binder;

    public DescriptorBinder(Object object, Binder binder) {
        this.object = object;
        this.binder = binder;
    }

    public Object getObject() {
        return object;
    }

    public Binder getBinder() {
        return binder;
    }
}
