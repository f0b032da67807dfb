package jeus.xml.binding.webservicesHelper;

import jeus.xml.binding.jeusDD.JeusWebservicesDdType;

/**
 * The web services descriptors of a module that exposes beans as web service endpoints: the
 * server's jeus-webservices-dd.xml as bound by JAXB.
 */
public class WebservicesPair {
    private final JeusWebservicesDdType jeusWebservicesDD;

    public WebservicesPair(JeusWebservicesDdType jeusWebservicesDD) {
        this.jeusWebservicesDD = jeusWebservicesDD;
    }
}
