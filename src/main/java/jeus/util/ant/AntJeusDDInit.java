/*
 * Runs a descriptor tool class in a forked JVM. The classpath is the home's classes directory,
 * then a fixed list of jars under lib/system, then any nested user classpath. The arguments are
 * optional -property and -level pairs followed by the target path. The home directory is resolved
 * as the attribute first, then the jeus.home system property, and it must be a directory.
 */
package jeus.util.ant;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Java;
import org.apache.tools.ant.types.Commandline;
import org.apache.tools.ant.types.Path;

/**
 * Ant task that runs the class named by taskClassName in a forked JVM; AntJeusEJBDDInit and
 * AntJeusWebDDInit set it.
 */
public class AntJeusDDInit extends Task 
{    
	/**
	 * Protected so that subclasses can assign it; execute passes it unchanged as the main class.
	 */
	protected String taskClassName;
    
    private File targetFile;
    private File propertyFile;
    private String level;
    
    private File jeusHome;
    
	private Path userClassPath;
	
    public void execute() 
    {    	
        if (jeusHome == null)
        {
            String home = System.getProperty("jeus.home");

            if (home == null)
            {
                throw new BuildException("Jeushome : " + home + " is not valid directory.");
            } 
            else
            {
                jeusHome = new File(home);
            }
        }

        if (!jeusHome.isDirectory())
        {
            throw new BuildException("Jeushome : " + jeusHome.getPath() + " is not valid directory.");
        }
        
        String propertyLine = "-Djeus.home=" + jeusHome.getAbsolutePath();
      
        Java task = (Java) getProject().createTask("java");
        // The order in which arguments are created is the order they appear on the command line,
        // so jeus.home comes before any later JVM arguments.
        Commandline.Argument jvmOption = task.createJvmarg();
        jvmOption.setLine(propertyLine);

        task.setTaskName(getTaskName());
        task.setFork(true);
        task.setClassname(taskClassName);

        // Each option is added as a flag followed by its value, -property before -level.
        if (propertyFile != null) 
        {
            task.createArg().setValue("-property");
            task.createArg().setValue(propertyFile.getAbsolutePath());
        }
        if (level != null)
        {
            task.createArg().setValue("-level");
            task.createArg().setValue(level);
        }
        // Each setLocation call appends one element, so the classes directory comes before the
        // jars and the jars keep the order listed.
        Path pathintern = new Path(getProject());
        pathintern.setLocation(new File(jeusHome, "classes"));

        File libHome = new File(jeusHome, "lib" + File.separator + "system");
        pathintern.setLocation(new File(libHome, "jext.jar"));
        pathintern.setLocation(new File(libHome, "jeus.jar"));
        pathintern.setLocation(new File(libHome, "xercesImpl.jar"));
        pathintern.setLocation(new File(libHome, "xml-apis.jar"));
        pathintern.setLocation(new File(libHome, "jaxb-impl.jar"));
        pathintern.setLocation(new File(libHome, "jaxb-api.jar"));
        pathintern.setLocation(new File(libHome, "jaxb-libs.jar"));
        pathintern.setLocation(new File(libHome, "relaxngDatatype.jar"));
        pathintern.setLocation(new File(libHome, "xsdlib.jar"));
        
        // The nested user classpath comes last, so the entries above take precedence over it.
        pathintern.add(userClassPath);
        
        task.setClasspath(pathintern);
        // The target path is the final argument; setTarget must have been called first.
        task.createArg().setValue(targetFile.getAbsolutePath());

        // A nonzero exit code from the forked process fails the build.
        if (task.executeJava() != 0) {
            throw new BuildException("Error Occured");
        }
    }
    
    public void setJeusHome(File jeusHome)
    {
        this.jeusHome = jeusHome;
    }
    
    public void setProperty(File f) 
    {
        this.propertyFile = f;
    }
    
    public void setLoggingLevel(String l) 
    {
        this.level = l;
    }
    
    public void setTarget(File f) 
    {
        targetFile = f;
    }
    
    /**
     * Ant calls this for a nested classpath element; a second nested element replaces the first,
     * because the field is simply overwritten.
     */
    public void addClasspath(Path cp) {
    	this.userClassPath = cp;
    }

}
