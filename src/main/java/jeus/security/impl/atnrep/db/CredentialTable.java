package jeus.security.impl.atnrep.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import jeus.security.util.DBRepositoryTable;

/**
 * DBRepository에서 사용하는 Credential Table에 맞는 쿼리 수행 용 객체.
 * [jeus_credential]
 * [~~~~~~~~~~~~~~~~]
 * CredentialID    varchar(30)
 * SubjectID       varchar(30)
 * ClassName       varchar(100)
 * [~~~~~~~~~~~~~~~~]
 * 
 */
public class CredentialTable extends DBRepositoryTable {
	String credentialId;
	String subjectId;
	String classname;
	
	/**
	 * 쿼리빌더의 이름에 의한 테이블 객체 생성
	 * @param vendor
	 */
	public CredentialTable(String vendor) {
		super();
		
		table = "jeus_credential";
		
		columns = new String[] {
			"credentialid",
			"subjectid",
			"classname"
		};
		
		columnsType = new String[] {
			"varchar2(30)",
			"varchar2(30)",
			"varchar2(100)"
		};
		
		otherColumnsType = new String[] {
			"varchar(30)",
			"varchar(30)",
			"varchar(100)"
		};
		
		whereColumns = new String[] {
			"subjectid"
		};
		
		primaryKeyColumns  = new String[] {
			"credentialid",
			"subjectid"
		};
		
		super.initSQLBuilder(vendor);
	}
	
	public CredentialTable() {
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
	 * @return the subjectId
	 */
	public String getSubjectId() {
		return subjectId;
	}

	/**
	 * @param subjectId the subjectId to set
	 */
	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	/**
	 * @return the classname
	 */
	public String getClassname() {
		return classname;
	}

	/**
	 * @param classname the classname to set
	 */
	public void setClassname(String classname) {
		this.classname = classname;
	}
	
	/**
	 * table column과 매칭되는 객체를 생성함.
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	public CredentialTable getObject(ResultSet rs) throws SQLException {
		if(rs != null) {
			CredentialTable obj = new CredentialTable();
			obj.setCredentialId(rs.getString(columns[0]));
			obj.setSubjectId(rs.getString(columns[1]));
			obj.setClassname(rs.getString(columns[2]));
			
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
		query.append(convertNull(getSubjectId()) + ", ");
		query.append(convertNull(getClassname()) + ")");
		
		return query.toString();
	}
	
	/**
	 * Update query 수행
	 * @return
	 */
	public String execUpdateQuery() {
		StringBuffer query = new StringBuffer("update " + table + " set ");
		query.append("credentialid = " + convertNull(getCredentialId()) + ", ");
		query.append("classname = " + convertNull(getClassname()));
		
		query.append(" where subjectid = " + convertNull(getSubjectId()));
		
		return query.toString();
	}

	/** deletes the credentials of this row's subject */
	public String getDeleteQuery() {
		return parameterized("delete from " + table + " where subjectid = ?", new String[] { getSubjectId() });
	}

	@Override
	public void initQuery() {
		list.add("insert into " + table + " values('0','0', 'jeus.security.resource.PasswordFactory')");
		
	}

}
