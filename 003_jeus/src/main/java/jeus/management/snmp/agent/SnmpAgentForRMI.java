package jeus.management.snmp.agent;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.management.ObjectName;

import jeus.management.snmp.adaptor.ObjectNameTable;
import jeus.management.snmp.core.AsnNameValuePair;

/**
 * The agent as exported through RMI (bound as "SnmpAgent"): the SnmpSupport classes enter their
 * MBean's OIDs through it, MBeans tell which object names stand for their class, and traps are
 * sent through it.
 */
public interface SnmpAgentForRMI extends Remote {
    void putOID(String oid, String mbeanName, String attributeName) throws RemoteException;

    void addEventListener(String mbeanName, String oid) throws RemoteException;

    void putObjectName(String mbeanName, ObjectName objectName) throws RemoteException;

    void removeObjectName(String mbeanName, ObjectName objectName) throws RemoteException;

    /** the object names known for each MBean class */
    ObjectNameTable getObjectNameTable() throws RemoteException;

    void sendTrap(String trapOid, AsnNameValuePair[] asnNameValuePairs) throws RemoteException;
}
