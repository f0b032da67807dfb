package jeus.deploy.util;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipException;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.MBeanServerConnection;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.TargetModuleIDImpl;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.security.util.LoginUtil;
import jeus.util.logging.JeusLogger;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.util.scheduler.ScheduleTask;
import jeus.xml.binding.jeusDD.ApplicationType;

/**
 * Watches an auto-deploy directory (the absolute-path of an application entry with auto-deploy)
 * and deploys what appears in it: each module there (an archive, or an exploded module
 * directory) is deployed to this engine container and started once it is seen unchanged at two
 * checks in a row (so a file still being copied waits). A module changed later is deployed
 * again; a module removed is undeployed.
 */
public class ContainerAutoDeployTask extends ScheduleTask {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.deploy");

    private final ApplicationType autoDeployEntry;

    /** file path -> "lastModified/length" at the previous check */
    private final Map seen = new HashMap();

    /** file path -> "lastModified/length" of what is deployed */
    private final Map deployedStamp = new HashMap();

    /** file path -> TargetModuleID */
    private final Map deployed = new HashMap();

    /** the paths of what was deployed from here: an archive's extraction is passed over also once it is removed */
    private final Set deployedPaths = new HashSet();

    public ContainerAutoDeployTask(ApplicationType autoDeployEntry) {
        this.autoDeployEntry = autoDeployEntry;
    }

    public void run() {
        File dir = new File(autoDeployEntry.getAbsolutePath());
        File[] files = dir.listFiles();
        if (files == null)
            files = new File[0];
        Map now = new HashMap();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].getName().startsWith(".") && !isExtraction(files[i]))
                now.put(files[i].getAbsolutePath(), stamp(files[i]));
        }

        for (Iterator it = deployed.keySet().iterator(); it.hasNext();) {
            String path = (String) it.next();
            if (!now.containsKey(path)) {
                undeploy((TargetModuleID) deployed.get(path));
                deployedStamp.remove(path);
                it.remove();
            }
        }

        for (Iterator it = now.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String path = (String) e.getKey();
            Object stamp = e.getValue();
            if (!stamp.equals(seen.get(path)) || stamp.equals(deployedStamp.get(path)))
                continue;
            if (deployed.containsKey(path))
                undeploy((TargetModuleID) deployed.remove(path));
            deployedStamp.put(path, stamp);
            deployedPaths.add(path);
            TargetModuleID moduleID = deploy(new File(path));
            if (moduleID != null)
                deployed.put(path, moduleID);
        }
        seen.clear();
        seen.putAll(now);
    }

    private static final String[] EXTENSIONS = {".ear", ".war", ".jar", ".rar"};

    /** a directory a module archive beside it was extracted to when it was deployed */
    private boolean isExtraction(File f) {
        for (int i = 0; i < EXTENSIONS.length; i++) {
            String archive = f.getAbsolutePath() + EXTENSIONS[i];
            if (f.isDirectory() && (new File(archive).isFile() || deployedPaths.contains(archive)))
                return true;
        }
        return false;
    }

    private static boolean hasArchiveName(File f) {
        for (int i = 0; i < EXTENSIONS.length; i++) {
            if (f.getName().toLowerCase().endsWith(EXTENSIONS[i]))
                return true;
        }
        return false;
    }

    private static String stamp(File f) {
        long modified = f.lastModified();
        long length = f.length();
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            for (int i = 0; children != null && i < children.length; i++) {
                String childStamp = stamp(children[i]);
                int slash = childStamp.indexOf('/');
                modified = Math.max(modified, Long.parseLong(childStamp.substring(0, slash)));
                length += Long.parseLong(childStamp.substring(slash + 1));
            }
        }
        return modified + "/" + length;
    }

    /**
     * Deploys and starts the module; null when it is no module or its deployment failed.
     */
    private TargetModuleID deploy(File module) {
        AbstractArchive archive = null;
        // the task's thread deploys as the system, as the container's boot does
        LoginUtil.loginCodeSubjectWithRuntimeException();
        try {
            archive = module.isDirectory() ? new FileArchive(module.getAbsolutePath())
                    : JarArchiveFactory.openArchiveStatic(module);
            if (ModuleTypeResolver.getModuleType(archive) == null)
                return null;
            ApplicationType app = JeusDeploymentManager.fillApplicationDDInfoFromArchive(archive, null);
            JeusDeploymentManager.setApplicationPath(app, module.getAbsolutePath());
            if (app.getDeploymentTarget() == null)
                app.setDeploymentTarget(autoDeployEntry.getDeploymentTarget());
            MBeanServerConnection server = MEJBUtility.getMEJBUtility();
            TargetModuleID moduleID = (TargetModuleID) server.invoke(JeusManagerPropertyValues.serverMBeanObjectName,
                    "deploy", new Object[]{app}, new String[]{ApplicationType.class.getName()});
            try {
                server.invoke(((TargetModuleIDImpl) moduleID).getObjectName(), "start", null, null);
            } catch (Exception startFailure) {
                logger.warning("auto-deployed " + module + " but starting it failed : " + startFailure);
            }
            logger.info("auto-deployed " + module + " as " + moduleID);
            return moduleID;
        } catch (Exception e) {
            // a file that is no zip and not named as an archive (notes.txt) is passed over
            if (!(e instanceof ZipException) || hasArchiveName(module))
                logger.warning("auto-deploy of " + module + " failed : " + e);
            return null;
        } finally {
            LoginUtil.logoutWithRuntimeException();
            try {
                if (archive != null)
                    archive.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void undeploy(TargetModuleID moduleID) {
        LoginUtil.loginCodeSubjectWithRuntimeException();
        try {
            MEJBUtility.getMEJBUtility().invoke(((TargetModuleIDImpl) moduleID).getObjectName(), "undeploy",
                    new Object[]{Boolean.FALSE}, new String[]{boolean.class.getName()});
            logger.info("auto-undeployed " + moduleID);
        } catch (Exception e) {
            logger.warning("auto-undeploy of " + moduleID + " failed : " + e);
        } finally {
            LoginUtil.logoutWithRuntimeException();
        }
    }
}
