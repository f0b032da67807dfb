package jeus.management.j2ee;

import jeus.xml.binding.jeusDD.ApplicationType;

/**
 * A managed object that applications can be deployed to; its name carries isTargetable=true.
 */
public interface Targetable {

    /**
     * Where on the target's node the archive of the application is to be sent before the target
     * deploys it.
     */
    String getFTPDestination(ApplicationType application) throws Exception;

    /**
     * The (virtual) name of the node the target runs on.
     */
    String getNodeName();
}
