/*
 * Builds readable text reports about JNDI bindings on a server given by URL. Both public methods
 * open a JNSContext through getJNSContext, gather data, and append lines at a nesting level with
 * StringUtil.writeStringBuffer into a StringBuffer that is returned as text. getJndiInfo inspects
 * one bound object and branches on its type; getJndiListInfo lists a context's bindings sorted by
 * name. Both hand any Reference to writeReferenceInfo, which recurses into nested references, and
 * NamingException from the lookup or listing passes to the caller.
 */
package jeus.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.BinaryRefAddr;
import javax.naming.Context;
import javax.naming.LinkRef;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import jeus.jndi.JNSContext;
import jeus.jndi.JNSContextFactory;
import jeus.jndi.jns.common.DynamicLinkRef;
import jeus.jndi.jns.common.JeusNameClassPair;
import jeus.jndi.objectfactory.ReferenceRefAddr;
import jeus.jndi.objectfactory.SerializableRefAddr;
import jeus.util.logging.Utility;

/**
 * JNDIUtil has some utility methods to find and inspect object information by name. It connects to the jndi service of the
 * target, opens a context and looks up the bound object, then inspects the class, dynamic links, LinkRef and Reference
 * information of the object. It can also list the bindings of a context.
 */

public class JNDIUtil {


    /**
     * Inspects JNDI info by connecting to the jndi service of target.
     *
     * @param jndiName  target jndi name to be inspected
     * @param targetURL target address to be connected
     * @return inspected information string.
     */
    public static String getJndiInfo(String jndiName, String targetURL) throws NamingException {
        JNSContext context = getJNSContext(targetURL);
        Object obj = context.lookupRawObject(jndiName);

        // A null from the raw lookup gives a null report rather than an empty one.
        if (obj == null)
            return null;

        StringBuffer buffer = new StringBuffer();
        int level = 0;

        // The post-increment writes this header at level 0 and leaves level at 1 for every detail
        // line below it.
        StringUtil.writeStringBuffer(buffer, level++,
                "Class for the name " + jndiName + " in the server " + targetURL + " : " + obj.getClass().getName());

        // LinkRef is itself a javax.naming Reference, so this test must come before the generic
        // Reference branch or the link name would never be printed.
        if (obj instanceof LinkRef) {
            StringUtil.writeStringBuffer(buffer, level, "LinkRef linkname : " + ((LinkRef) obj).getLinkName());

        } else if (obj instanceof DynamicLinkRef) {
            StringUtil.writeStringBuffer(buffer, level, "DynamicLinkRef links : ");

            DynamicLinkRef dynamicLinkRef = (DynamicLinkRef) obj;
            Vector links = dynamicLinkRef.getLinks();

            // Each link is printed one level below its heading with its position, e.g. "[0] :
            // name".
            int linkLevel = level + 1;
            for (int i = 0; i < links.size(); i++) {
                String s = (String) links.elementAt(i);
                StringUtil.writeStringBuffer(buffer, linkLevel, "[" + i + "] : " + s);
            }

            StringUtil.writeStringBuffer(buffer, level,
                    "DynamicLinkRef localExportName : " + dynamicLinkRef.getLocalExportName());


        } else if (obj instanceof Reference) {
            writeReferenceInfo(buffer, level, (Reference) obj);

        } else {
            // Objects of any other type are described by their toString.
            StringUtil.writeStringBuffer(buffer, level, "object : " + obj);
        }

        return buffer.toString();
    }


    /**
     * Lists the bindings of a context by connecting to the jndi service of target.
     *
     * @param jndiName     name of the context to be listed
     * @param targetURL    target address to be connected
     * @param isVerboseOut verbose output for Reference information
     * @return string including the jndi name list.
     */
    public static String getJndiListInfo(String jndiName, String targetURL, boolean isVerboseOut) throws NamingException {
        JNSContext context = getJNSContext(targetURL);
        NamingEnumeration e = context.list(jndiName);

        NameClassComparator nameComparator = new NameClassComparator();

        ArrayList nameClassPairList = new ArrayList();
        JeusNameClassPair pair;
        while (e.hasMoreElements()) {
            // Every listed element must be a JeusNameClassPair, or this cast throws
            // ClassCastException.
            pair = (JeusNameClassPair) e.nextElement();
            nameClassPairList.add(pair);
        }

        // Sorting needs the whole enumeration in memory. Names compare without case, so "Alpha",
        // "beta", "Gamma" keep that order, where a case-sensitive compare would put "beta" last.
        Collections.sort(nameClassPairList, nameComparator);

        StringBuffer buffer = new StringBuffer();
        StringUtil.writeStringBuffer(buffer, 0, "List of the context /" + jndiName);

        for (int i = 0; i < nameClassPairList.size(); i++) {
            pair = (JeusNameClassPair) nameClassPairList.get(i);

            StringUtil.writeStringBuffer(buffer, 1, "name : " + pair.getName() + ", class : " + pair.getClassName());
            if (isVerboseOut) {
                StringUtil.writeStringBuffer(buffer, 1, "Is local binding? : " + pair.isLocalBinding());

                Reference reference = pair.getReference();
                if (reference != null) {
                    writeReferenceInfo(buffer, 1, reference);
                }

                // A blank level-0 line separates one verbose entry from the next.
                StringUtil.writeStringBuffer(buffer, 0, "");
            }
        }

        StringUtil.writeStringBuffer(buffer, 1, "end of list");

        return buffer.toString();
    }

    private static JNSContext getJNSContext(String targetURL) throws NamingException {
        Hashtable t = new Hashtable();
        // Hashtable rejects null values, so the provider URL is added only when one is given;
        // otherwise the factory gets an empty environment.
        if (targetURL != null)
            t.put(Context.PROVIDER_URL, targetURL);

        // The cast requires the internal factory to return a JNSContext.
        return (JNSContext) JNSContextFactory.getInternalInitialContext(t);
    }


    /**
     * Writes the reference's class and factory names at the given level, then each address one
     * level deeper, numbered from 0 in enumeration order, and ends with an "end of RefAddr" line
     * at that deeper level.
     */
    private static void writeReferenceInfo(StringBuffer buffer, int level, Reference ref) {
        StringUtil.writeStringBuffer(buffer, level, "Reference class name : " + ref.getClassName());
        StringUtil.writeStringBuffer(buffer, level, "Reference Factory class name : " + ref.getFactoryClassName());

        level += 1;
        Enumeration e = ref.getAll();
        int index = 0;

        RefAddr refAddr;
        while (e.hasMoreElements()) {
            refAddr = (RefAddr) e.nextElement();

            if (refAddr instanceof StringRefAddr) {
                StringUtil.writeStringBuffer(buffer, level, "[" + index + "] StringRefAddr : " + refAddr.getContent());
            } else if (refAddr instanceof BinaryRefAddr) {
                // Binary content is cast to byte[] and rendered by Utility.getDump rather than
                // printed as an array reference.
                StringUtil.writeStringBuffer(buffer, level,
                        "[" + index + "] BinaryRefAddr : " + Utility.getDump((byte[]) ((BinaryRefAddr) refAddr).getContent()));
            } else if (refAddr instanceof ReferenceRefAddr) {
                StringUtil.writeStringBuffer(buffer, level, "[" + index + "] ReferenceRefAddr : ");

                // A reference held inside an address is written recursively one level below its
                // address line, so every nesting adds depth.
                Reference refInAddr = (Reference) ((ReferenceRefAddr) refAddr).getContent();
                if (refInAddr != null) {
                    writeReferenceInfo(buffer, level + 1, refInAddr);
                } else {
                    StringUtil.writeStringBuffer(buffer, level + 1, "null Reference");
                }
            } else if (refAddr instanceof SerializableRefAddr) {
                StringUtil.writeStringBuffer(buffer, level,
                        "[" + index + "] SerializableRefAddr : " + ((SerializableRefAddr) refAddr).getContent());
            } else {
                // Address types not matched above fall back to their type string and content.
                StringUtil.writeStringBuffer(buffer, level, "[" + index + "] RefAddr type : " + refAddr.getType() + ", content : " + refAddr.getContent());
            }

            index += 1;
        }

        StringUtil.writeStringBuffer(buffer, level, "end of RefAddr");
    }

    public static final class NameClassComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            // Orders by name without regard to case; both arguments must be NameClassPair
            // instances.
            return ((NameClassPair) o1).getName().compareToIgnoreCase(((NameClassPair) o2).getName());
        }
    }
}
