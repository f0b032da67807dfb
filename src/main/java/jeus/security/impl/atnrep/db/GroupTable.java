/*
 * Maps rows of the jeus_groups table to objects and builds SQL text for them, keeping subgroups in
 * one comma-joined column. The vendor constructor fills in the table name, column lists and keys,
 * then passes the vendor to initSQLBuilder. getObject, called on such an instance, reads a
 * ResultSet row into a fresh bare instance. execInsertQuery and execUpdateQuery turn a filled-in
 * instance into SQL strings, and initQuery queues the seed row.
 */
package jeus.security.impl.atnrep.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

import jeus.security.util.DBRepositoryTable;

/**
 * DBRepository에서 사용하는 Group Table에 맞는 쿼리 수행 용 객체.
 *  [jeus_groups]
 * 	[~~~~~~~~~~~~]
 * 	Domain       varchar(30)
 *	GroupName    varchar(30)
 *	SubGroups    varchar(100)
 *	Description  varchar(100)
 *	[~~~~~~~~~~~~]
 * 
 */
public class GroupTable extends DBRepositoryTable {
	String domain;
	String groupName;
	/**
	 * Kept when no description is set; getObject overwrites it with the column value, which may be
	 * null.
	 */
	String description = "No Description";
	/**
	 * Subgroup names in order; each becomes one comma-separated item of the subgroups column.
	 */
	Vector subgroups = new Vector();
	
	/**
	 * 쿼리빌더의 이름에 의한 테이블 객체 생성
	 * @param vendor
	 */
	public GroupTable(String vendor, String domain) {
		super();
		this.domain = domain;
		table = "jeus_groups";
		
		// getObject reads by index into this array, so its order must stay domain, groupname,
		// subgroups, description.
		columns = new String[] {
				"domain", 
				"groupname",
				"subgroups",
				"description"
		};
		
		columnsType = new String[] {
				"varchar2(30)",
				"varchar2(30)",
				"varchar2(100)",
				"varchar2(100)"
		};
		
		otherColumnsType = new String[] {
				"varchar(30)",
				"varchar(30)",
				"varchar(100)",
				"varchar(100)"
		};
		
		whereColumns = new String[] {
				"domain"
		};
		
		primaryKeyColumns  = new String[] {
				"domain",
				"groupname"
		};
		
		// Runs last because the builder is set up from the fields assigned above.
		super.initSQLBuilder(vendor);
	}

	/**
	 * Leaves the table fields unset; getObject uses it for the row objects it returns.
	 */
	public GroupTable() {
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
	 * @return the subgroups
	 */
	public String[] getSubgroups() {
		return (String[])subgroups.toArray(new String[subgroups.size()]);
	}
	
	public String getSubGroupNameList() {
		String[] subGroupList = getSubgroups();
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<subGroupList.length; i++) {
			buf.append(subGroupList[i]);
			buf.append(",");
		}
		
		// Guards the empty case: with no subgroups lastIndexOf gives -1 and deleteCharAt would
		// throw. Example: ["a","b"] gives "a,b," and then "a,b".
		if(buf.length() > 0) {
			buf.deleteCharAt(buf.toString().lastIndexOf(","));
		}
		
		return buf.toString();
	}

	public void addSubgroups(String subgroups) {
		this.subgroups.add(subgroups);
	}
	
	/**
	 * table column과 매칭되는 객체를 생성함.
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	public GroupTable getObject(ResultSet rs) throws SQLException {
		// Uses this instance's columns, so the instance must have been built by the vendor
		// constructor.
		if(rs != null) {
			GroupTable obj = new GroupTable();
			
			obj.setDomain(rs.getString(columns[0]));
			obj.setGroupName(rs.getString(columns[1]));
			
			String subgroups = rs.getString(columns[2]);
			if(subgroups != null) {
				// Empty items are skipped, so "a,,b" yields a and b; a name containing a comma
				// comes back as several names.
				StringTokenizer token = new StringTokenizer(subgroups, ",");
				
				while(token.hasMoreElements()) {
					obj.addSubgroups((String)token.nextElement());
				}
			}
			
			obj.setDescription(rs.getString(columns[3]));
			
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
		query.append(convertNull(getGroupName()) + ", '");
		query.append(convertNull(getSubGroupNameList()) + "', ");
		query.append(convertNull(getDescription()) + ")");
		
		return query.toString();
	}
	
	/**
	 * Update Query 수행
	 * @return
	 */
	public String execUpdateQuery() {
		StringBuffer query = new StringBuffer("update " + table + " set ");
		query.append("domain = " + convertNull(getDomain()) + ", ");
		query.append("groupname = " + convertNull(getGroupName()) + ", ");
		query.append("subgroups = '" + convertNull(getSubGroupNameList()) + "', ");
		query.append("description = " + convertNull(getDescription()));
		
		// The key columns are set to their own values, so the update matches and keeps the same
		// row.
		query.append(" where domain = " + convertNull(getDomain()) + " and groupname = " + convertNull(getGroupName()));
		
		return query.toString();
	}

	/**
	 * 초기 System Group 정보 입력.
	 */
	@Override
	protected void initQuery() {
		list.add("insert into " + table + " values('SYSTEM_DOMAIN', 'system_group', null, 'Jeus System group')");
	}
	
	public String getGroupQuery() {
		return "select * from " + table + " where domain = ? and groupname = ? ";
	}
}
