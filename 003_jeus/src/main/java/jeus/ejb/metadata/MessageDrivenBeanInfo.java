package jeus.ejb.metadata;

import jeus.ejb.EnterpriseBeanType;

/**
 * Metadata of a message-driven bean: besides BeanInfo, the message listener interface the
 * bean's endpoints implement (ejb-jar.xml messaging-type or @MessageDriven).
 */
public class MessageDrivenBeanInfo extends BeanInfo {
    private Class listenerInterface;

    public MessageDrivenBeanInfo(String beanName, Class beanClass) {
        super(beanName, beanClass, EnterpriseBeanType.MESSAGE_DRIVEN);
    }

    public Class getListenerInterface() {
        return listenerInterface;
    }

    public void setListenerInterface(Class listenerInterface) {
        this.listenerInterface = listenerInterface;
    }

    public boolean isConManagedEntityBean() {
        return false;
    }

    public boolean isAutoKeyGenerator() {
        return false;
    }
}
