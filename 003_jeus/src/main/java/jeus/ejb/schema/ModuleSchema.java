package jeus.ejb.schema;

import java.util.HashMap;
import java.util.Map;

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

	/** adds a relationship role whose CMR field (if any) is on the bean ejbName */
	public void addRelation(String ejbName, int cmpVersion, RelationshipRolePair role) {
		getBeanSchema(ejbName, cmpVersion).relations.addElement(role);
	}
}
