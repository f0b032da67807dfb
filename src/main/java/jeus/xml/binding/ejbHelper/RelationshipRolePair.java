package jeus.xml.binding.ejbHelper;

import jeus.ejb.schema.CMRFieldRW;

/**
 * One role of a CMP relationship (an ejb-relationship-role with the jeus-relationship-role
 * that maps it), seen from its bean: the bean, its CMR field (if any) and multiplicity, the
 * foreign key columns, and the other role (its pair). A relationship kept in a join table has
 * the table and the columns that point at this role's bean (myfkeyColNames).
 */
public class RelationshipRolePair {
	private final String ejbName;
	private final String cmrFieldName;
	private final boolean many;
	private final boolean cascadeDelete;
	private RelationshipRolePair pair;
	private final CMRFieldRW fieldRW;
	private String[] fkeyColNames = new String[0];
	private String relationTableName;
	private String[] myfkeyColNames;

	public RelationshipRolePair(String ejbName, String cmrFieldName, boolean many, boolean cascadeDelete, CMRFieldRW fieldRW) {
		this.ejbName = ejbName;
		this.cmrFieldName = cmrFieldName;
		this.many = many;
		this.cascadeDelete = cascadeDelete;
		this.fieldRW = fieldRW;
	}

	public String getEJBName() {
		return ejbName;
	}

	public String getCMRFieldName() {
		return cmrFieldName;
	}

	public boolean isMany() {
		return many;
	}

	/** the pair's bean is removed with this role's bean (cascade-delete on the pair's role) */
	public boolean isCascadeDeletedByOtherBean() {
		return cascadeDelete;
	}

	public RelationshipRolePair getPair() {
		return pair;
	}

	public void setPair(RelationshipRolePair pair) {
		this.pair = pair;
	}

	public CMRFieldRW getFieldRW() {
		return fieldRW;
	}

	/** the role has a CMR field or a foreign key in its bean's table, which the container keeps */
	public boolean isManagedRelationType() {
		return cmrFieldName != null || fieldRW.keyClassColNames != null;
	}

	/** the relationship is kept in a join table and this role has a CMR field */
	public boolean isManagedJoinRelation() {
		return isManagedRelationType() && relationTableName != null;
	}

	/** a field whose foreign key is in this bean's table is written with the bean */
	public boolean isNeedUpdate() {
		return fieldRW.keyClassColNames != null;
	}

	public String[] getFkeyColNames() {
		return fkeyColNames;
	}

	public void setFkeyColNames(String[] fkeyColNames) {
		this.fkeyColNames = fkeyColNames;
	}

	public String getRelationTableName() {
		return relationTableName;
	}

	public void setRelationTableName(String relationTableName) {
		this.relationTableName = relationTableName;
	}

	public String[] getMyfkeyColNames() {
		return myfkeyColNames;
	}

	public void setMyfkeyColNames(String[] myfkeyColNames) {
		this.myfkeyColNames = myfkeyColNames;
	}
}
