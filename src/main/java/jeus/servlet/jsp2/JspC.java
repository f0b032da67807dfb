package jeus.servlet.jsp2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import jeus.servlet.jsp.JspServletWrapper;
import jeus.servlet.jsp.compiler.JspCompileException;
import jeus.servlet.jsp2.compiler.Compiler;
import jeus.servlet.loader.JspReloader;

/**
 * The JSP precompiler of appcompiler: "JspC [-batchcompile] [-keep] [-mode normal|map]
 * [-exitOnFail true|false] -ctxroot dir". Each JSP of the context root is translated by the JSP
 * engine's translator (jsp2.compiler.Compiler) under the class name the engine gives the page
 * (JspReloader.generateClassName) and compiled into WEB-INF/.warjspwork, which the deployed
 * context copies into its JSP output directory (its sources with -keep into its work directory),
 * so the engine loads the precompiled class while the page is not newer. -batchcompile compiles
 * the translated pages in one compiler run (page by page when that run fails). A page using a tag
 * library is not translated here (that needs the deployed context's tag libraries): it fails and
 * the engine compiles it when it is first requested. The mode "map" is taken as "normal".
 * A failed page ends the run with an exception when -exitOnFail is true.
 */
public class JspC {
    public static void main(String[] args) {
        String root = null;
        boolean batch = false;
        boolean keep = false;
        boolean exitOnFail = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-ctxroot") && i + 1 < args.length)
                root = args[++i];
            else if (args[i].equals("-exitOnFail") && i + 1 < args.length)
                exitOnFail = Boolean.valueOf(args[++i]).booleanValue();
            else if (args[i].equals("-batchcompile"))
                batch = true;
            else if (args[i].equals("-keep"))
                keep = true;
        }
        if (root == null) {
            System.out.println("JspC: no -ctxroot given");
            return;
        }
        List jsps = new ArrayList();
        listJsps(new File(root), "", jsps);
        File out = new File(root, "WEB-INF" + File.separator + ".warjspwork");
        final boolean keepSources = keep;
        final File scratch = out;
        Options options = new Options() {
            public boolean getKeepGenerated() { return keepSources; }
            public File getScratchDir() { return scratch; }
            public String getClassPath() { return null; }
            public String getCompiler() { return null; }
            public String getCompileOption() { return null; }
        };
        JspCompilationContext ctxt = new JspCompilationContext("", false, options, servletContext(new File(root)), null, null);
        ctxt.setClassPath(applicationClassPath(new File(root)));

        List failed = new ArrayList();
        List translated = new ArrayList();
        Compiler compiler = null;
        for (int i = 0; i < jsps.size(); i++) {
            String uri = (String) jsps.get(i);
            String className = JspReloader.generateClassName(null, uri, JspServletWrapper.FILENAME_IGNORECASE);
            int dot = className.lastIndexOf('.');
            ctxt.resetJspUri(uri);
            ctxt.setServletPackageName(className.substring(0, dot));
            ctxt.setServletClassName(className.substring(dot + 1));
            ctxt.setServletJavaFileName(new File(out, className.replace('.', File.separatorChar) + ".java").getPath());
            ctxt.disableDerivedPackageName();
            try {
                compiler = ctxt.createCompiler();
                if (batch) {
                    compiler.compile(false, true);
                    translated.add(ctxt.getServletJavaFileName());
                } else {
                    compiler.compile(true, false);
                }
            } catch (Exception e) {
                System.out.println("JspC: " + uri + " is not precompiled: " + e.getMessage());
                failed.add(uri);
                if (!keep)
                    new File(ctxt.getServletJavaFileName()).delete();
            }
        }
        if (!translated.isEmpty()) {
            try {
                File argfile = new File(out, "__argfile__");
                Writer writer = new FileWriter(argfile);
                for (int i = 0; i < translated.size(); i++)
                    writer.write(translated.get(i) + "\n");
                writer.close();
                try {
                    compiler.getCompiler(ctxt.getClassPath(), "UTF8", out.getPath(), null, "@" + argfile).compile();
                } catch (JspCompileException e) {
                    // page by page, so that the pages that compile keep their classes
                    for (int i = 0; i < translated.size(); i++) {
                        try {
                            compiler.getCompiler(ctxt.getClassPath(), "UTF8", out.getPath(), null, (String) translated.get(i)).compile();
                        } catch (JspCompileException pe) {
                            System.out.println("JspC: " + translated.get(i) + " is not compiled: " + pe.getMessage());
                            failed.add(translated.get(i));
                        }
                    }
                }
                argfile.delete();
            } catch (java.io.IOException e) {
                throw new RuntimeException("JspC: cannot write the list of the pages in " + out, e);
            }
            for (int i = 0; i < translated.size() && !keep; i++)
                new File((String) translated.get(i)).delete();
        }
        System.out.println("JspC: " + (jsps.size() - failed.size()) + " of " + jsps.size() + " JSP(s) of " + root
                + " compiled into " + out);
        if (exitOnFail && !failed.isEmpty())
            throw new RuntimeException("JspC: not compiled: " + failed);
    }

    /** the context root's WEB-INF/classes and WEB-INF/lib archives */
    private static String applicationClassPath(File root) {
        StringBuffer cp = new StringBuffer(new File(root, "WEB-INF" + File.separator + "classes").getPath());
        File[] libs = new File(root, "WEB-INF" + File.separator + "lib").listFiles();
        for (int i = 0; libs != null && i < libs.length; i++) {
            if (libs[i].getName().endsWith(".jar") || libs[i].getName().endsWith(".zip"))
                cp.append(File.pathSeparator).append(libs[i].getPath());
        }
        return cp.toString();
    }

    /** the pages' servlet context before deployment: the files of the context root */
    private static ServletContext servletContext(final File root) {
        return (ServletContext) Proxy.newProxyInstance(JspC.class.getClassLoader(), new Class[] {ServletContext.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        File f = args != null && args.length == 1 && args[0] instanceof String ? new File(root, (String) args[0]) : null;
                        if (m.getName().equals("getRealPath"))
                            return f.getPath();
                        if (m.getName().equals("getResource"))
                            return f.exists() ? f.toURI().toURL() : null;
                        if (m.getName().equals("getResourceAsStream"))
                            return f.isFile() ? new FileInputStream(f) : null;
                        if (m.getName().equals("toString"))
                            return "JspC context " + root;
                        if (m.getReturnType() == boolean.class)
                            return Boolean.FALSE;
                        return m.getReturnType() == int.class ? Integer.valueOf(0) : null;
                    }
                });
    }

    private static void listJsps(File dir, String prefix, List jsps) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory() && !(prefix.isEmpty() && f.getName().equals("WEB-INF")))
                listJsps(f, prefix + "/" + f.getName(), jsps);
            else if (f.getName().endsWith(".jsp") || f.getName().endsWith(".jspx"))
                jsps.add(prefix + "/" + f.getName());
        }
    }
}
