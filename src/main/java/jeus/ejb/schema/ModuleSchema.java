package jeus.ejb.schema;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jeus.ejb.bean.objectbase.EJBLocalObjectImpl;
import jeus.ejb.persistence.database.SQLTypeTable;
import jeus.xml.binding.ejbHelper.CMEntityBeanPair;
import jeus.xml.binding.ejbHelper.RelationPair;
import jeus.xml.binding.j2ee.EjbRelationshipRoleType;
import jeus.xml.binding.jeusDD.ColumnMapType;
import jeus.xml.binding.jeusDD.EjbRelationMapType;
import jeus.xml.binding.jeusDD.JeusRelationshipRoleType;

import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.xml.binding.ejbHelper.RelationshipRolePair;

/**
 * What the SQL generator needs of the EJB module its CMP beans are in: the module's class
 * loader and name, and per bean its schema (the relationships it takes part in).
 */
public class ModuleSchema {
	private final ArchiveArrayClassLoader loader;
	private final String moduleName;
	private final Map beanSchemas = new HashMap();

	public ModuleSchema(ArchiveArrayClassLoader loader, String moduleName) {
		this.loader = loader;
		this.moduleName = moduleName;
	}

	public ArchiveArrayClassLoader getLoader() {
		return loader;
	}

	public String getModuleName() {
		return moduleName;
	}

	/** the schema of the bean, made on first use */
	public synchronized BeanSchema getBeanSchema(String ejbName, int cmpVersion) {
		BeanSchema schema = (BeanSchema) beanSchemas.get(ejbName);
		if (schema == null) {
			schema = new BeanSchema(ejbName, cmpVersion);
			beanSchemas.put(ejbName, schema);
		}
		return schema;
	}

	/**
	 * Adds the roles of the module's relationships (ejb-relation with its ejb-relation-map) to
	 * the schemas of their beans. A role's CMR field comes after the bean's CMP fields (a role
	 * without one, of a one-way relationship, keeps its slot unseen); the foreign key is in the
	 * table of the role that is many (in one-to-one, of the role that has column-maps, else the
	 * second; one way, of the role with the field), one column per key field of the other
	 * bean: as its column-map names it, else "<CMR field>_<key column>". A many-to-many
	 * relationship is kept in the join table of the map's table-name, each role's column-map
	 * naming its column that points at the other bean.
	 */
	public void addRelations(List relationPairs, Map entityPairs) throws EJBSQLGeneratorException {
		for (int r = 0; r < relationPairs.size(); r++) {
			RelationPair relationPair = (RelationPair) relationPairs.get(r);
			List<EjbRelationshipRoleType> roles = relationPair.getRelation().getEjbRelationshipRole();
			String relationName = relationPair.getRelationMap() == null ? null : relationPair.getRelationMap().getRelationName();
			if (roles.size() != 2 || roles.get(0).getCmrField() == null && roles.get(1).getCmrField() == null)
				throw new EJBSQLGeneratorException("the relationship " + relationName + " has no relationship field");
			boolean[] many = new boolean[2];
			for (int i = 0; i < 2; i++)
				many[i] = "Many".equalsIgnoreCase(roles.get(i).getMultiplicity().getValue().trim());
			String joinTable = !(many[0] && many[1]) ? null
					: relationPair.getRelationMap() != null && relationPair.getRelationMap().getTableName() != null
					? relationPair.getRelationMap().getTableName() : ejbName(roles.get(0)) + "_" + ejbName(roles.get(1));
			int fkSide = many[0] ? 0 : many[1] ? 1 : (columnMaps(relationPair, roles.get(0)).isEmpty() ? 1 : 0);
			if (joinTable == null && !many[fkSide] && roles.get(fkSide).getCmrField() == null)
				fkSide = 1 - fkSide;
			RelationshipRolePair[] pairs = new RelationshipRolePair[2];
			for (int i = 0; i < 2; i++) {
				EjbRelationshipRoleType role = roles.get(i);
				EjbRelationshipRoleType other = roles.get(1 - i);
				String ejbName = ejbName(role);
				String otherName = ejbName(other);
				CMEntityBeanPair bean = (CMEntityBeanPair) entityPairs.get(ejbName);
				CMEntityBeanPair otherBean = (CMEntityBeanPair) entityPairs.get(otherName);
				if (bean == null || otherBean == null || bean.getCMPVersion() != 2 || otherBean.getCMPVersion() != 2)
					throw new EJBSQLGeneratorException("the relationship " + relationName + " is not between CMP 2.0 beans of the module");
				CMRFieldRW rw = new CMRFieldRW();
				rw.fieldName = role.getCmrField() == null ? null : role.getCmrField().getCmrFieldName().getValue().trim();
				BeanSchema schema = getBeanSchema(ejbName, 2);
				rw.fieldIdx = bean.getCMFieldsInJar().size() + schema.relations.size();
				rw.isCollection = many[1 - i];
				rw.type = joinTable != null ? 4 : rw.isCollection ? 3 : many[i] ? 2 : 0;
				rw.pairEJBName = otherName;
				rw.pairInterfaceHash = EJBLocalObjectImpl.interfaceHash(otherBean.getEJBLocalObjectClassName());
				if (i == fkSide || joinTable != null)
					foreignKey(rw, otherBean, columnMaps(relationPair, role), bean.getDBVendor());
				if (joinTable != null) { // the columns are in the join table
					rw.relationTableName = joinTable;
					rw.relationColNames = rw.keyClassColNames;
					rw.keyClassColNames = null;
				}
				pairs[i] = new RelationshipRolePair(ejbName, rw.fieldName, many[i], role.getCascadeDelete() != null, rw);
				if (rw.keyClassColNames != null)
					pairs[i].setFkeyColNames(rw.keyClassColNames);
				pairs[i].setRelationTableName(joinTable);
				schema.relations.addElement(pairs[i]);
			}
			for (int i = 0; joinTable != null && i < 2; i++)
				pairs[i].setMyfkeyColNames(pairs[1 - i].getFieldRW().relationColNames);
			pairs[0].setPair(pairs[1]);
			pairs[1].setPair(pairs[0]);
			pairs[0].getFieldRW().pairFieldRW = pairs[1].getFieldRW();
			pairs[1].getFieldRW().pairFieldRW = pairs[0].getFieldRW();
		}
	}

	private static String ejbName(EjbRelationshipRoleType role) {
		return role.getRelationshipRoleSource().getEjbName().getValue().trim();
	}

	private static List<ColumnMapType> columnMaps(RelationPair relationPair, EjbRelationshipRoleType role) {
		EjbRelationMapType map = relationPair.getRelationMap();
		String roleName = role.getEjbRelationshipRoleName() == null ? null : role.getEjbRelationshipRoleName().getValue().trim();
		if (map != null && roleName != null) {
			for (JeusRelationshipRoleType jeusRole : map.getJeusRelationshipRole()) {
				if (roleName.equals(jeusRole.getRelationshipRoleName()))
					return jeusRole.getColumnMap();
			}
		}
		return java.util.Collections.emptyList();
	}

	/** the foreign key columns (and their types) of rw, which point at the key of target */
	private void foreignKey(CMRFieldRW rw, CMEntityBeanPair target, List<ColumnMapType> maps, String vendor)
			throws EJBSQLGeneratorException {
		if (!target.isPkeyField())
			throw new EJBSQLGeneratorException("the relationship field " + rw.fieldName + " points at " + target.getBeanName()
					+ ", whose key is a key class; only keys of one CMP field are served yet");
		String keyField = target.getPrimkeyFieldName();
		String keyColumn = target.getCMFieldInDD(keyField).getColumnName();
		if (keyColumn == null)
			keyColumn = keyField;
		String column = maps.isEmpty() ? (rw.fieldName != null ? rw.fieldName : rw.pairEJBName) + "_" + keyColumn
				: maps.get(0).getForeignKeyColumn();
		Class type;
		try {
			String cap = Character.toUpperCase(keyField.charAt(0)) + keyField.substring(1);
			type = loader.loadClass(target.getFullEJBBeanClassName()).getMethod("get" + cap).getReturnType();
		} catch (Exception e) {
			throw new EJBSQLGeneratorException("the key field " + keyField + " of " + target.getBeanName() + " has no getter", e);
		}
		rw.keyClassColNames = new String[] { column };
		rw.keyTypes = new int[] { SQLTypeTable.convertToJDBCType(type) };
		rw.typeNames = new String[] { SQLTypeTable.convert(type, vendor) };
	}

	/** adds a relationship role whose CMR field (if any) is on the bean ejbName */
	public void addRelation(String ejbName, int cmpVersion, RelationshipRolePair role) {
		getBeanSchema(ejbName, cmpVersion).relations.addElement(role);
	}
}
