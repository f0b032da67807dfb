package jeus.transaction;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.sql.XAConnection;
import javax.transaction.UserTransaction;
import javax.transaction.xa.XAResource;

import org.h2.jdbcx.JdbcDataSource;

import jeus.transaction.client.ClientUserTransactionImpl;
import jeus.transaction.client.TMClient;
import jeus.transaction.logging.JEUSXAResourceFactory;
import jeus.util.VirtualDNS;
import jeus.util.properties.JeusManagerPropertyValues;

/**
 * The other JVMs of the tests: a server whose run stops dead in the middle of a commit, the next
 * start of that server, a server that owns the transactions of a remote client, and that client.
 * The requests of the client reach the server over a plain socket here, standing in for the
 * remote calls that carry the transaction context.
 */
public final class TxTestProcess {
    static final String CONTAINER = "node_c1";

    public static Process start(String... args) throws Exception {
        return start(null, args);
    }

    /** a JVM of the test class path working in dir (the caller's directory when null) */
    public static Process start(File dir, String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        for (String a : args)
            cmd.add(a);
        return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    }

    /** Runs a JVM to its end (at most a minute) and returns its output. */
    public static String run(int expectedExit, String... args) throws Exception {
        return run(null, expectedExit, args);
    }

    public static String run(File dir, int expectedExit, String... args) throws Exception {
        Process p = start(dir, args);
        java.util.concurrent.CompletableFuture<String> out = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            try {
                return new String(p.getInputStream().readAllBytes());
            } catch (java.io.IOException e) {
                return e.toString();
            }
        });
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("timed out: " + out.get(5, TimeUnit.SECONDS));
        }
        if (p.exitValue() != expectedExit)
            throw new AssertionError("exit " + p.exitValue() + ": " + out.get(5, TimeUnit.SECONDS));
        return out.get(5, TimeUnit.SECONDS);
    }

    private static void startServer(int port, String logDir) throws Exception {
        System.setProperty("jeus.net.hostname", "127.0.0.1");
        System.setProperty("jeus.tm.port", String.valueOf(port));
        if (logDir != null)
            System.setProperty("howl.log.FileDirectory", logDir);
        JeusManagerPropertyValues.containerName = CONTAINER;
        VirtualDNS.setLocalNode("node");
        TMServer.init(null, true);
    }

    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "crash":
                crash(args[1], Integer.parseInt(args[2]));
                break;
            case "recover":
                recover(args[1], Integer.parseInt(args[2]));
                break;
            case "server":
                server(Integer.parseInt(args[1]));
                break;
            case "client":
                client(Integer.parseInt(args[1]));
                break;
            case "root":
                root(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
                break;
            default:
                throw new IllegalArgumentException(args[0]);
        }
    }

    /**
     * Registers both data sources with the log, then stops the JVM dead when the first branch is
     * asked to commit: both branches are prepared and the decision is in the log, which the server
     * keeps under its working directory.
     */
    static void crash(String dbDir, int port) throws Exception {
        startServer(port, null);
        JdbcDataSource a = TxTestSupport.dataSource(dbDir + "/a");
        JdbcDataSource b = TxTestSupport.dataSource(dbDir + "/b");
        TMServer.registerXAResourceReference(new JEUSXAResourceFactory(a.getReference()), "datasource-a");
        TMServer.registerXAResourceReference(new JEUSXAResourceFactory(b.getReference()), "datasource-b");
        UserTransactionImpl.userTx.begin();
        XAConnection xa = a.getXAConnection();
        XAConnection xb = b.getXAConnection();
        XAResource ra = xa.getXAResource();
        XAResource haltOnCommit = (XAResource) Proxy.newProxyInstance(XAResource.class.getClassLoader(),
                new Class[] {XAResource.class}, (p, m, as) -> {
                    if (m.getName().equals("commit"))
                        Runtime.getRuntime().halt(3);
                    try {
                        return m.invoke(ra, as);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        TransactionManagerImpl.txManager.getTransaction().enlistResource(haltOnCommit);
        TransactionManagerImpl.txManager.getTransaction().enlistResource(xb.getXAResource());
        try (Statement s1 = xa.getConnection().createStatement(); Statement s2 = xb.getConnection().createStatement()) {
            s1.executeUpdate("insert into t values(1)");
            s2.executeUpdate("insert into t values(2)");
        }
        UserTransactionImpl.userTx.commit();
        System.out.println("commit returned");
    }

    /** The next start: recovery completes the transaction from the log. */
    static void recover(String dbDir, int port) throws Exception {
        startServer(port, null);
        TMServer.waitForRecovery();
        JdbcDataSource a = TxTestSupport.dataSource(dbDir + "/a");
        JdbcDataSource b = TxTestSupport.dataSource(dbDir + "/b");
        System.out.println("rows " + TxTestSupport.count(a) + " " + TxTestSupport.count(b));
        System.out.println("incomplete " + TMServer.getAllincompletedTx().length);
        TMServer.shutdown();
        System.exit(0);
    }

    /**
     * A server: each request "work CONTEXT" joins (begins) the transaction of the context, inserts
     * a row in its database and answers with the transaction's context; "count" answers the rows.
     */
    static void server(int tmPort) throws Exception {
        System.setProperty("jeus.tm.noLogging", "true");
        System.setProperty("jeus.tm.reliableRegistration", "true");
        startServer(tmPort, null);
        JdbcDataSource ds = TxTestSupport.dataSource("mem:server;DB_CLOSE_DELAY=-1");
        List<XAConnection> cons = new ArrayList<>();
        try (ServerSocket app = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            app.setSoTimeout(60000);
            System.out.println("app " + app.getLocalPort());
            System.out.flush();
            while (true) {
                try (Socket s = app.accept();
                     BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                     PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
                    String line = in.readLine();
                    if (line.equals("count")) {
                        out.println(TxTestSupport.count(ds));
                        continue;
                    }
                    if (line.equals("quit"))
                        break;
                    boolean checkRegistration =
                            ContextSenderReceiver.contextPropagated(HexFormat.of().parseHex(line.substring(5)), null);
                    XAConnection xc = ds.getXAConnection();
                    cons.add(xc);
                    TransactionManagerImpl.txManager.getTransaction().enlistResource(xc.getXAResource());
                    try (Statement st = xc.getConnection().createStatement()) {
                        st.executeUpdate("insert into t values(1)");
                    }
                    if (checkRegistration)
                        ServerContextSenderReceiver.checkRegistration();
                    out.println(HexFormat.of().formatHex(ContextSenderReceiver.getPropagationContext()));
                    TMServer.disconnectContext();
                }
            }
        }
        System.exit(0);
    }

    private static String call(int appPort, String request) throws Exception {
        try (Socket s = new Socket("127.0.0.1", appPort);
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
             PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
            s.setSoTimeout(60000);
            out.println(request);
            return in.readLine();
        }
    }

    /** A client: begins, has the server work in the transaction, commits. */
    static void client(int appPort) throws Exception {
        System.setProperty("jeus.net.hostname", "127.0.0.1");
        TMClient.init(null);
        UserTransaction ut = ClientUserTransactionImpl.userTx;
        ut.begin();
        String reply = call(appPort, "work " + HexFormat.of().formatHex(ContextSenderReceiver.getPropagationContext()));
        ContextSenderReceiver.contextPropagated(HexFormat.of().parseHex(reply), null);
        System.out.println("rows before commit " + call(appPort, "count"));
        ut.commit();
        System.out.println("rows after commit " + call(appPort, "count"));
        call(appPort, "quit");
        System.exit(0);
    }

    /**
     * A server that begins a transaction, works in its own database, has another server work in
     * it (which takes part as a subordinate), and commits.
     */
    static void root(int tmPort, int appPort) throws Exception {
        System.setProperty("jeus.tm.noLogging", "true");
        startServer(tmPort, null);
        JdbcDataSource ds = TxTestSupport.dataSource("mem:root;DB_CLOSE_DELAY=-1");
        UserTransactionImpl.userTx.begin();
        XAConnection xc = ds.getXAConnection();
        TransactionManagerImpl.txManager.getTransaction().enlistResource(xc.getXAResource());
        try (Statement st = xc.getConnection().createStatement()) {
            st.executeUpdate("insert into t values(1)");
        }
        call(appPort, "work " + HexFormat.of().formatHex(ContextSenderReceiver.getPropagationContext()));
        UserTransactionImpl.userTx.commit();
        System.out.println("rows here " + TxTestSupport.count(ds) + " there " + call(appPort, "count"));
        call(appPort, "quit");
        System.exit(0);
    }
}
