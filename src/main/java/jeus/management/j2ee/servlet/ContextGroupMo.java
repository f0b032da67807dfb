/*
 * Manages one context group through JMX: the factory registers the MBean, and the operations
 * suspend, resume, reload and describe the group or one of its contexts by delegating to the
 * wrapped ContextGroup. Two Hashtables hold shared state. webModules indexes registered web-module
 * children by context name and is kept in step by addChild, removeChild and removeWebModule.
 * deployTable holds one deployment record per context, which getDeployObject creates on demand and
 * isExistRuntimeDeplyModule scans. The lifecycle hooks preStop and postStart suspend and resume
 * the group's contexts in turn.
 */
package jeus.management.j2ee.servlet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.management.j2ee.WebModuleMBean;
import jeus.servlet.engine.Context;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.xml.binding.jeusDD.SessionConfigType;

/**
 * The MBean of a context group. Its web modules register under it; it keeps the deployment
 * record of each of its contexts.
 */
public class ContextGroupMo extends J2EEManagedObjectSupport implements ContextGroupMoMBean {
    /**
     * The group whose contexts, listeners' thread pools and settings every operation below reads
     * or changes.
     */
    private final ContextGroup target;
    /** context name to the object name of its web module */
    private final Hashtable webModules = new Hashtable();
    /** context name to its WebModuleDeployInfo */
    private final Hashtable deployTable = new Hashtable();

    public static J2EEManagedObject createMBean(String groupName, ObjectName parent, ContextGroup target)
            throws InstanceAlreadyExistsException {
        // Registration uses the type "ContextGroup" and the parent keys "JeusManager" and
        // "J2EEServer"; InstanceAlreadyExistsException from registration reaches the caller.
        return new ContextGroupMo(parent, target).createMBean(groupName, J2EE_TYPE, parent, parentKeyMap, null);
    }

    /**
     * Private, so instances come only through createMBean and are always registered.
     */
    private ContextGroupMo(ObjectName parent, ContextGroup target) {
        super(parent);
        this.target = target;
    }

    public ContextGroup getContextGroup() {
        return target;
    }

    public void addChild(ObjectName child) {
        super.addChild(child);
        // Only children whose j2eeType key equals the web module type are indexed, keyed by their
        // "name" key; a second module with the same name replaces the first in the index, and one
        // lacking that key makes Hashtable.put throw NullPointerException.
        if (WebModuleMBean.J2EE_TYPE.equals(child.getKeyProperty("j2eeType"))) {
            webModules.put(child.getKeyProperty("name"), child);
        }
    }

    public void removeChild(ObjectName child) {
        super.removeChild(child);
        // Removes the first index entry whose value equals the child, so removal by object name
        // keeps webModules consistent with the superclass's child list.
        webModules.values().remove(child);
    }

    /** Forgets the web module of the context, if one registered under this group. */
    public void removeWebModule(String contextName) {
        // The entry is taken out of the index first, and super.removeChild is called rather than
        // this.removeChild, because the index has already been updated; an unknown context name
        // does nothing.
        ObjectName name = (ObjectName) webModules.remove(contextName);
        if (name != null) {
            super.removeChild(name);
        }
    }

    /** suspended (stopped), the group's contexts answer 503 until it is resumed (started) */
    protected void preStop() throws Exception {
        // Contexts are suspended one by one in enumeration order; an exception from one ends the
        // loop and leaves the later contexts unsuspended.
        for (java.util.Enumeration e = target.getContexts(); e.hasMoreElements();) {
            ((Context) e.nextElement()).execSuspend();
        }
    }

    protected void postStart() throws Exception {
        // Mirrors preStop: resumes each context of the group after the MBean has started.
        for (java.util.Enumeration e = target.getContexts(); e.hasMoreElements();) {
            ((Context) e.nextElement()).execResume();
        }
    }

    /** the group's contexts, those deployed into it too (their modules are not children here) */
    public String[] getcontextNames() {
        List names = new ArrayList();
        // The names come from the live group, not from webModules, so contexts without a
        // registered module child are listed too; an empty group yields an empty array.
        for (java.util.Enumeration e = target.getContexts(); e.hasMoreElements();) {
            names.add(((Context) e.nextElement()).getContextName());
        }
        return (String[]) names.toArray(new String[0]);
    }

    /**
     * The deployment record of the context. A context without one was deployed with the group
     * (not at run time) and gets a record saying so.
     */
    public WebModuleDeployInfo getDeployObject(String contextName) {
        // Holding the table's lock makes the check-then-create atomic; Hashtable's own methods
        // lock the same object, so put, remove and clear elsewhere cannot interleave, and repeated
        // calls for one name return the same record.
        synchronized (deployTable) {
            WebModuleDeployInfo info = (WebModuleDeployInfo) deployTable.get(contextName);
            if (info == null) {
                info = new WebModuleDeployInfo(contextName, false);
                deployTable.put(contextName, info);
            }
            return info;
        }
    }

    public void updateWebModuleDeployInfo(String contextName, WebModuleDeployInfo info) {
        // Replaces any existing record, including the non-runtime one getDeployObject creates by
        // default.
        deployTable.put(contextName, info);
    }

    public void removeWebModuleDeployInfo(String contextName) {
        deployTable.remove(contextName);
    }

    public void clearDeployTable() {
        deployTable.clear();
    }

    /** true while a context deployed at run time has not been terminated */
    public boolean isExistRuntimeDeplyModule() {
        synchronized (deployTable) {
            // Iteration runs under the table lock, since Hashtable's iterators fail with
            // ConcurrentModificationException if the table changes mid-walk; an empty table gives
            // false.
            for (Iterator i = deployTable.values().iterator(); i.hasNext();) {
                WebModuleDeployInfo info = (WebModuleDeployInfo) i.next();
                if (info.isRuntimeDeployed() && !info.isTerminated()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean suspend(String contextName) {
        // A null name acts on the whole group; any other name must exist in the group, or
        // context() throws IllegalArgumentException.
        return contextName == null ? target.execSuspend() : context(contextName).execSuspend();
    }

    public boolean resume(String contextName) {
        return contextName == null ? target.execResume() : context(contextName).execResume();
    }

    public boolean reload(String contextName) throws Exception {
        return contextName == null ? target.execReload() : context(contextName).execReload();
    }

    private Context context(String contextName) {
        Context context = target.getContextByName(contextName);
        if (context == null) {
            // The message names both the missing context and the group, for the caller's
            // diagnosis.
            throw new IllegalArgumentException("no context " + contextName + " in the context group " + target.getGroupName());
        }
        return context;
    }

    public String[] getconfigInfo() {
        SessionConfigType session = target.getContextGroupDescriptor().getSessionDescType();
        // Yields eight lines in a fixed order; when the group descriptor has no session config the
        // timeout line reads "session timeout = null".
        return new String[] {"contexts = " + target.getContextNum(), "listeners = " + target.getConnectorNum(),
                "session timeout = " + (session == null ? null : session.getTimeout()),
                "default request encoding = " + target.getDefaultRequestEncoding(),
                "default response encoding = " + target.getDefaultResponseEncoding(),
                "forced request encoding = " + target.getForcedRequestEncoding(),
                "forced response encoding = " + target.getForcedResponseEncoding(),
                "attach stacktrace on error = " + target.isAttachStacktraceOnError()};
    }

    public void setSessionTimeout(String minutes) throws Exception {
        // The value is passed through as a string; the group parses and validates it.
        target.setSessionTimeout(minutes);
    }

    public String[] threadPoolInfo(String listenerType) {
        List lines = new ArrayList();
        HashMap pools = target.getThreadPoolManagers();
        // The map's lock keeps it from changing while its arrays are walked; null arrays are
        // skipped by the loop guard.
        synchronized (pools) {
            for (Iterator i = pools.values().iterator(); i.hasNext();) {
                ThreadPoolManager[] managers = (ThreadPoolManager[]) i.next();
                for (int j = 0; managers != null && j < managers.length; j++) {
                    ThreadPoolManager m = managers[j];
                    String type = m.getConnectionDescriptor().getListenerType();
                    // A null filter keeps every pool; otherwise types compare case-insensitively,
                    // so "httplistener" matches "HttpListener".
                    if (listenerType == null || listenerType.equalsIgnoreCase(type)) {
                        // Each line reads like "<listener> (<type>) <pool> : threads 3/10, waiting
                        // 0", with current over maximum threads and the wait queue length.
                        lines.add(m.getListenerId() + " (" + type + ") " + m.getThreadPoolId() + " : threads " + m.getCurrentThreadNum()
                                + "/" + m.getMaxThreadNum() + ", waiting " + m.getWaitQueueCount());
                    }
                }
            }
        }
        return (String[]) lines.toArray(new String[0]);
    }
}
