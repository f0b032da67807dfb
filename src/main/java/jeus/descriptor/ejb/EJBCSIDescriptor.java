/*
 * Holds a bean's four CSIv2 settings as plain ints with a getter and setter each, serialized along
 * with the bean's descriptor.
 */
package jeus.descriptor.ejb;

import java.io.Serializable;

/**
 * A bean's CSIv2 security-interop settings, each 0 (NotSupported), 1 (Supports) or 2 (Requires).
 */
public class EJBCSIDescriptor implements Serializable {
    /**
     * All four fields start at 0, so an unset setting reads as NotSupported; the setters store any
     * int without checking that it lies in 0 to 2.
     */
    private int ic;
    private int trustInClient;
    private int clientAuth;
    private int identityAssertion;

    /** integrity and confidentiality */
    public int getIC() {
        return ic;
    }

    public void setIC(int ic) {
        this.ic = ic;
    }

    public int getTrustInClient() {
        return trustInClient;
    }

    public void setTrustInClient(int trustInClient) {
        this.trustInClient = trustInClient;
    }

    public int getClientAuth() {
        return clientAuth;
    }

    public void setClientAuth(int clientAuth) {
        this.clientAuth = clientAuth;
    }

    public int getIdentityAssertion() {
        return identityAssertion;
    }

    public void setIdentityAssertion(int identityAssertion) {
        this.identityAssertion = identityAssertion;
    }
}
