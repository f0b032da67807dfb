package jeus.security.base;

import java.io.Serializable;

/** The subject key identifier of a certificate (its X.509 extension 2.5.29.14), as base64 text. */
public class SKI implements Serializable {
    private final String value;

    public SKI(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
