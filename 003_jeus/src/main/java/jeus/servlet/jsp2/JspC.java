package jeus.servlet.jsp2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The JSP precompiler of appcompiler: "JspC [-batchcompile] [-keep] [-mode normal|map]
 * [-exitOnFail true|false] -ctxroot dir". Precompiling is not written here: it lists the JSPs of
 * the context, which the web engine compiles when each is first requested.
 */
public class JspC {
    public static void main(String[] args) {
        String root = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-ctxroot") && i + 1 < args.length)
                root = args[++i];
        }
        if (root == null) {
            System.out.println("JspC: no -ctxroot given");
            return;
        }
        List jsps = new ArrayList();
        listJsps(new File(root), "", jsps);
        System.out.println("JspC: " + jsps.size() + " JSP(s) of " + root
                + " are not precompiled; the web engine compiles each when it is first requested: " + jsps);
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
