/*
 * Turns a parsed jeus-ejb-dd element tree into the JAXB jeusDD object graph. constructJAXBObject
 * checks the root name and collects module-info role assignments. It then passes each bean element
 * under beanlist to fillBean, and each ejb-relation-map to fillRelationList or to the many-to-many
 * helpers. fillBean reads a bean's simple settings itself and hands nested blocks
 * (security-interop, refs, clustering, invoke-http, object-management, persistence-optimize,
 * schema-info, cm-persistence-optimize, jndi-spi) to the subFill methods. Several of those methods
 * reuse fillMethodParamType to parse method signature strings. Every JAXB object comes from the
 * shared static ejbDDfactory, and missing required values are reported as XMLConverterException or
 * JAXBException.
 */
package jeus.tool.converter.version.desctojaxb;

import java.util.Enumeration;
import java.util.Vector;

import javax.xml.bind.JAXBException;

import jeus.tool.common.WIOParameters;
import jeus.tool.common.xml.XMLConverter;
import jeus.tool.common.xml.XMLConverterException;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.common.xml.XMLUtil;
import jeus.tool.converter.common.ValidString;
import jeus.util.message.JeusMessage_Converter;
import jeus.xml.binding.jeusDD.AckModeType;
import jeus.xml.binding.jeusDD.AutoKeyGeneratorType;
import jeus.xml.binding.jeusDD.BeanPoolType;
import jeus.xml.binding.jeusDD.BeanlistType;
import jeus.xml.binding.jeusDD.ClusteringType;
import jeus.xml.binding.jeusDD.CmFieldType;
import jeus.xml.binding.jeusDD.CmPersistenceOptimizeType;
import jeus.xml.binding.jeusDD.ColumnMapType;
import jeus.xml.binding.jeusDD.CreatingTableType;
import jeus.xml.binding.jeusDD.DatabaseInsertDelayType;
import jeus.xml.binding.jeusDD.DbVendorType;
import jeus.xml.binding.jeusDD.DurableType;
import jeus.xml.binding.jeusDD.EjbModuleInfoType;
import jeus.xml.binding.jeusDD.EjbRelationMapType;
import jeus.xml.binding.jeusDD.EmptyType;
import jeus.xml.binding.jeusDD.EngineType;
import jeus.xml.binding.jeusDD.EnvType;
import jeus.xml.binding.jeusDD.FindMethodType;
import jeus.xml.binding.jeusDD.GeneratorTypeType;
import jeus.xml.binding.jeusDD.InvokeHttpType;
import jeus.xml.binding.jeusDD.JeusBeanType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JeusRelationshipRoleType;
import jeus.xml.binding.jeusDD.JndiInfoType;
import jeus.xml.binding.jeusDD.JndiRefType;
import jeus.xml.binding.jeusDD.JndiSpiType;
import jeus.xml.binding.jeusDD.MethodParamType;
import jeus.xml.binding.jeusDD.MethodParamsType;
import jeus.xml.binding.jeusDD.MqVendorType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.ObjectManagementType;
import jeus.xml.binding.jeusDD.PersistenceOptimizeType;
import jeus.xml.binding.jeusDD.RolePermissionType;
import jeus.xml.binding.jeusDD.RunAsIdentityType;
import jeus.xml.binding.jeusDD.SchemaInfoType;
import jeus.xml.binding.jeusDD.SecurityInteropElementRestrictedType;
import jeus.xml.binding.jeusDD.SecurityInteropElementType;
import jeus.xml.binding.jeusDD.SecurityInteropType;
import jeus.xml.binding.jeusDD.SubengineTypeType;

/**
 * Converts a parsed jeus-ejb-dd XMLTree into the JAXB jeusDD object model. Only this direction is
 * implemented: getUserObject and constructXMLTree return null.
 */
public class EJBDDJaxbConverter extends XMLConverter {
    /**
     * Element names and fixed values of the jeus-ejb-dd format. Children are looked up by these
     * exact strings, so editing one changes which input elements the converter recognizes and
     * which texts it accepts as choices.
     */
    public static final String JEUS_EJB_DD="jeus-ejb-dd";
    public static final String BEANLIST="beanlist";
    public static final String STATEFUL="stateful";
    public static final String STATELESS="stateless";
    public static final String BEAN_MANAGED="bean-managed";
    public static final String CONTAINER_MANAGED="container-managed";
    public static final String MESSAGE_DRIVEN="message-driven";
    public static final String EJB_NAME="ejb-name";
    public static final String EXPORT_PORT="export-port";
    public static final String EXPORT_NAME="export-name";
    public static final String EXPORT_IIOP="export-iiop";
    public static final String LOCAL_EXPORT_NAME="local-export-name";
    public static final String MODULE_INFO="module-info";
    public static final String MODULE_NAME="module-name";
    public static final String ROLE_ASSIGN="role-assign";
    public static final String ROLE_NAME="role-name";
    public static final String USER="user";
    public static final String RUN_AS_IDENTITY="run-as-identity";
    public static final String PRINCIPAL_NAME="principal-name";
    public static final String LOCAL_INVO_OPTIMIZE="local-invoke-optimize";
    public static final String SINGLE_VM_ONLY="single-vm-only";
    public static final String EJB_REF="ejb-ref";
    public static final String RES_REF="res-ref";
    public static final String RES_ENV_REF="res-env-ref";
    public static final String JNDI_INFO="jndi-info";
    public static final String REF_NAME="ref-name";
    public static final String NAME="name";
    public static final String VALUE="value";
    public static final String ENV="env";
    public static final String CSI="security-interop";
    public static final String CSI_IC="integrity-confidentiality";
    public static final String TRUST_IN_CLIENT="trust-in-client";
    public static final String CLIENT_AUTH="client-auth";
    public static final String IDENTITY_ASSERTION="identity-assertion";
    /**
     * Used as the default text for each security-interop setting. subFillCSI also compares the
     * parsed settings against it when deciding what to return.
     */
    public static final String NOT_SUPPORTED="NotSupported";
    public static final String POOLING_BEAN="pooling-bean";
    public static final String FILE_DB_INFO="file-db-info";
    public static final String LOCAL_FILE_DB="local-file-db";
    public static final String REMOTE_FILE_DB="remote-file-db";
    public static final String FILE_DB_PATH="file-db-path";
    public static final String FILE_DB_NAME="file-db-name";
    public static final String MIN_HOLE="min-hole";
    public static final String PACKING_RATE="packing-rate";
    public static final String REMOTE_PRIMARY_FILE_DB="remote-primary-file-db";
    public static final String REMOTE_BACKUP_FILE_DB="remote-backup-file-db";
    public static final String CONN_POOL_SIZE="conn-pool-size";
    public static final String DESTINATION="destination";
    public static final String MAX_MESSAGE="max-message";
    public static final String CONNECTION_FACTORY_NAME="connection-factory-name";
    public static final String ACK_MODE="ack-mode";
    public static final String DURABLE="durable";
    public static final String MSG_SELECTOR="msg-selector";
    public static final String SCHEMA_INFO="schema-info";
    public static final String TABLE_NAME="table-name";
    public static final String DB_VENDOR="db-vendor";
    public static final String FIND_METHOD="find-method";
    public static final String CM_FIELD="cm-field";
    public static final String FIELD_EXCLUDE="exclude-field";
    public static final String PRIM_KEY_FIELD="prim-key-field";
    public static final String DATA_SOURCE_NAME="data-source-name";
    public static final String CREATING_TABLE="creating-table";
    public static final String DELETING_TABLE="deleting-table";
    public static final String INSERT_DELAY="database-insert-delay";
    public static final String UPDATE_DELAY_TIL_TX="update-delay-till-tx";
    public static final String AUTO_KEY_GENERATOR="auto-key-generator";
    public static final String GENERATOR_TYPE="generator-type";
    public static final String GENERATOR_NAME="generator-name";
    public static final String SEQUENCE_COLUMN="sequence-column";
    public static final String KEY_CACHE_SIZE="key-cache-size";
    public static final String JEUS_QUERY="jeus-query";
    public static final String QUERY_METHOD="query-method";
    public static final String METHOD_NAME="method-name";
    public static final String METHOD_PARAMS="method-params";
    public static final String METHOD_PARAM="method-param";
    public static final String JEUS_QL="jeus-ql";
    public static final String INCLUDE_UPDATES="include-updates";
    public static final String FIELD="field";
    public static final String COLUMN_NAME="column-name";
    public static final String TYPE="type";
    public static final String METHOD="method";
    public static final String SQL="sql";
    /**
     * The seven db-vendor choices handed to ValidString.restrictChoice in subFillSchemaInfo.
     * ORACLE and MSSQL are also compared, ignoring case, against the auto-key-generator
     * generator-type text.
     */
    public static final String ORACLE="oracle";
    public static final String INFORMIX="informix";
    public static final String DB2="db2";
    public static final String MSSQL="mssql";
    public static final String SYBASE="sybase";
    public static final String CLOUDSCAPE="cloudscape";
    public static final String HSQL="hsql";
    public static final String OBJECT_MANAGEMENT="object-management";
    public static final String BEAN_POOL="bean-pool";
    public static final String CONNECT_POOL="connect-pool";
    public static final String CAPACITY="capacity";
    public static final String PASSIVATION_TIMEOUT="passivation-timeout";
    public static final String DISCONNECT_TIMEOUT="disconnect-timeout";
    public static final String THREAD_POOL="thread-pool";
    public static final String POOL_MIN="pool-min";
    public static final String POOL_MAX="pool-max";
    public static final String POOL_STEP="pool-step";
    public static final String RESIZING_PERIOD="resizing-period";
    public static final String PERSISTENCE_OPTIMIZE="persistence-optimize";
    public static final String ENGINE_TYPE="engine-type";
    public static final String NON_MODIFY_METHOD="non-modify-method";
    public static final String ENTITY_CACHE_SIZE="entity-cache-size";
    /**
     * Default engine-type text. It is passed to EngineType.valueOf, so it has to stay equal to an
     * EngineType constant name.
     */
    public static final String EXCLUSIVE_ACCESS="EXCLUSIVE_ACCESS";
    public static final String CM_PERSISTENCE_OPTIMIZE="cm-persistence-optimize";
    public static final String SUBENGINE_TYPE="subengine-type";
    public static final String INIT_CACHING="init-caching";
    public static final String FETCH_SIZE="fetch-size";
    /**
     * The four subengine-type choices passed to restrictChoice in subFillCmPersistenceOptimize.
     * READ_LOCKING is also the default when subengine-type is absent.
     */
    public static final String READ_LOCKING="ReadLocking";
    public static final String WRITE_LOCKING="WriteLocking";
    public static final String OPTIMISTIC_UPDATE="OptimisticUpdate";
    public static final String WRITE_LOCKING_FIND="WriteLockingFind";
    public static final String CLUSTERING="clustering";
    public static final String HOME_CLUSTERED="home-clustered";
    public static final String EJB_HOME_IDEMPOTENT_METHOD="ejb-home-idempotent-method";
    public static final String EJB_HOME_FAILOVER="ejb-home-failover";
    public static final String EJB_REMOTE_IDEMPOTENT_METHOD="ejb-remote-idempotent-method";
    public static final String EJB_REMOTE_FAILOVER="ejb-remote-failover";
    public static final String ENABLE_INSTANT_QL="enable-instant-ql";
    public static final String RELATION_MAP="ejb-relation-map";
    public static final String RELATION_NAME="relation-name";
    public static final String JEUS_RELATIONSHIP_ROLE="jeus-relationship-role";
    public static final String RELATIONSHIP_ROLE_NAME="relationship-role-name";
    public static final String COLUMN_MAP="column-map";
    public static final String FOREIGN_KEY_COLUMN="foreign-key-column";
    public static final String KEY_COLUMN="key-column";
    public static final String INVOKE_HTTP="invoke-http";
    public static final String URL="url";
    public static final String HTTP_PORT="http-port";
    public static final String JNDI_SPI="jndi-spi";
    public static final String MQ_VENDOR="mq-vendor";
    public static final String INITIAL_CONTEXT_FACTORY="initial-context-factory";
    public static final String PROVIDER_URL="provider-url";
    
    /**
     * Shared, public, non-final static factory that every fill method uses to create JAXB objects.
     * Because it is static, reassigning it affects all converter instances at once.
     */
    public static ObjectFactory ejbDDfactory = new ObjectFactory(); 
    
    @Override
    public Object constructJAXBObject(XMLTree xmlTree) throws JAXBException, XMLConverterException {
        // Created before the root check, so a tree with the wrong root simply discards this
        // object.
        JeusEjbDdType ejbDD = ejbDDfactory.createJeusEjbDdType();
        String currentValue = "";
        // 1. root tag
        currentValue = xmlTree.getName();
        // A tree whose root is not jeus-ejb-dd yields null rather than an exception, so callers
        // must check for null.
        if (!currentValue.equals(JEUS_EJB_DD))  {
            return null;
        }
        // 2. module-info
        XMLTree moduleInfoTree = xmlTree.getFirstElement(MODULE_INFO);
        EjbModuleInfoType moduleInfo = ejbDDfactory.createEjbModuleInfoType();
        // A missing module-info is replaced by an empty enumeration, so the loop below runs zero
        // times instead of dereferencing null.
        Enumeration roleAssigns = moduleInfoTree != null ? moduleInfoTree.elements(ROLE_ASSIGN) : new Vector().elements();
        while(roleAssigns.hasMoreElements()) {
            XMLTree roleAssignTree = (XMLTree)roleAssigns.nextElement();
            // One role permission per role-assign. A role-assign without role-name still adds an
            // entry, with the role left unset.
            RolePermissionType rpObject = ejbDDfactory.createRolePermissionType();
            String roleName = XMLUtil.getSubtreeValue(roleAssignTree, ROLE_NAME);
            if (roleName != null) {
                rpObject.setRole(roleName);
            }
            // Each user child becomes one principal. A null array from getSubtreeValues adds no
            // principals, so the role permission keeps an empty principal list.
            String[] users = XMLUtil.getSubtreeValues(roleAssignTree, USER);
            if(users!=null) {
                for (int k=0; k<users.length; k++) {
                    rpObject.getPrincipal().add(users[k]);
                }
            }
            moduleInfo.getRolePermission().add(rpObject);
        }
        // module-info is emitted only when at least one role-assign was found, so an empty
        // module-info in the input disappears from the output.
        if (moduleInfo.getRolePermission().size() > 0) {
            ejbDD.setModuleInfo(moduleInfo);
        }
        // 3. beanlist
        XMLTree beanListTree = xmlTree.getFirstElement(BEANLIST);
        // beanListTree is dereferenced below without a null check, so the input is expected to
        // contain a beanlist element.
        BeanlistType jaxbBeanList = ejbDDfactory.createBeanlistType();
        
        //   1) stateless   
        Enumeration stateless = beanListTree.elements(STATELESS);
        while (stateless.hasMoreElements()) {
            XMLTree beanTree = (XMLTree)stateless.nextElement();
            jaxbBeanList.getJeusBean().add(fillBean(beanTree));           
        }
        
        //   2) stateful
        Enumeration stateful = beanListTree.elements(STATEFUL);
        // Stateful beans go through the same fillBean as every other kind, which reads all
        // optional settings whether or not they apply to this kind.
        while (stateful.hasMoreElements()) {
            XMLTree beanTree = (XMLTree)stateful.nextElement();
            jaxbBeanList.getJeusBean().add(fillBean(beanTree));           
        }
        
        //   3) bean-managed
        Enumeration beanManaged = beanListTree.elements(BEAN_MANAGED);
        // bean-managed beans are appended after all stateless and stateful beans.
        while (beanManaged.hasMoreElements()) {
            XMLTree beanTree = (XMLTree)beanManaged.nextElement();
            jaxbBeanList.getJeusBean().add(fillBean(beanTree));           
        }
        
     // 4) container-managed
        Enumeration containerManaged = beanListTree.elements(CONTAINER_MANAGED);
        // container-managed beans usually carry schema-info, whose db-vendor and data-source-name
        // checks inside fillBean can throw and abort the whole conversion.
        while (containerManaged.hasMoreElements()) {
            XMLTree beanTree = (XMLTree)containerManaged.nextElement();
            jaxbBeanList.getJeusBean().add(fillBean(beanTree));           
        }
        
     // 5) message-driven
        Enumeration messageDriven = beanListTree.elements(MESSAGE_DRIVEN);
        // message-driven beans come last. Their connection-factory-name, destination and ack-mode
        // children are read by the shared fillBean code.
        while (messageDriven.hasMoreElements()) {
            XMLTree beanTree = (XMLTree)messageDriven.nextElement();
            jaxbBeanList.getJeusBean().add(fillBean(beanTree));           
        }       
        // beanlist is set even when it holds no beans, unlike module-info, which is dropped when
        // empty.
        ejbDD.setBeanlist(jaxbBeanList);   
        
        // 4. ejb-relation-map
        Enumeration relationMaps = xmlTree.elements(RELATION_MAP);
        while (relationMaps.hasMoreElements()) {
            XMLTree eachEjbRelationMapTree = (XMLTree)relationMaps.nextElement();
            EjbRelationMapType ejbRelationMap = ejbDDfactory.createEjbRelationMapType();
            // relation-name and table-name are optional. When one is absent, that field stays
            // unset on the map.
            String relationName = XMLUtil.getSubtreeValue(eachEjbRelationMapTree, RELATION_NAME);
            if(relationName!=null) {
                ejbRelationMap.setRelationName(relationName);
            }
            String tableNameRelation = XMLUtil.getSubtreeValue(eachEjbRelationMapTree, TABLE_NAME);
            if(tableNameRelation!=null) {
                ejbRelationMap.setTableName(tableNameRelation);
            } 
            // getElement returns all jeus-relationship-role children as a Vector, and its size
            // chooses which of the branches below runs.
            Vector roles = eachEjbRelationMapTree.getElement(JEUS_RELATIONSHIP_ROLE);
            // Exactly one role goes through fillRelationList, and exactly two go through the
            // many-to-many path. Zero roles and more than two both reach the throw below, even
            // though its message only mentions the second case.
            if(roles.size() == 1) {
                // The single role is read as-is: its own name and its own column maps, without the
                // swapping done in the many-to-many case.
                XMLTree eachRelationshipRoleTree = (XMLTree)roles.elementAt(0);
                JeusRelationshipRoleType jeusRelationshipRole = ejbDDfactory.createJeusRelationshipRoleType();
                jeusRelationshipRole = fillRelationList(eachRelationshipRoleTree);
                ejbRelationMap.getJeusRelationshipRole().add(jeusRelationshipRole);
            }
            //many-to-many case
            else if(roles.size() == 2) {
                JeusRelationshipRoleType[] roleTypes = new JeusRelationshipRoleType[2];
                roleTypes = fillRelationshipRoleForManyToMany(roles.elementAt(0), roles.elementAt(1));
                // Both roles are appended in result order, index 0 first, then index 1.
                ejbRelationMap.getJeusRelationshipRole().add(roleTypes[0]);
                ejbRelationMap.getJeusRelationshipRole().add(roleTypes[1]);
            }
            else {
                throw new JAXBException("can not have more than two <jeus-relationship-role> elements");
            }
            // A throw in either branch above leaves constructJAXBObject entirely, so no partly
            // built map is added.
            ejbDD.getEjbRelationMap().add(ejbRelationMap);
        }
        
        // The returned object is whatever createJeusEjbDd builds from ejbDD, not the bare
        // JeusEjbDdType.
        ObjectFactory fac = new ObjectFactory();   
        return fac.createJeusEjbDd(ejbDD);
    }       
    
    @Override
    public int getType() {
        // This type code is also passed to WIOParameters for the system and public IDs, so the
        // three methods must stay in step.
        return 1000;
    }    

    @Override
    public String getSystemID() {
        return WIOParameters.getSystemID(1000);
    }

    @Override
    public String getPublicID() {
        return WIOParameters.getPublicID(1000);
    }
    
    @Override
    public Object getUserObject(XMLTree xmlTree) throws XMLConverterException {
        return null;
    }
    
    @Override
    public XMLTree constructXMLTree(Object object) {
        return null;
    }
    
    /**
     * This method is response for get the information for each jeus-bean tag(stateless, 
     * stateful, bean-managed, container-managed, message-driven).
     */
    public JeusBeanType fillBean(XMLTree xmlTree) throws JAXBException, XMLConverterException {
        // Holds the settings read from one bean element. Each missing optional child either leaves
        // its field unset or falls back to the default passed to getSubtreeValueDefault.
        JeusBeanType bean = ejbDDfactory.createJeusBeanType();
        String currentString = "";
        //check whether this tag is correct
        currentString = XMLUtil.getSubtreeValue(xmlTree, EJB_NAME);
        if (currentString != null) {
            bean.setEjbName(currentString);
        } else {
            throw new XMLConverterException(JeusMessage_Converter._6001, EJB_NAME);
        }
        //<export-name>,<local-export-name>,<export-port>
        currentString = XMLUtil.getSubtreeValue(xmlTree, EXPORT_NAME);
        // An empty export-name or local-export-name is treated as absent and leaves the field
        // unset.
        if(currentString != null && !currentString.equals("")) {
            bean.setExportName(currentString);
        }
        
        currentString = XMLUtil.getSubtreeValue(xmlTree, LOCAL_EXPORT_NAME);      
        if(currentString != null && !currentString.equals("")) {
            bean.setLocalExportName(currentString);
        }            
                
        currentString = XMLUtil.getSubtreeValueDefault(xmlTree, EXPORT_PORT, "0");   
        if(currentString != null) {
            // export-port defaults to "0". A non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            bean.setExportPort(Integer.valueOf(currentString));
        }        
        
        // <export-iiop>
        currentString = XMLUtil.getSubtreeValueDefault(xmlTree, EXPORT_IIOP, "false");
        // export-iiop is emitted only when the text is "true", compared ignoring case. Any other
        // text, including a typo, leaves it out.
        if (Boolean.valueOf(currentString)) {
            bean.setExportIiop(ejbDDfactory.createExportIiopType());
        }

        //single-vm-only
        currentString = XMLUtil.getSubtreeValueDefault(xmlTree, SINGLE_VM_ONLY, "false"); 
        bean.setSingleVmOnly(Boolean.valueOf(currentString));     
      
      //local-invoke-optimize
        currentString = XMLUtil.getSubtreeValueDefault(xmlTree, LOCAL_INVO_OPTIMIZE, "true"); 
        bean.setLocalInvokeOptimize(Boolean.valueOf(currentString));
        
        //<run-as-identity>
        XMLTree runAsTree = xmlTree.getFirstElement(RUN_AS_IDENTITY);
        if (runAsTree != null) {
            currentString = XMLUtil.getSubtreeValue(runAsTree, PRINCIPAL_NAME);
            RunAsIdentityType runAsIdentity = ejbDDfactory.createRunAsIdentityType();
            // If run-as-identity has no principal-name, the identity is still emitted, with a null
            // principal.
            runAsIdentity.setPrincipalName(currentString);
            bean.setRunAsIdentity(runAsIdentity);
        }
        //<security-interop>
        bean.setSecurityInterop(subFillCSI(xmlTree));   
        
        //<env>
        Enumeration envs = xmlTree.elements(ENV);
        while(envs.hasMoreElements()) {
            XMLTree envTree = (XMLTree)envs.nextElement();
            EnvType env = ejbDDfactory.createEnvType();
            currentString = XMLUtil.getSubtreeValue(envTree, NAME);  
            if(currentString!=null) {
                env.setName(currentString);
            }
            currentString = XMLUtil.getSubtreeValue(envTree, TYPE); 
            if(currentString!=null) {
                env.setType(currentString);
            }            
            currentString = XMLUtil.getSubtreeValue(envTree, VALUE);  
            if(currentString!=null) {
                env.setValue(currentString);
            }
            bean.getEnv().add(env);
        }
        JndiRefType jndiRef = ejbDDfactory.createJndiRefType();     
        
        // <ejb-ref>        
        XMLTree ejbRefTree = xmlTree.getFirstElement(EJB_REF); 
        if(ejbRefTree != null) {
            // subFillRef always returns an object, so each ref element that is present is set,
            // even one with no jndi-info children.
            jndiRef = subFillRef(ejbRefTree);
            if(jndiRef!=null) {
                bean.setEjbRef(jndiRef);
            }
        }
        // <res-ref>
        XMLTree resRefTree =  xmlTree.getFirstElement(RES_REF);  
        if (resRefTree != null) {
            // subFillRef creates a new JndiRefType on each call, so res-ref and ejb-ref never
            // share one object.
            jndiRef = subFillRef(resRefTree);
            if(jndiRef!=null) {
                bean.setResRef(jndiRef);
            }
        } 
        // <res-env-ref>
        XMLTree resEnvRefTree =  xmlTree.getFirstElement(RES_ENV_REF);  
        if (resEnvRefTree != null) {
            jndiRef = subFillRef(resEnvRefTree);
            if(jndiRef!=null) {
                bean.setResEnvRef(jndiRef);
            }
        }       
        
        // <thread-pool>
        XMLTree threadPoolTree = xmlTree.getFirstElement(THREAD_POOL);          
        if (threadPoolTree!= null) {
            // Only pool-max of thread-pool is read, defaulting to 100. It becomes the bean's
            // thread maximum, and other thread-pool children are ignored.
            currentString = XMLUtil.getSubtreeValueDefault(threadPoolTree, POOL_MAX, "100");
            if(currentString != null) {
                bean.setThreadMax(Integer.parseInt(currentString));            
            }
        }

        // <clustering>
        XMLTree clusterTree = xmlTree.getFirstElement(CLUSTERING);     
        if (clusterTree!= null) {
            bean.setClustering(subFillClustring(clusterTree));
        }
        
        //  <invoke-http>
        XMLTree invokeHttpTree = xmlTree.getFirstElement(INVOKE_HTTP);   
        if (invokeHttpTree!= null) {
            bean.setInvokeHttp(subFillInvokeHttp(invokeHttpTree));
        }
        
        // <pooling-bean>
        currentString = XMLUtil.getSubtreeValueDefault(xmlTree,POOLING_BEAN,"false");
        if (currentString!=null) {
            bean.setPoolingBean(Boolean.valueOf(currentString));
        }

        // <object-management>
        XMLTree objectManageTree = xmlTree.getFirstElement(OBJECT_MANAGEMENT);
        // subFillObjectManagement sets both pools even when their elements are missing, so the
        // presence of object-management alone produces a full block.
        if (objectManageTree!= null) {
            bean.setObjectManagement(subFillObjectManagement(objectManageTree));
        }
        
        xmlTree.getFirstElement(FILE_DB_INFO);  
        
        // <persistence-optimize>
        XMLTree persistenceTree = xmlTree.getFirstElement(PERSISTENCE_OPTIMIZE);  
        // subFillPersistenceOptimize parses engine-type with EngineType.valueOf, so unknown engine
        // text throws an unchecked exception from here.
        if(persistenceTree!=null) {
            bean.setPersistenceOptimize(subFillPersistenceOptimize(persistenceTree));
        }
        
        // <schema-info>
        XMLTree schemaTree = xmlTree.getFirstElement(SCHEMA_INFO);  
        if (schemaTree!= null) {
            bean.setSchemaInfo(subFillSchemaInfo(schemaTree));
        }
        
        // <database-insert-delay>
        currentString = XMLUtil.getSubtreeValueDefault(xmlTree, INSERT_DELAY, "ejbPostCreate");
        // Known spellings are normalized ignoring case to the exact XML values. Any other text
        // reaches fromValue unchanged and must already match a value exactly.
        if(currentString!=null) {
            if (currentString.equalsIgnoreCase("ejbPostCreate")) {
                currentString = "ejbPostCreate";
            } else if (currentString.equalsIgnoreCase("ejbCreate")) {
                currentString = "ejbCreate";
            } else if (currentString.equalsIgnoreCase("commit")) {
                currentString = "commit";
            }
            // For example, "EJBCREATE" becomes "ejbCreate" before fromValue, and an absent element
            // gives "ejbPostCreate".
            bean.setDatabaseInsertDelay(DatabaseInsertDelayType.fromValue(currentString));
        }
        
        // <cm-persistence-optimize>
        XMLTree cpmOptimizeTree = xmlTree.getFirstElement(CM_PERSISTENCE_OPTIMIZE);  
        if (cpmOptimizeTree!= null) {
            bean.setCmPersistenceOptimize(subFillCmPersistenceOptimize(cpmOptimizeTree));
        }
        
        // <enable-instant-ql> 
        currentString = XMLUtil.getSubtreeValueDefault(xmlTree, ENABLE_INSTANT_QL, "false");
        bean.setEnableInstantQl(Boolean.valueOf(currentString));
        
        //<connection-factory-name>
        currentString = XMLUtil.getSubtreeValue(xmlTree, CONNECTION_FACTORY_NAME);
        if(currentString!=null) {
            bean.setConnectionFactoryName(currentString);
        }
        
        //<destination>
        currentString = XMLUtil.getSubtreeValue(xmlTree, DESTINATION);
        if(currentString!=null) {
            bean.setDestination(currentString);
        }
        
        //<max-message>
        currentString = XMLUtil.getSubtreeValueDefault(xmlTree, MAX_MESSAGE, "10");
        if(currentString!=null) {
            bean.setMaxMessage(Integer.valueOf(currentString));
        }
        
        //<ack-mode>
        currentString = XMLUtil.getSubtreeValue(xmlTree, ACK_MODE);
        // ack-mode, durable and, further down, mq-vendor have no default. Their text must match
        // an XML value exactly.
        if(currentString!=null) {
            bean.setAckMode(AckModeType.fromValue(currentString));
        }
        
        //<durable>
        currentString = XMLUtil.getSubtreeValue(xmlTree, DURABLE);
        if(currentString!=null) {
            bean.setDurable(DurableType.fromValue(currentString));
        }
        
        //<msg-selector>
        currentString = XMLUtil.getSubtreeValue(xmlTree, MSG_SELECTOR);
        if(currentString!=null) {
            bean.setMsgSelector(currentString);
        }
        
        // <jndi-spi>
        XMLTree jndiSPITree = xmlTree.getFirstElement(JNDI_SPI);
        if (jndiSPITree != null) {
            bean.setJndiSpi(subFillJndiSpi(jndiSPITree));
        }
        
        return bean;
    } //fillBean
    
    /**
     * Returns null when the bean has no security-interop child.
     */
    public SecurityInteropType subFillCSI(XMLTree xmlTree) throws JAXBException {
        // Only the first security-interop child of the bean is read.
        XMLTree csiTree = xmlTree.getFirstElement(CSI);
        if (csiTree== null)
            return null;
        // <securitiy-interop>
        SecurityInteropType securityInterop = ejbDDfactory.createSecurityInteropType();
        
        // Each of the four settings defaults to NotSupported when absent. identity-assertion uses
        // the restricted enum type.
        String currentValue = XMLUtil.getSubtreeValueDefault(csiTree, CSI_IC, NOT_SUPPORTED);
        // The settings are parsed with fromValue of the JAXB enum types, so the text has to match
        // one of their values exactly.
        securityInterop.setIntegrityConfidentiality(SecurityInteropElementType.fromValue(currentValue));
        
        String trust = XMLUtil.getSubtreeValueDefault(csiTree, TRUST_IN_CLIENT, NOT_SUPPORTED);
        securityInterop.setTrustInClient(SecurityInteropElementType.fromValue(trust));
        
        String clientAuth = XMLUtil.getSubtreeValueDefault(csiTree, CLIENT_AUTH, NOT_SUPPORTED);
        securityInterop.setClientAuth(SecurityInteropElementType.fromValue(clientAuth));
        
        String identityAssert = XMLUtil.getSubtreeValueDefault(csiTree, IDENTITY_ASSERTION, NOT_SUPPORTED);
        // identity-assertion uses the restricted type, while the other three settings share
        // SecurityInteropElementType.
        securityInterop.setIdentityAssertion(SecurityInteropElementRestrictedType.fromValue(identityAssert));
        
        //Check jaxb negative optional type
        if((securityInterop.getIntegrityConfidentiality().value() == NOT_SUPPORTED)
                && (securityInterop.getTrustInClient().value() == NOT_SUPPORTED) 
                && (securityInterop.getClientAuth().value()) == NOT_SUPPORTED) {
            return null;
        } else {
            return securityInterop;
        }
    }
    
    /**
     * Collects every jndi-info child into one ref. Missing ref-name or export-name leaves that
     * field unset on the entry instead of failing.
     */
    public JndiRefType subFillRef(XMLTree xmlTree) throws JAXBException {
        // Each jndi-info child is processed in enumeration order and adds one JndiInfoType to the
        // returned ref.
        Enumeration jndiInfos = xmlTree.elements(JNDI_INFO);
        JndiRefType JndiRef = ejbDDfactory.createJndiRefType();
        String currentString = "";
        while (jndiInfos.hasMoreElements()) {
            XMLTree RefTree = (XMLTree)jndiInfos.nextElement();
            JndiInfoType jndiInfo = ejbDDfactory.createJndiInfoType();
            // ref-name and export-name are read independently. An entry with neither still appears
            // in the list as an empty JndiInfoType.
            currentString = XMLUtil.getSubtreeValue(RefTree,REF_NAME);
            if(currentString != null) {
                jndiInfo.setRefName(currentString);
            }
            currentString = XMLUtil.getSubtreeValue(RefTree,EXPORT_NAME);
            if(currentString != null) {
                jndiInfo.setExportName(currentString);
            }
            JndiRef.getJndiInfo().add(jndiInfo);
        }
        return JndiRef;
    } //subFillRef
    
    /**
     * home-clustered sets enableClustering and defaults to false. Each idempotent method string is
     * parsed with fillMethodParamType.
     */
    public ClusteringType subFillClustring(XMLTree clusterTree) throws JAXBException {
        ClusteringType clustering = ejbDDfactory.createClusteringType();
        String currentString = XMLUtil.getSubtreeValueDefault(clusterTree, HOME_CLUSTERED, "false");
        clustering.setEnableClustering(Boolean.valueOf(currentString));
        
        // Each ejb-home-idempotent-method text, for example "create(int)", becomes one
        // MethodParamType with name "create" and params ["int"]. A null or empty array adds
        // nothing.
        String[] homeMethods = XMLUtil.getSubtreeValues(clusterTree, EJB_HOME_IDEMPOTENT_METHOD); 
        if(homeMethods != null && homeMethods.length > 0) {
            for( int i=0; i<homeMethods.length; i++) {
                String methodFullName = homeMethods[i];
                clustering.getEjbHomeIdempotentMethod().add(fillMethodParamType(methodFullName));
            }
        }

        // Remote methods fill a separate list, so home and remote signatures are kept apart even
        // when their text is identical.
        String[] remoteMethods = XMLUtil.getSubtreeValues(clusterTree,EJB_REMOTE_IDEMPOTENT_METHOD); 
        if(remoteMethods != null && remoteMethods.length > 0) { 
            for( int i=0; i<remoteMethods.length; i++) {
                String methodFullName = remoteMethods[i];
                clustering.getEjbRemoteIdempotentMethod().add(fillMethodParamType(methodFullName));
            }
        }
        
        return clustering;
    }

    /**
     * Parses a "name(type,type)" signature string into a method name and an optional method-params
     * list. Clustering, non-modify-method and find-method parsing all use it.
     */
    public MethodParamType fillMethodParamType(String methodFullName) throws JAXBException {
        MethodParamType mp = ejbDDfactory.createMethodParamType();
        String methodName = "";   
        // Worked examples: "create(int,String)" gives name "create" and params ["int", "String"].
        // "find()" gives name "find" and no method-params element. "m(a,,b)" gives ["a", "", "b"],
        // and "m(a, b)" gives ["a", " b"], because pieces are not trimmed. A string with no "("
        // keeps the method name "".
        int paramStart = methodFullName.indexOf("(");
        int paramEnd = methodFullName.indexOf(")"); 
        if(paramStart!=-1) {
            methodName = methodFullName.substring(0,paramStart);
        }
        mp.setMethodName(methodName);
        // Both parentheses are needed, with "(" before ")". Otherwise only the method name is set
        // and no parameter list is attached.
        if(paramEnd != -1 && paramStart<paramEnd) {
            MethodParamsType mps = ejbDDfactory.createMethodParamsType();  
            String oneMethod;
            // Takes the text strictly between the parentheses. For "create(int,String)",
            // paramStart is 6 and paramEnd is 17, giving "int,String".
            String methodParamString = methodFullName.substring(paramStart+1, paramEnd);
            // For "int,String" the first comma is at index 3, so the loop below runs.
            int sepIndex = methodParamString.indexOf(",");
            // With no comma, the whole text between the parentheses is one parameter. An empty
            // "()" adds nothing, so isSetMethodParam stays false below.
            if(sepIndex < 0) {
                if(methodParamString.length()>0) {
                    mps.getMethodParam().add(methodParamString);
                }
            }
            // startIndex stays 0 because each pass cuts the consumed "param," prefix off
            // methodParamString. The next parameter therefore always starts at index 0.
            int startIndex = 0;
            // split the comma-separated parameter list, consuming it from the front
            while(sepIndex >= 0) {
                // First pass on "int,String": substring(0,3) gives "int". The remainder "String"
                // has no comma, so it is added just below and the loop ends.
                oneMethod = methodParamString.substring(startIndex, sepIndex);
                mps.getMethodParam().add(oneMethod);
                // A trailing comma ends the loop without adding an empty last parameter. For
                // example, "m(a,)" yields only ["a"].
                if(methodParamString.length() >sepIndex+1) {
                    // Drops the parameter just consumed and its comma. For "a,b,c", after "a" this
                    // leaves "b,c" with the next comma at index 1.
                    methodParamString = methodParamString.substring(sepIndex+1);
                    sepIndex = methodParamString.indexOf(",");
                    if(sepIndex < 0) {
                        // The last parameter has no comma after it, so it is added here instead of
                        // by the loop body.
                        mps.getMethodParam().add(methodParamString);
                    }
                } else sepIndex=-1;
            }
            if(mps.isSetMethodParam()) {
                mp.setMethodParams(mps);
            }
        }
        return mp;
    }
    
    /**
     * Builds an InvokeHttpType even when both children are missing, so fillBean sets an empty
     * invoke-http block in that case.
     */
    public InvokeHttpType subFillInvokeHttp(XMLTree invokeHttpTree) throws JAXBException {
        InvokeHttpType invokeHttp = ejbDDfactory.createInvokeHttpType();
        String urlPath = XMLUtil.getSubtreeValue(invokeHttpTree,URL);
        // Blank or whitespace-only url and http-port are treated as absent.
        if((urlPath !=null) && (!urlPath.trim().equals(""))) {
            invokeHttp.setUrl(urlPath);
        }
        String port = XMLUtil.getSubtreeValue(invokeHttpTree,HTTP_PORT);
        // The blank test trims, but parseInt receives the untrimmed text, so " 8080" passes the
        // test and then throws NumberFormatException.
        if((port != null) && (!port.trim().equals(""))) {
            invokeHttp.setHttpPort(Integer.parseInt(port));        
        }
        return invokeHttp;
    }
     
    /**
     * bean-pool and connect-pool are always set on the result. When their element is missing, they
     * are empty pool objects with no values filled in.
     */
    public ObjectManagementType subFillObjectManagement(XMLTree objectManageTree) throws JAXBException {
        ObjectManagementType objectManagement = ejbDDfactory.createObjectManagementType();
        String currentString = "";
        // <bean-pool>
        BeanPoolType beanPool = ejbDDfactory.createBeanPoolType();
        XMLTree beanPoolTree = objectManageTree.getFirstElement(BEAN_POOL); 
        // When bean-pool is present but empty, every child falls back to its default, giving min
        // 0, max 100 and resizing period 60000.
        if(beanPoolTree != null) {
            // Pool defaults are min 0, max 100 and resizing period 60000.
            currentString = XMLUtil.getSubtreeValueDefault(beanPoolTree, POOL_MIN, "0");
            if(currentString != null) {
                beanPool.setPoolMin(Integer.valueOf(currentString));
            }
            currentString = XMLUtil.getSubtreeValueDefault(beanPoolTree, POOL_MAX, "100");
            if(currentString != null) {
                beanPool.setPoolMax(Integer.valueOf(currentString));
            }
            currentString = XMLUtil.getSubtreeValueDefault(beanPoolTree, RESIZING_PERIOD, "60000");
            if(currentString != null) {
                // The text is parsed as an int and only then widened to long. A value beyond the
                // int range throws NumberFormatException even though the field holds a long.
                beanPool.setResizingPeriod((long)Integer.valueOf(currentString));
            }
        }
        objectManagement.setBeanPool(beanPool);
        
        //<connect-pool>
        BeanPoolType connectionPool = ejbDDfactory.createBeanPoolType();
        // connect-pool reuses BeanPoolType and reads the same three children with the same
        // defaults as bean-pool.
        XMLTree connectPoolTree = objectManageTree.getFirstElement(CONNECT_POOL);  
        if(connectPoolTree!=null) {
            currentString = XMLUtil.getSubtreeValueDefault(connectPoolTree, POOL_MIN, "0");
            if(currentString != null) {
                connectionPool.setPoolMin(Integer.valueOf(currentString));
            }            
            currentString = XMLUtil.getSubtreeValueDefault(connectPoolTree, POOL_MAX, "100");
            if(currentString !=null) {
                connectionPool.setPoolMax(Integer.valueOf(currentString));
            }
            currentString = XMLUtil.getSubtreeValueDefault(connectPoolTree, RESIZING_PERIOD, "60000");
            if(currentString !=null) {
                connectionPool.setResizingPeriod((long)Integer.valueOf(currentString));
            }
        }
        objectManagement.setConnectPool(connectionPool);
        
        // <capacity>
        currentString = XMLUtil.getSubtreeValueDefault(objectManageTree, CAPACITY, "10000");
        if(currentString !=null) {
            objectManagement.setCapacity(Integer.valueOf(currentString));
        }
        
        // <passivation-timeout>
        currentString = XMLUtil.getSubtreeValueDefault(objectManageTree, PASSIVATION_TIMEOUT, "-1");
        if(currentString !=null) {
            objectManagement.setPassivationTimeout((long)Integer.valueOf(currentString));
        }
        
        // <disconnect-timeout>
        currentString = XMLUtil.getSubtreeValueDefault(objectManageTree, DISCONNECT_TIMEOUT, "-1");
        if(currentString !=null) {
            objectManagement.setDisconnectTimeout((long)Integer.valueOf(currentString));
        }

        return objectManagement;
    }
    
    public PersistenceOptimizeType subFillPersistenceOptimize(XMLTree persistenceTree) throws JAXBException {
        PersistenceOptimizeType persistenceOptimize = ejbDDfactory.createPersistenceOptimizeType();
        String currentString = "";
        
        // engine-type defaults to EXCLUSIVE_ACCESS. Any value given must match an EngineType
        // constant name exactly.
        currentString = XMLUtil.getSubtreeValueDefault(persistenceTree, ENGINE_TYPE, EXCLUSIVE_ACCESS);
        if(currentString !=null) {
            // EngineType.valueOf throws IllegalArgumentException for any text that is not a
            // constant name, for example a lower-case "exclusive_access".
            persistenceOptimize.setEngineType(EngineType.valueOf(currentString));
        }

        currentString = XMLUtil.getSubtreeValueDefault(persistenceTree, ENTITY_CACHE_SIZE, "0");
        if(currentString !=null) {
            persistenceOptimize.setEntityCacheSize(Integer.valueOf(currentString));
        }
        
        // update-delay-till-tx defaults to true and entity-cache-size to 0.
        currentString = XMLUtil.getSubtreeValueDefault(persistenceTree, UPDATE_DELAY_TIL_TX, "true");
        if(currentString !=null) {
            persistenceOptimize.setUpdateDelayTillTx(Boolean.valueOf(currentString));
        }
        //Non-Modify-method
        String[] nmMethods = XMLUtil.getSubtreeValues(persistenceTree,NON_MODIFY_METHOD); 
        if(nmMethods != null && nmMethods.length > 0) {
            for( int i=0; i<nmMethods.length; i++) {
                String methodFullName = nmMethods[i];
                persistenceOptimize.getNonModifyingMethod().add(fillMethodParamType(methodFullName));
            }             
        }
        return persistenceOptimize;
    }
    
    // <schema-info>
    public SchemaInfoType subFillSchemaInfo(XMLTree schemaTree) throws JAXBException, XMLConverterException {   
        SchemaInfoType schemaInfo = ejbDDfactory.createSchemaInfoType();
        String currentString = "";
        //<table-name>
        currentString = XMLUtil.getSubtreeValue(schemaTree, TABLE_NAME);
        if(currentString !=null) {
            schemaInfo.setTableName(currentString);
        }
        
        //<cm-field>
        Enumeration e = schemaTree.elements("cm-field");
        while(e.hasMoreElements()) {
            XMLTree cmFieldTree = (XMLTree)e.nextElement();
            CmFieldType cmField = ejbDDfactory.createCmFieldType();
            currentString = XMLUtil.getSubtreeValue(cmFieldTree, FIELD);
            if(currentString!=null) {
                cmField.setField(currentString);
            }
            currentString = XMLUtil.getSubtreeValue(cmFieldTree, FIELD_EXCLUDE);
            if(currentString!=null) {
                // Any exclude-field text other than "true" ignoring case gives false. An absent
                // exclude-field leaves the field unset instead of false.
                cmField.setExcludeField(Boolean.valueOf(currentString));
            }            
            currentString = XMLUtil.getSubtreeValue(cmFieldTree, COLUMN_NAME);
            if(currentString!=null) {
                cmField.setColumnName(currentString);
            }
            currentString = XMLUtil.getSubtreeValue(cmFieldTree, TYPE);
            if(currentString!=null) {
                cmField.setType(currentString);
            }
            schemaInfo.getCmField().add(cmField);
        }
        
         // <creating-table>
        CreatingTableType creatingTable=ejbDDfactory.createCreatingTableType(); 
        // creating-table is always written as use-existing-table, whatever the input says.
        EmptyType useExistingTable = ejbDDfactory.createEmptyType(); 
        creatingTable.setUseExistingTable(useExistingTable);
        schemaInfo.setCreatingTable(creatingTable);
        
        // <deleting-table>
        String isDeletingTable = XMLUtil.getSubtreeValueDefault(schemaTree, DELETING_TABLE, "false");

        // Only "true", in any case, enables deleting-table. Absent or other text gives false.
        if(isDeletingTable.equalsIgnoreCase("true")) {
            schemaInfo.setDeletingTable(true);
        } else {
            schemaInfo.setDeletingTable(false);
        }     
        
        // <prim-key-field>
        Enumeration primKeyFields = schemaTree.elements(PRIM_KEY_FIELD);
        while(primKeyFields.hasMoreElements()) {
            XMLTree primKeyFieldTree = (XMLTree)primKeyFields.nextElement();
            CmFieldType primKeyFiled = ejbDDfactory.createCmFieldType();
            // prim-key-field takes the element's own text, not a child element.
            if(primKeyFieldTree.getValue()!=null) {
                primKeyFiled.setField(primKeyFieldTree.getValue());               
            }   
            schemaInfo.getPrimKeyField().add(primKeyFiled);
        }
        
        // <find-method>
        Enumeration findMethods = schemaTree.elements(FIND_METHOD);
        // Each find-method keeps its order. Its method text is parsed into a name and parameters,
        // and its sql is stored as given.
        while(findMethods.hasMoreElements()) {
            XMLTree findMethodTree = (XMLTree)findMethods.nextElement();
            FindMethodType findMethod = ejbDDfactory.createFindMethodType();
            
            currentString = XMLUtil.getSubtreeValue(findMethodTree,METHOD);
            if(currentString != null) {
                findMethod.setQueryMethod(fillMethodParamType(currentString));
            }          
            currentString = XMLUtil.getSubtreeValue(findMethodTree,SQL);
            if(currentString != null) {
                findMethod.setSql(currentString);                
            }
            currentString = XMLUtil.getSubtreeValue(findMethodTree,INCLUDE_UPDATES);
            if(currentString != null) {
                // include-updates is parsed with Boolean.valueOf, so any text other than "true"
                // (ignoring case) gives false.
                findMethod.setIncludeUpdates(Boolean.valueOf(currentString));
            }
            schemaInfo.getFindMethod().add(findMethod);
        }
        
     // <jeus-query>
        Enumeration jeusQueries = schemaTree.elements(JEUS_QUERY);
        // A jeus-query gives its method as structured query-method children instead of one
        // signature string, so fillMethodParamType is not used here.
        while(jeusQueries.hasMoreElements()) {
            XMLTree queryMethodTree = (XMLTree)jeusQueries.nextElement();
            // Only the first query-method is read. Without one, the FindMethodType carries no
            // query method, only sql and include-updates.
            XMLTree oneQueryTree = queryMethodTree.getFirstElement(QUERY_METHOD);
            FindMethodType queryMethod = ejbDDfactory.createFindMethodType();
            if(oneQueryTree!=null) {
                MethodParamType methodParam = ejbDDfactory.createMethodParamType();
                currentString = XMLUtil.getSubtreeValue(oneQueryTree,METHOD_NAME);
                if(currentString != null) {
                    methodParam.setMethodName(currentString);               
                }
                XMLTree methodParamsTree = oneQueryTree.getFirstElement(METHOD_PARAMS);
                if(methodParamsTree != null) {
                    // Each method-param child's text becomes one parameter, kept exactly as
                    // written. No signature splitting takes place.
                    String[] params = XMLUtil.getSubtreeValues(methodParamsTree,METHOD_PARAM);
                    if(params != null) {                    
                        MethodParamsType mparams = ejbDDfactory.createMethodParamsType();
                        for(int k=0; k<params.length; k++) {
                            mparams.getMethodParam().add(params[k]);
                        }
                        if(mparams.isSetMethodParam()) {
                            methodParam.setMethodParams(mparams);
                        }
                    }
                }
                queryMethod.setQueryMethod(methodParam);
            }

            // jeus-ql fills the same sql field that find-method uses for its sql child.
            currentString = XMLUtil.getSubtreeValue(queryMethodTree, JEUS_QL);
            if(currentString !=null) {
                queryMethod.setSql(currentString);
            }            
            // Unlike find-method, include-updates is always set here: false when absent, and true
            // only for "true" ignoring case.
            currentString = XMLUtil.getSubtreeValue(queryMethodTree, INCLUDE_UPDATES);
            if(currentString !=null && currentString.equalsIgnoreCase("true")) {
                queryMethod.setIncludeUpdates(true);
            } else {
                queryMethod.setIncludeUpdates(false);
            }
            schemaInfo.getJeusQuery().add(queryMethod);
        }

        currentString = XMLUtil.getSubtreeValue(schemaTree, DB_VENDOR);
        
        // restrictChoice receives the raw text, which may be null, together with the seven allowed
        // vendors. Its result, not the raw text, is what reaches fromValue.
        String dbVendorResult = ValidString.restrictChoice(DB_VENDOR, currentString, ORACLE, INFORMIX, DB2, MSSQL, SYBASE, CLOUDSCAPE, HSQL);
        // A null result from restrictChoice rejects the vendor, and the else branch throws for
        // db-vendor.
        if(dbVendorResult!=null) {
            schemaInfo.setDbVendor(DbVendorType.fromValue(dbVendorResult));       
        //<data-source-name>
            currentString = XMLUtil.getSubtreeValue(schemaTree, DATA_SOURCE_NAME);
            if(currentString !=null) {
                schemaInfo.setDataSourceName(currentString);
            } else {
                throw new XMLConverterException(JeusMessage_Converter._6001, DATA_SOURCE_NAME);
            }
            //<auto-key-generator>
            AutoKeyGeneratorType autoKeyGenerator = ejbDDfactory.createAutoKeyGeneratorType();   
            // The generator object created above is attached only when an auto-key-generator
            // element exists.
            XMLTree autoTree = schemaTree.getFirstElement(AUTO_KEY_GENERATOR);
            if(autoTree != null) {
                String genType = XMLUtil.getSubtreeValue(autoTree, GENERATOR_TYPE);
                // generator-type is set only for oracle, mssql or user_key_table, matched ignoring
                // case. valueOf still receives the original spelling.
                if(genType != null && (genType.equalsIgnoreCase(ORACLE) ||
                    genType.equalsIgnoreCase(MSSQL) || 
                    genType.equalsIgnoreCase("user_key_table"))) {
                    // valueOf receives the input spelling, so "ORACLE" passes the ignore-case test
                    // but must still equal a GeneratorTypeType constant name. Otherwise valueOf
                    // throws IllegalArgumentException.
                    autoKeyGenerator.setGeneratorType(GeneratorTypeType.valueOf(genType));
                }
                
                currentString = XMLUtil.getSubtreeValue(autoTree, GENERATOR_NAME);
                // generator-name is set when present. For mssql it is set even when absent, which
                // sets it to null.
                if(currentString != null || (genType != null && genType.equalsIgnoreCase(MSSQL))) {
                    autoKeyGenerator.setGeneratorName(currentString);
                }
                
                // sequence-column defaults to "SEQUENCE" and key-cache-size to 0.
                currentString = XMLUtil.getSubtreeValueDefault(autoTree, SEQUENCE_COLUMN, "SEQUENCE");
                if(currentString != null) {
                    autoKeyGenerator.setSequenceColumn(currentString);
                }
                
                currentString = XMLUtil.getSubtreeValueDefault(autoTree, KEY_CACHE_SIZE, "0");
                if(currentString != null) {
                    autoKeyGenerator.setKeyCacheSize(Integer.valueOf(currentString));
                }
                schemaInfo.setAutoKeyGenerator(autoKeyGenerator);
            }
        } else {
            throw new XMLConverterException(JeusMessage_Converter._6001, DB_VENDOR);
        }
        
        return schemaInfo;
    }    
    
    // <cm-persistence-optimize>
    public CmPersistenceOptimizeType subFillCmPersistenceOptimize(XMLTree cmPersistenceTree) throws JAXBException, XMLConverterException {
        
        CmPersistenceOptimizeType cmPersistenceOptimize = ejbDDfactory.createCmPersistenceOptimizeType(); 
        String currentString = "";

        // subengine-type defaults to ReadLocking. A value outside the four listed choices leaves
        // the field unset when restrictChoice returns null.
        currentString = XMLUtil.getSubtreeValueDefault(cmPersistenceTree, SUBENGINE_TYPE, READ_LOCKING);
       
        // The validated choice, not the raw text, goes to fromValue, so only the four listed
        // values can reach it.
        String resultSubEngine = ValidString.restrictChoice(SUBENGINE_TYPE, currentString, READ_LOCKING, WRITE_LOCKING, OPTIMISTIC_UPDATE, WRITE_LOCKING_FIND);
        if(resultSubEngine != null) {
            cmPersistenceOptimize.setSubengineType(SubengineTypeType.fromValue(resultSubEngine));
        }
        
        // init-caching defaults to "false" and fetch-size to "10". A null result leaves the field
        // unset.
        Boolean initCachingVal = (Boolean)ValidString.getProperTypeFromString(cmPersistenceTree, INIT_CACHING, 2, false, "false");
        if(initCachingVal != null) {
            cmPersistenceOptimize.setInitCaching(initCachingVal.booleanValue());
        }
        
        // The result is cast to Integer. init-caching and fetch-size are read independently, so
        // one being unset does not affect the other.
        Integer fetchSizeVal = (Integer)ValidString.getProperTypeFromString(cmPersistenceTree, FETCH_SIZE, 0, false, "10");
        if(fetchSizeVal != null) {
            cmPersistenceOptimize.setFetchSize(fetchSizeVal.intValue());
        }
        
        return cmPersistenceOptimize;
    }
    
    public JndiSpiType subFillJndiSpi(XMLTree jndiSPITree) throws JAXBException {
        // All three children are optional. An empty jndi-spi element still yields a non-null
        // JndiSpiType with nothing set.
        JndiSpiType jndiSpi = ejbDDfactory.createJndiSpiType();
        
        String vendor = XMLUtil.getSubtreeValue(jndiSPITree, MQ_VENDOR);
        if (vendor != null) {
            // MqVendorType.valueOf needs the exact constant name. Any other text throws
            // IllegalArgumentException.
            jndiSpi.setMqVendor(MqVendorType.valueOf(vendor));
        }
        
        String contextFactory = XMLUtil.getSubtreeValue(jndiSPITree, INITIAL_CONTEXT_FACTORY);
        if (contextFactory != null) {
            jndiSpi.setInitialContextFactory(contextFactory);
        }
        
        String url = XMLUtil.getSubtreeValue(jndiSPITree, PROVIDER_URL);
        if (url != null) {
            jndiSpi.setProviderUrl(url);
        }
        
        return jndiSpi;
    }
    
    /**
     * Builds the single role of a relation. relationship-role-name is required. Each column-map
     * maps foreign-key-column to foreign-key-column and key-column to the target primary key
     * column.
     */
    public JeusRelationshipRoleType fillRelationList(XMLTree relationshipRoleTree) throws JAXBException { 
        JeusRelationshipRoleType jeusRelationshipRole = ejbDDfactory.createJeusRelationshipRoleType();   
        String relationshipRoleName = XMLUtil.getSubtreeValue(relationshipRoleTree, RELATIONSHIP_ROLE_NAME);
        if(relationshipRoleName!=null) {
            jeusRelationshipRole.setRelationshipRoleName(relationshipRoleName);
        } else {
            throw new JAXBException("must set relationship-role-name");
        }
        // Column maps are appended in enumeration order. A column-map missing either column still
        // adds an entry with that field unset.
        Enumeration cmEnum=relationshipRoleTree.elements(COLUMN_MAP);
        while(cmEnum.hasMoreElements()) {
            XMLTree cmTree 	=(XMLTree)cmEnum.nextElement();
            ColumnMapType columnMap = ejbDDfactory.createColumnMapType();     
            String frKey = XMLUtil.getSubtreeValue(cmTree, FOREIGN_KEY_COLUMN);
            if(frKey!=null) {
                columnMap.setForeignKeyColumn(frKey);
            }
            
            String key=XMLUtil.getSubtreeValue(cmTree, KEY_COLUMN);
            if(key!=null) {
                columnMap.setTargetPrimaryKeyColumn(key);
            }
            jeusRelationshipRole.getColumnMap().add(columnMap);
        }  
        return jeusRelationshipRole;
    }
    
    /**
     * Builds both roles of a many-to-many relation. The arguments are raw Vector elements, so they
     * arrive as Object and are cast to XMLTree here. A missing relationship-role-name on either
     * element aborts with a JAXBException.
     */
    public JeusRelationshipRoleType[] fillRelationshipRoleForManyToMany(Object role1, Object role2) throws JAXBException {
        XMLTree roleTree1 = (XMLTree)role1;
        XMLTree roleTree2 = (XMLTree)role2;
        JeusRelationshipRoleType[] roleTypes = new JeusRelationshipRoleType[2];
        JeusRelationshipRoleType jeusRelationshipRole1 = ejbDDfactory.createJeusRelationshipRoleType();   
        JeusRelationshipRoleType jeusRelationshipRole2 = ejbDDfactory.createJeusRelationshipRoleType();
        
        // Result 0 takes its role name from the second element and its column maps from the first.
        // Result 1 takes its name from the first element and its column maps from the second.
        // Swapping roleTree1 and roleTree2 in any of these four calls changes which names are
        // paired with which join columns.
        String roleName1 = XMLUtil.getSubtreeValue(roleTree2,RELATIONSHIP_ROLE_NAME);
        if(roleName1!=null) {
            jeusRelationshipRole1.setRelationshipRoleName(roleName1);
        } else {
            throw new JAXBException("must set relationship-role-name");
        }
        
        // With roles A (name "a", maps MA) and B (name "b", maps MB), result 0 has name "b" with
        // MA, and result 1 has name "a" with MB.
        roleTypes[0] =  doFillJoinColumnMap(jeusRelationshipRole1, roleTree1);
            
        // The names are checked in order, so a missing name on the second element is reported
        // before the first element's name is looked at.
        String roleName2 = XMLUtil.getSubtreeValue(roleTree1,RELATIONSHIP_ROLE_NAME);
        if(roleName2!=null) {
            jeusRelationshipRole2.setRelationshipRoleName(roleName2);
        } else {
            throw new JAXBException("must set relationship-role-name");
        }

        roleTypes[1] = doFillJoinColumnMap(jeusRelationshipRole2, roleTree2);
 
        return roleTypes;
    }
    
    /**
     * Appends one column map per column-map child to the role passed in and returns that same
     * object. Empty keys leave the matching field unset.
     */
    public JeusRelationshipRoleType doFillJoinColumnMap(JeusRelationshipRoleType jeusRelationshipRole, XMLTree relationshipRoleTree) throws JAXBException {
            // Reads column-map children the same way fillRelationList does, but fills the caller's
            // role object instead of creating one. The role name the caller already set is
            // therefore kept.
            Enumeration cmEnum=relationshipRoleTree.elements(COLUMN_MAP);
            while(cmEnum.hasMoreElements()) {
                XMLTree cmTree 	=(XMLTree)cmEnum.nextElement();
                ColumnMapType columnMap = ejbDDfactory.createColumnMapType();     
                String frKey = XMLUtil.getSubtreeValue(cmTree, FOREIGN_KEY_COLUMN);
                if(frKey!=null) {
                    columnMap.setForeignKeyColumn(frKey);
                }
                
                String key=XMLUtil.getSubtreeValue(cmTree, KEY_COLUMN);
                if(key!=null) {
                    columnMap.setTargetPrimaryKeyColumn(key);
                }
                jeusRelationshipRole.getColumnMap().add(columnMap);
            }
            return jeusRelationshipRole;
        }
}
