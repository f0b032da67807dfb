package jeus.jdbc.common;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Wraps a driver result set so that getStatement returns the JeusStatement that produced it
 * instead of the driver's own statement. Every other call goes unchanged to helper. The wrapper
 * keeps no cursor, row or column state of its own, so position, values and warnings always come
 * straight from the driver object.
 */
public final class JeusResultSet implements ResultSet {
    /**
     * Returned as is by getStatement; this class never calls a method on it.
     */
    private JeusStatement statement;
    /**
     * Set once in the constructor and never reassigned. All reads, cursor moves and updates go
     * through it.
     */
    private ResultSet helper;

    /**
     * Neither argument is checked. A null original makes every forwarding call throw
     * NullPointerException, while a null statement only makes getStatement return null.
     */
    public JeusResultSet(ResultSet original, JeusStatement statement) {
        helper = original;
        this.statement = statement;
    }

    /**
     * The type map is passed through, so custom SQL type mapping is done by the driver, not here.
     */
    @Override
    public Object getObject(int i, Map<String, Class<?>> map) throws SQLException {
        return helper.getObject(i, map);
    }

    @Override
    public Object getObject(String s, Map<String, Class<?>> map) throws SQLException {
        return helper.getObject(s, map);
    }

    @Override
    public Object getObject(String s) throws SQLException {
        return helper.getObject(s);
    }

    @Override
    public Object getObject(int i) throws SQLException {
        return helper.getObject(i);
    }

    @Override
    public boolean getBoolean(String s) throws SQLException {
        return helper.getBoolean(s);
    }

    @Override
    public boolean getBoolean(int i) throws SQLException {
        return helper.getBoolean(i);
    }

    @Override
    public byte getByte(String s) throws SQLException {
        return helper.getByte(s);
    }

    @Override
    public byte getByte(int i) throws SQLException {
        return helper.getByte(i);
    }

    @Override
    public short getShort(int i) throws SQLException {
        return helper.getShort(i);
    }

    @Override
    public short getShort(String s) throws SQLException {
        return helper.getShort(s);
    }

    @Override
    public int getInt(int i) throws SQLException {
        return helper.getInt(i);
    }

    @Override
    public int getInt(String s) throws SQLException {
        return helper.getInt(s);
    }

    @Override
    public long getLong(String s) throws SQLException {
        return helper.getLong(s);
    }

    @Override
    public long getLong(int i) throws SQLException {
        return helper.getLong(i);
    }

    @Override
    public float getFloat(String s) throws SQLException {
        return helper.getFloat(s);
    }

    @Override
    public float getFloat(int i) throws SQLException {
        return helper.getFloat(i);
    }

    @Override
    public double getDouble(int i) throws SQLException {
        return helper.getDouble(i);
    }

    @Override
    public double getDouble(String s) throws SQLException {
        return helper.getDouble(s);
    }

    @Override
    public byte[] getBytes(int i) throws SQLException {
        return helper.getBytes(i);
    }

    @Override
    public byte[] getBytes(String s) throws SQLException {
        return helper.getBytes(s);
    }

    /**
     * Moves the driver cursor directly. The position queries further down, such as isFirst and
     * getRow, read the same cursor, so nothing here has to be kept in step.
     */
    @Override
    public boolean next() throws SQLException {
        return helper.next();
    }

    @Override
    public URL getURL(String s) throws SQLException {
        return helper.getURL(s);
    }

    @Override
    public URL getURL(int i) throws SQLException {
        return helper.getURL(i);
    }

    /**
     * The type and concurrency reported by the driver decide which calls are allowed. For example,
     * TYPE_FORWARD_ONLY rejects previous, first and absolute, and CONCUR_READ_ONLY rejects every
     * update method; those errors come from the driver.
     */
    @Override
    public int getType() throws SQLException {
        return helper.getType();
    }

    @Override
    public boolean previous() throws SQLException {
        return helper.previous();
    }

    /**
     * Closes only the driver result set. The statement field is left alone, so the JeusStatement
     * and its driver statement stay open.
     */
    @Override
    public void close() throws SQLException {
        helper.close();
    }

    @Override
    public String getString(String s) throws SQLException {
        return helper.getString(s);
    }

    @Override
    public String getString(int i) throws SQLException {
        return helper.getString(i);
    }

    @Override
    public Ref getRef(int i) throws SQLException {
        return helper.getRef(i);
    }

    @Override
    public Ref getRef(String s) throws SQLException {
        return helper.getRef(s);
    }

    @Override
    public Time getTime(String s, Calendar calendar) throws SQLException {
        return helper.getTime(s, calendar);
    }

    @Override
    public Time getTime(int i) throws SQLException {
        return helper.getTime(i);
    }

    @Override
    public Time getTime(String s) throws SQLException {
        return helper.getTime(s);
    }

    @Override
    public Time getTime(int i, Calendar calendar) throws SQLException {
        return helper.getTime(i, calendar);
    }

    @Override
    public Date getDate(String s, Calendar calendar) throws SQLException {
        return helper.getDate(s, calendar);
    }

    @Override
    public Date getDate(String s) throws SQLException {
        return helper.getDate(s);
    }

    @Override
    public Date getDate(int i) throws SQLException {
        return helper.getDate(i);
    }

    @Override
    public Date getDate(int i, Calendar calendar) throws SQLException {
        return helper.getDate(i, calendar);
    }

    /**
     * Reports on the last value read through helper. Every getter here forwards to helper, so the
     * flag matches the getter the caller just used. A getter that answered without calling helper
     * would leave it describing an earlier column.
     */
    @Override
    public boolean wasNull() throws SQLException {
        return helper.wasNull();
    }

    @Override
    public BigDecimal getBigDecimal(String s) throws SQLException {
        return helper.getBigDecimal(s);
    }

    /**
     * The scale overloads and getUnicodeStream are deprecated in java.sql.ResultSet. They are
     * still forwarded unchanged, so their rounding and encoding are whatever the driver does.
     */
    @Override
    public BigDecimal getBigDecimal(String s, int i) throws SQLException {
        return helper.getBigDecimal(s, i);
    }

    @Override
    public BigDecimal getBigDecimal(int i, int x) throws SQLException {
        return helper.getBigDecimal(i, x);
    }

    @Override
    public BigDecimal getBigDecimal(int i) throws SQLException {
        return helper.getBigDecimal(i);
    }

    @Override
    public Timestamp getTimestamp(int i) throws SQLException {
        return helper.getTimestamp(i);
    }

    @Override
    public Timestamp getTimestamp(int i, Calendar calendar) throws SQLException {
        return helper.getTimestamp(i, calendar);
    }

    @Override
    public Timestamp getTimestamp(String s, Calendar calendar) throws SQLException {
        return helper.getTimestamp(s, calendar);
    }

    @Override
    public Timestamp getTimestamp(String s) throws SQLException {
        return helper.getTimestamp(s);
    }

    /**
     * Streams and readers from these getters are tied to the current row. Under JDBC they should
     * be read fully before another column is read or the cursor moves, because either may close
     * them.
     */
    @Override
    public InputStream getAsciiStream(String s) throws SQLException {
        return helper.getAsciiStream(s);
    }

    @Override
    public InputStream getAsciiStream(int i) throws SQLException {
        return helper.getAsciiStream(i);
    }

    @Override
    public InputStream getUnicodeStream(String s) throws SQLException {
        return helper.getUnicodeStream(s);
    }

    @Override
    public InputStream getUnicodeStream(int i) throws SQLException {
        return helper.getUnicodeStream(i);
    }

    @Override
    public InputStream getBinaryStream(String s) throws SQLException {
        return helper.getBinaryStream(s);
    }

    @Override
    public InputStream getBinaryStream(int i) throws SQLException {
        return helper.getBinaryStream(i);
    }

    /**
     * These are the warnings chained on the driver result set, and clearWarnings below clears the
     * same chain. Warnings on the statement are separate.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        return helper.getWarnings();
    }

    @Override
    public void clearWarnings() throws SQLException {
        helper.clearWarnings();
    }

    @Override
    public String getCursorName() throws SQLException {
        return helper.getCursorName();
    }

    /**
     * The metadata object comes from the driver unwrapped, so column indexes and labels are the
     * driver's, 1-based as in every getter here.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        return helper.getMetaData();
    }

    @Override
    public int findColumn(String s) throws SQLException {
        return helper.findColumn(s);
    }

    @Override
    public Reader getCharacterStream(int i) throws SQLException {
        return helper.getCharacterStream(i);
    }

    @Override
    public Reader getCharacterStream(String s) throws SQLException {
        return helper.getCharacterStream(s);
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        return helper.isBeforeFirst();
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        return helper.isAfterLast();
    }

    @Override
    public boolean isFirst() throws SQLException {
        return helper.isFirst();
    }

    @Override
    public boolean isLast() throws SQLException {
        return helper.isLast();
    }

    @Override
    public void beforeFirst() throws SQLException {
        helper.beforeFirst();
    }

    @Override
    public void afterLast() throws SQLException {
        helper.afterLast();
    }

    @Override
    public boolean first() throws SQLException {
        return helper.first();
    }

    @Override
    public boolean last() throws SQLException {
        return helper.last();
    }

    @Override
    public int getRow() throws SQLException {
        return helper.getRow();
    }

    /**
     * Positions are signed as defined by ResultSet. For example, absolute(-1) is the last row,
     * absolute(0) is before the first row, and relative(0) stays put.
     */
    @Override
    public boolean absolute(int i) throws SQLException {
        return helper.absolute(i);
    }

    @Override
    public boolean relative(int i) throws SQLException {
        return helper.relative(i);
    }

    /**
     * Fetch hints go to the driver result set only and do not change the settings of the statement
     * that produced it.
     */
    @Override
    public void setFetchDirection(int i) throws SQLException {
        helper.setFetchDirection(i);
    }

    @Override
    public int getFetchDirection() throws SQLException {
        return helper.getFetchDirection();
    }

    @Override
    public void setFetchSize(int i) throws SQLException {
        helper.setFetchSize(i);
    }

    @Override
    public int getFetchSize() throws SQLException {
        return helper.getFetchSize();
    }

    @Override
    public int getConcurrency() throws SQLException {
        return helper.getConcurrency();
    }

    @Override
    public boolean rowUpdated() throws SQLException {
        return helper.rowUpdated();
    }

    @Override
    public boolean rowInserted() throws SQLException {
        return helper.rowInserted();
    }

    @Override
    public boolean rowDeleted() throws SQLException {
        return helper.rowDeleted();
    }

    /**
     * The update methods change only the current row or the insert row held by the driver. Nothing
     * reaches the database until updateRow or insertRow runs. Moving the cursor first, or calling
     * cancelRowUpdates, drops the pending changes.
     */
    @Override
    public void updateNull(String s) throws SQLException {
        helper.updateNull(s);
    }

    @Override
    public void updateNull(int i) throws SQLException {
        helper.updateNull(i);
    }

    @Override
    public void updateBoolean(String s, boolean b) throws SQLException {
        helper.updateBoolean(s, b);
    }

    @Override
    public void updateBoolean(int i, boolean b) throws SQLException {
        helper.updateBoolean(i, b);
    }

    @Override
    public void updateByte(int i, byte x) throws SQLException {
        helper.updateByte(i, x);
    }

    @Override
    public void updateByte(String s, byte x) throws SQLException {
        helper.updateByte(s, x);
    }

    @Override
    public void updateShort(String s, short x) throws SQLException {
        helper.updateShort(s, x);
    }

    @Override
    public void updateShort(int i, short x) throws SQLException {
        helper.updateShort(i, x);
    }

    @Override
    public void updateInt(int i, int x) throws SQLException {
        helper.updateInt(i, x);
    }

    @Override
    public void updateInt(String s, int x) throws SQLException {
        helper.updateInt(s, x);
    }

    @Override
    public void updateLong(int i, long x) throws SQLException {
        helper.updateLong(i, x);
    }

    @Override
    public void updateLong(String s, long x) throws SQLException {
        helper.updateLong(s, x);
    }

    @Override
    public void updateFloat(String s, float x) throws SQLException {
        helper.updateFloat(s, x);
    }

    @Override
    public void updateFloat(int i, float x) throws SQLException {
        helper.updateFloat(i, x);
    }

    @Override
    public void updateDouble(int i, double x) throws SQLException {
        helper.updateDouble(i, x);
    }

    @Override
    public void updateDouble(String s, double x) throws SQLException {
        helper.updateDouble(s, x);
    }

    @Override
    public void updateBigDecimal(String s, BigDecimal x) throws SQLException {
        helper.updateBigDecimal(s, x);
    }

    @Override
    public void updateBigDecimal(int i, BigDecimal x) throws SQLException {
        helper.updateBigDecimal(i, x);
    }

    @Override
    public void updateString(String s, String x) throws SQLException {
        helper.updateString(s, x);
    }

    @Override
    public void updateString(int i, String x) throws SQLException {
        helper.updateString(i, x);
    }

    @Override
    public void updateBytes(String s, byte[] x) throws SQLException {
        helper.updateBytes(s, x);
    }

    @Override
    public void updateBytes(int i, byte[] x) throws SQLException {
        helper.updateBytes(i, x);
    }

    @Override
    public void updateDate(String s, Date x) throws SQLException {
        helper.updateDate(s, x);
    }

    @Override
    public void updateDate(int i, Date x) throws SQLException {
        helper.updateDate(i, x);
    }

    @Override
    public void updateTime(String s, Time x) throws SQLException {
        helper.updateTime(s, x);
    }

    @Override
    public void updateTime(int i, Time x) throws SQLException {
        helper.updateTime(i, x);
    }

    @Override
    public void updateTimestamp(int i, Timestamp x) throws SQLException {
        helper.updateTimestamp(i, x);
    }

    @Override
    public void updateTimestamp(String s, Timestamp x) throws SQLException {
        helper.updateTimestamp(s, x);
    }

    /**
     * The int-length stream overloads and the long-length ones further down are separate ResultSet
     * methods. Each one forwards to the driver overload with the same length type, so no value is
     * narrowed or widened here.
     */
    @Override
    public void updateAsciiStream(String s, InputStream x, int length) throws SQLException {
        helper.updateAsciiStream(s, x, length);
    }

    @Override
    public void updateAsciiStream(int i, InputStream x, int length) throws SQLException {
        helper.updateAsciiStream(i, x, length);
    }

    @Override
    public void updateBinaryStream(String s, InputStream x, int length) throws SQLException {
        helper.updateBinaryStream(s, x, length);
    }

    @Override
    public void updateBinaryStream(int i, InputStream x, int length) throws SQLException {
        helper.updateBinaryStream(i, x, length);
    }

    @Override
    public void updateCharacterStream(String s, Reader x, int length) throws SQLException {
        helper.updateCharacterStream(s, x, length);
    }

    @Override
    public void updateCharacterStream(int i, Reader x, int length) throws SQLException {
        helper.updateCharacterStream(i, x, length);
    }

    @Override
    public void updateObject(int i, Object x, int scale) throws SQLException {
        helper.updateObject(i, x, scale);
    }

    @Override
    public void updateObject(int i, Object x) throws SQLException {
        helper.updateObject(i, x);
    }

    @Override
    public void updateObject(String s, Object x) throws SQLException {
        helper.updateObject(s, x);
    }

    @Override
    public void updateObject(String s, Object x, int scale) throws SQLException {
        helper.updateObject(s, x, scale);
    }

    /**
     * insertRow works only while the cursor is on the insert row reached through moveToInsertRow.
     * moveToCurrentRow then returns to the row that was current before that call.
     */
    @Override
    public void insertRow() throws SQLException {
        helper.insertRow();
    }

    @Override
    public void updateRow() throws SQLException {
        helper.updateRow();
    }

    @Override
    public void deleteRow() throws SQLException {
        helper.deleteRow();
    }

    @Override
    public void refreshRow() throws SQLException {
        helper.refreshRow();
    }

    @Override
    public void cancelRowUpdates() throws SQLException {
        helper.cancelRowUpdates();
    }

    @Override
    public void moveToInsertRow() throws SQLException {
        helper.moveToInsertRow();
    }

    @Override
    public void moveToCurrentRow() throws SQLException {
        helper.moveToCurrentRow();
    }

    /**
     * The one method not forwarded. Callers going from a result set back to its statement stay on
     * the wrapper, and that statement's getConnection then returns the JeusConnection rather than
     * the driver connection.
     */
    @Override
    public Statement getStatement() throws SQLException {
        return statement;
    }

    /**
     * Blob, Clob, Array and similar objects come back as the driver's own objects and are not
     * wrapped.
     */
    @Override
    public Blob getBlob(String s) throws SQLException {
        return helper.getBlob(s);
    }

    @Override
    public Blob getBlob(int i) throws SQLException {
        return helper.getBlob(i);
    }

    @Override
    public Clob getClob(int i) throws SQLException {
        return helper.getClob(i);
    }

    @Override
    public Clob getClob(String s) throws SQLException {
        return helper.getClob(s);
    }

    @Override
    public Array getArray(int i) throws SQLException {
        return helper.getArray(i);
    }

    @Override
    public Array getArray(String s) throws SQLException {
        return helper.getArray(s);
    }

    @Override
    public void updateRef(int i, Ref x) throws SQLException {
        helper.updateRef(i, x);
    }

    @Override
    public void updateRef(String s, Ref x) throws SQLException {
        helper.updateRef(s, x);
    }

    @Override
    public void updateBlob(String s, Blob x) throws SQLException {
        helper.updateBlob(s, x);
    }

    @Override
    public void updateBlob(int i, Blob x) throws SQLException {
        helper.updateBlob(i, x);
    }

    @Override
    public void updateClob(String s, Clob x) throws SQLException {
        helper.updateClob(s, x);
    }

    @Override
    public void updateClob(int i, Clob x) throws SQLException {
        helper.updateClob(i, x);
    }

    @Override
    public void updateArray(String s, Array x) throws SQLException {
        helper.updateArray(s, x);
    }

    @Override
    public void updateArray(int i, Array x) throws SQLException {
        helper.updateArray(i, x);
    }

    @Override
    public RowId getRowId(int columnIndex) throws SQLException {
        return helper.getRowId(columnIndex);
    }

    @Override
    public RowId getRowId(String columnLabel) throws SQLException {
        return helper.getRowId(columnLabel);
    }

    @Override
    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        helper.updateRowId(columnIndex, x);
    }

    @Override
    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        helper.updateRowId(columnLabel, x);
    }

    @Override
    public int getHoldability() throws SQLException {
        return helper.getHoldability();
    }

    @Override
    public boolean isClosed() throws SQLException {
        return helper.isClosed();
    }

    @Override
    public void updateNString(int columnIndex, String nString) throws SQLException {
        helper.updateNString(columnIndex, nString);
    }

    @Override
    public void updateNString(String columnLabel, String nString) throws SQLException {
        helper.updateNString(columnLabel, nString);
    }

    @Override
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        helper.updateNClob(columnIndex, nClob);
    }

    @Override
    public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        helper.updateNClob(columnLabel, nClob);
    }

    @Override
    public NClob getNClob(int columnIndex) throws SQLException {
        return helper.getNClob(columnIndex);
    }

    @Override
    public NClob getNClob(String columnLabel) throws SQLException {
        return helper.getNClob(columnLabel);
    }

    @Override
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        return helper.getSQLXML(columnIndex);
    }

    @Override
    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        return helper.getSQLXML(columnLabel);
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
        helper.updateSQLXML(columnIndex, xmlObject);
    }

    @Override
    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
        helper.updateSQLXML(columnLabel, xmlObject);
    }

    @Override
    public String getNString(int columnIndex) throws SQLException {
        return helper.getNString(columnIndex);
    }

    @Override
    public String getNString(String columnLabel) throws SQLException {
        return helper.getNString(columnLabel);
    }

    @Override
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        return helper.getNCharacterStream(columnIndex);
    }

    @Override
    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        return helper.getNCharacterStream(columnLabel);
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        helper.updateNCharacterStream(columnIndex, x, length);
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        helper.updateNCharacterStream(columnLabel, reader, length);
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        helper.updateAsciiStream(columnIndex, x, length);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        helper.updateBinaryStream(columnIndex, x, length);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        helper.updateCharacterStream(columnIndex, x, length);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        helper.updateAsciiStream(columnLabel, x, length);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        helper.updateBinaryStream(columnLabel, x, length);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        helper.updateCharacterStream(columnLabel, reader, length);
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
        helper.updateBlob(columnIndex, inputStream, length);
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
        helper.updateBlob(columnLabel, inputStream, length);
    }

    @Override
    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
        helper.updateClob(columnIndex, reader, length);
    }

    @Override
    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
        helper.updateClob(columnLabel, reader, length);
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        helper.updateNClob(columnIndex, reader, length);
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        helper.updateNClob(columnLabel, reader, length);
    }

    /**
     * Unlike JeusStatement, unwrap and isWrapperFor here are answered by the driver result set.
     * Driver-specific interfaces can be reached this way, but a request for JeusResultSet itself
     * goes to the driver object and gets whatever that object answers.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return helper.unwrap(iface);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return helper.isWrapperFor(iface);
    }

    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws java.sql.SQLException {
        return helper.getObject(columnIndex, type);
    }

    @Override
    public <T> T getObject(String columnLabel, Class<T> type) throws java.sql.SQLException {
        return helper.getObject(columnLabel, type);
    }

    @Override
    public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws java.sql.SQLException {
        helper.updateAsciiStream(columnIndex, x);
    }

    @Override
    public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws java.sql.SQLException {
        helper.updateAsciiStream(columnLabel, x);
    }

    @Override
    public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws java.sql.SQLException {
        helper.updateBinaryStream(columnIndex, x);
    }

    @Override
    public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws java.sql.SQLException {
        helper.updateBinaryStream(columnLabel, x);
    }

    @Override
    public void updateBlob(int columnIndex, java.io.InputStream inputStream) throws java.sql.SQLException {
        helper.updateBlob(columnIndex, inputStream);
    }

    @Override
    public void updateBlob(String columnLabel, java.io.InputStream inputStream) throws java.sql.SQLException {
        helper.updateBlob(columnLabel, inputStream);
    }

    @Override
    public void updateCharacterStream(int columnIndex, java.io.Reader x) throws java.sql.SQLException {
        helper.updateCharacterStream(columnIndex, x);
    }

    @Override
    public void updateCharacterStream(String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
        helper.updateCharacterStream(columnLabel, reader);
    }

    @Override
    public void updateClob(int columnIndex, java.io.Reader reader) throws java.sql.SQLException {
        helper.updateClob(columnIndex, reader);
    }

    @Override
    public void updateClob(String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
        helper.updateClob(columnLabel, reader);
    }

    @Override
    public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws java.sql.SQLException {
        helper.updateNCharacterStream(columnIndex, x);
    }

    @Override
    public void updateNCharacterStream(String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
        helper.updateNCharacterStream(columnLabel, reader);
    }

    @Override
    public void updateNClob(int columnIndex, java.io.Reader reader) throws java.sql.SQLException {
        helper.updateNClob(columnIndex, reader);
    }

    @Override
    public void updateNClob(String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
        helper.updateNClob(columnLabel, reader);
    }
}
