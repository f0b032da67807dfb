package jeus.connector;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

import org.h2.jdbcx.JdbcDataSource;
import org.omg.CORBA.ORB;

import jeus.connector.ManagedConnectionPoolTest.Handle;
import jeus.connector.ResourceAdapterDeployTest.H2ConnectionFactory;

/**
 * An application's code in the container (a READY hook of JEUSMain.xml): it uses the connection
 * factories the container's resource adapters bound and binds what it saw as "raclientResult"
 * in the node's naming server, for a client outside.
 */
public class ResourceAdapterClient {
    public static void check() throws Exception {
        InitialContext ctx = new InitialContext();
        String result;
        try {
            result = pool(ctx) + " " + transactions(ctx) + " " + (ctx.lookup("java:comp/ORB") instanceof ORB);
        } catch (Throwable t) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            result = trace.toString();
        }
        ctx.rebind("raclientResult", result);
    }

    /** connections up to the maximum (2), the wait timeout past it, a returned one taken again */
    static String pool(InitialContext ctx) throws Exception {
        H2ConnectionFactory factory = (H2ConnectionFactory) ctx.lookup("eis/registered");
        Handle first = factory.getConnection();
        factory.getConnection();
        try {
            factory.getConnection();
            return "no-timeout";
        } catch (ConnectionWaitTimeoutException expected) {
        }
        first.close();
        factory.getConnection().close();
        return "pool";
    }

    /** a connection of the 1.5 adapter commits and rolls back with the transaction */
    static String transactions(InitialContext ctx) throws Exception {
        H2ConnectionFactory factory = (H2ConnectionFactory) ctx.lookup("eis/standalone");
        UserTransaction ut = (UserTransaction) ctx.lookup("java:comp/UserTransaction");
        count();
        ut.begin();
        Handle h = factory.getConnection();
        h.insert(1);
        h.close();
        ut.commit();
        ut.begin();
        factory.getConnection().insert(2);
        ut.rollback();
        return "rows=" + count();
    }

    static int count() throws Exception {
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL("jdbc:h2:mem:standalone;DB_CLOSE_DELAY=-1");
        try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
            st.execute("create table if not exists t(id int)");
            ResultSet rs = st.executeQuery("select count(*) from t");
            rs.next();
            return rs.getInt(1);
        }
    }
}
