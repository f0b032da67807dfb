package jeus.security.impl.atnrep.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import jeus.security.util.DBRepositoryTable;

/**
 * DBRepository에서 사용하는 Prinicpal Table에 맞는 쿼리 수행 용 객체.
 * [jeus_principal]
 * [~~~~~~~~~~~~~~~~] 
 * SubjectID       varchar(30)
 * PrincipalName   varchar(30)
 * ClassName       varhcar(100)
 * IsUser          varchar(5)
 * [~~~~~~~~~~~~~~~~] 
 *
 */
public class PrincipalTable extends DBRepositoryTable {
	String subjectId;
	String classname;
	String name;
	boolean isuser;
	
	public PrincipalTable() {
		super();
	}
	
	/**
	 * 지정된 쿼리 빌더의 이름에 의한 테이블 객체 생성
	 * @param vendor
	 */
	public PrincipalTable(String vendor) {
		super();
		
		table = "jeus_principal";
		
		columns = new String[] {
				"subjectid",
				"principalname",
				"classname",
				"isuser"
		};
		
		columnsType = new String[] {
				"varchar2(30)",
				"varchar2(30)",
				"varchar2(100)",
				"varchar2(5)"
		};
		
		otherColumnsType = new String[] {
				"varchar(30)",
				"varchar(30)",
				"varchar(100)",
				"varchar(5)"
		};
		
		whereColumns = new String[] {
				"principalname"
		};
		
		primaryKeyColumns  = new String[] {
			"subjectid",
			"principalname"
		};
		
		super.initSQLBuilder(vendor);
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
	 * @return the isuser
	 */
	public boolean isIsuser() {
		return isuser;
	}

	/**
	 * @param isuser the isuser to set
	 */
	public void setIsuser(boolean isuser) {
		this.isuser = isuser;
	}
	
	/**
	 * table column과 매칭되는 객체를 생성함.
	 * 
	 * @param rs
	 * @return 
	 * @throws SQLException
	 */
	public PrincipalTable getObject(ResultSet rs) throws SQLException {
		if(rs != null) {
			PrincipalTable obj = new PrincipalTable();
			obj.setSubjectId(rs.getString(columns[0]));
			obj.setName(rs.getString(columns[1]));
			obj.setClassname(rs.getString(columns[2]));
			obj.setIsuser( Boolean.valueOf(rs.getString(columns[3])).booleanValue() );
			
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
		query.append(convertNull(getSubjectId()) + ", ");
		query.append(convertNull(getName()) + ", ");
		query.append(convertNull(getClassname()) + ", ");
		query.append(convertNull(String.valueOf(isIsuser())) + ")");

		return query.toString();
	}
	
	/**
	 * Update query 수행
	 * @return
	 */
	public String execUpdateQuery() {
		StringBuffer query = new StringBuffer("update " + table + " set ");
		
		query.append("principalname = " + convertNull(getName()) + ", ");
		query.append("classname = " + convertNull(getClassname()) + ", ");
		query.append("isuser = " + convertNull(String.valueOf(isIsuser())));

		query.append(" where subjectid = " + convertNull(getSubjectId()));
		query.append(" and principalname = " + convertNull(getName()));
		
		return query.toString();
	}

	@Override
	protected void initQuery() {
		list.add("insert into " + table + " values('0', 'jeus','jeus.security.resource.PrincipalImpl', 'true')");
	}
	
	public String getPrinicpalQuery() {
		return "select * from " + table + " where subjectid = ?";
	}
}
