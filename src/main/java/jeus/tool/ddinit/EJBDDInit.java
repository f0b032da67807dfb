/*
 * Generates EJB deployment descriptors for a module: a standard ejb-jar tree built by reflecting
 * over the module's classes, and a JEUS runtime tree built from an ejb-jar tree.
 * initJ2EEDescriptor walks the inherited classes list and turns each message-driven class, and
 * each home, local-home or endpoint interface, into a bean entry. Interfaces are resolved to a
 * component interface and then to a bean class. Entity entries get their persistence type, CMP
 * fields, finder queries and, among entities with local interfaces, relationships inferred from
 * interface method signatures. initJeusDescriptor then fills one runtime bean per ejb-jar bean
 * from configurable defaults, and writeDescriptor marshals either tree back into the archive. The
 * relationship helpers read the shared ejbJar and ejbJarFactory fields, so they depend on
 * initJ2EEDescriptor having set both first.
 */
package jeus.tool.ddinit;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EnterpriseBean;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.MessageDrivenBean;
import javax.ejb.SessionBean;
import javax.ejb.SessionSynchronization;
import javax.xml.bind.JAXBException;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.ArchiveHelper;
import jeus.deploy.archivist.InputJarArchive;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.deploy.archivist.OutputJarArchive;
import jeus.deploy.io.EjbDeploymentDescriptorFile;
import jeus.deploy.io.runtime.EjbRuntimeDDFile;
import jeus.util.JeusRuntimeException;
import jeus.util.StringUtil;
import jeus.util.message.JeusMessage_Converter;
import jeus.webservices.spi.EWSProvider;
import jeus.xml.binding.JeusJAXBException;
import jeus.xml.binding.j2ee.AcknowledgeModeType;
import jeus.xml.binding.j2ee.AssemblyDescriptorType;
import jeus.xml.binding.j2ee.CmpFieldType;
import jeus.xml.binding.j2ee.CmpVersionType;
import jeus.xml.binding.j2ee.CmrFieldType;
import jeus.xml.binding.j2ee.CmrFieldTypeType;
import jeus.xml.binding.j2ee.DestinationTypeType;
import jeus.xml.binding.j2ee.EjbClassType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.EjbNameType;
import jeus.xml.binding.j2ee.EjbRelationType;
import jeus.xml.binding.j2ee.EjbRelationshipRoleType;
import jeus.xml.binding.j2ee.EnterpriseBeansType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.FullyQualifiedClassType;
import jeus.xml.binding.j2ee.HomeType;
import jeus.xml.binding.j2ee.JavaIdentifierType;
import jeus.xml.binding.j2ee.JavaTypeType;
import jeus.xml.binding.j2ee.LocalHomeType;
import jeus.xml.binding.j2ee.LocalType;
import jeus.xml.binding.j2ee.MessageDrivenBeanType;
import jeus.xml.binding.j2ee.MessageDrivenDestinationType;
import jeus.xml.binding.j2ee.MethodNameType;
import jeus.xml.binding.j2ee.MethodParamsType;
import jeus.xml.binding.j2ee.MultiplicityType;
import jeus.xml.binding.j2ee.ObjectFactory;
import jeus.xml.binding.j2ee.PersistenceTypeType;
import jeus.xml.binding.j2ee.QueryMethodType;
import jeus.xml.binding.j2ee.QueryType;
import jeus.xml.binding.j2ee.RelationshipRoleSourceType;
import jeus.xml.binding.j2ee.RelationshipsType;
import jeus.xml.binding.j2ee.RemoteType;
import jeus.xml.binding.j2ee.SessionBeanType;
import jeus.xml.binding.j2ee.SessionTypeType;
import jeus.xml.binding.j2ee.SubscriptionDurabilityType;
import jeus.xml.binding.j2ee.TransactionTypeType;
import jeus.xml.binding.j2ee.TrueFalseType;
import jeus.xml.binding.j2ee.XsdStringType;
import jeus.xml.binding.jeusDD.BeanPoolType;
import jeus.xml.binding.jeusDD.BeanlistType;
import jeus.xml.binding.jeusDD.CmFieldType;
import jeus.xml.binding.jeusDD.CmPersistenceOptimizeType;
import jeus.xml.binding.jeusDD.CreatingTableType;
import jeus.xml.binding.jeusDD.DbVendorType;
import jeus.xml.binding.jeusDD.EjbModuleInfoType;
import jeus.xml.binding.jeusDD.EjbRelationMapType;
import jeus.xml.binding.jeusDD.EngineType;
import jeus.xml.binding.jeusDD.JeusBeanType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JeusRelationshipRoleType;
import jeus.xml.binding.jeusDD.ObjectManagementType;
import jeus.xml.binding.jeusDD.PersistenceOptimizeType;
import jeus.xml.binding.jeusDD.SchemaInfoType;
import jeus.xml.binding.jeusDD.SubengineTypeType;

public class EJBDDInit extends JeusBaseDDInit {
  /**
   * Keys for the settings read through the inherited getStringDefaultValue,
   * getIntegerDefaultValue, getBooleanDefaultValue and getLongDefaultValue helpers. Each call
   * passes a hard-coded fallback, so an unset key never stops generation; only the value placed in
   * the tree changes.
   */
  public static final String KEY_PRIMKEY_FIELD = "primkey-field";
  public static final String KEY_DATASOURCE_NAME = "datasource-name";
  public static final String KEY_TABLE_NAME = "table-name";
  public static final String KEY_VENDOR = "vendor";
  public static final String KEY_CREATING_TABLE = "creating-table";
  public static final String KEY_DELETING_TABLE = "deleting-table";
  public static final String KEY_ENGINE_TYPE = "engine-type";
  public static final String KEY_SUBENGINE_TYPE = "subengine-type";
  public static final String KEY_INIT_CACHING = "init-caching";
  public static final String KEY_FETCH_SIZE = "fetch-size";
  public static final String KEY_ENABLE_INSTANT_QL = "enable-instant-ql";
  public static final String KEY_LOCAL_OPTIMIZE = "local-optimize";
  public static final String KEY_EXPORT_PORT = "export-port";
  public static final String KEY_EXPORT_IIOP = "export-iiop" ;
  public static final String KEY_SINGLE_VM = "single-vm-only";
  public static final String KEY_THREAD_POOL_MAX = "thread-pool-max" ;
  public static final String KEY_BEAN_POOL_MIN = "bean-pool-min" ;
  public static final String KEY_BEAN_POOL_MAX = "bean-pool-max" ;
  public static final String KEY_CAPACITY = "capacity" ;
  public static final String KEY_PASSIVATION_TIMEOUT = "passivation-timeout" ;
  public static final String KEY_DISCONNECT_TIMEOUT = "disconnect-timeout" ;
  public static final String KEY_CONNECT_POOL_MIN = "connect-pool-min" ;
  public static final String KEY_CONNECT_POOL_MAX = "connect-pool-max" ;
  public static final String KEY_DB_VENDOR = "db-vendor" ;
  
  /**
   * The ejb-jar tree being worked on. initJ2EEDescriptor creates it from scratch, and
   * initJeusDescriptor replaces it with the tree it is given. entityBeans, setJeusRelations and
   * the relationship helpers all read whichever tree was stored last.
   */
  private EjbJarType ejbJar;
  /**
   * Created only in initJ2EEDescriptor. makeEjbString, makeEjbJarString and the relation builders
   * dereference it, so they only work once that method has started.
   */
  private ObjectFactory ejbJarFactory;
  /**
   * Runtime-descriptor factory and tree, both created fresh on every initJeusDescriptor call.
   * entityJEUSDescriptor, and through it fieldColumn, search the bean list held by ejbDD.
   */
  private jeus.xml.binding.jeusDD.ObjectFactory ejbDDFactory;
  private JeusEjbDdType ejbDD;

  /**
   * Location of the runtime descriptor inside an archive, computed once when the class loads.
   * doesAllJEUSDDExist() tests the source archive for an entry at this path.
   */
  public static final String path = new EjbRuntimeDDFile().getDeploymentDescriptorPath();

  /**
   * Finds the bean class for a component or endpoint interface. A candidate must implement
   * EnterpriseBean, sit in the same package as the interface (the name up to its last dot), and
   * have a public method for each method the interface declares. Abstract candidates win over
   * concrete ones, and an exact name match with the interface name plus "Bean" wins inside that
   * group. Otherwise the first remaining candidate is used. The result is null only when nothing
   * qualifies and the naming-convention lookup also fails.
   */
  private Class getBeanClassFromRemoteInterface(Class remoteIntf) {
    Class beanClass = null;

    String remotePkg = remoteIntf.getName();
    int index;
    if ((index = remotePkg.lastIndexOf('.')) != -1) {
      remotePkg = remotePkg.substring(0, index);
    }

    ArrayList candidateClass = new ArrayList();

    for (int i = 0; i < classes.size(); i++) {
      Class tmpClass = (Class)classes.get(i);
      String beanPkg = tmpClass.getName();
      if ((index = beanPkg.lastIndexOf('.')) != -1) {
        beanPkg = beanPkg.substring(0, index);
      }

      // The package test compares the text before the last dot. For example, com.shop.Cart and
      // com.shop.CartBean both give com.shop and can match, while com.shop.impl.CartBean cannot.
      if (EnterpriseBean.class.isAssignableFrom(tmpClass)
          && implementsInterface(tmpClass, remoteIntf)
          && remotePkg.equals(beanPkg)) {
        candidateClass.add(tmpClass);
      }
    }

    // prefer abstract (CMP 2.x) candidates, then the one named <remote>Bean;
    // without candidates, guess the bean class by naming convention
    if (candidateClass.size() != 0) {
      // When some candidates are abstract, the concrete ones are dropped here. Both the name match
      // below and the first-candidate fallback then only see the abstract group.
      ArrayList cmp20Candidates = new ArrayList();

      for (int i = 0; i < candidateClass.size(); i++) {
        Class cdClass = (Class)candidateClass.get(i);
        if (Modifier.isAbstract(cdClass.getModifiers())) {
          cmp20Candidates.add(cdClass);
        }
      }

      if (cmp20Candidates.size() > 0) {
        candidateClass = cmp20Candidates;
      }

      for (int i = 0; i < candidateClass.size(); i++) {
        Class cdClass = (Class)candidateClass.get(i);
        String className = cdClass.getName();
        // Example: for the interface com.shop.Cart, only a candidate named exactly
        // com.shop.CartBean is taken here.
        if (className.equals(remoteIntf.getName() + "Bean")) {
          beanClass = cdClass;
          break;
        }
      }

    } else {
      // With no structural candidate, the code falls back to names alone: first <interface>Bean,
      // then <interface>EJB, looked up by exact name in the classes list. This guess is not
      // checked for EnterpriseBean here; initJ2EEDescriptor checks it after the call and throws if
      // it fails.
      logger.log(JeusMessage_Converter._6522_LEVEL, JeusMessage_Converter._6522, remoteIntf.getName());

      Class guessClass;
      if ((guessClass = namedClass(remoteIntf.getName() + "Bean")) != null
            || (guessClass = namedClass(remoteIntf.getName() + "EJB")) != null) {
        logger.log(JeusMessage_Converter._6523_LEVEL, JeusMessage_Converter._6523, new Object[] {guessClass.getName(), remoteIntf.getName()});
        beanClass = guessClass;
      }
    }

    // Reached when the name match found nothing but candidates exist. The bean then depends on the
    // order of the classes list, or of the abstract subset.
    if (beanClass == null && candidateClass.size() > 0) {
      beanClass = (Class)candidateClass.get(0);
    }

    return beanClass;
  }

  /**
   * Collects the entity entries of the current ejbJar in document order. Session and
   * message-driven entries are skipped, and the result is an empty array when there are none.
   */
  private EntityBeanType[] entityBeans() {
    ArrayList entityBeanList = new ArrayList();

    List beans = ejbJar.getEnterpriseBeans()
        .getSessionOrEntityOrMessageDriven();
    for (int i = 0; i < beans.size(); i++) {
      Object o = beans.get(i);
      if (o instanceof EntityBeanType) {
        entityBeanList.add(o);
      }
    }

    return (EntityBeanType[])entityBeanList.toArray(new EntityBeanType[entityBeanList.size()]);    
  }

  /**
   * Prefers the remote home and falls back to the local home. getFindMethods uses this name to
   * load the interface whose finders become queries. At least one of the two homes is expected to
   * be set.
   */
  private String entityHome(EntityBeanType beanType) {
    return beanType.getHome() == null
        ? beanType.getLocalHome().getValue()
        : beanType.getHome().getValue();
  }

  /**
   * Finds the runtime bean whose ejb name equals the entity's, by linear search of ejbDD's bean
   * list. It returns null when no runtime entry carries that name.
   */
  private JeusBeanType entityJEUSDescriptor(EntityBeanType entityDesc) {
    String ejbName = entityDesc.getEjbName().getValue();
    List jeusBeans = ejbDD.getBeanlist().getJeusBean();
    
    for(int i=0; i<jeusBeans.size(); i++) {
      JeusBeanType jeusBeanType = (JeusBeanType)jeusBeans.get(i);
      if(jeusBeanType.getEjbName().equals(ejbName)) {
        return jeusBeanType;
      }
    }

    return null;
  }

  /**
   * Maps an entity's primary-key field to its column through the cm-field entries of its runtime
   * schema info. initJeusDescriptor creates schema info only for container-managed entities, and
   * names every column after its field. For example, primkey "id" gives column "id" unless the
   * runtime tree was edited. The method returns null when primkey is null or no cm-field matches.
   */
  private String fieldColumn(String roleSource,
                             String primkey) {
    EntityBeanType entityDesc = namedLocalEntity(roleSource);
    if(primkey != null) {
      JeusBeanType ejbEntityDesc = entityJEUSDescriptor(entityDesc);
      List cmFields = ejbEntityDesc.getSchemaInfo().getCmField();
      for(int i=0; i<cmFields.size(); i++) {
        CmFieldType cmField = (CmFieldType)cmFields.get(i);
        if(primkey.equals(cmField.getField())) {
          return cmField.getColumnName();
        }
      }
    }

    return null;
  }

  /**
   * Wraps a value in the ejb-jar string type. The CMP field setters use it for primkey-field, and
   * it needs ejbJarFactory to be set.
   */
  private jeus.xml.binding.j2ee.String makeEjbJarString(String value) throws JAXBException {
    jeus.xml.binding.j2ee.String ejbString = ejbJarFactory.createString();
    ejbString.setValue(value);

    return ejbString;
  }

  /**
   * Returns the entry already created in this run for a bean class, found by comparing the
   * ejb-class value with the class name; session entries are searched first. initJ2EEDescriptor
   * uses this when a bean has both a home and a local home, so the second interface is added to
   * the first entry instead of creating a duplicate. A failure during the scan is printed and
   * treated as not found.
   */
  private Object getExistingBean(Class beanClass,
                                 ArrayList sessionArray,
                                 ArrayList entityArray) {
    try {
      String className = beanClass.getName();

      for (Iterator it = sessionArray.iterator(); it.hasNext();) {
        SessionBeanType sessionDesc = (SessionBeanType) it.next();
        String sessionClassName = sessionDesc.getEjbClass().getValue();
        if (sessionClassName.equals(className)) {
          return sessionDesc;
        }
      }

      for (Iterator it = entityArray.iterator(); it.hasNext();) {
        EntityBeanType entityDesc = (EntityBeanType) it.next();
        String entityClassName = entityDesc.getEjbClass().getValue();
        if (entityClassName.equals(className)) {
          return entityDesc;
        }
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return null;
  }

  /**
   * Checks methods by name and parameter types only. Return types and thrown exceptions are not
   * compared. getDeclaredMethods covers only methods written on the interface itself, not those
   * inherited from EJBObject or superinterfaces. getMethod finds public methods, including
   * inherited ones, on the bean side. An interface that declares no methods therefore matches any
   * class.
   */
  private boolean implementsInterface(Class beanClass,
                                      Class remoteIntf) {
    boolean implemented = true;

    try {
      Method[] methods = remoteIntf.getDeclaredMethods();

      for (int i = 0; i < methods.length; i++) {
        Method remoteMethod = methods[i];

        Method method = null;
        try {
          method = beanClass.getMethod(remoteMethod.getName(),
              remoteMethod.getParameterTypes());
        } catch (Exception ignored) {
        }

        // A missing method stops the scan at once. An exception while listing the interface's
        // methods leaves the result true.
        if (method == null) {
          implemented = false;
          return implemented;
        }
      }

    } catch (Exception ignored) {
    }

    return implemented;
  }

  /**
   * Accepts exactly one element, and only an EjbJarType; an empty or longer array gives false.
   */
  public boolean doesAllJ2EEDDExist(Object[] j2eeDesc) {
    return (j2eeDesc.length == 1 && (j2eeDesc[0] instanceof EjbJarType));
  }

  public boolean doesAllJEUSDDExist(Object[] jeusDesc) {
    return (jeusDesc.length == 1 && (jeusDesc[0] instanceof JeusEjbDdType));
  }

  /**
   * Checks for the runtime descriptor entry rather than parsing it, unlike the array overload.
   */
  public boolean doesAllJEUSDDExist() throws IOException {
    return sourceArchive.contains(path);
  }

  /**
   * Reads the runtime descriptor from the source archive. An IOException, such as a missing or
   * unreadable entry, yields an empty array rather than an error. A JeusJAXBException is rethrown
   * so that malformed content is not mistaken for absence.
   */
  public Object[] getJEUSDescriptor() throws JAXBException, JeusJAXBException {
    EjbRuntimeDDFile file = new EjbRuntimeDDFile();

    try {
      return new Object[] {file.getDeploymentDescriptor(sourceArchive)};
    } catch (JeusJAXBException e) {
      throw e;
    } catch (IOException e) {      
    }

    return new Object[0];
  }
  
  public Object[] getJ2EEDescriptor() throws JAXBException, JeusJAXBException {
    // Returns the descriptors already held by the base class unchanged, without touching the
    // archive. Only when none are held is ejb-jar parsed, with the same empty-array and rethrow
    // handling as getJEUSDescriptor.
    if (j2eeDescriptors != null) {
      return j2eeDescriptors;
    }
    
    EjbDeploymentDescriptorFile file = new EjbDeploymentDescriptorFile();
    
    try {
      return new Object[]{file.getDeploymentDescriptor(sourceArchive)};
    } catch (JeusJAXBException jeusJAXBException) {
      throw jeusJAXBException;
    } catch (IOException e) {
    }
    
    return new Object[0];    
  }
  
  /**
   * Writes back whichever of the two trees is non-null, using only element 0 of each array. Both
   * trees are marshalled to text before the archive is opened for writing, so a marshalling
   * failure changes nothing. For a jar input, output goes to a new archive named after the source
   * URI plus ".new", for example app.jar.new. For any other archive the entries are written into
   * the source itself.
   */
  public void writeDescriptor(Object[] j2eeDesc, Object[] jeusDesc) throws JAXBException, IOException {
    EjbDeploymentDescriptorFile file;
    String j2eeDescString = null;
    String j2eePath = null;
    
    if(j2eeDesc != null) {
      file = new EjbDeploymentDescriptorFile();
      ObjectFactory fac = new ObjectFactory();
      j2eeDescString = file.marshalDescriptor(fac.createEjbJar((EjbJarType)j2eeDesc[0]));
      j2eePath = file.getDeploymentDescriptorPath();
    }
    
    String jeusDescString = null;
    String jeusPath = null;
    
    if(jeusDesc != null) {
      EjbRuntimeDDFile runtimeFile = new EjbRuntimeDDFile();
      jeus.xml.binding.jeusDD.ObjectFactory fac = new jeus.xml.binding.jeusDD.ObjectFactory();
      jeusDescString = runtimeFile.marshalDescriptor(fac.createJeusEjbDd((JeusEjbDdType)jeusDesc[0]));
      jeusPath = runtimeFile.getDeploymentDescriptorPath();
    }    
    
    AbstractArchive destArchive = sourceArchive;
    
    try {
      if(sourceArchive instanceof InputJarArchive) {
        String newJarFileName = sourceArchive.getArchiveUri() + ".new";
        destArchive = (OutputJarArchive)JarArchiveFactory.createArchiveStatic(newJarFileName);
        
        ArrayList list = new ArrayList();
        if(j2eePath != null) list.add(j2eePath);
        if(jeusPath != null) list.add(jeusPath);
        
        // The paths of the descriptors about to be written are passed to the copy as a list. The
        // new text for those entries is then written below, after the copy.
        ArchiveHelper.copy(sourceArchive, destArchive, (String[])list.toArray(new String[]{}));        
      }
      
      if(j2eePath != null) 
        writeDescriptor(destArchive, j2eePath, j2eeDescString);
      
      if(jeusPath != null)
        writeDescriptor(destArchive, jeusPath, jeusDescString);        
    }finally {
      // Closes the destination even on failure. For a non-jar source that destination is
      // sourceArchive itself, so it is closed here as well.
      destArchive.close();
    }
  }
  
  
  /**
   * Writes one archive entry and is used for both descriptors, encoded as UTF-8 like the
   * marshalled text declares. The stream is closed even if writing fails.
   */
  private void writeDescriptor(AbstractArchive destArchive, String j2eePath, String j2eeDescString) throws IOException {
    OutputStream os = destArchive.addEntry(j2eePath);
    try {
      os.write(j2eeDescString.getBytes("UTF-8"));
    }finally {
      ArchiveHelper.close(os);
    }        
  }
  
  /**
   * Builds a fresh runtime tree from the ejb-jar in j2eeDesc[0]; the jeusDesc argument is not
   * read. Every bean gets a thread maximum. Message-driven beans get only their name beyond that.
   * Session and entity beans also get export settings and object management with a bean pool,
   * capacity, timeouts and a connect pool. Entities add an engine type, and container-managed
   * entities add CMP tuning and schema info. Relation maps and optional web-services client data
   * are added last, and the single-element result is what writeDescriptor expects.
   */
  public Object[] initJeusDescriptor(Object[] j2eeDesc, Object[] jeusDesc) throws JAXBException, IOException {
    logger.log(JeusMessage_Converter._6524_LEVEL, JeusMessage_Converter._6524);

    ejbDDFactory = new jeus.xml.binding.jeusDD.ObjectFactory();
    // Replaces the shared ejbJar, so entity helpers called later, including setJeusRelations
    // below, see this tree rather than one built by an earlier initJ2EEDescriptor call.
    ejbJar = (EjbJarType)j2eeDesc[0];
    
    ejbDD = ejbDDFactory.createJeusEjbDdType();

    EjbModuleInfoType moduleInfoType = ejbDDFactory.createEjbModuleInfoType();
    ejbDD.setModuleInfo(moduleInfoType);

    BeanlistType beanlistType = ejbDDFactory.createBeanlistType();
    ejbDD.setBeanlist(beanlistType);

    EnterpriseBeansType beansType = ejbJar.getEnterpriseBeans();
    List beans = beansType.getSessionOrEntityOrMessageDriven();
    
    for(int i=0; i<beans.size(); i++) {
      Object o = beans.get(i);

      JeusBeanType jeusBean = ejbDDFactory.createJeusBeanType();

      // Fallbacks used when a setting is absent: thread and pool maxima of 100, pool minima of 0,
      // export port 0, capacity 10000, and -1 for both timeouts.
      jeusBean.setThreadMax(getIntegerDefaultValue(KEY_THREAD_POOL_MAX, 100));
      
      if(o instanceof MessageDrivenBeanType) {
        jeusBean.setEjbName(((MessageDrivenBeanType)o).getEjbName().getValue());
      }else {
        // The export, pool and timeout settings below are shared by session and entity beans,
        // which is why they are set before the type check.
        jeusBean.setExportPort(getIntegerDefaultValue(KEY_EXPORT_PORT, 0));
        if(getBooleanDefaultValue(KEY_EXPORT_IIOP, false)) {
          jeusBean.setExportIiop(ejbDDFactory.createExportIiopType());
        }
        jeusBean.setLocalInvokeOptimize(getBooleanDefaultValue(KEY_LOCAL_OPTIMIZE, true));
        jeusBean.setSingleVmOnly(getBooleanDefaultValue(KEY_SINGLE_VM, false));
        ObjectManagementType objectManagementType = ejbDDFactory.createObjectManagementType();
        jeusBean.setObjectManagement(objectManagementType);
        BeanPoolType beanPool = ejbDDFactory.createBeanPoolType();
        objectManagementType.setBeanPool(beanPool);
        beanPool.setPoolMin(getIntegerDefaultValue(KEY_BEAN_POOL_MIN, 0));
        beanPool.setPoolMax(getIntegerDefaultValue(KEY_BEAN_POOL_MAX, 100));
        objectManagementType.setCapacity(getIntegerDefaultValue(KEY_CAPACITY, 10000));
        objectManagementType.setPassivationTimeout(getLongDefaultValue(KEY_PASSIVATION_TIMEOUT, -1));
        objectManagementType.setDisconnectTimeout(getLongDefaultValue(KEY_DISCONNECT_TIMEOUT, -1));
        BeanPoolType connectionPool = ejbDDFactory.createBeanPoolType();
        objectManagementType.setConnectPool(connectionPool);
        connectionPool.setPoolMin(getIntegerDefaultValue(KEY_CONNECT_POOL_MIN, 0));
        connectionPool.setPoolMax(getIntegerDefaultValue(KEY_CONNECT_POOL_MAX, 100));

        if(o instanceof SessionBeanType) {
          SessionBeanType bean = (SessionBeanType)o;
          jeusBean.setEjbName(bean.getEjbName().getValue());
          HomeType home = bean.getHome();
          if(home != null) jeusBean.setExportName(home.getValue());
          LocalHomeType localHome = bean.getLocalHome();
          if(localHome != null) jeusBean.setLocalExportName(localHome.getValue());
        }else if(o instanceof EntityBeanType) {
          EntityBeanType bean = (EntityBeanType)o;
          jeusBean.setEjbName(bean.getEjbName().getValue());
          HomeType home = bean.getHome();
          if(home != null) jeusBean.setExportName(home.getValue());
          LocalHomeType localHome = bean.getLocalHome();
          if(localHome != null) jeusBean.setLocalExportName(localHome.getValue());
          PersistenceOptimizeType persistenceOptimizeType = ejbDDFactory.createPersistenceOptimizeType();
          // valueOf takes the Java constant name of EngineType, such as EXCLUSIVE_ACCESS, and
          // throws IllegalArgumentException for any other text. The subengine and vendor settings
          // below go through fromValue instead, which takes the descriptor's value spelling.
          persistenceOptimizeType.setEngineType(EngineType.valueOf(getStringDefaultValue(KEY_ENGINE_TYPE, "EXCLUSIVE_ACCESS")));
          jeusBean.setPersistenceOptimize(persistenceOptimizeType);

          // Only entities whose ejb-jar persistence type is exactly "Container" get schema info.
          // Bean-managed entities stop after the engine type.
          if(bean.getPersistenceType().getValue().equals("Container")) {
            CmPersistenceOptimizeType cmPersistenceOptimizeType = ejbDDFactory.createCmPersistenceOptimizeType();
            cmPersistenceOptimizeType.setSubengineType(SubengineTypeType.fromValue(getStringDefaultValue(KEY_SUBENGINE_TYPE, "ReadLocking")));
            cmPersistenceOptimizeType.setInitCaching(getBooleanDefaultValue(KEY_INIT_CACHING, false));
            cmPersistenceOptimizeType.setFetchSize(getIntegerDefaultValue(KEY_FETCH_SIZE, 10));
            jeusBean.setCmPersistenceOptimize(cmPersistenceOptimizeType);
            jeusBean.setEnableInstantQl(getBooleanDefaultValue(KEY_ENABLE_INSTANT_QL, false));
            SchemaInfoType schemaInfoType = ejbDDFactory.createSchemaInfoType();
            jeusBean.setSchemaInfo(schemaInfoType);
            schemaInfoType.setDbVendor(DbVendorType.fromValue(getStringDefaultValue(KEY_DB_VENDOR, "oracle")));
            schemaInfoType.setDataSourceName(getStringDefaultValue(KEY_DATASOURCE_NAME, "DataSource"));
            schemaInfoType.setTableName(getStringDefaultValue(KEY_TABLE_NAME, "tableName"));

            List cmpFields = bean.getCmpField();

            // Each cmp-field becomes a cm-field whose column is named exactly like the field. For
            // example, field "price" maps to column "price", and fieldColumn later reads these
            // pairs back.
            for(int j=0; j<cmpFields.size(); j++) {
              CmpFieldType cmpFieldType = (CmpFieldType)cmpFields.get(j);
              CmFieldType cmFiledType = ejbDDFactory.createCmFieldType();
              schemaInfoType.getCmField().add(cmFiledType);
              cmFiledType.setField(cmpFieldType.getFieldName().getValue());
              cmFiledType.setColumnName(cmpFieldType.getFieldName().getValue());
            }

            // Only the two spelled-out values create a creating-table element. The empty fallback,
            // and any other text, leave it unset.
            String creatingTable = getStringDefaultValue(KEY_CREATING_TABLE, "");
            if(creatingTable.equals("use-existing-table")) {
              CreatingTableType creatingTableType = ejbDDFactory.createCreatingTableType();
              creatingTableType.setUseExistingTable(ejbDDFactory.createEmptyType());
              schemaInfoType.setCreatingTable(creatingTableType);
            }else if(creatingTable.equals("force-creating-table")) {
              CreatingTableType creatingTableType = ejbDDFactory.createCreatingTableType();
              creatingTableType.setForceCreatingTable(ejbDDFactory.createEmptyType());
              schemaInfoType.setCreatingTable(creatingTableType);
            }
            // The deleting-table flag is written only when the setting is true; otherwise the
            // element stays absent rather than being set to false.
            if(getBooleanDefaultValue(KEY_DELETING_TABLE, false)) {
              schemaInfoType.setDeletingTable(true);
            }
          }
        }
      }

      beanlistType.getJeusBean().add(jeusBean);
    }

    // Relation maps come from ejbJar's relationships section, which exists only if relationships
    // were found when the ejb-jar was generated or were already in the given tree.
    setJeusRelations(ejbDD);

    EWSProvider provider = EWSProvider.getProvider();
    
    // With no web-services provider available, the runtime tree is returned without web-services
    // client data.
    if(provider != null) {
      provider.makeJeusWebservicesclientDdFromEjbModule(sourceArchive , ejbJar, ejbDD);
    }

    return new Object[] {ejbDD};
  }

  /**
   * Reads or reuses the ejb-jar and builds the runtime tree from it. If getJ2EEDescriptor returns
   * an empty array, the read of j2eeDesc[0] fails with ArrayIndexOutOfBoundsException.
   */
  public Object[] initJeusDescriptor() throws JAXBException, IOException {
    Object[] j2eeDesc = getJ2EEDescriptor();
    return initJeusDescriptor(j2eeDesc, null);
  }
  
  /**
   * Fetches the existing ejb-jar, but the overload below ignores its argument and builds a new
   * tree from the classes alone.
   */
  public Object[] initJ2EEDescriptor() throws JAXBException, JeusJAXBException {
    Object[] j2eeDesc = getJ2EEDescriptor();
    return initJ2EEDescriptor(j2eeDesc);
  }
  
  /**
   * Generates a new ejb-jar, version "3.0", by reflection; the j2eeDesc argument is not read. Each
   * class is examined once. Message-driven classes become entries directly, and interfaces
   * extending Remote or EJBLocalHome are traced to a bean class. Every other class, including the
   * bean classes themselves, is reached only through its interfaces. Relationships are inferred
   * after all beans exist, and null, not an empty array, is returned when no bean was found.
   */
  public Object[] initJ2EEDescriptor(Object[] j2eeDesc) throws JAXBException {
    logger.log(JeusMessage_Converter._6525_LEVEL, JeusMessage_Converter._6525);

    ejbJarFactory = new ObjectFactory();
    ejbJar = ejbJarFactory.createEjbJarType();
    
    ejbJar.setVersion("3.0");

    EnterpriseBeansType beansType = ejbJarFactory.createEnterpriseBeansType();
    ejbJar.setEnterpriseBeans(beansType);

    // Entries created in this run, kept so getExistingBean can merge a second interface of the
    // same bean into the entry made for the first one.
    ArrayList sessionArray = new ArrayList();
    ArrayList entityArray = new ArrayList();
    
    //Parse the entities and sessions
    
    for (int i = 0; i < classes.size(); i++) {
      Class beanClass = (Class) classes.get(i);

      String localIntf = null;
      String homeName = null;
      String localHomeName = null;
      String remoteIntf = null;
      String endpointName = null;
      
      //MessageDriven bean
      if (MessageDrivenBean.class.isAssignableFrom(beanClass)) {
        MessageDrivenBeanType beanType = ejbJarFactory.createMessageDrivenBeanType();
        // The class name serves as both ejb-name and ejb-class, so each message-driven class
        // yields its own entry even when several share a package.
        String ejbName = beanClass.getName();

        EjbNameType ejbNameType = ejbJarFactory.createEjbNameType();
        ejbNameType.setValue(ejbName);
        beanType.setEjbName(ejbNameType);

        EjbClassType ejbClassType = ejbJarFactory.createEjbClassType();
        ejbClassType.setValue(ejbName);
        beanType.setEjbClass(ejbClassType);

        TransactionTypeType transactionTypeType = ejbJarFactory.createTransactionTypeType();
        transactionTypeType.setValue("Container");
        beanType.setTransactionType(transactionTypeType);

        // Fixed defaults for every message-driven bean: container-managed transactions,
        // Auto-acknowledge, a javax.jms.Topic destination and a Durable subscription. None of
        // these come from the default-value settings.
        beanType.setAcknowledgeMode(AcknowledgeModeType.fromValue("Auto-acknowledge"));
        MessageDrivenDestinationType messageDrivenDestinationType = ejbJarFactory.createMessageDrivenDestinationType();
        messageDrivenDestinationType.setDestinationType(DestinationTypeType.fromValue("javax.jms.Topic"));
        messageDrivenDestinationType.setSubscriptionDurability(SubscriptionDurabilityType.fromValue("Durable"));
        beanType.setMessageDrivenDestination(messageDrivenDestinationType);
        beansType.getSessionOrEntityOrMessageDriven().add(beanType);
        logger.log(Level.INFO, ejbName);

      } else if (beanClass.isInterface()
              && (Remote.class.isAssignableFrom(beanClass)
                  || EJBLocalHome.class.isAssignableFrom(beanClass))) {
        // The order of the tests matters. EJBHome extends Remote, so it is tested before the
        // generic Remote case. A Remote interface that is not an EJBObject is treated as a
        // web-service endpoint. Remote component interfaces, which are EJBObjects, are skipped
        // because their home leads to them.
        if (EJBHome.class.isAssignableFrom(beanClass)) {
          homeName = beanClass.getName();
        } else if (EJBLocalHome.class.isAssignableFrom(beanClass)) {
          localHomeName = beanClass.getName();
        } else if (Remote.class.isAssignableFrom(beanClass)
                && !EJBObject.class.isAssignableFrom(beanClass)) {
          endpointName = beanClass.getName();
        } else {
          continue;
        }

        if (homeName != null) {
          logger.log(JeusMessage_Converter._6526_LEVEL, JeusMessage_Converter._6526, homeName);
        } else if (localHomeName != null) {
          logger.log(JeusMessage_Converter._6527_LEVEL, JeusMessage_Converter._6527, localHomeName);
        } else {
          logger.log(JeusMessage_Converter._6528_LEVEL, JeusMessage_Converter._6528, endpointName);
        }

        // resolve the remote or local interface from the home interface
        String homeOrLocalHomeName = homeName == null ? localHomeName : homeName;
        logger.log(JeusMessage_Converter._6529_LEVEL, JeusMessage_Converter._6529, homeOrLocalHomeName);
        // Only home and local-home interfaces need this resolution. An endpoint interface is
        // matched to its bean directly. Failing to resolve the interface throws and ends
        // generation for the whole module, unlike the bean-class lookup below, which only skips
        // the interface.
        if (endpointName == null) {
          if ((beanClass = getRemoteClassFromHomeClass(beanClass)) == null) {
            if (homeName != null) {
              throw new JeusRuntimeException("Unable to determine remote interface for home '" + homeName + "'");
            } else {
              throw new JeusRuntimeException("Unable to determine local interface for localhome '" + localHomeName + "'");
            }
          }
        }

        // classify the resolved interface as local or remote
        if (endpointName == null) {
          // Anything not extending EJBLocalObject is recorded as a remote interface. Local homes
          // are expected to resolve to local interfaces.
          if (beanClass.isInterface() && EJBLocalObject.class.isAssignableFrom(beanClass)) {
            localIntf = beanClass.getName();
          } else {
            remoteIntf = beanClass.getName();
          }

          logger.log(JeusMessage_Converter._6530_LEVEL, JeusMessage_Converter._6530, remoteIntf == null ? localIntf : remoteIntf);
        }

        // beanClass is reassigned at each step: home, then component interface, then bean. For an
        // endpoint the endpoint interface itself is matched. A null result logs which interface
        // was unresolved and skips to the next class.
        if ((beanClass = getBeanClassFromRemoteInterface(beanClass)) == null) {
          if (remoteIntf != null) {
            logger.log(JeusMessage_Converter._6531_LEVEL, JeusMessage_Converter._6531, remoteIntf);
          } else if (localIntf != null) {
            logger.log(JeusMessage_Converter._6532_LEVEL, JeusMessage_Converter._6532, localIntf);
          } else {
            logger.log(JeusMessage_Converter._6533_LEVEL, JeusMessage_Converter._6533, endpointName);
          }
          continue;
        }
        String beanName = beanClass.getName();
        logger.log(JeusMessage_Converter._6534_LEVEL, JeusMessage_Converter._6534, beanName);

        // Guards the naming-convention fallback in getBeanClassFromRemoteInterface, which can
        // return a class that is not an EJB; such a class stops generation.
        if (!EnterpriseBean.class.isAssignableFrom(beanClass)) {
          throw new JeusRuntimeException("The bean class " + beanClass
              + " does not implement javax.ejb.EnterpriseBean");
        }

        //generate ejb's meta data (session or entity)
        
        Object beanDesc = getExistingBean(beanClass, sessionArray, entityArray);
        // Merging case: the bean already has an entry from an earlier interface, so only the names
        // found now are added. For entities the endpoint name is not recorded.
        if (beanDesc != null) {
          if (beanDesc instanceof SessionBeanType) {
            SessionBeanType beanType = (SessionBeanType) beanDesc;

            if (remoteIntf != null) {
              RemoteType remoteType = ejbJarFactory.createRemoteType();
              remoteType.setValue(remoteIntf);
              beanType.setRemote(remoteType);
            }

            if (localIntf != null) {
              LocalType localType = ejbJarFactory.createLocalType();
              localType.setValue(localIntf);
              beanType.setLocal(localType);
            }

            if (homeName != null) {
              HomeType homeType = ejbJarFactory.createHomeType();
              homeType.setValue(homeName);
              beanType.setHome(homeType);
            }

            if (localHomeName != null) {
              LocalHomeType localHomeType = ejbJarFactory.createLocalHomeType();
              localHomeType.setValue(localHomeName);
              beanType.setLocalHome(localHomeType);
            }

            if (endpointName != null) {
              FullyQualifiedClassType endpointType = ejbJarFactory.createFullyQualifiedClassType();
              endpointType.setValue(endpointName);
              beanType.setServiceEndpoint(endpointType);
            }

          } else if (beanDesc instanceof EntityBeanType) {
            EntityBeanType beanType = (EntityBeanType) beanDesc;
            if (remoteIntf != null) {
              RemoteType remoteType = ejbJarFactory.createRemoteType();
              remoteType.setValue(remoteIntf);
              beanType.setRemote(remoteType);
            }
            if (localIntf != null) {
              LocalType localType = ejbJarFactory.createLocalType();
              localType.setValue(localIntf);
              beanType.setLocal(localType);
            }

            if (homeName != null) {
              HomeType homeType = ejbJarFactory.createHomeType();
              homeType.setValue(homeName);
              beanType.setHome(homeType);
            }

            if (localHomeName != null) {
              LocalHomeType localHomeType = ejbJarFactory.createLocalHomeType();
              localHomeType.setValue(localHomeName);
              beanType.setLocalHome(localHomeType);
            }
          }
          //Session; new metadata
        } else if (SessionBean.class.isAssignableFrom(beanClass)) {
          SessionBeanType beanType = ejbJarFactory.createSessionBeanType();

          EjbNameType ejbNameType = ejbJarFactory.createEjbNameType();
          ejbNameType.setValue(beanName);
          beanType.setEjbName(ejbNameType);

          EjbClassType ejbClassType = ejbJarFactory.createEjbClassType();
          ejbClassType.setValue(beanName);
          beanType.setEjbClass(ejbClassType);

          // Remote and local views are mutually exclusive here, and each must pair with the
          // matching home kind. A remote interface reached from a local home, or a local interface
          // from a home, throws. Thus homeName is set whenever this remote branch gets past its
          // check.
          if (remoteIntf != null) {
            RemoteType remoteType = ejbJarFactory.createRemoteType();
            remoteType.setValue(remoteIntf);
            beanType.setRemote(remoteType);

            if (localHomeName != null) {
              throw new JeusRuntimeException("[Warning] mismatch: EJBObject with EJBLocalHome  : check parent class!!");
            }
            HomeType homeType = ejbJarFactory.createHomeType();
            homeType.setValue(homeName);
            beanType.setHome(homeType);
          } else if (localIntf != null) {
            LocalType localType = ejbJarFactory.createLocalType();
            localType.setValue(localIntf);
            beanType.setLocal(localType);

            if (homeName != null) {
              throw new JeusRuntimeException("[Warning] mismatch: Local Interface with EJBHome : check parent class!!");
            }
            LocalHomeType localHomeType = ejbJarFactory.createLocalHomeType();
            localHomeType.setValue(localHomeName);
            beanType.setLocalHome(localHomeType);
          } else {
            FullyQualifiedClassType fullyQualifiedClassType = ejbJarFactory.createFullyQualifiedClassType();
            fullyQualifiedClassType.setValue(endpointName);
            beanType.setServiceEndpoint(fullyQualifiedClassType);
          }

          SessionTypeType sessionTypeType = ejbJarFactory.createSessionTypeType();
          // Session kind is inferred only from SessionSynchronization: classes implementing it are
          // marked Stateful, and all others Stateless.
          if (SessionSynchronization.class.isAssignableFrom(beanClass)) {
            sessionTypeType.setValue("Stateful");
          } else {
            sessionTypeType.setValue("Stateless");
          }
          beanType.setSessionType(sessionTypeType);

          TransactionTypeType transactionTypeType = ejbJarFactory.createTransactionTypeType();
          transactionTypeType.setValue("Container");
          beanType.setTransactionType(transactionTypeType);

          beansType.getSessionOrEntityOrMessageDriven().add(beanType);
          sessionArray.add(beanType);

          //Entity; new metadata
        } else if (EntityBean.class.isAssignableFrom(beanClass)) {
          // A new entity entry. Its primary-key class is the first parameter type of
          // findByPrimaryKey on the matching home or local home, and a home without that method
          // throws.
          EntityBeanType beanType = ejbJarFactory.createEntityBeanType();

          EjbNameType ejbNameType = ejbJarFactory.createEjbNameType();
          ejbNameType.setValue(beanName);
          beanType.setEjbName(ejbNameType);

          EjbClassType ejbClassType = ejbJarFactory.createEjbClassType();
          ejbClassType.setValue(beanName);
          beanType.setEjbClass(ejbClassType);

          Class pkClass;
          if (remoteIntf != null) {
            RemoteType remoteType = ejbJarFactory.createRemoteType();
            remoteType.setValue(remoteIntf);
            beanType.setRemote(remoteType);

            if (localHomeName != null) {
              throw new JeusRuntimeException("[Warning] mismatch: EJBObject with EJBLocalHome  : check parent class!!");
            }
            HomeType homeType = ejbJarFactory.createHomeType();
            homeType.setValue(homeName);
            beanType.setHome(homeType);

            pkClass = getPKClassNameFromHomeInterface(homeName);

            FullyQualifiedClassType classType = ejbJarFactory.createFullyQualifiedClassType();
            classType.setValue(pkClass.getName());
            beanType.setPrimKeyClass(classType);
          } else {
            LocalType localType = ejbJarFactory.createLocalType();
            localType.setValue(localIntf);
            beanType.setLocal(localType);

            if (homeName != null) {
              throw new JeusRuntimeException("[Warning] mismatch: Local Interface with EJBHome : check parent class!!");
            }
            
            LocalHomeType localHomeType = ejbJarFactory.createLocalHomeType();
            localHomeType.setValue(localHomeName);
            beanType.setLocalHome(localHomeType);

            pkClass = getPKClassNameFromHomeInterface(localHomeName);

            FullyQualifiedClassType classType = ejbJarFactory.createFullyQualifiedClassType();
            classType.setValue(pkClass.getName());
            beanType.setPrimKeyClass(classType);
          }

          // Reentrant is fixed to false. The "Container" persistence type set here is replaced by
          // a new value in setPersistenceType, which may change it to "Bean".
          TrueFalseType trueFalseType = ejbJarFactory.createTrueFalseType();
          trueFalseType.setValue(false);
          beanType.setReentrant(trueFalseType);

          PersistenceTypeType persistenceTypeType = ejbJarFactory.createPersistenceTypeType();
          persistenceTypeType.setValue("Container");
          beanType.setPersistenceType(persistenceTypeType);

          // The abstract schema name is the simple name of the remote interface, or of the local
          // interface when there is no remote one. For example, com.shop.Order gives Order, which
          // also becomes the FROM target of generated EJB QL.
          String schemaName;
          if (remoteIntf != null) {
            int parseIndex = remoteIntf.lastIndexOf(".");
            schemaName = remoteIntf.substring(parseIndex + 1);
          } else {
            int parseIndex = localIntf.lastIndexOf(".");
            schemaName = localIntf.substring(parseIndex + 1);
          }

          setPersistenceType(beanType, beanClass, schemaName, ejbJarFactory, pkClass);
          beansType.getSessionOrEntityOrMessageDriven().add(beanType);
          entityArray.add(beanType);
        }
        if (beanDesc == null) {
          logger.log(Level.INFO, "");
        }
      }
    }
    
    //ASSEMBLY
    
    AssemblyDescriptorType assembly = ejbJarFactory.createAssemblyDescriptorType();
    // An empty assembly-descriptor element is always added.
    ejbJar.setAssemblyDescriptor(assembly);

    //Parse relationships
    
    RelationshipsType relationDesc = getRelationships();
    if (relationDesc != null) {
      ejbJar.setRelationships(relationDesc);
    }
    
    // A module with no beans yields null after logging. Callers have to check for null, because an
    // empty array is never returned.
    if (ejbJar.getEnterpriseBeans().getSessionOrEntityOrMessageDriven().size() == 0) {
      logger.log(JeusMessage_Converter._6535_LEVEL, JeusMessage_Converter._6535);
      logger.log(JeusMessage_Converter._6536_LEVEL, JeusMessage_Converter._6536, sourceArchive.getArchiveUri());
      return null;
    } else {
      return new Object[]{ejbJar};
    }
  }
  
  protected String getModuleExtension() {
    return ".jar";
  }

  /**
   * Maps an interface class to its entity by comparing names with entityRemote, which returns the
   * local name when present. It returns null when the class is no entity's local interface, or
   * remote interface when the entity has no local one.
   */
  private EntityBeanType entityForRemote(Class remoteClass) {
    EntityBeanType[] entityDescs = entityBeans();

    for (int i = 0; i < entityDescs.length; i++) {
      EntityBeanType entityDesc = entityDescs[i];
      if (remoteClass.getName().equals(entityRemote(entityDesc))) {
        return entityDesc;
      }
    }

    return null;
  }

  /**
   * Reports whether the pair is already related, so getRelations does not emit B-A after A-B. The
   * two names are looked for across all role sources of all relations; they need not sit in the
   * same relation. Because of the else-if, when both entities share a name, two separate roles
   * naming it are required.
   */
  private boolean haveExistingRelation(RelationshipsType relationDesc,
                                       EntityBeanType entityDesc,
                                       EntityBeanType relatedEntityDesc) {
    boolean firstFound = false;
    boolean secondFound = false;

    if (relationDesc != null) {
      List relationArray = relationDesc.getEjbRelation();
      if (relationArray != null) {
        EjbRelationType[] ejbRelations = (EjbRelationType[]) relationArray.toArray(new EjbRelationType[]{});

        if (ejbRelations != null) {
          for (int j = 0; j < ejbRelations.length; j++) {
            EjbRelationType ejbRelation = ejbRelations[j];
            EjbRelationshipRoleType[] ejbRoles =  ejbRelation.getEjbRelationshipRole().toArray(new EjbRelationshipRoleType[]{});

            for (int k = 0; k < ejbRoles.length; k++) {
              EjbRelationshipRoleType ejbRole = ejbRoles[k];
              if (ejbRole != null) {
                String sourceName = ejbRole.getRelationshipRoleSource().getEjbName().getValue();
                
                if (!firstFound && sourceName.equals(entityDesc.getEjbName().getValue())) {
                  firstFound = true;
                } else if (!secondFound && sourceName.equals(relatedEntityDesc.getEjbName().getValue())) {
                  secondFound = true;
                }
              }
            }
          }
        }
      }
    }

    return (firstFound && secondFound);
  }

  /**
   * Builds the relations for one entity, one per distinct interface its usage map points at. The
   * entity itself and pairs already present in relationDesc are skipped. Each relation has two
   * roles, one per side, each with a CMR field when one can be found and a multiplicity of One
   * when it cannot. Role names are set last because determineRelationshipRoleName reads both
   * multiplicities.
   */
  private EjbRelationType[] getRelations(EntityBeanType entityDesc,
                                         RelationshipsType relationDesc) throws JAXBException {    
    ArrayList relations = new ArrayList();
    HashMap usageMap = usageMap(entityDesc);
    Iterator iterator = usageMapClasses(usageMap);
    
    while (iterator.hasNext()) {
      EntityBeanType relatedEntityDesc = entityForRemote((Class)iterator.next());
      
      if (!entityDesc.equals(relatedEntityDesc) && !haveExistingRelation(relationDesc, entityDesc, relatedEntityDesc)) {

        EjbRelationType ejbRelation = ejbJarFactory.createEjbRelationType();
        relations.add(ejbRelation);
        // Example: entities whose interfaces are com.shop.Customer and com.shop.Order give the
        // relation name "Customer-Order".
        ejbRelation.setEjbRelationName(makeEjbString(determineRelationName(entityDesc, relatedEntityDesc)));
        
        EjbRelationshipRoleType ejbRole = ejbJarFactory.createEjbRelationshipRoleType();
        RelationshipRoleSourceType relationshipRoleSourceType = ejbJarFactory.createRelationshipRoleSourceType();
        EjbNameType ejbNameType = ejbJarFactory.createEjbNameType();
        ejbNameType.setValue(entityDesc.getEjbName().getValue());
        relationshipRoleSourceType.setEjbName(ejbNameType);
        ejbRole.setRelationshipRoleSource(relationshipRoleSourceType);

        
        EjbRelationshipRoleType relatedRole = ejbJarFactory.createEjbRelationshipRoleType();
        RelationshipRoleSourceType relatedRoleSourceType = ejbJarFactory.createRelationshipRoleSourceType();
        EjbNameType relatedEjbNameType = ejbJarFactory.createEjbNameType();
        relatedEjbNameType.setValue(relatedEntityDesc.getEjbName().getValue());
        relatedRoleSourceType.setEjbName(relatedEjbNameType);        
        relatedRole.setRelationshipRoleSource(relatedRoleSourceType);
        
        CmrFieldType cmrField;
        // This side reuses the usage map computed for the entity, while the related side gets its
        // own map from its interface. findCMRField also removes the chosen field from that
        // entity's cmp-field list.
        ejbRole.setCmrField(cmrField = findCMRField(entityDesc,
                relatedEntityDesc, usageMap));
        if (cmrField != null) {
          MultiplicityType multiplicityType = ejbJarFactory.createMultiplicityType();
          multiplicityType.setValue(determineMultiplicity(cmrField));
          ejbRole.setMultiplicity(multiplicityType);
        } else {
          MultiplicityType multiplicityType = ejbJarFactory.createMultiplicityType();
          multiplicityType.setValue("One");
          ejbRole.setMultiplicity(multiplicityType);
        }
        
        ejbRelation.getEjbRelationshipRole().add(ejbRole);        
        
        relatedRole.setCmrField(cmrField = findCMRField(relatedEntityDesc,
                  entityDesc, usageMap(relatedEntityDesc)));
        if (cmrField != null) {
          MultiplicityType multiplicityType = ejbJarFactory.createMultiplicityType();
          multiplicityType.setValue(determineMultiplicity(cmrField));
          relatedRole.setMultiplicity(multiplicityType);
        } else {
          MultiplicityType multiplicityType = ejbJarFactory.createMultiplicityType();
          multiplicityType.setValue("One");
          relatedRole.setMultiplicity(multiplicityType);
        }
        ejbRelation.getEjbRelationshipRole().add(relatedRole);

        // The entity arguments are passed crosswise, so each role's name begins with the other
        // entity's simple name. Each name is pluralised according to the other role's
        // multiplicity.
        ejbRole.setEjbRelationshipRoleName(makeEjbString(determineRelationshipRoleName(relatedEntityDesc,
            relatedRole, entityDesc, ejbRole)));
        relatedRole.setEjbRelationshipRoleName(makeEjbString(determineRelationshipRoleName(entityDesc,
            ejbRole, relatedEntityDesc, relatedRole)));
      }
    }

    return (EjbRelationType[])relations.toArray(new EjbRelationType[0]);
  }

  /**
   * Example: entityDesc Customer, relatedEntityDesc Order and ejbRole Many give "Customer-Has-Orders".
   * If relatedRole is also Many, the result is "Customers-Have-Orders". The simple names come from
   * the loaded interface classes. Returns null if a class cannot be loaded.
   */
  private String determineRelationshipRoleName(EntityBeanType entityDesc,
                                               EjbRelationshipRoleType ejbRole,
                                               EntityBeanType relatedEntityDesc,
                                               EjbRelationshipRoleType relatedRole) {
    try {      
      Class remoteClass = classLoader.loadClass(entityRemote(entityDesc));
      String name = remoteClass.getName();
      Class relatedRemoteClass = classLoader.loadClass(entityRemote(relatedEntityDesc));
      String relatedName = relatedRemoteClass.getName();
      String separator = "-Has-";
      int i;
      if ((i = name.lastIndexOf('.')) != -1) {
        name = name.substring(i + 1);
      }
      
      if ((i = relatedName.lastIndexOf('.')) != -1) {
        relatedName = relatedName.substring(i + 1);
      }
      
      if (ejbRole.getMultiplicity() != null
              && ejbRole.getMultiplicity().getValue().equalsIgnoreCase("Many")) {
        relatedName = relatedName + "s";
        if (ejbRole.getMultiplicity() != null
                && relatedRole.getMultiplicity().getValue().equalsIgnoreCase("Many")) {
          name = name + "s";
          separator = "-Have-";
        }
      }
            
      return name + separator + relatedName;
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }

  /**
   * Joins the simple names of both entities' interfaces with a hyphen, local interfaces preferred.
   * For example, com.shop.Customer and com.shop.Order give "Customer-Order". A class that fails to
   * load is printed and null is returned.
   */
  private String determineRelationName(EntityBeanType entityDesc, EntityBeanType relatedEntityDesc) {
    try {
      Class remoteClass = classLoader.loadClass(entityRemote(entityDesc));
      String name = remoteClass.getName();
      Class relatedRemoteClass = classLoader.loadClass(entityRemote(relatedEntityDesc));
      String relatedName = relatedRemoteClass.getName();
      int i;
      if ((i = name.lastIndexOf('.')) != -1) {
        name = name.substring(i + 1);
      }
      
      if ((i = relatedName.lastIndexOf('.')) != -1) {
        relatedName = relatedName.substring(i + 1);
      }
      
      return name + "-" + relatedName;
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }

  /**
   * Only Set and Collection field types make a side Many. For any other type the cmr-field-type is
   * cleared, as it is only kept for collection-valued fields, so the call also changes its
   * argument.
   */
  private String determineMultiplicity(CmrFieldType cmrField) {
    String multiplicity = "One";

    String typeName = cmrField.getCmrFieldType().getValue();
    if (typeName.equals("java.util.Set")
            || typeName.equals("java.util.Collection")) {
      multiplicity = "Many";
    } else {
      cmrField.setCmrFieldType(null);
    }
    
    return multiplicity;
  }

  /**
   * Keeps the usage-map methods whose mapped class is the given entity's interface (local
   * preferred), that is, the methods of the examined entity that refer to it. An exception is
   * printed and the methods gathered so far are returned.
   */
  private ArrayList methodsForEntity(HashMap usageMap, EntityBeanType entityDesc) {
    Iterator iterator = usageMap.keySet().iterator();
    ArrayList methods = new ArrayList();
    try {
      Class remoteClass = classLoader.loadClass(entityRemote(entityDesc));
      
      while (iterator.hasNext()) {
        Method method = (Method) iterator.next();
        Class mappedClass = (Class) usageMap.get(method);
        
        if (mappedClass.equals(remoteClass)) {
          methods.add(method);
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
            
    return methods;
  }

  /**
   * Reads a field's type from the public getter of the bean class. For example, lineItems is
   * looked up as getLineItems() with no arguments. It returns the return type's name, or null
   * after printing when the class or getter is missing.
   */
  private String determineFieldType(EntityBeanType entityDesc, String fieldName) {
    try {
      Class beanClass = classLoader.loadClass(entityDesc.getEjbClass().getValue());
      String getterName = "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
      Class[] noArgs = new Class[]{};
      Method method = beanClass.getMethod(getterName, noArgs);
      
      return method.getReturnType().getName();
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }

  /**
   * Removes the first cmp-field with the CMR field's name, so a relationship field is not declared
   * as both kinds. A name with no match leaves the list unchanged.
   */
  private void removeCMRFromCMP(EntityBeanType entityDesc, CmrFieldType cmrField) {
    String fieldName = cmrField.getCmrFieldName().getValue();
    List cmpArray = entityDesc.getCmpField();
    
    for (int i = 0; i < cmpArray.size(); i++) {
      CmpFieldType cmpField = (CmpFieldType)cmpArray.get(i);
      String cmpName = cmpField.getFieldName().getValue();

      if (cmpName.equals(fieldName)) {
        cmpArray.remove(i);
        return;
      }
    }
  }

  /**
   * Picks the CMR field on entityDesc that points at relatedEntityDesc. Pass one compares each CMP field
   * name, ignoring case, with the text after a get/add/set prefix on the methods usageMap ties to
   * relatedEntityDesc. For example, getLineItems gives "lineitems", which matches the field lineItems.
   * Pass two takes the first CMP field whose getter returns Set, Collection or an EJBLocalObject
   * type. The chosen field is moved out of the cmp-field list, and null is returned when neither
   * pass matches.
   */
  private CmrFieldType findCMRField(EntityBeanType entityDesc,
                              EntityBeanType relatedEntityDesc, HashMap usageMap) throws JAXBException {
    // Both passes iterate over an array snapshot of the cmp-fields, and each returns right after
    // its single removal, so the removal never disturbs the loop.
    ArrayList methods = methodsForEntity(usageMap, relatedEntityDesc);
    CmpFieldType[] cmpFields =  entityDesc.getCmpField().toArray(new CmpFieldType[]{});

    for (int i = 0; i < cmpFields.length; i++) {
      CmpFieldType cmpField = cmpFields[i];
      
      String fieldName = cmpField.getFieldName().getValue();

      for (int j = 0; j < methods.size(); j++) {
        Method method = (Method) methods.get(j);
        if (method.getName().startsWith("get")
                || method.getName().startsWith("add")
                || method.getName().startsWith("set")) {
          // Strips the three-letter prefix. A method named exactly get, add or set leaves an empty
          // string, which matches no field.
          String methodField = method.getName().substring(3)
                  .toLowerCase();
          if (fieldName.equalsIgnoreCase(methodField)) {
            CmrFieldType cmrField = ejbJarFactory.createCmrFieldType();
            cmrField.setCmrFieldName(makeEjbString(fieldName));
            CmrFieldTypeType cmrFieldTypeType = ejbJarFactory.createCmrFieldTypeType();
            cmrFieldTypeType.setValue(determineFieldType(entityDesc, fieldName));
            cmrField.setCmrFieldType(cmrFieldTypeType);
            removeCMRFromCMP(entityDesc, cmrField);
            logger.log(JeusMessage_Converter._6537_LEVEL, JeusMessage_Converter._6537, new Object[] {fieldName, entityDesc.getEjbName().getValue(), relatedEntityDesc.getEjbName().getValue()});
            return cmrField;
          }
        }
      }
    }

    // Pass two ignores which entity the field points at. The first collection or local-object
    // field on the entity is taken even if it refers to a third entity.
    for (int k = 0; k < cmpFields.length; k++) {
      CmpFieldType cmpField = cmpFields[k];
      String fieldName = cmpField.getFieldName().getValue();
      String fieldType = determineFieldType(entityDesc, fieldName);
      
      if (fieldType.equals("java.util.Set")
              || fieldType.equals("java.util.Collection")
              || isLocalRemote(fieldType)) {
        CmrFieldType cmrField = ejbJarFactory.createCmrFieldType();
        cmrField.setCmrFieldName(makeEjbString(fieldName));
        CmrFieldTypeType cmrFieldTypeType = ejbJarFactory.createCmrFieldTypeType();
        cmrFieldTypeType.setValue(fieldType);
        cmrField.setCmrFieldType(cmrFieldTypeType);
        removeCMRFromCMP(entityDesc, cmrField);
        logger.log(JeusMessage_Converter._6537_LEVEL, JeusMessage_Converter._6537, new Object[]{fieldName, entityDesc.getEjbName().getValue(), relatedEntityDesc.getEjbName().getValue()});
        return cmrField;
      }
    }

    // A self-reference with no CMR field is not logged; only pairs of different entities are.
    if (!(entityDesc.getEjbName().getValue().equals(relatedEntityDesc.getEjbName().getValue()))) {
      logger.log(JeusMessage_Converter._6538_LEVEL, JeusMessage_Converter._6538, new Object[] {entityDesc.getEjbName().getValue(), relatedEntityDesc.getEjbName().getValue()});
    }
    return null;
  }

  /**
   * A name that cannot be loaded, such as a primitive like "int", counts as not local rather than
   * failing.
   */
  private boolean isLocalRemote(String className) {
    try {
      Class loaded = classLoader.loadClass(className);
      return (EJBLocalObject.class.isAssignableFrom(loaded));
    } catch (Exception ignored) {
    }
    
    return false;
  }

  /**
   * Same wrapping as makeEjbJarString; the relationship builders use this one for names. It needs
   * ejbJarFactory to be set.
   */
  private jeus.xml.binding.j2ee.String makeEjbString(String value)
          throws JAXBException {
    jeus.xml.binding.j2ee.String result = ejbJarFactory.createString();
    result.setValue(value);
    return result;
  }

  /**
   * The local interface is preferred; the remote name is used when there is no local value.
   */
  private String entityRemote(EntityBeanType entityDesc) {
    String localName = entityDesc.getLocal() == null ? null : entityDesc.getLocal().getValue();
    return (localName == null)
            ? entityDesc.getRemote().getValue()
            : localName;
  }

  /**
   * Maps methods of the entity's interface (local preferred) to the local entity interface each
   * one refers to. A method is mapped by an EJBLocalObject return type, an EJBLocalObject
   * parameter, a Collection or Set parameter whose method name contains another local entity's
   * name, or a Set or Collection getter named after one. A later rule overwrites an earlier entry
   * for the same method. Any exception is printed and the partial map is returned.
   */
  private HashMap usageMap(EntityBeanType entityDesc) {
    HashMap map = new HashMap();
    
    try {
      Class entityClass = classLoader.loadClass(entityRemote(entityDesc));
      Method[] methods = entityClass.getMethods();
      
      for (int i = 0; i < methods.length; i++) {
        Method method = methods[i];
        // Skips methods declared on EJBLocalObject itself. Without this,
        // isIdentical(EJBLocalObject) would map every entity to EJBLocalObject through its
        // parameter.
        if (!method.getDeclaringClass().equals(EJBLocalObject.class)) {
          Class returnType = method.getReturnType();
          if (EJBLocalObject.class.isAssignableFrom(returnType)) {
            logger.log(JeusMessage_Converter._6539_LEVEL, JeusMessage_Converter._6539, new Object[]{entityClass.getName(), returnType.getName(), method.getName()});
            map.put(method, returnType);
          } else {
            Class[] paramTypes = method.getParameterTypes();
            for (int j = 0; j < paramTypes.length; j++) {
              Class paramType = paramTypes[j];
              if (EJBLocalObject.class.isAssignableFrom(paramType)) {
                logger.log(Level.FINE, JeusMessage_Converter._6539, new Object[]{entityClass.getName(), paramType.getName(), method.getName()});
                map.put(method, paramType);
              } else if (Collection.class.isAssignableFrom(paramType)
                      || Set.class.isAssignableFrom(paramType)) {
                EntityBeanType[] localEntities = localEntityBeans();
                for (int l = 0; l < localEntities.length; l++) {
                  EntityBeanType otherEntityDesc = localEntities[l];
                  
                  // Compares by reference to skip the entity itself, so a method is never linked
                  // back to its own interface through a collection parameter.
                  if (otherEntityDesc != entityDesc) {
                    Class localClass = classLoader.loadClass(entityRemote(otherEntityDesc));

                    String leafName = localClass.getName();
                    int dotIndex = leafName.lastIndexOf('.');
                    if (dotIndex != -1) {
                      leafName = leafName.substring(dotIndex + 1);
                    }

                    // Strips a leading or trailing "Local" before searching the method name. For
                    // example, com.shop.LocalOrder and com.shop.OrderLocal both become Order, so
                    // addOrder(Collection) maps to that interface.
                    if (leafName.startsWith("Local")) {
                      leafName = leafName.substring("Local".length());
                    } else if (leafName.endsWith("Local")) {
                      leafName = leafName.substring(0, leafName.length() - "Local".length());
                    }

                    if (method.getName().indexOf(leafName) != -1) {
                      logger.log(Level.FINE, JeusMessage_Converter._6539, new Object[]{entityClass.getName(), localClass.getName(), method.getName()});
                      map.put(method, localClass);
                    }
                  }
                }
              }
            }
                        
            // Example: getLineItems() returning Set gives LineItems, then LineItem after one
            // trailing s is dropped, and maps to a local interface named *.LineItem. getAddresses
            // gives Addresse and finds no match.
            if (method.getName().startsWith("get")
                    && (returnType.equals(Set.class) || returnType.equals(Collection.class))) {
              String leaf = method.getName().substring(3);
              if (leaf.endsWith("s")) {
                leaf = leaf.substring(0, leaf.length() - 1);
              }
              
              Class leafClass;
              if ((leafClass = localRemoteForLeaf(leaf)) != null) {
                map.put(method, leafClass);
                logger.log(Level.FINE, JeusMessage_Converter._6539, new Object[]{entityClass.getName(), leafClass.getName(), method.getName()});
              }
            }
          }
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    return map;
  }

  /**
   * Matches on a dot followed by the simple name. For example, leaf Order matches com.shop.Order
   * but not com.shop.SpecialOrder, and a class in the default package never matches.
   */
  private Class localRemoteForLeaf(String leaf) {
    Class[] remotes = localRemotes();
    
    for (int i = 0; i < remotes.length; i++) {
      if (remotes[i].getName().endsWith("." + leaf)) {
        return remotes[i];
      }
    }
    
    return null;
  }

  /**
   * Loads the local interface of each local entity in order. A class that fails to load is printed
   * and leaves null in its slot.
   */
  private Class[] localRemotes() {
    EntityBeanType[] localEntities = localEntityBeans();
    Class[] remotes = new Class[localEntities.length];

    for (int i = 0; i < localEntities.length; i++) {      
      try {
        remotes[i] = classLoader.loadClass(localEntities[i].getLocal().getValue());
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    
    return remotes;
  }

  /**
   * Uses a HashMap as a set to remove repeated classes. The relations are then produced in hash
   * order rather than method order.
   */
  private Iterator usageMapClasses(HashMap usageMap) {
    HashMap uniqueValues = new HashMap();
    for (Iterator i = usageMap.values().iterator(); i.hasNext();) {
      Object obj = i.next();
      uniqueValues.put(obj, obj);
    }

    return uniqueValues.keySet().iterator();
  }

  /**
   * Passes the growing relationshipsType into each getRelations call, so haveExistingRelation sees
   * relations made for earlier entities and a pair is not emitted twice. Only entities with local
   * interfaces take part. The result is null when no relation was found.
   */
  private RelationshipsType getRelationships() throws JAXBException {
    RelationshipsType relationshipsType = ejbJarFactory.createRelationshipsType();

    EntityBeanType[] entityDescs = localEntityBeans();
    for (int i = 0; i < entityDescs.length; i++) {
      EntityBeanType entityDesc = entityDescs[i];

      EjbRelationType[] ejbRelationTypes;
      if ((ejbRelationTypes = getRelations(entityDesc, relationshipsType)) != null) {
        for (int j = 0; j < ejbRelationTypes.length; j++) {
          relationshipsType.getEjbRelation().add(ejbRelationTypes[j]);
        }
      }
    }

    List ejbRelations = relationshipsType.getEjbRelation(); 
    if (ejbRelations == null
            || ejbRelations.size() == 0) {
      relationshipsType = null;
    }

    return relationshipsType;
  }

  /**
   * Looks up only entities with a local interface, so other names give null from namedLocalEntity
   * before the key class is read.
   */
  private String keyClass(String ejbName) {
    EntityBeanType entityDesc = namedLocalEntity(ejbName);
    return entityDesc.getPrimKeyClass().getValue();
  }

  /**
   * Returns null when the entity declares no primkey-field, and otherwise the mapped column from
   * the runtime schema info.
   */
  private String keyColumn(String roleSource) {
    EntityBeanType entityDesc = namedLocalEntity(roleSource);
    if (entityDesc.getPrimkeyField() == null) {
      return null;
    }
    
    return fieldColumn(roleSource, entityDesc.getPrimkeyField().getValue());
  }

  /**
   * Chooses the role whose source entity supplies the key. Normally that is the second role; when
   * both sides are Many the roles are swapped, and the first role's source is used. The
   * primary-key column is preferred. Otherwise, if the key class loads and has at least one public
   * field, the key class name itself is returned, and null is returned when it has none.
   */
  private String keyColumns(EjbRelationshipRoleType ejbRole,
                            EjbRelationshipRoleType ejbRole1) {
    if (ejbRole.getMultiplicity().getValue().equalsIgnoreCase("Many")
            && ejbRole1.getMultiplicity().getValue().equalsIgnoreCase("Many")) {
      EjbRelationshipRoleType swap = ejbRole;
      ejbRole = ejbRole1;
      ejbRole1 = swap;
    }
    
    String sourceName = ejbRole1.getRelationshipRoleSource().getEjbName().getValue();
    String keycolumn = null;
    String columnName = keyColumn(sourceName);
    if (columnName != null) {
      keycolumn = columnName;
    } else {
      try {
        String keyClassName = keyClass(sourceName);
        Class keyClassType = classLoader.loadClass(keyClassName);
        Field[] fields = keyClassType.getFields();

        for (int i = 0; i < fields.length; i++) {
          keycolumn = keyClassName;
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    
    return keycolumn;
  }

  /**
   * Filters entities to those with a local interface, since the relationship inference works only
   * on local views.
   */
  private EntityBeanType[] localEntityBeans() {
    ArrayList localEntities = new ArrayList();
    EntityBeanType[] entityDescs = entityBeans();
    
    for (int i = 0; i < entityDescs.length; i++) {
      EntityBeanType entityDesc = entityDescs[i];

      if (entityDesc.getLocal() != null) {
        localEntities.add(entityDesc);
      }
    }

    return (EntityBeanType[])localEntities.toArray(new EntityBeanType[localEntities.size()]);
  }

  /**
   * Command-line entry point. parseArgs and execute come from the base class, and any exception is
   * printed rather than propagated.
   */
  public static void main(String[] args) {
    try {
      EJBDDInit ddinit = new EJBDDInit();
      if (ddinit.parseArgs(args)) {
        ddinit.execute();
      }

    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Finds a class by exact name in the classes list only, not through the class loader, so classes
   * outside the list are never found.
   */
  private Class namedClass(String className) {
    for (int i = 0; i < classes.size(); i++) {
      Class candidate = (Class)classes.get(i);
      if (candidate.getName().equals(className)) {
        return candidate;
      }
    }

    return null;
  }

  /**
   * Searches only entities with a local interface and returns null otherwise. keyClass, keyColumn
   * and fieldColumn dereference the result directly.
   */
  private EntityBeanType namedLocalEntity(String ejbName) {
    EntityBeanType[] entityDescs = localEntityBeans();

    for (int i = 0; i < entityDescs.length; i++) {
      EntityBeanType entityDesc = entityDescs[i];

      if (ejbName.equals(entityDesc.getEjbName().getValue())) {
        return entityDesc;
      }
    }

    return null;
  }

  /**
   * Takes the first parameter type of the first public findByPrimaryKey found on the home.
   * Reflection does not order getMethods, which matters only if several overloads exist. A load
   * failure is printed and ends in the same JeusRuntimeException as a missing method.
   */
  private Class getPKClassNameFromHomeInterface(String homeName) {
    String methodName = "findByPrimaryKey";
    try {
      Class homeClass = classLoader.loadClass(homeName);
      Method[] methods = homeClass.getMethods();

      for (int i = 0; i < methods.length; i++) {
        Method method = methods[i];
        if (method.getName().equals(methodName)) {
          Class[] paramTypes = method.getParameterTypes();
          logger.log(JeusMessage_Converter._6540_LEVEL, JeusMessage_Converter._6540 + paramTypes[0].getName() + "");
          return paramTypes[0];
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    throw new JeusRuntimeException("The entity bean home class " + homeName
            + " does not contain findByPrimaryKey method");
  }

  /**
   * Resolves a home to its component interface. The return type of the first create or
   * findByPrimaryKey method is taken as the default. Interfaces in the classes list that directly
   * extend that type are preferred when they share the home's package. A single such interface is
   * returned. With several, the one named like the home minus its last "Home" is returned; for
   * example, com.shop.CartHome picks com.shop.Cart. Otherwise the default is returned.
   */
  private Class getRemoteClassFromHomeClass(Class homeClass) {
    Class remoteClass = null;
    try {
      Method[] methods;
      if ((methods = homeClass.getMethods()) != null) {
        for (int i = 0; i < methods.length; i++) {
          Method method = methods[i];
          String methodName = method.getName();
          if (methodName.equals("create")
                  || methodName.equals("findByPrimaryKey")) {
            remoteClass = method.getReturnType();
            break;
          }
        }
      }
    } catch (Exception ignored) {
    }

    ArrayList candidateClass = new ArrayList();

    String homePkg = homeClass.getName();
    int index;
    if ((index = homePkg.lastIndexOf('.')) != -1) {
      homePkg = homePkg.substring(0, index);
    }

    for (int i = 0; i < classes.size(); i++) {
      Class tmpClass = (Class)classes.get(i);
      if (extendsInterface(tmpClass, remoteClass)) {
        candidateClass.add(tmpClass);
      }
    }

    if (candidateClass.size() != 0) {
      String homeClassName = homeClass.getName();

      logger.log(JeusMessage_Converter._6541_LEVEL, JeusMessage_Converter._6541, homeClassName);

      ArrayList samePackageCandidates = new ArrayList();

      for (int i = 0; i < candidateClass.size(); i++) {
        Class tmpClass = (Class)candidateClass.get(i);
        String remotePkg = tmpClass.getName();
        if ((index = remotePkg.lastIndexOf('.')) != -1) {
          remotePkg = remotePkg.substring(0, index);
        }

        if (homePkg.equals(remotePkg)) {
          samePackageCandidates.add(tmpClass);
        }
      }

      // among same-package candidates, take the only one or the one named like the home without "Home"
      if (samePackageCandidates.size() == 1) {
        Class guessClass = ((Class) samePackageCandidates.get(0));
        logger.log(JeusMessage_Converter._6542_LEVEL, JeusMessage_Converter._6542, new Object[] {guessClass.getName(), homeClassName});

        return guessClass;
      } else if (samePackageCandidates.size() > 1) {
        String guessClassName = homeClassName.substring(0, homeClassName.lastIndexOf("Home"));

        for (int i = 0; i < samePackageCandidates.size(); i++) {
          Class candidate = (Class) samePackageCandidates.get(i);
          if (candidate.getName().equals(guessClassName)) {
            logger.log(JeusMessage_Converter._6542_LEVEL, JeusMessage_Converter._6542, new Object[] {guessClassName, homeClassName});
            return candidate;
          }
        }
      }
    }
    return remoteClass;
  }

  /**
   * Checks only directly declared superinterfaces; an interface that extends the parent through an
   * intermediate interface is not matched.
   */
  private boolean extendsInterface(Class son, Class parent) {
    Class[] interfaces = son.getInterfaces();
    for (int i = 0; i < interfaces.length; i++) {
      Class anInterface = interfaces[i];
      if (parent.equals(anInterface)) {
        return true;
      }
    }

    return false;
  }

  /**
   * CMP 1.x fields are the public fields of the bean class, inherited ones included, except those
   * typed as EntityContext. A configured primkey-field takes precedence. Otherwise the first field
   * whose type is the key class, or a subtype of it, becomes the primary-key field, in the
   * unspecified order that getFields returns.
   */
  private void setCMPFieldsForCMP11(EntityBeanType beanType,
                                    Class beanClass,
                                    ObjectFactory objectFactory,
                                    Class pkClass) throws JAXBException {
    boolean needPKField = true;
    String pkField = getStringDefaultValue(KEY_PRIMKEY_FIELD, null);
    if (needPKField && pkField != null) {
      beanType.setPrimkeyField(makeEjbJarString(pkField));
      logger.log(JeusMessage_Converter._6540_LEVEL, JeusMessage_Converter._6540, pkField);
      needPKField = false;
    }

    Field[] fields = beanClass.getFields();
    for (int j = 0; j < fields.length; j++) {
      Class fieldClass = fields[j].getType();
      if (!EntityContext.class.isAssignableFrom(fieldClass)) {
        String fieldName = fields[j].getName();

        CmpFieldType fieldType = objectFactory.createCmpFieldType();
        JavaIdentifierType field = objectFactory.createJavaIdentifierType();
        field.setValue(fieldName);
        fieldType.setFieldName(field);
        beanType.getCmpField().add(fieldType);

        if (needPKField && pkClass.isAssignableFrom(fieldClass)) {
          logger.log(JeusMessage_Converter._6543_LEVEL, JeusMessage_Converter._6543, fieldName);
          beanType.setPrimkeyField(makeEjbJarString(fieldName));
          needPKField = false;
        }

        logger.log(JeusMessage_Converter._6544_LEVEL, JeusMessage_Converter._6544, fieldName);
      }
    }
  }

  /**
   * CMP 2.x fields come from the bean's public abstract set methods, named from the text after
   * "set" as lowered by StringUtil.getLowerLeadString. A configured primkey-field takes
   * precedence. Otherwise the first setter whose parameter fits the key class supplies the
   * primary-key field. Each home finder other than findByPrimaryKey then gets a query that selects
   * all instances of the schema.
   */
  private void setCMPFieldsForCMP20(EntityBeanType beanType,
                                    Class beanClass,
                                    ObjectFactory objectFactory,
                                    Class pkClass,
                                    String schemaName) throws JAXBException {
    boolean needPKField = true;
    String pkField = getStringDefaultValue(KEY_PRIMKEY_FIELD, null);
    if (needPKField && pkField != null) {
      beanType.setPrimkeyField(makeEjbJarString(pkField));
      logger.log(JeusMessage_Converter._6540_LEVEL, JeusMessage_Converter._6540, pkField);
      needPKField = false;
    }

    Method[] methods = beanClass.getMethods();

    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];
      String fieldName = method.getName();
      if (fieldName.startsWith("set")
              && Modifier.isAbstract(method.getModifiers())) {
        Class[] paramTypes = method.getParameterTypes();

        fieldName = StringUtil.getLowerLeadString(fieldName.substring(3));
        logger.log(JeusMessage_Converter._6544_LEVEL, JeusMessage_Converter._6544, fieldName);

        CmpFieldType fieldType = objectFactory.createCmpFieldType();
        JavaIdentifierType field = objectFactory.createJavaIdentifierType();
        field.setValue(fieldName);
        fieldType.setFieldName(field);
        beanType.getCmpField().add(fieldType);

        if (needPKField && pkClass.isAssignableFrom(paramTypes[0])) {
          logger.log(JeusMessage_Converter._6543_LEVEL, JeusMessage_Converter._6543, fieldName);
          beanType.setPrimkeyField(makeEjbJarString(fieldName));
          needPKField = false;
        }
      }
    }

    // Finders are read from the remote home, or from the local home when there is none. A home
    // that cannot be loaded yields no queries.
    Method[] findMethods = getFindMethods(entityHome(beanType));

    for (int j = 0; j < findMethods.length; j++) {
      Method findMethod = findMethods[j];

      QueryType queryType = objectFactory.createQueryType();

      QueryMethodType queryMethodType = objectFactory.createQueryMethodType();

      MethodNameType methodNameType = objectFactory.createMethodNameType();
      methodNameType.setValue(findMethod.getName());

      MethodParamsType methodParamsType = objectFactory.createMethodParamsType();

      Class[] findParamTypes = findMethod.getParameterTypes();

      for (int k = 0; k < findParamTypes.length; k++) {
        JavaTypeType javaType = objectFactory.createJavaTypeType();
        javaType.setValue(findParamTypes[k].getName());
        methodParamsType.getMethodParam().add(javaType);
      }

      queryMethodType.setMethodParams(methodParamsType);
      queryMethodType.setMethodName(methodNameType);
      queryType.setQueryMethod(queryMethodType);

      XsdStringType xsdStringType = objectFactory.createXsdStringType();
      // Example: schemaName Order gives SELECT OBJECT(o) FROM Order AS o, whatever the finder's
      // parameters; the parameter types are recorded only in method-params.
      xsdStringType.setValue("SELECT OBJECT(o) FROM " + schemaName + " AS o");
      queryType.setEjbQl(xsdStringType);

      beanType.getQuery().add(queryType);
    }
  }

  /**
   * Chooses the CMP version from the bean class: an abstract class is treated as 2.x and gets an
   * abstract schema name with accessor-based fields, while a concrete class is treated as 1.x with
   * public-field CMP.
   */
  private void setCMPVersion(EntityBeanType beanType,
                             Class beanClass,
                             ObjectFactory objectFactory,
                             Class pkClass,
                             String schemaName) throws JAXBException {
    CmpVersionType versionType = objectFactory.createCmpVersionType();

    if (Modifier.isAbstract(beanClass.getModifiers())) {
      versionType.setValue("2.x");

      JavaIdentifierType javaIdentifierType = objectFactory.createJavaIdentifierType();
      javaIdentifierType.setValue(schemaName);
      beanType.setAbstractSchemaName(javaIdentifierType);

      setCMPFieldsForCMP20(beanType, beanClass, objectFactory, pkClass, schemaName);
    } else {
      versionType.setValue("1.x");

      setCMPFieldsForCMP11(beanType, beanClass, objectFactory, pkClass);
    }

    beanType.setCmpVersion(versionType);
  }

  /**
   * Tells bean-managed from container-managed persistence by reflection. A public
   * ejbFindByPrimaryKey taking the key class marks the entity "Bean". Any exception, whether the
   * key class fails to load or the method is missing, marks it "Container" and runs the CMP field
   * and query setup.
   */
  private void setPersistenceType(EntityBeanType beanType,
                                  Class beanClass,
                                  String schemaName,
                                  ObjectFactory objectFactory,
                                  Class pkClass) throws JAXBException {
    PersistenceTypeType persistenceTypeType = objectFactory.createPersistenceTypeType();

    try {
      Class primKeyClass = classLoader.loadClass(beanType.getPrimKeyClass().getValue());

      Class[] paramTypes = {primKeyClass};

      beanClass.getMethod("ejbFindByPrimaryKey", paramTypes);

      persistenceTypeType.setValue("Bean");
    } catch (Exception ignored) {
      persistenceTypeType.setValue("Container");
      setCMPVersion(beanType, beanClass, objectFactory, pkClass, schemaName);
    }

    beanType.setPersistenceType(persistenceTypeType);
  }

  /**
   * Collects the public methods of the home whose names start with "find", findByPrimaryKey
   * excepted, including inherited ones. A load failure is printed and gives an empty array.
   */
  private Method[] getFindMethods(String entityhome) {
    ArrayList methodArray = new ArrayList();

    try {
      Class homeClass = classLoader.loadClass(entityhome);
      Method[] methods = homeClass.getMethods();

      for (int i = 0; i < methods.length; i++) {
        String methodName = methods[i].getName();
        if (methodName.startsWith("find")
                && !methodName.equals("findByPrimaryKey")) {
          methodArray.add(methods[i]);
        }
      }

    } catch (Exception exception) {
      exception.printStackTrace();
    }
    
    return (Method[]) methodArray.toArray(new Method[]{});
  }

  /**
   * Copies each named ejb-jar relation into a runtime relation map with both role names, in the
   * same role order. Relations without a name are logged and skipped. Each relation is expected to
   * have at least two roles with names and multiplicities, as getRelations builds them. A
   * many-to-many relation also gets a join table named from the relation name, lowercased with
   * hyphens turned to underscores: "Student-Course" becomes student_course.
   */
  private void setJeusRelations(JeusEjbDdType ejbDD) throws JAXBException {
    RelationshipsType relationshipsType = ejbJar.getRelationships();

    if(relationshipsType == null) return;

    List ejbRelations = relationshipsType.getEjbRelation();

    for(int i=0; i<ejbRelations.size(); i++) {
      EjbRelationType ejbRelation = (EjbRelationType)ejbRelations.get(i);
      if(ejbRelation.getEjbRelationName() == null) {
        logger.log(JeusMessage_Converter._6545_LEVEL, JeusMessage_Converter._6545);
      }else {

        EjbRelationMapType ejbRelationMapType = ejbDDFactory.createEjbRelationMapType();
        ejbDD.getEjbRelationMap().add(ejbRelationMapType);
        ejbRelationMapType.setRelationName(ejbRelation.getEjbRelationName().getValue());

        EjbRelationshipRoleType[] ejbRoles =  ejbRelation.getEjbRelationshipRole().toArray(new EjbRelationshipRoleType[]{});

        EjbRelationshipRoleType ejbRole = ejbRoles[0];

        JeusRelationshipRoleType jeusRole = ejbDDFactory.createJeusRelationshipRoleType();
        ejbRelationMapType.getJeusRelationshipRole().add(jeusRole);
        
        jeusRole.setRelationshipRoleName(ejbRole.getEjbRelationshipRoleName().getValue());

        EjbRelationshipRoleType ejbRole1 = ejbRoles[1];

        String multiplicity = ejbRole.getMultiplicity().getValue();
        String multiplicity1 = ejbRole1.getMultiplicity().getValue();

        JeusRelationshipRoleType jeusRole1 = ejbDDFactory.createJeusRelationshipRoleType();
        ejbRelationMapType.getJeusRelationshipRole().add(jeusRole1);
        jeusRole1.setRelationshipRoleName(ejbRole1.getEjbRelationshipRoleName().getValue());

        if (multiplicity.equalsIgnoreCase("Many")
                && multiplicity1.equalsIgnoreCase("Many")) {
          String tableName = ejbRelation.getEjbRelationName().getValue().toLowerCase();
          ejbRelationMapType.setTableName(tableName.replace('-', '_'));
        }
      }
    }
  }

  /**
   * Prints to standard output with a fixed prefix, bypassing the logger used elsewhere in this
   * class.
   */
  static void printMessage(String message) {
    System.out.println("[" + "EJBDDInit-EJB" + "]: " + message);
  }

}
