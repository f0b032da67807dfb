/*
 * Converts a module deployment descriptor between an XMLTree rooted at jeus-ejb-dd and an
 * EJBModDescriptor, in both directions. getUserObject reads module-info (module name and
 * role-assign table), turns each beanlist child into an EJBDescriptor via getEJBDescriptor, and
 * then fills the relation list with fillRelationList. constructXMLTree walks the same parts in the
 * same order and hands each bean to constructEJBDescriptorTree, which picks a per-kind builder.
 * Each builder starts with constructCommonTree and then adds pool and kind-specific tags. The
 * defaults passed to the XMLUtil write calls match those used when reading, so the same defaults
 * apply in both directions. The string constants are the tag names and the enumerated text values
 * both sides compare against.
 */
package jeus.tool.common.xml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.jms.Session;

import jeus.descriptor.ejb.EJBCSIDescriptor;
import jeus.descriptor.ejb.EJBClusterDescriptor;
import jeus.descriptor.ejb.EJBDBInfo;
import jeus.descriptor.ejb.EJBDescriptor;
import jeus.descriptor.ejb.EJBEntityDescriptor;
import jeus.descriptor.ejb.EJBMessageDrivenDescriptor;
import jeus.descriptor.ejb.EJBModDescriptor;
import jeus.descriptor.ejb.EJBRelationshipDescriptor;
import jeus.descriptor.ejb.EJBSessionDescriptor;
import jeus.descriptor.ejb.JNDIInfo;
import jeus.descriptor.ejb.RoleInfo;
import jeus.tool.common.WIOParameters;
import jeus.tool.converter.common.ValidString;
import jeus.util.message.JeusMessage_Converter;

/**
 * The class <code>EJBDescriptorConverter</code> is to convert the XML 
 * to the JEUS EJB deployment information
 * 
 */

public class EJBDescriptorConverter extends XMLConverter {
    /**
     * The system id of jeus-ejb-dd.dtd file
     */
    public static final String SYSTEM_ID = "jeus-ejb-dd.dtd";
    
    /**
     * The public id of jeus-ejb-dd.dtd file
     */
    public static final String PUBLIC_ID = 
        "-//Tmax Soft, Inc.//DTD Jeus EJB Deployment Info.//EN";

    /**
     * Root tag name. getUserObject converts only a tree whose root has exactly this name and
     * returns null for any other root. constructXMLTree creates every root it returns under this
     * name.
     */
    public static final String JEUS_EJB_DD = "jeus-ejb-dd";
    /**
     * These four tags, together with MESSAGE_DRIVEN, select the bean kind. getEJBDescriptor
     * chooses the descriptor class from the child tag name, and constructEJBDescriptorTree chooses
     * the tag from the descriptor's class and flags. Any tag other than stateless, stateful or
     * message-driven is read as an entity bean. Because only bean-managed is treated as
     * bean-managed there, an unrecognised tag follows the container-managed path.
     */
    public static final String STATEFUL  = "stateful";
    public static final String STATELESS = "stateless";
    public static final String BEAN_MANAGED = "bean-managed";
    public static final String CONTAINER_MANAGED = "container-managed";

    public static final String EJB_NAME = "ejb-name";
    public static final String EXPORT_PORT = "export-port";
    public static final String EXPORT_NAME = "export-name";
    public static final String PASSIVATION_TIMEOUT = "passivation-timeout";
    public static final String DISCONNECT_TIMEOUT = "disconnect-timeout";
    public static final String ENGINE_TYPE = "engine-type";
    public static final String ENTITY_CACHE_SIZE = "entity-cache-size";

    public static final String NON_MODIFYING_METHODS = "non-modifying-methods";

    public static final String DB_VENDOR = "db-vendor";
    public static final String IS_LOCAL_FILE_DB      = "is-local-file-db";
    public static final String REMOTE_PRIMARY_FILE_DB = 
        "remote-primary-file-db";
    public static final String REMOTE_BACKUP_FILE_DB = 
        "remote-backup-file-db";
    public static final String CONN_POOL_SIZE        = "conn-pool-size";
    public static final String FILE_DB_PATH  = "file-db-path";
    public static final String FILE_DB_NAME  = "file-db-name";
    public static final String MIN_HOLE      = "min-hole";
    public static final String PACKING_RATE  = "packing-rate";
    public static final String POOLING_BEAN  = "is-pooling-bean";

    public static final String TABLE_NAME = "table-name";
    public static final String CMFIELDS = "cmfields";
    public static final String FIELD_EXCLUDE = "exclude-field";
    public static final String PRIM_KEY_FIELDS  = "prim-key-fields";
    public static final String FIELD = "field";
    public static final String COLUMN_NAME = "column-name";
    public static final String TYPE = "type";
    public static final String DATA_SOURCE_NAME  = "data-source-name";
    public static final String FIND_METHODS = "find-methods";
    public static final String METHOD = "method";
    public static final String SQL = "sql";

	/**
	 * Engine type names. getEJBDescriptor maps them case-insensitively to 1, 2 and 3 in this
	 * order. constructBeanManagedTree and constructContainerManagedTree map 1, 2 and 3 back to
	 * these exact spellings.
	 */
	public static final String EXCLUSIVE_ACCESS = "EXCLUSIVE_ACCESS";
	public static final String SINGLE_OBJECT = "SINGLE_OBJECT";
	public static final String MULTIPLE_OBJECT = "MULTIPLE_OBJECT";
	/**
	 * Sub-engine names for container-managed beans. The int codes are ReadLocking 1, WriteLocking
	 * 2, OptimisticUpdate 3 and WriteLockingFind 4, so the numbering does not follow the order of
	 * declaration here. Both the reader and the writer use this same numbering.
	 */
	public static final String READ_LOCKING = "ReadLocking";
	public static final String WRITE_LOCKING = "WriteLocking";
	public static final String OPTIMISTIC_UPDATE = "OptimisticUpdate";
	public static final String WRITE_LOCKING_FIND = "WriteLockingFind";
	
    /**
     * Accepted values for db-vendor. The reader passes a present value through
     * ValidString.restrictChoice with these five names and stores what that call returns; the
     * writer emits the stored vendor as it is.
     */
    public static final String ORACLE = "oracle";
    public static final String INFORMIX = "informix";
    public static final String DB2 = "db2";
    public static final String MSSQL = "mssql";
    public static final String SYBASE = "sybase";

    public static final String MESSAGE_DRIVEN = "message-driven";
    public static final String BEAN_POOL = "bean-pool";
    public static final String CONNECT_POOL = "connect-pool";
    public static final String THREAD_POOL = "thread-pool";
    public static final String POOL_MIN = "pool-min";
    public static final String POOL_MAX = "pool-max";
    public static final String POOL_STEP = "pool-step";
    public static final String DESTINATION = "destination";
    public static final String MAX_MESSAGE = "max-message";
	public static final String RESIZING_PERIOD = "resizing-period";

	public static final String EXPORT_IIOP = "export-iiop";
	/**
	 * Unlike the other tags this one is camel-case, and it must be spelled exactly this way on
	 * both sides. Its default is "true" both when read and when written.
	 */
	public static final String LOCAL_INVO_OPTIMIZE = "isLocalInvocationOptimized";
	public static final String SINGLE_VM_ONLY = "single-vm-only";
	public static final String RUN_AS_IDENTITY = "run-as-identity";
	public static final String PRINCIPAL_NAME = "principal-name";
	
	public static final String EJB_REF = "ejb-ref";
	public static final String RES_REF = "res-ref";
	public static final String RES_ENV_REF = "res-env-ref";
	public static final String JNDI_INFO = "jndi-info";
	public static final String REF_NAME = "ref-name";
	
	public static final String CONNECTION_FACTORY_NAME = "connection-factory-name";
	public static final String ACK_MODE = "ack-mode";
	public static final String DURABLE = "durable";
	public static final String MSG_SELECTOR = "msg-selector";
	
    public static final String MODULE_INFO = "module-info";
    public static final String NAME = "name";
    public static final String VALUE = "value";
	public static final String ENV = "env";
	public static final String MODULE_NAME = "module-name";
    public static final String ROLE_ASSIGN = "role-assign";
    public static final String ROLE_NAME = "role-name";        
    public static final String USER = "user";
    public static final String BEANLIST = "beanlist";
    public static final String SUBENGINE_TYPE = "subengine-type";
    public static final String INIT_CACHING = "init-caching";
    public static final String FETCH_SIZE = "fetch-size";
    public static final String CAPACITY = "capacity";
    public static final String IS_CREATING_TABLE = "is-creating-table";
    public static final String IS_DELETING_TABLE = "is-deleting-table";
    
    // tag for clustering
    public static final String CLUSTERING = "clustering";    
    /**
     * Clustering tags. A failover flag is paired with a list of idempotent method names, for home
     * and for remote. A null method Vector on the descriptor stands for failover false, and any
     * non-null Vector stands for true.
     */
    public static final String CLUSTER_NAME = "cluster-name";    
    public static final String CLUSTER_EXPORT_NAME = "cluster-export-name";    
    public static final String HOME_CLUSTERED = "home-clustered";    
    public static final String EJB_HOME_IDEMPOTENT_METHODS = "ejb-home-idempotent-methods";   
    public static final String EJB_HOME_COMPONENT_FAILOVER = "ejb-home-component-failover";
    public static final String EJB_REMOTE_IDEMPOTENT_METHODS = "ejb-remote-idempotent-methods";   
    public static final String EJB_REMOTE_COMPONENT_FAILOVER = "ejb-remote-component-failover";    

    // tag for invoke http 
    public static final String INVOKE_HTTP = "invoke-http"; 
    public static final String URL = "url";
    public static final String HTTP_PORT = "http-port";    
	public static final String LOCAL_EXPORT_NAME = "local-export-name";
	
	// for ejb query
    public static final String RESULT_TYPE = "result-type";
    
    // for csi security
    public static final String CSI = "security-interop";
    /**
     * The four CSI settings are stored as ints 0, 1 and 2 and written as the words NotSupported,
     * Supports and Requires. getCSIString and getCSIInt do the mapping in each direction.
     */
    public static final String CSI_IC = "integrity-confidentiality";
    public static final String TRUST_IN_CLIENT = "trust-in-client";
    public static final String CLIENT_AUTH = "client-auth";
    public static final String IDENTITY_ASSERTION = "identity-assertion";
    
    public static final String ENABLE_INSTANT_QL = "enable-instant-ql";

    // relationship
    public static final String RELATION_MAP = "ejb-relation-map";
    public static final String RELATION_NAME = "relation-name";
    public static final String JEUS_RELATIONSHIP_ROLE = "jeus-relationship-role";
    public static final String RELATIONSHIP_ROLE_NAME = "relationship-role-name";
    public static final String COLUMN_MAP = "column-map";
    public static final String FOREIGN_KEY_COLUMN = "foreign-key-column";
    public static final String KEY_COLUMN = "key-column";
    
    //for mdb
    public static final String JNDI_SPI = "jndi-spi";
    public static final String MQ_VENDOR = "mq-vendor";
    public static final String INITIAL_CONTEXT_FACTORY = "initial-context-factory";
    public static final String PROVIDER_URL = "provider-url";
    
    boolean wio = true;

    public void setWIO(boolean val) {
        wio = val;
    }

    /**
     * Gets the type of converter.
     */
    @Override
    public int getType() {
        // The same code is passed to WIOParameters in getSystemID and getPublicID. Keep the three
        // values equal so the type and the DTD ids refer to the same entry.
        return 1000;
    }

    /** 
     * Gets the private system ID of this DTD file.
     */
    @Override
    public String getSystemID() {
        // The id comes from WIOParameters under this converter's type code rather than from the
        // SYSTEM_ID constant above.
        return WIOParameters.getSystemID(1000);
    }

    /** 
     * Gets the public ID of this DTD file.
     */
    @Override
    public String getPublicID() {
        return WIOParameters.getPublicID(1000);
    }

    /** 
     * Gets the EJBModDescriptor which was generated from the xmlTree parameter.
     * @param xmlTree 	this XMLTree contains a EJBModDescriptor 
     */
    @Override
    public Object getUserObject(XMLTree xmlTree) throws XMLConverterException {
        // A tree with any other root name returns null rather than throwing, so callers must check
        // the result before casting it.
        if(xmlTree.getName().equals(JEUS_EJB_DD)) {
            EJBModDescriptor modDescriptor = new EJBModDescriptor();         
            // If module-info is absent, getRoleAssign receives null and returns an empty Vector,
            // so the role table is empty rather than missing.
            XMLTree moduleInfoTree = 
                xmlTree.getFirstElement(MODULE_INFO);
            String moduleName = XMLUtil.getSubtreeValue(moduleInfoTree,
                MODULE_NAME);

            // A null, empty or whitespace-only name leaves the module name at the
            // EJBModDescriptor's initial value. Otherwise the untrimmed text is stored.
            if(moduleName != null && moduleName.trim().compareTo("") != 0) {
                modDescriptor.setModuleName(moduleName);
            }

            modDescriptor.setRUTable(getRoleAssign(moduleInfoTree));
            // beanlist must be present, because elements() is called on it with no null check.
            // Children are converted in document order, so the bean list keeps the order of the
            // XML.
            XMLTree beanlistTree = xmlTree.getFirstElement(BEANLIST);         
            Vector beanList = new Vector();
            Enumeration e = beanlistTree.elements();

            while(e.hasMoreElements()) {
                XMLTree beanTree = (XMLTree) e.nextElement();
                beanList.addElement(getEJBDescriptor(beanTree));
            }

            modDescriptor.setBeanList(beanList);
            // Relations are read last, from the root tree, and the call replaces the descriptor's
            // relation list with a newly built Vector.
            fillRelationList(xmlTree,modDescriptor);
            return modDescriptor;
        } 

        return null;
    }

    /**
     * Builds a Vector of Vectors: one inner Vector per ejb-relation-map, holding one
     * EJBRelationshipDescriptor per jeus-relationship-role in that map. Every role descriptor
     * copies the map's relation name and table name. It also collects its column-map pairs into
     * two parallel lists, where entry i of fkeyMapColNames pairs with entry i of
     * fkeyMapFieldNames. For example, a map with two roles, each with one column-map, yields an
     * inner Vector of size 2 whose descriptors share the relation name and each hold one-element
     * lists.
     */
    public void fillRelationList(XMLTree xmlTree,EJBModDescriptor modDescriptor) 
        throws XMLConverterException {
        // A null tree leaves the descriptor's relations untouched. A tree that has no
        // ejb-relation-map elements still sets an empty relation list.
        if(xmlTree == null) {
            return;
        }

        Vector relationList = new Vector();
        Enumeration reEnum = xmlTree.elements(RELATION_MAP);
        while(reEnum.hasMoreElements()) {
            XMLTree relationMapTree= (XMLTree) reEnum.nextElement();
            String relationName = 
                XMLUtil.getSubtreeValue(relationMapTree,RELATION_NAME);

            // relation-name is required, and a missing one throws with the path
            // ejb-relation-map/relation-name. table-name is optional and may stay null in every
            // role of the map.
            if(relationName == null) {
                throw new XMLConverterException(JeusMessage_Converter._6001,
                    RELATION_MAP + "/" + RELATION_NAME);
            }

            String tableNameRelation = 
                XMLUtil.getSubtreeValue(relationMapTree,TABLE_NAME);
            Vector relationItem = new Vector();

            Enumeration jreEnum = 
                relationMapTree.elements(JEUS_RELATIONSHIP_ROLE);

            while(jreEnum.hasMoreElements()) {
                XMLTree jreTree = (XMLTree) jreEnum.nextElement();
                String roleName = 
                    XMLUtil.getSubtreeValue(jreTree,RELATIONSHIP_ROLE_NAME);

                // Every role must name itself. A missing name aborts the whole conversion with the
                // path jeus-relationship-role/relationship-role-name.
                if(roleName == null) {
                    throw new XMLConverterException(JeusMessage_Converter._6001,
                        JEUS_RELATIONSHIP_ROLE + "/" + RELATIONSHIP_ROLE_NAME);
                }

                EJBRelationshipDescriptor relationDesc =                     
                    new EJBRelationshipDescriptor();
                relationDesc.setRelationName(relationName);
                relationDesc.setRelationshipRoleName(roleName);
                relationDesc.setRelationTableName(tableNameRelation);
                
                Enumeration cmEnum = jreTree.elements(COLUMN_MAP);
                while(cmEnum.hasMoreElements()) {
                    XMLTree cmTree = (XMLTree) cmEnum.nextElement();       
                    String frKey = 
                        XMLUtil.getSubtreeValue(cmTree,FOREIGN_KEY_COLUMN);
                    String key = XMLUtil.getSubtreeValue(cmTree,KEY_COLUMN);

                    // Both columns of a pair are required, so the two parallel lists always grow
                    // together and keep the same length. constructXMLTree indexes both lists with
                    // a single counter and relies on this.
                    if(frKey == null) {
                        throw new XMLConverterException(JeusMessage_Converter._6001,
                            COLUMN_MAP + "/" + FOREIGN_KEY_COLUMN);
                    }

                    if(key == null) {
                        throw new XMLConverterException(JeusMessage_Converter._6001,
                            COLUMN_MAP + "/" + KEY_COLUMN);
                    }

                    relationDesc.fkeyMapColNames.add(frKey);
                    relationDesc.fkeyMapFieldNames.add(key);
                }

                // A role with no column-map elements is still added, with both key lists left as
                // the descriptor created them.
                relationItem.add(relationDesc);
            }         
            relationList.add(relationItem);          
         }     

        modDescriptor.setRelations(relationList);
    }

    /** 
     * Gets the XMLTree which is generated from the parameter of Object 
     * type.
     * 
     * @param object 	Object which is the user object to be converted to XMLTree
     */
    @Override
    public XMLTree constructXMLTree(Object object) {
        // The cast is unchecked: any object that is not an EJBModDescriptor makes this throw
        // ClassCastException.
        EJBModDescriptor modDescriptor = (EJBModDescriptor) object;
        XMLTree xmlTree = new XMLTree(JEUS_EJB_DD);

        // Generate role-assign XMLTree
        Vector ruTable = modDescriptor.getRUTable();           
        XMLTree moduleInfoTree = new XMLTree(MODULE_INFO);
        String moduleName = modDescriptor.getModuleName();

        XMLUtil.constructSubtree(moduleInfoTree, MODULE_NAME, moduleName);

        // getRUTable must return a non-null Vector, since size() is called on it. Each RoleInfo
        // becomes one role-assign element holding its role name and its users as repeated user
        // elements, in table order.
        for (int i = 0; i < ruTable.size(); i++) {
            XMLTree roleAssignTree = new XMLTree(ROLE_ASSIGN);
            RoleInfo roleInfo = (RoleInfo) ruTable.get(i);
            XMLUtil.constructSubtree(roleAssignTree, ROLE_NAME, 
                roleInfo.getRole());

            // The role data is cast to Vector. A null user table writes the role with no user
            // elements, and getRoleAssign reads such a role back with an empty user Vector.
            Vector userTable = (Vector) roleInfo.getData();

            if (userTable != null) {
                XMLUtil.constructSubtrees(roleAssignTree, USER, 
                    userTable.toArray());
            }

            moduleInfoTree.addElement(roleAssignTree);
        }

        xmlTree.addElement(moduleInfoTree);
        // end of role-assign

        // Generate beanlist XMLTree
        Vector beanlist = modDescriptor.getBeanList();
        XMLTree beanlistTree = new XMLTree(BEANLIST); 
        // Beans are written in list order, each through constructEJBDescriptorTree. The beanlist
        // element is added even when the list is empty, which getUserObject needs because it
        // requires beanlist to exist.
        Enumeration e = beanlist.elements();

        while (e.hasMoreElements()) {
            EJBDescriptor descriptor = (EJBDescriptor) e.nextElement();
            XMLTree beanTree = constructEJBDescriptorTree(descriptor);

            beanlistTree.addElement(beanTree);
        }

        xmlTree.addElement(beanlistTree);

        // Each inner Vector of the relation list is written back as one ejb-relation-map, named
        // and given its table by its first role.
        Enumeration reEnum = modDescriptor.getRelations().elements();
        while (reEnum.hasMoreElements()) {
            Vector relationItem = (Vector) reEnum.nextElement();
            XMLTree relationMapTree = new XMLTree(RELATION_MAP);
            for (int i = 0; i < relationItem.size(); i++) {
                EJBRelationshipDescriptor relationDesc =
                    (EJBRelationshipDescriptor) relationItem.get(i);
                // fillRelationList copies the same relation name and table name into every role of
                // a map, so taking them from the first role is enough to rebuild the map's header
                // tags.
                if (i == 0) {
                    XMLUtil.constructSubtree(relationMapTree, RELATION_NAME,
                        relationDesc.getRelationName());
                    XMLUtil.constructSubtree(relationMapTree, TABLE_NAME,
                        relationDesc.getRelationTableName());
                }
                XMLTree jreTree = new XMLTree(JEUS_RELATIONSHIP_ROLE);
                XMLUtil.constructSubtree(jreTree, RELATIONSHIP_ROLE_NAME,
                    relationDesc.getRelationshipRoleName());
                // The loop runs over the size of the column list and reads the field list with the
                // same index j. It relies on both lists having equal length, as fillRelationList
                // builds them.
                for (int j = 0; j < relationDesc.fkeyMapColNames.size(); j++) {
                    XMLTree cmTree = new XMLTree(COLUMN_MAP);
                    XMLUtil.constructSubtree(cmTree, FOREIGN_KEY_COLUMN,
                        (String) relationDesc.fkeyMapColNames.get(j));
                    XMLUtil.constructSubtree(cmTree, KEY_COLUMN,
                        (String) relationDesc.fkeyMapFieldNames.get(j));
                    jreTree.addElement(cmTree);
                }
                relationMapTree.addElement(jreTree);
            }
            xmlTree.addElement(relationMapTree);
        }

        return xmlTree;
    }

    /**
     * Session descriptors are split by isStateful, and entity descriptors by isConManaged. Any
     * other descriptor is cast to EJBMessageDrivenDescriptor, so an object of an unrelated
     * subclass makes this throw ClassCastException.
     */
    public XMLTree constructEJBDescriptorTree(EJBDescriptor descriptor) {
        if (descriptor instanceof EJBSessionDescriptor) {
            EJBSessionDescriptor sessionDescriptor =
                (EJBSessionDescriptor) descriptor;
            if (sessionDescriptor.isStateful()) {
                return constructStatefulTree(sessionDescriptor);
            } else {
                return constructStatelessTree(sessionDescriptor);
            }
        } else if (descriptor instanceof EJBEntityDescriptor) {
            EJBEntityDescriptor entityDescriptor = 
                (EJBEntityDescriptor) descriptor;
            if (entityDescriptor.isConManaged())
                return constructContainerManagedTree(entityDescriptor);
            else
                return constructBeanManagedTree(entityDescriptor);
        } else {
            EJBMessageDrivenDescriptor messageDrivenDescriptor =
                (EJBMessageDrivenDescriptor) descriptor;
            return constructMessageDrivenTree(messageDrivenDescriptor);
        }
    }
    
    /**
     * Maps 0, 1 and 2 to NotSupported, Supports and Requires. Any other int falls back to
     * NotSupported: for example, 5 is written as NotSupported and getCSIInt later reads it back as
     * 0.
     */
    public String getCSIString(int val)
    {	if(val == 0)
    		return "NotSupported";
    	else if(val == 1)
    		return "Supports";
    	else if(val == 2)
    		return "Requires";
    	
    	return "NotSupported";
    }
    
    /**
     * Inverse of getCSIString. The match is case-sensitive, so null, an absent setting, a
     * lower-case "supports" or any unknown word all become 0.
     */
    public int getCSIInt(String val)
    {	if(val == null)
    		return 0;
    	
    	if(val.equals("NotSupported"))
    		return 0;
    	else if(val.equals("Supports"))
    		return 1;
    	else if(val.equals("Requires"))
    		return 2;
    	
    	return 0;
    }
    
	/**
	 * Writes nothing when the bean has no CSI descriptor. Each of the four settings is passed with
	 * NotSupported as its default, and the security-interop element is attached only if at least
	 * one child was added to it.
	 */
	public void constructCSITree(XMLTree xmlTree, EJBDescriptor descriptor)
	{
		if(descriptor.getEJBCSIDescriptor() == null)
			return;
		
		XMLTree csiTree = new XMLTree(CSI);
		EJBCSIDescriptor mycsi = descriptor.getEJBCSIDescriptor();
				
		XMLUtil.constructSubtreeDefault(csiTree, CSI_IC, 
			getCSIString(mycsi.getIC()), "NotSupported");
		XMLUtil.constructSubtreeDefault(csiTree, TRUST_IN_CLIENT, 
			getCSIString(mycsi.getTrustInClient()), "NotSupported");
		XMLUtil.constructSubtreeDefault(csiTree, CLIENT_AUTH, 
			getCSIString(mycsi.getClientAuth()), "NotSupported");
		XMLUtil.constructSubtreeDefault(csiTree, IDENTITY_ASSERTION, 
			getCSIString(mycsi.getIdentityAssertion()), "NotSupported");
		
		if(csiTree.getElementCount() > 0)
			xmlTree.addElement(csiTree);
	}
	
	/**
	 * invoke-http is written only when HTTP invocation is enabled. The port is written as decimal
	 * text so that fillHttpInvoke can parse it back with Integer.parseInt.
	 */
	public void constructHttpInvokeTree(XMLTree xmlTree, EJBDescriptor descriptor)
	{
		if(!descriptor.isInvocationWithHttp()) return;
		
		XMLTree invokeHttpTree = new XMLTree(INVOKE_HTTP);
		XMLUtil.constructSubtree(invokeHttpTree,URL,descriptor.getHttpURL());
		
		XMLUtil.constructSubtree(invokeHttpTree,HTTP_PORT,
			String.valueOf(descriptor.getHttpPort()));
			
		xmlTree.addElement(invokeHttpTree);
	}	
	
	/**
	 * A null descriptor or a null vendor writes nothing. fillJNDISPI sets the vendor from
	 * mq-vendor, so the vendor's presence decides whether the block exists at all.
	 */
	public void constructJNDISPI(XMLTree xmlTree, EJBMessageDrivenDescriptor msgDesc)
	{
		if(msgDesc == null)
		{
			return;
		}
		
		if(msgDesc.getVendor() == null)
		{
			return;
		}
		
		XMLTree jndiSPITree = new XMLTree(JNDI_SPI);
		XMLUtil.constructStrictSubtree(jndiSPITree, MQ_VENDOR, msgDesc.getVendor());
		XMLUtil.constructStrictSubtree(jndiSPITree, INITIAL_CONTEXT_FACTORY, 
			msgDesc.getInitialContextFactory());
		XMLUtil.constructSubtree(jndiSPITree, PROVIDER_URL, 
			msgDesc.getProviderURL());
			
		if(jndiSPITree.getElementCount() > 0)
			xmlTree.addElement(jndiSPITree);
	}
    
    /**
     * Writes the settings that every bean kind shares. Each per-kind builder calls it first, so
     * these tags come before the kind-specific ones. The defaults passed here are the same as
     * those getEJBDescriptor uses when reading: export-port 0, export-iiop false, the local
     * invocation flag true and single-vm-only false.
     */
    public void constructCommonTree(XMLTree xmlTree, EJBDescriptor descriptor) {
        XMLUtil.constructSubtree(xmlTree, EJB_NAME, descriptor.getBeanName());
        XMLUtil.constructSubtreeDefault(xmlTree, EXPORT_PORT, 
            String.valueOf(descriptor.getExportPort()), "0");
        XMLUtil.constructStrictSubtree(xmlTree, EXPORT_NAME, 
            descriptor.getExportName());
        XMLUtil.constructStrictSubtree(xmlTree, LOCAL_EXPORT_NAME, 
            descriptor.getLocalExportName());
        XMLUtil.constructSubtreeDefault(xmlTree, EXPORT_IIOP,
        	String.valueOf(descriptor.getExportIIOP()), "false");        
        XMLUtil.constructSubtreeDefault(xmlTree, LOCAL_INVO_OPTIMIZE,
        	String.valueOf(descriptor.isLocalInvocationOptimized()), "true");        
        XMLUtil.constructSubtreeDefault(xmlTree, SINGLE_VM_ONLY,
           	String.valueOf(descriptor.isSingleVMOnly()), "false");
		constructCSITree(xmlTree, descriptor);
		String role_name = descriptor.getRunAsRole();
		String principal_name = descriptor.getRunAsName();
		// run-as-identity is written only for a non-blank role name; a principal name on its own
		// is not written. On reading, both values are copied from the element whenever it exists.
		if(role_name != null && !role_name.trim().equals(""))
		{
			XMLTree runAsTree = new XMLTree(RUN_AS_IDENTITY);
        	XMLUtil.constructStrictSubtree(runAsTree, ROLE_NAME, role_name);
        	XMLUtil.constructStrictSubtree(runAsTree, PRINCIPAL_NAME, 
        		principal_name);
        	if(runAsTree.getElementCount() > 0)
        		xmlTree.addElement(runAsTree);
        }
        
		Vector envs = descriptor.getEnvs();
		
		if (envs != null && !envs.isEmpty())
		{
			// Each env entry records a type name taken from the runtime class of its target, and
			// the value as String.valueOf of that target. Any class not listed, Character
			// included, is written as java.lang.String. A Character target therefore reads back as
			// a String.
			for(int i = 0; i < envs.size(); i++)
			{
				XMLTree envTree = new XMLTree(ENV);
				JNDIInfo jndiInfo = (JNDIInfo) envs.get(i);
				XMLUtil.constructSubtree(envTree, NAME, jndiInfo.getRefName());
				Object object = jndiInfo.getTarget();
				
				// Worked example: an Integer target 42 gives type java.lang.Integer and value
				// "42". getEJBDescriptor matches that type exactly and rebuilds the target with
				// Integer.valueOf("42").
				String type = "";
				if (object instanceof Integer)
					type = "java.lang.Integer";
				else if(object instanceof Float)
					type = "java.lang.Float";
				else if(object instanceof Long)
					type = "java.lang.Long";
				else if(object instanceof Short)
					type = "java.lang.Short";
				else if(object instanceof Boolean)
					type = "java.lang.Boolean";
				else if(object instanceof Byte)
					type = "java.lang.Byte";
				else if(object instanceof Double)
					type = "java.lang.Double";
				else
					type = "java.lang.String";
				
				XMLUtil.constructStrictSubtree(envTree,TYPE,type);
				XMLUtil.constructStrictSubtree(envTree, VALUE, 
					String.valueOf(jndiInfo.getTarget()));
				
				if(envTree.getElementCount() > 0)
					xmlTree.addElement(envTree);
			}
		}

        constructHttpInvokeTree(xmlTree,descriptor);
		
		EJBClusterDescriptor clusterDesc = descriptor.getClusterDesc();
		
		// A null home method Vector means failover is off and is written as false. A non-null
		// Vector, even an empty one, writes true followed by one ejb-home-idempotent-methods
		// element per name. getEJBDescriptor reverses this: false gives null, and true gives a
		// Vector that is empty when no names follow.
		if(clusterDesc != null)
		{
			XMLTree clusterTree = new XMLTree(CLUSTERING);
            XMLUtil.constructSubtreeDefault(clusterTree, HOME_CLUSTERED,
            	String.valueOf(clusterDesc.isHomeClustered()), "false");

            Vector homeMethods = clusterDesc.getEJBHomeIdempotentMethods(); 
            if (homeMethods == null) {
                XMLUtil.constructSubtreeDefault(clusterTree, EJB_HOME_COMPONENT_FAILOVER,
                    "false", "false");
            } else if (homeMethods != null) {
                XMLUtil.constructSubtree(clusterTree, EJB_HOME_COMPONENT_FAILOVER,
                    "true");
                
                Enumeration en = homeMethods.elements();
                while (en.hasMoreElements()) {
                    XMLUtil.constructSubtree(clusterTree, EJB_HOME_IDEMPOTENT_METHODS,
                        (String) en.nextElement());
                }
            }

            // The remote side follows the same rule as the home side: null means failover false,
            // and a non-null Vector means true plus one element per idempotent method name.
            Vector remoteMethods = clusterDesc.getEJBRemoteIdempotentMethods(); 
            if (remoteMethods == null) {
                XMLUtil.constructSubtreeDefault(clusterTree, EJB_REMOTE_COMPONENT_FAILOVER,
                    "false", "false");
            } else if (remoteMethods != null) {
                XMLUtil.constructSubtree(clusterTree, EJB_REMOTE_COMPONENT_FAILOVER,
                    "true");
                
                Enumeration en = remoteMethods.elements();
                while (en.hasMoreElements()) {
                    XMLUtil.constructSubtree(clusterTree, EJB_REMOTE_IDEMPOTENT_METHODS,
                        (String) en.nextElement());
                }
            }            
            
			if(clusterTree.getElementCount() > 0)
				xmlTree.addElement(clusterTree);
        }        
		
		// The targets of reference entries are cast to String. getEJBDescriptor stores each of
		// them as the String export-name it read, so the cast holds for descriptors it produced.
		Vector ejbRefs = descriptor.getEJBRefs();
		if(ejbRefs != null && !ejbRefs.isEmpty())
		{
			XMLTree ejbRefTree = new XMLTree(EJB_REF);
			for(int i = 0; i < ejbRefs.size(); i++)
			{
				XMLTree jndiTree = new XMLTree(JNDI_INFO);
				JNDIInfo jndiInfo = (JNDIInfo) ejbRefs.get(i);
				XMLUtil.constructStrictSubtree(jndiTree, REF_NAME, 
					jndiInfo.getRefName());
				XMLUtil.constructStrictSubtree(jndiTree, EXPORT_NAME, 
					(String)jndiInfo.getTarget());
				
				if(jndiTree.getElementCount() > 0)
					ejbRefTree.addElement(jndiTree);
			}
			// The ejb-ref wrapper is attached only if at least one jndi-info inside it received
			// children.
			if(ejbRefTree.getElementCount() > 0)
				xmlTree.addElement(ejbRefTree);
		}
		
		// Resource references follow the same pattern as ejb-ref: one jndi-info per entry with
		// ref-name and export-name, and the wrapper is kept only when it has content.
		Vector resRefs = descriptor.getResourceRefs();
		if(resRefs != null && !resRefs.isEmpty())
		{
			XMLTree resRefTree = new XMLTree(RES_REF);
			
			for(int i = 0; i < resRefs.size(); i++)
			{
				XMLTree jndiTree = new XMLTree(JNDI_INFO);
				JNDIInfo jndiInfo = (JNDIInfo) resRefs.get(i);
				XMLUtil.constructStrictSubtree(jndiTree, REF_NAME, 
					jndiInfo.getRefName());
				XMLUtil.constructStrictSubtree(jndiTree, EXPORT_NAME, 
					(String)jndiInfo.getTarget());
				if(jndiTree.getElementCount() > 0)
					resRefTree.addElement(jndiTree);
			}
			if(resRefTree.getElementCount() > 0)
				xmlTree.addElement(resRefTree);
		}
		
		// Resource environment references use the same jndi-info layout under res-env-ref.
		Vector resEnvRefs = descriptor.getResourceEnvRefs();
		if(resEnvRefs != null && !resEnvRefs.isEmpty())
		{
			XMLTree resEnvRefTree = new XMLTree(RES_ENV_REF);
			for(int i = 0; i < resEnvRefs.size(); i++)
			{
				XMLTree jndiTree = new XMLTree(JNDI_INFO);
				JNDIInfo jndiInfo = (JNDIInfo) resEnvRefs.get(i);
				XMLUtil.constructStrictSubtree(jndiTree, REF_NAME, 
					jndiInfo.getRefName());
				XMLUtil.constructStrictSubtree(jndiTree, EXPORT_NAME, 
					(String)jndiInfo.getTarget());
				
				if(jndiTree.getElementCount() > 0)
					resEnvRefTree.addElement(jndiTree);
			}
			if(resEnvRefTree.getElementCount() > 0)
				xmlTree.addElement(resEnvRefTree);
		}
		
        // Stateless and message-driven beans stop here, so the passivation and disconnect timeouts
        // are written only for stateful and entity beans. getEJBDescriptor likewise reads them
        // only outside those two kinds, with -1 as the default on both sides.
        if ((descriptor instanceof EJBSessionDescriptor &&
            !((EJBSessionDescriptor) descriptor).isStateful()) ||
            (descriptor instanceof EJBMessageDrivenDescriptor)) return;
        XMLUtil.constructSubtreeDefault(xmlTree, PASSIVATION_TIMEOUT, 
            String.valueOf(descriptor.getPassivationTimeout()), "-1");
        XMLUtil.constructSubtreeDefault(xmlTree, DISCONNECT_TIMEOUT,
            String.valueOf(descriptor.getDisconnectTimeout()), "-1");
    }
    
    /**
     * Writes thread-pool with defaults of 20 for the minimum, 100 for the maximum, 20 for the step
     * and 3600000 for the resizing period. getEJBDescriptor applies these same four defaults when
     * it reads a thread-pool element for any bean kind.
     */
    public void constructThreadPoolTree(XMLTree xmlTree, 
        EJBDescriptor descriptor) {
        XMLTree threadPoolTree = new XMLTree(THREAD_POOL);           
        XMLUtil.constructSubtreeDefault(threadPoolTree, POOL_MIN, 
            String.valueOf(descriptor.getThreadPoolSize()), "20");
        XMLUtil.constructSubtreeDefault(threadPoolTree, POOL_MAX, 
            String.valueOf(descriptor.getThreadPoolMax()), "100");
        XMLUtil.constructSubtreeDefault(threadPoolTree, POOL_STEP, 
            String.valueOf(descriptor.getThreadPoolStep()), "20");
        XMLUtil.constructSubtreeDefault(threadPoolTree, RESIZING_PERIOD, 
            String.valueOf(descriptor.getThreadPoolResizingPeriod()), "3600000");
     
        if (threadPoolTree.getElementCount() > 0) {
            xmlTree.addElement(threadPoolTree);
        }
    }

    /**
     * Used only for stateful and entity beans, matching the reader, which looks at bean-pool,
     * connect-pool and capacity only outside stateless and message-driven. Neither bean-pool nor
     * connect-pool has a pool-step here, and both use the defaults 0, 100 and 3600000. The thread
     * pool and capacity (default 10000) follow.
     */
    public void constructPoolTree(XMLTree xmlTree, EJBDescriptor descriptor) {
        XMLTree beanPoolTree = new XMLTree(BEAN_POOL);                    
        XMLUtil.constructSubtreeDefault(beanPoolTree, POOL_MIN, 
            String.valueOf(descriptor.getEJBBeanPoolSize()), "0");
        XMLUtil.constructSubtreeDefault(beanPoolTree, POOL_MAX, 
            String.valueOf(descriptor.getEJBBeanPoolMax()), "100");
        XMLUtil.constructSubtreeDefault(beanPoolTree, RESIZING_PERIOD, 
            String.valueOf(descriptor.getEJBBeanPoolResizingPeriod()), "3600000");
        if (beanPoolTree.getElementCount() > 0) {
            xmlTree.addElement(beanPoolTree);
        }

        XMLTree connectPoolTree = new XMLTree(CONNECT_POOL);                      
        XMLUtil.constructSubtreeDefault(connectPoolTree, POOL_MIN,
            String.valueOf(descriptor.getConnectPoolSize()), "0");
        XMLUtil.constructSubtreeDefault(connectPoolTree, POOL_MAX,
            String.valueOf(descriptor.getConnectPoolMax()), "100");
        XMLUtil.constructSubtreeDefault(connectPoolTree, RESIZING_PERIOD,
            String.valueOf(descriptor.getConnectPoolResizingPeriod()), "3600000");
        if (connectPoolTree.getElementCount() > 0) {
            xmlTree.addElement(connectPoolTree);
        }
        
        constructThreadPoolTree(xmlTree, descriptor); 
  
        XMLUtil.constructSubtreeDefault(xmlTree, CAPACITY, 
           String.valueOf(descriptor.getCapacity()), "10000");
    }

    /**
     * Message-driven output is made of the common tags and the thread pool, then the connection
     * factory, destination and max-message (default 10, as on the reading side). The jndi-spi
     * block, acknowledge mode, durable flag and selector come after.
     */
    public XMLTree constructMessageDrivenTree(
        EJBMessageDrivenDescriptor messageDrivenDescriptor) {
        XMLTree messageDrivenTree = new XMLTree(MESSAGE_DRIVEN);
        constructCommonTree(messageDrivenTree, messageDrivenDescriptor);
        constructThreadPoolTree(messageDrivenTree, messageDrivenDescriptor);
        XMLUtil.constructSubtree(messageDrivenTree, CONNECTION_FACTORY_NAME,
            messageDrivenDescriptor.getFactoryName());
       	XMLUtil.constructSubtree(messageDrivenTree, DESTINATION,
            messageDrivenDescriptor.getDestination());
       	XMLUtil.constructSubtreeDefault(messageDrivenTree, MAX_MESSAGE, 
       	    String.valueOf(messageDrivenDescriptor.getMaxMessage()), "10");
       	
       	constructJNDISPI(messageDrivenTree, messageDrivenDescriptor);
       	
       	// Only two acknowledge modes are represented. Any mode other than AUTO_ACKNOWLEDGE is
       	// written as Dups-ok-acknowledge, and getEJBDescriptor maps any value except
       	// Dups-ok-acknowledge (in any case) back to AUTO_ACKNOWLEDGE.
       	if(messageDrivenDescriptor.getAckMode() == Session.AUTO_ACKNOWLEDGE)
       	{
       		XMLUtil.constructSubtreeDefault(messageDrivenTree, ACK_MODE,
       		  "Auto-acknowledge", "Auto-acknowledge");
       	} else
       	{
       		XMLUtil.constructSubtreeDefault(messageDrivenTree, ACK_MODE,
       		  "Dups-ok-acknowledge", "Auto-acknowledge");
       	}
       	XMLUtil.constructSubtreeDefault(messageDrivenTree, DURABLE,
       	    String.valueOf(messageDrivenDescriptor.isDurable()), "false");
       	XMLUtil.constructStrictSubtree(messageDrivenTree, MSG_SELECTOR,	    
       	    messageDrivenDescriptor.getMessageSelector());
       	    
    	return messageDrivenTree;
    }
    
    /**
     * A stateless bean gets the common tags and a thread pool only. There is no bean pool, connect
     * pool, capacity or timeout, matching what getEJBDescriptor reads for stateless beans.
     */
    public XMLTree constructStatelessTree(
        EJBSessionDescriptor sessionDescriptor) {
        XMLTree statelessTree = new XMLTree(STATELESS);
        constructCommonTree(statelessTree, sessionDescriptor);
        constructThreadPoolTree(statelessTree, sessionDescriptor); 
        return statelessTree;
    }

    public XMLTree constructStatefulTree(
        EJBSessionDescriptor sessionDescriptor) {
        XMLTree statefulTree = new XMLTree(STATEFUL);
        constructCommonTree(statefulTree, sessionDescriptor);
        constructPoolTree(statefulTree, sessionDescriptor);
        XMLUtil.constructSubtreeDefault(statefulTree, IS_LOCAL_FILE_DB,
            String.valueOf(sessionDescriptor.isLocalFileDB()), "true");

        // The local file DB flag decides which storage tags are written. Local storage writes the
        // path, name, min-hole (1000), packing-rate (0.5) and is-pooling-bean. Remote storage
        // writes the primary and backup names and conn-pool-size (20). getEJBDescriptor makes the
        // same choice and uses the same defaults.
        if (sessionDescriptor.isLocalFileDB()) {
            XMLUtil.constructStrictSubtree(statefulTree, FILE_DB_PATH, 
                sessionDescriptor.getFileDBPath());
            XMLUtil.constructStrictSubtree(statefulTree, FILE_DB_NAME, 
                sessionDescriptor.getFileDBName());
            XMLUtil.constructSubtreeDefault(statefulTree, MIN_HOLE, 
                String.valueOf(sessionDescriptor.getMinHole()), "1000");
            XMLUtil.constructSubtreeDefault(statefulTree, PACKING_RATE, 
                String.valueOf(sessionDescriptor.getPackingRate()), "0.5");
            XMLUtil.constructSubtreeDefault(statefulTree, POOLING_BEAN, 
                String.valueOf(sessionDescriptor.isPoolingBeans()), "false");
        } else {
            XMLUtil.constructStrictSubtree(statefulTree, REMOTE_PRIMARY_FILE_DB,
                sessionDescriptor.getPrimaryFileDBName());
            XMLUtil.constructStrictSubtree(statefulTree, REMOTE_BACKUP_FILE_DB, 
                sessionDescriptor.getBackupFileDBName());
            XMLUtil.constructSubtreeDefault(statefulTree, CONN_POOL_SIZE, 
                String.valueOf(sessionDescriptor.getConnectionPoolSize()), "20");
        }
        
        return statefulTree;
    }

    public XMLTree constructBeanManagedTree(
        EJBEntityDescriptor entityDescriptor) {
        XMLTree beanManagedTree = new XMLTree(BEAN_MANAGED);
        constructCommonTree(beanManagedTree, entityDescriptor);
        constructPoolTree(beanManagedTree, entityDescriptor);

        // Engine codes 1, 2 and 3 become the three engine names. Any other code leaves engineType
        // null, and that null is what is passed with EXCLUSIVE_ACCESS as the default.
        int engine = entityDescriptor.getEngineType();
        String engineType = null;
        if (engine == 1)
            engineType = EXCLUSIVE_ACCESS;
        else if (engine == 2)
            engineType = SINGLE_OBJECT;
        else if (engine == 3)
            engineType = MULTIPLE_OBJECT;
        
        XMLUtil.constructSubtreeDefault(beanManagedTree, ENGINE_TYPE, 
			engineType, EXCLUSIVE_ACCESS);
        
        int entityCacheSize = entityDescriptor.getEntityCacheSize();
        XMLUtil.constructSubtreeDefault(beanManagedTree, ENTITY_CACHE_SIZE, 
            String.valueOf(entityCacheSize), "0");

        // getNMMethods must return a Vector, since size() is called on it. getEJBDescriptor always
        // sets one, empty when no non-modifying-methods elements exist. Each name becomes its own
        // repeated element.
        Vector nmMethods = entityDescriptor.getNMMethods();

        for (int i = 0; i < nmMethods.size(); i++)
            XMLUtil.constructSubtree(beanManagedTree, NON_MODIFYING_METHODS, 
                (String) nmMethods.get(i));
        
        return beanManagedTree;
    }

    public XMLTree constructContainerManagedTree(
        EJBEntityDescriptor entityDescriptor) {
        XMLTree containerManagedTree = new XMLTree(CONTAINER_MANAGED);

        // The DB info is fetched before anything is written, and it must be non-null because its
        // field and finder lists are read below. The CMP version decides whether finders get a
        // result-type.
        EJBDBInfo dbInfo = entityDescriptor.getEJBDBInfo();
        int cmpVersion = entityDescriptor.getCMPVersion();

        constructCommonTree(containerManagedTree, entityDescriptor);
        constructPoolTree(containerManagedTree,entityDescriptor);
        
        // constructing engineType tag                
        int engine = entityDescriptor.getEngineType();
        String engineType = null;
        if (engine == 1) {
			engineType = EXCLUSIVE_ACCESS;
        } else if (engine == 2) {
            engineType = SINGLE_OBJECT;
        } else if (engine == 3) {
            engineType = MULTIPLE_OBJECT;
        }
        
        XMLUtil.constructSubtreeDefault(containerManagedTree, ENGINE_TYPE,
			engineType, EXCLUSIVE_ACCESS);
        
        // constructing entity-cache-size tag
        int entityCacheSize = entityDescriptor.getEntityCacheSize();
        XMLUtil.constructSubtreeDefault(containerManagedTree, ENTITY_CACHE_SIZE,
            String.valueOf(entityCacheSize), "0");

        // sub-engine type only for non-exclusive engines
        if (engine != 1) { 
            int subEngine = entityDescriptor.getSubEngineType();
            String subEngineType = null;
            if (subEngine == 1)
                subEngineType = READ_LOCKING;
            else if (subEngine == 2)
                subEngineType = WRITE_LOCKING;
            else if (subEngine == 4)
                subEngineType = WRITE_LOCKING_FIND;
            else if (subEngine == 3)
                subEngineType = OPTIMISTIC_UPDATE;
                
            XMLUtil.constructSubtreeDefault(containerManagedTree, SUBENGINE_TYPE, 
                subEngineType, READ_LOCKING);
        }

		boolean initCachingVal = entityDescriptor.isInitCaching();

		XMLUtil.constructSubtreeDefault(containerManagedTree, INIT_CACHING, 
			String.valueOf(initCachingVal), "false");

		int fetchSizeVal = entityDescriptor.getFetchSize();

		XMLUtil.constructSubtreeDefault(containerManagedTree, FETCH_SIZE,
			String.valueOf(fetchSizeVal), "10");

        Vector nmMethods = entityDescriptor.getNMMethods();
        for (int i = 0; i < nmMethods.size(); i++)
            XMLUtil.constructStrictSubtree(containerManagedTree, 
                NON_MODIFYING_METHODS, (String) nmMethods.get(i));

        // cmFields, cmFieldColNames and cmFieldTypes are parallel lists indexed by i, so the
        // latter two must have at least as many entries as cmFields. A field listed in
        // cmExcludeList is written with only exclude-field true. Otherwise the field name is
        // written, and the column name and type are added only when they are not the empty string.
        // The empty string is the placeholder getEJBDescriptor stores when those tags are missing.
        ArrayList cmFields = dbInfo.cmFields;
        ArrayList cmFieldColNames = dbInfo.cmFieldColNames;
        ArrayList cmFieldTypes = dbInfo.cmFieldTypes;
        ArrayList cmFieldExclude = dbInfo.cmExcludeList;
        for (int i = 0; i < cmFields.size(); i++) {
            XMLTree cmFieldTree = new XMLTree(CMFIELDS);
            
            if(cmFieldExclude != null && cmFieldExclude.contains(cmFields.get(i))) {
                XMLUtil.constructSubtree(cmFieldTree, FIELD_EXCLUDE, "true");
            } else {
                XMLUtil.constructSubtree(cmFieldTree, FIELD, 
                    (String) cmFields.get(i));

                String colName = (String) cmFieldColNames.get(i);
                if (!colName.equals("")) {
                    XMLUtil.constructSubtree(cmFieldTree, COLUMN_NAME, colName);
                }

                String type = (String) cmFieldTypes.get(i);
                if (!type.equals("")) {
                    XMLUtil.constructSubtree(cmFieldTree, TYPE, type);
                }
            }
            
            containerManagedTree.addElement(cmFieldTree);
        }

        // Each primary key field becomes a separate prim-key-fields element, written in list
        // order.
        ArrayList primKeyFields = dbInfo.cmPkeyFields;
        Iterator it = primKeyFields.iterator();
        while (it.hasNext()) {
            String primKey = (String) it.next();
            XMLUtil.constructSubtree(containerManagedTree, 
                PRIM_KEY_FIELDS, primKey);
        }

        // findMethods and findSQLs are parallel, and the loop runs over the size of findSQLs. For
        // CMP version 2 each finder also gets a result-type: true in the return-type array writes
        // Remote, and false writes Local. When the descriptor has no array, a new array, which
        // Java fills with false, is used. For example, three finders with no array give three
        // find-methods elements, each with result-type Local.
        ArrayList findMethods = dbInfo.findMethods;
        ArrayList findSQLs = dbInfo.findSQLs;
        boolean[] resTypeList = null;
        
        if(cmpVersion == 2) {
            resTypeList = dbInfo.getEJBQLReturnTypes();
            if(resTypeList == null) {
                resTypeList = new boolean[findSQLs.size()];
            }
        }

        for (int i = 0; i < findSQLs.size(); i++) {
            XMLTree findMethodsTree = new XMLTree(FIND_METHODS);
            XMLUtil.constructSubtree(findMethodsTree, METHOD, 
                (String) findMethods.get(i));
            XMLUtil.constructSubtree(findMethodsTree, SQL, 
                (String) findSQLs.get(i));
                
            if(cmpVersion == 2) {                
                if(resTypeList[i]) {
                    XMLUtil.constructSubtree(findMethodsTree, RESULT_TYPE, 
                        "Remote");
                } else {
                    XMLUtil.constructSubtree(findMethodsTree, RESULT_TYPE,
                         "Local");
                }
            }

            containerManagedTree.addElement(findMethodsTree);
        }

        // The vendor and data source are written as stored. The create-table and delete-table
        // flags default to false, as they do when read.
        XMLUtil.constructSubtree(containerManagedTree, DB_VENDOR, 
             dbInfo.getDBVendor());
        XMLUtil.constructSubtree(containerManagedTree, DATA_SOURCE_NAME, 
            dbInfo.getDataSourceName());
        XMLUtil.constructSubtreeDefault(containerManagedTree, IS_CREATING_TABLE,
            String.valueOf(dbInfo.isCreatingTable()), "false");

        XMLUtil.constructSubtreeDefault(containerManagedTree, IS_DELETING_TABLE,
            String.valueOf(dbInfo.isDeletingTable()), "false");
            
        String tableName = dbInfo.getTableName();
        XMLUtil.constructStrictSubtree(containerManagedTree, TABLE_NAME, 
            tableName);
            
        return containerManagedTree;
    }
    
    /**
     * Generates the role-user table from the xmlTree parameter.
     * 
     * @param xmlTree XMLTree which contains the role-assign tag information
     * @return Vector of the role-user table
     */
    public Vector getRoleAssign(XMLTree xmlTree) throws XMLConverterException {
        // Returns an empty Vector for a null tree. Every role-assign must carry a role-name, or
        // the conversion fails with the path role-assign/role-name. Users are kept in document
        // order, and a role without any user elements gets an empty user Vector.
        Vector ruTable = new Vector();

        if (xmlTree != null) {
            Vector roleAssignTrees = xmlTree.getElements(ROLE_ASSIGN);

            for (int i = 0; i < roleAssignTrees.size(); i++) {
                XMLTree roleAssignTree = (XMLTree) roleAssignTrees.get(i);
                String roleName = XMLUtil.getSubtreeValue(roleAssignTree, 
                    ROLE_NAME);

                if (roleName == null) {
                    throw new XMLConverterException(JeusMessage_Converter._6001,
                        ROLE_ASSIGN + "/" + ROLE_NAME);
                }

                Vector userTable = new Vector();
                String[] users = XMLUtil.getSubtreeValues(roleAssignTree, USER);
                
                if (users != null) {
                    userTable.addAll(Arrays.asList(users));
                }

                RoleInfo roleInfo = new RoleInfo(roleName, userTable);
                ruTable.addElement(roleInfo);
            }
        }

        return ruTable;
    }

    /**
     * Returns null when there is no tree, no security-interop element, or when
     * integrity-confidentiality, trust-in-client and client-auth all map to 0. Missing children
     * read as NotSupported through the default and so map to 0. The null check looks only at those
     * three settings, not at identity-assertion.
     */
    public EJBCSIDescriptor getEJBCSIDescriptor(XMLTree xmlTree)
    {
        if (xmlTree == null) {
            return null;
        }
        
        XMLTree csiTree = xmlTree.getFirstElement(CSI);
        
        if(csiTree == null)
        	return null;
        
        EJBCSIDescriptor myCsiDesc = new EJBCSIDescriptor();
        
        String icValue = XMLUtil.getSubtreeValueDefault(csiTree, CSI_IC, "NotSupported");
        myCsiDesc.setIC( getCSIInt(icValue) );
        
        String trust = XMLUtil.getSubtreeValueDefault(csiTree, TRUST_IN_CLIENT, "NotSupported");
        myCsiDesc.setTrustInClient(getCSIInt(trust));
        
        String clientAuth = XMLUtil.getSubtreeValueDefault(csiTree, CLIENT_AUTH, "NotSupported");
        myCsiDesc.setClientAuth(getCSIInt(clientAuth));
        
        String identityAssert = XMLUtil.getSubtreeValueDefault(csiTree, IDENTITY_ASSERTION, "NotSupported");
        myCsiDesc.setIdentityAssertion(getCSIInt(identityAssert));        
        
        if(myCsiDesc.getIC() == 0 
        	&& myCsiDesc.getTrustInClient() == 0
        	&& myCsiDesc.getClientAuth() == 0	)
        	return null;
        
        return myCsiDesc;
    }

    /**
     * Does nothing for null arguments or a missing invoke-http element. When the element is
     * present, url must be non-blank. The flag and URL are set before the port is parsed, so a bad
     * port throws after the descriptor has already been partly updated.
     */
    public void fillHttpInvoke(EJBDescriptor descriptor, XMLTree xmlTree)
    	throws XMLConverterException
    {
    	if(descriptor == null || xmlTree == null)
    		return;
    			
        XMLTree httpInvokeTree = xmlTree.getFirstElement(INVOKE_HTTP);
        if(httpInvokeTree == null) return;

		String urlPath = 
			XMLUtil.getSubtreeValue(httpInvokeTree,URL);

		if(urlPath == null || urlPath.trim().equals(""))
		{
			throw new XMLConverterException(JeusMessage_Converter._6001,
				INVOKE_HTTP + "/" + URL);
		}
            
		descriptor.setInvocationWithHttp(true);
		descriptor.setHttpURL(XMLUtil.getSubtreeValue(httpInvokeTree,URL));
		String port = XMLUtil.getSubtreeValue(httpInvokeTree,HTTP_PORT);
		try
		{
			// Any parse failure is rethrown as an XMLConverterException naming http-port and int.
			// This includes a missing http-port, since parseInt rejects null.
			int portNum = Integer.parseInt(port);
			descriptor.setHttpPort(portNum);
		}
		catch(Exception e)
		{ 
			throw new XMLConverterException(JeusMessage_Converter._6002,
				new String[]{HTTP_PORT,"int"});
		}    
    }

    /**
     * Copies mq-vendor, initial-context-factory and provider-url exactly as read, each possibly
     * null; none of them is required here. The vendor set here is what constructJNDISPI checks
     * later to decide whether to write the block.
     */
    public void fillJNDISPI(EJBMessageDrivenDescriptor descriptor, XMLTree xmlTree)
    	throws XMLConverterException
    {
    	if(descriptor == null || xmlTree == null)
    		return;
    			
        XMLTree jndiSPITree = xmlTree.getFirstElement(JNDI_SPI);
        if(jndiSPITree == null) return;

		String vendor = 
			XMLUtil.getSubtreeValue(jndiSPITree,MQ_VENDOR);
		descriptor.setVendor(vendor);
		
		descriptor.setInitialContextFactory(
			XMLUtil.getSubtreeValue(jndiSPITree,INITIAL_CONTEXT_FACTORY));
			
		descriptor.setProviderURL(
			XMLUtil.getSubtreeValue(jndiSPITree, PROVIDER_URL));
			
    }
    
    /** 
     * Generates the beanList information.
     *  
     * @param xmlTree 	this XMLTree contains a beanList node
     * @see EJBDescriptor
     * @exception XMLConverterException
     */
    public EJBDescriptor getEJBDescriptor(XMLTree xmlTree)
        throws XMLConverterException {
        // The descriptor class is chosen from the tag name alone. Stateless and stateful share
        // EJBSessionDescriptor and are told apart later through setToStateful.
        String treeName = xmlTree.getName();
        EJBDescriptor descriptor = null;
   
        if (treeName.equals(STATELESS) || treeName.equals(STATEFUL)) {
            descriptor = new EJBSessionDescriptor();
        } else if(treeName.equals(MESSAGE_DRIVEN)) {
        	descriptor = new EJBMessageDrivenDescriptor();
        } else {
            descriptor = new EJBEntityDescriptor();
        }

        String beanName = XMLUtil.getSubtreeValue(xmlTree, EJB_NAME);

        if(beanName != null) {
            descriptor.setBeanName(beanName);
        }

        // A non-numeric export-port makes Integer.valueOf throw NumberFormatException, which
        // propagates unwrapped rather than as an XMLConverterException.
        String exportPort = XMLUtil.getSubtreeValueDefault(xmlTree,
				EXPORT_PORT, "0");

        if(exportPort != null) {
            descriptor.setExportPort(Integer.valueOf(exportPort));
        }

        // Empty export names are skipped, leaving the descriptor's initial value in place rather
        // than storing an empty string.
        String exName = XMLUtil.getSubtreeValue(xmlTree, EXPORT_NAME);

        if(exName != null && !exName.equals("")) {
            descriptor.setExportName(exName);
        }
        
		String localExName = XMLUtil.getSubtreeValue(xmlTree, LOCAL_EXPORT_NAME);

        if(localExName != null && !localExName.equals("")) {
            descriptor.setLocalExportName(localExName);
        }
        
		String exportIIOP = XMLUtil
			.getSubtreeValueDefault(xmlTree, EXPORT_IIOP, "false");
		// Boolean.valueOf gives true only for "true" in any case. Any other text, such as "yes",
		// gives false.
		descriptor.setExportIIOP(Boolean.valueOf(exportIIOP));
			
		String localInvoOptimize = XMLUtil
			.getSubtreeValueDefault(xmlTree, LOCAL_INVO_OPTIMIZE, "true");
		descriptor.setLocalInvocationOptimized(Boolean.valueOf(localInvoOptimize));
			
		String singleVMOnly = XMLUtil
			.getSubtreeValueDefault(xmlTree, SINGLE_VM_ONLY, "false");
		descriptor.setSingleVMOnly(Boolean.valueOf(singleVMOnly));
			
		// This may set null, which getEJBCSIDescriptor returns when no setting other than
		// identity-assertion is non-zero. constructCSITree then writes nothing for the bean.
		descriptor.setEJBCSIDescriptor(getEJBCSIDescriptor(xmlTree));
		
		// Both run-as values are copied as read, so either may be null.
		XMLTree runAsTree = xmlTree.getFirstElement(RUN_AS_IDENTITY);
		if(runAsTree != null)
		{
			String role_name = XMLUtil.getSubtreeValue(runAsTree, ROLE_NAME);
			String principal_name = XMLUtil.getSubtreeValue(runAsTree, PRINCIPAL_NAME);
			descriptor.setRunAsName(principal_name);
			descriptor.setRunAsRole(role_name);
		}
				
		fillHttpInvoke(descriptor, xmlTree);

		
		XMLTree clusterTree = xmlTree.getFirstElement(CLUSTERING);
		
		if(clusterTree != null)
		{
			EJBClusterDescriptor clusterDesc = new EJBClusterDescriptor();
			
			// compareTo is case-sensitive, so only lower-case "true" or "false" changes the flag.
			// Any other text leaves the EJBClusterDescriptor's initial value.
			String homeClustered = XMLUtil.getSubtreeValueDefault(clusterTree, HOME_CLUSTERED,"false");
			if(homeClustered.compareTo("true") == 0)
				clusterDesc.setHomeClustered(true);
			else if(homeClustered.compareTo("false") == 0)
				clusterDesc.setHomeClustered(false);

            String homeFailover = XMLUtil.getSubtreeValueDefault(clusterTree, EJB_HOME_COMPONENT_FAILOVER,"false");
            
            // Worked case: failover true with two ejb-home-idempotent-methods elements gives a
            // two-element Vector, and true with none gives an empty Vector. False, or a missing
            // tag, gives null. Text that is neither true nor false sets nothing.
            if(homeFailover.compareTo("false") == 0)
				clusterDesc.setEJBHomeIdempotentMethods(null);
            else if(homeFailover.compareTo("true") == 0) {
                String[] homeMethods =
                    XMLUtil.getSubtreeValues(clusterTree, EJB_HOME_IDEMPOTENT_METHODS);
                
                if (homeMethods == null)
                    clusterDesc.setEJBHomeIdempotentMethods(new Vector());
                else if(homeMethods.length > 0)
                    clusterDesc.setEJBHomeIdempotentMethods(
                        new Vector(Arrays.asList(homeMethods)));
                else
                    clusterDesc.setEJBHomeIdempotentMethods(new Vector());
            }
            
            String remoteFailover = XMLUtil.getSubtreeValueDefault(clusterTree, EJB_REMOTE_COMPONENT_FAILOVER,"false");
            if(remoteFailover.compareTo("false") == 0) {
				clusterDesc.setEJBRemoteIdempotentMethods(null);
            } 
            else if(remoteFailover.compareTo("true") == 0) {
                String[] remoteMethods =
                    XMLUtil.getSubtreeValues(clusterTree, EJB_REMOTE_IDEMPOTENT_METHODS);
                
                if (remoteMethods == null)
                    clusterDesc.setEJBRemoteIdempotentMethods(new Vector());
                else if(remoteMethods.length > 0)
                    clusterDesc.setEJBRemoteIdempotentMethods(
                        new Vector(Arrays.asList(remoteMethods)));
                else
                    clusterDesc.setEJBRemoteIdempotentMethods(new Vector());
            }
        
            descriptor.setClusterDesc(clusterDesc);
		}
		else
			descriptor.setClusterDesc(null);
		
		// Every env entry needs a name and a type. The type matches either a short name, ignoring
		// case, or the exact java.lang class name, and the value is parsed into that wrapper: type
		// "int" with value "7" gives Integer 7. A missing or malformed value for a numeric type
		// throws NumberFormatException unwrapped. Boolean.valueOf turns a missing value into
		// false. An unmatched type such as java.lang.String keeps the raw text.
		Vector envTrees = xmlTree.getElements(ENV);
		Vector envs = new Vector();
		for(int i = 0; i < envTrees.size(); i++)
		{
			
			XMLTree envTree = (XMLTree)envTrees.get(i);
			String name = XMLUtil.getSubtreeValue(envTree,NAME);
				
			if(name == null)
			{ throw new XMLConverterException(JeusMessage_Converter._6001,
			"env" + "/" + NAME); }
			
			String type = XMLUtil.getSubtreeValue(envTree,TYPE);
			if(type == null)
			{ throw new XMLConverterException(JeusMessage_Converter._6001,
			"env" + "/" + TYPE); }
				
			String value = XMLUtil.getSubtreeValue(envTree,VALUE);
			Object target = "";		
			if(type.compareToIgnoreCase("int") == 0 ||
				type.compareToIgnoreCase("Integer") == 0 ||
				type.equals("java.lang.Integer"))
				target = Integer.valueOf(value);
			else if(type.compareToIgnoreCase("long") == 0 ||
				type.compareToIgnoreCase("Long") == 0 ||
				type.equals("java.lang.Long"))
				target = Long.valueOf(value);
			else if(type.compareToIgnoreCase("float") == 0 ||
				type.compareToIgnoreCase("Float") == 0 ||
				type.equals("java.lang.Float"))
				target = Float.valueOf(value);
			else if(type.compareToIgnoreCase("boolean") == 0 ||
				type.compareToIgnoreCase("Boolean") == 0 ||
				type.equals("java.lang.Boolean"))
				target = Boolean.valueOf(value);
			else if(type.compareToIgnoreCase("double") == 0 ||
				type.compareToIgnoreCase("Double") == 0 ||
				type.equals("java.lang.Double"))
				target = Double.valueOf(value);
			else if(type.compareToIgnoreCase("byte") == 0 ||
				type.compareToIgnoreCase("Byte") == 0 ||
				type.equals("java.lang.Byte"))
				target = Byte.valueOf(value);
			else if(type.compareToIgnoreCase("short") == 0 ||
				type.compareToIgnoreCase("Short") == 0 ||
				type.equals("java.lang.Short"))
				target = Short.valueOf(value);
			else if(type.compareToIgnoreCase("char") == 0 ||
				type.compareToIgnoreCase("Char") == 0 ||
				type.compareToIgnoreCase("Character") == 0 ||
				type.equals("java.lang.Character"))			
			{
				// Only the first character is kept, so a value "xy" with type char gives 'x'.
				char[] carray = value.toCharArray();
				target = new Character(carray[0]);
			}
			else
				target = value;
					
			JNDIInfo jndiInfo = new JNDIInfo(name, target);
			envs.addElement(jndiInfo);
		}
		descriptor.setEnvs(envs);
				
		// Every child of ejb-ref is treated as a jndi-info, whatever its tag, and must have both
		// ref-name and export-name. When ejb-ref is absent, an empty Vector is set, which
		// constructCommonTree skips.
		XMLTree ejbRefTree = xmlTree.getFirstElement(EJB_REF);
		Vector ejbRefs = new Vector();
		if(ejbRefTree != null)
		{
			Vector jndiTrees = ejbRefTree.getElements();	
			for(int i = 0; i < jndiTrees.size(); i++)
			{
				XMLTree jndiTree = (XMLTree)jndiTrees.get(i);
				String refName = XMLUtil.getSubtreeValue(jndiTree, REF_NAME);
				if(refName == null)
				{ throw new XMLConverterException(JeusMessage_Converter._6001,
					EJB_REF + "/" + REF_NAME); }
					
				String exportName = XMLUtil.getSubtreeValue(jndiTree, EXPORT_NAME);
				if(exportName == null)
				{ throw new XMLConverterException(JeusMessage_Converter._6001,
					EJB_REF + "/" + EXPORT_NAME ); }
						
				JNDIInfo jndiInfo = new JNDIInfo(refName, exportName);
				ejbRefs.addElement(jndiInfo);
				
			}
		}
		descriptor.setEJBRefs(ejbRefs);
		
			
		// res-ref is read exactly like ejb-ref. An empty Vector is set when the element is absent,
		// and a missing ref-name or export-name aborts with a path under res-ref.
		XMLTree resRefTree = xmlTree.getFirstElement(RES_REF);
		Vector resRefs = new Vector();
		if(resRefTree != null)
		{
			Vector jndiTrees = resRefTree.getElements();	
			for(int i = 0; i < jndiTrees.size(); i++)
			{
				XMLTree jndiTree = (XMLTree)jndiTrees.get(i);
				String refName = XMLUtil.getSubtreeValue(jndiTree, REF_NAME);
				if(refName == null)
				{ throw new XMLConverterException(JeusMessage_Converter._6001,
					RES_REF + "/" + REF_NAME); } 
				
				String exportName = XMLUtil.getSubtreeValue(jndiTree, EXPORT_NAME);
				if(exportName == null)
				{ throw new XMLConverterException(JeusMessage_Converter._6001,
					RES_REF + "/" + EXPORT_NAME ); } 
					
				JNDIInfo jndiInfo = new JNDIInfo(refName, exportName);
				resRefs.addElement(jndiInfo);
			}
		}
		descriptor.setResourceRefs(resRefs);

		// res-env-ref is read the same way, with error paths under res-env-ref.
		XMLTree resEnvRefTree = xmlTree.getFirstElement(RES_ENV_REF);
		Vector resEnvRefs = new Vector();
		if(resEnvRefTree != null)
		{
			Vector jndiTrees = resEnvRefTree.getElements();	
			for(int i = 0; i < jndiTrees.size(); i++)
			{
				XMLTree jndiTree = (XMLTree)jndiTrees.get(i);
				String refName = XMLUtil.getSubtreeValue(jndiTree, REF_NAME);
				if(refName == null)
				{ throw new XMLConverterException(JeusMessage_Converter._6001,
					RES_ENV_REF + "/" + REF_NAME); } 
					
				String exportName = XMLUtil.getSubtreeValue(jndiTree, EXPORT_NAME);
				if(exportName == null)
				{ throw new XMLConverterException(JeusMessage_Converter._6001,
					RES_ENV_REF + "/" + EXPORT_NAME ); } 
						
				JNDIInfo jndiInfo = new JNDIInfo(refName, exportName);
				resEnvRefs.addElement(jndiInfo);

			}		
		}
		descriptor.setResourceEnvRefs(resEnvRefs);
         
        // Stateful and entity beans take this branch and return from inside it. The code after the
        // branch handles only stateless and message-driven beans.
        if (!treeName.equals(STATELESS) && !treeName.equals(MESSAGE_DRIVEN)) {
            // pool settings are read with their defaults and applied
            XMLTree beanPoolTree = xmlTree.getFirstElement(BEAN_POOL);
             
            // A pool is set only when its element exists. A missing bean-pool, connect-pool or
            // thread-pool keeps the descriptor's own initial values, not the defaults shown here.
            if (beanPoolTree != null) {
                descriptor.setEJBBeanPoolSize(
                    Integer.parseInt(XMLUtil.getSubtreeValueDefault(beanPoolTree,POOL_MIN,"0")));
                descriptor.setEJBBeanPoolMax(
                    Integer.parseInt(XMLUtil.getSubtreeValueDefault(beanPoolTree,POOL_MAX,"100")));
                descriptor.setEJBBeanPoolResizingPeriod(
                    Long.parseLong(XMLUtil.getSubtreeValueDefault(beanPoolTree, RESIZING_PERIOD, "3600000")));
		     } 
            
            XMLTree connectPoolTree = xmlTree.getFirstElement(CONNECT_POOL);
            
            if (connectPoolTree != null) {
                descriptor.setConnectPoolSize(
                    Integer.parseInt(XMLUtil.getSubtreeValueDefault(connectPoolTree, POOL_MIN,"0")));
                descriptor.setConnectPoolMax(
                    Integer.parseInt(XMLUtil.getSubtreeValueDefault(connectPoolTree, POOL_MAX,"100")));
                descriptor.setConnectPoolResizingPeriod(
                    Long.parseLong(XMLUtil.getSubtreeValueDefault(connectPoolTree, RESIZING_PERIOD, "3600000")));
            }
            
            XMLTree threadPoolTree = xmlTree.getFirstElement(THREAD_POOL);

            if (threadPoolTree != null) {
                descriptor.setThreadPoolSize(
                    Integer.parseInt(XMLUtil.getSubtreeValueDefault(threadPoolTree, POOL_MIN, "20")));
                descriptor.setThreadPoolMax(
                    Integer.parseInt(XMLUtil.getSubtreeValueDefault(threadPoolTree, POOL_MAX, "100")));
                descriptor.setThreadPoolStep(
                    Integer.parseInt(XMLUtil.getSubtreeValueDefault(threadPoolTree, POOL_STEP, "20")));
                descriptor.setThreadPoolResizingPeriod(
                    Long.parseLong(XMLUtil.getSubtreeValueDefault(threadPoolTree, RESIZING_PERIOD, "3600000")));
            }
                        
            // Capacity and both timeouts are set on every stateful or entity bean, with 10000 and
            // -1 used when the tags are missing, matching constructPoolTree and
            // constructCommonTree. Non-numeric text throws NumberFormatException unwrapped.
            descriptor.setCapacity(
                Integer.parseInt(XMLUtil.getSubtreeValueDefault(xmlTree, CAPACITY, "10000")));
            descriptor.setPassivationTimeout(
                Long.parseLong(XMLUtil.getSubtreeValueDefault(xmlTree,PASSIVATION_TIMEOUT,"-1"))); 
            descriptor.setDisconnectTimeout(
                Long.parseLong(XMLUtil.getSubtreeValueDefault(xmlTree,DISCONNECT_TIMEOUT,"-1")));  

            if (treeName.equals(STATEFUL)) {
                EJBSessionDescriptor sessionDescriptor = 
                    (EJBSessionDescriptor) descriptor;

                // The flag must be set here because both session kinds share one class.
                // constructEJBDescriptorTree reads it back through isStateful to choose the
                // stateful writer.
                sessionDescriptor.setToStateful(true);

                String isLocal = 
                    XMLUtil.getSubtreeValueDefault(xmlTree,IS_LOCAL_FILE_DB,"true");

                // The match ignores case, and any value other than true, for example "yes",
                // selects remote storage.
                if (isLocal.compareToIgnoreCase("true") == 0) {
                    sessionDescriptor.setLocalFileDB(true);
                    String fileDBPath = 
                        XMLUtil.getSubtreeValue(xmlTree, FILE_DB_PATH);
                    if (fileDBPath != null) {
                        sessionDescriptor.setFileDBPath(fileDBPath);
                    }

                    String fileDBName = 
                        XMLUtil.getSubtreeValue(xmlTree, FILE_DB_NAME);

                    if (fileDBName != null) {
                        sessionDescriptor.setFileDBName(fileDBName);
                    }

                    sessionDescriptor.setMinHole(
                        Integer.parseInt(XMLUtil.getSubtreeValueDefault(xmlTree,MIN_HOLE,"1000")));

                    // For example, the default "0.5" is parsed by Float.valueOf into 0.5f.
                    // Malformed text throws NumberFormatException.
                    String packingRate = 
                        XMLUtil.getSubtreeValueDefault(xmlTree, PACKING_RATE,"0.5");
                    if (packingRate != null) {
                        sessionDescriptor.setPackingRate(
                            Float.valueOf(packingRate));
                    }
                } else {
                    sessionDescriptor.setLocalFileDB(false);
                    String remotePrimary = 
                        XMLUtil.getSubtreeValue(xmlTree, REMOTE_PRIMARY_FILE_DB);

                    if (remotePrimary != null)
                        sessionDescriptor.setPrimaryFileDBName(remotePrimary);

                    String backupPrimary =
                        XMLUtil.getSubtreeValue(xmlTree, REMOTE_BACKUP_FILE_DB);
                    
                    if (backupPrimary != null)
                        sessionDescriptor.setBackupFileDBName(backupPrimary);
                    
                    String connPoolSize =
                        XMLUtil.getSubtreeValueDefault(xmlTree, 
                            CONN_POOL_SIZE,"20");
                    
                    if (connPoolSize != null)
                        sessionDescriptor.setConnectionPoolSize(
                            Integer.valueOf(connPoolSize));
                }
                
                // is-pooling-bean is read for both storage modes, with false as the fallback.
                String poolingBean =
                    XMLUtil.getSubtreeValueDefault(xmlTree, POOLING_BEAN,"false");
                if (poolingBean != null)
                    sessionDescriptor.setPoolingBeans(
                        Boolean.valueOf(poolingBean));
                return sessionDescriptor;
            }

            EJBEntityDescriptor entityDescriptor = 
                (EJBEntityDescriptor) descriptor;

            // The engine name goes through ValidString.restrictChoice before it is mapped. The
            // mapping ignores case, so "exclusive_access" becomes 1. If no name matches, engine
            // stays 0.
            String engineType =
                XMLUtil.getSubtreeValueDefault(xmlTree, ENGINE_TYPE, EXCLUSIVE_ACCESS);
            
            ValidString.restrictChoice(ENGINE_TYPE, engineType, 
                EXCLUSIVE_ACCESS, SINGLE_OBJECT, MULTIPLE_OBJECT);
            
            int engine = 0;
            if (engineType.compareToIgnoreCase(EXCLUSIVE_ACCESS) == 0)
                engine = 1;
            else if (engineType.compareToIgnoreCase(SINGLE_OBJECT) == 0)
                engine = 2;
            else if (engineType.compareToIgnoreCase(MULTIPLE_OBJECT) == 0)
                engine = 3;
            
            entityDescriptor.setEngineType(engine);
                
            String entityCacheSizeVal = 
               	XMLUtil.getSubtreeValueDefault(xmlTree, ENTITY_CACHE_SIZE,"0");
   	    
            if (entityCacheSizeVal != null) {
                int entityCacheSize = Integer.valueOf(entityCacheSizeVal).intValue();
                entityDescriptor.setEntityCacheSize(entityCacheSize);
            }

            // When no names are present, an empty Vector is set, so both writers always have a
            // Vector to call size() on for descriptors produced here.
            String[] nmMethods = XMLUtil.getSubtreeValues(xmlTree, 
            	NON_MODIFYING_METHODS);
            
            if (nmMethods == null)
            	entityDescriptor.setNMMethods(new Vector());
            else
                entityDescriptor.setNMMethods(
					new Vector(Arrays.asList(nmMethods)));

            // Bean-managed beans return here with sub-engine -1 and no EJBDBInfo.
            // constructBeanManagedTree reads neither of them.
            if (treeName.equals(BEAN_MANAGED)) {
                entityDescriptor.setIsConManaged(false);
                entityDescriptor.setSubEngineType(-1);
                return descriptor;
            }

            entityDescriptor.setIsConManaged(true);

            String subEngineType =
                XMLUtil.getSubtreeValueDefault(xmlTree, 
                	SUBENGINE_TYPE, READ_LOCKING);
            
            ValidString.restrictChoice(SUBENGINE_TYPE, subEngineType,
                READ_LOCKING, OPTIMISTIC_UPDATE, WRITE_LOCKING, WRITE_LOCKING_FIND);
            
            // The codes produced here, ReadLocking 1, WriteLocking 2, OptimisticUpdate 3 and
            // WriteLockingFind 4, are the ones constructContainerManagedTree maps back to names.
            int subEngine = 0;
            if(subEngineType != null) {					
	       		if (subEngineType.compareToIgnoreCase(READ_LOCKING) == 0)
	         		subEngine = 1;
	       		else if(subEngineType.compareToIgnoreCase(WRITE_LOCKING) == 0)
	         		subEngine = 2;
	       		else if(subEngineType.compareToIgnoreCase(OPTIMISTIC_UPDATE) == 0)
	         		subEngine = 3;
	       		else if(subEngineType.compareToIgnoreCase(WRITE_LOCKING_FIND) == 0)
	       			subEngine = 4;
            }
            entityDescriptor.setSubEngineType(subEngine);
		
			String initCachingVal = XMLUtil.getSubtreeValueDefault(xmlTree,
				INIT_CACHING,"false");

			// Stricter than the other flags: only true or false in any case is accepted. Text such
			// as "yes" throws an XMLConverterException naming init-caching and boolean.
			if(initCachingVal.compareToIgnoreCase("true") == 0 ||
				initCachingVal.compareToIgnoreCase("false") == 0)
				entityDescriptor.setInitCaching(Boolean.valueOf(
					initCachingVal).booleanValue());
				else
					throw new XMLConverterException(JeusMessage_Converter._6002,
						new String[]{INIT_CACHING,"boolean"});

			// The fallback is 10, the same default the writer uses. Non-numeric text throws
			// NumberFormatException from Integer.valueOf.
			String fetchSizeVal = XMLUtil.getSubtreeValueDefault(xmlTree, 
				FETCH_SIZE,"10");
			entityDescriptor.setFetchSize(Integer.valueOf(
				fetchSizeVal).intValue());
				        
            String instantQL = XMLUtil.getSubtreeValueDefault(xmlTree, 
            	ENABLE_INSTANT_QL,"false");
            entityDescriptor.setEnableInstantQL(Boolean.valueOf(instantQL));

            EJBDBInfo dbInfo = new EJBDBInfo();
            String isCreatingTable = 
                XMLUtil.getSubtreeValueDefault(xmlTree, IS_CREATING_TABLE, "false");	
            
            try {
                // Any value other than true in any case, including a misspelling, turns table
                // creation off.
                if (isCreatingTable.compareToIgnoreCase("true") == 0) {
                    dbInfo.setIsCreatingTable(true);
                } else {
                    dbInfo.setIsCreatingTable(false);
                }
            } catch (Exception ex) {
                throw new XMLConverterException(JeusMessage_Converter._6002, 
                    new String[]{ IS_CREATING_TABLE, "boolean" });
            }             

            String isDeletingTable = 
                 XMLUtil.getSubtreeValueDefault(xmlTree, IS_DELETING_TABLE, "false");	

           try {
                // Deleting tables follows the same rule: only true in any case enables it.
                if (isDeletingTable.compareToIgnoreCase("true") == 0) {
                    dbInfo.setIsDeletingTable(true);
                } else {
                    dbInfo.setIsDeletingTable(false);
                }
            } catch (Exception ex) {
                throw new XMLConverterException(12100,
                    new String[]{IS_DELETING_TABLE, "boolean"});
            }	

            // table-name is optional, and when it is absent the EJBDBInfo's initial value stays.
            String tableName = XMLUtil.getSubtreeValue(xmlTree, TABLE_NAME); 
            if (tableName != null) {
                dbInfo.setTableName(tableName);
            }

            ArrayList cmFieldList = new ArrayList();
            ArrayList cmFieldColList = new ArrayList();
            ArrayList cmFieldTypeList = new ArrayList();
            ArrayList cmFieldExcludeList = new ArrayList();
            
            // An excluded field goes only into cmExcludeList, under its field name. Every other
            // field adds one entry to each of the three parallel lists, with the empty string for
            // a missing column or type so the indexes stay aligned. For example, fields a (column
            // A), b (excluded) and c (no column) give cmFields [a, c], column names [A, ""] and
            // exclude list [b].
            Enumeration e = xmlTree.elements(CMFIELDS);
            while (e.hasMoreElements()) {
                XMLTree cmFieldTree = (XMLTree) e.nextElement();
                String cmFieldName =
                    XMLUtil.getSubtreeValue(cmFieldTree, FIELD);
                
                String isExclude = XMLUtil.getSubtreeValue(cmFieldTree, FIELD_EXCLUDE);
                
                if(isExclude != null && isExclude.equalsIgnoreCase("true")) {
                    cmFieldExcludeList.add(cmFieldName);
                } else {
                    cmFieldList.add(cmFieldName);
                    String colName = XMLUtil.getSubtreeValue(cmFieldTree, COLUMN_NAME);
                    if (colName == null) {
                        colName = "";
                    }
                    cmFieldColList.add(colName);

                    String type = XMLUtil.getSubtreeValue(cmFieldTree, TYPE);
                    if (type == null) {
                        type = "";
                    }
                    cmFieldTypeList.add(type);
                    
                }
            }

            dbInfo.cmFields = cmFieldList;
            dbInfo.cmFieldColNames = cmFieldColList;
            dbInfo.cmFieldTypes = cmFieldTypeList;
            dbInfo.cmExcludeList = cmFieldExcludeList; // exclude field
            // The primary key list is replaced only when prim-key-fields elements exist, and it
            // keeps their document order.
            String[] primKeys = XMLUtil.getSubtreeValues(xmlTree, PRIM_KEY_FIELDS);

            if (primKeys != null) {
                dbInfo.cmPkeyFields = new ArrayList(Arrays.asList(primKeys));
            }

            ArrayList methodList = new ArrayList();
            ArrayList sqlList = new ArrayList();
            ArrayList resultTypeList = new ArrayList();
            
            // Each finder needs a method name, while a missing sql becomes the empty string. A
            // result-type of Remote in any case is recorded as "true", and anything else,
            // including absence, as "false". The three lists grow together, one entry per
            // find-methods element.
            Enumeration findMethodTrees = xmlTree.elements(FIND_METHODS);
            
            while (findMethodTrees.hasMoreElements()) {
                XMLTree findMethodTree = (XMLTree) findMethodTrees.nextElement();                
                
                String method = 
                    XMLUtil.getSubtreeValue(findMethodTree, METHOD);
                
                if (method == null) {
                    throw new XMLConverterException(JeusMessage_Converter._6001, 
                        FIND_METHODS + "/" + METHOD);
                }                
                methodList.add(method);
                
                String sql = XMLUtil.getSubtreeValue(findMethodTree, SQL);
                if (sql == null) {
                    sql = "";
                } 
                sqlList.add(sql);
                
                String resultType = XMLUtil.getSubtreeValue(findMethodTree, 
                    RESULT_TYPE);
                if(resultType != null && resultType.compareToIgnoreCase("Remote") == 0) {
                    resultTypeList.add("true");
                } else {
                    resultTypeList.add("false");
                }
            }

            dbInfo.findMethods = methodList;
            dbInfo.findSQLs = sqlList;
            // The "true"/"false" strings are turned into a boolean array as long as the method
            // list. For example, result types Remote, absent and local give {true, false, false}.
            boolean[] resultTypes = new boolean[resultTypeList.size()];
            for(int k = 0; k < resultTypeList.size(); k++) {
                resultTypes[k] = Boolean.valueOf((String) resultTypeList.get(k)).booleanValue();
            }
            dbInfo.setEJBQLReturnTypes(resultTypes);
            
            // db-vendor is optional. When it is present, the value returned by
            // ValidString.restrictChoice is what gets stored.
            String dbVendor = XMLUtil.getSubtreeValue(xmlTree, DB_VENDOR);
            if (dbVendor != null) {
                dbVendor = ValidString.restrictChoice(DB_VENDOR, dbVendor,
                    ORACLE, INFORMIX, DB2, MSSQL, SYBASE);
                dbInfo.setDBVendor(dbVendor);
            }

            String dataSource = 
                 XMLUtil.getSubtreeValue(xmlTree, DATA_SOURCE_NAME);
            
            // data-source-name is required for container-managed beans, and a missing one aborts
            // with that tag name as the path.
            if (dataSource == null) { 
                throw new XMLConverterException(JeusMessage_Converter._6001, 
                    DATA_SOURCE_NAME);
            }

            dbInfo.setDataSourceName(dataSource);
            entityDescriptor.setEJBDBInfo(dbInfo);
            return descriptor;
        }

        // Only stateless and message-driven beans reach this point. Their bean-pool values are read
        // with defaults but not stored, as none is written for them; thread-pool values are stored.
        XMLTree beanPoolTree = xmlTree.getFirstElement(BEAN_POOL);

        if (beanPoolTree != null) {
            XMLUtil.getSubtreeValueDefault(beanPoolTree, POOL_MIN,"20");
            XMLUtil.getSubtreeValueDefault(beanPoolTree, POOL_MAX,"100");
            XMLUtil.getSubtreeValueDefault(beanPoolTree, POOL_STEP,"20");
            XMLUtil.getSubtreeValueDefault(beanPoolTree, RESIZING_PERIOD, "3600000");
        } 
		
        XMLTree threadPoolTree = xmlTree.getFirstElement(THREAD_POOL);
	
        // Stateless and message-driven beans store their thread-pool values with the same defaults
        // that constructThreadPoolTree writes against. Without a thread-pool element, the
        // descriptor keeps its initial values.
        if (threadPoolTree != null) {
            descriptor.setThreadPoolSize(
                Integer.parseInt(XMLUtil.getSubtreeValueDefault(threadPoolTree, POOL_MIN,"20")));
            descriptor.setThreadPoolMax(
                Integer.parseInt(XMLUtil.getSubtreeValueDefault(threadPoolTree, POOL_MAX,"100")));
            descriptor.setThreadPoolStep(
                Integer.parseInt(XMLUtil.getSubtreeValueDefault(threadPoolTree, POOL_STEP, "20")));
            descriptor.setThreadPoolResizingPeriod(
                Long.parseLong(XMLUtil.getSubtreeValueDefault(threadPoolTree, RESIZING_PERIOD, "3600000")));
        }
        
        // The session flag is cleared explicitly so that constructEJBDescriptorTree later chooses
        // the stateless writer.
        if (treeName.equals(STATELESS)) {
            ((EJBSessionDescriptor) descriptor).setToStateful(false);
        } else if (treeName.equals(MESSAGE_DRIVEN)) {
            EJBMessageDrivenDescriptor ejbMsgDesc = 
                (EJBMessageDrivenDescriptor) descriptor;
            
            String factoryName = 
                XMLUtil.getSubtreeValue(xmlTree, CONNECTION_FACTORY_NAME);
            
            if(factoryName != null) {
                ejbMsgDesc.setFactoryName(factoryName);
            }

            String destination = 
                XMLUtil.getSubtreeValue(xmlTree, DESTINATION);

            if (destination != null) {
                ejbMsgDesc.setDestination(destination);
            }

            // max-message defaults to 10, as in constructMessageDrivenTree, and is parsed with
            // Integer.parseInt.
            ejbMsgDesc.setMaxMessage(
                Integer.parseInt(XMLUtil.getSubtreeValueDefault(xmlTree, MAX_MESSAGE, "10")));
            
            String msgSelector =
                XMLUtil.getSubtreeValue(xmlTree, MSG_SELECTOR);
             
            if (msgSelector != null) {
                ejbMsgDesc.setMessageSelector(msgSelector);
            }
            
            // Only true in any case makes the subscription durable. A missing or other value sets
            // false.
            String durable = 
                XMLUtil.getSubtreeValue(xmlTree, DURABLE);
             
            if(durable != null && durable.compareToIgnoreCase("true") == 0) {
                ejbMsgDesc.setDurable(true);
            } else {
                ejbMsgDesc.setDurable(false);
            }
            
            // Dups-ok-acknowledge in any case selects DUPS_OK_ACKNOWLEDGE, and every other value
            // or absence selects AUTO_ACKNOWLEDGE.
            String ackMode = 
                XMLUtil.getSubtreeValue(xmlTree,ACK_MODE);
            
            if(ackMode != null && ackMode.compareToIgnoreCase("Dups-ok-acknowledge") == 0) {
                ejbMsgDesc.setAckMode(Session.DUPS_OK_ACKNOWLEDGE);
            } else {
                ejbMsgDesc.setAckMode(Session.AUTO_ACKNOWLEDGE);
            }
            
            // The JNDI SPI block is read last. Without a jndi-spi element the vendor stays unset,
            // and constructJNDISPI then writes no block.
            fillJNDISPI(ejbMsgDesc, xmlTree);
        }
	
        // Stateless and message-driven descriptors return here, while stateful and entity
        // descriptors have already returned inside the branch above.
        return descriptor;
    }
}
