/*
 * convertToJDBCType is the single mapping from a field's Java class to a java.sql.Types code.
 * convert turns that code into a column type for DDL, getValue reads a column back by the same
 * code, and setValue binds a value by it. Classes outside the fixed list travel as Java-serialized
 * bytes in a LONGVARBINARY column, written by serialize and read by deserialize. The class keeps
 * no state, and all its methods are static.
 */
package jeus.ejb.persistence.database;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Maps the Java types of CMP fields to JDBC types and to the column types of a table the
 * container creates, and reads a column back as the field's Java type.
 */
public final class SQLTypeTable {
	/**
	 * Only static helpers; no instances.
	 */
	private SQLTypeTable() {
	}

	/** the java.sql.Types code a field of the type is written and read as */
	public static int convertToJDBCType(Class type) {
		// Checks run in order and compare classes exactly, so any unlisted class, even a subclass
		// of a listed one, falls through to LONGVARBINARY. A primitive and its wrapper map alike;
		// for example, int and Integer both give INTEGER.
		if (type == String.class) return Types.VARCHAR;
		if (type == Integer.TYPE || type == Integer.class) return Types.INTEGER;
		if (type == Long.TYPE || type == Long.class) return Types.BIGINT;
		if (type == Short.TYPE || type == Short.class) return Types.SMALLINT;
		if (type == Byte.TYPE || type == Byte.class) return Types.TINYINT;
		if (type == Boolean.TYPE || type == Boolean.class) return Types.BIT;
		if (type == Float.TYPE || type == Float.class) return Types.REAL;
		if (type == Double.TYPE || type == Double.class) return Types.DOUBLE;
		if (type == Character.TYPE || type == Character.class) return Types.CHAR;
		if (type == BigDecimal.class) return Types.NUMERIC;
		if (type == java.sql.Date.class) return Types.DATE;
		if (type == java.sql.Time.class) return Types.TIME;
		// A plain java.util.Date shares TIMESTAMP with Timestamp. getValue returns a Timestamp,
		// which is still assignable to a java.util.Date field.
		if (type == java.sql.Timestamp.class || type == java.util.Date.class) return Types.TIMESTAMP;
		if (type == byte[].class) return Types.VARBINARY;
		// any other (serializable) object is kept as its serialized bytes
		return Types.LONGVARBINARY;
	}

	/** the column type a table made for the bean gives a field of the type, in the vendor's SQL */
	public static String convert(Class type, String vendor) {
		// Only the exact lowercase vendor strings tested here change the output. Any other vendor,
		// including null, gets the generic column types.
		boolean oracle = "oracle".equals(vendor);
		switch (convertToJDBCType(type)) {
		case Types.VARCHAR:
			return oracle ? "VARCHAR2(255)" : "VARCHAR(255)";
		case Types.INTEGER:
			return oracle ? "NUMBER(10)" : "INTEGER";
		case Types.BIGINT:
			return oracle ? "NUMBER(19)" : "BIGINT";
		case Types.SMALLINT:
			return oracle ? "NUMBER(5)" : "SMALLINT";
		case Types.TINYINT:
			// Outside Oracle, a byte field gets a SMALLINT column rather than TINYINT.
			return oracle ? "NUMBER(3)" : "SMALLINT";
		case Types.BIT:
			// Booleans map to NUMBER(1) on Oracle, BIT on mssql and sybase, and BOOLEAN elsewhere.
			return oracle ? "NUMBER(1)" : ("mssql".equals(vendor) || "sybase".equals(vendor) ? "BIT" : "BOOLEAN");
		case Types.REAL:
			return oracle ? "FLOAT" : "REAL";
		case Types.DOUBLE:
			return oracle ? "FLOAT" : "DOUBLE PRECISION";
		case Types.CHAR:
			return "CHAR(1)";
		case Types.NUMERIC:
			return oracle ? "NUMBER" : "NUMERIC(38,10)";
		case Types.DATE:
			return "DATE";
		case Types.TIME:
			return oracle ? "DATE" : "TIME";
		case Types.TIMESTAMP:
			// Oracle gets DATE for time and timestamp fields as well.
			return oracle ? "DATE" : "TIMESTAMP";
		case Types.VARBINARY:
		default:
			// VARBINARY shares this branch with default, which also catches LONGVARBINARY, so byte
			// arrays and serialized objects get the same column type: BLOB on Oracle, IMAGE on
			// mssql and sybase, VARBINARY(4000) otherwise.
			return oracle ? "BLOB" : ("mssql".equals(vendor) || "sybase".equals(vendor) ? "IMAGE" : "VARBINARY(4000)");
		}
	}

	/**
	 * Reads column idx as a value of the Java type that jdbcType stands for; null for SQL NULL.
	 * A primitive field given null gets its zero value.
	 */
	public static Object getValue(ResultSet rs, int idx, int jdbcType, boolean primitive) throws SQLException {
		// The switch fetches with the getter for the code; whether the column was SQL NULL is
		// settled afterwards by wasNull.
		Object v;
		switch (jdbcType) {
		case Types.VARCHAR:
			v = rs.getString(idx);
			break;
		case Types.INTEGER:
			// Primitive getters return 0 or false for SQL NULL, and the boxed zero is what a
			// primitive field keeps.
			v = Integer.valueOf(rs.getInt(idx));
			break;
		case Types.BIGINT:
			v = Long.valueOf(rs.getLong(idx));
			break;
		case Types.SMALLINT:
			v = Short.valueOf(rs.getShort(idx));
			break;
		case Types.TINYINT:
			v = Byte.valueOf(rs.getByte(idx));
			break;
		case Types.BIT:
			v = Boolean.valueOf(rs.getBoolean(idx));
			break;
		case Types.REAL:
			v = Float.valueOf(rs.getFloat(idx));
			break;
		case Types.DOUBLE:
			v = Double.valueOf(rs.getDouble(idx));
			break;
		case Types.CHAR: {
			String s = rs.getString(idx);
			// Only the first character is kept; an empty string reads as null, just like a NULL
			// column.
			v = s == null || s.length() == 0 ? null : Character.valueOf(s.charAt(0));
			break;
		}
		case Types.NUMERIC:
			v = rs.getBigDecimal(idx);
			break;
		case Types.DATE:
			v = rs.getDate(idx);
			break;
		case Types.TIME:
			v = rs.getTime(idx);
			break;
		case Types.TIMESTAMP:
			v = rs.getTimestamp(idx);
			break;
		case Types.LONGVARBINARY: {
			byte[] b = rs.getBytes(idx);
			// Only LONGVARBINARY is deserialized, and a NULL column skips deserialization.
			v = b == null ? null : deserialize(b);
			break;
		}
		default:
			// VARBINARY and any unlisted code return the raw bytes.
			v = rs.getBytes(idx);
		}
		// wasNull refers to the getter just called, so this check must follow the switch. For
		// example, NULL in an INTEGER column returns null for an Integer field but 0 for an int
		// field.
		if (rs.wasNull() && !primitive)
			return null;
		return v;
	}

	/** binds value to parameter idx as jdbcType; null as SQL NULL */
	public static void setValue(java.sql.PreparedStatement st, int idx, Object value, int jdbcType) throws SQLException {
		if (value == null) {
			// The jdbcType tells setNull the SQL type of the missing value.
			st.setNull(idx, jdbcType);
		} else if (value instanceof Character) {
			// A Character is bound as a one-character string, matching the CHAR(1) column and the
			// charAt(0) read.
			st.setString(idx, value.toString());
		} else if (value instanceof java.util.Date && !(value instanceof java.sql.Date) && !(value instanceof java.sql.Time)
				&& !(value instanceof java.sql.Timestamp)) {
			// A plain java.util.Date is rebuilt as a Timestamp from its milliseconds; the three
			// java.sql subclasses skip this and reach setObject.
			st.setTimestamp(idx, new java.sql.Timestamp(((java.util.Date) value).getTime()));
		} else if (value instanceof Boolean && jdbcType == Types.BIT) {
			st.setBoolean(idx, ((Boolean) value).booleanValue());
		} else if (jdbcType == Types.LONGVARBINARY) {
			// These earlier branches come first, so a Character or plain Date is never serialized
			// even under LONGVARBINARY; any other value under that code is stored as serialized
			// bytes.
			st.setBytes(idx, serialize(value));
		} else {
			// Everything else, including byte arrays under VARBINARY, is passed to the driver
			// through setObject.
			st.setObject(idx, value);
		}
	}

	private static byte[] serialize(Object value) throws SQLException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(value);
			// Closing flushes the object stream, so the byte array holds the complete stream.
			out.close();
			return bos.toByteArray();
		} catch (IOException e) {
			// A value that cannot be written, such as one whose class is not Serializable,
			// surfaces as SQLException with the IOException as its cause.
			SQLException se = new SQLException("cannot serialize " + value.getClass().getName());
			se.initCause(e);
			throw se;
		}
	}

	private static Object deserialize(byte[] b) throws SQLException {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b)) {
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					try {
						// Classes resolve first through the thread's context class loader, without
						// being initialized, so bean-defined types can load; the stream's default
						// resolution is the fallback.
						return Class.forName(desc.getName(), false, Thread.currentThread().getContextClassLoader());
					} catch (ClassNotFoundException e) {
						return super.resolveClass(desc);
					}
				}
			};
			try {
				return in.readObject();
			} finally {
				// Closed in finally, so a failed read still releases the stream.
				in.close();
			}
		} catch (Exception e) {
			// Any failure, whether I/O, a missing class or a malformed stream, is wrapped as one
			// SQLException.
			SQLException se = new SQLException("cannot deserialize column value");
			se.initCause(e);
			throw se;
		}
	}
}
