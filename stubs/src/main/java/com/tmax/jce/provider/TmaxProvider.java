/*
 * Stand-in for com.tmax.jce.provider.TmaxProvider, the vendor JCE provider the server registers
 * before it reads its secret key (no registry serves it). It offers the algorithms the server's
 * code asks for by name and hands each request on to the Bouncy Castle provider
 * (org.bouncycastle:bcprov-jdk18on), which implements them.
 */
package com.tmax.jce.provider;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class TmaxProvider extends Provider {
    /** type and algorithm of each service the server's code names */
    private static final String[][] SERVICES = {
        {"Cipher", "PBEWithSHAAnd2-KeyTripleDES-CBC"},
        {"SecretKeyFactory", "PBEWithSHAAnd2-KeyTripleDES-CBC"},
        {"Cipher", "SEED"},
        {"KeyGenerator", "SEED"},
    };

    public TmaxProvider() {
        super("TmaxProvider", "1.0", "JCE provider of the server, backed by Bouncy Castle");
        Provider target = new BouncyCastleProvider();
        for (int i = 0; i < SERVICES.length; i++) {
            Provider.Service s = target.getService(SERVICES[i][0], SERVICES[i][1]);
            if (s != null) {
                putService(new HandedOn(this, s));
            }
        }
    }

    /** A service of this provider whose instances the target provider makes. */
    private static final class HandedOn extends Provider.Service {
        private final Provider.Service target;

        HandedOn(Provider provider, Provider.Service target) {
            super(provider, target.getType(), target.getAlgorithm(), target.getClassName(), null, null);
            this.target = target;
        }

        public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
            return target.newInstance(constructorParameter);
        }
    }
}
