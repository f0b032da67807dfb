/**
 * Elements bound in this package are namespace-qualified in the UDDI v3 API namespace.
 */
@XmlSchema(namespace = "urn:uddi-org:api_v3", elementFormDefault = XmlNsForm.QUALIFIED)
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
