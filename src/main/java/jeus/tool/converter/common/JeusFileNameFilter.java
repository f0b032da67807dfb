/*
 * Decides whether a file name belongs to one kind of converter input. For the EJB, servlet and JMS
 * main kinds a name is accepted when it starts with the node name followed by "_ejb_", "_servlet_"
 * or "_jms_". For the three descriptor kinds it needs a fixed prefix and an ".xml" ending, and any
 * other type accepts nothing.
 */
package jeus.tool.converter.common;

import java.io.File;
import java.io.FilenameFilter;

import jeus.tool.converter.version.XMLVersionConverter;

public class JeusFileNameFilter implements FilenameFilter {
    public static int JEUS_CONFIG = 0;
    public static int EJB_MAIN = 1;
    public static int WEB_MAIN = 2;
    public static int JMS_MAIN = 3;
    public static int REALM_MAIN = 4;
    public static int JEUS_EJB_DD = 5;
    public static int JEUS_WEBB_DD = 6;
    public static int JEUS_CLIENT_DD = 7;
    public static int JNLP_RSC_CONFIG = 8;

    String NODE_NAME;
    int type;

    public JeusFileNameFilter(int type, String node){
        NODE_NAME = node;
        this.type = type;
    }

    /**
     * Only the name matters and dir is ignored. Example: node "n1" with the EJB main type accepts
     * "n1_ejb_x" but rejects "n2_ejb_x".
     */
    public boolean accept(File dir, String name){
        if(type == XMLVersionConverter.EJB_MAIN){
            if(name.startsWith(NODE_NAME + "_ejb_")) return true;
        } else if(type == XMLVersionConverter.WEB_MAIN){
            if(name.startsWith(NODE_NAME + "_servlet_")) return true;
        } else if(type == XMLVersionConverter.JMS_MAIN){
            if(name.startsWith(NODE_NAME + "_jms_")) return true;
        } else if(type == XMLVersionConverter.JEUS_EJB_DD){
            if(name.startsWith("jeus-ejb-dd_") && name.endsWith(".xml")) return true;
        } else if(type == XMLVersionConverter.JEUS_WEB_DD){
            if(name.startsWith("jeus-web-dd_") && name.endsWith(".xml")) return true;
        } else if(type == XMLVersionConverter.JEUS_CLIENT_DD){
            if(name.startsWith("jeus-client") && name.endsWith(".xml")) return true;
        }
        return false;
    }
}
