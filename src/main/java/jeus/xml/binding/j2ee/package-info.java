/**
 * Maps every class in this package to the Java EE namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://java.sun.com/xml/ns/javaee", elementFormDefault = XmlNsForm.QUALIFIED)
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
