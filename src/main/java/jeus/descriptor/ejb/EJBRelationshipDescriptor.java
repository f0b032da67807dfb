package jeus.descriptor.ejb;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One role of a CMP relation: the relation, the role, the relation's join table, and its
 * foreign-key columns paired by index with the key columns they refer to.
 */
public class EJBRelationshipDescriptor implements Serializable {
    public ArrayList fkeyMapColNames = new ArrayList();
    public ArrayList fkeyMapFieldNames = new ArrayList();

    private String relationName;
    private String relationshipRoleName;
    private String relationTableName;

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationshipRoleName() {
        return relationshipRoleName;
    }

    public void setRelationshipRoleName(String relationshipRoleName) {
        this.relationshipRoleName = relationshipRoleName;
    }

    public String getRelationTableName() {
        return relationTableName;
    }

    public void setRelationTableName(String relationTableName) {
        this.relationTableName = relationTableName;
    }
}
