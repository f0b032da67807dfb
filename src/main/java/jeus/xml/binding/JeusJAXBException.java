package jeus.xml.binding;

import javax.xml.bind.JAXBException;

import jeus.util.ErrorMsgManager;

/**
 * A failure to read or write a descriptor through its binding. It carries the exception that
 * caused it, and either that exception's message or the catalog text of a message code.
 */
public class JeusJAXBException extends JAXBException {

    public JeusJAXBException(Throwable cause) {
        super(String.valueOf(cause), cause);
    }

    public JeusJAXBException(int code, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code), cause);
    }
}
