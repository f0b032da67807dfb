package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;

/**
 * 
 * 								The home element must contain the fully-qualified name
 * 								of the Java class that implements the EJB
 * 								home interface.
 * 							
 * 
 * <p>
 * Java class for homeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="homeType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://java.sun.com/xml/ns/javaee>fully-qualified-classType">
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "homeType")
public class HomeType extends FullyQualifiedClassType implements Serializable {

	/**
	 * The value is the home interface class name held as text. The object carries both this
	 * private helper and the one in FullyQualifiedClassType, but the overrides here always use
	 * this one.
	 */
	private static HashMap _elementIdMap = new HashMap();

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	@Override
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	@Override
	public java.lang.String getRootName(String dummy) {
		// The argument is ignored; always application-client.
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
