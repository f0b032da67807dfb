package jeus.security.resource;

import java.io.Serializable;

/** A secret key of a user in the user-to-certificate map: its name, algorithm and value. */
public class SecretKeyInfo implements Serializable {
    private final String keyname;
    private final String keyalgorithm;
    private final String keyvalue;

    public SecretKeyInfo(String keyname, String keyalgorithm, String keyvalue) {
        this.keyname = keyname;
        this.keyalgorithm = keyalgorithm;
        this.keyvalue = keyvalue;
    }

    public String getKeyname() {
        return keyname;
    }

    public String getKeyalgorithm() {
        return keyalgorithm;
    }

    public String getKeyvalue() {
        return keyvalue;
    }
}
