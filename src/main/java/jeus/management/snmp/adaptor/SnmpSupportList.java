package jeus.management.snmp.adaptor;

import java.util.Hashtable;

/**
 * The MBeans that have an SnmpSupport class (named jeus.management.snmp.adaptor.&lt;key&gt;SnmpSupport),
 * each with the MBean interface whose OIDs that class enters.
 */
public class SnmpSupportList {
    public static final Hashtable classes = new Hashtable();

    static {
        classes.put("WebEngineMo", "WebEngineMoMBean");
        classes.put("WebModule", "WebModuleMBean");
    }
}
