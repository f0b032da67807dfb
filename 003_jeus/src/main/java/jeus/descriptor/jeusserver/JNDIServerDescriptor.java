package jeus.descriptor.jeusserver;

import java.io.Serializable;
import java.util.Vector;

/**
 * The naming server of the system (naming-server of JEUSMain.xml).
 */
public class JNDIServerDescriptor implements Serializable {
    /** the names of the nodes whose naming servers make up the cluster, in the file's order */
    public Vector primarys = new Vector();
}
