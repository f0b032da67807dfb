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
 * 								The error-codeType contains an HTTP error code,
 * 								ex: 404
 * 								
 * 							
 * 
 * <p>
 * Java class for error-codeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="error-codeType">
 *   &lt;simpleContent>
 *     &lt;restriction base="&lt;http://java.sun.com/xml/ns/javaee>xsdPositiveIntegerType">
 *     &lt;/restriction>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "error-codeType")
public class ErrorCodeType extends XsdPositiveIntegerType implements Serializable {

	/**
	 * The value rules come from XsdPositiveIntegerType; this class adds only the binding helpers.
	 * The static map is shared, and missing names give null.
	 */
	private static HashMap _elementIdMap = new HashMap();

	/**
	 * Kept out of XML. The overrides below answer from this field, not from the superclass.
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
