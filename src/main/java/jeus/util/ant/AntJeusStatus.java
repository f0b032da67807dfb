/*
 * Runs a start, stop or undeploy command on deployed modules. doExecute sets the JNDI system
 * properties, creates the manager in the shared jdm field, requires a JMX utility, and checks
 * moduleType. It then builds TargetModuleIDs, either per named target or from an ObjectName
 * pattern query, and dispatches on the command ignoring case. It waits on a ProgressHandler and
 * fails unless the state is COMPLETED, and the manager is released once it has been created.
 */
package jeus.util.ant;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.status.ProgressObject;
import javax.management.ObjectName;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.TargetModuleIDImpl;
import jeus.deploy.status.ProgressHandler;
import jeus.management.JMXUtility;

import org.apache.tools.ant.BuildException;

public class AntJeusStatus extends JeusTaskBase {
    private String command;    
    private String moduleName;    
    private String targetName;
    private String serverUri;
    private String userName;
    private String passwd;
    private String moduleType;  
    /**
     * A field rather than a local, because fillTargetModule and fillTargetModuleQuery read it; it
     * must be assigned before they run.
     */
    JeusDeploymentManager jdm = null;
    
    public void setDeployURI(String su)
    {
        serverUri = su;
    }
    
    public void setUser(String user)
    {
        userName = user;
    }
    
    public void setPassword(String pass)
    {
        passwd = pass;
    }
    
    public void setTargetNames(String tn)
    {
        targetName = tn;
    }
    
    public void setModuleName(String mn)
    {
        moduleName = mn;
    }
    
    public void setCommand(String cmd)
    {        
        command = cmd;
    }
    
    public void setModuleType(String mt)
    {
        moduleType = mt;
    }
    
    @Override
    protected void doExecute() throws BuildException
    {   
		// prepare initial context for JNDI lookup
		try {
			System.setProperty("jeus.home", getProject().getProperty("jeus.home"));
			System.setProperty("java.naming.factory.initial", "jeus.jndi.JNSContextFactory");
			System.setProperty("java.naming.factory.url.pkgs", "jeus.jndi.jns.url");
			String[] decomposedUri = JeusDeploymentManager.decomposeUri(serverUri);
			System.setProperty("java.naming.provider.url", decomposedUri[0]);
		} catch ( Exception e) {
			throw new BuildException(e);
		}

		// To get DeploymentManager instance and TargetImpl
		try {
			jdm = new JeusDeploymentManager(serverUri, userName, passwd);
		} catch ( Exception e) {
			throw new BuildException(e);
		}

		try {
			if ( jdm.getJMXUtility() == null) {
				throw new BuildException("JMXUtility is not available..");
			}

			// resolve the target modules for the command
			TargetModuleID[] resultModuleIDs ;
			try {
				// A null moduleType means no type filter. The first four names must match case
				// exactly, while ResourceAdapterModule is compared ignoring case.
				if(moduleType != null && !moduleType.equals("J2EEApplication")
						&& !moduleType.equals("EJBModule") 
						&& !moduleType.equals("WebModule") 
						&& !moduleType.equals("AppClientModule") 
						&& !moduleType.equalsIgnoreCase("ResourceAdapterModule")) {
					throw new BuildException("module type : " + moduleType + " is not correct!");
				}
				Vector tmpStore = fillTargetModule(targetName, moduleName);
				resultModuleIDs = (TargetModuleID[])tmpStore.toArray(new TargetModuleID[0]);
			}
			catch(Exception e) {
				// Only the message survives this rethrow; the cause and its stack trace are
				// dropped, including for the type check above.
				throw new BuildException(e.getMessage());
			}

			ProgressHandler progressHandler = new ProgressHandler();		
			ProgressObject progress = null;
			// The literal is the receiver, so a null command matches no branch and reaches the
			// error below instead of throwing NullPointerException.
			if("start".equalsIgnoreCase(command))
			{
				progress = jdm.start(resultModuleIDs);
			}
			else if("stop".equalsIgnoreCase(command))
			{
				progress = jdm.stop(resultModuleIDs);
			}
			else if("undeploy".equalsIgnoreCase(command))
			{
				progress = jdm.undeploy(resultModuleIDs);
			}
			else
			{
				throw new BuildException("command : " + command + " is not correct!");
			}

			progress.addProgressListener(progressHandler);        
			try { progressHandler.join(); } catch (Exception e) { }
			StateType completionState = progressHandler.getCompletionState();
			if ( completionState.getValue() != StateType.COMPLETED.getValue() )
				throw new BuildException("[ERROR] Module "  + command + " not completed.");
		} finally {
			// This is reached only after the constructor succeeded, so jdm is non-null here.
			try {
				jdm.release();
			} catch (IllegalStateException e) {
				// never connected; nothing to release
			}
		}
	}

    /**
     * Unlike the deploy task, this keeps duplicates and input order, so a target named twice is
     * queried twice.
     */
    private List getParsedTargets(String targetString) {
    	String[] targets = targetString.split(",");
    	for(int i = 0; i < targets.length; i++) {
    		targets[i] = targets[i].trim();
    	}
    	return Arrays.asList(targets);
    }

	private void fillTargetModuleQuery(ObjectName queryName, Vector tmpStore)
			throws Exception {
		// The query has no query expression, so every name matching the pattern is kept and each
		// becomes a TargetModuleIDImpl.
		Set targetModuleList = jdm.getJMXUtility().queryNames(queryName, null);
		if (targetModuleList == null || targetModuleList.size() == 0)
			throw new BuildException("There is no module corresponding to "
					+ moduleName + "in " + targetName);

		Iterator itr = targetModuleList.iterator();
		ObjectName tempName;
		while (itr.hasNext()) {
			tempName = (ObjectName) itr.next();
			System.out.println("queried list :" + tempName);
			tmpStore.add(new TargetModuleIDImpl(tempName, null));
		}
	}

	private Vector fillTargetModule(String targetName, String moduleName) throws Exception {
		Vector tmpStore = new Vector();
		// For each named target, only the first ObjectName returned is used. A single target with
		// no match fails the whole command.
		if ( targetName != null && (!targetName.trim().equals("") )) {
			List targetList = getParsedTargets(targetName);
			for(int i = 0 ; i < targetList.size() ; i++) {
				String tgName = (String)targetList.get(i);
				ObjectName[] names = JMXUtility.queryJ2EEDeployedObjects(jdm.getJMXUtility(), null, tgName, moduleType, moduleName);
				if(names == null || names.length == 0) {
					throw new BuildException("There is no module corresponding to " + moduleName + "in " + targetName);
				}
				tmpStore.add(new TargetModuleIDImpl(names[0], null));
			} 
		}
		else {					
			// For example, moduleName app with moduleType WebModule gives the pattern
			// JEUS:name=app,j2eeType=WebModule,*; without a type it gives JEUS:name=app,*. The
			// trailing * lets other keys match.
			ObjectName queryName = new ObjectName("JEUS:" + "name=" + moduleName+","
					+ (moduleType != null ? "j2eeType"+"="+moduleType + "," : "")
					+ "*");
			fillTargetModuleQuery(queryName, tmpStore);
		}
		return tmpStore;
	}
}
