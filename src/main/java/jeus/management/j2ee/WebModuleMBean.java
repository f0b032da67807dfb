package jeus.management.j2ee;

/**
 * A web module (a context of a context group), as JSR-77 WebModule.
 */
public interface WebModuleMBean extends J2EEModuleMBean {
    String J2EE_TYPE = "WebModule";

    /** the keys of the parents a web module's name carries, down to its web engine */
    String[] parentKeyMap = {"J2EEServer", "J2EEApplication", "JeusManager", "WebEngine"};
}
