/*
 * Keeps the SNMP agent's event listeners in step with the MBeans present on each watched MBean
 * server. handleNotification receives registration and unregistration events together with a
 * HandbackElement that carries the server connection. On registration it looks up which attributes
 * of the MBean's class the MbeanToOidTable supports, adds one agent listener per attribute and
 * records the MBean in that connection's table. On unregistration it removes the record and the
 * same listeners. Every read and change of the shared per-connection Hashtable happens while
 * holding that table's monitor.
 */
package jeus.management.snmp.listener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerNotification;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import jeus.management.snmp.adaptor.MbeanToOidTable;
import jeus.management.snmp.agent.ObjNameTableElement;
import jeus.management.snmp.agent.SnmpAgentImpl;
import jeus.management.snmp.util.UtilSnmpOidMaker;
import jeus.util.StringUtil;

public class SnmpListener implements NotificationListener {
    /**
     * The three collaborators come from the constructor and are shared with its caller; if any of
     * them is null, every notification is ignored.
     */
    private SnmpAgentImpl snmpAgent = null;
    // Key is MBeanServerConnection as value is Hashtable Key is ObjName as
    // value is ObjNameTableElement
    private Hashtable objNameTablePerMserver = null;
    private MbeanToOidTable snmpSupportMbeanTable = null;

    public SnmpListener(SnmpAgentImpl snmpAgent, Hashtable objNameTablePerMserver, MbeanToOidTable snmpSupportMbeanTable) {
        this.snmpAgent = snmpAgent;
        this.objNameTablePerMserver = objNameTablePerMserver;
        this.snmpSupportMbeanTable = snmpSupportMbeanTable;
    }

    public void handleNotification(Notification notif, Object handback) {
        // Notifications without a HandbackElement handback are dropped, because only the handback
        // tells which server connection the event came from.
        if (snmpAgent == null || objNameTablePerMserver == null || snmpSupportMbeanTable == null || handback == null || !(handback instanceof HandbackElement))
            return;

        HandbackElement handbackElm = (HandbackElement) handback;
        String mbeanServerName = handbackElm.getMbeanServerName();
        MBeanServerConnection msc = handbackElm.getMbeanServerConnection();
        if (mbeanServerName == null || msc == null)
            return;

        // The notification is assumed to be an MBeanServerNotification.
        MBeanServerNotification mbsNotification = (MBeanServerNotification) notif;
        String type = mbsNotification.getType();
        ObjectName objName = mbsNotification.getMBeanName();
        if (objName == null)
            return;

        String objStringName = objName.getCanonicalName();
        // The canonical name is independent of key order, so the registration and unregistration
        // events for one MBean yield the same table key and the same id for adding and removing
        // listeners.
        String uniqueId = UtilSnmpOidMaker.getSnmpOidByObjectName(objStringName);
        if (type.equals(MBeanServerNotification.REGISTRATION_NOTIFICATION)) {
            ObjectInstance objInstance = null;
            try {
                // If the MBean is already gone by the time of this lookup, or the connection
                // fails, the event is skipped.
                objInstance = msc.getObjectInstance(objName);
            } catch (InstanceNotFoundException e) {
                return;
            } catch (IOException e) {
                return;
            }
            if (objInstance == null)
                return;

            String mbeanName = objInstance.getClassName();
            if (mbeanName != null) {
                // Only the simple class name is used as the lookup key; an MBean whose class has
                // no attribute list in the supported table is ignored.
                mbeanName = StringUtil.getClassName(mbeanName);
            }

            ArrayList attrs = snmpSupportMbeanTable.getAttributes(mbeanName);
            if (attrs == null)
                return;

            synchronized (objNameTablePerMserver) {
                Hashtable allObjNames = (Hashtable) objNameTablePerMserver.get(msc);
                // This check turns a repeated registration event for an already recorded name into
                // a no-op, so listeners are not added twice.
                if (allObjNames == null || allObjNames.get(objStringName) == null) {
                    for (int i = 0; i < attrs.size(); i++) {
                        snmpAgent.addEventListener(mbeanName, (String) attrs.get(i), uniqueId, objStringName);
                    }
                    if (allObjNames == null) {
                        allObjNames = new Hashtable();
                    }
                    ObjNameTableElement objNameElm = new ObjNameTableElement(objName, mbeanName);
                    allObjNames.put(objStringName, objNameElm);
                    objNameTablePerMserver.put(msc, allObjNames);
                }
            }
        } else if (type.equals(MBeanServerNotification.UNREGISTRATION_NOTIFICATION)) {
            synchronized (objNameTablePerMserver) {
                Hashtable allObjNames = (Hashtable) objNameTablePerMserver.get(msc);
                if (allObjNames == null)
                    return;

                ObjNameTableElement objNameElm = (ObjNameTableElement) allObjNames.remove(objStringName);
                if (objNameElm == null)
                    return;

                // The class name recorded at registration is reused here, so removal needs no call
                // to the server.
                String mbeanName = objNameElm.getMbeanName();
                ArrayList attrs = snmpSupportMbeanTable.getAttributes(mbeanName);
                if (attrs != null) {
                    for (int i = 0; i < attrs.size(); i++) {
                        snmpAgent.removeEventListener((String) attrs.get(i), uniqueId);
                    }
                }
            }
        }
    }
}
