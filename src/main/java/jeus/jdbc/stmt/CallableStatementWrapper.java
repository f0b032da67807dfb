/*
 * Exposes a driver CallableStatement through the server's statement wrapper chain. Each method
 * declared here passes its arguments straight to the driver statement held in cs, and returns that
 * statement's result or exception unchanged. The same driver object is also passed up to
 * PreparedStatementWrapper. Index-based setters and execution inherited from the parent therefore
 * act on the same statement as the name-based setters and OUT-parameter getters here. The usual
 * JDBC order applies: register OUT parameters, bind inputs, execute, then read OUT values and
 * check wasNull.
 */
package jeus.jdbc.stmt;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.*;
import java.util.Calendar;
import java.util.Map;

import jeus.jdbc.common.JeusConnection;

/**
 * CallableStatement handed out by a server connection (see StatementWrapper).
 */
public class CallableStatementWrapper extends PreparedStatementWrapper implements CallableStatement {
    /**
     * Typed reference to the same driver statement handed to the parent constructor, kept so
     * CallableStatement-only methods can be called on it directly.
     */
    private final CallableStatement cs;

    /**
     * The connection is only passed on to the parent; this class keeps no reference to it and does
     * not consult it when forwarding calls.
     */
    public CallableStatementWrapper(JeusConnection connection, CallableStatement cs) {
        // The parent must receive this same cs. Otherwise inherited setters and execute calls
        // would bind and run a different statement from the one OUT values are read from.
        super(connection, cs);
        this.cs = cs;
    }

    /**
     * Getters come in pairs, one by parameter name and one by 1-based index. Both forward
     * untouched, so an unknown name or an index the driver rejects fails with the driver's own
     * SQLException.
     */
    public Array getArray(String parameterName) throws SQLException {
        // The driver's Array is returned as it is, without a wrapper; the same holds for Blob,
        // Clob, Ref, RowId and SQLXML below.
        return cs.getArray(parameterName);
    }

    public Array getArray(int parameterIndex) throws SQLException {
        return cs.getArray(parameterIndex);
    }

    public BigDecimal getBigDecimal(String parameterName) throws SQLException {
        return cs.getBigDecimal(parameterName);
    }

    /**
     * The scale is passed straight through, so any rounding to that many digits is done by the
     * driver, not here.
     */
    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
        return cs.getBigDecimal(parameterIndex, scale);
    }

    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
        return cs.getBigDecimal(parameterIndex);
    }

    public Blob getBlob(String parameterName) throws SQLException {
        return cs.getBlob(parameterName);
    }

    public Blob getBlob(int parameterIndex) throws SQLException {
        return cs.getBlob(parameterIndex);
    }

    /**
     * Primitive getters such as this one return false or zero when the OUT value is SQL NULL. A
     * caller must call wasNull right after the read to tell NULL from a real false or 0.
     */
    public boolean getBoolean(String parameterName) throws SQLException {
        return cs.getBoolean(parameterName);
    }

    public boolean getBoolean(int parameterIndex) throws SQLException {
        return cs.getBoolean(parameterIndex);
    }

    public byte getByte(String parameterName) throws SQLException {
        return cs.getByte(parameterName);
    }

    public byte getByte(int parameterIndex) throws SQLException {
        return cs.getByte(parameterIndex);
    }

    /**
     * Object-typed getters like this one return null for SQL NULL, as the driver reports it.
     */
    public byte[] getBytes(String parameterName) throws SQLException {
        return cs.getBytes(parameterName);
    }

    public byte[] getBytes(int parameterIndex) throws SQLException {
        return cs.getBytes(parameterIndex);
    }

    /**
     * The Reader comes from the driver unchanged; this wrapper adds no buffering and does not
     * close it.
     */
    public Reader getCharacterStream(String parameterName) throws SQLException {
        return cs.getCharacterStream(parameterName);
    }

    public Reader getCharacterStream(int parameterIndex) throws SQLException {
        return cs.getCharacterStream(parameterIndex);
    }

    public Clob getClob(String parameterName) throws SQLException {
        return cs.getClob(parameterName);
    }

    public Clob getClob(int parameterIndex) throws SQLException {
        return cs.getClob(parameterIndex);
    }

    /**
     * Calendar overloads forward cal so the driver builds the value in that calendar's time zone.
     * The overloads without it leave the zone to the driver's default.
     */
    public Date getDate(String parameterName, Calendar cal) throws SQLException {
        return cs.getDate(parameterName, cal);
    }

    public Date getDate(String parameterName) throws SQLException {
        return cs.getDate(parameterName);
    }

    public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
        return cs.getDate(parameterIndex, cal);
    }

    public Date getDate(int parameterIndex) throws SQLException {
        return cs.getDate(parameterIndex);
    }

    public double getDouble(String parameterName) throws SQLException {
        return cs.getDouble(parameterName);
    }

    public double getDouble(int parameterIndex) throws SQLException {
        return cs.getDouble(parameterIndex);
    }

    public float getFloat(String parameterName) throws SQLException {
        return cs.getFloat(parameterName);
    }

    public float getFloat(int parameterIndex) throws SQLException {
        return cs.getFloat(parameterIndex);
    }

    public int getInt(String parameterName) throws SQLException {
        return cs.getInt(parameterName);
    }

    public int getInt(int parameterIndex) throws SQLException {
        return cs.getInt(parameterIndex);
    }

    public long getLong(String parameterName) throws SQLException {
        return cs.getLong(parameterName);
    }

    public long getLong(int parameterIndex) throws SQLException {
        return cs.getLong(parameterIndex);
    }

    /**
     * The N-prefixed getters read national character values, with the same name and index pairing
     * as the plain character getters above.
     */
    public Reader getNCharacterStream(String parameterName) throws SQLException {
        return cs.getNCharacterStream(parameterName);
    }

    public Reader getNCharacterStream(int parameterIndex) throws SQLException {
        return cs.getNCharacterStream(parameterIndex);
    }

    public NClob getNClob(String parameterName) throws SQLException {
        return cs.getNClob(parameterName);
    }

    public NClob getNClob(int parameterIndex) throws SQLException {
        return cs.getNClob(parameterIndex);
    }

    public String getNString(String parameterName) throws SQLException {
        return cs.getNString(parameterName);
    }

    public String getNString(int parameterIndex) throws SQLException {
        return cs.getNString(parameterIndex);
    }

    /**
     * The Class form asks the driver to convert the OUT value to type; an unsupported conversion
     * surfaces as the driver's SQLException.
     */
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
        return cs.getObject(parameterName, type);
    }

    /**
     * The map from SQL type names to Java classes is handed to the driver, so custom type mapping
     * is whatever the driver applies with it.
     */
    public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {
        return cs.getObject(parameterName, map);
    }

    public Object getObject(String parameterName) throws SQLException {
        return cs.getObject(parameterName);
    }

    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
        return cs.getObject(parameterIndex, type);
    }

    public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException {
        return cs.getObject(parameterIndex, map);
    }

    /**
     * With neither a map nor a class, the driver chooses the Java type from the SQL type the
     * parameter was registered with.
     */
    public Object getObject(int parameterIndex) throws SQLException {
        return cs.getObject(parameterIndex);
    }

    public Ref getRef(String parameterName) throws SQLException {
        return cs.getRef(parameterName);
    }

    public Ref getRef(int parameterIndex) throws SQLException {
        return cs.getRef(parameterIndex);
    }

    public RowId getRowId(String parameterName) throws SQLException {
        return cs.getRowId(parameterName);
    }

    public RowId getRowId(int parameterIndex) throws SQLException {
        return cs.getRowId(parameterIndex);
    }

    public SQLXML getSQLXML(String parameterName) throws SQLException {
        return cs.getSQLXML(parameterName);
    }

    public SQLXML getSQLXML(int parameterIndex) throws SQLException {
        return cs.getSQLXML(parameterIndex);
    }

    public short getShort(String parameterName) throws SQLException {
        return cs.getShort(parameterName);
    }

    public short getShort(int parameterIndex) throws SQLException {
        return cs.getShort(parameterIndex);
    }

    public String getString(String parameterName) throws SQLException {
        return cs.getString(parameterName);
    }

    public String getString(int parameterIndex) throws SQLException {
        return cs.getString(parameterIndex);
    }

    public Time getTime(String parameterName, Calendar cal) throws SQLException {
        return cs.getTime(parameterName, cal);
    }

    public Time getTime(String parameterName) throws SQLException {
        return cs.getTime(parameterName);
    }

    public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
        return cs.getTime(parameterIndex, cal);
    }

    public Time getTime(int parameterIndex) throws SQLException {
        return cs.getTime(parameterIndex);
    }

    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
        return cs.getTimestamp(parameterName, cal);
    }

    public Timestamp getTimestamp(String parameterName) throws SQLException {
        return cs.getTimestamp(parameterName);
    }

    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
        return cs.getTimestamp(parameterIndex, cal);
    }

    public Timestamp getTimestamp(int parameterIndex) throws SQLException {
        return cs.getTimestamp(parameterIndex);
    }

    /**
     * The driver builds the java.net.URL; a stored value it cannot turn into a URL fails in the
     * driver.
     */
    public URL getURL(String parameterName) throws SQLException {
        return cs.getURL(parameterName);
    }

    public URL getURL(int parameterIndex) throws SQLException {
        return cs.getURL(parameterIndex);
    }

    /**
     * Each OUT or INOUT parameter must be registered with one of these before execution for the
     * getters above to read it. The typeName form serves user-defined and REF types, and the scale
     * form serves NUMERIC and DECIMAL.
     */
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
        cs.registerOutParameter(parameterName, sqlType, typeName);
    }

    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        cs.registerOutParameter(parameterName, sqlType, scale);
    }

    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        cs.registerOutParameter(parameterName, sqlType);
    }

    /**
     * Index forms take the parameter's 1-based position among the call's placeholders.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
        cs.registerOutParameter(parameterIndex, sqlType, typeName);
    }

    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
        cs.registerOutParameter(parameterIndex, sqlType, scale);
    }

    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
        cs.registerOutParameter(parameterIndex, sqlType);
    }

    /**
     * Name-based setters start here. The index-based setters come from PreparedStatementWrapper
     * and bind through the same driver statement, so both kinds fill one parameter set. The int
     * and long length overloads are forwarded separately, so the driver gets the exact form the
     * caller chose.
     */
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
        cs.setAsciiStream(parameterName, x, length);
    }

    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
        cs.setAsciiStream(parameterName, x, length);
    }

    /**
     * Without a length the driver reads the stream to its end.
     */
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
        cs.setAsciiStream(parameterName, x);
    }

    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
        cs.setBigDecimal(parameterName, x);
    }

    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
        cs.setBinaryStream(parameterName, x, length);
    }

    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
        cs.setBinaryStream(parameterName, x, length);
    }

    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
        cs.setBinaryStream(parameterName, x);
    }

    /**
     * The stream is read by the driver, not here. The caller keeps ownership and must leave it
     * open until the statement executes.
     */
    public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
        cs.setBlob(parameterName, inputStream, length);
    }

    public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
        cs.setBlob(parameterName, inputStream);
    }

    public void setBlob(String parameterName, Blob x) throws SQLException {
        cs.setBlob(parameterName, x);
    }

    public void setBoolean(String parameterName, boolean x) throws SQLException {
        cs.setBoolean(parameterName, x);
    }

    public void setByte(String parameterName, byte x) throws SQLException {
        cs.setByte(parameterName, x);
    }

    /**
     * The array is passed to the driver as given; this wrapper makes no copy of it.
     */
    public void setBytes(String parameterName, byte[] x) throws SQLException {
        cs.setBytes(parameterName, x);
    }

    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
        cs.setCharacterStream(parameterName, reader, length);
    }

    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
        cs.setCharacterStream(parameterName, reader, length);
    }

    public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
        cs.setCharacterStream(parameterName, reader);
    }

    public void setClob(String parameterName, Reader reader, long length) throws SQLException {
        cs.setClob(parameterName, reader, length);
    }

    public void setClob(String parameterName, Reader reader) throws SQLException {
        cs.setClob(parameterName, reader);
    }

    public void setClob(String parameterName, Clob x) throws SQLException {
        cs.setClob(parameterName, x);
    }

    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
        cs.setDate(parameterName, x, cal);
    }

    public void setDate(String parameterName, Date x) throws SQLException {
        cs.setDate(parameterName, x);
    }

    public void setDouble(String parameterName, double x) throws SQLException {
        cs.setDouble(parameterName, x);
    }

    public void setFloat(String parameterName, float x) throws SQLException {
        cs.setFloat(parameterName, x);
    }

    public void setInt(String parameterName, int x) throws SQLException {
        cs.setInt(parameterName, x);
    }

    public void setLong(String parameterName, long x) throws SQLException {
        cs.setLong(parameterName, x);
    }

    public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
        cs.setNCharacterStream(parameterName, value, length);
    }

    public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
        cs.setNCharacterStream(parameterName, value);
    }

    public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
        cs.setNClob(parameterName, reader, length);
    }

    public void setNClob(String parameterName, Reader reader) throws SQLException {
        cs.setNClob(parameterName, reader);
    }

    public void setNClob(String parameterName, NClob value) throws SQLException {
        cs.setNClob(parameterName, value);
    }

    public void setNString(String parameterName, String value) throws SQLException {
        cs.setNString(parameterName, value);
    }

    /**
     * sqlType tells the driver the parameter's type; typeName is for user-defined and REF
     * parameters.
     */
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
        cs.setNull(parameterName, sqlType, typeName);
    }

    public void setNull(String parameterName, int sqlType) throws SQLException {
        cs.setNull(parameterName, sqlType);
    }

    /**
     * Conversion of x to targetSqlType is done by the driver; scale matters for DECIMAL and
     * NUMERIC targets.
     */
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
        cs.setObject(parameterName, x, targetSqlType, scale);
    }

    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        cs.setObject(parameterName, x, targetSqlType);
    }

    /**
     * With no target type the driver picks the SQL type from the Java class of x.
     */
    public void setObject(String parameterName, Object x) throws SQLException {
        cs.setObject(parameterName, x);
    }

    public void setRowId(String parameterName, RowId x) throws SQLException {
        cs.setRowId(parameterName, x);
    }

    public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
        cs.setSQLXML(parameterName, xmlObject);
    }

    public void setShort(String parameterName, short x) throws SQLException {
        cs.setShort(parameterName, x);
    }

    public void setString(String parameterName, String x) throws SQLException {
        cs.setString(parameterName, x);
    }

    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
        cs.setTime(parameterName, x, cal);
    }

    public void setTime(String parameterName, Time x) throws SQLException {
        cs.setTime(parameterName, x);
    }

    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
        cs.setTimestamp(parameterName, x, cal);
    }

    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
        cs.setTimestamp(parameterName, x);
    }

    public void setURL(String parameterName, URL val) throws SQLException {
        cs.setURL(parameterName, val);
    }

    /**
     * Reports whether the last value read was SQL NULL. Every getter here goes through cs, so the
     * flag matches the most recent read made through this wrapper.
     */
    public boolean wasNull() throws SQLException {
        return cs.wasNull();
    }

}
