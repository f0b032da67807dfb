package jeus.jdbc.datasource;

/**
 * Names shared by the code that binds database data sources and the code that resolves them.
 */
public interface DataSourceConstants {
    /** the object factory of a connection pool's reference: it gives the pool's DataSource */
    String FACTORY_CLASSNAME = "jeus.jdbc.connectionpool.DataSourceFactory";
}
