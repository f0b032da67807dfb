/*
 * Deploys a module through JeusDeploymentManager. doExecute sets the JNDI system properties from
 * deployURI and connects with the user and password. It then takes the server's targets, narrows
 * them to the comma-separated targetNames, calls deploy with the module path, optional plan file
 * and four flags, and waits on a ProgressHandler. The build fails unless the completion state is
 * COMPLETED. It runs through JeusTaskBase.execute, so the context class loader is this class's
 * loader while it works, and the manager is released in finally.
 */
package jeus.util.ant;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.status.ProgressObject;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.TargetImpl;
import jeus.deploy.status.ProgressHandler;

import org.apache.tools.ant.BuildException;

public class AntJeusDeploy extends JeusTaskBase
{
        private String targetName;
        private String srcPath;
        private String planPath;
        
        private String serverUri;
        private String userName;
        private String passwd;
        private boolean onlyDistribute = false;
        private boolean fastDeploy;
        private boolean autoSourceDistribute;
        private boolean twoPhaseDistribute;
 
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
        
        public void setModulePath(String sp)
        {
                srcPath = sp;
        }
        
        public void setTargetNames(String tn)
        {
                targetName = tn;
        }
        
        public void setPlanPath(String path)
        {
                planPath = path;                
        }
        
		public void setOnlyDistribute(boolean onlyDistribute) {
			this.onlyDistribute = onlyDistribute;
		}

		public void setFastDeploy(boolean fastDeploy) {
			this.fastDeploy = fastDeploy;
		}

		public void setAutoSourceDistribute(boolean autoSourceDistribute) {
			this.autoSourceDistribute = autoSourceDistribute;
		}

		public void setTwoPhase(boolean twoPhaseDistribute) {
			this.twoPhaseDistribute = twoPhaseDistribute;
		}

        @Override
        protected void doExecute() throws BuildException
        {
                JeusDeploymentManager jdm = null;
                try
                {
                // prepare initial context for JNDI lookup
                try
                {
                    // System properties are JVM-wide, so these values stay in place for later
                    // tasks running in the same Ant JVM.
                    System.setProperty("jeus.home", getProject().getProperty("jeus.home"));
                    System.setProperty("java.naming.factory.initial", "jeus.jndi.JNSContextFactory");
                    System.setProperty("java.naming.factory.url.pkgs", "jeus.jndi.jns.url");
                    // Only the first element of the decomposed URI is used, as the naming provider
                    // URL.
                    String[] decomposedUri = JeusDeploymentManager.decomposeUri(serverUri);
                    System.setProperty("java.naming.provider.url", decomposedUri[0]);
                } catch ( Exception e)
                {
                        throw new BuildException(e);
                }
                
                // To get DeploymentManager instance and TargetImpl
                try
                {
                    jdm = new JeusDeploymentManager(serverUri, userName, passwd);
                }
                catch ( Exception e)
                {
                        throw new BuildException(e);
                }
                Target targetList[] = jdm.getTargets();
                // If the server reports no targets, the task fails before any deploy is attempted.
                if ( targetList == null || targetList.length == 0 )  {
                    throw new BuildException("Unable to find available targets.");
                }
                
                // A null, empty or whitespace-only targetNames keeps every target the server
                // returned.
                if ( targetName != null && !targetName.trim().equals("") )
                {
                Vector severalTargets = new Vector();
                        
                        Set givenTargetNames = getParsedTargets(targetName);
                        
                        for(int i = 0; i < targetList.length; i++)
                        {
                                TargetImpl targetImpl = (TargetImpl)targetList[i];
                                
                                // Matching uses each target's container name. For example, "a, b"
                                // becomes the set {a, b}, and matching targets are kept in the
                                // server's order.
                                if ( givenTargetNames.contains(targetImpl.getContainerName()) )
                                {
                                        severalTargets.add(targetImpl);
                                }
                        }
                        
                        // If names were given but none match, the build fails instead of falling
                        // back to all targets.
                        if ( severalTargets.size() == 0 )
                                throw new BuildException("Sorry, specified Target is not available..");
                        else
                                targetList = (TargetImpl[])severalTargets.toArray(new TargetImpl[severalTargets.size()]);
                }
                
                // To get ProgressObject and Distribute an application
                ProgressHandler progressHandler = new ProgressHandler();
                File planFile = null;
                // Without planPath, null is passed as the plan file.
                if ( planPath != null )
                {
                        planFile = new File(planPath);
                }
                // The boolean arguments are passed as fastDeploy, onlyDistribute, twoPhase,
                // autoSourceDistribute, which is not their field order; keep them aligned with
                // deploy's parameters.
                ProgressObject progress = jdm.deploy(targetList, new File(srcPath), planFile,
                			fastDeploy, onlyDistribute, twoPhaseDistribute, autoSourceDistribute);
                progress.addProgressListener(progressHandler);
        
                // Any exception from join is ignored, and the state is read anyway.
                try { progressHandler.join(); } catch (Exception e) { }
                StateType completionState = progressHandler.getCompletionState();
                // States are compared through getValue, so any result other than COMPLETED fails
                // the build.
                if ( completionState.getValue() != StateType.COMPLETED.getValue() )
                        throw new BuildException("[ERROR] Distribution Failed.");
                }
                catch(Exception ex)
                {
                        // The BuildExceptions thrown above are also caught here and arrive wrapped
                        // inside a new BuildException.
                        throw new BuildException(ex);
                }
                finally
                {
                        // jdm is still null if the constructor threw, so nothing is released in
                        // that case.
                        if ( jdm != null )
                        {
                                try
                                {
                                        jdm.release();
                                }
                                catch ( IllegalStateException e )
                                {
                                        // never connected; nothing to release
                                }
                        }
                }
        }
        
        private Set getParsedTargets(String targetString)
        {
                // Names are split on commas and trimmed, and the set drops duplicates, so "a, a
                // ,b" becomes {a, b}.
                String[] targets = targetString.split(",");
                for(int i = 0; i < targets.length; i++)
                {
                        targets[i] = targets[i].trim();
                }
          
                Set set = new HashSet();
                set.addAll(Arrays.asList(targets));
                
                return set;
        }
}
