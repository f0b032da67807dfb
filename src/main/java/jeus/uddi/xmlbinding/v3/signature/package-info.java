/**
 * Elements bound in this package are namespace-qualified in the XML signature namespace.
 */
@XmlSchema(namespace = "http://www.w3.org/2000/09/xmldsig#", elementFormDefault = XmlNsForm.QUALIFIED)
package jeus.uddi.xmlbinding.v3.signature;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
