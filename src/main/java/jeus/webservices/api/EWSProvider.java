package jeus.webservices.api;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import jeus.deploy.archivist.AbstractArchive;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;

/**
 * The web services engine as the rest of the server sees it. The engine is a plug-in that is
 * not part of this code base: an implementation of this class found at run time through
 * java.util.ServiceLoader (META-INF/services/jeus.webservices.api.EWSProvider). When none is
 * installed, a plain stand-in answers: it has no message texts, so a message is its key.
 */
public abstract class EWSProvider {
    private static EWSProvider provider;

    /** the installed web services engine, else the plain stand-in */
    public static synchronized EWSProvider getProvider() {
        if (provider == null) {
            Iterator it = ServiceLoader.load(EWSProvider.class).iterator();
            provider = it.hasNext() ? (EWSProvider) it.next() : new NoProvider();
        }
        return provider;
    }

    /** the engine's message text of the key */
    public abstract String getMessage(String key);

    /** the engine's message text of the key, with {0} replaced by the argument */
    public String getMessage(String key, String argument) {
        return java.text.MessageFormat.format(getMessage(key), new Object[] {argument});
    }

    /**
     * Binds a component's service-refs (web service clients) under its environment root; true
     * when it bound any.
     */
    public abstract boolean bindServiceRefs(InitialContext ctx, String envRoot, List serviceRefPairs,
            ArchiveArrayClassLoader loader) throws NamingException;

    /**
     * Generates the client stubs of the web module's service-refs into the module at
     * contextDir (appcompiler).
     */
    public abstract void generateWSStub(AbstractArchive archive, WebAppType webApp, ContextType webDD, String contextDir,
            boolean isFastDeploy, boolean isKeepGenerated) throws Exception;

    /** The stand-in of an absent engine: it can bind no service-ref and generates no stub. */
    private static class NoProvider extends EWSProvider {
        public String getMessage(String key) {
            return key;
        }

        public boolean bindServiceRefs(InitialContext ctx, String envRoot, List serviceRefPairs,
                ArchiveArrayClassLoader loader) throws NamingException {
            if (serviceRefPairs != null && !serviceRefPairs.isEmpty()) {
                throw new NamingException("no web services engine is installed to bind the service-refs of " + envRoot);
            }
            return false;
        }

        public void generateWSStub(AbstractArchive archive, WebAppType webApp, ContextType webDD, String contextDir,
                boolean isFastDeploy, boolean isKeepGenerated) {
        }
    }
}
