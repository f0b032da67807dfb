package jeus.security.impl.atnrep.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import jeus.security.util.DBRepositoryTable;

/**
 * DBRepository에서 사용하는 GroupMember Table에 맞는 쿼리 수행 용 객체.
 * [jeus_group_members]
 * [~~~~~~~~~~~~~~~~~~~]
 * Domain      varchar(30)
 * GroupName   varchar(30)
 * Username    varchar(30)
 *
 */
public class GroupMemberTable extends DBRepositoryTable {
	String domain;
	String userName;
	String groupName;
	
	/**
	 * 쿼리빌더의 이름에 의한 테이블 객체 생성
	 * @param vendor
	 */
	public GroupMemberTable(String vendor, String domain) {
		super();
		this.domain = domain;
		
		table = "jeus_group_members";
		
		columns = new String[] {
				"domain",
				"groupname",
				"username"
		};
		
		columnsType = new String[] {
				"varchar2(30)",
				"varchar2(30)",
				"varchar2(30)"
		};
		
		otherColumnsType = new String[] {
				"varchar(30)",
				"varchar(30)",
				"varchar(30)"
		};
		
		whereColumns = new String[] {
				"domain",
				"username"
		};
		
		primaryKeyColumns  = new String[] {
			"domain",
			"groupname",
			"username"
		};
		
		super.initSQLBuilder(vendor);
	}
	
	public GroupMemberTable() {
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
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	/**
	 * table column과 매칭되는 객체를 생성함.
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	public GroupMemberTable getObject(ResultSet rs) throws SQLException {
		if(rs != null) {
			GroupMemberTable obj = new GroupMemberTable();
			obj.setDomain(rs.getString(columns[0]));
			obj.setGroupName(rs.getString(columns[1]));
			obj.setUserName(rs.getString(columns[2]));
			
			return obj;
		}
		
		return null;
	}

	@Override
	protected void initQuery() {
		list.add("insert into " + table + " values('SYSTEM_DOMAIN', 'system_group', 'jeus')");
	}
	
	public String getPrinicpalQuery() {
		return "select * from " + table + " where domain = ? and groupname = ? ";
	}
	
}
