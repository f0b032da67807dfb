package jeus.xml.binding.ejbHelper;

import javax.xml.bind.JAXBException;

import jeus.xml.binding.ObjectFactoryHelper;
import jeus.xml.binding.j2ee.EjbRelationType;
import jeus.xml.binding.jeusDD.EjbRelationMapType;

/**
 * A CMP relationship: its ejb-relation in ejb-jar.xml with the ejb-relation-map of
 * jeus-ejb-dd.xml that maps it to tables.
 */
public class RelationPair {
    private final EjbRelationType relation;
    private final EjbRelationMapType relationMap;

    private RelationPair(EjbRelationType relation, EjbRelationMapType relationMap) {
        this.relation = relation;
        this.relationMap = relationMap;
    }

    public EjbRelationType getRelation() {
        return relation;
    }

    public EjbRelationMapType getRelationMap() {
        return relationMap;
    }

    /**
     * A relation the runtime descriptor does not map gets a default map, named as the relation
     * when it has a name.
     */
    public static RelationPair createRelationPair(EjbRelationType relation, EjbRelationMapType relationMap)
            throws JAXBException {
        if (relationMap == null) {
            relationMap = ObjectFactoryHelper.getJeusDDObjectFactory().createEjbRelationMapType();
            if (relation.getEjbRelationName() != null) {
                relationMap.setRelationName(relation.getEjbRelationName().getValue());
            }
            relationMap.fillDefault();
        }
        return new RelationPair(relation, relationMap);
    }
}
