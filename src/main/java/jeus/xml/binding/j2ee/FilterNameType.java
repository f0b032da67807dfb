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
 * 								The logical name of the filter. The name must be
 * 								unique within the scope of the application.
 * 							
 * 
 * <p>
 * Java class for filter-nameType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="filter-nameType">
 *   &lt;simpleContent>
 *     &lt;restriction base="&lt;http://java.sun.com/xml/ns/j2ee>non-empty-string">
 *     &lt;/restriction>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filter-nameType")
public class FilterNameType extends NonEmptyStringType implements Serializable {

	/**
	 * Value constraints belong to NonEmptyStringType; this class adds only the binding helpers.
	 * Its static map is shared by all instances.
	 */
	private static HashMap _elementIdMap = new HashMap();

	/**
	 * Kept out of XML. The overrides below return this field, not whatever the superclass holds.
	 */
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	@Override
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	@Override
	public java.lang.String getRootName(String dummy) {
		// The argument is ignored; always web-app.
		return "web-app";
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
