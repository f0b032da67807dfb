package jeus.descriptor.jeusserver;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A mail session resource (mail-entry of JEUSMain.xml): the name it is bound under and the
 * JavaMail properties of the session.
 */
public class MailSessionDescriptor implements Serializable {
    private String exportName;

    /** JavaMail property name -> value */
    public Hashtable properties = new Hashtable();

    public String getExportName() {
        return exportName;
    }

    public void setExportName(String exportName) {
        this.exportName = exportName;
    }
}
