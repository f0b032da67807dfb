/*
 * Runs the class named in taskClassName in a separate JVM and turns the task's attributes into its
 * command-line flags. Ant calls the setters first, then execute. execute finds the home directory,
 * builds a nested java task with a -Djeus.home JVM argument, and adds one flag for each option
 * that is set, with the target path last. It passes any server class path as a system property,
 * puts bootstrap.jar alone on the classpath, and fails the build on a nonzero exit code.
 */
package jeus.util.ant;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Java;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Reference;

public class AntJeusAppCompiler extends Task 
{
    /**
     * Default main class; the forked JVM can only load it from bootstrap.jar, since that is its
     * only classpath entry.
     */
    private String taskClassName = "jeus.tool.compiler.AppCompilerBootstrapper";
    
    private boolean keepGenerated;
    private boolean jspmap;
    private File clienViewJar;
	private File ejbJar;
    private File jeusEjbDD;
    private String name;
    private File targetFile;
	private String classpath;
	private String classpathRef;
	private Reference reference;
    
    private File jeusHome;
    
    public void execute() {
        
        // The jeusHome attribute takes priority over the jeus.home system property; if neither is
        // set, the build fails.
        if (jeusHome == null) {
            String home = System.getProperty("jeus.home");
        
            if (home == null) {
                throw new BuildException("Jeushome : " + home + " is not valid directory.");
            } else {
                jeusHome = new File(home);
            }
        }
        
        // This runs after either source is chosen, so a property that names a plain file or a
        // missing directory also fails here.
        if(!jeusHome.isDirectory()) {
            throw new BuildException("Jeushome : " + jeusHome.getPath() + " is not valid directory.");
        }

        String propertyLine = "-Djeus.home=" + jeusHome.getAbsolutePath();
        
        // createTask gives a Java task bound to this project; copying the task name makes its log
        // output appear under this task's name.
        Java task = (Java) getProject().createTask("java");
        task.setTaskName(getTaskName());
        // Forking is required for the JVM arguments (jeus.home, server classpath)
        // to take effect.
        task.setFork(true);
        task.setClassname(taskClassName);
        task.createJvmarg().setLine(propertyLine);
        
        // Flags are added in a fixed order: -keep, -jspmap, -client, -ejb-jar, -jeus-ejb-dd, -n.
        // Each file option is followed by its absolute path as a separate argument.
        if (keepGenerated)
            task.createArg().setValue("-keep");
        if (jspmap)
            task.createArg().setValue("-jspmap");
        if (clienViewJar != null) {
            task.createArg().setValue("-client");
            task.createArg().setValue( clienViewJar.getAbsolutePath());
        }
        if (ejbJar != null) {
            task.createArg().setValue("-ejb-jar");
            task.createArg().setValue( ejbJar.getAbsolutePath());
        }
        if (jeusEjbDD != null) {
            task.createArg().setValue("-jeus-ejb-dd");
            task.createArg().setValue( jeusEjbDD.getAbsolutePath());
        }
        if (name != null) {
            task.createArg().setValue("-n");
            task.createArg().setValue(name);
        }
        // The target path is always the last positional argument, so setTarget must have been
        // called before execute.
        task.createArg().setValue(targetFile.getAbsolutePath());

        // prepare classpath
        String setJeusServerCP = null;
        // When both are given, classpath comes first and the referenced value is appended after
        // the path separator. For example, "a.jar" plus a ref resolving to "b.jar" gives
        // "a.jar:b.jar" on Unix. Without either, no server class path is passed.
        if(classpath != null)
			setJeusServerCP = classpath;
        // The lookup goes through the project captured in setClasspathRef, and whatever object is
        // registered under that id is appended in its string form.
        if(classpathRef != null)
			setJeusServerCP = (setJeusServerCP != null ? setJeusServerCP + File.pathSeparator : "") + reference.getProject().getReferences().get(classpathRef);
		
		// The value goes to the forked JVM as a system property; it is not added to that JVM's own
		// classpath.
		if (setJeusServerCP != null)
		task.createJvmarg().setValue("-Djeus.server.classpath=" +
				setJeusServerCP );
		
        // For example, a home of /opt/j gives /opt/j/lib/system/bootstrap.jar. The local Path
        // named classpath hides the String field, which has already been used above.
        File bootJar = new File(jeusHome, "lib" + File.separator + "system" + File.separator + "bootstrap.jar");
        Path classpath = new Path(getProject());
        classpath.setLocation(bootJar);
        task.setClasspath(classpath);
        
        // executeJava returns the exit code of the forked process.
        if (task.executeJava() != 0) {
            throw new BuildException("Error Occured");
        }
    }
    
    public void setJeusHome(File jeusHome) {
        this.jeusHome = jeusHome;
    }
    
    /**
     * Ant maps the keep attribute to this setter by its name, as it does for client, target and
     * the other setters.
     */
    public void setKeep(boolean b) {
        this.keepGenerated = b;
    }
    
	public void setJspmap(boolean b) {
        this.jspmap = b;
    }
    
	public void setClient(File f) {
        this.clienViewJar = f;    
    }
    
	public void setEjbJar(File f) {
        this.ejbJar = f;
    }
    
	public void setJeusEjbDD(File f) {
        this.jeusEjbDD = f;
    }
    
	public void setName(String s) {
        this.name = s;
    }
    
	public void setTarget(File f) {
		this.targetFile = f;
    }
    
	public void setClasspath(String cp) {
		this.classpath = cp;
    }
    /**
     * Sets the reference to an archive classpath, as a
     * reference to a
     * <path&gt; defined elsewhere.
     */
    public void setClasspathRef(String r) {
		this.classpathRef = r;
        // The Reference is used only to reach the project when execute resolves the id.
        this.reference = new Reference(getProject(),r);
    }
}
