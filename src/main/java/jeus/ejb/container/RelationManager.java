package jeus.ejb.container;

import java.util.Collection;
import java.util.Iterator;

import javax.ejb.EJBLocalObject;
import javax.transaction.Transaction;

import jeus.ejb.bean.objectbase.EJBLocalObjectImpl;
import jeus.ejb.bean.objectbase.FieldAccessor;
import jeus.ejb.persistence.database.PLException;
import jeus.ejb.schema.CMRFieldRW;
import jeus.ejb.schema.cmp20.RelationSet;
import jeus.transaction.TransactionImpl;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusRuntimeException;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB6;
import jeus.xml.binding.ejbHelper.RelationshipRolePair;

/**
 * Per-CMR-field metadata, indexed by absolute field index. Slots below cmrFieldIdxBase are never
 * filled: their entries stay null, 0 or false.
 */
public class RelationManager {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.ejb.schema.relation");

    /**
     * Taken from the container in {@link #setContainer(CMEntityContainer)}.
     */
    private int engineType;

    /**
     * RelationshipRoleDescriptor
     */
    private RelationshipRolePair[] rdescs;

    private int cmrFieldIdxBase;
    public CMRFieldRW[] cmrFieldRWs;

    public int[] pairFieldIdx;
    private boolean[] needToReload;

    public RelationManager(RelationshipRolePair[] rdescs, int cmrFieldIdxBase) throws Exception {
        try {
            this.rdescs = rdescs;
            this.cmrFieldIdxBase = cmrFieldIdxBase;

            // Sized so that field indexes can be used directly. For example, base 3 with 2
            // relations gives length 5, and only slots 3 and 4 are filled.
            cmrFieldRWs = new CMRFieldRW[cmrFieldIdxBase + rdescs.length];
            pairFieldIdx = new int[cmrFieldIdxBase + rdescs.length];
            needToReload = new boolean[cmrFieldIdxBase + rdescs.length];

            for (int i = 0; i < rdescs.length; i++) {
                RelationshipRolePair rDesc = rdescs[i];
                int fieldIndex = cmrFieldIdxBase + i;

                cmrFieldRWs[fieldIndex] = rDesc.getFieldRW();

                RelationshipRolePair pairDesc = rDesc.getPair();
                // Index of the matching CMR field on the related bean, which is the index passed
                // to the other side's relation calls.
                pairFieldIdx[fieldIndex] = pairDesc.getFieldRW().fieldIdx;

                /*
                 * A field that does not need update is reloaded from the
                 * database, so pending changes are flushed before it is read.
                 */
                needToReload[fieldIndex] = !rDesc.isNeedUpdate();
            }
        } catch (Throwable t) {
            // Any failure here, including a role whose pair is missing, is reported as a
            // ContainerException.
            throw new ContainerException(JeusMessage_EJB6._4152, t);
        }
        if (logger.isLoggable(JeusMessage_EJB6._4153_LEVEL)) {
            logger.logp(JeusMessage_EJB6._4153_LEVEL, RelationManager.class.getSimpleName(), "<init>",
                    JeusMessage_EJB6._4153);
        }
    }

    /**
     * Must run before any relation call that needs the container, and it only touches this
     * manager's own slots.
     */
    public void setContainer(CMEntityContainer con) {
        engineType = con.getEngineType();
        for (int i = cmrFieldIdxBase; i < cmrFieldRWs.length; i++) {
            cmrFieldRWs[i].myContainer = con;
        }
    }

    public int getEngineType() {
        return engineType;
    }

    public RelationshipRolePair[] getEJBRDescs() {
        return rdescs;
    }

    /**
     * Applies just this side of a link for a caller that handles the other side. Collection fields
     * get the target added to their set, and single fields are set to it.
     */
    public void createRelationFromPair(FieldAccessor bean, int fieldIdx, EJBLocalObject targetObject) {
        CMRFieldRW fieldRW = cmrFieldRWs[fieldIdx];

        if (fieldRW.isCollection) {
            RelationSet set = (RelationSet) bean._get(fieldIdx, false);
            set.innerAdd(targetObject);
        } else {
            bean._set(fieldIdx, targetObject, false);
        }
    }

    public void removeRelationFromPair(FieldAccessor bean, int fieldIdx, EJBLocalObject targetObject) {
        CMRFieldRW fieldRW = cmrFieldRWs[fieldIdx];

        if (fieldRW.isCollection) {
            RelationSet set = (RelationSet) bean._get(fieldIdx, false);
            set.innerRemove(targetObject);
        } else {
            bean._set(fieldIdx, null, false);
        }
    }

    public void addRelation(EJBLocalObject bean, int cmrFieldIdx, EJBLocalObject targetObject) {
        // For type 3 the target's pair field holds a single object. Its current owner is detached
        // first, so the target is linked from at most one bean.
        if (cmrFieldRWs[cmrFieldIdx].type == 3) {
            EJBLocalObjectImpl pairOfTargetObject = (EJBLocalObjectImpl) ((EJBLocalObjectImpl) targetObject)
                    ._getRelation(pairFieldIdx[cmrFieldIdx]);
            if (pairOfTargetObject != null) {
                pairOfTargetObject._removeRelation(cmrFieldIdx, targetObject);
            }
        }
        ((EJBLocalObjectImpl) targetObject)._createRelation(pairFieldIdx[cmrFieldIdx], bean);
        cmrFieldRWs[cmrFieldIdx].writeJoinRow(bean, targetObject, true);
    }

    public void removeRelation(EJBLocalObject bean, int cmrFieldIdx, EJBLocalObject targetObject) {
        ((EJBLocalObjectImpl) targetObject)._removeRelation(pairFieldIdx[cmrFieldIdx], bean);
        cmrFieldRWs[cmrFieldIdx].writeJoinRow(bean, targetObject, false);
    }

    /**
     * Updates the CMR field of bean A with the target object(s) B, removing existing relations on both sides where
     * needed and creating the new ones on the pair side.
     *
     * @param beanA            a bean instance on which CMR field resides
     * @param cmrFieldIdx      the index of the CMR field to be updated
     * @param targetObjectB    an EJBLocalObject to update/replace the old one
     */
    public Object manageRelation(FieldAccessor beanA, int cmrFieldIdx, Object targetObjectB) {
        EJBLocalObjectImpl pairB;
        EJBLocalObjectImpl pairA;
        EJBLocalObjectImpl[] objectImpls;
        boolean isRelationSet = true;
        RelationSet set;
        CMRFieldRW fieldRW = cmrFieldRWs[cmrFieldIdx];
        int pairInterfaceHash = fieldRW.pairInterfaceHash;

        // The cases differ in cleanup. Types 0 and 1 detach both old partners, and type 2 only
        // detaches beanA from its old partner. Type 3 empties the old set, and types 4 and 5 let
        // the set compute what to drop and add.
        switch (cmrFieldRWs[cmrFieldIdx].type) {
            case 0:
            case 1: {
                // Validated before anything changes, so an unexported target, or one with another
                // local interface, leaves both sides untouched.
                if (targetObjectB != null && (((EJBLocalObjectImpl) targetObjectB).isUnexported() ||
                        ((EJBLocalObjectImpl) targetObjectB).getInterfaceHash() != (pairInterfaceHash))) {
                    throw new IllegalArgumentException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB6._4166));
                }

                // Remove the beanA's existing relation, if any.
                pairB = (EJBLocalObjectImpl) beanA._get(cmrFieldIdx, false);
                // The old partner must be detached before the new link is made, or it would still
                // point back at beanA.
                if (pairB != null) {
                    pairB._removeRelation(pairFieldIdx[cmrFieldIdx], null);
                }

                // If the target object B has an existing relation, then remove the relation
                if (targetObjectB != null) {
                    pairA = (EJBLocalObjectImpl) ((EJBLocalObjectImpl) targetObjectB)
                            ._getRelation(pairFieldIdx[cmrFieldIdx]);
                    if (pairA != null) {
                        pairA._removeRelation(cmrFieldIdx, null);
                    }
                }

                // Create the relation
                if (targetObjectB != null) {
                    ((EJBLocalObjectImpl) targetObjectB)._createRelation(pairFieldIdx[cmrFieldIdx],
                            beanA.getEJBLocalObjectImpl());
                }

                fieldRW.updateSharedCMPField(beanA, targetObjectB);
                return targetObjectB;
            }

            case 2: {
                if (targetObjectB != null && (((EJBLocalObjectImpl) targetObjectB).isUnexported() ||
                        ((EJBLocalObjectImpl) targetObjectB).getInterfaceHash() != (pairInterfaceHash))) {
                    throw new IllegalArgumentException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB6._4170));

                }

                // Remove the beanA's existing relation, if any.
                pairB = (EJBLocalObjectImpl) beanA._get(cmrFieldIdx, false);
                if (pairB != null) {
                    pairB._removeRelation(pairFieldIdx[cmrFieldIdx], beanA.getEJBLocalObjectImpl());
                }

                // Create a new relation on the target object B
                if (targetObjectB != null) {
                    ((EJBLocalObjectImpl) targetObjectB)._createRelation(pairFieldIdx[cmrFieldIdx],
                            beanA.getEJBLocalObjectImpl());
                }

                fieldRW.updateSharedCMPField(beanA, targetObjectB);
                return targetObjectB;
            }

            case 3: {
                // A RelationSet argument is read through its inner iterator and emptied once
                // copied, so its members end up in only one set.
                isRelationSet = targetObjectB instanceof RelationSet;

                try {
                    // Throws before the old set is touched, so a null argument or an element of
                    // the wrong class leaves the relation unchanged.
                    objectImpls = checkIllegalArgument(targetObjectB, fieldRW, isRelationSet);
                } catch (PLException ex) {
                    throw new JeusRuntimeException(JeusMessage_EJB6._4173, ex);
                }

                set = (RelationSet) beanA._get(cmrFieldIdx, false);

                // Every current member is detached and the set is cleared before the new members
                // are linked. An object in both the old and new sets is therefore detached and
                // then linked again.
                for (Iterator iter = set.getInnerIterator(); iter.hasNext();) {
                    ((EJBLocalObjectImpl) iter.next())._removeRelation(pairFieldIdx[cmrFieldIdx], null);
                }
                set.innerClear();

                // Add the new objects.
                for (int i = 0; i < objectImpls.length; i++) {
                    if (!isRelationSet) {
                        EJBLocalObjectImpl previousOwner = (EJBLocalObjectImpl) objectImpls[i]
                                ._getRelation(pairFieldIdx[cmrFieldIdx]);
                        if (previousOwner != null) {
                            previousOwner._removeRelation(cmrFieldIdx, objectImpls[i]);
                        }
                    }
                    objectImpls[i]._createRelation(pairFieldIdx[cmrFieldIdx], beanA.getEJBLocalObjectImpl());
                }

                set.addAll((Collection) targetObjectB);

                if (isRelationSet) {
                    ((RelationSet) targetObjectB).innerClear();
                }

                return set;
            }

            case 4:
            case 5: {
                isRelationSet = targetObjectB instanceof RelationSet;
                try {
                    checkIllegalArgument(targetObjectB, fieldRW, isRelationSet);
                } catch (PLException ex) {
                    throw new JeusRuntimeException(JeusMessage_EJB6._4177, ex);
                }

                set = (RelationSet) beanA._get(cmrFieldIdx, false);
                // lists[0] holds the objects to detach from beanA and lists[1] the objects to
                // link, as used below.
                EJBLocalObjectImpl[][] lists = set.set((Collection) targetObjectB);

                for (int i = 0; i < lists[0].length; i++) {
                    lists[0][i]._removeRelation(pairFieldIdx[cmrFieldIdx], beanA.getEJBLocalObjectImpl());
                    fieldRW.writeJoinRow(beanA.getEJBLocalObjectImpl(), lists[0][i], false);
                }

                for (int i = 0; i < lists[1].length; i++) {
                    lists[1][i]._createRelation(pairFieldIdx[cmrFieldIdx], beanA.getEJBLocalObjectImpl());
                    fieldRW.writeJoinRow(beanA.getEJBLocalObjectImpl(), lists[1][i], true);
                }

                return set;
            }

            // An unknown type changes nothing and returns null.
            default: {
                return null;
            }
        }
    }

    /**
     * Check whether this method has valid arguments, and if exist, set pairContainer from pair CMRFieldRW if necessary
     * and translate to the proper objects.
     *
     * @param targetObjectB    the objects to check
     * @param fieldRW          the CMRFieldRW to update
     * @param isRelationSet    whether a target objects are RelationSet or not
     * @return the target objects as an EJBLocalObjectImpl array
     */
    private EJBLocalObjectImpl[] checkIllegalArgument(Object targetObjectB, CMRFieldRW fieldRW, boolean isRelationSet)
            throws PLException {
        // Only null is rejected. An empty collection yields an empty array, which clears the
        // relation.
        if (targetObjectB == null) {
            throw new IllegalArgumentException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB6._4180));
        }

        // Resolved on first use and kept on fieldRW for later calls.
        CMEntityContainer pairContainer = fieldRW.pairContainer;
        if (pairContainer == null) {
            fieldRW.setPairContainer();
            pairContainer = fieldRW.pairContainer;
        }

        Class localObjectClass = pairContainer.ejbLocalObjectClass;
        int size;

        Iterator iterator;
        if (isRelationSet) {
            RelationSet relationSet = (RelationSet) targetObjectB;
            iterator = relationSet.getInnerIterator();
            size = relationSet.size();
        } else {
            Collection collection = (Collection) targetObjectB;
            iterator = collection.iterator();
            size = collection.size();
        }

        // Sized from size() before iterating, so the collection must not change while it is
        // checked.
        EJBLocalObjectImpl[] objectImpls = new EJBLocalObjectImpl[size];
        int i = 0;

        while (iterator.hasNext()) {
            // An element that is not an EJBLocalObjectImpl fails here with a ClassCastException
            // before the class check.
            EJBLocalObjectImpl object = (EJBLocalObjectImpl) iterator.next();
            /* Whether it has the same LocalObject class. */
            if (!localObjectClass.isAssignableFrom(((Object) object).getClass())) {
                throw new IllegalArgumentException(
                        ErrorMsgManager.getLocalizedString(JeusMessage_EJB6._4181, ((Object) object).toString()));
            }
            objectImpls[i++] = object;
        }

        return objectImpls;
    }

    /**
     * For fields marked for reload, the transaction is flushed before the value is read, so
     * pending changes are written first. Without a transaction no flush happens.
     */
    public void removeRelations(FieldAccessor ejbBean, int[] removeFieldIdx, Transaction tx) throws Exception {
        int idx;
        Object ref;
        EJBLocalObjectImpl relation;
        EJBLocalObjectImpl ejbLocalObjectImpl;

        for (int i = 0; i < removeFieldIdx.length; i++) {
            idx = removeFieldIdx[i];

            if (needToReload[idx]) // If need to flush,
            {
                if (tx != null) {
                    ((TransactionImpl) tx).flush();
                }
            }

            /*
             * Get the value of the relationship field using a java-lang Object
             * reference, and remove the relation.
             */
            ref = ejbBean._get(idx, false);
            if (cmrFieldRWs[idx].isCollection) {
                /*
                 * If the reference has Collection type, then remove all
                 * existing relations.
                 */
                for (Iterator iter = ((RelationSet) ref).getInnerIterator(); iter.hasNext();) {
                    relation = (EJBLocalObjectImpl) iter.next();

                    ejbLocalObjectImpl = ejbBean.getEJBLocalObjectImpl();

                    relation._removeRelation(pairFieldIdx[idx], ejbLocalObjectImpl);
                }
            } else // single valued relationship field
            {
                if (ref != null) {
                    /*
                     * If reference has EJBLocalObject type and is not null, then
                     * remove the relation. If reference has EJBLocalObject type and
                     * is null, then there's no relation, so do nothing.
                     */
                    ((EJBLocalObjectImpl) ref)._removeRelation(pairFieldIdx[idx], ejbBean.getEJBLocalObjectImpl());
                }
            }
        }
    }

    /**
     * Captures the related values so cascadeRemove can act on them later. refs[i] belongs to
     * casDelFieldIdx[i].
     */
    public Object[] getFieldValuesForCascadeRemove(FieldAccessor ejbBean, int[] casDelFieldIdx) throws Exception {
        int idx;
        Object[] refs = new Object[casDelFieldIdx.length];
        for (int i = 0; i < casDelFieldIdx.length; i++) {
            idx = casDelFieldIdx[i];
            refs[i] = ejbBean._get(idx, true);
        }

        return refs;
    }

    /*
     * Method for cascade-delete relationship.
     */
    public void cascadeRemove(int[] casDelFieldIdx, Object[] fieldValues) throws Exception {
        int idx;
        Object relation;

        for (int i = 0; i < casDelFieldIdx.length; i++) {
            idx = casDelFieldIdx[i];
            relation = fieldValues[i];

            if (cmrFieldRWs[idx].isCollection) {
                /*
                 * If the reference has Collection type, then remove all
                 * related objects.
                 */
                for (Iterator iter = ((RelationSet) relation).getInnerIterator(); iter.hasNext();) {
                    ((EJBLocalObject) iter.next()).remove();
                }
            } else if (relation != null) {
                /*
                 * If reference has EJBLocalObject type and is not null, then
                 * remove it. If it is null, then there's no relation, so do nothing.
                 */
                ((EJBLocalObject) relation).remove();
            }
        }
    }
}
