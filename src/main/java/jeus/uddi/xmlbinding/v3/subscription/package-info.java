/**
 * Elements bound in this package are namespace-qualified in the UDDI v3 subscription namespace.
 */
@XmlSchema(namespace = "urn:uddi-org:sub_v3", elementFormDefault = XmlNsForm.QUALIFIED)
package jeus.uddi.xmlbinding.v3.subscription;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
