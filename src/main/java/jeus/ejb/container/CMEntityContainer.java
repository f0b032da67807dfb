package jeus.ejb.container;

import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.transaction.Transaction;
import javax.transaction.TransactionRolledbackException;

import jeus.ejb.BeanState;
import jeus.ejb.bean.RemoteRequest;
import jeus.ejb.bean.context.EJBContextImpl;
import jeus.ejb.bean.context.EntityContextImpl;
import jeus.ejb.bean.objectbase.EJBEntityMObjectImpl;
import jeus.ejb.bean.objectbase.EJBEntityObjectImpl;
import jeus.ejb.bean.objectbase.EJBLocalObjectImpl;
import jeus.ejb.bean.objectbase.EJBObjectImpl;
import jeus.ejb.bean.objectbase.FieldAccessor;
import jeus.ejb.metadata.EntityBeanInfo;
import jeus.ejb.persistence.database.PersistenceLayer;
import jeus.ejb.schema.CMPField;
import jeus.ejb.schema.CMRFieldRW;
import jeus.ejb.schema.EJBCacher;
import jeus.ejb.schema.EJBCreator;
import jeus.ejb.schema.EJBFinder;
import jeus.ejb.schema.EJBKeyGenerator;
import jeus.ejb.schema.EJBLoader;
import jeus.ejb.schema.EJBRemover;
import jeus.ejb.schema.EJBStorer;
import jeus.ejb.schema.EJBTableChecker;
import jeus.ejb.schema.EJBTableCreator;
import jeus.ejb.schema.EJBTableRemover;
import jeus.ejb.schema.cmp20.EJBDynamicFinder;
import jeus.ejb.schema.cmp20.EJBResultSet;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.transaction.TMService;
import jeus.transaction.TransactionImpl;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusRuntimeException;
import jeus.util.message.JeusMessage_EJB11;
import jeus.util.message.JeusMessage_EJB3;
import jeus.util.properties.JeusEJBProperties;
import jeus.xml.binding.ejbHelper.CMEntityBeanPair;
import jeus.xml.binding.jeusDD.CreatingTableType;

public class CMEntityContainer extends EntityContainer {
	/*
	 * to support Container Managed Persistence
	 */
	private int cmpVersion;
	private PersistenceLayer pLayer;
	private String dataSourceName;
	private String tableName;
    private boolean initCaching;
	/*
	 * relationship
	 */
	public RelationManager rMan;
	/*
	 * dynamic finder
	 */
	public EJBDynamicFinder dynFinder;
	private boolean hasLocalIntf;
	
	/*
	 * creation/deletion the database table option of this bean (from DD)
	 */
	private CreatingTableType creatingTable;
	private boolean deletingTable;
	
	private Field[] cmFields; // cmp Fields
	private Field[] cmPkeyFields; // primary key cmp Fields

	private int[] cmFieldTypeIDs;
	
	private Field[] pkeyClassFields;
	private boolean isPkeyField;  // indicating that the primary key is a part of the class field
	private boolean isLocalIntfForManagement;
	
	/*
	 * fetch size for finder and cacher queries
	 */
	public int fetchSize;
	
	/*
	 * DB components
	 */
	private EJBTableCreator tableCreator;
	private EJBTableRemover tableRemover;
	private EJBCreator creator;
	private EJBRemover remover;
	private EJBLoader loader;
	private EJBStorer storer;
	private EJBFinder finder;
	private EJBCacher cacher;
	private EJBTableChecker tableChecker;
	/*
	 * For auto key generation
	 */
	private EJBKeyGenerator ejbKeyGenerator;
	private boolean isAutoPK;  // indicating that the primary key is genareted automatically
	
	private boolean isDelayDatabaseInsertUntilCommit;
	private boolean isDelayDatabaseInsertUntilPostCreate;
	private CMRFieldRW[] sharedReadOnlyCMRFielsRWs;
	
	public CMEntityContainer(EntityBeanInfo beanInfo, Map transactionInfo, ArchiveArrayClassLoader loader, String securityDomain)
		throws ContainerException {
		super(beanInfo, transactionInfo, loader, securityDomain);
	}
    
	protected void makePersistentLayer() throws ContainerException {
        pLayer = new PersistenceLayer(dataSourceName);

		if (JeusEJBProperties.CHECK_TABLE && creatingTable == null)
			checkTable();
		else if (creatingTable != null){
			if (creatingTable.getUseExistingTable() != null) {
				try {
					checkTable();
					if (logger.isLoggable(JeusMessage_EJB3._2653_LEVEL))
						logger.logp(JeusMessage_EJB3._2653_LEVEL, "CMEntityContainer",
						    "makePersistentLayer", JeusMessage_EJB3._2653,
                            new Object[] { tableName, beanName });
				} catch (Exception ex) {
					createTable();
				}
			} else if (creatingTable.getForceCreatingTable() != null) {
				if (logger.isLoggable(JeusMessage_EJB3._2652_LEVEL))
					logger.logp(JeusMessage_EJB3._2652_LEVEL, "CMEntityContainer", "makePersistentLayer",
                            JeusMessage_EJB3._2652, new Object[] { tableName, beanName });
				try {
					checkTable();
					if (logger.isLoggable(JeusMessage_EJB3._2651_LEVEL))
						logger.logp(JeusMessage_EJB3._2651_LEVEL, "CMEntityContainer", "makePersistentLayer",
                            JeusMessage_EJB3._2651, tableName);
					deleteTable();
				} catch (Exception ex) {
				}
				createTable();
			} else {
				createTable();
			}
		}
		/*
		 *  CM Relationship
		 */
		if (cmpVersion == 2) {
			rMan.setContainer(this);
		}
		/*
		 *  Dynamic Finder
		 */
		if (dynFinder != null) {
			dynFinder.setPersistenceLayer(pLayer);
			dynFinder.setContainer(this);
		}
		if (logger.isLoggable(JeusMessage_EJB3._2654_LEVEL))
			logger.logp(JeusMessage_EJB3._2654_LEVEL, "CMEntityContainer", "makePersistentLayer", JeusMessage_EJB3._2654);
	}
	
	protected void initializeDBInformation() throws ContainerException {
		CMEntityBeanPair beanPair = (CMEntityBeanPair) deployD;
		
		this.cmpVersion = beanPair.getCMPVersion();
		initCaching = beanPair.isInitCaching();
		this.fetchSize = beanPair.getFetchSize();
		this.rMan = beanPair.getRelationManager();
		this.dynFinder = beanPair.getEJBDynamicFinder();
		this.hasLocalIntf = beanPair.getEJBLocalHomeClassName() != null;
		this.isLocalIntfForManagement = beanPair.getLocalExportName() == null;
		
		
		if(beanPair.getDelayDatabaseInsertUntil().equals("commit")){
			this.isDelayDatabaseInsertUntilCommit = true;
		}else if(beanPair.getDelayDatabaseInsertUntil().equals("ejbPostCreate")){
			this.isDelayDatabaseInsertUntilPostCreate = true;
		}
		
		readEJBDBInfo();
		loadPkeyClass();
		if (beanPair.getPkeyClassName().equals("java.lang.Integer")) {
			if (beanPair.isAutoKeyGenerator()) {
		
				if (logger.isLoggable(JeusMessage_EJB3._2656_LEVEL))
					logger.logp(JeusMessage_EJB3._2656_LEVEL, "CMEntityContainer", "initializeDBInformation", JeusMessage_EJB3._2656);
				
					ejbKeyGenerator = beanPair.getEJBKeyGeneratorForContainer();
					isAutoPK = true;
			}
		}
		if (logger.isLoggable(JeusMessage_EJB3._2657_LEVEL))
			logger.logp(JeusMessage_EJB3._2657_LEVEL, "CMEntityContainer", "initializeDBInformation", JeusMessage_EJB3._2657);
	}
    
	private void readEJBDBInfo() throws ContainerException {
		CMEntityBeanPair beanPair = (CMEntityBeanPair) deployD;
		
		try {
			dataSourceName = beanPair.getDataSourceName();
			tableName = beanPair.getTableName();
			ArrayList cmFieldList = beanPair.getCMFieldsForContainer();
			cmFields = new Field[cmFieldList.size()];
			int i;
			for (i = 0; i < cmFieldList.size(); i++)
				cmFields[i] = beanClass.getField(((CMPField) cmFieldList.get(i)).getName());
            
			ArrayList cmPkeyFieldList = beanPair.getCMPkeyFieldsForContainer();
			cmPkeyFields = new Field[cmPkeyFieldList.size()];
			for (i = 0; i < cmPkeyFieldList.size(); i++)
				cmPkeyFields[i] = beanClass.getField(((CMPField) cmPkeyFieldList.get(i)).getName());
			cmFieldTypeIDs = beanPair.getCMFieldTypeIDs();
            
			this.isPkeyField = beanPair.isPkeyField();
			if (!isPkeyField) {
				ArrayList pkeyClassFieldList = beanPair.getPkeyClassFieldListForContainer();
				pkeyClassFields = new Field[pkeyClassFieldList.size()];
				for (i = 0; i < pkeyClassFieldList.size(); i++)
					pkeyClassFields[i] = (Field) pkeyClassFieldList.get(i);
			}
			this.sharedReadOnlyCMRFielsRWs = beanPair.getSharedReadOnlyCMRFieldRWsForContainer();
			this.creatingTable = beanPair.getCreatingTable();
			this.deletingTable = beanPair.isDeletingTable();
			this.tableCreator = beanPair.getEJBTableCreatorForContainer();
			this.tableRemover = beanPair.getEJBTableRemoverForContainer();
			this.creator = beanPair.getEJBCreatorForContainer();
			this.loader = beanPair.getEJBLoaderForContainer();
			this.storer = beanPair.getEJBStorerForContainer();
			this.remover = beanPair.getEJBRemoverForContainer();
			remover.setRelationManager(rMan);
			this.finder = beanPair.getEJBFinderForContainer();
			this.cacher = beanPair.getEJBCacherForContainer();
			this.tableChecker = beanPair.getEJBTableCheckerForContainer();
			cacher.setContainer(this);
			finder.setContainer(this);
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2659, ex);
		}
		if (logger.isLoggable(JeusMessage_EJB3._2660_LEVEL))
			logger.logp(JeusMessage_EJB3._2660_LEVEL, "CMEntityContainer", "readEJBDBInfo", JeusMessage_EJB3._2660);
	}
	
	public int getEngineType() {
		return this.engineType;
	}
    
	public boolean isLocalIntfForManagement() {
		return isLocalIntfForManagement;
	}

	public int getCMPVersion() {
		return cmpVersion;
	}

	protected void beforeExportHome() throws ContainerException {
        if(initCaching){
		if (logger.isLoggable(JeusMessage_EJB3._2664_LEVEL))
			logger.logp(JeusMessage_EJB3._2664_LEVEL, "CMEntityContainer", "beforeExportHome", JeusMessage_EJB3._2664);
		try {
			Vector objects = getAllEntities();
			Enumeration e = objects.elements();
			while (e.hasMoreElements()) {
                                ejbObjects.addElement((EJBEntityObjectImpl)e.nextElement());
                        }
			if (logger.isLoggable(JeusMessage_EJB3._2665_LEVEL))
				logger.logp(JeusMessage_EJB3._2665_LEVEL, "CMEntityContainer", "beforeExportHome", JeusMessage_EJB3._2665);
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2666, ex);
		}
        }
	}

	protected void afterGetEJBObjectImpl(EntityContextImpl ejbCon, EJBEntityObjectImpl ejbObj) {
		if (cmpVersion == 2) {
			EJBLocalObjectImpl obj = null;
			if (hasLocalIntf)
				obj = ejbObj.getEJBLocalObjectImpl();
			((FieldAccessor) ejbCon.ejbBean)._init(this, obj);
		}
	}

	public EJBLocalObjectImpl getEJBLocalObjectStub(){
		EJBLocalObjectImpl localStub = super.getEJBLocalObjectStub();
		localStub.setContainer(this);
		return localStub;
	}

	public void registerEJBBean(RemoteRequest request) throws RemoteException, CreateException {
		Object pKey;

		try {
		    EntityBean bean;
			if (engineType != 3 )
				bean = (EntityBean) request.ejbObject.getContext().ejbBean;
			else
			bean = (EntityBean) request.ejbContext.ejbBean;
				
			pKey = getPrimaryKey(bean);

			/*
			 * Shared ReadOnly CMR Field
			 */
			if (sharedReadOnlyCMRFielsRWs != null) {
				for (int i = 0; i < sharedReadOnlyCMRFielsRWs.length; i++) {
					sharedReadOnlyCMRFielsRWs[i].restoreFromSharedCMPField(bean);
				}
			}
			/*
			 * delay-database-insert-until
			 */
			if (!isDelayDatabaseInsertUntilCommit && !isDelayDatabaseInsertUntilPostCreate) {
                pKey = cmEJBCreate(bean, request.tx, pKey);
			}
			if (logger.isLoggable(JeusMessage_EJB3._2669_LEVEL))
				logger.logp(JeusMessage_EJB3._2669_LEVEL, "CMEntityContainer", "registerEJBBean", JeusMessage_EJB3._2669);
		} catch (CreateException e) {
			if (logger.isLoggable(JeusMessage_EJB3._2670_LEVEL))
				logger.logp(JeusMessage_EJB3._2670_LEVEL, "CMEntityContainer", "registerEJBBean", JeusMessage_EJB3._2670,
						request, e);
			throw e;
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2671, request.toString(), ex);
		}

		internalRegisterEJBBean(request, pKey);
	}

	public void registerEJBBean(EJBEntityObjectImpl ejbObj, Transaction tx) throws RemoteException,
			CreateException {
		try {
            EntityContextImpl context;
            if(engineType != 3)
        	    context = (EntityContextImpl) ejbObj.getContext();
            else
           	    context = ((EJBEntityMObjectImpl)ejbObj).checkContext(tx);

            EntityBean bean = (EntityBean)context.ejbBean;
            Object pKey = context.getPrimaryKey();
			/*
			 * delay-database-insert-until: after ejbPostCreate, or (commit) when beforeCompletion calls again
			 */
			if (isDelayDatabaseInsertUntilCommit && !context.syncRequired) {
				context.syncRequired = true;
			} else if (isDelayDatabaseInsertUntilCommit || isDelayDatabaseInsertUntilPostCreate) {
				context.syncRequired = false;
                cmEJBCreate(bean, tx, pKey);
			}
		} catch (CreateException e) {
			if (logger.isLoggable(JeusMessage_EJB3._2674_LEVEL))
				logger.logp(JeusMessage_EJB3._2674_LEVEL, "CMEntityContainer", "registerEJBBean", JeusMessage_EJB3._2674,
						ejbObj, e);
			throw e;
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2675, ejbObj.toString(), ex);
		}
	}

    protected void undeployPerContainer() {
            if (logger.isLoggable(JeusMessage_EJB3._2676_LEVEL))
                    logger.logp(JeusMessage_EJB3._2676_LEVEL, "CMEntityContainer", "undeployPerContainer", JeusMessage_EJB3._2676);
            /*
             * for forced deletion
             */
            if (deletingTable) {
                    if (creatingTable == null)
                            throw new JeusRuntimeException("Cannot delete table if the <creating-table> is not set");
                    deleteTable();
            }
    }
    
    protected boolean isReentrantNotAvailable(RemoteRequest request, 
			EJBEntityObjectImpl ejbObj) {
                boolean notAvail = !request.isForRelationship && !isReentrant
                                && ejbObj.isInvoking();
                return notAvail;

    }

    protected void setTxToObject(RemoteRequest request) throws RemoteException {
		if(engineType != 3 ){
	    	if (request.methodType == 1) {
	        	request.ejbObject.setTransaction(request.tx);
	    	}
		}else{
	    	if (request.methodType != 2) {
	        	EJBEntityMObjectImpl ejbEntityMObject = (EJBEntityMObjectImpl)request.ejbObject;
				EJBContextImpl ejbContext = ejbEntityMObject.setContextWithTx(request.tx);
				request.ejbContext = ejbContext;
	    	}
		}
    }
    
    protected void initCMFields(RemoteRequest request) throws Throwable {
		if (request.methodType == 1) {
			if(engineType != 3 )
			    initCMFields((EntityBean) request.ejbObject.getContext().ejbBean);
			else
			    initCMFields((EntityBean) request.ejbContext.ejbBean);
		}
    }

	private void initCMFields(EntityBean bean) throws RemoteException {
		try {
			if (cmpVersion == 2) {
				((FieldAccessor) bean)._initFields(); // Just in Time Loading
			} else {
				for (int i = 0; i < cmFields.length; i++) {
					Field f = cmFields[i];
					if (f.getType().isPrimitive()) {
						switch (cmFieldTypeIDs[i]) {
							case Types.BIT :
								f.setBoolean(bean, false);
								break;
							case Types.BIGINT :
								f.setLong(bean, 0L);
								break;
							case Types.TINYINT :
								f.setByte(bean, (byte) 0);
								break;
							case Types.INTEGER :
								f.setInt(bean, 0);
								break;
							case Types.SMALLINT :
								f.setShort(bean, (short) 0);
								break;
							case Types.REAL :
								f.setFloat(bean, 0.0F);
								break;
							case Types.DOUBLE :
								f.setDouble(bean, 0.0);
								break;
							case Types.CHAR :
								f.setChar(bean, '\u0000');
								break;
							default :
								throw new ContainerException(JeusMessage_EJB3._2683, String
										.valueOf(cmFieldTypeIDs[i]));
						}
					} else {
						f.set(bean, null);
					}
				}
			}
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2684, bean.toString(), ex);
		}
	}

	protected boolean handleObjectAfterInvokeHome(RemoteRequest request, EJBEntityObjectImpl ejbObj){
		
    	EJBContextImpl context = request.ejbContext;

		switch (request.methodType) {
			case 1 :
                if(context != null)
                    context.setStatus(BeanState.READY);
                if (request.exception == null) {
                	long currentTime = System.currentTimeMillis();
                    ejbObj.setLastAccessTime(currentTime);
		    		if (engineType == 3)
                    	((EntityContextImpl)request.ejbContext).setLastAccessTime(currentTime);
                    ejbObjects.addElement(ejbObj);
                }
                break;
            case 2 :
                return true;
            case 3 :
                if(context != null)
                    context.setStatus(BeanState.READY);
                if(!request.ejbObject.isRemoved()){
             	   restoreResources(request, false);
             	   return true;
                }
                break;
            default :
				if (logger.isLoggable(JeusMessage_EJB3._2694_LEVEL))
					logger.logp(JeusMessage_EJB3._2694_LEVEL, "CMEntityContainer", "handleObjectAfterInvokeHome",
						 JeusMessage_EJB3._2694, String.valueOf(request.methodType));
		}
    	return false;
	}

	public Object findEntities(RemoteRequest request, Object[] args, boolean isLocal, boolean isLocalIntf) throws RemoteException,
			FinderException {
		if (isDelayDatabaseInsertUntilCommit && request.method.startsWith("findByPrimaryKey") && args != null && args.length == 1 && args[0] != null) {
			// a bean created in this transaction has its row only once the transaction commits
			EJBEntityObjectImpl created = (EJBEntityObjectImpl) ejbObjects.get(args[0], EJBEntityObjectImpl.getHashCode(args[0]));
			if (created != null && created.isCreatedInTx() && request.tx.equals(created.getTransaction()))
				return isLocalIntf ? (Object) created.getEJBLocalObjectImpl() : created;
		}
        Connection con = getConnection(request.tx);
        Object objectImpls = null;
        try {
			objectImpls = finder.find(con, request.method, args, isLocal, isLocalIntf,
					fetchSize);
		} catch (FinderException e) {
			if (logger.isLoggable(JeusMessage_EJB3._2697_LEVEL))
				logger.logp(JeusMessage_EJB3._2697_LEVEL, "CMEntityContainer", "findEntities", JeusMessage_EJB3._2697,
						request.method, e);
			throw e;
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2698, request.method, ex);
		} finally {
            // a result set still reads from the connection, so it stays open
            if (objectImpls == null ||  !(objectImpls instanceof EJBResultSet)) {
                closeConnection(con);
            }
        }
		return objectImpls;
	}
    
	public Object[] findByPrimaryKeys(ArrayList pkeys, boolean isLocalIntf) throws ContainerException {
		try {
			long currentTime = System.currentTimeMillis();
			EJBEntityObjectImpl ejbObj;
			Object pKey;
            
			int listSize = pkeys.size();
			Object[] ejbObjs; 
			if(isLocalIntf) {
				ejbObjs = new EJBLocalObjectImpl[listSize] ;
			} else {
				ejbObjs = new EJBObjectImpl[listSize] ;
			}

			for (int i = 0; i < listSize; i++) {
				pKey = pkeys.get(i);
                if(pKey != null){
                    ejbObj = (EJBEntityObjectImpl) ejbObjects.get(pKey, EJBEntityObjectImpl.getHashCode(pKey));
                    if(ejbObj == null){
                        ejbObj = getEJBObjectWithPkey(pKey);
                        ejbObj.setLastAccessTime(currentTime);
                        ejbObj = (EJBEntityObjectImpl) ejbObjects.checkedAddElement(ejbObj);
                    }
                    if(isLocalIntf) {
                    	ejbObjs[i] = ejbObj.getEJBLocalObjectImpl();
					} else {
                    	ejbObjs[i] = ejbObj;
					}
                } else {
                    ejbObjs[i] = null;
                }
			}
			return ejbObjs;
		} catch (Throwable t) {
			throw new ContainerException(JeusMessage_EJB3._2703, String.valueOf(pkeys.size()), t);
		}
	}

	protected void processExceptionInClientTx(Throwable t, RemoteRequest request) {
        String errorMsg = t.getMessage();
        if(errorMsg != null)
	        errorMsg = ErrorMsgManager.getLocalizedString(JeusMessage_EJB11._7188) + ":"
		       + errorMsg;
        else
	        errorMsg = ErrorMsgManager.getLocalizedString(JeusMessage_EJB11._7188);
        request.exception = new TransactionRolledbackException(errorMsg);
		((RemoteException) request.exception).detail = t;
		if (request.methodType != 2)
			destroyInstance((EJBEntityObjectImpl) request.ejbObject, request.tx);
	}

	protected void processExceptionInNullTx(Throwable t, RemoteRequest request) {
		if (t instanceof RemoteException) {
			request.exception = t;
		} else {
            String errorMsg = t.getMessage();
            if(errorMsg != null)
			    errorMsg = ErrorMsgManager.getLocalizedString(JeusMessage_EJB11._7188) + ":"
        				+ errorMsg;
            else
	            errorMsg = ErrorMsgManager.getLocalizedString(JeusMessage_EJB11._7188);
			request.exception = new RemoteException(errorMsg, t);
		}
		if (request.methodType != 2)
			destroyInstance((EJBEntityObjectImpl) request.ejbObject, request.tx);
	}
	
	protected boolean needCompletionForNullTransaction(RemoteRequest request) {
		return request.tx == TMService.nullTransaction && request.ejbObject != null
				&& ((EJBEntityObjectImpl) request.ejbObject).isIdentified();
	}

	protected boolean needToStoreForBeforeCompletion(EntityContextImpl ejbCon) {
		return cmpVersion == 2 || ejbCon.isModified();
	}
	/*****************************************
         *             Database
         *****************************************/
	private void createTable() throws ContainerException {
		if (logger.isLoggable(JeusMessage_EJB3._2650_LEVEL))
			logger.logp(JeusMessage_EJB3._2650_LEVEL, "CMEntityContainer", "makePersistentLayer", JeusMessage_EJB3._2650,
                new Object[] { tableName, beanName });
		TMService.associateNullTransaction();/*
		 * because we don't want to use
		 * this transaction now
		 */
        Connection con = null;
        
		try {
            con = pLayer.getConnectionForDDL();
			tableCreator.createTable(con);
            if (logger.isLoggable(JeusMessage_EJB3._2707_LEVEL))
            	logger.logp(JeusMessage_EJB3._2707_LEVEL, "CMEntityContainer", "createTable", JeusMessage_EJB3._2707);
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2708, tableCreator.toString(), ex);
		} finally {
           closeConnection(con);
        }
	}
    
    private void closeConnection(Connection con){
        try {
            if(con != null)
                con.close();
        } catch (Throwable e) {
            if (logger.isLoggable(JeusMessage_EJB3._2710_LEVEL))
                logger.logp(JeusMessage_EJB3._2710_LEVEL, "CMEntityContainer", "closeConnection", JeusMessage_EJB3._2710, con);
            if (logger.isLoggable(JeusMessage_EJB3._2780_LEVEL))
                logger.logp(JeusMessage_EJB3._2780_LEVEL, "CMEntityContainer", "closeConnection", JeusMessage_EJB3._2780, e);
        }
    }
    
	private void deleteTable() {
		if (logger.isLoggable(JeusMessage_EJB3._2711_LEVEL))
			logger.logp(JeusMessage_EJB3._2711_LEVEL, "CMEntityContainer", "deleteTable", JeusMessage_EJB3._2711);
		if (!JeusEJBProperties.ENABLE_CONFIG_DELETE)
			throw new JeusRuntimeException("Cannot delete table for forced-creating-table or undeploy, please turn on jeus.ejb.enable.configDeleteOption system property");
		TMService.associateNullTransaction();/*
		 * because we don't want to use
		 * this transaction now
		 */
		if (pLayer != null) {
			Connection con = null;
            
			try {
                con = pLayer.getConnectionForDDL();
                tableRemover.removeTable(con);
				if (logger.isLoggable(JeusMessage_EJB3._2712_LEVEL))
					logger.logp(JeusMessage_EJB3._2712_LEVEL, "CMEntityContainer", "deleteTable", JeusMessage_EJB3._2712);
			}catch (Throwable ex) {
				if (logger.isLoggable(JeusMessage_EJB3._2713_LEVEL))
					logger.logp(JeusMessage_EJB3._2713_LEVEL, "CMEntityContainer", "deleteTable", JeusMessage_EJB3._2713, ex);
			} finally {
                closeConnection(con);
            }
		}
	}

	private void checkTable() throws ContainerException {
		if (logger.isLoggable(JeusMessage_EJB3._2714_LEVEL))
			logger.logp(JeusMessage_EJB3._2714_LEVEL, "CMEntityContainer", "checkTable", JeusMessage_EJB3._2714);
		/*
		 * for Checking if the table exists
		 */
		TMService.associateNullTransaction();/*
		 * because we don't want to use
		 * this transaction now
		 */
		Connection con = null;
		try {
            con = pLayer.getConnection(false);
			tableChecker.checkTable(con, rMan);
			
			if (logger.isLoggable(JeusMessage_EJB3._2715_LEVEL))
				logger.logp(JeusMessage_EJB3._2715_LEVEL, "CMEntityContainer", "checkTable", JeusMessage_EJB3._2715);
		} catch (ContainerException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2717, tableName, ex);
		} finally {
            closeConnection(con);
        }
	}

	public Vector getAllEntities() throws ContainerException {
		TMService.associateNullTransaction();/*
		 * because we don't want to use
		 * this transaction now
		 */
        Connection con;
        try {
            con= pLayer.getConnection(false);
        } catch (Throwable ex) {
            throw new ContainerException(JeusMessage_EJB3._2721, ex);
        }

		try {
			return cacher.cache(con, fetchSize);
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2723, ex);
		} finally {
            closeConnection(con);
        }

	}

	public void cmEJBPostLoad(EntityBean bean) {
        Connection con;
        try {
			con = getConnection(txManager.getTransaction());
		} catch (Throwable e){
			throw new JeusRuntimeException(JeusMessage_EJB3._2725, e);
		}
		try {
			loader.load(bean, con);
		} catch (Throwable ex) {
			throw new JeusRuntimeException(JeusMessage_EJB3._2726, ex);
		} finally {
			closeConnection(con);
		}
	}

	protected Object cmEJBCreate(EntityBean bean, Transaction tx, Object pkey)
			throws ContainerException, CreateException {

		if (logger.isLoggable(JeusMessage_EJB3._2728_LEVEL))
			logger.logp(JeusMessage_EJB3._2728_LEVEL, "CMEntityContainer", "cmEJBCreate", JeusMessage_EJB3._2728,
					new Object[] { pkey, bean, tx });

		Connection con;
		if (pkey == null) { // Automatic Key Generation
			if (isAutoPK) {
				if (ejbKeyGenerator.isGenKeyBeforeInsert()) {
                    throw new ContainerException(JeusMessage_EJB3._2729);
				} else
					pkey = null;
			}
		}
        con = getConnection(tx);
		try {
			creator.create(bean, con);
			
			if (isAutoPK && !ejbKeyGenerator.isGenKeyBeforeInsert()) {
				pkey = ejbKeyGenerator.getKeyQuery(con);
				// put a new key in pkey fields.
				// If the primary key is field of class.
				if(!isPkeyField)
					throw new ContainerException(JeusMessage_EJB3._2730);
				cmPkeyFields[0].set(bean, pkey);
			}
		} catch (Exception ex) {
			if (finder.checkForPrimaryKeyExistence(pkey, con))
				throw new DuplicateKeyException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB3._2731, pkey));
		 
			if (logger.isLoggable(JeusMessage_EJB3._2732_LEVEL))
				logger.logp(JeusMessage_EJB3._2732_LEVEL, "CMEntityContainer", "cmEJBCreate", JeusMessage_EJB3._2732,
						new Object[] { pkey, bean, tx }, ex);
			throw new ContainerException(JeusMessage_EJB3._2732, new String[] { String.valueOf(pkey), bean.toString(), tx.toString()}, ex);
		} finally {
			closeConnection(con);
        }

		if (logger.isLoggable(JeusMessage_EJB3._2733_LEVEL))
			logger.logp(JeusMessage_EJB3._2733_LEVEL, "CMEntityContainer", "cmEJBCreate", JeusMessage_EJB3._2733);
		return pkey;
	}
	
	private Object getPrimaryKey(EntityBean bean) throws ContainerException {
		try {
			Object pkey;
			if (isPkeyField) {
				if (isAutoPK) {
					if (ejbKeyGenerator.isGenKeyBeforeInsert()) {
						pkey = ejbKeyGenerator.getNextKey();
						cmPkeyFields[0].set(bean, pkey);
					} else
						pkey = null;
				} else { // Not automatic key generation
					pkey = cmPkeyFields[0].get(bean);
				}
			} else {
				pkey = pkeyClass.newInstance();
				for (int i = 0; i < pkeyClassFields.length; i++) {
					pkeyClassFields[i].set(pkey, cmPkeyFields[i].get(bean));
				}
			}
			return pkey;
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2738, bean.toString(), ex);
		}
	}

	private Connection getConnection(Transaction tx) throws ContainerException {
		try {
            Connection con;
            if (tx != null && tx != TMService.nullTransaction) {
                if (logger.isLoggable(JeusMessage_EJB3._2779_LEVEL))
                	logger.log(JeusMessage_EJB3._2779_LEVEL, JeusMessage_EJB3._2779, tx);
				con = pLayer.getConnection(true);
            } else {
                if (logger.isLoggable(JeusMessage_EJB3._2778_LEVEL))
                	logger.log(JeusMessage_EJB3._2778_LEVEL, JeusMessage_EJB3._2778);
				con = pLayer.getConnection(false);
            }
            return con;
		} catch (Throwable e) {
			throw new ContainerException(JeusMessage_EJB3._2741, tx == null ? "null" : tx.toString(), e);
        }
	}

	protected void cmEJBRemove(EntityBean bean, Transaction tx) throws ContainerException {
		Connection con = getConnection(tx);
		try {
			remover.remove(bean, con, tx);
		} catch (ContainerException e) {
			if (logger.isLoggable(JeusMessage_EJB3._2744_LEVEL))
				logger.logp(JeusMessage_EJB3._2744_LEVEL, "CMEntityContainer", "cmEJBRemove", JeusMessage_EJB3._2744, bean,
						e);
			throw e;
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2745, bean.toString(), ex);
		} finally {
			closeConnection(con);
        }
	}
	
	protected void cmEJBLoad(EntityBean bean, Transaction tx) throws ContainerException {
        Connection con;
		if (cmpVersion != 2)
            con = getConnection(tx);
        else
            con = null;
        
		try {
			loader.load(bean, con, 0);
		} finally {
            closeConnection(con);
        }
	}
	
	public void cmEJBPostLoad(EntityBean bean, int loaderIdx) {
        Connection con;
        try {
			con = getConnection(txManager.getTransaction());
		} catch (Throwable e) {
			throw new JeusRuntimeException(JeusMessage_EJB3._2750, e);
		}

		try {
			loader.postLoad(bean, con, loaderIdx);
		} catch (Throwable ex) {
			String beanString = bean.toString();
			if (logger.isLoggable(JeusMessage_EJB3._2751_LEVEL))
				logger.log(JeusMessage_EJB3._2751_LEVEL, JeusMessage_EJB3._2751, beanString, ex);
			throw new JeusRuntimeException(JeusMessage_EJB3._2751, beanString, ex);
		} finally {
            closeConnection(con);
        }
	}
	
	protected void cmEJBStore(EntityBean bean, Transaction tx) throws ContainerException {
        Connection con = getConnection(tx);
		try {
			storer.store(bean, con);
		} finally {
            closeConnection(con);
        }
	}
	
	protected void cmEJBActivate(EntityBean bean, Object pkey) throws ContainerException {

		try {
			if (isPkeyField) {
				cmPkeyFields[0].set(bean, pkey);
			} else {
				for (int i = 0; i < cmPkeyFields.length; i++) {
					cmPkeyFields[i].set(bean, pkeyClassFields[i].get(pkey));
				}
			}
		} catch (Throwable ex) {
			throw new ContainerException(JeusMessage_EJB3._2756, new String[] { bean.toString(), pkey.toString() }, ex);
		}
	}

	protected void setContextStatus(RemoteRequest request) {
    	switch( request.methodType ) {
    	case 1:
    		request.ejbContext.setStatus(BeanState.POST_CONSTRUCT);
    		break;
        case 3:
    		request.ejbContext.setStatus(BeanState.EJB_HOME);
    		break;
        case 4:
    		request.ejbContext.setStatus(BeanState.PRE_DESTROY);
    		break;
        default:
        	break;
        }
    }
	/*
	 * get EJBObjectImpl.
	 */
	public Object cmEJBSelect(String methodName, Object[] args, boolean isIncludeUpdate)
			throws EJBException, FinderException {
        Object obj = null;
		try {
			RemoteRequest request = new RemoteRequest();
			request.method = methodName;
			request.tx = txManager.getTransaction();
			if (request.tx == null)
                request.tx = TMService.nullTransaction;
			else if (isIncludeUpdate)
				((TransactionImpl) request.tx).flush();
			/*
			 * get EJBObject or EJBLocalObject 
			 */
			obj = findEntities(request, args, false, false);
		} catch (FinderException e) {
			if (logger.isLoggable(JeusMessage_EJB3._2762_LEVEL))
				logger.logp(JeusMessage_EJB3._2762_LEVEL, "CMEntityContainer", "cmEJBSelect", JeusMessage_EJB3._2762,
						methodName, e);
			throw e;
		} catch (Exception t) {
			throw new EJBException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB3._2763, methodName), t);
        }
        return obj;
	}

	public void flush(EJBObject ejbObject, Transaction tx) {
		try {
			beforeCompletion(ejbObject, tx, true);
		} finally {
			((EJBEntityObjectImpl) ejbObject).setCommitting(false); 
		}
	}

	public Collection findWithInstantQL(String ejbQL, boolean isLocal, boolean isLocalIntf) throws FinderException {
		if (dynFinder == null)
			throw new FinderException(ErrorMsgManager.getLocalizedString(JeusMessage_EJB3._2764));
		return dynFinder.find(ejbQL, isLocal, isLocalIntf);
	}
	    
        //Finder extensions
        protected EJBObjectImpl getByPrimaryKeyInternal(RemoteRequest request, Object primaryKey)
                      throws Exception{
              		return (EJBObjectImpl) findEntities(request, new Object[] {primaryKey}, true, false);
        }

	protected void setContextToRequest(RemoteRequest request) {
		if(engineType != 3 && request.methodType != 2){
	    	EntityContextImpl ejbCon = (EntityContextImpl)request.ejbObject.checkContext();
			request.ejbContext = ejbCon;
		}
	}

}
