/*
 * Boots a remote node by logging in as a SYSTEM_DOMAIN subject, connecting a NodeControllerStub
 * and calling boot, then printing each returned line. setNode must run before execute: it copies
 * the jeus.home project property into the system properties and resolves real_node, which is the
 * name the connection uses. Cleanup in finally always closes the stub and logs out.
 */
package jeus.util.ant;

import java.util.Vector;

import jeus.security.base.Subject;
import jeus.security.util.LoginUtil;
import jeus.server.BootFailureException;
import jeus.server.NodeControllerStub;
import jeus.util.SecurityUtil;
import jeus.util.VirtualDNS;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class AntJeusBoot extends Task 
{
    private String node;
    private String real_node;
    
    private String username;
    private String password;
    
    private NodeControllerStub stub;
    
    // execution
    public void execute() throws BuildException {
        try
        {
            // Client security is installed for the logical node name, while the connection later
            // uses real_node.
            SecurityUtil.installClientSecurity(node); 
            LoginUtil.loginWithRuntimeException(Subject.makeSubject("SYSTEM_DOMAIN", username, password));
            
            stub = new NodeControllerStub();
            try {
                // If the connection fails, the method returns without failing the build; finally
                // still closes the stub and logs out.
                if (!openConnection()) {
                    return;
                }
                Vector v = stub.boot();
                System.out.println(node + " boot done");
                
                for(int i = 0; i < v.size(); i++)
                {
                    System.out.println((String)v.get(i));
                }
            } 
            catch(BootFailureException ex) 
            {
                System.out.println(node + " boot failed");
            }
            finally
            {
                closeConnection();
                LoginUtil.logoutWithRuntimeException();
            }
        }
        catch(Exception e)
        {
            // Any other exception is wrapped, including those from security setup, login or the
            // logout in finally.
            throw new BuildException(e);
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
    
    public void setUsername(String username_) 
    {
        username = username_;
    }
    
    public void setPassword(String password_) 
    {
        password = password_;
    }
    
    /**
     * All throwables are ignored so that cleanup never replaces the outcome of the boot.
     */
    private void closeConnection() 
    {
        try 
        {
            stub.disconnect();
            stub.close();
        } 
        catch(Throwable exc) {}
    }

    /**
     * Every throwable is caught and printed with its stack trace; false tells execute to stop
     * quietly.
     */
    private boolean openConnection() 
    {
        try 
        {
            stub.connectTo(real_node);
            return true;
        } 
        catch(Throwable t) 
        {
            System.out.println("fail to connect to " + node);
            t.printStackTrace();
            return false;
        }
    }
}
