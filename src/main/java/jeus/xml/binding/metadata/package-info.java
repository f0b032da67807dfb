/**
 * Binds every element in this package to one namespace, with qualified element names.
 */
@XmlSchema(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", elementFormDefault = XmlNsForm.QUALIFIED)
package jeus.xml.binding.metadata;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
