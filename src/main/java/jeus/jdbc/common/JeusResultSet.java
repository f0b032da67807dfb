/*
 * Presents a driver's ResultSet to callers through the java.sql.ResultSet interface, answering
 * getStatement from the stored JeusStatement and delegating everything else. Control runs from the
 * caller into a method here, which calls the same-named method on helper with the same arguments.
 * Return values and SQLExceptions come back unchanged, so results and errors are exactly the
 * driver's. Both fields are assigned in the constructor and never changed, and no method takes a
 * lock, so concurrent use behaves as the driver's result set does. JDBC call-order rules, such as
 * calling next before reading a row, are enforced by the driver rather than by checks in this
 * class.
 */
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
        // Stored as given with no copy or check, so the wrapper and any other holder of original
        // share one cursor. Moving it through either reference moves it for both.
        helper = original;
        // The this prefix is needed because the parameter shadows the field. helper needs none
        // because its parameter is named original.
        this.statement = statement;
    }

    /**
     * The type map is passed through, so custom SQL type mapping is done by the driver, not here.
     */
    @Override
    public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
        return helper.getObject(columnIndex, map);
    }

    /**
     * The label form works the same way. The driver resolves the label, so when labels repeat, its
     * rule decides which column is read; under JDBC that rule is the first matching column.
     */
    @Override
    public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
        return helper.getObject(columnLabel, map);
    }

    /**
     * With no type map or target class, the Java class returned for each SQL type is the driver's
     * default mapping. Compare getObject(int, Class) near the end, which names the wanted class
     * instead.
     */
    @Override
    public Object getObject(String columnLabel) throws SQLException {
        return helper.getObject(columnLabel);
    }

    @Override
    public Object getObject(int columnIndex) throws SQLException {
        return helper.getObject(columnIndex);
    }

    /**
     * Primitive getters cannot return null. For a SQL NULL the driver returns false here, or zero
     * in the numeric getters below, so only wasNull tells a stored false or zero from a missing
     * value.
     */
    @Override
    public boolean getBoolean(String columnLabel) throws SQLException {
        return helper.getBoolean(columnLabel);
    }

    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        return helper.getBoolean(columnIndex);
    }

    /**
     * Narrowing a wider SQL number, such as a stored 300 read as a byte, is left to the driver,
     * which converts or throws. This class does no range check of its own.
     */
    @Override
    public byte getByte(String columnLabel) throws SQLException {
        return helper.getByte(columnLabel);
    }

    @Override
    public byte getByte(int columnIndex) throws SQLException {
        return helper.getByte(columnIndex);
    }

    @Override
    public short getShort(int columnIndex) throws SQLException {
        return helper.getShort(columnIndex);
    }

    @Override
    public short getShort(String columnLabel) throws SQLException {
        return helper.getShort(columnLabel);
    }

    /**
     * Index overloads are 1-based, so getInt(1) reads the first column. An index of 0, or one past
     * the column count, still reaches the driver, which raises the SQLException.
     */
    @Override
    public int getInt(int columnIndex) throws SQLException {
        return helper.getInt(columnIndex);
    }

    @Override
    public int getInt(String columnLabel) throws SQLException {
        return helper.getInt(columnLabel);
    }

    @Override
    public long getLong(String columnLabel) throws SQLException {
        return helper.getLong(columnLabel);
    }

    @Override
    public long getLong(int columnIndex) throws SQLException {
        return helper.getLong(columnIndex);
    }

    /**
     * Float and double reads of DECIMAL columns can lose digits. For example, a stored DECIMAL 0.1
     * comes back as the nearest float, while getBigDecimal below keeps the exact value.
     */
    @Override
    public float getFloat(String columnLabel) throws SQLException {
        return helper.getFloat(columnLabel);
    }

    @Override
    public float getFloat(int columnIndex) throws SQLException {
        return helper.getFloat(columnIndex);
    }

    @Override
    public double getDouble(int columnIndex) throws SQLException {
        return helper.getDouble(columnIndex);
    }

    @Override
    public double getDouble(String columnLabel) throws SQLException {
        return helper.getDouble(columnLabel);
    }

    /**
     * The array reference the driver returns is handed back as is, and the wrapper makes no copy
     * of its own.
     */
    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        return helper.getBytes(columnIndex);
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException {
        return helper.getBytes(columnLabel);
    }

    /**
     * Moves the driver cursor directly. The position queries further down, such as isFirst and
     * getRow, read the same cursor, so nothing here has to be kept in step.
     */
    @Override
    public boolean next() throws SQLException {
        // Returns false once the cursor passes the last row. A fresh result set starts before the
        // first row, so next must be called once before any getter can read row one.
        return helper.next();
    }

    /**
     * The driver builds the java.net.URL from the column value. Under JDBC a malformed value makes
     * the driver throw SQLException rather than return null.
     */
    @Override
    public URL getURL(String columnLabel) throws SQLException {
        return helper.getURL(columnLabel);
    }

    @Override
    public URL getURL(int columnIndex) throws SQLException {
        return helper.getURL(columnIndex);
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

    /**
     * On a scrollable result set this returns false once the cursor moves before the first row.
     * Forward-only sets are rejected by the driver, as noted at getType.
     */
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
        // A second close is also passed on. Under JDBC, closing an already closed result set has
        // no effect, and isClosed further down reports the driver's flag.
        helper.close();
    }

    /**
     * getString accepts most SQL types and converts them to text. A SQL NULL comes back as a Java
     * null, after which wasNull reports true.
     */
    @Override
    public String getString(String columnLabel) throws SQLException {
        return helper.getString(columnLabel);
    }

    @Override
    public String getString(int columnIndex) throws SQLException {
        return helper.getString(columnIndex);
    }

    @Override
    public Ref getRef(int columnIndex) throws SQLException {
        return helper.getRef(columnIndex);
    }

    @Override
    public Ref getRef(String columnLabel) throws SQLException {
        return helper.getRef(columnLabel);
    }

    /**
     * When the database stores a time without a zone, the driver uses the Calendar's time zone to
     * build the value. The overloads without a Calendar use the JVM's default zone instead.
     */
    @Override
    public Time getTime(String columnLabel, Calendar calendar) throws SQLException {
        return helper.getTime(columnLabel, calendar);
    }

    @Override
    public Time getTime(int columnIndex) throws SQLException {
        return helper.getTime(columnIndex);
    }

    @Override
    public Time getTime(String columnLabel) throws SQLException {
        return helper.getTime(columnLabel);
    }

    @Override
    public Time getTime(int columnIndex, Calendar calendar) throws SQLException {
        return helper.getTime(columnIndex, calendar);
    }

    /**
     * The same Calendar rule as getTime applies. For example, with a UTC calendar a stored date is
     * read as midnight UTC, while the plain overload reads it as midnight in the JVM's default
     * zone.
     */
    @Override
    public Date getDate(String columnLabel, Calendar calendar) throws SQLException {
        return helper.getDate(columnLabel, calendar);
    }

    @Override
    public Date getDate(String columnLabel) throws SQLException {
        return helper.getDate(columnLabel);
    }

    @Override
    public Date getDate(int columnIndex) throws SQLException {
        return helper.getDate(columnIndex);
    }

    @Override
    public Date getDate(int columnIndex, Calendar calendar) throws SQLException {
        return helper.getDate(columnIndex, calendar);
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

    /**
     * Returns the value at the scale the driver converts it to, with no rounding here. Compare the
     * deprecated overloads just below, which take an explicit scale.
     */
    @Override
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        return helper.getBigDecimal(columnLabel);
    }

    /**
     * The scale overloads and getUnicodeStream are deprecated in java.sql.ResultSet. They are
     * still forwarded unchanged, so their rounding and encoding are whatever the driver does.
     */
    @Override
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        return helper.getBigDecimal(columnLabel, scale);
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        return helper.getBigDecimal(columnIndex, scale);
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        return helper.getBigDecimal(columnIndex);
    }

    /**
     * Timestamp carries both the date and the time down to nanoseconds, whereas getDate and
     * getTime each hold only one part. The Calendar overloads follow the same time-zone rule as
     * getTime.
     */
    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        return helper.getTimestamp(columnIndex);
    }

    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar calendar) throws SQLException {
        return helper.getTimestamp(columnIndex, calendar);
    }

    @Override
    public Timestamp getTimestamp(String columnLabel, Calendar calendar) throws SQLException {
        return helper.getTimestamp(columnLabel, calendar);
    }

    @Override
    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return helper.getTimestamp(columnLabel);
    }

    /**
     * Streams and readers from these getters are tied to the current row. Under JDBC they should
     * be read fully before another column is read or the cursor moves, because either may close
     * them.
     */
    @Override
    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        return helper.getAsciiStream(columnLabel);
    }

    @Override
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        return helper.getAsciiStream(columnIndex);
    }

    @Override
    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        return helper.getUnicodeStream(columnLabel);
    }

    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        return helper.getUnicodeStream(columnIndex);
    }

    /**
     * getBinaryStream hands over raw bytes with no character decoding, unlike the ASCII and
     * character streams around it.
     */
    @Override
    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        return helper.getBinaryStream(columnLabel);
    }

    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        return helper.getBinaryStream(columnIndex);
    }

    /**
     * These are the warnings chained on the driver result set, and clearWarnings below clears the
     * same chain. Warnings on the statement are separate.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        return helper.getWarnings();
    }

    /**
     * Resets only this result set's chain. Under JDBC, getWarnings then returns null until the
     * driver records a new warning.
     */
    @Override
    public void clearWarnings() throws SQLException {
        helper.clearWarnings();
    }

    /**
     * The cursor name comes from the driver and is the name a positioned UPDATE or DELETE with
     * WHERE CURRENT OF would use. Drivers that do not support named cursors throw here.
     */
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

    /**
     * Turns a label into the 1-based index the int overloads take. The lookup itself belongs to
     * the driver, including case handling (JDBC treats labels as case-insensitive) and the
     * first-match rule for duplicates.
     */
    @Override
    public int findColumn(String columnLabel) throws SQLException {
        return helper.findColumn(columnLabel);
    }

    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        return helper.getCharacterStream(columnIndex);
    }

    @Override
    public Reader getCharacterStream(String columnLabel) throws SQLException {
        return helper.getCharacterStream(columnLabel);
    }

    /**
     * Under JDBC, isBeforeFirst and isAfterLast both return false on a result set with no rows. An
     * empty result is usually detected instead by next returning false on its first call.
     */
    @Override
    public boolean isBeforeFirst() throws SQLException {
        return helper.isBeforeFirst();
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        return helper.isAfterLast();
    }

    /**
     * JDBC makes isFirst and isLast optional for TYPE_FORWARD_ONLY result sets. isLast may also
     * need the driver to fetch ahead, so both support and cost depend on the driver.
     */
    @Override
    public boolean isFirst() throws SQLException {
        return helper.isFirst();
    }

    @Override
    public boolean isLast() throws SQLException {
        return helper.isLast();
    }

    /**
     * Under JDBC, beforeFirst and afterLast have no effect on an empty result set. A forward-only
     * set makes the driver throw.
     */
    @Override
    public void beforeFirst() throws SQLException {
        helper.beforeFirst();
    }

    @Override
    public void afterLast() throws SQLException {
        helper.afterLast();
    }

    /**
     * first and last return false when the result set has no rows, so their return value must be
     * checked before reading columns.
     */
    @Override
    public boolean first() throws SQLException {
        return helper.first();
    }

    @Override
    public boolean last() throws SQLException {
        return helper.last();
    }

    /**
     * Row numbers are 1-based. Under JDBC, 0 means there is no current row, for example before the
     * first row or after the last one.
     */
    @Override
    public int getRow() throws SQLException {
        return helper.getRow();
    }

    /**
     * Positions are signed as defined by ResultSet. For example, absolute(-1) is the last row,
     * absolute(0) is before the first row, and relative(0) stays put.
     */
    @Override
    public boolean absolute(int row) throws SQLException {
        return helper.absolute(row);
    }

    @Override
    public boolean relative(int rows) throws SQLException {
        // Moves from the current row. For example, on row 3, relative(-2) lands on row 1, while
        // relative(-5) leaves the cursor before the first row and returns false.
        return helper.relative(rows);
    }

    /**
     * Fetch hints go to the driver result set only and do not change the settings of the statement
     * that produced it.
     */
    @Override
    public void setFetchDirection(int direction) throws SQLException {
        helper.setFetchDirection(direction);
    }

    @Override
    public int getFetchDirection() throws SQLException {
        return helper.getFetchDirection();
    }

    /**
     * Only a hint for how many rows the driver fetches per round trip. Under JDBC, 0 lets the
     * driver choose, and a negative value makes it throw.
     */
    @Override
    public void setFetchSize(int rows) throws SQLException {
        helper.setFetchSize(rows);
    }

    @Override
    public int getFetchSize() throws SQLException {
        return helper.getFetchSize();
    }

    /**
     * Read the concurrency here rather than trusting what the statement requested. A driver may
     * substitute a supported combination and post a warning instead of failing.
     */
    @Override
    public int getConcurrency() throws SQLException {
        return helper.getConcurrency();
    }

    /**
     * rowUpdated, rowInserted and rowDeleted report only changes the driver can detect. Their
     * answers follow the driver's DatabaseMetaData visibility settings, and drivers without
     * detection may throw SQLFeatureNotSupportedException.
     */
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
    public void updateNull(String columnLabel) throws SQLException {
        helper.updateNull(columnLabel);
    }

    @Override
    public void updateNull(int columnIndex) throws SQLException {
        helper.updateNull(columnIndex);
    }

    /**
     * Each update pair takes either a 1-based index or a label. Both forward to the matching
     * driver overload, so a label is never turned into an index here.
     */
    @Override
    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        helper.updateBoolean(columnLabel, x);
    }

    @Override
    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        helper.updateBoolean(columnIndex, x);
    }

    @Override
    public void updateByte(int columnIndex, byte x) throws SQLException {
        helper.updateByte(columnIndex, x);
    }

    @Override
    public void updateByte(String columnLabel, byte x) throws SQLException {
        helper.updateByte(columnLabel, x);
    }

    @Override
    public void updateShort(String columnLabel, short x) throws SQLException {
        helper.updateShort(columnLabel, x);
    }

    @Override
    public void updateShort(int columnIndex, short x) throws SQLException {
        helper.updateShort(columnIndex, x);
    }

    @Override
    public void updateInt(int columnIndex, int x) throws SQLException {
        helper.updateInt(columnIndex, x);
    }

    @Override
    public void updateInt(String columnLabel, int x) throws SQLException {
        helper.updateInt(columnLabel, x);
    }

    @Override
    public void updateLong(int columnIndex, long x) throws SQLException {
        helper.updateLong(columnIndex, x);
    }

    @Override
    public void updateLong(String columnLabel, long x) throws SQLException {
        helper.updateLong(columnLabel, x);
    }

    @Override
    public void updateFloat(String columnLabel, float x) throws SQLException {
        helper.updateFloat(columnLabel, x);
    }

    @Override
    public void updateFloat(int columnIndex, float x) throws SQLException {
        helper.updateFloat(columnIndex, x);
    }

    @Override
    public void updateDouble(int columnIndex, double x) throws SQLException {
        helper.updateDouble(columnIndex, x);
    }

    @Override
    public void updateDouble(String columnLabel, double x) throws SQLException {
        helper.updateDouble(columnLabel, x);
    }

    @Override
    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        helper.updateBigDecimal(columnLabel, x);
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        helper.updateBigDecimal(columnIndex, x);
    }

    @Override
    public void updateString(String columnLabel, String x) throws SQLException {
        helper.updateString(columnLabel, x);
    }

    @Override
    public void updateString(int columnIndex, String x) throws SQLException {
        helper.updateString(columnIndex, x);
    }

    @Override
    public void updateBytes(String columnLabel, byte[] x) throws SQLException {
        helper.updateBytes(columnLabel, x);
    }

    @Override
    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        helper.updateBytes(columnIndex, x);
    }

    @Override
    public void updateDate(String columnLabel, Date x) throws SQLException {
        helper.updateDate(columnLabel, x);
    }

    @Override
    public void updateDate(int columnIndex, Date x) throws SQLException {
        helper.updateDate(columnIndex, x);
    }

    @Override
    public void updateTime(String columnLabel, Time x) throws SQLException {
        helper.updateTime(columnLabel, x);
    }

    @Override
    public void updateTime(int columnIndex, Time x) throws SQLException {
        helper.updateTime(columnIndex, x);
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        helper.updateTimestamp(columnIndex, x);
    }

    @Override
    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        helper.updateTimestamp(columnLabel, x);
    }

    /**
     * The int-length stream overloads and the long-length ones further down are separate ResultSet
     * methods. Each one forwards to the driver overload with the same length type, so no value is
     * narrowed or widened here.
     */
    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
        helper.updateAsciiStream(columnLabel, x, length);
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        helper.updateAsciiStream(columnIndex, x, length);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
        helper.updateBinaryStream(columnLabel, x, length);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        helper.updateBinaryStream(columnIndex, x, length);
    }

    /**
     * For Reader-based overloads the length counts characters. In the ASCII and binary stream
     * overloads above it counts bytes.
     */
    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
        helper.updateCharacterStream(columnLabel, reader, length);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        helper.updateCharacterStream(columnIndex, x, length);
    }

    /**
     * Under JDBC the int argument is the number of digits after the decimal point for a
     * BigDecimal, the data length for an InputStream or Reader, and is ignored for other types.
     * For example, updateObject(2, new BigDecimal("1.23456"), 2) asks the driver for two
     * fractional digits.
     */
    @Override
    public void updateObject(int columnIndex, Object x, int scale) throws SQLException {
        helper.updateObject(columnIndex, x, scale);
    }

    /**
     * Without a scale, the driver picks the SQL type from the runtime Java class of x.
     */
    @Override
    public void updateObject(int columnIndex, Object x) throws SQLException {
        helper.updateObject(columnIndex, x);
    }

    @Override
    public void updateObject(String columnLabel, Object x) throws SQLException {
        helper.updateObject(columnLabel, x);
    }

    @Override
    public void updateObject(String columnLabel, Object x, int scale) throws SQLException {
        helper.updateObject(columnLabel, x, scale);
    }

    /**
     * insertRow works only while the cursor is on the insert row reached through moveToInsertRow.
     * moveToCurrentRow then returns to the row that was current before that call.
     */
    @Override
    public void insertRow() throws SQLException {
        helper.insertRow();
    }

    /**
     * Writes the pending column changes of the current row to the database. Under JDBC, calling it
     * while on the insert row fails.
     */
    @Override
    public void updateRow() throws SQLException {
        helper.updateRow();
    }

    /**
     * Removes the current row from the database as well as from the result set. Under JDBC it is
     * rejected on the insert row, and whether the deleted row stays visible with rowDeleted true
     * is up to the driver.
     */
    @Override
    public void deleteRow() throws SQLException {
        helper.deleteRow();
    }

    /**
     * Rereads the current row from the database. Under JDBC, calling it after update calls but
     * before updateRow throws those changes away, and calling it on the insert row fails.
     */
    @Override
    public void refreshRow() throws SQLException {
        helper.refreshRow();
    }

    /**
     * Under JDBC this has no effect if no updates were made or updateRow has already run.
     */
    @Override
    public void cancelRowUpdates() throws SQLException {
        helper.cancelRowUpdates();
    }

    /**
     * While on the insert row, only update, getter and insertRow calls are allowed. Every column
     * needs a value before insertRow.
     */
    @Override
    public void moveToInsertRow() throws SQLException {
        helper.moveToInsertRow();
    }

    /**
     * Under JDBC this has no effect when the cursor is not on the insert row.
     */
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
        // No closed check happens here, so this call answers even after close. Every other method
        // leaves that check to the driver.
        return statement;
    }

    /**
     * Blob, Clob, Array and similar objects come back as the driver's own objects and are not
     * wrapped.
     */
    @Override
    public Blob getBlob(String columnLabel) throws SQLException {
        return helper.getBlob(columnLabel);
    }

    @Override
    public Blob getBlob(int columnIndex) throws SQLException {
        return helper.getBlob(columnIndex);
    }

    /**
     * Under JDBC a Clob, like a Blob, is valid for at least the transaction in which it was
     * created. Reading it after a commit or after close therefore depends on the driver.
     */
    @Override
    public Clob getClob(int columnIndex) throws SQLException {
        return helper.getClob(columnIndex);
    }

    @Override
    public Clob getClob(String columnLabel) throws SQLException {
        return helper.getClob(columnLabel);
    }

    /**
     * The elements of the returned Array are fetched through that object's own getArray or
     * getResultSet calls, which never pass through this wrapper.
     */
    @Override
    public Array getArray(int columnIndex) throws SQLException {
        return helper.getArray(columnIndex);
    }

    @Override
    public Array getArray(String columnLabel) throws SQLException {
        return helper.getArray(columnLabel);
    }

    @Override
    public void updateRef(int columnIndex, Ref x) throws SQLException {
        helper.updateRef(columnIndex, x);
    }

    @Override
    public void updateRef(String columnLabel, Ref x) throws SQLException {
        helper.updateRef(columnLabel, x);
    }

    @Override
    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        helper.updateBlob(columnLabel, x);
    }

    @Override
    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        helper.updateBlob(columnIndex, x);
    }

    @Override
    public void updateClob(String columnLabel, Clob x) throws SQLException {
        helper.updateClob(columnLabel, x);
    }

    @Override
    public void updateClob(int columnIndex, Clob x) throws SQLException {
        helper.updateClob(columnIndex, x);
    }

    @Override
    public void updateArray(String columnLabel, Array x) throws SQLException {
        helper.updateArray(columnLabel, x);
    }

    @Override
    public void updateArray(int columnIndex, Array x) throws SQLException {
        helper.updateArray(columnIndex, x);
    }

    /**
     * RowId support varies by driver. DatabaseMetaData.getRowIdLifetime tells how long a value
     * read here stays valid.
     */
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

    /**
     * Holdability decides whether this result set survives a commit. With CLOSE_CURSORS_AT_COMMIT,
     * later calls through the wrapper reach a driver object that is already closed.
     */
    @Override
    public int getHoldability() throws SQLException {
        return helper.getHoldability();
    }

    /**
     * Under JDBC, closing the driver statement also closes its result set. This call reports that
     * state because it asks the driver object, not a flag kept here.
     */
    @Override
    public boolean isClosed() throws SQLException {
        return helper.isClosed();
    }

    /**
     * The N methods handle national character columns such as NCHAR, NVARCHAR and NCLOB. The
     * conversion to and from Java strings is done by the driver.
     */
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

    /**
     * Under JDBC, the returned SQLXML can be read only once, through one of its getters.
     */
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

    /**
     * These long-length methods pair with the int-length ones above, as noted there. The length
     * counts characters because the source is a Reader.
     */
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

    /**
     * With a length given, the stream is expected to hold that many bytes or characters. The forms
     * without a length near the end read until end of stream.
     */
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

    /**
     * Both unwrap and isWrapperFor go to the same driver object, so a type that isWrapperFor
     * accepts is one that unwrap can return.
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return helper.isWrapperFor(iface);
    }

    /**
     * Asks the driver to convert the value to the named class, as in getObject(1, Long.class).
     * Under JDBC, an unsupported target class makes the driver throw.
     */
    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws java.sql.SQLException {
        return helper.getObject(columnIndex, type);
    }

    @Override
    public <T> T getObject(String columnLabel, Class<T> type) throws java.sql.SQLException {
        return helper.getObject(columnLabel, type);
    }

    /**
     * Length-free stream updates read until end of stream. JDBC notes that, depending on the
     * driver, the overloads with a length may be more efficient.
     */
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

    /**
     * The driver builds the large object from the stream or reader itself, and no Blob or Clob
     * object is created in this class.
     */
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
