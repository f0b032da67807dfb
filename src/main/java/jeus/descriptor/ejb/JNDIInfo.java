package jeus.descriptor.ejb;

import java.io.Serializable;

/**
 * A name a bean looks up and what it is bound to: an env entry's value, or the export name of
 * the bean or resource an ejb-ref, res-ref or res-env-ref points to.
 */
public class JNDIInfo implements Serializable {
    private String refName;
    private Object target;

    public JNDIInfo(String refName, Object target) {
        this.refName = refName;
        this.target = target;
    }

    public String getRefName() {
        return refName;
    }

    public Object getTarget() {
        return target;
    }
}
