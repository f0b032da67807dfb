package jeus.servlet.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;

import jeus.servlet.engine.Context;
import jeus.servlet.jsp.resource.JspResourceProvider;
import jeus.util.file.FileUtils;

/**
 * The reloader of a page that a JSP resource provider serves: the page is fetched from the
 * provider into the document base before it is compiled, and fetched again once the provider
 * reports it changed ({@link #setDirty}).
 */
public class JspResourceJspReloader extends JspReloader {

    private volatile boolean dirty = true;

    public JspResourceJspReloader(Context context, String jspName, String jspUri, Hashtable params) {
        super(context, jspName, jspUri, params);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    protected boolean isOutDated() {
        return dirty || super.isOutDated();
    }

    protected void compile() throws ServletException {
        if (dirty) {
            fetch();
        }
        super.compile();
    }

    private void fetch() throws ServletException {
        JspResourceProvider provider = context.getJspResourceProvider();
        if (provider == null) {
            throw new ServletException("the jsp resource provider must be initialized");
        }
        File file = getJspFile();
        file.getParentFile().mkdirs();
        try {
            InputStream in = provider.getResource(jspUri);
            if (in == null) {
                throw new ServletException("the jsp resource provider has no " + jspUri);
            }
            FileUtils.copy(in, new FileOutputStream(file));
        } catch (IOException e) {
            throw new ServletException("failed to fetch " + jspUri, e);
        }
        dirty = false;
    }
}
