package jeus.webservices.registry.taxonomy.xmlbinding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The enumClassificationScheme element of the registry's taxonomy file. No code reads its content, so none is bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "enumClassificationScheme")
public class EnumClassificationScheme {
}
