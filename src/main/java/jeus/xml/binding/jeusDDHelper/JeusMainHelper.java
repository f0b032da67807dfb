package jeus.xml.binding.jeusDDHelper;

import java.util.Iterator;

import javax.xml.bind.JAXBElement;

import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.ClientComponentType;
import jeus.xml.binding.jeusDD.ConnectorComponentType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.WebComponentType;

/**
 * Reads the application entries of JEUSMain.xml.
 */
public class JeusMainHelper {

    /**
     * The uri of the first component (ejb, web, client or connector) an application entry lists;
     * null when it lists none or the component gives no uri.
     */
    public static String getComponentPath(ApplicationType application) {
        for (Iterator it = application.getNameAndPathAndDeploymentType().iterator(); it.hasNext();) {
            Object value = ((JAXBElement) it.next()).getValue();
            if (value instanceof EjbComponentType)
                return ((EjbComponentType) value).getUri();
            if (value instanceof WebComponentType)
                return ((WebComponentType) value).getUri();
            if (value instanceof ClientComponentType)
                return ((ClientComponentType) value).getUri();
            if (value instanceof ConnectorComponentType)
                return ((ConnectorComponentType) value).getUri();
        }
        return null;
    }
}
