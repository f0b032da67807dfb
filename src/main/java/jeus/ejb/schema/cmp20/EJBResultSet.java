/*
 * Wraps a driver result set so that closing it also releases the statement and connection that
 * produced it, which lets a method hand back a result set without its caller having to track those
 * resources separately. The constructor stores the three objects, and nothing else in the class
 * assigns them. Every method except close passes its call to helper and returns helper's result
 * unchanged, so cursor position, column values, pending updates and warnings all live in the
 * driver's object. close runs three closes in nested finally blocks so that each runs even if an
 * earlier one throws.
 */
package jeus.ejb.schema.cmp20;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * ResultSet wrapper that also closes its statement and connection when closed.
 * 
 */
public final class EJBResultSet implements ResultSet {

	/**
	 * Target of every forwarded call; all data, cursor and update state is read from and written
	 * to this object, and this class adds no state of its own on top of it.
	 */
	private ResultSet helper;
	/**
	 * This class never calls the connection except to close it in close(), so the connection is
	 * held here only to tie its lifetime to the result set's lifetime.
	 */
	private Connection con;
	/**
	 * The connection and statement belong to this wrapper from construction on and are closed by
	 * close().
	 */
	private Statement st;

	/**
	 * The caller hands over con and st, and must not use or close them itself after this result
	 * set is closed.
	 */
	public EJBResultSet(ResultSet helper, Connection con, Statement st) {
		// The constructor checks none of its arguments: a null helper makes the first forwarded
		// call throw NullPointerException, and a null st makes close() throw NullPointerException
		// after helper is closed, although con is still closed by the inner finally.
		this.helper = helper;
		this.con = con;
		this.st = st;
	}

	/**
	 * The type map goes straight to the wrapped set, so custom type mapping is whatever the driver
	 * does.
	 */
	public Object getObject(String columnLabel, Map map) throws SQLException {
		return helper.getObject(columnLabel, map);
	}

	public Object getObject(int columnIndex, Map map) throws SQLException {
		return helper.getObject(columnIndex, map);
	}

	public Object getObject(String columnLabel) throws SQLException {
		// When two columns share a label, a lookup by label resolves to the first matching column,
		// so reading by index is needed to reach the later one.
		return helper.getObject(columnLabel);
	}

	/**
	 * Column indexes are 1-based, as everywhere in JDBC, and are passed through unchanged.
	 */
	public Object getObject(int columnIndex) throws SQLException {
		return helper.getObject(columnIndex);
	}

	public boolean getBoolean(String columnLabel) throws SQLException {
		// A SQL NULL comes back as false, so a caller that must tell NULL from a stored false has
		// to call wasNull right after this read.
		return helper.getBoolean(columnLabel);
	}

	public boolean getBoolean(int columnIndex) throws SQLException {
		return helper.getBoolean(columnIndex);
	}

	public byte getByte(String columnLabel) throws SQLException {
		return helper.getByte(columnLabel);
	}

	public byte getByte(int columnIndex) throws SQLException {
		return helper.getByte(columnIndex);
	}

	public short getShort(int columnIndex) throws SQLException {
		return helper.getShort(columnIndex);
	}

	public short getShort(String columnLabel) throws SQLException {
		return helper.getShort(columnLabel);
	}

	public int getInt(int columnIndex) throws SQLException {
		// A SQL NULL column reads as 0 here, so a NULL and a stored 0 look the same; for example a
		// NULL quantity and a quantity of 0 both return 0, and only wasNull can tell them apart.
		return helper.getInt(columnIndex);
	}

	public int getInt(String columnLabel) throws SQLException {
		return helper.getInt(columnLabel);
	}

	public long getLong(String columnLabel) throws SQLException {
		return helper.getLong(columnLabel);
	}

	public long getLong(int columnIndex) throws SQLException {
		return helper.getLong(columnIndex);
	}

	public float getFloat(String columnLabel) throws SQLException {
		return helper.getFloat(columnLabel);
	}

	public float getFloat(int columnIndex) throws SQLException {
		return helper.getFloat(columnIndex);
	}

	public double getDouble(int columnIndex) throws SQLException {
		return helper.getDouble(columnIndex);
	}

	public double getDouble(String columnLabel) throws SQLException {
		return helper.getDouble(columnLabel);
	}

	public byte[] getBytes(int columnIndex) throws SQLException {
		// Unlike the primitive getters, this returns null for a SQL NULL column, so the result
		// itself shows NULL without a wasNull call.
		return helper.getBytes(columnIndex);
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		return helper.getBytes(columnLabel);
	}

	/**
	 * All cursor state lives in helper; this wrapper keeps no position of its own.
	 */
	public boolean next() throws SQLException {
		// The cursor starts before the first row, so the first call moves onto row one; on an
		// empty set that first call already returns false.
		return helper.next();
	}

	public URL getURL(String columnLabel) throws SQLException {
		return helper.getURL(columnLabel);
	}

	public URL getURL(int columnIndex) throws SQLException {
		return helper.getURL(columnIndex);
	}

	public int getType() throws SQLException {
		// The scroll type reported here decides whether previous, first, last, absolute and
		// relative work or throw SQLException.
		return helper.getType();
	}

	public boolean previous() throws SQLException {
		// Returns false once the cursor moves before the first row, for example when it is called
		// while on row one.
		return helper.previous();
	}

	/**
	 * Closes from the most dependent object to its owner: the rows, then the statement that
	 * produced them, then the connection.
	 */
	public void close() throws SQLException {
		try {
			// Closing the rows first releases them before their statement goes away; if this
			// throws, the finally blocks below still close st and con.
			helper.close();
		} finally {
			try {
				// Runs even when helper.close() failed; an exception thrown here replaces any
				// exception from helper.close(), because a throw from a finally block discards the
				// pending one.
				st.close();
			} finally {
				// Runs whatever happened above, so the connection is released on every path. The
				// caller sees the exception of the last close that failed: if helper throws A, st
				// throws B and con succeeds, B propagates and A is lost. Calling close() a second
				// time repeats all three calls, and closing an already closed result set,
				// statement or connection does nothing.
				con.close();
			}
		}
	}

	public String getString(String columnLabel) throws SQLException {
		// A SQL NULL column returns null here, so no separate wasNull check is needed for strings.
		return helper.getString(columnLabel);
	}

	public String getString(int columnIndex) throws SQLException {
		return helper.getString(columnIndex);
	}

	public Ref getRef(int columnIndex) throws SQLException {
		return helper.getRef(columnIndex);
	}

	public Ref getRef(String columnLabel) throws SQLException {
		return helper.getRef(columnLabel);
	}

	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		// The calendar supplies the time zone used to build the value when the database stores
		// none; it is passed to the driver as given.
		return helper.getTime(columnLabel, cal);
	}

	public Time getTime(int columnIndex) throws SQLException {
		return helper.getTime(columnIndex);
	}

	public Time getTime(String columnLabel) throws SQLException {
		return helper.getTime(columnLabel);
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		return helper.getTime(columnIndex, cal);
	}

	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		return helper.getDate(columnLabel, cal);
	}

	public Date getDate(String columnLabel) throws SQLException {
		// Without a calendar the driver builds the date in the JVM's default time zone.
		return helper.getDate(columnLabel);
	}

	public Date getDate(int columnIndex) throws SQLException {
		return helper.getDate(columnIndex);
	}

	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		return helper.getDate(columnIndex, cal);
	}

	/**
	 * Reports on the last column read through any getter here, since every getter reads from the
	 * same helper.
	 */
	public boolean wasNull() throws SQLException {
		return helper.wasNull();
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return helper.getBigDecimal(columnLabel);
	}

	/**
	 * The scale variants are forwarded unchanged, like every other getter.
	 */
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		return helper.getBigDecimal(columnLabel, scale);
	}

	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		return helper.getBigDecimal(columnIndex, scale);
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		return helper.getBigDecimal(columnIndex);
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		// The timestamp is built in the default time zone, whereas the Calendar variants below
		// take their zone from the calendar.
		return helper.getTimestamp(columnIndex);
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		return helper.getTimestamp(columnIndex, cal);
	}

	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		return helper.getTimestamp(columnLabel, cal);
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		return helper.getTimestamp(columnLabel);
	}

	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		return helper.getAsciiStream(columnLabel);
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		// The returned stream has to be read completely before any other column is read, since the
		// next getter call closes it; close() on this wrapper also makes it unusable.
		return helper.getAsciiStream(columnIndex);
	}

	/**
	 * Forwarded unchanged, so the driver's own handling of this stream type applies.
	 */
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		return helper.getUnicodeStream(columnLabel);
	}

	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		return helper.getUnicodeStream(columnIndex);
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		return helper.getBinaryStream(columnLabel);
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		return helper.getBinaryStream(columnIndex);
	}

	public SQLWarning getWarnings() throws SQLException {
		// Only warnings raised on the result set are reported here; warnings on st or con are not
		// reachable through this wrapper.
		return helper.getWarnings();
	}

	public void clearWarnings() throws SQLException {
		// Clears the result set's warnings only, so getWarnings returns null afterwards until a
		// new warning is raised.
		helper.clearWarnings();
	}

	public String getCursorName() throws SQLException {
		return helper.getCursorName();
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		// The metadata describes helper's columns, with the same 1-based numbering used by the
		// getters, so a column count of 3 means valid indexes 1 to 3.
		return helper.getMetaData();
	}

	public int findColumn(String columnLabel) throws SQLException {
		// Turns a label into the 1-based index the index getters take, and throws SQLException
		// when no column has that label.
		return helper.findColumn(columnLabel);
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		return helper.getCharacterStream(columnIndex);
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		return helper.getCharacterStream(columnLabel);
	}

	public boolean isBeforeFirst() throws SQLException {
		// Returns false on an empty set even though the cursor has not moved, so it cannot be used
		// to test for emptiness.
		return helper.isBeforeFirst();
	}

	public boolean isAfterLast() throws SQLException {
		return helper.isAfterLast();
	}

	public boolean isFirst() throws SQLException {
		return helper.isFirst();
	}

	public boolean isLast() throws SQLException {
		return helper.isLast();
	}

	/**
	 * Positioning calls other than next() throw SQLException if the wrapped set is forward-only.
	 */
	public void beforeFirst() throws SQLException {
		helper.beforeFirst();
	}

	public void afterLast() throws SQLException {
		helper.afterLast();
	}

	public boolean first() throws SQLException {
		return helper.first();
	}

	public boolean last() throws SQLException {
		return helper.last();
	}

	public int getRow() throws SQLException {
		// Returns 0 when there is no current row, for example before the first next() or after the
		// last row has been passed.
		return helper.getRow();
	}

	/**
	 * A negative row counts from the end, so -1 is the last row; 0 moves before the first row.
	 */
	public boolean absolute(int row) throws SQLException {
		// An out-of-range row returns false and parks the cursor outside the rows: with five rows,
		// absolute(7) leaves it after the last and absolute(-7) before the first.
		return helper.absolute(row);
	}

	/**
	 * Relative moves go from the current row, either way, by the given count.
	 */
	public boolean relative(int rows) throws SQLException {
		// relative(0) is allowed and leaves the cursor where it is; from row 4 of five rows,
		// relative(3) moves past the end and returns false.
		return helper.relative(rows);
	}

	public void setFetchDirection(int direction) throws SQLException {
		// The direction is a hint for how rows will be processed, and a driver that cannot honour
		// it may throw SQLException.
		helper.setFetchDirection(direction);
	}

	public int getFetchDirection() throws SQLException {
		return helper.getFetchDirection();
	}

	/**
	 * The fetch size is only a hint to the driver, passed on as given.
	 */
	public void setFetchSize(int rows) throws SQLException {
		helper.setFetchSize(rows);
	}

	public int getFetchSize() throws SQLException {
		return helper.getFetchSize();
	}

	/**
	 * Update methods below only work when this reports an updatable concurrency; on a read-only
	 * set they throw SQLException.
	 */
	public int getConcurrency() throws SQLException {
		return helper.getConcurrency();
	}

	public boolean rowUpdated() throws SQLException {
		// Whether a change is seen here depends on the driver's ability to detect updates, so
		// false does not prove that the row is unchanged.
		return helper.rowUpdated();
	}

	public boolean rowInserted() throws SQLException {
		return helper.rowInserted();
	}

	public boolean rowDeleted() throws SQLException {
		return helper.rowDeleted();
	}

	/**
	 * The update methods change only the current or insert row in the wrapped set; nothing reaches
	 * the database until updateRow or insertRow.
	 */
	public void updateNull(String columnLabel) throws SQLException {
		helper.updateNull(columnLabel);
	}

	public void updateNull(int columnIndex) throws SQLException {
		helper.updateNull(columnIndex);
	}

	public void updateBoolean(String columnLabel, boolean value) throws SQLException {
		helper.updateBoolean(columnLabel, value);
	}

	public void updateBoolean(int columnIndex, boolean value) throws SQLException {
		helper.updateBoolean(columnIndex, value);
	}

	public void updateByte(int columnIndex, byte value) throws SQLException {
		helper.updateByte(columnIndex, value);
	}

	public void updateByte(String columnLabel, byte value) throws SQLException {
		helper.updateByte(columnLabel, value);
	}

	public void updateShort(String columnLabel, short value) throws SQLException {
		helper.updateShort(columnLabel, value);
	}

	public void updateShort(int columnIndex, short value) throws SQLException {
		helper.updateShort(columnIndex, value);
	}

	public void updateInt(int columnIndex, int value) throws SQLException {
		helper.updateInt(columnIndex, value);
	}

	public void updateInt(String columnLabel, int value) throws SQLException {
		helper.updateInt(columnLabel, value);
	}

	public void updateLong(int columnIndex, long value) throws SQLException {
		helper.updateLong(columnIndex, value);
	}

	public void updateLong(String columnLabel, long value) throws SQLException {
		helper.updateLong(columnLabel, value);
	}

	public void updateFloat(String columnLabel, float value) throws SQLException {
		helper.updateFloat(columnLabel, value);
	}

	public void updateFloat(int columnIndex, float value) throws SQLException {
		helper.updateFloat(columnIndex, value);
	}

	public void updateDouble(int columnIndex, double value) throws SQLException {
		helper.updateDouble(columnIndex, value);
	}

	public void updateDouble(String columnLabel, double value) throws SQLException {
		helper.updateDouble(columnLabel, value);
	}

	public void updateBigDecimal(String columnLabel, BigDecimal value) throws SQLException {
		helper.updateBigDecimal(columnLabel, value);
	}

	public void updateBigDecimal(int columnIndex, BigDecimal value) throws SQLException {
		helper.updateBigDecimal(columnIndex, value);
	}

	public void updateString(String columnLabel, String value) throws SQLException {
		helper.updateString(columnLabel, value);
	}

	public void updateString(int columnIndex, String value) throws SQLException {
		helper.updateString(columnIndex, value);
	}

	public void updateBytes(String columnLabel, byte[] value) throws SQLException {
		helper.updateBytes(columnLabel, value);
	}

	public void updateBytes(int columnIndex, byte[] value) throws SQLException {
		helper.updateBytes(columnIndex, value);
	}

	public void updateDate(String columnLabel, Date value) throws SQLException {
		helper.updateDate(columnLabel, value);
	}

	public void updateDate(int columnIndex, Date value) throws SQLException {
		helper.updateDate(columnIndex, value);
	}

	public void updateTime(String columnLabel, Time value) throws SQLException {
		helper.updateTime(columnLabel, value);
	}

	public void updateTime(int columnIndex, Time value) throws SQLException {
		helper.updateTime(columnIndex, value);
	}

	public void updateTimestamp(int columnIndex, Timestamp value) throws SQLException {
		helper.updateTimestamp(columnIndex, value);
	}

	public void updateTimestamp(String columnLabel, Timestamp value) throws SQLException {
		helper.updateTimestamp(columnLabel, value);
	}

	/**
	 * The length is passed on as given, and the driver reads that many bytes or characters from
	 * the stream.
	 */
	public void updateAsciiStream(String columnLabel, InputStream inputStream, int length) throws SQLException {
		helper.updateAsciiStream(columnLabel, inputStream, length);
	}

	public void updateAsciiStream(int columnIndex, InputStream inputStream, int length) throws SQLException {
		helper.updateAsciiStream(columnIndex, inputStream, length);
	}

	public void updateBinaryStream(String columnLabel, InputStream inputStream, int length) throws SQLException {
		helper.updateBinaryStream(columnLabel, inputStream, length);
	}

	public void updateBinaryStream(int columnIndex, InputStream inputStream, int length) throws SQLException {
		helper.updateBinaryStream(columnIndex, inputStream, length);
	}

	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
		helper.updateCharacterStream(columnLabel, reader, length);
	}

	public void updateCharacterStream(int columnIndex, Reader reader, int length) throws SQLException {
		helper.updateCharacterStream(columnIndex, reader, length);
	}

	public void updateObject(int columnIndex, Object value, int scaleOrLength) throws SQLException {
		// For DECIMAL and NUMERIC values the extra argument is the number of digits after the
		// decimal point, for stream and reader values it is their length, and other types ignore
		// it.
		helper.updateObject(columnIndex, value, scaleOrLength);
	}

	public void updateObject(int columnIndex, Object value) throws SQLException {
		helper.updateObject(columnIndex, value);
	}

	public void updateObject(String columnLabel, Object value) throws SQLException {
		helper.updateObject(columnLabel, value);
	}

	public void updateObject(String columnLabel, Object value, int scaleOrLength) throws SQLException {
		helper.updateObject(columnLabel, value, scaleOrLength);
	}

	public void insertRow() throws SQLException {
		// Valid only while the cursor is on the insert row reached through moveToInsertRow, and
		// only after every column without a default has been given a value.
		helper.insertRow();
	}

	public void updateRow() throws SQLException {
		// Writes the pending column changes of the current row to the database; it throws
		// SQLException when called while on the insert row.
		helper.updateRow();
	}

	public void deleteRow() throws SQLException {
		// Removes the current row from the database and throws SQLException when the cursor is on
		// the insert row.
		helper.deleteRow();
	}

	public void refreshRow() throws SQLException {
		// Reloads the current row from the database, so changes made through the update methods
		// but not yet written with updateRow are lost.
		helper.refreshRow();
	}

	public void cancelRowUpdates() throws SQLException {
		// Drops pending changes to the current row; it only has an effect before updateRow, and
		// throws SQLException while on the insert row.
		helper.cancelRowUpdates();
	}

	public void moveToInsertRow() throws SQLException {
		// The position before the move is remembered, and moveToCurrentRow returns to it once the
		// new row is inserted or abandoned.
		helper.moveToInsertRow();
	}

	public void moveToCurrentRow() throws SQLException {
		helper.moveToCurrentRow();
	}

	/**
	 * Returns the statement as reported by the wrapped set, which is not necessarily the st field
	 * this wrapper closes.
	 */
	public Statement getStatement() throws SQLException {
		return helper.getStatement();
	}

	/**
	 * LOB objects come straight from the driver and are tied to its connection, which close()
	 * shuts down.
	 */
	public Blob getBlob(String columnLabel) throws SQLException {
		return helper.getBlob(columnLabel);
	}

	public Blob getBlob(int columnIndex) throws SQLException {
		return helper.getBlob(columnIndex);
	}

	public Clob getClob(int columnIndex) throws SQLException {
		return helper.getClob(columnIndex);
	}

	public Clob getClob(String columnLabel) throws SQLException {
		return helper.getClob(columnLabel);
	}

	public Array getArray(int columnIndex) throws SQLException {
		// The Array comes from the driver and, like the LOB objects, relies on the connection that
		// close() shuts down.
		return helper.getArray(columnIndex);
	}

	public Array getArray(String columnLabel) throws SQLException {
		return helper.getArray(columnLabel);
	}

	public void updateRef(int columnIndex, java.sql.Ref ref) throws SQLException {
		helper.updateRef(columnIndex, ref);
	}

	public void updateRef(String columnLabel, java.sql.Ref ref) throws SQLException {
		helper.updateRef(columnLabel, ref);
	}

	public void updateBlob(String columnLabel, java.sql.Blob blob) throws SQLException {
		helper.updateBlob(columnLabel, blob);
	}

	public void updateBlob(int columnIndex, java.sql.Blob blob) throws SQLException {
		helper.updateBlob(columnIndex, blob);
	}

	public void updateClob(String columnLabel, java.sql.Clob clob) throws SQLException {
		helper.updateClob(columnLabel, clob);
	}

	public void updateClob(int columnIndex, java.sql.Clob clob) throws SQLException {
		helper.updateClob(columnIndex, clob);
	}

	public void updateArray(String columnLabel, java.sql.Array array) throws SQLException {
		helper.updateArray(columnLabel, array);
	}

	public void updateArray(int columnIndex, java.sql.Array array) throws SQLException {
		helper.updateArray(columnIndex, array);
	}

	@Override
	public boolean isClosed() throws java.sql.SQLException {
		// Only helper's state is asked, so the answer says nothing about whether st or con are
		// still open.
		return helper.isClosed();
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws java.sql.SQLException {
		// The check is made on helper, not on this class, so asking for EJBResultSet or any
		// interface only this wrapper adds gets helper's answer.
		return helper.isWrapperFor(iface);
	}

	@Override
	public int getHoldability() throws java.sql.SQLException {
		// Holdability decides whether the cursor stays open across a commit on con; it is fixed by
		// how the statement was created.
		return helper.getHoldability();
	}

	@Override
	public java.io.Reader getNCharacterStream(int columnIndex) throws java.sql.SQLException {
		return helper.getNCharacterStream(columnIndex);
	}

	@Override
	public java.io.Reader getNCharacterStream(String columnLabel) throws java.sql.SQLException {
		return helper.getNCharacterStream(columnLabel);
	}

	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws java.sql.SQLException {
		// The driver converts the column to the requested class and throws SQLException when it
		// does not support that conversion.
		return helper.getObject(columnIndex, type);
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> type) throws java.sql.SQLException {
		return helper.getObject(columnLabel, type);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws java.sql.SQLException {
		// The object returned comes from helper and bypasses this wrapper, so closing it closes
		// only the rows and leaves st and con open.
		return helper.unwrap(iface);
	}

	@Override
	public String getNString(int columnIndex) throws java.sql.SQLException {
		// Reads the column as national character data; a SQL NULL returns null.
		return helper.getNString(columnIndex);
	}

	@Override
	public String getNString(String columnLabel) throws java.sql.SQLException {
		return helper.getNString(columnLabel);
	}

	@Override
	public java.sql.NClob getNClob(int columnIndex) throws java.sql.SQLException {
		return helper.getNClob(columnIndex);
	}

	@Override
	public java.sql.NClob getNClob(String columnLabel) throws java.sql.SQLException {
		return helper.getNClob(columnLabel);
	}

	@Override
	public java.sql.RowId getRowId(int columnIndex) throws java.sql.SQLException {
		// Row ids are database-specific and are returned as the driver builds them.
		return helper.getRowId(columnIndex);
	}

	@Override
	public java.sql.RowId getRowId(String columnLabel) throws java.sql.SQLException {
		return helper.getRowId(columnLabel);
	}

	@Override
	public java.sql.SQLXML getSQLXML(int columnIndex) throws java.sql.SQLException {
		// The returned XML object belongs to the driver and, like the LOB objects, cannot be used
		// once close() has shut down the connection.
		return helper.getSQLXML(columnIndex);
	}

	@Override
	public java.sql.SQLXML getSQLXML(String columnLabel) throws java.sql.SQLException {
		return helper.getSQLXML(columnLabel);
	}

	@Override
	public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws java.sql.SQLException {
		// With no length given, the driver reads the stream until its end, and the stream has to
		// stay readable until updateRow or insertRow runs.
		helper.updateAsciiStream(columnIndex, x);
	}

	@Override
	public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws java.sql.SQLException {
		// The long length allows streams longer than the int variants can describe, for example a
		// value larger than Integer.MAX_VALUE bytes.
		helper.updateAsciiStream(columnIndex, x, length);
	}

	@Override
	public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws java.sql.SQLException {
		helper.updateAsciiStream(columnLabel, x);
	}

	@Override
	public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) throws java.sql.SQLException {
		helper.updateAsciiStream(columnLabel, x, length);
	}

	@Override
	public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws java.sql.SQLException {
		helper.updateBinaryStream(columnIndex, x);
	}

	@Override
	public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws java.sql.SQLException {
		helper.updateBinaryStream(columnIndex, x, length);
	}

	@Override
	public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws java.sql.SQLException {
		helper.updateBinaryStream(columnLabel, x);
	}

	@Override
	public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) throws java.sql.SQLException {
		helper.updateBinaryStream(columnLabel, x, length);
	}

	@Override
	public void updateBlob(int columnIndex, java.io.InputStream inputStream) throws java.sql.SQLException {
		// The driver reads the Blob content from the stream until its end, and the stream must
		// remain open until the row is written.
		helper.updateBlob(columnIndex, inputStream);
	}

	@Override
	public void updateBlob(int columnIndex, java.io.InputStream inputStream, long length) throws java.sql.SQLException {
		helper.updateBlob(columnIndex, inputStream, length);
	}

	@Override
	public void updateBlob(String columnLabel, java.io.InputStream inputStream) throws java.sql.SQLException {
		helper.updateBlob(columnLabel, inputStream);
	}

	@Override
	public void updateBlob(String columnLabel, java.io.InputStream inputStream, long length) throws java.sql.SQLException {
		helper.updateBlob(columnLabel, inputStream, length);
	}

	@Override
	public void updateCharacterStream(int columnIndex, java.io.Reader x) throws java.sql.SQLException {
		helper.updateCharacterStream(columnIndex, x);
	}

	@Override
	public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) throws java.sql.SQLException {
		helper.updateCharacterStream(columnIndex, x, length);
	}

	@Override
	public void updateCharacterStream(String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
		helper.updateCharacterStream(columnLabel, reader);
	}

	@Override
	public void updateCharacterStream(String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException {
		helper.updateCharacterStream(columnLabel, reader, length);
	}

	@Override
	public void updateClob(int columnIndex, java.io.Reader reader) throws java.sql.SQLException {
		helper.updateClob(columnIndex, reader);
	}

	@Override
	public void updateClob(int columnIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
		helper.updateClob(columnIndex, reader, length);
	}

	@Override
	public void updateClob(String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
		helper.updateClob(columnLabel, reader);
	}

	@Override
	public void updateClob(String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException {
		helper.updateClob(columnLabel, reader, length);
	}

	@Override
	public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws java.sql.SQLException {
		helper.updateNCharacterStream(columnIndex, x);
	}

	@Override
	public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) throws java.sql.SQLException {
		helper.updateNCharacterStream(columnIndex, x, length);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
		helper.updateNCharacterStream(columnLabel, reader);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException {
		helper.updateNCharacterStream(columnLabel, reader, length);
	}

	@Override
	public void updateNClob(int columnIndex, java.io.Reader reader) throws java.sql.SQLException {
		helper.updateNClob(columnIndex, reader);
	}

	@Override
	public void updateNClob(int columnIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
		helper.updateNClob(columnIndex, reader, length);
	}

	@Override
	public void updateNClob(int columnIndex, java.sql.NClob nClob) throws java.sql.SQLException {
		// An NClob object is handed to the driver as given, whereas the Reader variants above
		// supply the content as characters.
		helper.updateNClob(columnIndex, nClob);
	}

	@Override
	public void updateNClob(String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
		helper.updateNClob(columnLabel, reader);
	}

	@Override
	public void updateNClob(String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException {
		helper.updateNClob(columnLabel, reader, length);
	}

	@Override
	public void updateNClob(String columnLabel, java.sql.NClob nClob) throws java.sql.SQLException {
		helper.updateNClob(columnLabel, nClob);
	}

	@Override
	public void updateNString(int columnIndex, String nString) throws java.sql.SQLException {
		// Sets a national character value on the current or insert row; like the other update
		// methods it reaches the database only through updateRow or insertRow.
		helper.updateNString(columnIndex, nString);
	}

	@Override
	public void updateNString(String columnLabel, String nString) throws java.sql.SQLException {
		helper.updateNString(columnLabel, nString);
	}

	@Override
	public void updateRowId(int columnIndex, java.sql.RowId x) throws java.sql.SQLException {
		// Row id values are passed on unchanged, and a driver that cannot set them throws
		// SQLException.
		helper.updateRowId(columnIndex, x);
	}

	@Override
	public void updateRowId(String columnLabel, java.sql.RowId x) throws java.sql.SQLException {
		helper.updateRowId(columnLabel, x);
	}

	@Override
	public void updateSQLXML(int columnIndex, java.sql.SQLXML xmlObject) throws java.sql.SQLException {
		helper.updateSQLXML(columnIndex, xmlObject);
	}

	@Override
	public void updateSQLXML(String columnLabel, java.sql.SQLXML xmlObject) throws java.sql.SQLException {
		// Nothing in this class checks whether close() has already run, so a call made after
		// close() gets whatever response the closed helper gives, normally an SQLException.
		helper.updateSQLXML(columnLabel, xmlObject);
	}
}
