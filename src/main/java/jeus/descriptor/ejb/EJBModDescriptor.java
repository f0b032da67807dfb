package jeus.descriptor.ejb;

import java.io.Serializable;
import java.util.Vector;

/**
 * An EJB module as its jeus-ejb-dd describes it: its name, its roles (RoleInfo), its beans
 * (EJBDescriptor) and its CMP relations (a Vector of EJBRelationshipDescriptor per relation).
 */
public class EJBModDescriptor implements Serializable {
    private String moduleName;
    private Vector ruTable = new Vector();
    private Vector beanList = new Vector();
    private Vector relations = new Vector();

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /** the role-user table */
    public Vector getRUTable() {
        return ruTable;
    }

    public void setRUTable(Vector ruTable) {
        this.ruTable = ruTable;
    }

    public Vector getBeanList() {
        return beanList;
    }

    public void setBeanList(Vector beanList) {
        this.beanList = beanList;
    }

    public Vector getRelations() {
        return relations;
    }

    public void setRelations(Vector relations) {
        this.relations = relations;
    }
}
