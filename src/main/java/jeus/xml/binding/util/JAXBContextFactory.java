package jeus.xml.binding.util;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Keeps one JAXBContext per binding package (a context path, packages joined by ':') and class
 * loader, since building a context is costly and a context is safe to share between threads.
 */
public class JAXBContextFactory {

    private static final Map contexts = new HashMap();
    private static final Map loaderContexts = new WeakHashMap();

    /**
     * The context of the packages, loaded through the class loader of this class.
     */
    public static synchronized JAXBContext getContext(String contextPath) throws JAXBException {
        JAXBContext context = (JAXBContext) contexts.get(contextPath);
        if (context == null) {
            context = JAXBContext.newInstance(contextPath, JAXBContextFactory.class.getClassLoader());
            contexts.put(contextPath, context);
        }
        return context;
    }

    /**
     * The context of the packages, loaded through the given class loader. Contexts made for a
     * loader go away with it.
     */
    public static synchronized JAXBContext getContext(String contextPath, ClassLoader loader) throws JAXBException {
        Map byPath = (Map) loaderContexts.get(loader);
        if (byPath == null) {
            byPath = new HashMap();
            loaderContexts.put(loader, byPath);
        }
        SoftReference ref = (SoftReference) byPath.get(contextPath);
        JAXBContext context = ref == null ? null : (JAXBContext) ref.get();
        if (context == null) {
            context = JAXBContext.newInstance(contextPath, loader);
            byPath.put(contextPath, new SoftReference(context));
        }
        return context;
    }
}
