/**
 * Elements bound in this package are namespace-qualified in the UDDI v3 value-set caching namespace.
 */
@XmlSchema(namespace = "urn:uddi-org:vscache_v3", elementFormDefault = XmlNsForm.QUALIFIED)
package jeus.uddi.xmlbinding.v3.valueset;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
