package jeus.security.util;

import java.io.File;

import javax.xml.bind.JAXBElement;

import jeus.xml.binding.util.JAXBContextFactory;

/**
 * Converts between the security objects and the XML trees of a binding package: a subclass
 * builds its objects from a read tree and fills a tree from an object.
 */
public abstract class XMLConverter {
    private final String bindingPackage;

    protected XMLConverter(String bindingPackage) {
        this.bindingPackage = bindingPackage;
    }

    /** the objects the file's tree converts to */
    public Object unmarshal(File file) throws Exception {
        Object root = JAXBContextFactory.getContext(bindingPackage).createUnmarshaller().unmarshal(file);
        if (root instanceof JAXBElement) {
            root = ((JAXBElement) root).getValue();
        }
        return fromXMLTree(root);
    }

    protected abstract Object fromXMLTree(Object contentTree) throws Exception;

    protected abstract Object toXMLTree(Object object, Object tree) throws Exception;
}
