/*
 * Starts a named main class inside a class loader built from configured paths. main moves -D and
 * -properties= arguments into system properties, then callMain builds the loader with
 * initClassloader and hands off to callMainMethod. initClassloader gathers URLs in a fixed order:
 * prepended classpath, the JEUS_HOME lib tree, server classpath entries, jeus.server.classpath.*
 * properties, then jar folders from the server lib path. callMainMethod can set category, JVM id
 * and build version statics by reflection on classes from that loader before it invokes the
 * target's static main.
 */
package jeus.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusBootstrapPropertyValues;

public class Bootstrapper {
    /**
     * Platform file separator, used to build every path under JEUS_HOME.
     */
    private static final String fs = File.separator;
    /**
     * Platform path-list separator (':' on Unix, ';' on Windows); addClassPath and addLibPath
     * split on it and skip one character past each match.
     */
    protected static final String clsp = File.pathSeparator;

    /**
     * Argument prefix for a single system property, e.g. -Dfoo=bar.
     */
    private static final String SET_PROPERTY_PREFIX = "-D";
    /**
     * Argument prefix naming a properties file whose entries become system properties.
     */
    private static final String SET_PROPERTY_FILE_PREFIX = "-properties=";

    /**
     * File names skipped when scanning lib/system; jeus.jar is added on its own first, so
     * excluding it here keeps it from being listed twice.
     */
    private final static Set EXCLUDE_SET;
    static {
        EXCLUDE_SET = new HashSet();
        EXCLUDE_SET.add("jeus.jar");
        EXCLUDE_SET.add("extension.jar");
        EXCLUDE_SET.add("bootstrap.jar");
        EXCLUDE_SET.add("jext.jar");
    }

    /**
     * The loader's URL array follows the order in which entries are added below, so earlier
     * sources are listed ahead of later ones; any source whose property is null is skipped.
     */
    protected static RootClassLoader initClassloader()
            throws Exception {

        ArrayList urls = new ArrayList();
        String path = JeusBootstrapProperties.PREPEND_CLASSPATH;
        if( path != null ) {
            addClassPath(path, urls);
        }

        // Only the prepend entries exist at this point, so only those can be echoed.
        printClassPath(urls);

        if( JeusBootstrapProperties.JEUS_HOME != null ) {
            String jeusHome = JeusBootstrapProperties.JEUS_HOME;
            // jeus.jar and the JDK tools.jar are placed ahead of the other system jars; tools.jar
            // is added without checking that it exists.
            urls.add(JeusBootstrapPropertyValues.makeUrlFromPath(jeusHome + fs + "lib" + fs + "system" + fs + "jeus.jar"));
            urls.add(JeusBootstrapPropertyValues.makeUrlFromPath(JeusBootstrapProperties.JDK_HOME + fs + "lib" + fs + "tools.jar"));

            String dir = jeusHome + fs + "lib" + fs + "system";
            // Flat scan of lib/system for .jar and .zip files, leaving out the EXCLUDE_SET names.
            addJarFilesInDirectory(dir, urls, EXCLUDE_SET);

            /*
             * Add applications belonging to lib directory to classpath
             */
            urls.add(JeusBootstrapPropertyValues.makeUrlFromPath(jeusHome + fs + "lib" + fs + "application/"));

            // Third-party jars are scanned with no exclusions.
            dir = jeusHome + fs + "lib" + fs + "thirdparty";
            addJarFilesInDirectory(dir, urls, null);

            dir = jeusHome + fs + "lib" + fs + "application";
            File f = new File(dir);
            // Unlike the other folders, lib/application is walked recursively; the folder itself
            // was already added above as a URL ending in '/'.
            if( f.exists() ) makeClassPath(f, urls);
            
            dir = jeusHome + fs + "lib" + fs + "datasource";
            addJarFilesInDirectory(dir, urls, null);
        }

        // Server classpath entries follow all the JEUS_HOME libraries.
        path = JeusBootstrapProperties.SERVER_CLASSPATH;
        if( path != null ) {
            addClassPath(path, urls);
        }

        // Each system property whose name starts with jeus.server.classpath. adds its own path
        // list; Properties enumeration order is not defined, so several such lists may be added in
        // any order.
        Properties p = System.getProperties();
        String prefix = "jeus.server.classpath.";
        Enumeration e = p.propertyNames();
        while( e.hasMoreElements() ) {
            String name = (String) e.nextElement();
            if( name.startsWith(prefix) ) {
                addClassPath(System.getProperty(name), urls);
            }
        }

        // Each folder in the server lib path adds its .jar and .zip files, not the folder itself.
        path = JeusBootstrapProperties.SERVER_LIB_PATH;
        if( path != null ) {
            addLibPath(path, urls);
        }

        URL[] srcURL = new URL[urls.size()];
        srcURL = (URL[]) urls.toArray(srcURL);

        if( JeusBootstrapProperties.PRINT_CLASSPATH ) {
            for(int i=0; i<srcURL.length; i++) {
                URL url = srcURL[i];
                System.out.println("jeus classpath : " + url);
            }
        }

        // The parent is whichever loader loaded JeusBootstrapper.
        return new RootClassLoader(srcURL, JeusBootstrapper.class.getClassLoader());
    }

    /**
     * Adds dir plus name for each entry whose text after the last dot is exactly jar or zip, so
     * a.JAR is skipped; names without a dot and names in excludeSet are skipped, subfolders are
     * not searched, and a missing dir adds nothing.
     */
    private static void addJarFilesInDirectory(String dir, ArrayList urls, Set excludeSet) throws MalformedURLException {
        File f = new File(dir);
        if (f.exists()) {
            String file[] = f.list();

            for (int i = 0; i < file.length; i++) {
                if (excludeSet != null && excludeSet.contains(file[i])) {
                    continue;
                }

                if (file[i].lastIndexOf('.') == -1)
                    continue;
                if (file[i].substring(file[i].lastIndexOf('.') + 1).equals("jar")
                    || file[i].substring(file[i].lastIndexOf('.') + 1).equals("zip"))
                    urls.add(JeusBootstrapPropertyValues.makeUrlFromPath(dir + fs + file[i]));
            }
        }
    }

    /**
     * Prints each URL that can be opened for reading and closes the stream at once; a URL that
     * fails to open is skipped silently but stays in the list.
     */
    private static void printClassPath(ArrayList urls) {
        for (int i = 0; i < urls.size(); i++) {
            URL url = (URL)urls.get(i);
            InputStream is = null;
            try {
                URLConnection urlConnection = url.openConnection();
                is = urlConnection.getInputStream();
            
                System.out.println("JEUS prepend classpath : " + url);
            }
            catch (IOException ie) {
                // ignore
            } finally {
                if( is != null ) {
                    try { is.close(); } catch(IOException e) {}
                }
            }
        }
    }

    /**
     * Splits path on clsp and passes each piece to addUrl. On Unix, "a.jar:/opt/b" gives idx 5, so
     * "a.jar" is added, path becomes "/opt/b", which has no separator and is added last.
     */
    private static void addClassPath(String path, ArrayList urls) throws MalformedURLException {
        while (true) {
            int idx = path.indexOf(clsp);

            if (idx == -1) {
                File file = new File(path);
                addUrl(file, urls, path);
                break;  // Exit loop
            }

            String url = path.substring(0, idx);
            File file = new File(url);
            addUrl(file, urls, url);

            // Stops at a trailing separator, so "a.jar:" adds only "a.jar" and never an empty
            // piece.
            if (idx + 1 == path.length())
                break;

            path = path.substring(idx + 1); // +1 of clsp length (1)
        }
    }

    /**
     * Same splitting as addClassPath, but each piece is scanned as a folder of jars through
     * addJarFilesInDirectory.
     */
    private static void addLibPath(String path, ArrayList urls) throws MalformedURLException {
        while (true) {
            int idx = path.indexOf(clsp);

            if (idx == -1) {
                addJarFilesInDirectory(path, urls, null);
                break;  // Exit loop
            }

            String url = path.substring(0, idx);
            addJarFilesInDirectory(url, urls, null);

            if (idx + 1 == path.length())
                break;

            path = path.substring(idx + 1); // +1 of clsp length (1)
        }
    }

    /**
     * A relative path is resolved against JEUS_HOME/lib/system, or against the current directory
     * when JEUS_HOME is unset; with JEUS_HOME /j, "x.jar" becomes /j/lib/system/x.jar. A path that
     * does not exist is dropped without notice.
     */
    private static void addUrl(File file, ArrayList urls, String path) throws MalformedURLException {
        String url;
        if (file.isAbsolute())
            url = path;
        else {
            String absolutePath;
            if (JeusBootstrapProperties.JEUS_HOME != null) {
                absolutePath =
                        JeusBootstrapProperties.JEUS_HOME + fs + "lib" + fs + "system" + fs + path;
            }
            else {
                absolutePath = JeusBootstrapPropertyValues.CURRENT_DIRECTORY + fs + path;
            }

            url = absolutePath;
            file = new File(absolutePath);
        }

        if (file.exists()) {
            if (file.isDirectory()) {
                // A trailing slash makes URLClassLoader treat the URL as a directory rather than a
                // jar.
                url += "/";
            }
            urls.add(JeusBootstrapPropertyValues.makeUrlFromPath(url));
        }
    }

    /*
     * add the file in the lib directory to classpath recursively
     */
    private static void makeClassPath(File f, ArrayList urls) throws Exception {
        // Recurses into every subfolder and adds absolute paths of .jar and .zip files in listing
        // order, using the same case-sensitive extension test as addJarFilesInDirectory.
        File[] files = f.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                if (files[i].getName().lastIndexOf('.') == -1)
                    continue;
                if (files[i].getName().substring(
                    files[i].getName().lastIndexOf('.') + 1).equals("jar")
                    || files[i].getName().substring(
                        files[i].getName().lastIndexOf('.') + 1).equals("zip"))
                    urls.add(JeusBootstrapPropertyValues.makeUrlFromPath(files[i].getAbsolutePath()));
            }
            else if (files[i].isDirectory()) {
                makeClassPath(files[i], urls);
            }
        }
    }


    /**
     * bootstrapLoader must be a RootClassLoader, or the casts below fail. When a category is
     * given, statics in classes from bootstrapLoader are written before the main class runs, so
     * code loaded through that loader sees them.
     */
    protected static void callMainMethod(URLClassLoader bootstrapLoader, String category, String className, String[] args)
            throws Exception {
    	Thread.currentThread().setName(className);
        
        // category must name a static int field on JeusPropertyValues, e.g. JEUS_CLIENT from
        // main(String[]); that field's value is copied into JEUS_CATEGORY.
        if (category != null) {
            // category
            Class propertyValueClass = ((RootClassLoader)bootstrapLoader).loadClassFromSuper(
                "jeus.util.properties.JeusPropertyValues", false);
            
            Thread thread = Thread.currentThread();
            // Saved so the context loader can be restored at the end of this block.
            ClassLoader loader = thread.getContextClassLoader();
            
            String jvmID;
            if (propertyValueClass != null){
                Field categoryField = propertyValueClass.getField("JEUS_CATEGORY");
                int categoryInt = propertyValueClass.getField(category).getInt(null);
                categoryField.setInt(null, categoryInt);
                
                
                // LocalVirtual ID
                thread.setContextClassLoader(bootstrapLoader);
                
                // Value 1 takes the JVM id from VirtualDNS.LOCAL_VIRTUALNAME; value 2 takes the
                // text after the last '_' in the first argument, so "node_c1" gives "c1" and an
                // argument without '_' is used whole; any other value gives "client".
                if (categoryInt == 1) {
                    Class virtualDNSClass = ((RootClassLoader)bootstrapLoader).loadClassFromSuper("jeus.util.VirtualDNS", false);
                    jvmID = (String)virtualDNSClass.getField("LOCAL_VIRTUALNAME").get(null);
                }
                else if (categoryInt == 2) {
                    jvmID = args[0].substring(args[0].lastIndexOf('_') + 1);
                }
                else {
                    jvmID = "client";
                }
                
            }else{
                // If JeusPropertyValues cannot be loaded, the id also falls back to "client".
                jvmID = "client";
            }
            
            Class loggerClass = ((RootClassLoader)bootstrapLoader).loadClassFromSuper("jeus.util.logging.JeusLogRecord", false);
            
            // The JVM id is stored in JeusLogRecord.JVM_ID only when that class loads.
            if( loggerClass != null ) {
                Field jvmIdField = loggerClass.getField("JVM_ID");
                jvmIdField.set(null, jvmID);
            }

            Class JeusVersionClass = ((RootClassLoader)bootstrapLoader).loadClassFromSuper("jeus.server.manager.JeusVersion", false);
            
            if (JeusVersionClass != null){

                // getBuildVersion is static and takes no arguments; its result is copied into
                // SimpleFormatter.BUILD_VERSION.
                String bVersion = (String)JeusVersionClass.getMethod("getBuildVersion", null).invoke(null, null);
                
                // log records carry the build number
                Class simpleFomatterClass = ((RootClassLoader)bootstrapLoader).loadClassFromSuper("jeus.util.logging.SimpleFormatter", false);
                Field buildVersionField = simpleFomatterClass.getField("BUILD_VERSION");
                buildVersionField.set(null, bVersion);
                
            }
            // Restores the loader saved before the category block.
            thread.setContextClassLoader(loader);
        }

        Class cl = ((RootClassLoader) bootstrapLoader).loadClassFromSuper(className, false);

        // A null from loadClassFromSuper is treated as an unknown class; this RuntimeException
        // reaches callMain's generic Throwable handler, not the ClassNotFoundException one.
        if (cl == null)
            throw new RuntimeException("wrong class name, cannot find the class " + className);

        // Code run by main resolves classes through the main class's own defining loader.
        Thread.currentThread().setContextClassLoader(cl.getClassLoader());

        Class[] argTypes = new Class[1];
        argTypes[0] = new String[0].getClass();

        // Only a main declared on the class itself is found; it is invoked with a null target, as
        // a static method, and gets the remaining arguments as one String[].
        Method m = cl.getDeclaredMethod("main", argTypes);
        m.invoke(null, new Object[] {args});
    }

    public static void main(String[] args) {
        // args[0] names the main class; the rest is parsed under the JEUS_CLIENT category.
        if (args.length == 0) {
            System.err.println("Error: It needs main class name as the first argument.");
            usage(System.err);
            return;
        }

        main(args[0], "JEUS_CLIENT", args, 1);
    }

    public static void main(String mainClass, String category, String[] args, int index) {
        // Copies args from index on; with index 1, {"Main","-Da=1","x"} becomes {"-Da=1","x"}.
        String[] _args = new String[args.length-index];
        System.arraycopy(args, index, _args, 0, _args.length);

        int currentArgIndex = 0;
        // Property options are removed in place, so the index advances only past other arguments;
        // {"-Da=1","x","-Db"} sets a=1 and b to empty and leaves {"x"}.
        while(currentArgIndex < _args.length) {
            String s = _args[currentArgIndex];
            if(s.startsWith(SET_PROPERTY_PREFIX)) {
                String key, value;
                // Splits at the first '='; with no '=' the whole rest is the key and the value is
                // empty.
                int endIndex = s.indexOf('=');
                if(endIndex >= 0) {
                    key = s.substring(SET_PROPERTY_PREFIX.length(), endIndex);
                    value = s.substring(endIndex+1);
            	} else {
                    key = s.substring(SET_PROPERTY_PREFIX.length());
                    value = "";
                }
                System.setProperty(key, value);
                _args = removeElements(_args, new int[]{currentArgIndex});
            } else if(s.startsWith(SET_PROPERTY_FILE_PREFIX)) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(s.substring(SET_PROPERTY_FILE_PREFIX.length()));
                    // File entries are loaded first and then overlaid with the current system
                    // properties, so any property already set keeps its value.
                    Properties prev = System.getProperties();
                    Properties p = new Properties();
                    p.load(fis);
                    p.putAll(prev);
                    System.setProperties(p);
                } catch (IOException e) {
                    // An unreadable properties file aborts startup before any loader is built.
                    throw new RuntimeException(e);
            	} finally {
                    if (fis != null) {
                        try { fis.close(); } catch (IOException e) {}
                    }
                }
                _args = removeElements(_args, new int[]{currentArgIndex});
            } else {
                currentArgIndex++;
            }
        }

        callMain(category, mainClass, _args);
    }

    /**
     * A ClassNotFoundException prints a short message, an exception thrown inside the target main
     * is unwrapped so its own stack trace prints, and any other failure is reported as a bootstrap
     * failure.
     */
    protected static void callMain(String nodeCategory, String mainClass, String[] args) {
        try {
            URLClassLoader bootstrapLoader = initClassloader();
        	callMainMethod(bootstrapLoader, nodeCategory, mainClass, args);
        } catch (ClassNotFoundException ex) {
            System.err.println("Error: Could not load the main class " + mainClass);
        } catch (InvocationTargetException ex) {
            ex.getTargetException().printStackTrace();
        } catch (Throwable t) {
            System.err.println("Error: Bootstrapping Failed");
            t.printStackTrace();
        }
    }

    protected static void usage(PrintStream out) {
        out.println("usage:");
        out.println("  java -classpath ${JEUS_HOME}/lib/system/bootstrap.jar" +
    		" -Djeus.home=${JEUS_HOME}" +
			" jeus.server.Bootstrapper" +
    		" main_class_name [options] [arg0 arg1...]");
        out.println();
        out.println("  options:");
        out.println("   -setProperty{key=value}        set system property with key=value");
        out.println("   -setPropertyFile=file_path     set system properties file");
    }

    // utility method
    public static String[] removeElements(String[] args, int[] idxs) {
        // The result length is args.length minus idxs.length, so idxs must hold distinct indexes
        // inside args; {a,b,c} with idxs {1} gives {a,c}.
        String[] kept = new String[args.length - idxs.length];
        int removed = 0, j;

        for (int i = 0; i < args.length; i++) {
            for (j = 0; j < idxs.length; j++) {
                if (i == idxs[j]) {
                    removed++;
                    break;
                }
            }

            // j reaches idxs.length only when no index matched; the kept element moves left by the
            // number removed so far.
            if (j == idxs.length)
                kept[i-removed] = args[i];
        }
        return kept;
    }
}
