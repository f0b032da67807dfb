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
 * <p>
 * Java class for env-entry-type-valuesType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="env-entry-type-valuesType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "env-entry-type-valuesType")
public class EnvEntryTypeValuesType extends String implements Serializable {

	/**
	 * String in the extends clause and in getRootName is this package's type, not the final
	 * java.lang.String. That is why java.lang.String is spelled out elsewhere.
	 */
	private static HashMap _elementIdMap = new HashMap();

	/**
	 * The overridden accessors below answer from this instance rather than from the superclass.
	 */
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

	@Override
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	@Override
	public java.lang.String getRootName(String dummy) {
		// The argument is ignored; the root is always application-client.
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
