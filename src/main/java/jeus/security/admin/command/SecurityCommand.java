package jeus.security.admin.command;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.security.SecurityMoMBean;
import jeus.security.base.Domain;
import jeus.security.base.Subject;
import jeus.security.resource.DefaultPasswordFactory;
import jeus.security.resource.Password;
import jeus.security.util.EncryptionUtil;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;
import jeus.util.console.Command;
import jeus.util.console.JeusImproperCommanderException;

/**
 * A command of the security group: it works on the subjects, groups or stored policy of a
 * security domain of the node the console is connected to, through the node's security service
 * MBean, as the console's user. A refusal (e.g. an unknown user) is shown as "[ERROR] reason".
 */
public abstract class SecurityCommand extends Command {
    private final ArgumentedOption domainOption = new ArgumentedOption("domain", "domain", "security domain",
            Domain.SYSTEM_DOMAIN_NAME);

    protected SecurityCommand(String name, String comment) {
        super(name, comment);
        registerArgument(domainOption);
    }

    public void run(PrintStream out) throws Exception {
        try {
            execute(out);
        } catch (JeusImproperCommanderException e) {
            throw e;
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null && cause.getMessage() == null) {
                cause = cause.getCause();
            }
            out.println("[ERROR] " + cause.getMessage());
        }
    }

    protected abstract void execute(PrintStream out) throws Exception;

    /** the domain the command works on */
    protected String domain() {
        return domainOption.isSet() ? domainOption.getValue() : Domain.SYSTEM_DOMAIN_NAME;
    }

    /** the security service of the node */
    protected SecurityMoMBean security() throws IOException, MalformedObjectNameException {
        ObjectName name = new ObjectName(JMXUtility.DOMAIN + ":jeusType=" + SecurityMoMBean.JEUS_TYPE + ",name="
                + nodeName + ",*");
        Iterator it = utility.queryNames(name, null).iterator();
        if (!it.hasNext()) {
            throw new IOException("the security service of node " + nodeName + " is not found");
        }
        return JMXUtility.getProxy(utility, (ObjectName) it.next(), SecurityMoMBean.class, false);
    }

    /** the value of a required argument */
    protected static String value(Argument argument) {
        if (!argument.isSet()) {
            throw new JeusImproperCommanderException(argument.getExpression() + " is not given");
        }
        return argument.getValue();
    }

    /** the stored subject of the user; an unknown user is refused */
    protected Subject subject(String user) throws Exception {
        Subject subject = security().getSubject(domain(), user);
        if (subject == null) {
            throw new IllegalArgumentException("no user " + user + " in domain " + domain());
        }
        return subject;
    }

    /** the stored form of a password: its SHA hash, as the accounts file keeps it */
    protected static DefaultPasswordFactory password(String plain) throws Exception {
        DefaultPasswordFactory factory = new DefaultPasswordFactory();
        factory.setProperty("password", "{SHA}" + EncryptionUtil.createPasswordHash("SHA", plain));
        return factory;
    }

    /** Takes the subject's passwords: all, or only the one given (plain). */
    protected static boolean removePasswords(Subject subject, String plain) throws Exception {
        String hash = plain == null ? null : password(plain).getProperty("password");
        boolean removed = false;
        for (Iterator it = subject.getCredentialFactories().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof DefaultPasswordFactory) {
                String stored = ((DefaultPasswordFactory) o).getProperty("password");
                if (plain == null || stored.equals(hash) || stored.equals(plain)) {
                    it.remove();
                    removed = true;
                }
            }
        }
        for (Iterator it = subject.getPrivateCredentials().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof Password && (plain == null || ((Password) o).verify(plain))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
