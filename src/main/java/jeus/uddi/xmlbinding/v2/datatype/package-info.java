/**
 * Elements bound in this package are namespace-qualified in the UDDI v2 API namespace.
 */
@XmlSchema(namespace = "urn:uddi-org:api_v2", elementFormDefault = XmlNsForm.QUALIFIED)
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
