/**
 * Elements bound in this package are namespace-qualified in the server's own descriptor namespace.
 */
@XmlSchema(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", elementFormDefault = XmlNsForm.QUALIFIED)
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
