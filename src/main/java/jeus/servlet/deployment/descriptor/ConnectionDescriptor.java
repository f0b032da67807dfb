/*
 * Holds the settings of one listener connection, such as listener type, address and port, buffers,
 * timeouts, access control, WebtobListener and Tmax options, SSL key and trust stores, and request
 * and response encodings. Most setters take raw strings from the configuration, then parse,
 * validate or default them before storing, and the getters return the stored values. Backup
 * servers are further instances of this class, kept in a list and printed by printDescriptor
 * through printDescriptor2. setAccessControl must run before the allowed-server setters, because
 * those ignore input while access control is off.
 */
package jeus.servlet.deployment.descriptor;

import java.io.File;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import jeus.servlet.util.FileUtil;
import jeus.util.JeusProperties;
import jeus.util.VirtualDNS;
import jeus.util.message.JeusMessage_WebContainer0;

/**
 * <code>ConnectionDescriptor</code> contains connection information and set-debug-info
 * of connection element
 */
public class ConnectionDescriptor implements Serializable {
    /**
     * Starting value of postdataReadTimeout, kept until setPostdataReadTimeout parses a number.
     */
    public static final int DEFAULT_POSTDATA_READ_TIMEOUT = 30000;
    public static final String DEFAULT_SCHEME = "http";

    private String listenerId = null;
    private String listenerType = null;
    /**
     * Set to -1 when setPort receives "pipe"; otherwise setPort only accepts positive numbers.
     */
    private int port = 8080;
    private boolean accessControl = false;
    /**
     * Defaults to 50, and setBacklog puts 50 back whenever the parsed value is zero or negative.
     */
    private int backlog = 50;
    private String webServerAddress = "127.0.0.1";
    /**
     * Printed as the "hth count". setConnectionPortNum keeps it at least 1.
     */
    private int connectionPortNum = 1;
    private String registerId = "default";
    private String busyNotifyPage;

    /**
     * Stays null until an address is added while access control is on; getAllowedServers returns
     * an empty Vector in that case.
     */
    private Vector allowedServers = null;

    private String forcedRequestUrlEncoding;
    private String forcedRequestEncoding;
    private String forcedResponseEncoding;
    private String defaultRequestUrlEncoding;
    private String defaultRequestEncoding;
    private String defaultResponseEncoding;

    private int postdataReadTimeout = DEFAULT_POSTDATA_READ_TIMEOUT;

    private ThreadPoolDescriptor tpoolDesc;
    /**
     * Created on the first addBackupServerDescriptor call and null before that; holds
     * ConnectionDescriptor elements.
     */
    private Vector backupServerDescs;

    private int inputBufferSize = 8192;
    private int outputBufferSize = 8192;

    private boolean requestPrefetch = true;
    private boolean disablePipe = false;
    private String webtobHome = null;
    /**
     * -1 means unset; both print methods skip it unless it is positive.
     */
    private int webtobIpcbaseport = -1;

    private String XAResourceClass; // for tmax
    //SSL
    private boolean enableSecure;
    private String clientAuth;
    private String sslProtocol;
    private String keyAlias;
    private String crlFile;
    private List cipherSuites;
    private String keyStoreFile;
    private String keyStorePass;
    private String keyStoreType;
    private String keyManagementAlgorithm;
    private String keypassword;
    private String trustStoreFile;
    private String trustStorePass;
    private String trustStoreType;
    private String trustManagementAlgorithm;

    private int readTimeout = 0;
    private String dispatcherConfigClass = null; // for tcp
    private String connectionHandshakerClass = null;
    private String connectionListenerClass = null;
    /**
     * -1 means unset or invalid; setReconnectTimeout turns every negative or unparseable value
     * into -1.
     */
    private long reconnectTimeout = -1;
    private String scheme = DEFAULT_SCHEME;
    private boolean adminChannel = false;

    private String serverGroupName = null;
    private String serverType = null;
    private String serverName = null;
    private String tmaxBackupAddress = null;
    private String tmaxBackupPort = null;
    private String backupServerGroupName = null;
    private String tmaxVersion = "3X";

    private boolean isKeepAlive = true;
    private int maxKeepAliveRequests = 100;

    private boolean useNio = false;
    /**
     * Kept as the raw string, with no parsing or range check.
     */
    private String selectorCount = "1";


    public ConnectionDescriptor() {
        disablePipe = false;
        requestPrefetch = true;
    }

    public String toString() {
        return (listenerType + "[" + listenerId + "(" + webServerAddress + ":" + port + ")]");
    }

    public void setListenerId(String lid) throws DescriptorException {
        this.listenerId = lid;
    }

    /**
     * Matches the name without regard to case and stores the canonical spelling, so "httplistener"
     * becomes "HttpListener". printDescriptor compares listenerType with a case-sensitive equals,
     * so the canonical form matters. An unknown name throws with that name as an argument, and
     * null throws a different message.
     */
    public void setListenerType(String ltype) throws DescriptorException {
        if (ltype != null) {
            if (ltype.equalsIgnoreCase("WebtobListener")) {
                listenerType = "WebtobListener";
            } else if (ltype.equalsIgnoreCase("HttpListener")) {
                listenerType = "HttpListener";
            } else if (ltype.equalsIgnoreCase("TCPListener")) {
                listenerType = "TCPListener";
            } else if (ltype.equalsIgnoreCase("Ajp13Listener")) {
                listenerType = "Ajp13Listener";
            } else if (ltype.equalsIgnoreCase("TmaxListener")) {
                listenerType = "TmaxListener";
            } else if (ltype.equalsIgnoreCase("UDPListener")) {
                listenerType = "UDPListener";
            } else {
                throw new DescriptorException(JeusMessage_WebContainer0._1250, new String[]{ltype});
            }
        } else {
            throw new DescriptorException(JeusMessage_WebContainer0._1251);
        }
    }

    /**
     * "pipe" in any case gives -1. Any other text must parse to a positive int. A parsed zero or
     * negative is assigned before the exception, so "0" leaves port at 0 and then throws.
     */
    public void setPort(String p) throws DescriptorException {
        if (p != null) {
            if (p.equalsIgnoreCase("pipe")) {
                port = -1;
            } else {
                try {
                    port = Integer.parseInt(p);
                } catch (NumberFormatException e) {
                    throw new DescriptorException(JeusMessage_WebContainer0._1252, String.valueOf(p));
                }
                if (port <= 0)
                    throw new DescriptorException(JeusMessage_WebContainer0._1253, String.valueOf(p));
            }
        } else {
            throw new DescriptorException(JeusMessage_WebContainer0._1254);
        }
    }

    /**
     * A parse failure is swallowed and keeps the previous value. The next check then turns any
     * non-positive result into 50, so "-3" gives 50 and "abc" keeps the old backlog. null changes
     * nothing.
     */
    public void setBacklog(String blog) {
        if (blog != null) {
            try {
                this.backlog = Integer.parseInt(blog);
            } catch (NumberFormatException e) {
            }
            if (this.backlog <= 0)
                this.backlog = 50;
        }
    }

    public void setAccessControl(String data) {
        // Only the exact lowercase "true" enables access control. "TRUE", any other text or null
        // disables it.
        if (data != null && data.equals("true")) {
            this.accessControl = true;
        } else {
            this.accessControl = false;
        }
    }

    public void setWebServerAddress(String wsaddr) {
        if (wsaddr != null) {
            this.webServerAddress = wsaddr;
        }
    }

    /**
     * null leaves the count unchanged. Text that is not a number throws and keeps the old value.
     * Zero or a negative is reset to 1 before the throw, so a caller that catches the exception
     * still sees 1.
     */
    public void setConnectionPortNum(String chp) throws DescriptorException {
        if (chp != null) {
            try {
                connectionPortNum = Integer.parseInt(chp);
            } catch (NumberFormatException e) {
                throw new DescriptorException(JeusMessage_WebContainer0._1255, String.valueOf(chp));
            }
            if (connectionPortNum <= 0) {
                connectionPortNum = 1;
                throw new DescriptorException(JeusMessage_WebContainer0._1255, String.valueOf(chp));
            }
        }
    }

    /**
     * null keeps the current id, which starts as "default".
     */
    public void setRegistrationId(String regid) {
        // WebtobListener only
        if (regid != null) {
            this.registerId = regid;
        }
    }

    public void setBusyNotifyPage(String busypage) {
        if (busypage != null) this.busyNotifyPage = busypage;
    }

    /**
     * Ignored unless access control is already on, so setAccessControl("true") must come first.
     * The list is created on the first accepted address, and duplicates are kept.
     */
    public void addAllowedServer(String server) {
        if (accessControl && server != null) {
            if (allowedServers == null)
                allowedServers = new Vector();
            allowedServers.addElement(server);
        }
    }

    /**
     * Replaces the list with the Vector it is given, not a copy. It is ignored when access control
     * is off or when the Vector is null or empty.
     */
    public void setAllowedServer(Vector servers) {
        if (accessControl && servers != null && servers.size() > 0)
            allowedServers = servers;
    }

    /**
     * A value that does not parse, or a negative one, falls back to 8192, while zero is accepted.
     * null leaves the size unchanged.
     */
    public void setInputBufferSize(String value) {
        if (value != null) {
            try {
                inputBufferSize = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                inputBufferSize = 8192;
            }
            if (inputBufferSize < 0)
                inputBufferSize = 8192;
        }
    }

    /**
     * Unlike the input side, a negative value becomes 0 rather than 8192. So "-1" gives 0, "x"
     * gives 8192 and "4096" gives 4096.
     */
    public void setOutputBufferSize(String value) {
        if (value != null) {
            try {
                outputBufferSize = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                outputBufferSize = 8192;
            }
            if (outputBufferSize < 0)
                outputBufferSize = 0;
        }
    }

    /**
     * A parse failure is swallowed and keeps the previous value. There is no range check, so a
     * negative number is stored as it is.
     */
    public void setReadTimeout(String value) {
        if (value != null) {
            try {
                this.readTimeout = Integer.parseInt(value);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same handling as setReadTimeout. Invalid text keeps the current value, which is
     * DEFAULT_POSTDATA_READ_TIMEOUT until a number has been parsed.
     */
    public void setPostdataReadTimeout(String value) {
        if (value != null) {
            try {
                this.postdataReadTimeout = Integer.parseInt(value);
            } catch (Exception e) {
            }
        }
    }

    public void setThreadPoolDescriptor(ThreadPoolDescriptor desc) {
        this.tpoolDesc = desc;
    }

    /**
     * Adds without any check, in call order. printDescriptor later casts each element back to
     * ConnectionDescriptor.
     */
    public void addBackupServerDescriptor(ConnectionDescriptor sdesc) {
        if (backupServerDescs == null)
            backupServerDescs = new Vector();
        backupServerDescs.addElement(sdesc);
    }

    public void setRequestPrefetch(boolean value) {
        this.requestPrefetch = value;
    }

    public void setWebtobHome(String value) {
        this.webtobHome = value;
    }

    /**
     * null or an empty string keeps the current value. Negatives and unparseable text both become
     * -1, so "-5" gives -1, "abc" gives -1 and "3000" gives 3000.
     */
    public void setReconnectTimeout(String value) {
        if (value != null) {
            if (value.equals("")) return;
            try {
                this.reconnectTimeout = Long.parseLong(value);
                if (this.reconnectTimeout < 0)
                    this.reconnectTimeout = -1;
            } catch (Exception e) {
                this.reconnectTimeout = -1;
            }
        }
    }

    public void setDisablePipe(String value) {
        // Only the exact lowercase "true" sets the flag. Any other value, including null, clears
        // it.
        if (value != null && value.equals("true")) {
            this.disablePipe = true;
        } else
            this.disablePipe = false;
    }

    public void setDispatcherConfigClass(String value) {
        this.dispatcherConfigClass = value;
    }

    public void setConnectionHandshakerClass(String value) {
        this.connectionHandshakerClass = value;
    }

    public void setConnectionListenerClass(String value) {
        this.connectionListenerClass = value;
    }

    /**
     * Trims the value first, so " https " stores "https". null or blank input keeps the current
     * scheme, which starts as DEFAULT_SCHEME.
     */
    public void setScheme(String s) {
        if (s != null) {
            s = s.trim();
            if (!s.equals(""))
                this.scheme = s;
        }
    }

    public void setAdminChannel(String value) {
        // Only the exact lowercase "true" turns the admin channel on.
        if (value != null && value.equals("true")) {
            this.adminChannel = true;
        } else {
            this.adminChannel = false;
        }
    }

    /**
     * Text that is not a number, and any result of zero or less, both become -1, the unset value.
     * null leaves the field unchanged.
     */
    public void setWebtobIpcbaseport(String value) {
        if (value != null) {
            try {
                this.webtobIpcbaseport = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                this.webtobIpcbaseport = -1;
            }
            if (this.webtobIpcbaseport <= 0) {
                this.webtobIpcbaseport = -1;
            }
        }
    }

    public void setIsKeepAlive(boolean isKeepAlive) {
        this.isKeepAlive = isKeepAlive;
    }

    public void setMaxKeepAliveRequests(int maxKeepAliveRequests) {
        this.maxKeepAliveRequests = maxKeepAliveRequests;
    }

    // ssl setting
    public void setEnableSecure(boolean enableSecure) {
        this.enableSecure = enableSecure;
    }

    public void setClientAuth(String clientAuth) {
        this.clientAuth = clientAuth;
    }

    public void setKeyAlias(String keyAlias) {
        this.keyAlias = keyAlias;
    }

    /**
     * Resolved and checked through checkAbsolutePath, so a file that does not exist throws here,
     * when the setting is applied. null stores null.
     */
    public void setCrlFile(String crlFile) throws DescriptorException {
        this.crlFile = checkAbsolutePath(crlFile);
    }

    public void setSslProtocol(String sslProtocol) {
        this.sslProtocol = sslProtocol;
    }

    public void setCipherSuites(List cipherSuites) {
        this.cipherSuites = cipherSuites;
    }

    /**
     * Relative key store paths are resolved under the configuration directory and must exist, as
     * in setCrlFile.
     */
    public void setKeyStoreFile(String keyStoreFile) throws DescriptorException {
        this.keyStoreFile = checkAbsolutePath(keyStoreFile);
    }

    public void setKeyStorePass(String keyStorePass) {
        this.keyStorePass = keyStorePass;
    }

    public void setKeyStoreType(String keyStoreType) {
        this.keyStoreType = keyStoreType;
    }

    public void setKeyManagementAlgorithm(String keyManagementAlgorithm) {
        this.keyManagementAlgorithm = keyManagementAlgorithm;
    }

    public void setKeypassword(String keypassword) {
        this.keypassword = keypassword;
    }

    /**
     * Trust store paths get the same resolution and existence check as the key store.
     */
    public void setTrustStoreFile(String trustStoreFile) throws DescriptorException {
        this.trustStoreFile = checkAbsolutePath(trustStoreFile);
    }

    public void setTrustStorePass(String trustStorePass) {
        this.trustStorePass = trustStorePass;
    }

    public void setTrustStoreType(String trustStoreType) {
        this.trustStoreType = trustStoreType;
    }

    public void setTrustManagementAlgorithm(String trustManagementAlgorithm) {
        this.trustManagementAlgorithm = trustManagementAlgorithm;
    }

    public String getListenerId() {
        return this.listenerId;
    }

    public String getListenerType() {
        return this.listenerType;
    }

    public int getPort() {
        return this.port;
    }

    public boolean isAccessControl() {
        return this.accessControl;
    }

    public int getBacklog() {
        return this.backlog;
    }

    public String getWebServerAddress() {
        return this.webServerAddress;
    }

    public int getConnectionPortNum() {
        return this.connectionPortNum;
    }

    public String getRegistrationId() {
        return this.registerId;
    }

    public String getBusyNotifyPage() {
        return this.busyNotifyPage;
    }

    public Vector getAllowedServers() {
        // Returns the stored Vector itself, so a caller that changes it changes this descriptor.
        // When nothing is stored, a new empty Vector is returned each time and is not kept.
        return (allowedServers == null) ? new Vector() : allowedServers;
    }


    public ThreadPoolDescriptor getThreadPoolDescriptor() {
        return this.tpoolDesc;
    }

    /**
     * Returns null when no backup server was ever added.
     */
    public Vector getBackupServerDescriptor() {
        return this.backupServerDescs;
    }

    public int getInputBufferSize() {
        return this.inputBufferSize;
    }

    public int getOutputBufferSize() {
        return this.outputBufferSize;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public int getPostdataReadTimeout(){
        return this.postdataReadTimeout;
    }

    public boolean getRequestPrefetch() {
        return this.requestPrefetch;
    }

    public String getWebtobHome() {
        return this.webtobHome;
    }

    public long getReconnectTimeout() {
        return this.reconnectTimeout;
    }

    public boolean getDisablePipe() {
        return this.disablePipe;
    }

    public String getDispatcherConfigClass() {
        return this.dispatcherConfigClass;
    }

    public String getConnectionHandshakerClass() {
        return this.connectionHandshakerClass;
    }

    public String getConnectionListenerClass() {
        return this.connectionListenerClass;
    }

    public String getScheme() {
        return this.scheme;
    }

    public boolean getAdminChannel() {
        return this.adminChannel;
    }

    /**
     * Returns -1 when unset or when the configured value was invalid.
     */
    public int getWebtobIpcbasePort() {
        return this.webtobIpcbaseport;
    }

    public boolean isKeepAlive() {
        return isKeepAlive;
    }

    public int getMaxKeepAliveRequests() {
        return maxKeepAliveRequests;
    }

    // ssl setting
    public boolean isEnableSecure() {
        return this.enableSecure;
    }

    public String getClientAuth() {
        return this.clientAuth;
    }

    public String getKeyAlias() {
        return this.keyAlias;
    }

    public String getCrlFile() {
        return this.crlFile;
    }

    public String getSslProtocol() {
        return this.sslProtocol;
    }

    public List getCipherSuites() {
        return this.cipherSuites;
    }

    public String getKeyStoreFile() {
        return this.keyStoreFile;
    }

    public String getKeyStorePass() {
        return this.keyStorePass;
    }

    public String getKeyStoreType() {
        return this.keyStoreType;
    }

    public String getKeyManagementAlgorithm() {
        return this.keyManagementAlgorithm;
    }

    public String getKeypassword() {
        return this.keypassword;
    }

    public String getTrustStoreFile() {
        return this.trustStoreFile;
    }

    public String getTrustStorePass() {
        return this.trustStorePass;
    }

    public String getTrustStoreType() {
        return this.trustStoreType;
    }

    public String getTrustManagementAlgorithm() {
        return this.trustManagementAlgorithm;
    }

    /**
     * A relative path is joined under JEUS_HOME, then "config", then VirtualDNS.LOCAL_VIRTUALNAME.
     * With "/" as separator, "key.jks" becomes JEUS_HOME + "/config/" + LOCAL_VIRTUALNAME +
     * "/key.jks". An absolute path is used as it is, and null returns null without any check.
     */
    private static String checkAbsolutePath(String filePath) throws DescriptorException {
        if (filePath == null) {
            return null;
        }

        String absolutePath = null;
        if (!FileUtil.isAbsolutePath(filePath)) {
            absolutePath = JeusProperties.JEUS_HOME + File.separator + "config" + File.separator + VirtualDNS.LOCAL_VIRTUALNAME + File.separator + filePath;
        } else {
            absolutePath = filePath;
        }
        File f = new File(absolutePath);
        // Existence is checked when the setting is made, so the SSL setters that call this throw
        // DescriptorException on a missing file.
        if (!f.exists()) {
            throw new DescriptorException("File Not Found: " + absolutePath);
        }
        return absolutePath;
    }

    /**
     * Writes a labelled dump whose fields depend on listenerType. It calls equals on listenerType
     * and printDescriptor on tpoolDesc without null checks, so both must be set before it is
     * called. Each backup server is then printed through printDescriptor2.
     */
    public void printDescriptor(PrintWriter out) {
        out.println("<<< connection [" + listenerId + "] >>>");
        out.println("  - type                  : " + listenerType);
        out.println("  - address               : " + webServerAddress);
        out.println("  - port                  : " + port);
        out.println("  - scheme                : " + scheme);
        // Backlog is left out for WebtobListener.
        if (!listenerType.equals("WebtobListener"))
            out.println("  - backlog               : " + backlog);
        out.println("  - output buffer size    : " + outputBufferSize);
        // The busy notify page is left out for WebtobListener and TCPListener.
        if (!listenerType.equals("WebtobListener") && !listenerType.equals("TCPListener"))
            out.println("  - busy notify page      : " + busyNotifyPage);
        // WebtobListener-only settings. The IPC base port appears only when it is positive.
        if (listenerType.equals("WebtobListener")) {
            out.println("  - hth count                : " + connectionPortNum);
            out.println("  - registration id          : " + registerId);
            out.println("  - disable pipe             : " + disablePipe);
            out.println("  - webtob request prefetch  : " + requestPrefetch);
            out.println("  - webtob read timeout      : " + readTimeout);
            out.println("  - webtob reconnect timeout : " + reconnectTimeout);
            out.println("  - enable admin channel     : " + adminChannel);
            if (webtobIpcbaseport > 0) {
                out.println("  - webtob ipc base port     : " + webtobIpcbaseport);
            }
        }

        out.println("  - server access ctrl    : " + accessControl);
        if (accessControl) {
            out.println("  ++ allowd server address ++");
            // Treats a null list as size 0, so access control with no addresses prints only the
            // heading.
            int size = (allowedServers == null) ? 0 : allowedServers.size();
            for (int i = 0; i < size; i++) {
                out.println("  - [" + i + "] " + allowedServers.elementAt(i));
            }
        }

        // The dispatcher class is printed only for TCPListener.
        if (listenerType.equals("TCPListener")) {
            out.println("  - dispatcher cfg class   : " + dispatcherConfigClass);
        }

        out.println("  - postdata read timeout : " + postdataReadTimeout);
        tpoolDesc.printDescriptor(out);

        // Backup entries are numbered from 1 in the order they were added.
        if (backupServerDescs != null) {
            int cnt = 1;
            Enumeration backupElements = backupServerDescs.elements();
            while (backupElements.hasMoreElements()) {
                out.println("  ++ backup web server(" + cnt + ") ++");
                ConnectionDescriptor desc = (ConnectionDescriptor) backupElements.nextElement();
                desc.printDescriptor2(out);
                cnt++;
            }
        }
    }

    /**
     * Compact, further-indented form used for backup server entries. It prints the
     * WebtobListener-style fields whatever listenerType holds, and it prints the thread pool only
     * when one is set.
     */
    public void printDescriptor2(PrintWriter out) {
        out.println("    - address                  : " + webServerAddress);
        out.println("    - port                     : " + port);
        out.println("    - scheme                   : " + scheme);
        out.println("    - output buffer size       : " + outputBufferSize);
        out.println("    - hth count                : " + connectionPortNum);
        out.println("    - registration id          : " + registerId);
        out.println("    - disable pipe             : " + disablePipe);
        // Prints the requestPrefetch flag under the label "webtob request queueing".
        out.println("    - webtob request queueing  : " + requestPrefetch);
        out.println("    - webtob read timeout      : " + readTimeout);
        out.println("    - webtob reconnect timeout : " + reconnectTimeout);
        out.println("    - postdata read timeout    : " + postdataReadTimeout);
        out.println("    - enable admin channel     : " + adminChannel);
        if (webtobIpcbaseport > 0) {
            out.println("    - webtob ipc base port     : " + webtobIpcbaseport);
        }
        if (tpoolDesc != null) {
            tpoolDesc.printDescriptor2(out);
        }
    }

    public String getServerGroupName() {
        return this.serverGroupName;
    }

    public void setServerGroupName(String s) {
        this.serverGroupName = s;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setServerName(String s) {
        this.serverName = s;
    }

    public String getServerType() {
        return this.serverType;
    }

    public void setServerType(String s) {
        this.serverType = s;
    }

    public String getTmaxBackupAddress() {
        return this.tmaxBackupAddress;
    }

    public void setTmaxBackupAddress(String s) {
        this.tmaxBackupAddress = s;
    }

    public String getTmaxBackupPort() {
        return this.tmaxBackupPort;
    }

    public void setBackupServerGroupName(String s) {
        this.backupServerGroupName = s;
    }

    public String getBackupServerGroupName() {
        return this.backupServerGroupName;
    }

    public void setTmaxBackupPort(String s) {
        this.tmaxBackupPort = s;
    }

    /**
     * null keeps the current version, which starts as "3X".
     */
    public void setTmaxVersion(String s) {
        if (s != null) {
            this.tmaxVersion = s;
        }
    }

    public String getTmaxVersion() {
        return this.tmaxVersion;
    }

    public java.lang.String getXAResourceClass() {
        return XAResourceClass;
    }

    public void setXAResourceClass(java.lang.String s) {
        this.XAResourceClass = s;
    }

    public void setUseNIO(boolean useNio) {
        this.useNio = useNio;
    }

    public boolean isUseNio() {
        return useNio;
    }

    /**
     * Stored as given, with no parsing or validation.
     */
    public void setSelectorCount(String selectorCount) {
        this.selectorCount = selectorCount;
    }

    public String getSelectorCount() {
        return selectorCount;
    }

    public void setForcedRequestUrlEncoding(String charset) {
        // null and "" both store null, so callers only need to test for null to see that no forced
        // encoding is set. The other five encoding setters follow the same rule.
        if ((charset == null) || charset.equals("")) {
            forcedRequestUrlEncoding = null;
        } else {
            forcedRequestUrlEncoding = charset;
        }
    }

    public void setForcedRequestEncoding(String charset) {
        if ((charset == null) || charset.equals("")) {
            forcedRequestEncoding = null;
        } else {
            forcedRequestEncoding = charset;
        }
    }

    public void setForcedResponseEncoding(String charset) {
        if ((charset == null) || charset.equals("")) {
            forcedResponseEncoding = null;
        } else {
            forcedResponseEncoding = charset;
        }
    }

    /**
     * Empty or null input clears the default URL encoding to null.
     */
    public void setDefaultRequestUrlEncoding(String charset) {
        if ((charset == null) || charset.equals("")) {
            defaultRequestUrlEncoding = null;
        } else {
            defaultRequestUrlEncoding = charset;
        }
    }

    public void setDefaultRequestEncoding(String charset) {
        if ((charset == null) || charset.equals("")) {
            defaultRequestEncoding = null;
        } else {
            defaultRequestEncoding = charset;
        }
    }

    public void setDefaultResponseEncoding(String charset) {
        if ((charset == null) || charset.equals("")) {
            defaultResponseEncoding = null;
        } else {
            defaultResponseEncoding = charset;
        }
    }

    /**
     * Each encoding getter returns null when its setter got null or "" or was never called.
     */
    public String getForcedRequestUrlEncoding() {
        return forcedRequestUrlEncoding;
    }

    public String getForcedRequestEncoding() {
        return forcedRequestEncoding;
    }

    public String getForcedResponseEncoding() {
        return forcedResponseEncoding;
    }

    public String getDefaultRequestUrlEncoding() {
        return defaultRequestUrlEncoding;
    }

    public String getDefaultRequestEncoding() {
        return defaultRequestEncoding;
    }

    public String getDefaultResponseEncoding() {
        return defaultResponseEncoding;
    }
}
