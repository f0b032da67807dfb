package jeus.management.j2ee;

/**
 * An EJB module, as JSR-77 EJBModule.
 */
public interface EJBModuleMBean extends J2EEModuleMBean {
    String J2EE_TYPE = "EJBModule";
}
