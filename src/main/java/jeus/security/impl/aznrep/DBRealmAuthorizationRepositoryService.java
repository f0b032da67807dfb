package jeus.security.impl.aznrep;

import java.util.Iterator;

import jeus.security.base.JeusDBPolicyImpl;
import jeus.security.base.Policy;
import jeus.security.base.Service;
import jeus.security.base.ServiceException;

/**
 * The stored policy of a domain kept in database tables (see CustomJeusDBPoliciesConverter),
 * reached through the data source bound under the "export-name" property, else through the JDBC
 * driver of the "driver", "url", "username" and "password" properties ("vendor" chooses the
 * column types): its role policy and resource policies, read at create.
 */
public class DBRealmAuthorizationRepositoryService extends Service {
    protected JeusDBPolicyImpl policy;

    protected CustomJeusDBPoliciesConverter conv;

    protected void doCreate() throws ServiceException {
        if (getProperty("driver") == null && getProperty("export-name") == null) {
            throw new ServiceException("the database policy of " + getDomain().getName()
                    + " names neither a JDBC driver nor a datasource export name");
        }
        try {
            conv = new CustomJeusDBPoliciesConverter(getDomain().getName(), getProperty("export-name"),
                    getProperty("vendor"), getProperty("driver"), getProperty("url"), getProperty("username"),
                    getProperty("password"));
            policy = new JeusDBPolicyImpl();
            policy.setConv(conv);
            policy.setRolePolicy(conv.getRolePolicy());
            Policy resources = (Policy) conv.fromDBTable();
            for (Iterator it = resources.getResourcePolicyIds().iterator(); it.hasNext();) {
                String id = (String) it.next();
                policy.getResourcePolicy(id, true).add(resources.getResourcePolicy(id));
            }
        } catch (Exception e) {
            throw new ServiceException("Failed reading the database policy of " + getDomain().getName(), e);
        }
        getDomain().addPolicy(policy);
    }

    /**
     * Gives the role to the principal (assign) or takes it back, in the tables and in the role
     * policy that decides here.
     */
    public synchronized void changeRole(String role, String principal, boolean assign) throws ServiceException {
        try {
            conv.changeRole(role, principal, assign);
            policy.setRolePolicy(conv.getRolePolicy());
        } catch (Exception e) {
            throw new ServiceException("Failed writing the database policy of " + getDomain().getName(), e);
        }
    }

    protected void doDestroy() {
        if (policy != null) {
            for (Iterator it = policy.getResourcePolicyIds().iterator(); it.hasNext();) {
                getDomain().removePolicy((String) it.next());
            }
            policy = null;
        }
    }
}
