/*
 * Generates deployment descriptors for a web module: the standard web application descriptor
 * (WebAppType) and the server runtime descriptor (ContextType). loadClasses unpacks the module,
 * collects class names from WEB-INF/classes and from the jar and zip files in WEB-INF/lib, and
 * loads them into the inherited classes list. initJ2EEDescriptor turns those loaded classes into
 * listener, filter and servlet entries, so it must run after loadClasses. initJeusDescriptor
 * builds a runtime descriptor with defaults. writeDescriptor marshals both descriptors and writes
 * them into the module. The static path field is shared by every instance.
 */
package jeus.tool.ddinit;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.Filter;
import javax.servlet.Servlet;
import javax.servlet.ServletContextAttributeListener;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionListener;
import javax.xml.bind.JAXBException;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.ArchiveHelper;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.archivist.InputJarArchive;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.deploy.io.WebDeploymentDescriptorFile;
import jeus.deploy.io.runtime.WebRuntimeDDFile;
import jeus.servlet.jsp.HttpJspBase;
import jeus.tool.builder.Constants;
import jeus.tool.util.JarManager;
import jeus.util.message.JeusMessage_Converter;
import jeus.webservices.spi.EWSProvider;
import jeus.xml.binding.JeusJAXBException;
import jeus.xml.binding.j2ee.FilterMappingType;
import jeus.xml.binding.j2ee.FilterNameType;
import jeus.xml.binding.j2ee.FilterType;
import jeus.xml.binding.j2ee.FullyQualifiedClassType;
import jeus.xml.binding.j2ee.ListenerType;
import jeus.xml.binding.j2ee.ObjectFactory;
import jeus.xml.binding.j2ee.ServletMappingType;
import jeus.xml.binding.j2ee.ServletNameType;
import jeus.xml.binding.j2ee.ServletType;
import jeus.xml.binding.j2ee.UrlPatternType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;

public class WEBDDInit extends JeusBaseDDInit {
	/**
	 * Static, so it is shared by every instance; doesAllJEUSDDExist() and initJ2EEDescriptor()
	 * both overwrite it with the runtime descriptor path for the current moduleName.
	 */
	public static String path = null;

	@Override
	public boolean doesAllJ2EEDDExist(Object[] j2eeDesc) {
		// Only a one-element array whose element is a WebAppType passes; an empty array, a longer
		// array or another type returns false.
		if (j2eeDesc.length != 1 || !(j2eeDesc[0] instanceof WebAppType)) {
			return false;
		}

		return true;
	}

	@Override
	public boolean doesAllJEUSDDExist(Object[] jeusDesc) {
		if (jeusDesc.length != 1 || !(jeusDesc[0] instanceof ContextType)) {
			return false;
		}

		return true;
	}	
	
	public boolean doesAllJEUSDDExist() throws IOException {
		// Storing the path in the static field is a side effect of this check.
		path = new WebRuntimeDDFile(moduleName).getDeploymentDescriptorPath();
		return sourceArchive.contains(path);
	}

	@Override
	public Object[] getJEUSDescriptor() throws JAXBException, JeusJAXBException {
		WebRuntimeDDFile file = new WebRuntimeDDFile(moduleName);
		try {
			// Returned as a one-element array; callers tell a missing descriptor by the empty
			// array from the IOException branch.
			return new Object[] {file.getDeploymentDescriptor(sourceArchive)};
		} catch (JeusJAXBException e) {
			throw e;
		} catch (IOException e) {
			// an unreadable descriptor is treated as missing
			return new Object[0];
		}
	}

    /** 
     * get j2ee dd
     */
    @Override
	public Object[] getJ2EEDescriptor() throws JAXBException, JeusJAXBException {
    	// Cached descriptors are returned as they are, without reading the archive again.
    	if(j2eeDescriptors!=null){
    		return j2eeDescriptors;
    	}
		WebDeploymentDescriptorFile file = new WebDeploymentDescriptorFile();
		try {
			return new Object[] {file.getDeploymentDescriptor(sourceArchive)};
		} catch (JeusJAXBException e) {
			throw e;
		} catch (IOException e) {
			// an unreadable descriptor is treated as missing
			return new Object[0];
		}
    }

	public void writeDescriptor(Object[] j2eeDesc, Object[] jeusDesc) throws JAXBException, IOException {
	
		// marshal j2ee dd
		String j2eeDescString = null;
		String j2eePath = null;
		// A null array means that descriptor is neither marshalled nor written; only element 0 is
		// used and must be a WebAppType or the cast throws.
		if (j2eeDesc != null) {
			WebDeploymentDescriptorFile file = new WebDeploymentDescriptorFile();
			ObjectFactory fac = new ObjectFactory();
			j2eeDescString = file.marshalDescriptor(fac.createWebApp((WebAppType)j2eeDesc[0]));
			j2eePath = file.getDeploymentDescriptorPath();
		}

		// marshal jeus dd
		String jeusDescString = null;
		String jeusPath = null;
		if (jeusDesc != null) {
			// This instance is built with null instead of moduleName; jeusPath comes from it.
			WebRuntimeDDFile file = new WebRuntimeDDFile(null);
			jeus.xml.binding.jeusDD.ObjectFactory fac = new jeus.xml.binding.jeusDD.ObjectFactory();
			jeusDescString = file.marshalDescriptor(fac.createJeusWebDd((ContextType) jeusDesc[0]));
			jeusPath = file.getDeploymentDescriptorPath();
		}

		// write descriptors.
		AbstractArchive destArchive = sourceArchive;
		try {
		    // open a destArchive and copy files if it is not directory.
		    if (sourceArchive instanceof InputJarArchive) {
                // For a jar source the output goes to a separate archive named after the source
                // URI plus ".new", for example "app.war" becomes "app.war.new"; the source jar is
                // not written to.
                String newJarFileName = sourceArchive.getArchiveUri() + ".new";
                destArchive = JarArchiveFactory.createArchiveStatic(newJarFileName);
                // Holds only the paths of descriptors that were marshalled, so the copy receives
                // zero, one or two names.
                ArrayList list = new ArrayList();
            
                if (j2eePath != null){
                	list.add(j2eePath);
                }
                
                if (jeusPath != null){
                	list.add(jeusPath);
                }
                ArchiveHelper.copy(sourceArchive, destArchive, (String[])list.toArray(new String[0]));
            }
		    // For a directory source destArchive is still sourceArchive, so the entries are
		    // written in place.
		    if (j2eePath != null) {
                writeDescriptor(destArchive, j2eePath, j2eeDescString);
            }
		    if (jeusPath != null) { 
                writeDescriptor(destArchive, jeusPath, jeusDescString);
            }
		} finally {
			// close an archive.
			destArchive.close();
		}
	}

    /**
     * Used for both descriptors despite the parameter names; the string is encoded as UTF-8 and
     * the stream is closed even when the write throws.
     */
    private void writeDescriptor(AbstractArchive destArchive, String j2eePath, String j2eeDescString) throws IOException {
		OutputStream os = destArchive.addEntry(j2eePath);
		try {
			os.write(j2eeDescString.getBytes("UTF-8"));
		} finally {
			ArchiveHelper.close(os);
		}
    }

	@Override
	public Object[] initJeusDescriptor(Object[] j2eeDesc, Object[] jeusDesc) throws IOException, JAXBException {
		// create a new jeus dd.
		logger.log(JeusMessage_Converter._6524_LEVEL, JeusMessage_Converter._6524);

		jeus.xml.binding.jeusDD.ObjectFactory webDDFactory = new jeus.xml.binding.jeusDD.ObjectFactory();
		ContextType jeusWebDd = webDDFactory.createContextType();

		// fill default
		jeusWebDd.setVersion("6.0");
		// Without an explicit context path the module name is used, for example module "shop"
		// gives "/shop".
		if(contextPath!=null){
			jeusWebDd.setContextPath(contextPath);
            } else {
			jeusWebDd.setContextPath("/"+moduleName);
            
		}
		// Called after version and context path are set, so those two values are in place before
		// the remaining defaults are filled.
		jeusWebDd.fillDefault();

		// Web service client settings are added only when a standard descriptor is present and a
		// provider is available; a null provider skips this step.
		if (j2eeDesc != null && j2eeDesc.length > 0) {
			EWSProvider provider = EWSProvider.getProvider();
			if (provider != null) {
				provider.makeJeusWebservicesclientDdFromWebModule(sourceArchive, (WebAppType) j2eeDesc[0], jeusWebDd);
			}
		}

		return new Object[] {jeusWebDd};
	}

	/**
	 * The null second argument does not matter, because the overload never reads jeusDesc.
	 */
	public Object[] initJeusDescriptor() throws JAXBException, IOException {
		Object[] j2eeDesc = getJ2EEDescriptor();
		return initJeusDescriptor(j2eeDesc, null);
	}

	public Object[] initJ2EEDescriptor() throws JAXBException, JeusJAXBException {
		Object[] j2eeDesc = getJ2EEDescriptor();
		return initJ2EEDescriptor(j2eeDesc);
	}

	/**
	 * The argument is ignored and web.xml is built from scratch out of the classes loaded by
	 * loadClasses; an empty classes list yields a descriptor with only the version set.
	 */
	@Override
	public Object[] initJ2EEDescriptor(Object[] j2eeDesc) throws JAXBException {
		// create a web.xml
		logger.log(JeusMessage_Converter._6525_LEVEL, JeusMessage_Converter._6525);

		// j2eeDesc is not used here

		ObjectFactory webAppFactory = new ObjectFactory();
		WebAppType webApp = webAppFactory.createWebAppType();

		// set version
		webApp.setVersion("2.5");
		List webAppList = webApp.getDescriptionAndDisplayNameAndIcon();
		// The path is set only for its side effect on the static field; this method does not use
		// it.
		path = new WebRuntimeDDFile(moduleName).getDeploymentDescriptorPath();
		
		// Each class yields at most one kind of entry, checked in order: compiled JSP classes are
		// skipped, then listeners, then filters, then servlets, so a class that is both a Filter
		// and a Servlet becomes only a filter.
		for (int i = 0; i < classes.size(); i++){
			Class servletClass = (Class) classes.get(i);
			
			// skip compiled JSP classes
			if(HttpJspBase.class.isAssignableFrom(servletClass)){
				continue;
			}
			
			// A class implementing any one of these six listener interfaces gets a listener
			// element with its class name and no mapping.
			if (ServletContextListener.class.isAssignableFrom(servletClass) ||
			    ServletContextAttributeListener.class.isAssignableFrom(servletClass) ||
			    HttpSessionListener.class.isAssignableFrom(servletClass) ||
			    HttpSessionAttributeListener.class.isAssignableFrom(servletClass) ||
			    HttpSessionBindingListener.class.isAssignableFrom(servletClass) ||
			    HttpSessionActivationListener.class.isAssignableFrom(servletClass)
			) { 
				logger.log(JeusMessage_Converter._6546_LEVEL, JeusMessage_Converter._6546, servletClass.getName());
				ListenerType listenerType = webAppFactory.createListenerType();
				FullyQualifiedClassType servletClassType = webAppFactory.createFullyQualifiedClassType();
				String className = servletClass.getName();
				servletClassType.setValue(className);
				listenerType.setListenerClass(servletClassType);
				webAppList.add(listenerType);
			}
			else if (Filter.class.isAssignableFrom(servletClass)) { 
				logger.log(JeusMessage_Converter._6547_LEVEL, JeusMessage_Converter._6547, servletClass.getName());

				FilterType filterType = webAppFactory.createFilterType();

				String className = servletClass.getName();
				// The name is the part after the last dot, so "com.acme.AuthFilter" gives
				// "AuthFilter"; a class with no dot gives -1 and keeps its full name, and two
				// classes with the same simple name in different packages get the same name.
				int lastDot = className.lastIndexOf(".");
				String servletName;
				if (lastDot > 0)
					servletName = className.substring(lastDot + 1);
				else {
					servletName = className;
				}

				FilterNameType filterNameType = webAppFactory.createFilterNameType();
				filterNameType.setValue(servletName);
				filterType.setFilterName(filterNameType);

				FullyQualifiedClassType filterClassType = webAppFactory.createFullyQualifiedClassType();
				filterClassType.setValue(className);
				filterType.setFilterClass(filterClassType);

				FilterMappingType filterMappingType = webAppFactory.createFilterMappingType();
				UrlPatternType urlPatternType = webAppFactory.createUrlPatternType();
				// The filter is mapped by URL pattern to every request of the module.
				urlPatternType.setValue("/*");
				filterMappingType.getUrlPatternOrServletName().add(urlPatternType);
				// The same name object is shared by the filter and its mapping, so both always
				// carry the same name.
				filterMappingType.setFilterName(filterNameType);

				// The filter is added before its mapping, and entries follow the order of the
				// classes list.
				webAppList.add(filterType);
				webAppList.add(filterMappingType);
			}
			else if (Servlet.class.isAssignableFrom(servletClass)) {

				logger.log(JeusMessage_Converter._6548_LEVEL, JeusMessage_Converter._6548, servletClass.getName());
				
				ServletType servletType = webAppFactory.createServletType();

				String className = servletClass.getName();
				int lastDot = className.lastIndexOf(".");
				String servletName;
				if (lastDot > 0)
					servletName = className.substring(lastDot + 1);
				else {
					servletName = className;
				}

				ServletNameType servletNameType = webAppFactory.createServletNameType();
				servletNameType.setValue(servletName);
				servletType.setServletName(servletNameType);

				FullyQualifiedClassType servletClassType = webAppFactory.createFullyQualifiedClassType();
				servletClassType.setValue(className);
				servletType.setServletClass(servletClassType);

				ServletMappingType servletMappingType = webAppFactory.createServletMappingType();
				// The mapping reuses the servlet's name object, tying it to the servlet element.
				servletMappingType.setServletName(servletNameType);
				UrlPatternType urlPatternType = webAppFactory.createUrlPatternType();
				// default url pattern
				urlPatternType.setValue("/"+servletName+"/*");
				servletMappingType.getUrlPattern().add(urlPatternType);

				webAppList.add(servletType);
				webAppList.add(servletMappingType);
			}
		}
		return new Object[] {webApp};
	}

	@Override
	protected String getModuleExtension() {
		// The suffix the base class uses for this module kind.
		return ".war";
	}
	
	/**
	 * Entry point: parses the arguments and executes a WEBDDInit instance.
	 * 
	 * @param args - the command line arguments
	 */
	public static void main(String[] args) {
		try {
			WEBDDInit ddinit = new WEBDDInit();
			// execute runs only when parseArgs accepts the arguments; any exception is printed and
			// not rethrown, so main returns normally.
			if(ddinit.parseArgs(args)){
				ddinit.execute();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
    public void loadClasses() throws IOException {
		logger.log(JeusMessage_Converter._6549_LEVEL, JeusMessage_Converter._6549);

		// The working directory is made in the current directory as moduleName plus "_" plus the
		// current millisecond time; if mkdir fails, for example because the name exists, loading
		// stops with an IOException.
		File tmp = new File(moduleName+"_"+System.currentTimeMillis());
		if(!tmp.mkdir()){
			throw new IOException("Unable to create temporary directory for "+sourceArchive.getArchiveUrl());
		}

		String warPath = sourceArchive.getArchiveUri();
		try {
			// A URI of the form "jar:file:/a/b.war!/" is cut down to "/a/b.war" (9 is the length
			// of "jar:file:"); a URI without both markers is used as it is.
			if (new File(warPath).isFile()) {
				int beginIndex = warPath.indexOf("jar:file:");
				int endIndex = warPath.lastIndexOf("!");
				if (beginIndex >= 0 && endIndex > beginIndex) {
					warPath = warPath.substring(beginIndex + 9, endIndex);
				}

				logger.log(JeusMessage_Converter._6550_LEVEL, JeusMessage_Converter._6550, warPath);
				JarManager.unJar(warPath, tmp.getPath());
			} else {
				// When the URI is not a regular file, the temporary directory is removed and the
				// assembly directory from Constants is scanned instead.
				warPath = Constants.JEUS_ASSEMBLY_DIR;
				tmp.delete();
				tmp = new File(warPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException("Unable to unjar "+sourceArchive.getArchiveUrl());
		}

		// java class list.
		File webinf = new File(tmp, "WEB-INF");
		File classesDir = new File(webinf, "classes");
		File libDir = new File(webinf, "lib");

		List list = new ArrayList();
		List urlList = new ArrayList();

		// The classes directory goes on the loader path first, so its classes are found before
		// those in the libraries.
		if (classesDir.exists()) {
			URL url = classesDir.toURL();
			String classname = url.toExternalForm();
			urlList.add(url);

			// The text after "file:" turns the URL into a path, for example
			// "file:/tmp/x/WEB-INF/classes/" becomes "/tmp/x/WEB-INF/classes/".
			AbstractArchive classArchive = FileArchiveFactory.openArchiveStatic(classname.substring(classname.indexOf("file:") + 5));
			try {
			Enumeration entries = classArchive.entries();

			while (entries.hasMoreElements()) {
				String entryName = (String) entries.nextElement();

				// Entry names become binary class names, for example "com/acme/A$B.class" becomes
				// "com.acme.A$B".
				int index = entryName.lastIndexOf(".class");
				if (index >= 0) {
					entryName = entryName.substring(0, index).replace('/', '.');
					list.add(entryName);
				}
			}
			} finally {
				classArchive.close();
			}
		}
		if (libDir.exists()) {
			// Only files whose path ends in ".jar" or ".zip" are scanned and added to the loader
			// path.
			File[] libs = libDir.listFiles(new FileFilter() {
				public boolean accept(File file) {
					if (!file.getPath().endsWith(".jar") && !file.getPath().endsWith(".zip")) {
						return false;
					}
					return true;
				}
			});

			for (int i = 0; i < libs.length; i++) {
				URL url = libs[i].toURL();
				String libname = url.toExternalForm();
				urlList.add(url);

				AbstractArchive libArchive = JarArchiveFactory.openArchiveStatic(libname.substring(libname.indexOf("file:") + 5));
				try {
				Enumeration entries = libArchive.entries();

				while (entries.hasMoreElements()) {
					String entryName = (String) entries.nextElement();

					int index = entryName.lastIndexOf(".class");
					if (index >= 0) {
						entryName = entryName.substring(0, index).replace('/', '.');
						list.add(entryName);
					}
				}
				} finally {
					libArchive.close();
				}
			}
		}

		URL[] urls = (URL[]) urlList.toArray(new URL[urlList.size()]);
		// The loader's parent is the system class loader, so a class whose dependencies are found
		// in neither the module nor that parent fails to load and is skipped below.
		classLoader = new URLClassLoader(urls);
		classes = new Vector();

		// Logs one message when no class names were found and another otherwise.
		if (list.size() == 0) {
			logger.log(JeusMessage_Converter._6551_LEVEL, JeusMessage_Converter._6551, sourceArchive.getArchiveUri());
		} else {
			logger.log(JeusMessage_Converter._6552_LEVEL, JeusMessage_Converter._6552, sourceArchive.getArchiveUri());
		}

		// Each name is loaded through the new loader; a ClassNotFoundException or
		// NoClassDefFoundError is logged at FINE and that class is left out of classes, while
		// other errors are not caught.
		for (int i = 0; i < list.size(); i++) {
			String s =(String) list.get(i);
			try {
				Class loadedClass;
				classes.add(loadedClass = classLoader.loadClass(s));
				logger.log(Level.FINE, "Found class {0}", loadedClass.getName());
			} catch (ClassNotFoundException cnfe) {
				logger.log(Level.FINE, "ClassNotFound: {0}", cnfe.getMessage());
			} catch(NoClassDefFoundError ncdfe){
				logger.log(Level.FINE, "NoClassDefFound: {0}", ncdfe.getMessage());
			}
		}
	}
	
	/**
	 * Writes to standard output with a fixed prefix rather than through the logger.
	 */
	static void logMessage(String s){
		System.out.println("[WEBDDInit-WEB]: "+s);
	}
}
