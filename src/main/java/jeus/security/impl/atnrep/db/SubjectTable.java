package jeus.security.impl.atnrep.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import jeus.security.util.DBRepositoryTable;

/**
 * DBRepository에서 사용하는 Subject Table에 맞는 쿼리 수행 용 객체.
 * [jeus_subject]
 * [~~~~~~~~~~~~~~~~]
 * Domain          varchar(30)
 * SubjectID       varchar(30)
 * Description     varchar(100)
 * [~~~~~~~~~~~~~~~~]
 * 
 */
public class SubjectTable extends DBRepositoryTable {
	String domain;
	String subjectId;
	String description;
	
	/**
	 * 쿼리 빌더에 정의된 이름에 의한 테이블 객체 생성
	 * @param vendor
	 */
	public SubjectTable(String vendor, String domain) {
		super();
		this.domain = domain;
		table = "jeus_subject";
		
		columns = new String[] {
				"domain",
				"subjectid",
				"description"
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
				"domain"
		};
		
		primaryKeyColumns  = new String[] {
			"domain",
			"subjectid"
		};
		
		super.initSQLBuilder(vendor);
	}
	
	public SubjectTable() {
		super();
	}
	
	/**
	 * @return the domain
	 */
	public String getDomain() {
		return domain;
	}

	/**
	 * @param domain the domain to set
	 */
	public void setDomain(String domain) {
		this.domain = domain;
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
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * table column과 매칭되는 객체를 생성함
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	public SubjectTable getObject(ResultSet rs) throws SQLException {
		if(rs != null) {
			SubjectTable obj = new SubjectTable();
			obj.setDomain(rs.getString(columns[0]));
			obj.setSubjectId(rs.getString(columns[1]));
			obj.setDescription(rs.getString(columns[2]));
			
			return obj;
		}
		
		return null;
	}
	
	/**
	 * Insert Query 수행
	 * @return
	 */
	public String execInsertQuery() {
		StringBuffer query = new StringBuffer("insert into " + table + " values(");
		query.append(convertNull(getDomain()) + ", ");
		query.append(convertNull(getSubjectId()) + ", ");
		query.append(convertNull(getDescription()) + ")");
		
		return query.toString();
	}

	/**
	 * 초기 로그인 객체를 생성하기 위한 쿼리문 생성
	 */
	@Override
	protected void initQuery() {
		list.add("insert into " + table + " values('SYSTEM_DOMAIN', '0', 'System Admin')");
	}
	
	/** the query that finds the subjects of a domain, its one parameter */
	public String getCheckquery() {
		return getSelectQuery();
	}

	public String getDomainQuery() {
		return "select * from " + table + " where subjectid = ?";
	}
}
