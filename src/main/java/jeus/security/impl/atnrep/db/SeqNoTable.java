package jeus.security.impl.atnrep.db;

import jeus.security.util.DBRepositoryTable;

/**
 * The sequences of the database repository: per sequence name ("jeus_subject",
 * "jeus_credential") the last number handed out.
 */
public class SeqNoTable extends DBRepositoryTable {
	public SeqNoTable(String vendor) {
		table = "jeus_seqno";
		columns = new String[] { "seqname", "currentseqno" };
		columnsType = new String[] { "varchar2(30)", "varchar2(30)" };
		otherColumnsType = new String[] { "varchar(30)", "varchar(30)" };
		whereColumns = new String[] { "seqname" };
		primaryKeyColumns = new String[] { "seqname" };
		super.initSQLBuilder(vendor);
	}

	/** sets the sequence to the number */
	public String execUpdateQuery(String seqNo, String seqName) {
		return parameterized("update " + table + " set currentseqno = ? where seqname = ?", new String[] { seqNo, seqName });
	}

	protected void initQuery() {
		list.add("insert into " + table + " values('jeus_subject', '0')");
		list.add("insert into " + table + " values('jeus_credential', '0')");
	}
}
