package jeus.ejb.metadata;

import java.util.Properties;

import jeus.ejb.EnterpriseBeanType;

/**
 * Metadata of a message-driven bean: besides BeanInfo, the message listener interface the
 * bean's endpoints implement (ejb-jar.xml messaging-type or @MessageDriven) and the properties
 * its ActivationSpec is set from.
 */
public class MessageDrivenBeanInfo extends BeanInfo {
    private Class listenerInterface;
    /** the activation-config properties of ejb-jar.xml or @MessageDriven */
    private final Properties activationConfig = new Properties();

    public MessageDrivenBeanInfo(String beanName, Class beanClass) {
        super(beanName, beanClass, EnterpriseBeanType.MESSAGE_DRIVEN);
    }

    public Class getListenerInterface() {
        return listenerInterface;
    }

    public void setListenerInterface(Class listenerInterface) {
        this.listenerInterface = listenerInterface;
    }

    public Properties getActivationConfig() {
        return activationConfig;
    }

    public boolean isConManagedEntityBean() {
        return false;
    }

    public boolean isAutoKeyGenerator() {
        return false;
    }
}
