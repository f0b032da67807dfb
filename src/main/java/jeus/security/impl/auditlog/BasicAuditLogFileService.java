package jeus.security.impl.auditlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Level;

import jeus.security.base.Domain;
import jeus.security.base.Service;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;

/**
 * The default audit service of a domain (its configuration's default-audit-service): each
 * authentication and authorization decision of the domain's subjects is a line of the file the
 * property "filename" names, a refusal at level WARNING, a grant at INFO; "audit.level" (a
 * java.util.logging level name, INFO when unset) is the lowest level written.
 */
public class BasicAuditLogFileService extends Service {
    private PrintWriter out;

    private Level level;

    /** Writes the decision to the audit services of the subject's domain. */
    public static void audit(Subject subject, String action, boolean granted) {
        if (subject == null || subject.getDomainName() == null) {
            return;
        }
        try {
            Domain domain = Domain.getDomain(subject.getDomainName());
            for (Iterator it = domain.getServices(BasicAuditLogFileService.class).iterator(); it.hasNext();) {
                ((BasicAuditLogFileService) it.next()).write(subject, action, granted);
            }
        } catch (ServiceException e) {
            // no such domain: nothing audits it
        }
    }

    private synchronized void write(Subject subject, String action, boolean granted) {
        Level of = granted ? Level.INFO : Level.WARNING;
        if (out != null && of.intValue() >= level.intValue()) {
            out.println(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date()) + " " + of + " "
                    + subject.getDomainName() + " "
                    + (subject.getPrincipal() == null ? "-" : subject.getPrincipal().getName()) + " " + action + " "
                    + (granted ? "granted" : "refused"));
            out.flush();
        }
    }

    protected synchronized void doCreate() throws ServiceException {
        String name = getProperty("filename");
        if (name == null) {
            throw new ServiceException("the audit service has no filename");
        }
        try {
            level = Level.parse(getProperty("audit.level") == null ? "INFO" : getProperty("audit.level").trim());
            File file = new File(name);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new PrintWriter(new FileWriter(file, true));
        } catch (IOException | IllegalArgumentException e) {
            throw new ServiceException("cannot open the audit file " + name + ": " + e.getMessage());
        }
    }

    protected synchronized void doDestroy() {
        out.close();
        out = null;
    }
}
