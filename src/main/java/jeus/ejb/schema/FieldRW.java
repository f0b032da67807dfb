package jeus.ejb.schema;

/**
 * Reads and writes one persistent field of an entity bean. The persistence layer uses
 * the SQL type to define result column types; relation code addresses a field by its
 * index among the bean's container-managed fields.
 */
public abstract class FieldRW {
	/** java.sql.Types code of the column this field maps to */
	public int type;

	/** position of the field among the bean's container-managed fields */
	protected int index;

	public int getIndex() {
		return index;
	}
}
