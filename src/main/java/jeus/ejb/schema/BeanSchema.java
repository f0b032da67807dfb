package jeus.ejb.schema;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The schema of one CMP bean of a module: the relationship roles it takes part in
 * (RelationshipRolePair) and, once analyzed, the readers/writers of its CMP fields.
 */
public class BeanSchema {
	public final String ejbName;
	public final int cmpVersion;
	public Vector relations = new Vector();
	public ArrayList cmFieldRWs = new ArrayList();

	public BeanSchema(String ejbName, int cmpVersion) {
		this.ejbName = ejbName;
		this.cmpVersion = cmpVersion;
	}
}
