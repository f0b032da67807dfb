/*
 * Builds and runs the home side of a session or entity bean container, exposing a bean's remote
 * home over RMI, HTTP or IIOP and its local home in JNDI. The constructor resolves the JNDI names
 * and, for a remote view, sets up a per-bean POA and an RMI exporter. startService then loads the
 * interface and generated implementation classes and creates and exports the home objects.
 * registerEJBHome binds those homes and builds the home handles from exportName, which
 * initializeMetaData also reads, so it must run first for both to carry the name. stopService and
 * undeploy reverse each step, logging failures rather than stopping.
 */
package jeus.ejb.container3;

import com.sun.corba.ee.spi.extension.ZeroPortPolicy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.rmi.CORBA.Tie;

import jeus.ejb.EJBDeploymentException;
import jeus.ejb.EJBServerUtils;
import jeus.ejb.baseimpl.EJBHomeBase;
import jeus.ejb.baseimpl.EJBIfObject;
import jeus.ejb.baseimpl.EJBIfObjectType;
import jeus.ejb.baseimpl.EJBLocalHomeBase;
import jeus.ejb.baseimpl.EJBLocalObjectBase;
import jeus.ejb.bean.objectbase.IIOPEJBMetaDataImpl;
import jeus.ejb.bean.objectbase.IIOPHome;
import jeus.ejb.bean.objectbase.IIOPHomeHandleImpl;
import jeus.ejb.bean.objectbase.RMIEJBMetaDataImpl;
import jeus.ejb.bean.objectbase.RMIHomeHandleImpl;
import jeus.ejb.container.ContainerException;
import jeus.ejb.container.InterfaceContainer;
import jeus.ejb.container.OTSPolicyImpl;
import jeus.ejb.container.RMIExporter;
import jeus.ejb.ejbserver.EJBORBManager;
import jeus.ejb.metadata.BeanInfo;
import jeus.jndi.jns.common.DynamicLinkRef;
import jeus.jndi.objectfactory.CosNamingResource;
import jeus.jndi.objectfactory.CosNamingResourceFactory;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.util.JeusPort;
import jeus.util.JeusRuntimeException;
import jeus.util.VirtualDNS;
import jeus.util.message.JeusMessage_EJB11;
import jeus.util.message.JeusMessage_EJB3;
import jeus.util.message.JeusMessage_EJB4;
import jeus.util.properties.JeusEJBProperties;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.xml.binding.jeusDD.ClusteringType;
import jeus.xml.binding.jeusDD.ExportIiopType;
import jeus.xml.binding.jeusDD.SecurityInteropElementType;
import jeus.xml.binding.jeusDD.SecurityInteropType;

import org.omg.CORBA.Policy;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Container for Session/Entity beans.
 */

public abstract class SessionEntityContainer extends BaseBeanContainer {
	// -------------------------------------------------------------------------
	// EJB 2.0 bean management
	// -------------------------------------------------------------------------

	// EJB interface classes
	protected Class ejbHomeClass;
	/**
	 * Set by initEJBHomeInfo only when a local home implementation class name is configured; it
	 * stays null otherwise.
	 */
	protected Class ejbLocalHomeClass;
	protected Class ejbObjectClass;
	protected Class ejbLocalObjectClass;

	// generated implementation classes
	protected Class ejbHomeImplClass, ejbLocalHomeImplClass;
	/**
	 * ejbObjectImplClass is loaded in initEJBObjectInfo; ejbLocalObjectImplClass is instantiated
	 * again on every getEJBLocalObjectStub call.
	 */
	protected Class ejbObjectImplClass, ejbLocalObjectImplClass;

	/**
	 * The single remote home instance, created in initEJBHomeInfo. It stays null when either the
	 * home implementation class name or the home interface name is missing, and later steps check
	 * for that null.
	 */
	protected EJBHomeBase ejbHomeImpl;
	protected EJBLocalHomeBase ejbLocalHomeImpl;
	/**
	 * Built at the end of registerEJBHome; the IIOP handle exists only when exportIIOP is set.
	 */
	protected RMIHomeHandleImpl homeHandleImpl_rmi;
	protected IIOPHomeHandleImpl homeHandleImpl_iiop;
	/**
	 * Filled by initializeMetaData; the IIOP variant exists only when exportIIOP is set.
	 */
	protected RMIEJBMetaDataImpl ejbMetaDataImpl_rmi;
	protected IIOPEJBMetaDataImpl ejbMetaDataImpl_iiop;

	// -------------------------------------------------------------------------
	// clustering and load balancing
	// -------------------------------------------------------------------------
	protected ClusteringType clusterDesc;
	// -------------------------------------------------------------------------
	// constructor of Session/EntityContainer
	// -------------------------------------------------------------------------

	protected SessionEntityContainer(BeanInfo beanInfo,
									 ArchiveArrayClassLoader classLoader, String securityDomain)
			throws EJBDeploymentException, ContainerException {
		super(beanInfo, classLoader, securityDomain);

		try {
			// Resolving the names first makes a missing export name fail construction before any
			// POA or exporter is created.
			initializeEjbHomeJndiNames();

			if (beanInfo.hasRemoteView()) {
				exportPort = beanInfo.getExportPort();
				isHttpInvocation = beanInfo.isInvocationWithHttp();

				if (isHttpInvocation) { // connect http
					httpContext = beanInfo.getHttpURL();
					httpPort = beanInfo.getHttpPort();
				}

				exportIIOP = beanInfo.getExportIIOP();
				// If export with IIOP, create the POA
				if (exportIIOP) {
					// The POA name is module name plus bean name, so module "shop" and bean "Cart"
					// give "shop_Cart"; undeploy rebuilds the same key to remove the CSI
					// descriptor.
					String name = moduleName + "_" + beanName;
					ArrayList policyList = new ArrayList();

					// Set Security Policy
					SecurityInteropType securityInterop = beanInfo.getEJBCSIDescriptor();

					if (securityInterop != null) { // for csi
						// Security policies go into the list first when a CSI descriptor exists;
						// the OTS policy is appended after them in every case.
						InterfaceContainer.setSecurityPolicy(securityInterop, name, policyList, runAsSubject);
					}

					policyList.add((Policy) new OTSPolicyImpl());

					Policy[] tpolicy = (Policy[]) policyList.toArray(new Policy[0]);
					initPOA(name, tpolicy);
				}

				// create RMI Exporter
				rmiExporter = new RMIExporter(this);
				rmiExporter.setUseJeusRmi(beanInfo.useJeusRmi());
			}

			singleVMOnly = beanInfo.isSingleVMOnly();

			clusterDesc = beanInfo.getClusterDesc();
		} catch (EJBDeploymentException e) {
			throw e;
		} catch (ContainerException e) {
			throw e;
		} catch (Throwable e) {
			throw new ContainerException(JeusMessage_EJB3._2852, e);
		}
	}

	// Adds the zero-port policy when integrity/confidentiality is required.
	public static void checkZeroPortPolicy(
			SecurityInteropType ejbcsiDescriptor, List policyList) {
		ejbcsiDescriptor.strip();

		SecurityInteropElementType sitype = ejbcsiDescriptor
				.getIntegrityConfidentiality();

		// Only REQUIRES adds the zero-port policy; any other value leaves policyList unchanged.
		if (sitype == SecurityInteropElementType.REQUIRES) {
			policyList.add(ZeroPortPolicy.getPolicy());
		}
	}

	/**
	 * Resolves the remote and local JNDI names through EJBServerUtils and stores them back into
	 * beanInfo. A view the bean does not have is skipped, and a null name for a view it does have
	 * stops deployment with a ConfigurationException.
	 */
	private void initializeEjbHomeJndiNames() throws ConfigurationException {

		if (beanInfo.hasRemoteEjbHome()) {
			String exportName = EJBServerUtils.getRemoteViewJndiName(beanInfo);
			if (exportName == null) {
				throw new ConfigurationException(
						"Could not determine the remote JNDI export name (export name is required) for "
								+ beanInfo.getBeanName());
			}

			beanInfo.setRemoteEjbHomeJndiName(exportName);
		}

		if (beanInfo.hasLocalEjbHome()) {
			String exportName = EJBServerUtils.getLocalViewJndiName(beanInfo);

			if (exportName == null) {
				throw new ConfigurationException(
						"Could not determine the local JNDI export name (export name is required) for "
								+ beanInfo.getBeanName());
			}

			beanInfo.setLocalEjbHomeJndiName(exportName);
		}
	}

	private void initPOA(String name, Policy[] tpolicy)
			throws ContainerException {
		if (logger.isLoggable(JeusMessage_EJB3._2853_LEVEL)) {
			logger.logp(JeusMessage_EJB3._2853_LEVEL, "Container", "initPOA", JeusMessage_EJB3._2853);
		}

		try {
			POA jeusContainerPOA = EJBORBManager.getRootPOA();
			// The bean gets its own child POA of the root POA, carrying the policies built in the
			// constructor.
			ejbPOA = jeusContainerPOA.create_POA(name, null, tpolicy);

			POA temPOA = (POA) ejbPOA;
			// The POA manager is activated right away; otherwise the POA would hold incoming
			// requests instead of dispatching them.
			temPOA.the_POAManager().activate();
		} catch (Exception e) {
			throw new ContainerException("Error in initializing ORB", e);
		}
	}

	/** serves the object on the bean's POA through a tie; its reference */
	public org.omg.CORBA.Object serveOverIIOP(Remote target) throws java.rmi.RemoteException {
		// A new tie is fetched from the presentation manager for each call and wraps the given
		// target.
		Tie tie = com.sun.corba.ee.spi.orb.ORB.getPresentationManager().getTie();
		tie.setTarget(target);
		POA poa = (POA) ejbPOA;
		try {
			// activate_object returns the object id the POA assigned, and id_to_reference turns it
			// into the CORBA reference returned to the caller; POA user exceptions become a
			// RemoteException.
			return poa.id_to_reference(poa.activate_object((Servant) tie));
		} catch (org.omg.CORBA.UserException e) {
			throw new java.rmi.RemoteException("cannot serve " + ejbId + " over IIOP", e);
		}
	}

	@Override
	protected void startService() throws ContainerException {
		// The superclass service starts first; home classes are then loaded before the object
		// classes.
		super.startService();

		initEJBHomeInfo();
		initEJBObjectInfo();
	}

	/**
	 * The remote branch runs only when a home implementation class name is configured. If the home
	 * interface name is null, the implementation class is still loaded but no home instance is
	 * created.
	 */
	protected final void initEJBHomeInfo() throws ContainerException {
		String ejbHomeClassName = beanInfo.getEJBHomeClassName();
		String ejbHomeImplClassName = beanInfo.getEJBHomeImplClassName();

		Class ejbHomeImplIIOPClass = null;

		if (ejbHomeImplClassName != null) {
			try {
				ejbHomeImplClass = loader.loadClass(ejbHomeImplClassName);

				if (exportIIOP) {
					// The IIOP home and IIOP object wrapper classes are loaded together, and only
					// when IIOP export is enabled.
					ejbHomeImplIIOPClass = loader.loadClass(beanInfo.getIIOPEJBHomeImplClassName());
					ejbObjectImplIIOPClass = loader.loadClass(beanInfo.getIIOPEJBObjectImplClassName());
				}
			} catch (ClassNotFoundException e) {
				throw new ContainerException(JeusMessage_EJB3._2874, e);
			}

			/*
			 * Session/Entity bean은 반드시 EJBHome을 가져야 한다.
			 */
			if (ejbHomeClassName != null) {
				try {
					ejbHomeClass = loader.loadClass(ejbHomeClassName);
				} catch (ClassNotFoundException e) {
					throw new ContainerException(JeusMessage_EJB3._2877, e);
				}

				try {
					ejbHomeImpl = (EJBHomeBase) ejbHomeImplClass.newInstance();

					ejbHomeImpl._setContainer(this);

					// The RMI export is skipped only when the export-iiop setting says IIOP only;
					// without that setting the home is exported over RMI.
					if ((beanInfo.getExportIiopType() == null) || (!beanInfo.getExportIiopType().isOnlyIiop())) {
						ejbHomeImpl.export();
						if (isHttpInvocation) {
							if (logger.isLoggable(JeusMessage_EJB3._2881_LEVEL)) {
								logger.logp(JeusMessage_EJB3._2881_LEVEL, "Container", "initEJBHomeInfo", JeusMessage_EJB3._2881);
							}
						} else {
							if (logger.isLoggable(JeusMessage_EJB3._2883_LEVEL)) {
								logger.logp(JeusMessage_EJB3._2883_LEVEL, "Container", "initEJBHomeInfo", JeusMessage_EJB3._2883);
							}
						}
					}
					
					if (exportIIOP) {
						Class[] param = new Class[1];
						param[0] = ejbHomeImplClass;
						// The IIOP home class must have a public constructor that takes the RMI
						// home implementation class; the RMI home instance is passed to it.
						Constructor constructor = ejbHomeImplIIOPClass.getConstructor(param);
						IIOPHome ejbHomeImplIIOPImpl = (IIOPHome) constructor.newInstance(ejbHomeImpl);

						ejbHomeImplIIOPImpl.export();
						// The exported IIOP home is attached to the RMI home, which
						// registerEJBHome later asks for its IIOP stub.
						ejbHomeImpl.setIIOPHomeImpl(ejbHomeImplIIOPImpl);

						if (logger.isLoggable(JeusMessage_EJB11._7187_LEVEL)) {
							logger.logp(JeusMessage_EJB11._7187_LEVEL, "Container", "initEJBHomeInfo", JeusMessage_EJB11._7187);
						}
					}

				} catch (Exception e) {
					// Reflection, instantiation and export failures all end up here as one
					// ContainerException.
					throw new ContainerException(JeusMessage_EJB3._2884, e);
				}
			}
		}

		/*
		 * local home에 대한 정보를 수집한다.
		 */
		String ejbLocalHomeClassName = beanInfo.getEJBLocalHomeClassName();
		String ejbLocalHomeImplClassName = beanInfo.getEJBLocalHomeImplClassName();

		// The local home is handled only when its implementation class name is present; the
		// interface class must then load too.
		if (ejbLocalHomeImplClassName != null) {
			try {
				ejbLocalHomeImplClass = loader.loadClass(ejbLocalHomeImplClassName);
			} catch (ClassNotFoundException e) {
				throw new ContainerException(JeusMessage_EJB3._2891, e);
			}

			try {
				ejbLocalHomeClass = loader.loadClass(ejbLocalHomeClassName);
			} catch (ClassNotFoundException e) {
				throw new ContainerException(JeusMessage_EJB3._2894, e);
			}

			try {
				ejbLocalHomeImpl = (EJBLocalHomeBase) ejbLocalHomeImplClass.newInstance();

				ejbLocalHomeImpl._setContainer(this);
			} catch (Exception e) {
				throw new ContainerException(JeusMessage_EJB3._2897, e);
			}
		}
	}

	protected final void initEJBObjectInfo() throws ContainerException {
		/*
		 * Find the class of the provided EJBObjectImpl.
		 */
		String ejbObjectImplClassName = beanInfo.getEJBObjectImplClassName();

		try {
			// A missing implementation class name leaves ejbObjectImplClass unchanged rather than
			// failing.
			if (ejbObjectImplClassName != null) {
				ejbObjectImplClass = this.loader.loadClass(ejbObjectImplClassName);
			}
		} catch (ClassNotFoundException e) {
			throw new ContainerException(JeusMessage_EJB3._2906, e);
		}

		/*
		 * Find the class of EJBObject.
		 */
		String ejbObjectClassName = beanInfo.getEJBObjectClassName();

		if (ejbObjectClassName != null) {
			try {
				ejbObjectClass = this.loader.loadClass(ejbObjectClassName);
			} catch (ClassNotFoundException e) {
				throw new ContainerException(JeusMessage_EJB3._2909, e);
			}
		}

		/*
		 * Find the class of the provided EJBLocalObjectImpl.
		 */
		String ejbLocalObjectImplClassName = beanInfo.getEJBLocalObjectImplClassName();

		// The local object interface is loaded only when a local object implementation class name
		// is configured.
		if (ejbLocalObjectImplClassName != null) {
			try {
				ejbLocalObjectImplClass = this.loader.loadClass(ejbLocalObjectImplClassName);
			} catch (ClassNotFoundException e) {
				throw new ContainerException(JeusMessage_EJB3._2912, e);
			}

			/*
			 * Find the class of EJBLocalObject.
			 */
			String ejbLocalObjectClassName = beanInfo.getEJBLocalObjectClassName();

			try {
				ejbLocalObjectClass = this.loader.loadClass(ejbLocalObjectClassName);
			} catch (ClassNotFoundException e) {
				throw new ContainerException(JeusMessage_EJB3._2915, e);
			}
		}
	}

	/**
	 * Returns at once when the bean has neither a remote nor a local home. Otherwise it binds the
	 * remote home (into CosNaming and/or JNDI, plus a cluster link) and then the local home, and
	 * finally builds the home handles.
	 */
	protected final void registerEJBHome() throws ContainerException {
		String clustered_name = null;

		if (!beanInfo.hasRemoteEjbHome() && !beanInfo.hasLocalEjbHome()) {
			return;
		}

		InitialDirContext ctx = null;
		Context ictx = null;
		try {
			Hashtable envs = new Hashtable();
			// Forced bindings are set on every context; a single-VM bean also gets local,
			// replicated binding flags.
			envs.put("jeus.jndi.jns.forcedbindings", "true");

			if (singleVMOnly) {
				envs.put("jeus.jndi.jns.localbindings", "true");
				envs.put("jeus.jndi.jns.localcontextbindings", "false");
				envs.put("jeus.jndi.replicate.context", "true");
			}

			ctx = new InitialDirContext(envs);

			if (beanInfo.hasRemoteEjbHome() && ejbHomeImpl != null) {
				exportName = beanInfo.getRemoteEjbHomeJndiName();

				// context keeps the unmangled name, which the CosNaming binding below uses even
				// after exportName is replaced for clustering.
				String context = exportName;
				// for replication-aware name
				if (isClustered) {
					if (logger.isLoggable(JeusMessage_EJB3._2974_LEVEL)) {
						logger.logp(JeusMessage_EJB3._2974_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2974);
					}

					// even though clustered name is JEUS inner-use one,
					// must be bound with remotely lookup able naming syntax.
					clustered_name = exportName;

					String engineName = engine.getPureEngineName();

					StringBuilder sbuf = new StringBuilder();
					sbuf.append(VirtualDNS.LOCAL_VIRTUALNAME).append("_");
					sbuf.append(JeusPort.JeusBase).append("_").append(engineName);

					// With clustered name "ejb/Cart", exportName becomes "__jeus_cl" + hash +
					// "_ejb/Cart_$addr$_" + host + ":" + base port. The hash is taken from the
					// local virtual name, base port and engine name, and the host is the IP
					// address or host name depending on USE_IP_FOR_DYNAMIC_REF.
					exportName = "__jeus_cl" + getHashCode(sbuf.toString())
							+ "_" + clustered_name + "_$addr$_"
							+ (JeusEJBProperties.USE_IP_FOR_DYNAMIC_REF
							? JeusNetPropertyValues.LOCAL_HOSTADDRESS :
							JeusNetPropertyValues.LOCAL_HOSTNAME) + ":" + JeusPort.JeusBase;
				}

				// IIOP (NameServer) 에 등록.
				if (exportIIOP) {
					Context ic = CosNamingResourceFactory.getCNCtx();

					// For "a/b/Cart" the loop creates or looks up "a", then "b" inside it, and
					// binds "Cart" in the last context. A name that starts with "/" gives index 0,
					// so the loop does not run and the whole string is bound as is.
					int ind = context.indexOf("/");
					String jndiname = context;
					while (ind > 0) {

						try {
							ic = ic.createSubcontext(context.substring(0, ind));
						} catch (NameAlreadyBoundException e) {
							ic = (Context) ic.lookup(context.substring(0, ind));
						}
						context = context.substring(ind + 1);
						ind = context.indexOf("/");
					}
					Object jndiObj = ejbHomeImpl.getIIOPStub();
					ic.rebind(context, jndiObj);

					// If only IIOP, (For CORBA EJB)
					if (beanInfo.getExportIiopType().isOnlyIiop()) {
						// For an IIOP-only bean, JNDI gets a CosNamingResource that points at the
						// full CosNaming name kept in jndiname.
						ctx.rebind(exportName, new CosNamingResource(CosNamingResourceFactory.urlServer, jndiname));
						if (logger.isLoggable(JeusMessage_EJB3._2982_LEVEL)) {
							logger.logp(JeusMessage_EJB3._2982_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2982);
						}
					}
				}

				ExportIiopType expIIOPType = beanInfo.getExportIiopType();
				if ((expIIOPType == null) || (!expIIOPType.isOnlyIiop())) {
					Object jndiObj;

					// With local invocation optimized, the home object itself is bound instead of
					// its RMI stub; both go through getStubObject against the home interface.
					if (isLocalInvocationOptimized) {
						jndiObj = ejbHomeImpl;
					} else {
						jndiObj = ejbHomeImpl.getRMIStub();
					}

					jndiObj = getStubObject(jndiObj, ejbHomeClass);
					bindAgedObject(ctx, exportName, jndiObj);
					if (logger.isLoggable(JeusMessage_EJB3._2986_LEVEL)) {
						logger.logp(JeusMessage_EJB3._2986_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2986, exportName);
					}
				}

				try {
					// clustering
					if (isClustered) {
						Hashtable env = new Hashtable();
						env.put("jeus.jndi.jns.forcedbindings", "true");
						env.put("jeus.jndi.jns.clusterbindings", "true");
						// The first context is closed before a cluster-binding context replaces
						// it, so only the new one is left for the finally block.
						closeContext(ctx);
						ctx = new InitialDirContext(env);
						// The original name is bound to a DynamicLinkRef that targets this
						// server's mangled exportName.
						ctx.rebind(clustered_name,
								new DynamicLinkRef("EJBLinkRef", exportName));
						if (logger.isLoggable(JeusMessage_EJB3._2997_LEVEL)) {
							logger.logp(JeusMessage_EJB3._2997_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2997, clustered_name);
						}
					}
				} catch (Throwable e) {
					throw new ContainerException(JeusMessage_EJB3._2998, e);
				}
			}

			if (beanInfo.hasLocalEjbHome() && ejbLocalHomeImpl != null) {
				String lname = beanInfo.getLocalEjbHomeJndiName();

				// The local home always uses local-only flags, whatever singleVMOnly says.
				envs = new Hashtable();
				envs.put("jeus.jndi.jns.forcedbindings", "true");
				envs.put("jeus.jndi.jns.localbindings", "true");
				envs.put("jeus.jndi.jns.localcontextbindings", "false");
				envs.put("jeus.jndi.replicate.context", "true");
				ictx = new InitialContext(envs);
				// bind, unlike the rebinds above, fails if the name is already taken; that becomes
				// a ContainerException.
				ictx.bind(lname, ejbLocalHomeImpl);

				// localExportName is set only after the bind succeeds, so undeploy unbinds only a
				// name that was bound.
				localExportName = lname;
				if (logger.isLoggable(JeusMessage_EJB3._2989_LEVEL)) {
					logger.logp(JeusMessage_EJB3._2989_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2989, lname);
				}
			}
		} catch (Throwable e) {
			throw new ContainerException(JeusMessage_EJB3._2990, "", e);
		} finally {
			closeContext(ctx);
			closeContext(ictx);
		}

		try {
			// exportName is the mangled per-server name when the bean is clustered, so the handles
			// carry that name.
			homeHandleImpl_rmi = new RMIHomeHandleImpl(ejbHomeImpl, exportName);

			if (exportIIOP) {
				homeHandleImpl_iiop = new IIOPHomeHandleImpl(ejbHomeImpl.getIIOPStub(),
						ejbHomeClass.getName(),
						exportName);
			}
		} catch (Throwable e) {
			throw new ContainerException(JeusMessage_EJB3._2995, e);
		}
	}

	/**
	 * Reads exportName, so it gives the intended name only after registerEJBHome. The RMI metadata
	 * gets the JNDI URL with ":" and the base port appended, for example url "u" and port p give
	 * "u:p".
	 */
	protected void initializeMetaData(Class PKeyClass, boolean isSessionBean,
									  boolean isStatelessSessionBean) throws RemoteException {
		if (ejbHomeImpl != null) {
			// rmi
			ejbMetaDataImpl_rmi = new RMIEJBMetaDataImpl(ejbHomeImpl, ejbHomeClass,
					ejbObjectClass, PKeyClass, exportName, EJBServerUtils.getJndiUrl() + ":" + JeusPort.JeusBase,
					isSessionBean, isStatelessSessionBean);

			if (exportIIOP) {
				// iiop.
				ejbMetaDataImpl_iiop = new IIOPEJBMetaDataImpl(ejbHomeImpl, exportName,
						ejbHomeClass, ejbObjectClass, PKeyClass, isSessionBean, isStatelessSessionBean);
			}
		}
	}

	/**
	 * Each call builds a fresh local object from the loaded class; the method is synchronized on
	 * the container, and failures become a JeusRuntimeException.
	 */
	public synchronized EJBLocalObjectBase getEJBLocalObjectStub() {
		try {
			return (EJBLocalObjectBase) ejbLocalObjectImplClass.newInstance();
		} catch (Throwable e) {
			throw new JeusRuntimeException(JeusMessage_EJB4._3036, e);
		}
	}

	@Override
	public EJBHomeBase getEJBHome() {
		return ejbHomeImpl;
	}

	@Override
	public EJBLocalHomeBase getEJBLocalHome() {
		// Returns null when the bean has no local home view, even if an instance was created.
		if (beanInfo.hasLocalEjbHome() && ejbLocalHomeImpl != null) {
			return ejbLocalHomeImpl;
		} else {
			return null;
		}
	}

	/**
	 * Returns the IIOP EJBMetaData when IIOP is exported and the current call
	 * is over IIOP; otherwise the RMI EJBMetaData.
	 */
	public EJBMetaData getEJBMetaData() {
		if (exportIIOP) {
			if (isIIOP()) {
				return (this.ejbMetaDataImpl_iiop);
			}
		}
		return this.ejbMetaDataImpl_rmi;
	}

	/**
	 * Returns the IIOP HomeHandle when IIOP is exported and the current call
	 * is over IIOP; otherwise the RMI HomeHandle.
	 */
	public HomeHandle getHomeHandle() {
		if (exportIIOP) {
			if (isIIOP()) {
				return homeHandleImpl_iiop;
			}
		}
		return homeHandleImpl_rmi;
	}

	@Override
	protected void stopService() {
		try {
			// The home is unexported first; a failure is only logged, so the superclass stop still
			// runs.
			if (ejbHomeImpl != null) {
				ejbHomeImpl._unexport();
			}
		} catch (Throwable e) {
			if (logger.isLoggable(JeusMessage_EJB11._7181_LEVEL)) {
				logger.log(JeusMessage_EJB11._7181_LEVEL, JeusMessage_EJB11._7181, e);
			}
		}

		try {
			super.stopService();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void undeploy() {
		try {
			// exportName is null when no remote home was registered, and then both remote unbinds
			// are skipped.
			if (exportName != null) {

				if (exportIIOP) {
					Context ic = CosNamingResourceFactory.getCNCtx();
					// CosNaming is unbound by the unmangled remote JNDI name, matching how it was
					// bound.
					ic.unbind(beanInfo.getRemoteEjbHomeJndiName());
					if (logger.isLoggable(JeusMessage_EJB3._2982_LEVEL)) {
						logger.logp(JeusMessage_EJB3._2982_LEVEL, "Container", "registerEJBHome", JeusMessage_EJB3._2982);
					}
				}
				Hashtable env = new Hashtable();
				// The local-bindings flag is set only for single-VM beans, in line with how the
				// name was bound.
				if (singleVMOnly) {
					env.put("jeus.jndi.jns.localbindings", "true");
				}
				InitialContext ictx = new InitialContext(env);
				try {
					ictx.unbind(exportName);
				} finally {
					closeContext(ictx);
				}
				if (logger.isLoggable(JeusMessage_EJB4._3019_LEVEL)) {
					logger.logp(JeusMessage_EJB4._3019_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3019, exportName);
				}
			}
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_EJB4._3020_LEVEL)) {
				logger.logp(JeusMessage_EJB4._3020_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3020, exportName, t);
			}
		}

		try {
			// Runs only if the local bind succeeded and a local home instance exists.
			if (localExportName != null && ejbLocalHomeImpl != null) {
				Hashtable env = new Hashtable();
				env.put("jeus.jndi.jns.localbindings", "true");
				InitialContext ictx = new InitialContext(env);
				try {
					ictx.unbind(localExportName);
					if (logger.isLoggable(JeusMessage_EJB4._3022_LEVEL)) {
						logger.logp(JeusMessage_EJB4._3022_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3022, localExportName);
					}
				} finally {
					closeContext(ictx);
				}
			}
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_EJB4._3023_LEVEL)) {
				logger.logp(JeusMessage_EJB4._3023_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3023, localExportName, t);
			}
		}

		try {
			if (ejbLocalHomeImpl != null) {
				ejbLocalHomeImpl._unexport();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		// destroy poa
		if (ejbPOA != null) {
			try {
				// The key is rebuilt exactly as the POA name was in the constructor.
				String poaKey = moduleName + "_" + beanName;
				EJBORBManager.removeEJBCSIDescriptor(poaKey);
				POA jeusPOA = (POA) ejbPOA;
				// destroy(false, false) neither etherealizes servants nor waits for pending
				// requests to finish.
				jeusPOA.destroy(false, false);
				if (logger.isLoggable(JeusMessage_EJB4._3025_LEVEL)) {
					logger.logp(JeusMessage_EJB4._3025_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3025);
				}
			} catch (Throwable t) {
				if (logger.isLoggable(JeusMessage_EJB4._3026_LEVEL)) {
					logger.logp(JeusMessage_EJB4._3026_LEVEL, "Container", "undeploy", JeusMessage_EJB4._3026, t);
				}
			}
		}

		try {
			// The superclass undeploy runs even if every step above failed.
			super.undeploy();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Accepts null and ignores a NamingException from close, so cleanup in finally blocks never
	 * throws.
	 */
	private static void closeContext(Context c) {
		if (c != null) {
			try {
				c.close();
			} catch (NamingException ignored) {
			}
		}
	}

	/**
	 * Subclasses create and remove bean objects; the home and object implementations presumably
	 * call these through the container set by _setContainer.
	 */
	public abstract EJBIfObject createObject(EJBIfObjectType objType,
											 Method ejbCreateMethod, Object[] args)
			throws Exception;

	public abstract void removeObject(EJBIfObject ejbObject)
			throws Exception;

	public abstract void removeObjectWithHandle(Handle handle)
			throws Exception;
}
