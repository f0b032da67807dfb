/*
 * Deletes a CMP 2.0 entity bean's database rows along with its relationship data. initRemover must
 * run first: it builds the entity DELETE, one DELETE per relationship join table, and the relation
 * field index arrays. remove then detaches all relations, reads the cascade targets, runs each
 * DELETE bound with the primary key values, and finally cascades removal.
 */
package jeus.ejb.schema.cmp20;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;

import javax.ejb.EntityBean;
import javax.transaction.Transaction;

import jeus.ejb.bean.objectbase.FieldAccessor;
import jeus.ejb.container.ContainerException;
import jeus.ejb.schema.EJBRemover;
import jeus.ejb.schema.EJBSQLGenerator;
import jeus.util.message.JeusMessage_EJB11;
import jeus.xml.binding.ejbHelper.RelationshipRolePair;

public class EJBRemoverForCMP20 extends EJBRemover {
	/**
	 * Entry 0 is always the entity-row DELETE; later entries target relation join tables, all
	 * bound with the same primary key parameters.
	 */
	private ArrayList removeSQLs = new ArrayList();
	public int[] allRelationFieldsIdx;
	public int[] casDelFieldIdx;

	public void remove(EntityBean bean, Connection con, Transaction tx) throws Exception {
		FieldAccessor ejbBean = (FieldAccessor) bean;

		// all relation should be removed.
		rMan.removeRelations(ejbBean, allRelationFieldsIdx, tx);

		// Cascade targets are read before the DELETEs run and handed to cascadeRemove only after
		// them; stays null when no relation cascades.
		Object[] fieldsToBeRemovedCascade = null;
		if (casDelFieldIdx.length != 0) {
			fieldsToBeRemovedCascade = rMan.getFieldValuesForCascadeRemove(ejbBean, casDelFieldIdx);
		}

		for (int j = 0; j < removeSQLs.size(); ++j) {
			PreparedStatement stat = con.prepareStatement((String) removeSQLs.get(j));
			try {
			for (int i = 0; i < cmPkeyFIeldRWs.length; ++i)
				cmPkeyFIeldRWs[i].setToDBStatement(bean, stat, i + 1);
			int rc = stat.executeUpdate();
			// Only the entity DELETE at index 0 is checked: 0 rows means the bean's row is
			// missing, more than 1 means the key matched several rows; join-table deletes may
			// affect any count.
			if (j == 0) {
				if (rc == 0)
					throw new ContainerException(JeusMessage_EJB11._7159);
				if (rc > 1)
					throw new ContainerException(JeusMessage_EJB11._7160, Integer.toString(rc));
			}
			} finally {
				// Closing in finally frees the statement even when binding, executing or the row
				// check throws.
				stat.close();
			}
		}

		if (casDelFieldIdx.length != 0)
			rMan.cascadeRemove(casDelFieldIdx, fieldsToBeRemovedCascade);
	}

	public void initRemover(EJBSQLGenerator generator) {
		removeSQLs.add(writeRemoveBeanEntitySQL(generator));

		ArrayList allRelations = new ArrayList();
		ArrayList relationToBeRemovedCascade = new ArrayList();

		for (int i = 0; i < generator.bSchema.relations.size(); ++i) {
			RelationshipRolePair relation = (RelationshipRolePair) generator.bSchema.relations.elementAt(i);
			allRelations.add(relation);

			// when we have to remove join rows of the relationship (this role with or without its field)...
			if (relation.getRelationTableName() != null) {
				generator.sqlBuilder.initDeleteSQL();
				generator.sqlBuilder.setTableName(relation.getRelationTableName());
				generator.sqlBuilder.beginWhereClause();
				generator.sqlBuilder.addWhereQuestion(relation.getMyfkeyColNames());
				generator.sqlBuilder.finishWhereClause();
				removeSQLs.add(generator.sqlBuilder.getSQL());
			}

			// cascade all
			if (relation.getPair().isCascadeDeletedByOtherBean()) {
				relationToBeRemovedCascade.add(relation);
			}
		}

		allRelationFieldsIdx = makeIntArray(allRelations);
		casDelFieldIdx = makeIntArray(relationToBeRemovedCascade);
	}

	/**
	 * Keeps list order; an empty list gives an empty array, which remove treats as no cascade.
	 */
	private int[] makeIntArray(ArrayList removeIdx) {
		int[] intArray = new int[removeIdx.size()];
		for (int i = 0; i < removeIdx.size(); ++i) {
			intArray[i] = ((RelationshipRolePair) removeIdx.get(i)).getFieldRW().getIndex();
		}
		return intArray;
	}

	/**
	 * Each SQL goes on its own tab-indented line, then the cascade indexes, e.g. "\t[2,5]" for
	 * indexes 2 and 5.
	 */
	public String toString() {
		String tmp = "";
		for (int i = 0; i < removeSQLs.size(); ++i) {
			tmp += "\t" + removeSQLs.get(i) + lineSep;
		}
		tmp += "\t[";
		for (int i = 0; i < casDelFieldIdx.length; ++i) {
			if (i != 0)
				tmp += ",";
			tmp += casDelFieldIdx[i];
		}
		tmp += "]";
		return tmp;
	}
}
