package jeus.webservices.spi;

import java.util.Iterator;
import java.util.ServiceLoader;

import javax.servlet.ServletContext;

import jeus.deploy.archivist.AbstractArchive;
import jeus.ejb.metadata.SessionBeanInfo;
import jeus.management.j2ee.J2EEModule;
import jeus.servlet.engine.ExecutionWrapper;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;

/**
 * The web services engine as the web container sees it. The engine is a plug-in that is not part
 * of this code base: an implementation of this class found at run time through
 * java.util.ServiceLoader (META-INF/services/jeus.webservices.spi.EWSProvider). Without one,
 * getProvider returns null and callers skip their web services steps.
 */
public abstract class EWSProvider {
    private static EWSProvider provider;
    private static boolean looked;

    /** the installed web services engine, or null when none is installed */
    public static synchronized EWSProvider getProvider() {
        if (!looked) {
            Iterator it = ServiceLoader.load(EWSProvider.class).iterator();
            provider = it.hasNext() ? (EWSProvider) it.next() : null;
            looked = true;
        }
        return provider;
    }

    /** Prepares the web services endpoints of a web module before its context starts. */
    public abstract void preDeploy(J2EEModule webModule, ServletContext context, boolean isFastDeploy,
            boolean isKeepGenerated) throws Exception;

    /** Binds the web service references of a web module into its naming environment. */
    public abstract void processServiceRefs(J2EEModule webModule, boolean isFastDeploy, boolean isKeepGenerated,
            ContextType webDD, ServletContext context) throws Exception;

    /** the engine's endpoint that serves the request, or null when the request is for none */
    public abstract ExecutionWrapper getRegisteredEndpointWrapper(HttpServletRequestImpl request);

    /**
     * Whether the engine serves the session bean as a web service endpoint, which lets a bean
     * without business or component interfaces deploy.
     */
    public abstract boolean isWebServiceEndpoint(SessionBeanInfo beanInfo);

    /**
     * Fills the web service client part of a web module's server descriptor being generated
     * (ddinit) from the service references the module and its web.xml declare.
     */
    public abstract void makeJeusWebservicesclientDdFromWebModule(AbstractArchive archive, WebAppType webApp,
            ContextType jeusWebDd) throws java.io.IOException;

    /**
     * Fills the web service client part of an EJB module's server descriptor being generated
     * (ddinit) from the service references the module and its ejb-jar.xml declare.
     */
    public abstract void makeJeusWebservicesclientDdFromEjbModule(AbstractArchive archive, EjbJarType ejbJar,
            JeusEjbDdType jeusEjbDd) throws java.io.IOException;

    /**
     * Writes the server's web services descriptor (WEB-INF/jeus-webservices-dd.xml) of a web
     * module that has a webservices.xml and none (appcompiler).
     */
    public abstract void writeJeusWebservicesDD(AbstractArchive archive) throws Exception;

    /**
     * Generates the service classes of the web module's endpoints into the module (appcompiler),
     * with the class loader (null: the caller's), the generated sources kept or not, against the
     * class path and into the output directory given (null: the module's).
     */
    public abstract void generateService(AbstractArchive archive, ClassLoader loader, boolean isFastDeploy,
            boolean isKeepGenerated, String classpath, String outputDirectory) throws Exception;
}
