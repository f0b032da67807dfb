/*
 * Maps a request path to the JSP property groups declared in a web application's jsp-config, and
 * builds a JspProperty from them. The constructor registers every url-pattern of every group into
 * exact, prefix and extension maps through URLResolver. getJspProperty then does two lookups. The
 * single best match, checked exact first, then prefix, then extension, supplies the scalar
 * settings. Every matching group, in declaration order, adds its prelude and coda lists. clean()
 * empties and nulls all state, so it ends the mapper's use.
 */
package jeus.servlet.jsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jeus.servlet.util.URLResolver;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.JspConfigType;
import jeus.xml.binding.j2ee.JspPropertyGroupType;
import jeus.xml.binding.j2ee.TrueFalseType;
import jeus.xml.binding.j2ee.UrlPatternType;
import jeus.xml.binding.j2ee.WebAppType;

public final class JspPropertyMapper {
    /**
     * Remains null when there is no web app, no jsp-config or no group list. In those cases all
     * three maps stay empty.
     */
    private List propertyGroups; // of JspPropertyGroupType

    private HashMap exactMatch;
    private HashMap prefixMatch;
    private HashMap extensionMatch;

    /**
     * A null webApp, a missing jsp-config or a null group list still leaves three empty maps, so
     * getJspProperty can test their sizes safely.
     */
    public JspPropertyMapper(WebAppType webApp) {
        exactMatch = new HashMap();
        prefixMatch = new HashMap();
        extensionMatch = new HashMap();

        if (webApp == null)
            return;

        List l = webApp.getDescriptionAndDisplayNameAndIcon();
        JspConfigType jspConfig = (JspConfigType) BindingHelper.getSubFirstElement(l, JspConfigType.class);
        if (jspConfig == null)
            return;

        propertyGroups = jspConfig.getJspPropertyGroup();
        if (propertyGroups == null) {
            return;
        }

        for (int i = 0; i < propertyGroups.size(); i++) {
            JspPropertyGroupType jspPropertyGroup = (JspPropertyGroupType)propertyGroups.get(i);

            List urls = jspPropertyGroup.getUrlPattern();
            for (int j = 0; j < urls.size(); j++) {
                UrlPatternType urlPattern = (UrlPatternType)urls.get(j);
                String urlValue = urlPattern.getValue();

                // One group may be registered under several patterns and match kinds, and the map
                // values are the group objects themselves. Later lookups rely on this to find a
                // group's position with indexOf.
                URLResolver.addUrlMapping(prefixMatch, extensionMatch, exactMatch, urlValue, jspPropertyGroup);
            }
        }
    }

    /**
     * After this the maps are null, so lookups such as getJspProperty must not run anymore.
     */
    public void clean() {
        if (propertyGroups != null) {
            propertyGroups.clear();
            propertyGroups = null;
        }

        if (exactMatch != null) {
            exactMatch.clear();
            exactMatch = null;
        }

        if (prefixMatch != null) {
            prefixMatch.clear();
            prefixMatch = null;
        }

        if (extensionMatch != null) {
            extensionMatch.clear();
            extensionMatch = null;
        }
    }

    /**
     * Returns a list with one slot per group, in declaration order. A group matching the path in
     * any way sits at its own index, and every other slot is null. This runs only after
     * getJspProperty has seen a non-empty map, so propertyGroups is not null here.
     */
    private List getMatchedJspPropertyGroups(String jspPath) {
        // One null per group keeps list.set(p, ...) in range for any group index p. The caller
        // skips the null entries.
        ArrayList list = new ArrayList(propertyGroups.size());
        for (int i = 0; i < propertyGroups.size(); i++)
            list.add(i, null);

        // Exact, prefix and extension matches all write into the group's slot, so a group matching
        // more than one way still appears once.
        Object exact = URLResolver.getExactMatch(exactMatch, jspPath);
        if (exact != null) {
            int p = propertyGroups.indexOf(exact);
            if (p >= 0)
                list.set(p, exact);
        }

        List l = URLResolver.getAllPrefixMatch(prefixMatch, jspPath);
        if (l != null && l.size() > 0) {
            for (int i = 0; i < l.size(); i++) {
                Object obj = l.get(i);
                if (obj != null) {
                    int p = propertyGroups.indexOf(obj);
                    if (p >= 0)
                        list.set(p, obj);
                }
            }
        }

        Object extension = URLResolver.getExtensionMatch(extensionMatch, jspPath);
        if (extension != null) {
            int p = propertyGroups.indexOf(extension);
            if (p >= 0)
                list.set(p, extension);
        }

        return list;
    }

    private JspPropertyGroupType getMatchedJspPropertyGroup(String jspPath) {
        Object obj = URLResolver.getExactMatch(exactMatch, jspPath);

        if (obj != null)
            return (JspPropertyGroupType)obj;

        obj = URLResolver.getPrefixMatch(prefixMatch, jspPath);
        if (obj != null)
            return (JspPropertyGroupType)obj;

        obj = URLResolver.getExtensionMatch(extensionMatch, jspPath);
        if (obj != null)
            return (JspPropertyGroupType)obj;

        return null;
    }

    public JspProperty getJspProperty(String jspURI, String realPath) {
        JspProperty p = new JspProperty();
        // The default for XML syntax comes from the real file name, compared case-insensitively,
        // so "x.JSPX" counts. A matching group's is-xml overrides it.
        boolean jspx = realPath.toLowerCase().endsWith(".jspx");

        p.setXml(jspx);

        // With no patterns at all, only the extension-based XML flag is set, and the include lists
        // stay null.
        if (exactMatch.size() == 0 && prefixMatch.size() == 0 && extensionMatch.size() == 0)
            return p;

        JspPropertyGroupType jspPropertyGroup = getMatchedJspPropertyGroup(jspURI);
        List groups = getMatchedJspPropertyGroups(jspURI);

        // Only the best-matching group sets these values, and each element it leaves unset keeps
        // the JspProperty default. In the A/B example above, B's settings apply and A's do not.
        if (jspPropertyGroup != null) {
            TrueFalseType v = jspPropertyGroup.getElIgnored();
            if (v != null)
                p.setElIgnored(v.isValue());

            // Sets both flags, so isPropertyXml follows the group's value instead of its default
            // true.
            v = jspPropertyGroup.getIsXml();
            if (v != null) {
                p.setXml(v.isValue());
                p.setPropertyXml(v.isValue());
            }

            v = jspPropertyGroup.getScriptingInvalid();
            if (v != null)
                p.setScriptingInvalid(v.isValue());

            jeus.xml.binding.j2ee.String encoding = jspPropertyGroup.getPageEncoding();
            if (encoding != null)
                p.setPageEncoding(encoding.getValue());
        }

        // Once patterns exist, this list has one slot per group. Empty prelude and coda lists are
        // therefore stored even when no matching group declares any.
        if (groups != null && groups.size() > 0) {
            ArrayList prelude = new ArrayList();
            ArrayList coda = new ArrayList();
            for (Iterator it = groups.iterator(); it.hasNext();) {
                JspPropertyGroupType g = (JspPropertyGroupType) it.next();
                // A null slot is a group that did not match the path.
                if (g == null)
                    continue;
                // The group's list is added as one element and not flattened, so each group's
                // includes stay together.
                List l = g.getIncludePrelude();
                if (l != null)
                    prelude.add(l);
                l = g.getIncludeCoda();
                if (l != null)
                    coda.add(l);
            }
            p.setIncludePrelude(prelude);
            p.setIncludeCoda(coda);
        }

        return p;
    }

    public List getPropertyGroups() {
        return propertyGroups;
    }
}
