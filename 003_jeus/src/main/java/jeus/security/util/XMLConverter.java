package jeus.security.util;

/**
 * Converts between the security objects and the XML trees of a binding package: a subclass
 * builds its objects from a read tree and fills a tree from an object.
 */
public abstract class XMLConverter {
    private final String bindingPackage;

    protected XMLConverter(String bindingPackage) {
        this.bindingPackage = bindingPackage;
    }

    protected abstract Object fromXMLTree(Object contentTree) throws Exception;

    protected abstract Object toXMLTree(Object object, Object tree) throws Exception;
}
