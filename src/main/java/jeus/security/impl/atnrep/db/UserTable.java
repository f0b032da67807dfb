package jeus.security.impl.atnrep.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import jeus.security.util.DBRepositoryTable;

/**
 * DBRepository에서 사용하는 User Table에 맞는 쿼리 수행 용 객체.
 * [jeus_users]
 * [~~~~~~~~~~~] 
 * Domain      varchar(30)
 * UserName    varchar(30)
 * Password    varchar(100)
 * [~~~~~~~~~~~] 
 *
 */
public class UserTable extends DBRepositoryTable {
	String domain;
	String username;
	String password;
	
	/**
	 * 지정된 쿼리 빌더에 정의된 테이블 객체 생성
	 * @param vendor
	 */
	public UserTable(String vendor, String domain) {
		super();
		this.domain = domain;
		
		table = "jeus_users";
		
		columns = new String[] {
				"domain",
				"username",
				"password"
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
				"domain",
				"username"
		};
		
		primaryKeyColumns  = new String[] {
			"domain",
			"username"
		};
		
		super.initSQLBuilder(vendor);
	}
	
	public UserTable() {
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
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * table column과 매칭되는 객체를 생성함.
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	public UserTable getObject(ResultSet rs) throws SQLException {
		if(rs != null) {
			UserTable obj = new UserTable();
			obj.setDomain(rs.getString(columns[0]));
			obj.setUsername(rs.getString(columns[1]));
			obj.setPassword(rs.getString(columns[2]));
			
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
		query.append(convertNull(getDomain()) + ", ");
		query.append(convertNull(getUsername()) + ", ");
		query.append(convertNull(getPassword()) + ")");
		
		return query.toString();
	}
	
	/**
	 * Update query 수행
	 * @return
	 */
	public String execUpdateQuery() {
		StringBuffer query = new StringBuffer("update " + table + " set ");
		query.append("password = " + convertNull(getPassword()));
		
		query.append(" where domain = " + convertNull(getDomain()) + " and username = " + convertNull(getUsername()));
		
		return query.toString();
	}

	@Override
	protected void initQuery() {
		list.add("insert into " + table + " values('SYSTEM_DOMAIN', 'jeus','amV1cw==')");
	}
	
	public String getPrinicpalQuery() {
		return "select * from " + table + " where domain = ?";
	}
}
