/*
 * Checks how PersistenceLayer hands out and closes connections for CMP entity beans, using H2 and
 * the real transaction manager. start points the transaction log at a temporary directory, starts
 * TMService, and switches JNDI to Names, an in-memory context whose lookups read the static names
 * map. Each test binds a data source there under the name it gives PersistenceLayer. dataSource
 * builds a pooled server data source over an H2 in-memory database, the way a JNDI object factory
 * would. Other tests cover a PLConnection whose close fails and the SQL type mapping of a
 * Serializable field.
 */
package jeus.ejb.persistence.database;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.Reference;
import javax.naming.spi.InitialContextFactory;

import jeus.ejb.container.ContainerException;
import jeus.jdbc.JEUSDataSource;
import jeus.jdbc.connectionpool.ConnectionPoolImpl;
import jeus.jdbc.connectionpool.DataSourceFactory;
import jeus.jdbc.datasource.DBDSBindInfo;
import jeus.jdbc.info.ConnectionPoolInfo;
import jeus.transaction.TMService;
import jeus.transaction.TxHelper;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.DataSourceTypeType;
import jeus.xml.binding.jeusDD.DatabaseType;
import jeus.xml.binding.jeusDD.TypePropertyType;
import jeus.xml.binding.jeusDD.VendorType;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The connections a CMP entity container takes from its data source through the persistence
 * layer: a local-XA pool over H2 looked up by name, with the transaction manager started as the
 * server starts it.
 */
class PersistenceLayerTest {
    @TempDir
    static Path logDir;

    /**
     * JNDI bindings shared by all tests, keyed by name; entries one test puts here stay for the
     * others.
     */
    static final Map<String, Object> names = new HashMap<>();

    /** the naming server in memory: lookups on a map */
    public static class Names implements InitialContextFactory {
        public Context getInitialContext(Hashtable<?, ?> environment) {
            // Only lookup answers; every other Context method returns null. The key is
            // String.valueOf of the argument, so a Name is looked up by its text, and an unbound
            // key throws NameNotFoundException.
            return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Context.class},
                    (proxy, m, a) -> {
                        if (m.getName().equals("lookup")) {
                            if (!names.containsKey(String.valueOf(a[0])))
                                throw new NameNotFoundException(String.valueOf(a[0]));
                            return names.get(String.valueOf(a[0]));
                        }
                        return null;
                    });
        }
    }

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("jeus.net.hostname", "127.0.0.1");
        // Set before TMService.init, so the transaction manager starts with its log in the
        // temporary directory.
        System.setProperty("howl.log.FileDirectory", logDir.toString());
        JeusManagerPropertyValues.containerName = "cmptest";
        TMService.init(null);
        // Set after TMService.init; from here on every new InitialContext resolves through Names.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Names.class.getName());
    }

    static JEUSDataSource dataSource(String name, DataSourceTypeType type) throws Exception {
        DatabaseType db = new DatabaseType();
        db.setVendor(VendorType.OTHERS);
        db.setExportName(name);
        db.setDataSourceClassName("org.h2.jdbcx.JdbcDataSource");
        db.setDataSourceType(type);
        db.setUser("sa");
        TypePropertyType url = new TypePropertyType();
        url.setName("URL");
        url.setType("java.lang.String");
        // DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after its last connection
        // closes, so a table made over one connection is still there for the next; the name "cmp"
        // gives jdbc:h2:mem:cmp;DB_CLOSE_DELAY=-1.
        url.setValue("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
        db.getProperty().add(url);
        // DataSourceFactory turns the pool's Reference back into a data source, as a JNDI lookup
        // of the reference would.
        Reference ref = new ConnectionPoolImpl(new ConnectionPoolInfo(new DBDSBindInfo(db))).getReference();
        return (JEUSDataSource) new DataSourceFactory().getObjectInstance(ref, null, null, new Hashtable<Object, Object>());
    }

    @Test
    void workOutsideATransactionIsCommittedWhenTheConnectionCloses() throws Exception {
        JEUSDataSource ds = dataSource("cmp", DataSourceTypeType.LOCAL_XA_DATA_SOURCE);
        names.put("jdbc/cmp", ds);
        PersistenceLayer layer = new PersistenceLayer("jdbc/cmp");

        // The table is made first, through the connection PersistenceLayer gives for DDL.
        try (Connection ddl = layer.getConnectionForDDL(); Statement st = ddl.createStatement()) {
            st.execute("create table account(id int primary key, balance int)");
        }
        // With false the layer begins a transaction for the connection, and closing the connection
        // ends it; the row read back below shows it was committed.
        Connection con = layer.getConnection(false);
        assertTrue(TxHelper.isTransactionActive(), "begun for the connection");
        con.createStatement().executeUpdate("insert into account values(1, 100)");
        con.close();
        assertFalse(TxHelper.isTransactionActive(), "ended by its close");
        assertTrue(con.isClosed());
        assertThrows(SQLException.class, con::createStatement, "a closed wrapper refuses calls");
        assertThrows(SQLException.class, con::close, "and a second close");

        // A fresh connection from the pool reads the row that close committed.
        try (Connection c = ds.getConnection(); ResultSet rs = c.createStatement().executeQuery("select balance from account where id = 1")) {
            assertTrue(rs.next(), "the virtual auto-commit committed the row");
            assertEquals(100, rs.getInt(1));
        }
    }

    @Test
    void aFailingCloseStillEndsTheVirtualAutoCommitTransaction() throws Exception {
        // A user transaction is begun on this thread for the wrapper's close to end.
        TxHelper.getUserTransaction().begin();
        // Every call on this connection throws, so close fails on the underlying connection.
        Connection broken = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
                (proxy, m, a) -> {
                    throw new SQLException("the database link is down");
                });
        PLConnection con = new PLConnection(broken, 0);
        con.setVirtualAutoCommit();
        try {
            assertThrows(SQLException.class, con::close);
            assertFalse(TxHelper.isTransactionActive(), "rolled back, not left on the thread");
        } finally {
            // Rolls back any transaction still active, so that it does not reach later tests on
            // this thread.
            if (TxHelper.isTransactionActive())
                TxHelper.getUserTransaction().rollback();
        }
    }

    @Test
    void aSerializableFieldIsStoredAndLoadedAsItself() throws Exception {
        // The same JDBC type chosen for Point, a Serializable class, is used both to write and to
        // read the value.
        int type = SQLTypeTable.convertToJDBCType(Point.class);
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:fields"); Statement st = c.createStatement()) {
            // The column type comes from the same mapping, for the "others" vendor.
            st.execute("create table item(id int, spot " + SQLTypeTable.convert(Point.class, "others") + ")");
            PreparedStatement insert = c.prepareStatement("insert into item values(1, ?)");
            SQLTypeTable.setValue(insert, 1, new Point(3, 4), type);
            insert.executeUpdate();
            ResultSet rs = st.executeQuery("select spot from item");
            assertTrue(rs.next());
            // Point compares by coordinates, so this shows the object came back with its values.
            assertEquals(new Point(3, 4), SQLTypeTable.getValue(rs, 1, type, false));
        }
    }

    @Test
    void onlyAServerDataSourceIsAccepted() {
        // A plain H2 data source rather than a server one, bound under its own name.
        JdbcDataSource plain = new JdbcDataSource();
        plain.setURL("jdbc:h2:mem:plain");
        names.put("jdbc/plain", plain);
        ContainerException notJeus = assertThrows(ContainerException.class, () -> new PersistenceLayer("jdbc/plain"));
        // An object of the wrong kind is reported as a ContainerException wrapped in another; an
        // unbound name wraps the NameNotFoundException thrown by Names.
        assertInstanceOf(ContainerException.class, notJeus.getCause());
        ContainerException unbound = assertThrows(ContainerException.class, () -> new PersistenceLayer("jdbc/none"));
        assertInstanceOf(NameNotFoundException.class, unbound.getCause());
    }
}
