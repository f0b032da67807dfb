package jeus.management.snmp.agent;

import java.rmi.Remote;
import java.rmi.RemoteException;

import jeus.management.snmp.adaptor.ObjectNameTable;

/**
 * The agent as exported through RMI (bound as "SnmpAgent"): the SnmpSupport classes enter their
 * MBean's OIDs through it; its leaves find the MBeans of a class in its object name table.
 */
public interface SnmpAgentForRMI extends Remote {
    void putOID(String oid, String mbeanName, String attributeName) throws RemoteException;

    void addEventListener(String mbeanName, String oid) throws RemoteException;

    /** the object names known for each MBean class */
    ObjectNameTable getObjectNameTable() throws RemoteException;
}
