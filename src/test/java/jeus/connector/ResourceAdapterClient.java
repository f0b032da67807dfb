package jeus.connector;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import org.h2.jdbcx.JdbcDataSource;
import org.omg.CORBA.ORB;

import jeus.connector.ManagedConnectionPoolTest.Handle;
import jeus.connector.ResourceAdapterJobTest.H2ConnectionFactory;

/**
 * The servlet of a war deployed beside the container's resource adapters: it uses their
 * connection factories through its resource-refs and answers what it saw, with the names of its
 * java:comp/env.
 */
public class ResourceAdapterClient extends HttpServlet {
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String result;
        try {
            InitialContext ctx = new InitialContext();
            result = pool(ctx) + " " + transactions(ctx) + " " + (ctx.lookup("java:comp/ORB") instanceof ORB) + " "
                    + env(ctx) + " " + ctx.lookup("java:comp/env/v");
        } catch (Throwable t) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            result = trace.toString();
        }
        response.getWriter().print(result);
    }

    /** connections up to the maximum (2), the wait timeout past it, a returned one taken again */
    static String pool(InitialContext ctx) throws Exception {
        H2ConnectionFactory factory = (H2ConnectionFactory) ctx.lookup("java:comp/env/eis/registered");
        Handle first = factory.getConnection();
        Handle second = factory.getConnection();
        try {
            factory.getConnection();
            return "no-timeout";
        } catch (ConnectionWaitTimeoutException expected) {
        }
        first.close();
        factory.getConnection().close();
        second.close();
        return "pool";
    }

    /** a connection of the 1.5 adapter commits and rolls back with the transaction */
    static String transactions(InitialContext ctx) throws Exception {
        H2ConnectionFactory factory = (H2ConnectionFactory) ctx.lookup("java:comp/env/eis/standalone");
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

    /**
     * the names java:comp/env lists, those the context looked up there lists, those of its
     * subcontext eis (bindings), and its entry v looked up relative to it
     */
    static String env(InitialContext ctx) throws Exception {
        Context env = (Context) ctx.lookup("java:comp/env");
        try {
            return "found " + env.lookup("missing");
        } catch (NameNotFoundException expected) {
        }
        return names(ctx.list("java:comp/env")) + " " + names(env.list("")) + " "
                + names(((Context) ctx.lookup("java:comp/env/eis")).listBindings("")) + " " + env.lookup("v");
    }

    static List<String> names(NamingEnumeration<? extends NameClassPair> e) throws Exception {
        List<String> names = new ArrayList<>();
        for (; e.hasMore();) {
            names.add(e.next().getName());
        }
        Collections.sort(names);
        return names;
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
