package jeus.descriptor.jeusserver;

import java.io.Serializable;

/**
 * A URL resource (url-entry of JEUSMain.xml): the name it is bound under and the URL.
 */
public class URLDescriptor implements Serializable {
    private String exportName;
    private String url;

    public String getExportName() {
        return exportName;
    }

    public void setExportName(String exportName) {
        this.exportName = exportName;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }
}
