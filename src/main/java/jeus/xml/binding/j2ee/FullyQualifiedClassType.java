package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;

/**
 * 
 * 								The elements that use this type designate the name of a
 * 								Java class or interface. The name must be the
 * 								fully-qualified name of the class.
 * 							
 * 
 * <p>
 * Java class for fully-qualified-classType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="fully-qualified-classType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fully-qualified-classType")
@XmlSeeAlso({ LocalType.class, HomeType.class, RemoteType.class, LocalHomeType.class, EjbClassType.class,
		CredentialInterfaceType.class, MessageDestinationTypeType.class })
public class FullyQualifiedClassType extends String implements Serializable {

	// XmlSeeAlso lists the subtypes so JAXB knows about them when binding this class. String here
	// is this package's type, because java.lang.String is final.
	private static HashMap _elementIdMap = new HashMap();

	// Each subclass also keeps its own private helper. The overridden getJeusBinding decides which
	// one callers see.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	@Override
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	@Override
	public java.lang.String getRootName(String dummy) {
		// The argument is ignored. The root is always application-client unless a subclass overrides
		// this.
		return "application-client";
	}

	@Override
	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	@Override
	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	@Override
	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}
}
