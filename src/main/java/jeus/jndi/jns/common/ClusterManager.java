package jeus.jndi.jns.common;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import jeus.jndi.jns.local.Service;
import jeus.util.JeusPort;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JNSCommon;

/**
 * Keeps the naming servers (given as "host:port", or as the cluster export names of dynamic
 * links, which carry the server address) that failed. Failed servers are skipped by cluster
 * contexts and dynamic links; a check service tries them again now and then and takes those that
 * answer off the list.
 */
public final class ClusterManager {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jndi");

    /** Interval of the check service, and the connect timeout of a check, in ms. */
    private static final long CHECK_INTERVAL = 10000;
    private static final int CONNECT_TIMEOUT = 3000;

    private static final Set<String> failList = ConcurrentHashMap.newKeySet();
    private static final Set<String> clusters = ConcurrentHashMap.newKeySet();

    private static Timer timer;

    private ClusterManager() {
    }

    public static boolean isInFailList(String link) {
        return failList.contains(link);
    }

    public static void addCluster(String link) {
        clusters.add(link);
        failList.remove(link);
    }

    public static synchronized void addFailList(String link) {
        clusters.remove(link);
        failList.add(link);
        if (logger.isLoggable(JeusMessage_JNSCommon._4_LEVEL)) {
            logger.log(JeusMessage_JNSCommon._4_LEVEL, JeusMessage_JNSCommon._4, new Object[]{link, failList});
        }
        if (timer == null) {
            timer = new Timer("JNDI-ClusterCheck", true);
            timer.schedule(new CheckTask(), CHECK_INTERVAL, CHECK_INTERVAL);
            if (logger.isLoggable(JeusMessage_JNSCommon._5_LEVEL)) {
                logger.log(JeusMessage_JNSCommon._5_LEVEL, JeusMessage_JNSCommon._5);
            }
        } else if (logger.isLoggable(JeusMessage_JNSCommon._6_LEVEL)) {
            logger.log(JeusMessage_JNSCommon._6_LEVEL, JeusMessage_JNSCommon._6);
        }
    }

    public static void removeFailedLink(String link) {
        if (failList.remove(link) && logger.isLoggable(JeusMessage_JNSCommon._1_LEVEL)) {
            logger.log(JeusMessage_JNSCommon._1_LEVEL, JeusMessage_JNSCommon._1, new Object[]{link, failList});
        }
    }

    /**
     * Whether the server of a link may be used: true when it is not on the fail list, or when it
     * answers now (it is then taken off the list).
     */
    public static boolean checkFailNode(String link) {
        if (logger.isLoggable(JeusMessage_JNSCommon._3_LEVEL)) {
            logger.log(JeusMessage_JNSCommon._3_LEVEL, JeusMessage_JNSCommon._3,
                    new Object[]{link, failList, ClusterManager.class.getClassLoader()});
        }
        if (!failList.contains(link)) {
            return true;
        }
        if (isAlive(link)) {
            failList.remove(link);
            if (logger.isLoggable(JeusMessage_JNSCommon._8_LEVEL)) {
                logger.log(JeusMessage_JNSCommon._8_LEVEL, JeusMessage_JNSCommon._8, new Object[]{link, failList});
            }
            return true;
        }
        if (logger.isLoggable(JeusMessage_JNSCommon._9_LEVEL)) {
            logger.log(JeusMessage_JNSCommon._9_LEVEL, JeusMessage_JNSCommon._9, link);
        }
        return false;
    }

    /** Whether the server named by the link accepts a connection. */
    static boolean isAlive(String link) {
        String address = link;
        if (Service.getClusterExportName(link) != null) {
            address = Service.getClusterExportUrl(link);
        }
        int index = address.lastIndexOf(':');
        String host = (index == -1) ? address : address.substring(0, index);
        int port;
        try {
            port = (index == -1) ? JeusPort.JeusBase : Integer.parseInt(address.substring(index + 1).trim());
        } catch (NumberFormatException e) {
            return false;
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host.trim(), port), CONNECT_TIMEOUT);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (Exception ignore) {
            }
        }
    }

    private static class CheckTask extends TimerTask {
        public void run() {
            List<String> failed = new ArrayList<String>(failList);
            for (Iterator<String> i = failed.iterator(); i.hasNext(); ) {
                String link = i.next();
                if (isAlive(link)) {
                    failList.remove(link);
                    if (logger.isLoggable(JeusMessage_JNSCommon._7_LEVEL)) {
                        logger.log(JeusMessage_JNSCommon._7_LEVEL, JeusMessage_JNSCommon._7, link);
                    }
                }
            }
            synchronized (ClusterManager.class) {
                if (failList.isEmpty()) {
                    cancel();
                    timer.cancel();
                    timer = null;
                    if (logger.isLoggable(JeusMessage_JNSCommon._2_LEVEL)) {
                        logger.log(JeusMessage_JNSCommon._2_LEVEL, JeusMessage_JNSCommon._2);
                    }
                }
            }
        }
    }
}
