package jeus.security.impl.atnrep.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import jeus.security.util.DBRepositoryTable;

/**
 * DBRepository에서 사용하는 Property Table에 맞는 쿼리 수행 용 객체.
 * [jeus_property]
 * [~~~~~~~~~~] 
 * CredentialID    varchar(100)
 * Name            varchar(100)
 * Value           varchar(100)
 * [~~~~~~~~~~]  
 *
 */
public class PropertyTable extends DBRepositoryTable {
	String credentialId;
	String name;
	String value;
	
	/**
	 * 지정된 쿼리빌더의 이름에 의한 테이블 객체 생성
	 * @param vendor
	 */
	public PropertyTable(String vendor) {
		super();
		
		table = "jeus_property";
		
		columns = new String[] {
				"credentialid",
				"name",
				"value"
		};
		
		columnsType = new String[] {
				"varchar2(100)",
				"varchar2(100)",
				"varchar2(100)"
		};
		
		otherColumnsType = new String[] {
				"varchar(100)",
				"varchar(100)",
				"varchar(100)"
		};
		
		whereColumns = new String[] {
				"credentialid"
		};
		
		primaryKeyColumns  = new String[] {
			"credentialid",
			"name"
		};
	
		super.initSQLBuilder(vendor);
	}
	
	public PropertyTable() {
		super();
	}
	
	/**
	 * @return the credentialId
	 */
	public String getCredentialId() {
		return credentialId;
	}

	/**
	 * @param credentialId the credentialId to set
	 */
	public void setCredentialId(String credentialId) {
		this.credentialId = credentialId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * table column과 매칭되는 객체를 생성함.
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	public PropertyTable getObject(ResultSet rs) throws SQLException {
		if(rs != null) {
			PropertyTable obj = new PropertyTable();
			obj.setCredentialId(rs.getString(columns[0]));
			obj.setName(rs.getString(columns[1]));
			obj.setValue(rs.getString(columns[2]));
			
			return obj;
		}
		
		return null;
	}
	
	/**
	 * Insert query 수행
	 * @return
	 */
	public String execInsertQuery() {
		StringBuffer query = new StringBuffer("insert into " + table + " values(");
		query.append(convertNull(getCredentialId()) + ", ");
		query.append(convertNull(getName()) + ", ");
		query.append(convertNull(getValue()) + ")");
		
		return query.toString();
	}
	
	/** deletes the properties no credential holds any more */
	public String getDeleteQuery() {
		return "delete from " + table + " where credentialid not in (select credentialid from jeus_credential)";
	}

	@Override
	public void initQuery() {
		list.add("insert into " + table + " values('0', 'password', 'amV1cw==')");
	}

}
