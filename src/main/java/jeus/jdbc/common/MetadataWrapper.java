package jeus.jdbc.common;

import java.sql.*;

/**
 * Metadata of a server connection: every call goes to the driver's metadata, and getConnection
 * answers the connection the application holds, not the physical one.
 */
public class MetadataWrapper implements DatabaseMetaData {
    private final JeusConnection connection;
    private final DatabaseMetaData md;

    public MetadataWrapper(JeusConnection connection, DatabaseMetaData md) {
        this.connection = connection;
        this.md = md;
    }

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

    public boolean deletesAreDetected(int p0) throws SQLException {
        return md.deletesAreDetected(p0);
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        return md.doesMaxRowSizeIncludeBlobs();
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException {
        return md.generatedKeyAlwaysReturned();
    }

    public ResultSet getAttributes(String p0, String p1, String p2, String p3) throws SQLException {
        return md.getAttributes(p0, p1, p2, p3);
    }

    public ResultSet getBestRowIdentifier(String p0, String p1, String p2, int p3, boolean p4) throws SQLException {
        return md.getBestRowIdentifier(p0, p1, p2, p3, p4);
    }

    public String getCatalogSeparator() throws SQLException {
        return md.getCatalogSeparator();
    }

    public String getCatalogTerm() throws SQLException {
        return md.getCatalogTerm();
    }

    public ResultSet getCatalogs() throws SQLException {
        return md.getCatalogs();
    }

    public ResultSet getClientInfoProperties() throws SQLException {
        return md.getClientInfoProperties();
    }

    public ResultSet getColumnPrivileges(String p0, String p1, String p2, String p3) throws SQLException {
        return md.getColumnPrivileges(p0, p1, p2, p3);
    }

    public ResultSet getColumns(String p0, String p1, String p2, String p3) throws SQLException {
        return md.getColumns(p0, p1, p2, p3);
    }

    public ResultSet getCrossReference(String p0, String p1, String p2, String p3, String p4, String p5) throws SQLException {
        return md.getCrossReference(p0, p1, p2, p3, p4, p5);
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

    public int getDefaultTransactionIsolation() throws SQLException {
        return md.getDefaultTransactionIsolation();
    }

    public int getDriverMajorVersion() {
        return md.getDriverMajorVersion();
    }

    public int getDriverMinorVersion() {
        return md.getDriverMinorVersion();
    }

    public String getDriverName() throws SQLException {
        return md.getDriverName();
    }

    public String getDriverVersion() throws SQLException {
        return md.getDriverVersion();
    }

    public ResultSet getExportedKeys(String p0, String p1, String p2) throws SQLException {
        return md.getExportedKeys(p0, p1, p2);
    }

    public String getExtraNameCharacters() throws SQLException {
        return md.getExtraNameCharacters();
    }

    public ResultSet getFunctionColumns(String p0, String p1, String p2, String p3) throws SQLException {
        return md.getFunctionColumns(p0, p1, p2, p3);
    }

    public ResultSet getFunctions(String p0, String p1, String p2) throws SQLException {
        return md.getFunctions(p0, p1, p2);
    }

    public String getIdentifierQuoteString() throws SQLException {
        return md.getIdentifierQuoteString();
    }

    public ResultSet getImportedKeys(String p0, String p1, String p2) throws SQLException {
        return md.getImportedKeys(p0, p1, p2);
    }

    public ResultSet getIndexInfo(String p0, String p1, String p2, boolean p3, boolean p4) throws SQLException {
        return md.getIndexInfo(p0, p1, p2, p3, p4);
    }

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

    public ResultSet getPrimaryKeys(String p0, String p1, String p2) throws SQLException {
        return md.getPrimaryKeys(p0, p1, p2);
    }

    public ResultSet getProcedureColumns(String p0, String p1, String p2, String p3) throws SQLException {
        return md.getProcedureColumns(p0, p1, p2, p3);
    }

    public String getProcedureTerm() throws SQLException {
        return md.getProcedureTerm();
    }

    public ResultSet getProcedures(String p0, String p1, String p2) throws SQLException {
        return md.getProcedures(p0, p1, p2);
    }

    public ResultSet getPseudoColumns(String p0, String p1, String p2, String p3) throws SQLException {
        return md.getPseudoColumns(p0, p1, p2, p3);
    }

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

    public ResultSet getSchemas(String p0, String p1) throws SQLException {
        return md.getSchemas(p0, p1);
    }

    public String getSearchStringEscape() throws SQLException {
        return md.getSearchStringEscape();
    }

    public String getStringFunctions() throws SQLException {
        return md.getStringFunctions();
    }

    public ResultSet getSuperTables(String p0, String p1, String p2) throws SQLException {
        return md.getSuperTables(p0, p1, p2);
    }

    public ResultSet getSuperTypes(String p0, String p1, String p2) throws SQLException {
        return md.getSuperTypes(p0, p1, p2);
    }

    public String getSystemFunctions() throws SQLException {
        return md.getSystemFunctions();
    }

    public ResultSet getTablePrivileges(String p0, String p1, String p2) throws SQLException {
        return md.getTablePrivileges(p0, p1, p2);
    }

    public ResultSet getTableTypes() throws SQLException {
        return md.getTableTypes();
    }

    public ResultSet getTables(String p0, String p1, String p2, String[] p3) throws SQLException {
        return md.getTables(p0, p1, p2, p3);
    }

    public String getTimeDateFunctions() throws SQLException {
        return md.getTimeDateFunctions();
    }

    public ResultSet getTypeInfo() throws SQLException {
        return md.getTypeInfo();
    }

    public ResultSet getUDTs(String p0, String p1, String p2, int[] p3) throws SQLException {
        return md.getUDTs(p0, p1, p2, p3);
    }

    public String getURL() throws SQLException {
        return md.getURL();
    }

    public String getUserName() throws SQLException {
        return md.getUserName();
    }

    public ResultSet getVersionColumns(String p0, String p1, String p2) throws SQLException {
        return md.getVersionColumns(p0, p1, p2);
    }

    public boolean insertsAreDetected(int p0) throws SQLException {
        return md.insertsAreDetected(p0);
    }

    public boolean isCatalogAtStart() throws SQLException {
        return md.isCatalogAtStart();
    }

    public boolean isReadOnly() throws SQLException {
        return md.isReadOnly();
    }

    public boolean isWrapperFor(Class<?> p0) throws SQLException {
        return md.isWrapperFor(p0);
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

    public boolean othersDeletesAreVisible(int p0) throws SQLException {
        return md.othersDeletesAreVisible(p0);
    }

    public boolean othersInsertsAreVisible(int p0) throws SQLException {
        return md.othersInsertsAreVisible(p0);
    }

    public boolean othersUpdatesAreVisible(int p0) throws SQLException {
        return md.othersUpdatesAreVisible(p0);
    }

    public boolean ownDeletesAreVisible(int p0) throws SQLException {
        return md.ownDeletesAreVisible(p0);
    }

    public boolean ownInsertsAreVisible(int p0) throws SQLException {
        return md.ownInsertsAreVisible(p0);
    }

    public boolean ownUpdatesAreVisible(int p0) throws SQLException {
        return md.ownUpdatesAreVisible(p0);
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

    public boolean supportsConvert(int p0, int p1) throws SQLException {
        return md.supportsConvert(p0, p1);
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

    public boolean supportsResultSetConcurrency(int p0, int p1) throws SQLException {
        return md.supportsResultSetConcurrency(p0, p1);
    }

    public boolean supportsResultSetHoldability(int p0) throws SQLException {
        return md.supportsResultSetHoldability(p0);
    }

    public boolean supportsResultSetType(int p0) throws SQLException {
        return md.supportsResultSetType(p0);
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

    public boolean supportsTransactionIsolationLevel(int p0) throws SQLException {
        return md.supportsTransactionIsolationLevel(p0);
    }

    public boolean supportsTransactions() throws SQLException {
        return md.supportsTransactions();
    }

    public boolean supportsUnion() throws SQLException {
        return md.supportsUnion();
    }

    public boolean supportsUnionAll() throws SQLException {
        return md.supportsUnionAll();
    }

    public <T> T unwrap(Class<T> p0) throws SQLException {
        return md.unwrap(p0);
    }

    public boolean updatesAreDetected(int p0) throws SQLException {
        return md.updatesAreDetected(p0);
    }

    public boolean usesLocalFilePerTable() throws SQLException {
        return md.usesLocalFilePerTable();
    }

    public boolean usesLocalFiles() throws SQLException {
        return md.usesLocalFiles();
    }

}
