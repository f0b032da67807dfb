/*
 * Shuts down a remote node through NodeControllerStub, and with jeusexit also asks it to exit.
 * setNode must run before execute so that jeus.home is set and real_node is resolved. Each result
 * is printed rather than failing the build; only exceptions fail it. Logout always runs once login
 * has succeeded, and the stub is closed only when the connection was opened.
 */
package jeus.util.ant;

import jeus.security.base.Subject;
import jeus.security.util.LoginUtil;
import jeus.server.NodeControllerStub;
import jeus.util.SecurityUtil;
import jeus.util.VirtualDNS;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class AntJeusDown extends Task 
{
    private String node;
    private String real_node;
    
    private boolean jeusexit;
    
    private String username;
    private String password;
    
    private NodeControllerStub stub;
    
    // execution
    public void execute() throws BuildException {
    	// Security setup and login happen before the try, so their exceptions propagate unwrapped
    	// and the logout in finally does not run.
    	SecurityUtil.installClientSecurity(node); 
        LoginUtil.loginWithRuntimeException(Subject.makeSubject("SYSTEM_DOMAIN", username, password));
        boolean connected = false;
    	
        try
        {
            stub = new NodeControllerStub();
            connected = openConnection();
            // A failed connection ends the task without failing the build.
            if (!connected) {
                return;
            }
            
            if (stub.down()) {
                System.out.println(node + " down successful");

                // An exit is attempted only after a successful down, and only when jeusexit is
                // set.
                if (jeusexit) 
                {
                    if (stub.exit()) 
                    {
                        System.out.println(node + " jeusexit successful");
                    } 
                    else 
                    {
                        System.out.println(node + " jeusexit failed");
                    }
                }
            } 
            else 
            {
                System.out.println(node + " down failed");
            }

        } 
        catch(Exception e)
        {
        	// The stack trace is printed before the exception is wrapped, so it appears in the
        	// console output as well.
        	e.printStackTrace();
        	throw new BuildException(e);
        }
        finally
        {
            // The connected flag keeps disconnect and close away from a stub that never connected.
            if (connected) {
                closeConnection();
            }
            LoginUtil.logoutWithRuntimeException();
        }
    }
    
    // setters
    public void setNode(String node_) 
    {
        // This needs the jeus.home project property, because System.setProperty throws
        // NullPointerException on a null value.
        System.setProperty("jeus.home", getProject().getProperty("jeus.home"));
        
        node = node_;
        real_node = VirtualDNS.getRealNodeName(node);
    }

    public void setJeusexit(boolean b) 
    {
        jeusexit = b;
    }
    
    public void setUsername(String username_) 
    {
        username = username_;
    }
    
    public void setPassword(String password_) 
    {
        password = password_;
    }
    
    private void closeConnection() 
    {
        try {
            stub.disconnect();
            stub.close();
        } catch(Throwable exc) {}
    }

    private boolean openConnection() 
    {
        try {
            // Unlike the boot task, a failed connection here prints only a message and no stack
            // trace.
            stub.connectTo(real_node);
            return true;
        } catch(Throwable t) {
            System.out.println("fail to connect to " + node);
            return false;
        }
    }
}
