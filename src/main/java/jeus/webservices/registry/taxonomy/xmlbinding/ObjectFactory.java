package jeus.webservices.registry.taxonomy.xmlbinding;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the jeus.webservices.registry.taxonomy.xmlbinding package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: jeus.webservices.registry.taxonomy.xmlbinding
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link NamePattern }
     *
     */
    public NamePattern createNamePattern() {
        // @XmlRegistry lets a JAXB context built for this package find these classes through this
        // factory. Each method returns a new instance per call, and the factory holds no fields,
        // so one instance can be shared freely.
        return new NamePattern();
    }

    /**
     * Create an instance of {@link PredefinedEnumerations }
     *
     */
    public PredefinedEnumerations createPredefinedEnumerations() {
        return new PredefinedEnumerations();
    }

    /**
     * Create an instance of {@link EnumConcept }
     *
     */
    public EnumConcept createEnumConcept() {
        return new EnumConcept();
    }

    /**
     * Create an instance of {@link EnumClassificationScheme }
     *
     */
    public EnumClassificationScheme createEnumClassificationScheme() {
        return new EnumClassificationScheme();
    }
}
