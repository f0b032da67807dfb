package jeus.util;

import java.io.File;

import jeus.ejb.util.JeusRemoteClassLoader;
import jeus.server.RootClassLoader;

/**
 * This helper class is needed to return a good classpath in running environment,
 * 
 * But,
 * 
 * This is not a good code. Make general classloader design and build it to return
 * classpath when any loaders can be found. (Do not need to use RootClassLoader)
 * 
 */
public class JeusRootClassLoader
{
	public static ClassLoader loader = JeusRootClassLoader.class.getClassLoader();
	
	public static boolean inServer = false;

	private static String classpaths = null;

	private static final String fs = System.getProperty("file.separator");

	private static final String clsp = File.pathSeparator;

	public static boolean inModuleCompiler = false;

	public static String getRootClassPaths()
	{
		return getRootClassPaths(null);
	}

	public static String getRootClassPaths(ClassLoader jarLoader)
	{
		String ejbpath;

		// outside the server the JVM class path is used as is
		if(inServer == false)
		{
			if(classpaths == null)
			{
				classpaths = System.getProperty("java.class.path");
			}
			return classpaths;
		}

		// The server path is built once and cached. The same field also caches the non-server
		// result, so whichever branch runs first fixes the value returned later.
		if(classpaths == null)
		{
			String jeusHome = JeusBootstrapProperties.JEUS_HOME;
			
			// Every entry is prefixed with the separator, so the result starts with an empty first
			// element.
			String urls = "";

			urls = urls+clsp+jeusHome+fs+"lib"+fs+"system"+fs+"jext.jar";
			urls = urls+clsp+jeusHome+fs+"lib"+fs+"system"+fs+"jeus.jar";
			urls = urls+clsp+JeusBootstrapProperties.JDK_HOME+fs+"lib"+fs+"tools.jar";

			String dir = jeusHome + fs + "lib" + fs + "system";
			File f = new File(dir);

			//add system jar
			if (f!=null && f.exists())
			{
				String[] files = f.list();

				for (int i = 0; i < files.length; i++)
				{
					// jeus.jar and jext.jar are skipped because they were already added above.
					// extension.jar and bootstrap.jar are never added.
					if (files[i].equals("jeus.jar"))
					{
						continue;
					}
					else if (files[i].equals("extension.jar"))
					{
						continue;
					}
					else if (files[i].equals("bootstrap.jar"))
					{
						continue;
					}
					else if (files[i].equals("jext.jar"))
					{
						continue;
					}
					// The extension check is case-sensitive, so "x.JAR" is not added.
					int lastPoint = files[i].lastIndexOf('.');
					// only .jar and .zip archives are added
					if (lastPoint == -1 ||
							( !(files[i].substring(files[i].lastIndexOf('.')+1).equals("jar"))
									&& !(files[i].substring(files[i].lastIndexOf('.')+1).equals("zip"))))
					{
						continue;
					}
					urls = urls+clsp+dir+fs+files[i];
				}
			}

			// the outside packages, which the Bootstrapper puts on the server's class path
			urls = getLibraryArchives(jeusHome + fs + "lib" + fs + "thirdparty", urls);

			dir = jeusHome + fs + "lib" + fs + "application";
			// The directory itself is added before its archives so loose classes there are found.
			// Archives in subdirectories are added recursively.
			urls = urls+clsp+dir;			
			urls = getLibraryArchives(dir, urls);

			
			dir = jeusHome + fs + "lib" + fs + "datasource";
			f = new File(dir);

			//add datasource archives
			if (f!=null && f.exists())
			{
				String[] files = f.list();

				for (int i = 0; i < files.length; i++)
				{
					int lastPoint = files[i].lastIndexOf('.');
					// only .jar and .zip archives are added
					if (lastPoint == -1 ||
							(!(files[i].substring(files[i].lastIndexOf('.')+1).equals("jar"))
									&&!(files[i].substring(files[i].lastIndexOf('.')+1).equals("zip"))))
					{
						continue;
					}
					urls = urls+clsp+dir+fs+files[i];
				}
			}
			String path = JeusBootstrapProperties.SERVER_CLASSPATH;
			if(path != null)
				urls = urls+clsp+path;
			
			classpaths = urls;
		}

		// Any other argument, including null, uses the root loader's EJB loader. That requires
		// loader to be a RootClassLoader whenever inServer is true.
		if(jarLoader instanceof JeusRemoteClassLoader)
		{
			
			ejbpath = ((JeusRemoteClassLoader)jarLoader).getClassPath();
		}
		else
		{
			ejbpath = ((JeusRemoteClassLoader)((RootClassLoader)loader).getEJBRootClassLoader()).getClassPath();
		}

		// An empty EJB path is not appended, to avoid a trailing separator.
		if(ejbpath.equals(""))
			return classpaths;
		else
			return classpaths+clsp+ejbpath;
	}
	
	/** Add Library Archive Files to Root Classloader
	 * 
	 * @param	dir	lib directory path
	 * @param	urls	input string buffer
	 * @return	urls	lib directory's archive jars concatenated urls 
	 */
	private static String getLibraryArchives(String dir, String urls)
	{
		File f = new File(dir);
		
		if(f.exists()) {
			File[] subFiles = f.listFiles();
			for(int i=0; i<subFiles.length; i++) {
				File aFile = subFiles[i];
				if(aFile.isDirectory()) {
					// Entries follow directory listing order, which is not sorted.
					urls = getLibraryArchives(aFile.getAbsolutePath(), urls);
				} else {
					String filePath = aFile.getAbsolutePath();
				
					int lastPoint = filePath.lastIndexOf('.');
					if (lastPoint == -1 ||
							(! (filePath.substring(filePath.lastIndexOf('.')+1).equals("jar"))
							 &&!(filePath.substring(filePath.lastIndexOf('.')+1).equals("zip")))) {
						continue;
					}
					urls = urls+clsp+filePath;
				}
			}
		}
	
		return urls;
	}
}
