package jeus.servlet.property;

/**
 * The web container options of an engine: the defaults, overridden by the properties of
 * WEBMain.xml (only options of container scope or below).
 */
public class ContainerProperties extends WebProperties {
    static {
        PropertyUtil.initNameKeyMap();
    }

    public ContainerProperties() {
        currentScope = PropertyScope.SCOPE_CONTAINER;
        initDefaultValue();
    }
}
