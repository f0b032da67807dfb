/*
 * Lets an application read database metadata through the connection handle it holds. The
 * constructor pairs that handle with the driver's DatabaseMetaData. Every method except
 * getConnection passes its arguments unchanged to the driver's object and returns its answer as it
 * is, so the values, the result sets and any SQLException all come from the driver. getConnection
 * returns the stored handle, so code that goes from the metadata back to a connection gets the
 * logical connection and not the physical one under it. The only state is the two final
 * references, set once and never changed.
 */
package jeus.jdbc.common;

import java.sql.*;

/**
 * Metadata of a server connection: every call goes to the driver's metadata, and getConnection
 * answers the connection the application holds, not the physical one.
 */
public class MetadataWrapper implements DatabaseMetaData {
    /**
     * The handle given back by getConnection. Its only use here is to be returned, so nothing on
     * it is called when metadata is read.
     */
    private final JeusConnection connection;
    /**
     * The driver's metadata, which answers every other call. Because no call is caught, a failure
     * of the physical connection reaches the caller as the driver's SQLException, and this class
     * tells no pool listener about it.
     */
    private final DatabaseMetaData md;

    /**
     * No argument is checked. With a null md, every forwarding method throws NullPointerException
     * when it is called, not when the object is built. With a null connection, getConnection
     * returns null.
     */
    public MetadataWrapper(JeusConnection connection, DatabaseMetaData md) {
        this.connection = connection;
        this.md = md;
    }

    /**
     * Returns the stored handle instead of md.getConnection(), so a caller such as a tool that
     * asks getMetaData().getConnection() never reaches the physical connection that the pool owns.
     */
    public Connection getConnection() throws SQLException {
        return connection;
    }

    public boolean allProceduresAreCallable() throws SQLException {
        return md.allProceduresAreCallable();
    }

    public boolean allTablesAreSelectable() throws SQLException {
        return md.allTablesAreSelectable();
    }

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        return md.autoCommitFailureClosesAllResultSets();
    }

    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        return md.dataDefinitionCausesTransactionCommit();
    }

    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        return md.dataDefinitionIgnoredInTransactions();
    }

    public boolean deletesAreDetected(int type) throws SQLException {
        return md.deletesAreDetected(type);
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        return md.doesMaxRowSizeIncludeBlobs();
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException {
        return md.generatedKeyAlwaysReturned();
    }

    /**
     * The result sets returned here and by the other catalog queries are the driver's own objects,
     * not wrapped. Calls made on them go straight to the driver, and none of them passes through
     * the handle.
     */
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
        return md.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern);
    }

    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        return md.getBestRowIdentifier(catalog, schema, table, scope, nullable);
    }

    public String getCatalogSeparator() throws SQLException {
        return md.getCatalogSeparator();
    }

    public String getCatalogTerm() throws SQLException {
        return md.getCatalogTerm();
    }

    /**
     * Which catalogs are listed depends on the database the physical connection is open to.
     * Nothing in this class narrows or filters the rows.
     */
    public ResultSet getCatalogs() throws SQLException {
        return md.getCatalogs();
    }

    public ResultSet getClientInfoProperties() throws SQLException {
        return md.getClientInfoProperties();
    }

    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        return md.getColumnPrivileges(catalog, schema, table, columnNamePattern);
    }

    /**
     * Patterns and null arguments reach the driver exactly as given, so their meaning, such as a
     * null catalog meaning no narrowing, is the driver's standard JDBC handling.
     */
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        return md.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
    }

    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        return md.getCrossReference(parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable);
    }

    public int getDatabaseMajorVersion() throws SQLException {
        return md.getDatabaseMajorVersion();
    }

    public int getDatabaseMinorVersion() throws SQLException {
        return md.getDatabaseMinorVersion();
    }

    public String getDatabaseProductName() throws SQLException {
        return md.getDatabaseProductName();
    }

    public String getDatabaseProductVersion() throws SQLException {
        return md.getDatabaseProductVersion();
    }

    /**
     * This is the database default as the driver reports it, not the isolation level currently set
     * on the handle the application holds.
     */
    public int getDefaultTransactionIsolation() throws SQLException {
        return md.getDefaultTransactionIsolation();
    }

    /**
     * This method and getDriverMinorVersion declare no SQLException, because the interface
     * declares none, so a driver failure here can only surface as an unchecked exception.
     */
    public int getDriverMajorVersion() {
        return md.getDriverMajorVersion();
    }

    public int getDriverMinorVersion() {
        return md.getDriverMinorVersion();
    }

    /**
     * The driver's name, not this wrapper's. Nothing in the answer shows that the connection came
     * from a server pool.
     */
    public String getDriverName() throws SQLException {
        return md.getDriverName();
    }

    public String getDriverVersion() throws SQLException {
        return md.getDriverVersion();
    }

    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        return md.getExportedKeys(catalog, schema, table);
    }

    public String getExtraNameCharacters() throws SQLException {
        return md.getExtraNameCharacters();
    }

    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        return md.getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern);
    }

    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        return md.getFunctions(catalog, schemaPattern, functionNamePattern);
    }

    public String getIdentifierQuoteString() throws SQLException {
        return md.getIdentifierQuoteString();
    }

    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        return md.getImportedKeys(catalog, schema, table);
    }

    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        return md.getIndexInfo(catalog, schema, table, unique, approximate);
    }

    /**
     * The JDBC level the driver reports, which can be lower than the level of the DatabaseMetaData
     * interface this class compiles against. Methods newer than the driver then fail inside the
     * driver, not here.
     */
    public int getJDBCMajorVersion() throws SQLException {
        return md.getJDBCMajorVersion();
    }

    public int getJDBCMinorVersion() throws SQLException {
        return md.getJDBCMinorVersion();
    }

    public int getMaxBinaryLiteralLength() throws SQLException {
        return md.getMaxBinaryLiteralLength();
    }

    public int getMaxCatalogNameLength() throws SQLException {
        return md.getMaxCatalogNameLength();
    }

    public int getMaxCharLiteralLength() throws SQLException {
        return md.getMaxCharLiteralLength();
    }

    public int getMaxColumnNameLength() throws SQLException {
        return md.getMaxColumnNameLength();
    }

    public int getMaxColumnsInGroupBy() throws SQLException {
        return md.getMaxColumnsInGroupBy();
    }

    public int getMaxColumnsInIndex() throws SQLException {
        return md.getMaxColumnsInIndex();
    }

    public int getMaxColumnsInOrderBy() throws SQLException {
        return md.getMaxColumnsInOrderBy();
    }

    public int getMaxColumnsInSelect() throws SQLException {
        return md.getMaxColumnsInSelect();
    }

    public int getMaxColumnsInTable() throws SQLException {
        return md.getMaxColumnsInTable();
    }

    /**
     * This is the database's connection limit as the driver reports it, not the maximum size of
     * the server pool the handle came from.
     */
    public int getMaxConnections() throws SQLException {
        return md.getMaxConnections();
    }

    public int getMaxCursorNameLength() throws SQLException {
        return md.getMaxCursorNameLength();
    }

    public int getMaxIndexLength() throws SQLException {
        return md.getMaxIndexLength();
    }

    public int getMaxProcedureNameLength() throws SQLException {
        return md.getMaxProcedureNameLength();
    }

    public int getMaxRowSize() throws SQLException {
        return md.getMaxRowSize();
    }

    public int getMaxSchemaNameLength() throws SQLException {
        return md.getMaxSchemaNameLength();
    }

    public int getMaxStatementLength() throws SQLException {
        return md.getMaxStatementLength();
    }

    public int getMaxStatements() throws SQLException {
        return md.getMaxStatements();
    }

    public int getMaxTableNameLength() throws SQLException {
        return md.getMaxTableNameLength();
    }

    public int getMaxTablesInSelect() throws SQLException {
        return md.getMaxTablesInSelect();
    }

    public int getMaxUserNameLength() throws SQLException {
        return md.getMaxUserNameLength();
    }

    public String getNumericFunctions() throws SQLException {
        return md.getNumericFunctions();
    }

    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        return md.getPrimaryKeys(catalog, schema, table);
    }

    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        return md.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern);
    }

    public String getProcedureTerm() throws SQLException {
        return md.getProcedureTerm();
    }

    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        return md.getProcedures(catalog, schemaPattern, procedureNamePattern);
    }

    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        return md.getPseudoColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
    }

    /**
     * The driver's default holdability, not the holdability that may have been set on the
     * application's handle.
     */
    public int getResultSetHoldability() throws SQLException {
        return md.getResultSetHoldability();
    }

    public RowIdLifetime getRowIdLifetime() throws SQLException {
        return md.getRowIdLifetime();
    }

    public String getSQLKeywords() throws SQLException {
        return md.getSQLKeywords();
    }

    public int getSQLStateType() throws SQLException {
        return md.getSQLStateType();
    }

    public String getSchemaTerm() throws SQLException {
        return md.getSchemaTerm();
    }

    public ResultSet getSchemas() throws SQLException {
        return md.getSchemas();
    }

    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        return md.getSchemas(catalog, schemaPattern);
    }

    public String getSearchStringEscape() throws SQLException {
        return md.getSearchStringEscape();
    }

    public String getStringFunctions() throws SQLException {
        return md.getStringFunctions();
    }

    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        return md.getSuperTables(catalog, schemaPattern, tableNamePattern);
    }

    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        return md.getSuperTypes(catalog, schemaPattern, typeNamePattern);
    }

    public String getSystemFunctions() throws SQLException {
        return md.getSystemFunctions();
    }

    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        return md.getTablePrivileges(catalog, schemaPattern, tableNamePattern);
    }

    public ResultSet getTableTypes() throws SQLException {
        return md.getTableTypes();
    }

    /**
     * A null types array reaches the driver unchanged, and by standard JDBC it means no filter by
     * table type.
     */
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        return md.getTables(catalog, schemaPattern, tableNamePattern, types);
    }

    public String getTimeDateFunctions() throws SQLException {
        return md.getTimeDateFunctions();
    }

    public ResultSet getTypeInfo() throws SQLException {
        return md.getTypeInfo();
    }

    /**
     * As with getTables, a null types array is passed on unchanged, and by standard JDBC that
     * lists user-defined types of every kind.
     */
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        return md.getUDTs(catalog, schemaPattern, typeNamePattern, types);
    }

    /**
     * The URL the driver used to open the physical connection. The application never opened that
     * connection itself.
     */
    public String getURL() throws SQLException {
        return md.getURL();
    }

    /**
     * The database user of the physical connection as the driver reports it. The handle adds no
     * user of its own.
     */
    public String getUserName() throws SQLException {
        return md.getUserName();
    }

    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        return md.getVersionColumns(catalog, schema, table);
    }

    public boolean insertsAreDetected(int type) throws SQLException {
        return md.insertsAreDetected(type);
    }

    public boolean isCatalogAtStart() throws SQLException {
        return md.isCatalogAtStart();
    }

    /**
     * Reports whether the database is in read-only mode. This is not the handle's own
     * Connection.isReadOnly setting.
     */
    public boolean isReadOnly() throws SQLException {
        return md.isReadOnly();
    }

    /**
     * The driver answers this, so the question is asked of the driver's metadata object and its
     * own chain of wrappers, not of this class. Unlike getConnection, this check does not go
     * through the handle.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return md.isWrapperFor(iface);
    }

    public boolean locatorsUpdateCopy() throws SQLException {
        return md.locatorsUpdateCopy();
    }

    public boolean nullPlusNonNullIsNull() throws SQLException {
        return md.nullPlusNonNullIsNull();
    }

    public boolean nullsAreSortedAtEnd() throws SQLException {
        return md.nullsAreSortedAtEnd();
    }

    public boolean nullsAreSortedAtStart() throws SQLException {
        return md.nullsAreSortedAtStart();
    }

    public boolean nullsAreSortedHigh() throws SQLException {
        return md.nullsAreSortedHigh();
    }

    public boolean nullsAreSortedLow() throws SQLException {
        return md.nullsAreSortedLow();
    }

    public boolean othersDeletesAreVisible(int type) throws SQLException {
        return md.othersDeletesAreVisible(type);
    }

    public boolean othersInsertsAreVisible(int type) throws SQLException {
        return md.othersInsertsAreVisible(type);
    }

    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        return md.othersUpdatesAreVisible(type);
    }

    public boolean ownDeletesAreVisible(int type) throws SQLException {
        return md.ownDeletesAreVisible(type);
    }

    public boolean ownInsertsAreVisible(int type) throws SQLException {
        return md.ownInsertsAreVisible(type);
    }

    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        return md.ownUpdatesAreVisible(type);
    }

    public boolean storesLowerCaseIdentifiers() throws SQLException {
        return md.storesLowerCaseIdentifiers();
    }

    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        return md.storesLowerCaseQuotedIdentifiers();
    }

    public boolean storesMixedCaseIdentifiers() throws SQLException {
        return md.storesMixedCaseIdentifiers();
    }

    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        return md.storesMixedCaseQuotedIdentifiers();
    }

    public boolean storesUpperCaseIdentifiers() throws SQLException {
        return md.storesUpperCaseIdentifiers();
    }

    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        return md.storesUpperCaseQuotedIdentifiers();
    }

    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        return md.supportsANSI92EntryLevelSQL();
    }

    public boolean supportsANSI92FullSQL() throws SQLException {
        return md.supportsANSI92FullSQL();
    }

    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        return md.supportsANSI92IntermediateSQL();
    }

    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        return md.supportsAlterTableWithAddColumn();
    }

    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        return md.supportsAlterTableWithDropColumn();
    }

    public boolean supportsBatchUpdates() throws SQLException {
        return md.supportsBatchUpdates();
    }

    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        return md.supportsCatalogsInDataManipulation();
    }

    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        return md.supportsCatalogsInIndexDefinitions();
    }

    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        return md.supportsCatalogsInPrivilegeDefinitions();
    }

    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        return md.supportsCatalogsInProcedureCalls();
    }

    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        return md.supportsCatalogsInTableDefinitions();
    }

    public boolean supportsColumnAliasing() throws SQLException {
        return md.supportsColumnAliasing();
    }

    public boolean supportsConvert() throws SQLException {
        return md.supportsConvert();
    }

    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        return md.supportsConvert(fromType, toType);
    }

    public boolean supportsCoreSQLGrammar() throws SQLException {
        return md.supportsCoreSQLGrammar();
    }

    public boolean supportsCorrelatedSubqueries() throws SQLException {
        return md.supportsCorrelatedSubqueries();
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        return md.supportsDataDefinitionAndDataManipulationTransactions();
    }

    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        return md.supportsDataManipulationTransactionsOnly();
    }

    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        return md.supportsDifferentTableCorrelationNames();
    }

    public boolean supportsExpressionsInOrderBy() throws SQLException {
        return md.supportsExpressionsInOrderBy();
    }

    public boolean supportsExtendedSQLGrammar() throws SQLException {
        return md.supportsExtendedSQLGrammar();
    }

    public boolean supportsFullOuterJoins() throws SQLException {
        return md.supportsFullOuterJoins();
    }

    public boolean supportsGetGeneratedKeys() throws SQLException {
        return md.supportsGetGeneratedKeys();
    }

    public boolean supportsGroupBy() throws SQLException {
        return md.supportsGroupBy();
    }

    public boolean supportsGroupByBeyondSelect() throws SQLException {
        return md.supportsGroupByBeyondSelect();
    }

    public boolean supportsGroupByUnrelated() throws SQLException {
        return md.supportsGroupByUnrelated();
    }

    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        return md.supportsIntegrityEnhancementFacility();
    }

    public boolean supportsLikeEscapeClause() throws SQLException {
        return md.supportsLikeEscapeClause();
    }

    public boolean supportsLimitedOuterJoins() throws SQLException {
        return md.supportsLimitedOuterJoins();
    }

    public boolean supportsMinimumSQLGrammar() throws SQLException {
        return md.supportsMinimumSQLGrammar();
    }

    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        return md.supportsMixedCaseIdentifiers();
    }

    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        return md.supportsMixedCaseQuotedIdentifiers();
    }

    public boolean supportsMultipleOpenResults() throws SQLException {
        return md.supportsMultipleOpenResults();
    }

    public boolean supportsMultipleResultSets() throws SQLException {
        return md.supportsMultipleResultSets();
    }

    public boolean supportsMultipleTransactions() throws SQLException {
        return md.supportsMultipleTransactions();
    }

    public boolean supportsNamedParameters() throws SQLException {
        return md.supportsNamedParameters();
    }

    public boolean supportsNonNullableColumns() throws SQLException {
        return md.supportsNonNullableColumns();
    }

    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        return md.supportsOpenCursorsAcrossCommit();
    }

    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        return md.supportsOpenCursorsAcrossRollback();
    }

    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        return md.supportsOpenStatementsAcrossCommit();
    }

    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        return md.supportsOpenStatementsAcrossRollback();
    }

    public boolean supportsOrderByUnrelated() throws SQLException {
        return md.supportsOrderByUnrelated();
    }

    public boolean supportsOuterJoins() throws SQLException {
        return md.supportsOuterJoins();
    }

    public boolean supportsPositionedDelete() throws SQLException {
        return md.supportsPositionedDelete();
    }

    public boolean supportsPositionedUpdate() throws SQLException {
        return md.supportsPositionedUpdate();
    }

    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        return md.supportsResultSetConcurrency(type, concurrency);
    }

    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        return md.supportsResultSetHoldability(holdability);
    }

    public boolean supportsResultSetType(int type) throws SQLException {
        return md.supportsResultSetType(type);
    }

    public boolean supportsSavepoints() throws SQLException {
        return md.supportsSavepoints();
    }

    public boolean supportsSchemasInDataManipulation() throws SQLException {
        return md.supportsSchemasInDataManipulation();
    }

    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        return md.supportsSchemasInIndexDefinitions();
    }

    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        return md.supportsSchemasInPrivilegeDefinitions();
    }

    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        return md.supportsSchemasInProcedureCalls();
    }

    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        return md.supportsSchemasInTableDefinitions();
    }

    public boolean supportsSelectForUpdate() throws SQLException {
        return md.supportsSelectForUpdate();
    }

    /**
     * This is the driver's own statement pooling. Any caching of statements done above the driver,
     * in the server's connections, is not reflected in this answer.
     */
    public boolean supportsStatementPooling() throws SQLException {
        return md.supportsStatementPooling();
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        return md.supportsStoredFunctionsUsingCallSyntax();
    }

    public boolean supportsStoredProcedures() throws SQLException {
        return md.supportsStoredProcedures();
    }

    public boolean supportsSubqueriesInComparisons() throws SQLException {
        return md.supportsSubqueriesInComparisons();
    }

    public boolean supportsSubqueriesInExists() throws SQLException {
        return md.supportsSubqueriesInExists();
    }

    public boolean supportsSubqueriesInIns() throws SQLException {
        return md.supportsSubqueriesInIns();
    }

    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        return md.supportsSubqueriesInQuantifieds();
    }

    public boolean supportsTableCorrelationNames() throws SQLException {
        return md.supportsTableCorrelationNames();
    }

    /**
     * The level is passed on unchanged, so an invalid level constant is judged by the driver,
     * which either returns false or throws.
     */
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        return md.supportsTransactionIsolationLevel(level);
    }

    /**
     * When this returns false, the driver's database cannot commit or roll back. Transaction
     * settings made on the handle then depend entirely on how the driver treats them.
     */
    public boolean supportsTransactions() throws SQLException {
        return md.supportsTransactions();
    }

    public boolean supportsUnion() throws SQLException {
        return md.supportsUnion();
    }

    public boolean supportsUnionAll() throws SQLException {
        return md.supportsUnionAll();
    }

    /**
     * Hands back the driver's object, or whatever the driver unwraps to. The caller then holds
     * metadata whose getConnection is answered by the driver, not by this wrapper, so it may lead
     * to the physical connection.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return md.unwrap(iface);
    }

    public boolean updatesAreDetected(int type) throws SQLException {
        return md.updatesAreDetected(type);
    }

    public boolean usesLocalFilePerTable() throws SQLException {
        return md.usesLocalFilePerTable();
    }

    /**
     * The last forwarding method. Like all the others it adds nothing to the driver's answer, so a
     * new DatabaseMetaData method needs the same one-line delegation to md to keep this class
     * complete.
     */
    public boolean usesLocalFiles() throws SQLException {
        return md.usesLocalFiles();
    }

}
