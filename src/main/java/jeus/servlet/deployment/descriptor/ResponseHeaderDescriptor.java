package jeus.servlet.deployment.descriptor;

import java.io.Serializable;
import java.util.Vector;

/**
 * The custom header fields a context group adds to every response. Each field is kept as the
 * header line it is written as, "name: value" followed by CRLF, in the order added.
 */
public class ResponseHeaderDescriptor implements Serializable {
    private Vector customHeader = new Vector();

    /**
     * @throws DescriptorException when the name is empty or either part holds a line break
     */
    public void addCustomHeaderField(String name, String value) throws DescriptorException {
        if (name == null || name.trim().length() == 0) {
            throw new DescriptorException("empty response header field name");
        }
        if (value == null) {
            value = "";
        }
        if (name.indexOf('\r') >= 0 || name.indexOf('\n') >= 0 || value.indexOf('\r') >= 0
                || value.indexOf('\n') >= 0) {
            throw new DescriptorException("line break in response header field " + name);
        }
        customHeader.addElement(name.trim() + ": " + value.trim() + "\r\n");
    }

    /** the header lines, never null */
    public Vector getCustomHeader() {
        return customHeader;
    }
}
