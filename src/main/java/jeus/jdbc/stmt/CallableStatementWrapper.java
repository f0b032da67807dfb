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
    private final CallableStatement cs;

    public CallableStatementWrapper(JeusConnection connection, CallableStatement cs) {
        super(connection, cs);
        this.cs = cs;
    }

    public Array getArray(String p0) throws SQLException {
        return cs.getArray(p0);
    }

    public Array getArray(int p0) throws SQLException {
        return cs.getArray(p0);
    }

    public BigDecimal getBigDecimal(String p0) throws SQLException {
        return cs.getBigDecimal(p0);
    }

    public BigDecimal getBigDecimal(int p0, int p1) throws SQLException {
        return cs.getBigDecimal(p0, p1);
    }

    public BigDecimal getBigDecimal(int p0) throws SQLException {
        return cs.getBigDecimal(p0);
    }

    public Blob getBlob(String p0) throws SQLException {
        return cs.getBlob(p0);
    }

    public Blob getBlob(int p0) throws SQLException {
        return cs.getBlob(p0);
    }

    public boolean getBoolean(String p0) throws SQLException {
        return cs.getBoolean(p0);
    }

    public boolean getBoolean(int p0) throws SQLException {
        return cs.getBoolean(p0);
    }

    public byte getByte(String p0) throws SQLException {
        return cs.getByte(p0);
    }

    public byte getByte(int p0) throws SQLException {
        return cs.getByte(p0);
    }

    public byte[] getBytes(String p0) throws SQLException {
        return cs.getBytes(p0);
    }

    public byte[] getBytes(int p0) throws SQLException {
        return cs.getBytes(p0);
    }

    public Reader getCharacterStream(String p0) throws SQLException {
        return cs.getCharacterStream(p0);
    }

    public Reader getCharacterStream(int p0) throws SQLException {
        return cs.getCharacterStream(p0);
    }

    public Clob getClob(String p0) throws SQLException {
        return cs.getClob(p0);
    }

    public Clob getClob(int p0) throws SQLException {
        return cs.getClob(p0);
    }

    public Date getDate(String p0, Calendar p1) throws SQLException {
        return cs.getDate(p0, p1);
    }

    public Date getDate(String p0) throws SQLException {
        return cs.getDate(p0);
    }

    public Date getDate(int p0, Calendar p1) throws SQLException {
        return cs.getDate(p0, p1);
    }

    public Date getDate(int p0) throws SQLException {
        return cs.getDate(p0);
    }

    public double getDouble(String p0) throws SQLException {
        return cs.getDouble(p0);
    }

    public double getDouble(int p0) throws SQLException {
        return cs.getDouble(p0);
    }

    public float getFloat(String p0) throws SQLException {
        return cs.getFloat(p0);
    }

    public float getFloat(int p0) throws SQLException {
        return cs.getFloat(p0);
    }

    public int getInt(String p0) throws SQLException {
        return cs.getInt(p0);
    }

    public int getInt(int p0) throws SQLException {
        return cs.getInt(p0);
    }

    public long getLong(String p0) throws SQLException {
        return cs.getLong(p0);
    }

    public long getLong(int p0) throws SQLException {
        return cs.getLong(p0);
    }

    public Reader getNCharacterStream(String p0) throws SQLException {
        return cs.getNCharacterStream(p0);
    }

    public Reader getNCharacterStream(int p0) throws SQLException {
        return cs.getNCharacterStream(p0);
    }

    public NClob getNClob(String p0) throws SQLException {
        return cs.getNClob(p0);
    }

    public NClob getNClob(int p0) throws SQLException {
        return cs.getNClob(p0);
    }

    public String getNString(String p0) throws SQLException {
        return cs.getNString(p0);
    }

    public String getNString(int p0) throws SQLException {
        return cs.getNString(p0);
    }

    public <T> T getObject(String p0, Class<T> p1) throws SQLException {
        return cs.getObject(p0, p1);
    }

    public Object getObject(String p0, Map<String, Class<?>> p1) throws SQLException {
        return cs.getObject(p0, p1);
    }

    public Object getObject(String p0) throws SQLException {
        return cs.getObject(p0);
    }

    public <T> T getObject(int p0, Class<T> p1) throws SQLException {
        return cs.getObject(p0, p1);
    }

    public Object getObject(int p0, Map<String, Class<?>> p1) throws SQLException {
        return cs.getObject(p0, p1);
    }

    public Object getObject(int p0) throws SQLException {
        return cs.getObject(p0);
    }

    public Ref getRef(String p0) throws SQLException {
        return cs.getRef(p0);
    }

    public Ref getRef(int p0) throws SQLException {
        return cs.getRef(p0);
    }

    public RowId getRowId(String p0) throws SQLException {
        return cs.getRowId(p0);
    }

    public RowId getRowId(int p0) throws SQLException {
        return cs.getRowId(p0);
    }

    public SQLXML getSQLXML(String p0) throws SQLException {
        return cs.getSQLXML(p0);
    }

    public SQLXML getSQLXML(int p0) throws SQLException {
        return cs.getSQLXML(p0);
    }

    public short getShort(String p0) throws SQLException {
        return cs.getShort(p0);
    }

    public short getShort(int p0) throws SQLException {
        return cs.getShort(p0);
    }

    public String getString(String p0) throws SQLException {
        return cs.getString(p0);
    }

    public String getString(int p0) throws SQLException {
        return cs.getString(p0);
    }

    public Time getTime(String p0, Calendar p1) throws SQLException {
        return cs.getTime(p0, p1);
    }

    public Time getTime(String p0) throws SQLException {
        return cs.getTime(p0);
    }

    public Time getTime(int p0, Calendar p1) throws SQLException {
        return cs.getTime(p0, p1);
    }

    public Time getTime(int p0) throws SQLException {
        return cs.getTime(p0);
    }

    public Timestamp getTimestamp(String p0, Calendar p1) throws SQLException {
        return cs.getTimestamp(p0, p1);
    }

    public Timestamp getTimestamp(String p0) throws SQLException {
        return cs.getTimestamp(p0);
    }

    public Timestamp getTimestamp(int p0, Calendar p1) throws SQLException {
        return cs.getTimestamp(p0, p1);
    }

    public Timestamp getTimestamp(int p0) throws SQLException {
        return cs.getTimestamp(p0);
    }

    public URL getURL(String p0) throws SQLException {
        return cs.getURL(p0);
    }

    public URL getURL(int p0) throws SQLException {
        return cs.getURL(p0);
    }

    public void registerOutParameter(String p0, int p1, String p2) throws SQLException {
        cs.registerOutParameter(p0, p1, p2);
    }

    public void registerOutParameter(String p0, int p1, int p2) throws SQLException {
        cs.registerOutParameter(p0, p1, p2);
    }

    public void registerOutParameter(String p0, int p1) throws SQLException {
        cs.registerOutParameter(p0, p1);
    }

    public void registerOutParameter(int p0, int p1, String p2) throws SQLException {
        cs.registerOutParameter(p0, p1, p2);
    }

    public void registerOutParameter(int p0, int p1, int p2) throws SQLException {
        cs.registerOutParameter(p0, p1, p2);
    }

    public void registerOutParameter(int p0, int p1) throws SQLException {
        cs.registerOutParameter(p0, p1);
    }

    public void setAsciiStream(String p0, InputStream p1, int p2) throws SQLException {
        cs.setAsciiStream(p0, p1, p2);
    }

    public void setAsciiStream(String p0, InputStream p1, long p2) throws SQLException {
        cs.setAsciiStream(p0, p1, p2);
    }

    public void setAsciiStream(String p0, InputStream p1) throws SQLException {
        cs.setAsciiStream(p0, p1);
    }

    public void setBigDecimal(String p0, BigDecimal p1) throws SQLException {
        cs.setBigDecimal(p0, p1);
    }

    public void setBinaryStream(String p0, InputStream p1, int p2) throws SQLException {
        cs.setBinaryStream(p0, p1, p2);
    }

    public void setBinaryStream(String p0, InputStream p1, long p2) throws SQLException {
        cs.setBinaryStream(p0, p1, p2);
    }

    public void setBinaryStream(String p0, InputStream p1) throws SQLException {
        cs.setBinaryStream(p0, p1);
    }

    public void setBlob(String p0, InputStream p1, long p2) throws SQLException {
        cs.setBlob(p0, p1, p2);
    }

    public void setBlob(String p0, InputStream p1) throws SQLException {
        cs.setBlob(p0, p1);
    }

    public void setBlob(String p0, Blob p1) throws SQLException {
        cs.setBlob(p0, p1);
    }

    public void setBoolean(String p0, boolean p1) throws SQLException {
        cs.setBoolean(p0, p1);
    }

    public void setByte(String p0, byte p1) throws SQLException {
        cs.setByte(p0, p1);
    }

    public void setBytes(String p0, byte[] p1) throws SQLException {
        cs.setBytes(p0, p1);
    }

    public void setCharacterStream(String p0, Reader p1, int p2) throws SQLException {
        cs.setCharacterStream(p0, p1, p2);
    }

    public void setCharacterStream(String p0, Reader p1, long p2) throws SQLException {
        cs.setCharacterStream(p0, p1, p2);
    }

    public void setCharacterStream(String p0, Reader p1) throws SQLException {
        cs.setCharacterStream(p0, p1);
    }

    public void setClob(String p0, Reader p1, long p2) throws SQLException {
        cs.setClob(p0, p1, p2);
    }

    public void setClob(String p0, Reader p1) throws SQLException {
        cs.setClob(p0, p1);
    }

    public void setClob(String p0, Clob p1) throws SQLException {
        cs.setClob(p0, p1);
    }

    public void setDate(String p0, Date p1, Calendar p2) throws SQLException {
        cs.setDate(p0, p1, p2);
    }

    public void setDate(String p0, Date p1) throws SQLException {
        cs.setDate(p0, p1);
    }

    public void setDouble(String p0, double p1) throws SQLException {
        cs.setDouble(p0, p1);
    }

    public void setFloat(String p0, float p1) throws SQLException {
        cs.setFloat(p0, p1);
    }

    public void setInt(String p0, int p1) throws SQLException {
        cs.setInt(p0, p1);
    }

    public void setLong(String p0, long p1) throws SQLException {
        cs.setLong(p0, p1);
    }

    public void setNCharacterStream(String p0, Reader p1, long p2) throws SQLException {
        cs.setNCharacterStream(p0, p1, p2);
    }

    public void setNCharacterStream(String p0, Reader p1) throws SQLException {
        cs.setNCharacterStream(p0, p1);
    }

    public void setNClob(String p0, Reader p1, long p2) throws SQLException {
        cs.setNClob(p0, p1, p2);
    }

    public void setNClob(String p0, Reader p1) throws SQLException {
        cs.setNClob(p0, p1);
    }

    public void setNClob(String p0, NClob p1) throws SQLException {
        cs.setNClob(p0, p1);
    }

    public void setNString(String p0, String p1) throws SQLException {
        cs.setNString(p0, p1);
    }

    public void setNull(String p0, int p1, String p2) throws SQLException {
        cs.setNull(p0, p1, p2);
    }

    public void setNull(String p0, int p1) throws SQLException {
        cs.setNull(p0, p1);
    }

    public void setObject(String p0, Object p1, int p2, int p3) throws SQLException {
        cs.setObject(p0, p1, p2, p3);
    }

    public void setObject(String p0, Object p1, int p2) throws SQLException {
        cs.setObject(p0, p1, p2);
    }

    public void setObject(String p0, Object p1) throws SQLException {
        cs.setObject(p0, p1);
    }

    public void setRowId(String p0, RowId p1) throws SQLException {
        cs.setRowId(p0, p1);
    }

    public void setSQLXML(String p0, SQLXML p1) throws SQLException {
        cs.setSQLXML(p0, p1);
    }

    public void setShort(String p0, short p1) throws SQLException {
        cs.setShort(p0, p1);
    }

    public void setString(String p0, String p1) throws SQLException {
        cs.setString(p0, p1);
    }

    public void setTime(String p0, Time p1, Calendar p2) throws SQLException {
        cs.setTime(p0, p1, p2);
    }

    public void setTime(String p0, Time p1) throws SQLException {
        cs.setTime(p0, p1);
    }

    public void setTimestamp(String p0, Timestamp p1, Calendar p2) throws SQLException {
        cs.setTimestamp(p0, p1, p2);
    }

    public void setTimestamp(String p0, Timestamp p1) throws SQLException {
        cs.setTimestamp(p0, p1);
    }

    public void setURL(String p0, URL p1) throws SQLException {
        cs.setURL(p0, p1);
    }

    public boolean wasNull() throws SQLException {
        return cs.wasNull();
    }

}
