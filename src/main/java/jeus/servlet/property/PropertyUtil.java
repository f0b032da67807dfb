package jeus.servlet.property;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import jeus.servlet.engine.RequestProcessor;

/**
 * Finds the web container options that apply where the caller runs: in a worker thread of a
 * listener, those of its context group and container; elsewhere the container-wide defaults
 * (with no user settings).
 */
public class PropertyUtil {
    private static ContainerProperties defaultContainerProperties;

    static {
        initNameKeyMap();
    }

    /**
     * Fills WebProperties.nameKeyMap: each entry field's name (e.g. "MAX_JSPCOUNT") to its key, the
     * value of the matching *_NAME constant.
     */
    static synchronized void initNameKeyMap() {
        if (!WebProperties.nameKeyMap.isEmpty())
            return;
        Field[] fields = WebProperties.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            int mod = f.getModifiers();
            if (f.getType() == String.class && Modifier.isStatic(mod) && Modifier.isFinal(mod)
                    && f.getName().endsWith("_NAME")) {
                try {
                    String stem = f.getName().substring(0, f.getName().length() - "_NAME".length());
                    WebProperties.nameKeyMap.put(stem, f.get(null));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** the options of the container the current worker serves, else the defaults */
    public static WebProperties getContainerProperties() {
        Thread t = Thread.currentThread();
        if (t instanceof RequestProcessor) {
            WebProperties props = ((RequestProcessor) t).getContainerProperties();
            if (props != null)
                return props;
        }
        return getDefaultContainerProperties();
    }

    /**
     * The options a context reads: those of the context group the current worker serves (with the
     * container's under them), else the defaults.
     */
    public static WebProperties getContextProperties() {
        Thread t = Thread.currentThread();
        if (t instanceof RequestProcessor) {
            WebProperties props = ((RequestProcessor) t).getContextGroupProperties();
            if (props != null)
                return props;
        }
        return getContainerProperties();
    }

    static synchronized ContainerProperties getDefaultContainerProperties() {
        if (defaultContainerProperties == null) {
            ContainerProperties props = new ContainerProperties();
            props.init(null);
            defaultContainerProperties = props;
        }
        return defaultContainerProperties;
    }
}
