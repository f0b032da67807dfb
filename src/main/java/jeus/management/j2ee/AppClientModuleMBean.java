package jeus.management.j2ee;

/**
 * An application client module of an application, as JSR-77 AppClientModule.
 */
public interface AppClientModuleMBean extends J2EEModuleMBean {
    String J2EE_TYPE = "AppClientModule";
}
