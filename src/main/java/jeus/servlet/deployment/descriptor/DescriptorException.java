/*
 * Error that the descriptor setters throw on invalid settings. It carries either a plain message
 * or a message id with optional arguments, passed to JeusException.
 */
package jeus.servlet.deployment.descriptor;

import jeus.util.JeusException;

public class DescriptorException extends JeusException {
    public DescriptorException(String msg) {
        super(msg);
    }

    public DescriptorException(int id, String[] args) {
        super(id, args);
    }

    public DescriptorException(int id, String arg) {
        super(id, arg);
    }
    
    public DescriptorException(int id) {
        super(id);
    }
}
