package jeus.container.namingenv;

import javax.naming.LinkRef;

import jeus.xml.binding.j2ee.ServiceRefType;

/**
 * A service-ref: a web service client. The service object itself is made by the web services
 * runtime from the standard descriptor kept here; the environment binds a link to its mapped-name,
 * and nothing otherwise.
 */
public class ServiceRef extends EnvRef {
    private ServiceRefType serviceStdDd;
    private Class serviceClass;
    private String wsdlLocation;
    private Object handlerChains;

    public ServiceRef(String name) {
        super(name);
    }

    public void setServiceStdDd(ServiceRefType serviceStdDd) {
        this.serviceStdDd = serviceStdDd;
    }

    public Class getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(Class serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void setWsdlLocation(String wsdlLocation) {
        this.wsdlLocation = wsdlLocation;
    }

    /** Keeps the handler chains of the descriptor for the web services runtime. */
    public void processHandlerChains(Object handlerChains, NamingEnvironment env) {
        this.handlerChains = handlerChains;
    }

    protected Object getBindingObject(EnvironmentContext context) {
        if (getMappedName() == null || getMappedName().length() == 0) {
            return null;
        }
        return new LinkRef(getMappedName());
    }
}
