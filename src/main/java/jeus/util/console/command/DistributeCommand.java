/*
 * Builds an application deployment descriptor from command-line options and distributes it to a
 * set of servers through a shared deployment commander. run first resolves the source: a module
 * name, an absolute path, or an entry registered in the main descriptor. It then picks the target
 * containers or node and looks up their server MBeans. For a source that is not registered, it
 * reads jeus-application-dd.xml through the first server, or builds a descriptor from the module
 * type. Options then overwrite descriptor fields and a deployment target is attached before
 * distribution. A partial result undeploys what succeeded and raises an error; when onlyDistribute
 * is false the modules are also started, and -per stores the final descriptor in the manager.
 */
package jeus.util.console.command;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.ObjectName;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.TargetImpl;
import jeus.deploy.command.DeploymentCommander;
import jeus.deploy.io.ApplicationDeploymentDescriptorFile;
import jeus.deploy.io.runtime.ApplicationRuntimeDDFile;
import jeus.deploy.status.DeploymentStatusImpl;
import jeus.deploy.status.JeusProgressObject;
import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.management.j2ee.J2EEServerMBean;
import jeus.management.j2ee.JEUSManagerMBean;
import jeus.server.manager.JeusCommanderException;
import jeus.util.JeusProperties;
import jeus.util.StringUtil;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;
import jeus.util.console.Command;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.console.Option;
import jeus.util.console.ToggleArguments;
import jeus.util.console.group.JeusGroup;
import jeus.util.file.FileUtils;
import jeus.util.message.JeusMessage_Manager;
import jeus.xml.binding.jeusDD.AllTargetsType;
import jeus.xml.binding.jeusDD.AppTargetType;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.AutoDeployType;
import jeus.xml.binding.jeusDD.ClassFtpUnitType;
import jeus.xml.binding.jeusDD.ClassloadingType;
import jeus.xml.binding.jeusDD.DeploymentTargetType;
import jeus.xml.binding.jeusDD.DeploymentTypeType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.WebContextGroupType;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 *
 * distribute command communicates with a managed server and constructs a deployment descriptor object.<br>
 * After making a deployment descriptor object, it distributes the application to the target servers.<br>
 * The application is given by module name, absolute path or a name registered in JEUSMain.xml.
 *
 */
public class DistributeCommand extends JeusMBeanCommand{

	/**
	 * One commander is shared by every instance of this command, since the field is static.
	 */
	private static DeploymentCommander commander = new DeploymentCommander();

	/**
	 * Captures the inherited nodeName when the instance is built. run uses it as the default node
	 * unless -con, -node or a registered target replaces it.
	 */
	private String jeusMainNode = nodeName;

	/**
	 * 배치할 소스 모듈을 명시
	 */
	Argument moduleNameArg;
	/**
	 * This option, -n and moduleNameArg form one toggle group, registered at the end of the
	 * constructor.
	 */
	ArgumentedOption absolutePathOption;
	ArgumentedOption nameDeployOption;
	
	/**
	 * Applied only when the source is a module name or an absolute path. With -n the registered
	 * name is kept.
	 */
	ArgumentedOption asOption;
	
	/**
	 * run may fill this option itself from containerName, so a container fixed by the constructor
	 * takes the place of a typed -con.
	 */
	ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container to deploy", "deploy to all containers in the JEUS Manager");
	ArgumentedOption nodeOption = new ArgumentedOption("node", "node_name", "deploy to all containers in the specified node", "the node admin connected");

	ArgumentedOption contextGroupOption;

	ArgumentedOption virtualHostOption;
	Option fastDeployOption;
	Option notFastDeployOption;
	Option keepOption;
	Option notKeepOption;
	Option permanentOption;

	Option writeAppDDOption;

	ArgumentedOption classloadingOption;
	ArgumentedOption classFtpUnitOption;

	ArgumentedOption autoOption;

	ArgumentedOption jeusEjbDDOption;

	/**
	 * Only the public no-arg constructor sets this. When true, run stops after distribution and
	 * reports "distribute"; otherwise it also calls start and reports "deployed".
	 */
	boolean onlyDistribute;

	/**
	 * Set by the one-argument constructor, and copied into conOption at the start of each run.
	 */
	protected String containerName;

	public DistributeCommand() {
		this("distribute", "distribute application");
		this.onlyDistribute = true;
	}

	/**
	 * Each ToggleArguments groups options that are alternatives to each other; run decides
	 * precedence by the order of its own isSet checks.
	 */
	protected DistributeCommand(String name, String comment) {
		super(name, comment);

		this.registerArgument(new ToggleArguments(new Argument[] {conOption, nodeOption}));

		contextGroupOption =  new ArgumentedOption("cg", "context_group_name", "context group for web application",
                "the first context group in the WebMain.xml");
		this.registerArgument(contextGroupOption);

		virtualHostOption = new ArgumentedOption("vh", "virtual_host_name", "virtual host for web application",
				"the first virtual host in the WebMain.xml");
		this.registerArgument(virtualHostOption);

		fastDeployOption = new Option("f", "fast deploy");
		notFastDeployOption = new Option("nf", "DO NOT use fast deploy");
		this.registerArgument(new ToggleArguments(new Argument[] {
				fastDeployOption, notFastDeployOption }));

		keepOption = new Option("keep", "keep generated class source");
		notKeepOption = new Option("nkeep", "DO NOT keep generated class source");
		this.registerArgument(new ToggleArguments(new Argument[] {
				keepOption, notKeepOption }));

		permanentOption = new Option("per",
				"insert to JEUSMain.xml so that make this application be deployed at booting time");
		this.registerArgument(permanentOption);

		classloadingOption = new ArgumentedOption("classloading",
				"SHARED|ISOLATED", "set the classloading mode to SHARED or ISOLATED", "ISOLATED");
		this.registerArgument(classloadingOption);

		writeAppDDOption = new Option("writeAppDD",
				"save generated jeus-application-dd.xml to the application archive");
		this.registerArgument(writeAppDDOption);

		classFtpUnitOption = new ArgumentedOption("class-ftp-unit",
				"CLASS|JAR", "set class ftp unit to CLASS or JAR", "JAR");
		this.registerArgument(classFtpUnitOption);

		autoOption = new ArgumentedOption("auto", "auto_deploy_interval",
				"watch application archive for auto-redeploy");
		this.registerArgument(autoOption);

		jeusEjbDDOption = new ArgumentedOption("jeus-ejb-dd", "path", "use jeus-ejb-dd.xml from the specified path");
		this.registerArgument(jeusEjbDDOption);

		moduleNameArg = new Argument("module_name", "module to deploy");
		absolutePathOption = new ArgumentedOption("absolute-path", "path", "deploy application located at the absolute path");
		nameDeployOption = new ArgumentedOption("n", "application_name", "deploy application registered in JEUSMain.xml");
		this.registerArgument(new ToggleArguments(new Argument[] {absolutePathOption, nameDeployOption, moduleNameArg}));

		asOption = new ArgumentedOption("as", "application_name", "name for application", "use module name as the appilcation name", false);
		this.registerArgument(asOption);
	}
	
	/**
	 * Chains to the no-arg constructor, so onlyDistribute is true here as well.
	 */
	public DistributeCommand(String containerConnected) {
		this();
		this.containerName = containerConnected;
	}

	/**
	 * Steps in order: read options, resolve the source and the servers, build or load the
	 * descriptor, apply overrides and target, distribute, optionally start, print results,
	 * optionally persist. Any check that throws does so before distribute, so nothing reaches the
	 * servers.
	 */
	public void run(PrintStream out) throws Exception {

		// Tri-state flags: -1 means no option was given and the descriptor's value is left alone,
		// 0 means false and 1 means true.
		int fastDeploy = -1;
		int isKeepGenerated = -1;

		long autoDeployInterval = 0;

		boolean useAliasNameWhenDeploy = false;

		String classloading = null;
		String absolutePath = null;
		String aliaseName = null;
		String classFtpUnit = null;

		String[] containers = null;

		boolean isNodeSet = false;
		String node = jeusMainNode;

		String contextGroup = null;
		String virtualHostList = null;
		String ejbDDPath = null;
		String ejbJarPath = null;
		
		String deployName = null;

		// This runs before the -con check below, so the fixed container goes through the same node
		// and running checks.
		if (containerName != null) {
			conOption.setValue(containerName);
		}

		String moduleName = null;
		// Precedence is module name, then absolute path, then -n. Without any of the three the
		// command fails.
		if(moduleNameArg.isSet()) {
			moduleName = moduleNameArg.getValue();
		} else if(absolutePathOption.isSet()) {
			absolutePath = absolutePathOption.getValue();
		} else {
			if(nameDeployOption.isSet()) {
				useAliasNameWhenDeploy = true;
				aliaseName = nameDeployOption.getValue();
			} else {
				throw new JeusImproperCommanderException("deploy or distribute command needs one of module name, absolute path and name registered in JEUSMain.xml");
			}
		}

		if(asOption.isSet()) {
			deployName = asOption.getValue();
		}

		if(conOption.isSet()) {
			String containerName = conOption.getValue();
			// A container that fails either check ends the command with a printed message instead
			// of an exception.
			if(!isContainerInNode(containerName) || !isContainerRunning(containerName)) {
				out.println(containerName + " is not container in the node " + nodeName + " or is not running");

				return;
			}
			containers = new String[1];
			containers[0] = conOption.getValue();
			// The node is derived from the container name so that a node-level target is
			// consistent with the single container.
			node = StringUtil.getNodeNameFromContainerName(containers[0]);
		} else if(this.nodeOption.isSet()) {
			isNodeSet = true;

			node = this.nodeOption.getValue();
		} else {
			// With neither -con nor -node, the containers come from the container.name list
			// property. The array may be null or empty.
			containers = Command.getListProperty("container.name");
		}

		if(this.contextGroupOption.isSet()) {
			contextGroup = this.contextGroupOption.getValue();
		}

		if(this.virtualHostOption.isSet()) {
			virtualHostList = this.virtualHostOption.getValue();
		}

		if(fastDeployOption.isSet()) {
			fastDeploy = 1;
		} else if(notFastDeployOption.isSet()) {
			fastDeploy = 0;
		}


		if(keepOption.isSet()) {
			isKeepGenerated = 1;
		} else if(notKeepOption.isSet()) {
			isKeepGenerated = 0;
		}

		boolean permanent = permanentOption.isSet();
		if (classloadingOption.isSet()) {
			classloading = classloadingOption.getValue();
		}

		boolean writeAppDD = writeAppDDOption.isSet();

		if(classFtpUnitOption.isSet()) {
			classFtpUnit = classFtpUnitOption.getValue();
		}

		if(autoOption.isSet()) {
			// A non-numeric value makes parseInt throw NumberFormatException. A value of zero or
			// below is read but ignored at the auto-deploy step.
			autoDeployInterval = Integer.parseInt(autoOption.getValue());
		}

		if(jeusEjbDDOption.isSet()) {
			ejbDDPath = jeusEjbDDOption.getValue();

		}


		ApplicationType appType = null;

		J2EEServerMBean[] servers = null;

		String modulePath = null;
		// Registered-name branch. The three option checks below reject combinations before the
		// main descriptor is read.
		if(useAliasNameWhenDeploy) {
			if(writeAppDD) {
				throw new JeusCommanderException("-wirteAppDD option can not use with -n option");
			}

			if(absolutePath != null) {
				throw new JeusCommanderException("-absolute-path option can not use with -n option");
			}

			if(permanent) {
				throw new JeusCommanderException("-per option can not use with -n option");
			}

			// First pass matches the given name against each entry's explicit application name and
			// takes the first hit.
			List<ApplicationType> applicationList = JeusMainDescriptorJB.getJeusMainDescriptor().getApplication();

			Iterator<ApplicationType> iter = applicationList.iterator();
			while(iter.hasNext()) {
				ApplicationType application = iter.next();
				if(aliaseName.equals(JeusDeploymentManager.getApplicationName(application))) {
					appType = application;
					break;
				}
			}

			if(appType == null) {
				// Second pass considers only entries without an explicit name. It compares the
				// given name with the path's file name as returned by
				// getFileNameFromPathExceptExtension.
				iter = applicationList.iterator();
				while(iter.hasNext()) {
					ApplicationType application = iter.next();

					if(JeusDeploymentManager.getApplicationName(application) != null)
						continue;

					String name = StringUtil.getFileNameFromPathExceptExtension(JeusDeploymentManager.getApplicationPath(application));

					if(aliaseName.equals(name)) {
						appType = application;
						break;
					}
				}

				if(appType == null) {
					throw new JeusImproperCommanderException("The given name does not exist in JEUSMain.xml : " + aliaseName);
				}
			}
			// as at boot, an entry without a deployment type gets the one of its archive, and a
			// relative path lies in its absolute-path, else in JEUS_APP_HOME
			JeusMainDescriptorJB.setDeploymentType(appType);
			String path = JeusDeploymentManager.getApplicationPath(appType);
			// A relative path is resolved against the entry's absolute-path, or else
			// JEUS_APP_HOME. For example, with no absolute-path, "shop.ear" becomes
			// JEUS_APP_HOME/shop.ear.
			if (!new File(path).isAbsolute()) {
				JeusDeploymentManager.setApplicationPath(appType, new File(appType.getAbsolutePath() == null
						? JeusProperties.JEUS_APP_HOME : appType.getAbsolutePath(), path).getPath());
			}
			modulePath = FileUtils.getFileNameWithExtension(JeusDeploymentManager.getApplicationPath(appType));
		}

		// With -n and no explicit node or containers, the servers come from the entry's own
		// deployment target. Each target in the list overwrites servers, node and containers, so
		// the last one decides.
		if(useAliasNameWhenDeploy && !isNodeSet && (containers == null || containers.length == 0)) {
			List<JeusBindingInterface> targets = appType.getDeploymentTarget().getAllTargetsOrTarget();

			for(int j = 0; j < targets.size(); j++) {
				Object target = targets.get(j);

				if(target instanceof AppTargetType) {
					AppTargetType t = (AppTargetType)target;

					String containerName = t.getEngineContainerName();
					String nodeName = t.getNodeName();

					// A target naming a container yields that single server; otherwise all servers
					// of the target's node are used.
					if(containerName != null) {
						containers = new String[1];

						containers[0] = containerName;
						node = StringUtil.getNodeNameFromContainerName(containers[0]);
						servers = new J2EEServerMBean[] {getJ2EEServerMBean(containers[0])};
					} else {
						node = nodeName;
						servers = getJ2EEServerMBeans(node);
					}
				} else if(target instanceof AllTargetsType) {
					servers = getJ2EEServerMBeans(null);
				}
			}
		} else {
			// Exactly one container gives that server, and -node gives the node's servers.
			// Anything else, including several property containers, falls back to the cached group
			// server list.
			if(containers != null && containers.length == 1) {
				servers = new J2EEServerMBean[] {getJ2EEServerMBean(containers[0])};
			} else if(isNodeSet) {
				servers = getJ2EEServerMBeans(node);
			} else {
				servers = JeusGroup.getCachedJ2EEServerMBeans();
			}
		}

		// Either lookup may produce nothing, for example a node with no servers. The command stops
		// here before any descriptor is written.
		if(servers == null || servers.length == 0) {
			throw new JeusImproperCommanderException("There is no container");
		}

		// The first server is the only one asked for module type, descriptors and the writeAppDD
		// write.
		J2EEServerMBean serverWithAppDD = servers[0];

		if(!useAliasNameWhenDeploy) {
			if(absolutePath != null) {
				// The path is made absolute first, and the module name is taken from the second
				// element of the split path.
				absolutePath = FileUtils.getAbsolutePath(absolutePath);
				moduleName = FileUtils.separatePath(absolutePath)[1];
			}

			J2EEServerMBean representiveServer = servers[0];

			if(absolutePath == null) {
				// Without an absolute path, the server maps the given name to the real module
				// name, which is taken by its path under JEUS_APP_HOME. An unknown name fails
				// here, before any descriptor is built.
				String realModuleName = representiveServer.getRealModuleName(moduleName);
				if(realModuleName == null) {
					throw new JeusImproperCommanderException("There is no application for the name " + moduleName);
				}
				moduleName = realModuleName;
				absolutePath = JeusProperties.JEUS_APP_HOME + File.separator + moduleName;
			}
			
			modulePath = moduleName;
			// The server reports the module type. It decides how a missing descriptor is built and
			// which deployment type is set below.
			ModuleType type = serverWithAppDD.getModuleType(absolutePath, moduleName).getModuleType();

			// A jeus-application-dd.xml already in the archive wins; a descriptor is generated
			// only when the server returns none.
			appType = getAppDDFromServer(serverWithAppDD, modulePath, absolutePath);
			if(appType == null) {
				appType = makeAppForServerDeploy(serverWithAppDD, modulePath, type, moduleName, absolutePath);
			}
			
			// A loaded or generated descriptor may carry no name, path or type. In that case they
			// are filled in from the module name and path.
			if(appType.getNameAndPathAndDeploymentType() == null || appType.getNameAndPathAndDeploymentType().isEmpty()) {
				// Uses the module name and path when the descriptor has none
				String moduleNameToSet = FileUtils.getFileNameWithoutExtension(modulePath);
				String modulePathToSet = absolutePath != null ? absolutePath : modulePath;
				
				JeusDeploymentManager.setApplicationName(appType, moduleNameToSet);
				JeusDeploymentManager.setApplicationPath(appType, modulePathToSet);	

				// Set the deployment type according to the module type
				List<JAXBElement<?>> appList = appType.getNameAndPathAndDeploymentType();
				ObjectFactory objFact = new ObjectFactory();
				
				// EAR gets deployment type EAR. Every other type gets COMPONENT plus a component
				// element for EJB, WAR, CAR or RAR; any other module type gets COMPONENT alone.
				if (type.equals(ModuleType.EAR)) {
					appList.add(objFact.createApplicationTypeDeploymentType(DeploymentTypeType.valueOf("EAR")));
				}
				else {
					appList.add(objFact.createApplicationTypeDeploymentType(DeploymentTypeType.valueOf("COMPONENT")));
					
					if (type.equals(ModuleType.EJB)) {
						appList.add(objFact.createApplicationTypeEjbComponent(objFact.createEjbComponentType()));
					}
					else if(type.equals(ModuleType.WAR)) {
						appList.add(objFact.createApplicationTypeWebComponent(objFact.createWebComponentType()));
					}
					else if(type.equals(ModuleType.CAR)) {
						appList.add(objFact.createApplicationTypeClientComponent(objFact.createClientComponentType()));
					}
					else if(type.equals(ModuleType.RAR)) {
						appList.add(objFact.createApplicationTypeConnectorComponent(objFact.createConnectorComponentType()));
					}
				}
			}
			
			if(deployName != null) {
				JeusDeploymentManager.setApplicationName(appType, deployName);
			}
		}

		// The option text is passed to valueOf as typed, so it must spell a constant of
		// ClassloadingType.
		if(classloading != null) {
			appType.setClassloading(ClassloadingType.valueOf(classloading));
		}

		// An existing auto-deploy element is updated in place rather than replaced, keeping its
		// other settings.
		if(autoDeployInterval > 0) {
			if(appType.getAutoDeploy() == null) {
				ObjectFactory jeusMainFactory = new ObjectFactory();
				AutoDeployType autodeploy = jeusMainFactory.createAutoDeployType();
				autodeploy.setAutoDeployCheckInterval(autoDeployInterval);
				appType.setAutoDeploy(autodeploy);
			} else {
				appType.getAutoDeploy().setAutoDeployCheckInterval(autoDeployInterval);
			}
		}

		// The absolute path overrides the descriptor's path and is also recorded in the info map
		// under "absolute-path".
		if(absolutePath != null) {
			JeusDeploymentManager.setApplicationPath(appType, absolutePath);
			appType.getInfoMap().put("absolute-path", absolutePath);
		}

		if(classFtpUnit != null) {
			appType.setClassFtpUnit(ClassFtpUnitType.valueOf(classFtpUnit));
		}

		if(fastDeploy >= 0) {
			if(fastDeploy > 0) {
				appType.setFastDeploy(true);
			} else {
				appType.setFastDeploy(false);
			}
		}

		if(isKeepGenerated >= 0) {
			if(isKeepGenerated > 0) {
				appType.setKeepGenerated(true);
			} else {
				appType.setKeepGenerated(false);
			}
		}
		
		// Every EJB component element in the descriptor receives the -jeus-ejb-dd path, not only
		// the first one.
		List<JAXBElement<?>> appList = appType.getNameAndPathAndDeploymentType();
		
		for(int i = 0; i < appList.size(); i++) {
			JAXBElement<?> element = appList.get(i);
			
			Object obj = element.getValue();
			
			if(obj instanceof EjbComponentType) {
				EjbComponentType ejbComponentType = (EjbComponentType)obj;
				
				if(ejbDDPath != null) {
					ejbComponentType.setJeusEjbDd(ejbDDPath);
				}
				
				if(ejbJarPath != null) {
					ejbComponentType.setEjbJar(ejbJarPath);
				}
			}
		}		

		// The target is rebuilt unless -n was used with no target-related input. In that case the
		// registered entry keeps its own target. Containers filled from a registered target at the
		// earlier step also count here and cause a rebuild.
		if(!useAliasNameWhenDeploy || (useAliasNameWhenDeploy && (isNodeSet || (containers != null && containers.length > 0) || contextGroup != null || virtualHostList != null))) {
			ObjectFactory objectFactory = new ObjectFactory();

			DeploymentTargetType deploymentTarget = createDeploymentTargetType(objectFactory, containers, node, contextGroup, virtualHostList);
			appType.setDeploymentTarget(deploymentTarget);
		}

		// Runs after all overrides and the target are set, so the saved file matches what is
		// distributed.
		if(writeAppDD) {
			writeAppDD(serverWithAppDD, appType, modulePath, absolutePath);
		}

		out.println("using the following application info : " + StringUtil.lineSeparator + appType.strip2());

		// One Target is made per server, in the same order as servers. The success check compares
		// counts against this array.
		Target[] targets = new Target[servers.length];
		for(int i = 0; i < servers.length; i++) {
			J2EEServerMBean server = servers[i];
			ObjectName objectName = server.getObjectName();
			targets[i] = new TargetImpl(objectName);
		}

		JeusProgressObject po = new JeusProgressObject();

		commander.distribute(targets, appType, utility, po, false);

		TargetModuleID[] successIDs = po.getResultTargetModuleIDs();
		// Success requires an ID for every target. Otherwise the failure is printed, the targets
		// that succeeded are undeployed, and the command throws with the name the user gave.
		if(successIDs == null || successIDs.length != targets.length) {
			Exception message = ((DeploymentStatusImpl)po.getDeploymentStatus()).getFailException();
			if(message != null) {
				message.printStackTrace();
			}

			po = new JeusProgressObject();
			commander.undeploy(successIDs, utility, po);
			throw new JeusImproperCommanderException(JeusMessage_Manager._386, useAliasNameWhenDeploy ? aliaseName : moduleName, message);
		}

		if(!onlyDistribute) {
			// The new progress object is built from the distribute one before start is called on
			// the IDs that succeeded.
			po = new JeusProgressObject(po);
			commander.start(successIDs, utility, po);

			TargetModuleID[] startSuccessIDs = po.getResultTargetModuleIDs();

			// If any module fails to start, all distributed modules are undeployed, not only the
			// failed ones.
			if(startSuccessIDs == null || startSuccessIDs.length != successIDs.length) {
				Exception message = ((DeploymentStatusImpl)po.getDeploymentStatus()).getFailException();

				po = new JeusProgressObject();
				commander.undeploy(successIDs, utility, po);
				throw new JeusImproperCommanderException(JeusMessage_Manager._386, useAliasNameWhenDeploy ? aliaseName : moduleName, message);
			}
		}

		// Each module ID is parsed as an ObjectName, and its j2eeType, name and J2EEServer key
		// properties form the report line.
		for(int i = 0; i < successIDs.length; i++) {
			ObjectName moduleObjectName = new ObjectName(successIDs[i].getModuleID());
			out.println("The " + moduleObjectName.getKeyProperty("j2eeType") + ", " + moduleObjectName.getKeyProperty("name") + ", is " + (onlyDistribute ? "distribute " : "deployed ") + "on " + moduleObjectName.getKeyProperty("J2EEServer"));
		}

		// Any entry with the same name is removed first, so -per replaces an earlier registration
		// instead of adding a duplicate.
		if (permanent) {
			JEUSManagerMBean jeusManager = getJeusManagerMoMBean();
			jeusManager.removeApplicationType(JeusDeploymentManager.getNameFromPath(appType));
			jeusManager.addApplicationType(appType);
		}
	}

	/**
	 * Asks the server for the descriptor text inside the module at the absolute path when one
	 * exists, else at the module path. Returns null when the server reports none.
	 */
	private ApplicationType getAppDDFromServer(J2EEServerMBean server, String modulePath, String absolutePath) throws IOException, JAXBException {
		String path = absolutePath != null ? absolutePath : modulePath;
		String appDD = server.getModuleDescriptor(path, "META-INF/jeus-application-dd.xml");
		if(appDD != null) {
			return (ApplicationType)(new ApplicationRuntimeDDFile().getDeploymentDescriptor(appDD));
		} else {
			return null;
		}
	}

	/**
	 * Only an EAR has its application.xml read and passed on; other module types pass null. The
	 * full path falls back to JEUS_APP_HOME plus the module name.
	 */
	private ApplicationType makeAppForServerDeploy(J2EEServerMBean server, String modulePath, ModuleType type, String moduleName, String absolutePath) throws IOException, JAXBException {
		jeus.xml.binding.j2ee.ApplicationType appType = null;
		if(type.equals(ModuleType.EAR)) {
			String path;
			if(absolutePath != null) {
				path = absolutePath;
			} else {
				path = modulePath;
			}
			String appDD = server.getModuleDescriptor(path, "META-INF/application.xml");
			if(appDD != null) {
				appType = (jeus.xml.binding.j2ee.ApplicationType)(new ApplicationDeploymentDescriptorFile().getDeploymentDescriptor(appDD));
			}
		}

		String moduleFullPath = absolutePath != null ? absolutePath : JeusProperties.JEUS_APP_HOME + File.separator + moduleName;
		return JeusDeploymentManager.fillApplicationDDFromModuleType(
				type, moduleFullPath, appType, null);
	}

	/**
	 * Without containers, a node gives one node target and a null node gives an all-targets entry.
	 * Otherwise one target is added per container, and all of them share the same context-group
	 * object.
	 */
	private DeploymentTargetType createDeploymentTargetType(ObjectFactory objectFactory, String[] containers, String node, String contextGroup, String virtualHostList) {
		DeploymentTargetType target = objectFactory.createDeploymentTargetType();
		WebContextGroupType cgType = createContextGroupType(contextGroup, objectFactory, virtualHostList);

		if(containers == null || containers.length == 0) {
			if(node != null) {
				AppTargetType t = objectFactory.createAppTargetType();
				t.setNodeName(node);

				t.setWebContextGroup(cgType);
				target.getAllTargetsOrTarget().add(t);
			} else {
				AllTargetsType allTargetType = objectFactory.createAllTargetsType();
				allTargetType.setWebContextGroup(cgType);
				target.getAllTargetsOrTarget().add(allTargetType);
			}
		} else {
			for(String containerName : containers) {
				AppTargetType t = objectFactory.createAppTargetType();
				t.setEngineContainerName(containerName);
				t.setWebContextGroup(cgType);
				target.getAllTargetsOrTarget().add(t);
			}
		}

		return target;
	}

	/**
	 * Marshals the final descriptor and asks the server to store it as
	 * META-INF/jeus-application-dd.xml in the module at the absolute path, or else at the module
	 * path.
	 */
	private void writeAppDD(J2EEServerMBean server, ApplicationType appType, String modulePath, String absolutePath) throws IOException, JAXBException {
		String path = absolutePath != null ? absolutePath : modulePath;
		String desc = new ApplicationDeploymentDescriptorFile().marshalDescriptor(appType);

		server.setModuleDescriptor(path, "META-INF/jeus-application-dd.xml", desc);
	}

	/**
	 * Returns null without a context group, so -vh alone has no effect. Virtual hosts are split on
	 * ';', and StringTokenizer skips empty tokens, so "vh1;;vh2" adds vh1 and vh2.
	 */
	private WebContextGroupType createContextGroupType(String contextGroup,
			ObjectFactory objectFactory, String virtualHostList) {
		WebContextGroupType cgType = null;
		if(contextGroup != null) {
			cgType = objectFactory.createWebContextGroupType();
			cgType.setName(contextGroup);
			if(virtualHostList != null) {
				StringTokenizer stk = new StringTokenizer(virtualHostList, ";");
				while(stk.hasMoreTokens()) {
					String virtualHost = stk.nextToken();
					cgType.getVirtualHostName().add(virtualHost);
				}
			}
		}
		return cgType;
	}
}
