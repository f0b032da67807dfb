package jeus.uddi.xmlbinding.v3.valueset;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * jeus.uddi.xmlbinding.v3.valueset package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private static final QName _ValidValue_QNAME = new QName(
			"urn:uddi-org:vscache_v3", "validValue");
	private static final QName _KeyValue_QNAME = new QName(
			"urn:uddi-org:vscache_v3", "keyValue");
	private static final QName _GetAllValidValues_QNAME = new QName(
			"urn:uddi-org:vscache_v3", "get_allValidValues");
	private static final QName _ChunkToken_QNAME = new QName(
			"urn:uddi-org:vscache_v3", "chunkToken");
	private static final QName _ValidateValues_QNAME = new QName(
			"urn:uddi-org:vs_v3", "validate_values");
	private static final QName _ValidValuesList_QNAME = new QName(
			"urn:uddi-org:vscache_v3", "validValuesList");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: jeus.uddi.xmlbinding.v3.valueset
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GetAllValidValuesType }
	 * 
	 */
	public GetAllValidValuesType createGetAllValidValuesType() {
		// Each of these factories builds a new instance on every call and keeps no state, so one
		// factory can serve any number of requests.
		return new GetAllValidValuesType();
	}

	/**
	 * Create an instance of {@link ValidValueType }
	 * 
	 */
	public ValidValueType createValidValueType() {
		return new ValidValueType();
	}

	/**
	 * Create an instance of {@link ValidValuesListType }
	 * 
	 */
	public ValidValuesListType createValidValuesListType() {
		return new ValidValuesListType();
	}

	/**
	 * Create an instance of {@link ValidateValuesType }
	 * 
	 */
	public ValidateValuesType createValidateValuesType() {
		return new ValidateValuesType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ValidValueType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:vscache_v3", name = "validValue")
	public JAXBElement<ValidValueType> createValidValue(ValidValueType value) {
		// The scope argument is null, so the wrapper names a global element of the vscache_v3
		// namespace rather than one local to an enclosing type.
		return new JAXBElement<ValidValueType>(_ValidValue_QNAME,
				ValidValueType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:vscache_v3", name = "keyValue")
	public JAXBElement<String> createKeyValue(String value) {
		// keyValue and chunkToken carry plain text, so String.class is their declared type.
		return new JAXBElement<String>(_KeyValue_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetAllValidValuesType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:vscache_v3", name = "get_allValidValues")
	public JAXBElement<GetAllValidValuesType> createGetAllValidValues(
			GetAllValidValuesType value) {
		return new JAXBElement<GetAllValidValuesType>(_GetAllValidValues_QNAME,
				GetAllValidValuesType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:vscache_v3", name = "chunkToken")
	public JAXBElement<String> createChunkToken(String value) {
		return new JAXBElement<String>(_ChunkToken_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ValidateValuesType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:vs_v3", name = "validate_values")
	public JAXBElement<ValidateValuesType> createValidateValues(
			ValidateValuesType value) {
		// The wrapper's QName uses vs_v3, matching the namespace in this method's annotation.
		return new JAXBElement<ValidateValuesType>(_ValidateValues_QNAME,
				ValidateValuesType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ValidValuesListType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:vscache_v3", name = "validValuesList")
	public JAXBElement<ValidValuesListType> createValidValuesList(
			ValidValuesListType value) {
		return new JAXBElement<ValidValuesListType>(_ValidValuesList_QNAME,
				ValidValuesListType.class, null, value);
	}

}
