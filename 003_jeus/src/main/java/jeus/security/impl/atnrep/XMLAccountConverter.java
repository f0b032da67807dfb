package jeus.security.impl.atnrep;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

import jeus.security.base.Subject;
import jeus.security.resource.DefaultPasswordFactory;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.PrincipalImpl;
import jeus.xml.binding.jeusDD.AccountsType;
import jeus.xml.binding.jeusDD.UserType;
import jeus.xml.binding.util.JAXBContextFactory;

/**
 * Reads an accounts file (users with their passwords and groups) into the subjects of a domain.
 */
public class XMLAccountConverter {
    private final String domainName;

    public XMLAccountConverter(String domainName) {
        this.domainName = domainName;
    }

    /**
     * The users of the file as subjects: the user's principal, a group principal per group, and
     * a password factory holding the stored password.
     */
    public Object unmarshal(File file) throws Exception {
        Object root = JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createUnmarshaller().unmarshal(file);
        if (root instanceof JAXBElement) {
            root = ((JAXBElement) root).getValue();
        }
        AccountsType accounts = (AccountsType) root;
        List subjects = new ArrayList();
        if (accounts.getUsers() != null) {
            for (Iterator it = accounts.getUsers().getUser().iterator(); it.hasNext();) {
                UserType user = (UserType) it.next();
                Subject subject = new Subject(domainName, new PrincipalImpl(user.getName()));
                for (Iterator g = user.getGroup().iterator(); g.hasNext();) {
                    subject.getPrincipals().add(new GroupPrincipalImpl((String) g.next()));
                }
                if (user.getPassword() != null) {
                    DefaultPasswordFactory factory = new DefaultPasswordFactory();
                    factory.setProperty("password", user.getPassword());
                    subject.getCredentialFactories().add(factory);
                }
                subjects.add(subject);
            }
        }
        return (Subject[]) subjects.toArray(new Subject[subjects.size()]);
    }
}
