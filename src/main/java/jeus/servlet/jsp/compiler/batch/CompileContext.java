/*
 * Web context used for batch JSP compiling: a prepareCompile overload fills compileList, then
 * preCompile compiles each entry. The list comes either from the context's resource tree or from a
 * list file. Only entries whose extension is a key in ServletManager.JSP_EXTENSION are kept. Each
 * prepareCompile call clears the previous list, so it must run right before preCompile. preCompile
 * resolves every URI through the context's servlet mapping, has a JspServletWrapper compile it,
 * and records the URI in the caller's success or failure vector.
 */
package jeus.servlet.jsp.compiler.batch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletException;

import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.engine.Context;
import jeus.servlet.engine.ServletManager;
import jeus.servlet.engine.VirtualHost;
import jeus.servlet.jsp.JspServletWrapper;
import jeus.servlet.jsp.compiler.JspCompileException;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_WebContainer5_4;

public class CompileContext extends Context {

    /**
     * URIs awaiting compilation, written by prepareCompile and read by preCompile.
     */
    private Vector compileList = new Vector();

    /**
     * Default constructor
     *
     * @param vhost parent virtual host
     * @param desc context configuration information
     * @throws StartingException in case of an error during the initialization of the context
     */
    public CompileContext(VirtualHost vhost, ContextDescriptor desc, boolean isWebAdmin) throws StartingException{
        // call Context's super
        super(vhost, desc, isWebAdmin);
    }

    /**
     * Prepare to compile Jsp-files
     *
     * @param root Context RealPath
     */
    int prepareCompile(String root) {
        compileList.clear();
        Set set = getResourcePathsAll(root);
        // A null resource set, e.g. for an unknown root, yields 0 files.
        if (set == null)
            return 0;

        Object []totalList = set.toArray();
        for (int i=0; i < totalList.length; i++) {
            String uri = (String)totalList[i];
            if (uri != null) {
                // The extension keeps its dot, so "/a/b.jsp" gives ".jsp"; a dot at position 0 or
                // no dot at all skips the entry.
                int pos = uri.lastIndexOf(".");
                if (pos > 0) {
                    String _extension = (uri.substring(pos));
                    if (ServletManager.JSP_EXTENSION.get(_extension) != null) {
                        compileList.add(uri);
                    }
                }
            }
        }
        return compileList.size();
    }

    /**
     * Prepare to compile Jsp-files
     *
     * @param listFile Context subpath list-file
     */
    int prepareCompile(File listFile) {
        compileList.clear();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(listFile));
            // Lines are trimmed and kept as given; nothing adds a leading '/' or checks that the
            // file exists.
            for (String line = ""; (line = reader.readLine()) != null;) {
                line=line.trim();
                int pos = line.lastIndexOf(".");
                if (pos > 0) {
                    String _extension = (line.substring(pos));
                    if (ServletManager.JSP_EXTENSION.get(_extension) != null) {
                        compileList.add(line);
                    }
                }
            } 
		} catch (Exception e) { // cannot read listFile
			System.out.println(ErrorMsgManager.getLocalizedString(
					JeusMessage_WebContainer5_4._5670, new Object[] { listFile, e }));
			// On a read error the partial list is dropped and -1 is returned, which callers can
			// tell apart from 0 matches.
			compileList.clear();
			return -1;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignore) {
				}
			}
		}
		return compileList.size();
	}

	/**
	 * compile Jsp-files
	 */
    int preCompile(int totalCount, int countStart, Vector successList, Vector failList, boolean samename) {

        // The "%" pattern multiplies by 100, so 0.5 prints as "50%".
        DecimalFormat numFormat = new DecimalFormat("###%");

        ClassLoader prev;
        prev = Thread.currentThread().getContextClassLoader();
        // Compiling runs with this context's loader as the thread context loader; the previous
        // loader is restored after the loop.
        Thread.currentThread().setContextClassLoader(getContextLoader());
        int size = compileList.size();

        for (int i = 0; i < size; ++i) {
            String uri = null;
            String countStat = null;
            try {
                uri = (String)compileList.elementAt(i);
                // Progress counts across calls: with totalCount 10 and countStart 4, the first
                // entry shows (4+0+1)/10 = "50%".
                double percent = (double)( countStart + i + 1) / totalCount;
                countStat = " [" + numFormat.format(percent) +"]";

                System.out.print(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5660, new String[] { getContextName(), uri }));

                String ctxPath = getContextPath();
                // For the root context the prefix is empty, so "/a.jsp" is requested as "/a.jsp"
                // rather than "//a.jsp".
                if (ctxPath.equals("/")) {
                    ctxPath =  "";
                }
                
                CompileRequest compileRequest = new CompileRequest(getVirtualHost().getContextGroup(), this, ctxPath + uri);
                
                // Mapping the request fills in its servlet path, which names the JSP to register.
                getServletByPath(compileRequest);

                String jspuri = compileRequest.getServletPath();
                String jspName = jspuri;

                // With case-insensitive file names the registered name is lower-cased unless
                // samename asks to keep it.
                if (JspServletWrapper.FILENAME_IGNORECASE && !samename)
                    jspName = jspuri.toLowerCase();

                ServletManager servletManager = getServletManager();
                if (servletManager == null)
                    throw new Exception("the servlet manager must be initialized");

                JspServletWrapper wrapper = servletManager.addJsp(jspName, jspuri, null, samename);
                wrapper.batchCompile(compileRequest);
                successList.add(uri);
                System.out.println(" OK " + countStat);
            } catch (Throwable t) {
                System.out.println(" FAIL " + countStat);
                if ( t instanceof JspCompileException) {
                    System.out.println(t.getMessage());
                } else {
                    t.printStackTrace(System.out);
                    if (t instanceof ServletException) {
                        System.out.println("[RootCause] : ");
                        Throwable tt = ((ServletException)t).getRootCause();
                        if(tt != null)
                            tt.printStackTrace(System.out);
                    }
                }
                failList.add(uri);
                // With -q the JVM exits with status 1 at the first failure, before the class
                // loader is restored.
                if(BatchCompiler.EXIT_ON_ERROR) 
                    System.exit(1);
            }
        }

        Thread.currentThread().setContextClassLoader(prev);
        // Returns the number of URIs attempted, not the number that succeeded.
        return size;
    }
}
