package jeus.jndi.jns.common;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Reference;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JNSCommon;

/**
 * A link to one of several names, e.g. the per-server export names of a clustered EJB bound
 * under one cluster name. Each dereference picks a link whose server is not on the
 * {@link ClusterManager} fail list, taking turns among them. The links bound under one name in
 * a JVM share one DynamicLinkRef, registered here by that name.
 */
public class DynamicLinkRef extends Reference {
    private static final long serialVersionUID = -7315402816402713856L;

    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jndi");

    private static final ConcurrentHashMap<String, DynamicLinkRef> dynamicLinks = new ConcurrentHashMap<String, DynamicLinkRef>();

    private final Vector<String> links = new Vector<String>();

    /** The export name this JVM bound into the link, if any. */
    private String localExportName;

    private transient int next;
    private transient String selectedLink;
    private transient Object linkObject;

    public DynamicLinkRef(String className, String link) {
        super(className);
        if (link != null) {
            links.add(link);
        }
    }

    public static DynamicLinkRef addDynamicLink(String name, DynamicLinkRef ref) {
        DynamicLinkRef old = dynamicLinks.putIfAbsent(name, ref);
        if (old == null) {
            if (logger.isLoggable(JeusMessage_JNSCommon._17_LEVEL)) {
                logger.log(JeusMessage_JNSCommon._17_LEVEL, JeusMessage_JNSCommon._17, name);
            }
            return ref;
        }
        if (old != ref) {
            if (logger.isLoggable(JeusMessage_JNSCommon._18_LEVEL)) {
                logger.log(JeusMessage_JNSCommon._18_LEVEL, JeusMessage_JNSCommon._18, new Object[]{old, ref});
            }
            old.replicate(ref);
        }
        return old;
    }

    public static DynamicLinkRef getDynamicLink(String name) {
        return dynamicLinks.get(name);
    }

    public static DynamicLinkRef removeDynamicLink(String name) {
        return dynamicLinks.remove(name);
    }

    public Vector getLinks() {
        return links;
    }

    /**
     * Picks the next link whose server is not known to be down; when all are, the first one
     * whose server answers again, else the next one in turn.
     */
    public synchronized String getLinkName() {
        int size = links.size();
        if (size == 0) {
            return null;
        }
        for (int i = 0; i < size; i++) {
            String link = links.get((next + i) % size);
            if (!ClusterManager.isInFailList(link)) {
                next = (next + i + 1) % size;
                return link;
            }
            if (logger.isLoggable(JeusMessage_JNSCommon._12_LEVEL)) {
                logger.log(JeusMessage_JNSCommon._12_LEVEL, JeusMessage_JNSCommon._12, link);
            }
        }
        if (logger.isLoggable(JeusMessage_JNSCommon._13_LEVEL)) {
            logger.log(JeusMessage_JNSCommon._13_LEVEL, JeusMessage_JNSCommon._13);
        }
        for (int i = 0; i < size; i++) {
            String link = links.get(i);
            if (ClusterManager.checkFailNode(link)) {
                return link;
            }
        }
        String link = links.get(next % size);
        next = (next + 1) % size;
        return link;
    }

    /** Keeps the link last chosen and the object it resolved to. */
    public synchronized void setClusterInfo(String link, Object obj) {
        selectedLink = link;
        linkObject = obj;
    }

    public synchronized Object getLinkObject() {
        return linkObject;
    }

    public String getLocalExportName() {
        return localExportName;
    }

    public void setLocalExportName(String localExportName) {
        this.localExportName = localExportName;
    }

    /** Adds the links of another DynamicLinkRef that this one does not have yet. */
    public synchronized void addList(DynamicLinkRef other) {
        for (String link : other.links) {
            if (!links.contains(link)) {
                links.add(link);
            }
        }
        if (logger.isLoggable(JeusMessage_JNSCommon._14_LEVEL)) {
            logger.log(JeusMessage_JNSCommon._14_LEVEL, JeusMessage_JNSCommon._14, links);
        }
    }

    /**
     * Removes a link; a chosen object that came from it is dropped.
     *
     * @return whether no links are left
     */
    public synchronized boolean remove(String link) {
        links.remove(link);
        if (link != null && link.equals(selectedLink)) {
            selectedLink = null;
            linkObject = null;
        }
        if (logger.isLoggable(JeusMessage_JNSCommon._15_LEVEL)) {
            logger.log(JeusMessage_JNSCommon._15_LEVEL, JeusMessage_JNSCommon._15, link);
        }
        return links.isEmpty();
    }

    /** Takes the links of the given copy (e.g. replicated from the naming server) as its own. */
    public synchronized void replicate(DynamicLinkRef other) {
        links.clear();
        links.addAll(other.links);
        if (selectedLink != null && !links.contains(selectedLink)) {
            selectedLink = null;
            linkObject = null;
        }
        if (logger.isLoggable(JeusMessage_JNSCommon._16_LEVEL)) {
            logger.log(JeusMessage_JNSCommon._16_LEVEL, JeusMessage_JNSCommon._16, links);
        }
    }

    public String toString() {
        return "DynamicLinkRef" + links;
    }
}
