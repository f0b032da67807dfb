/*
 * Binds the schema's persistence-typeType, whose text value is held by the String superclass. It
 * overrides that superclass's hooks: element IDs come from a static map, the info map and comments
 * come from a per-instance JeusBinding, and the root name is fixed.
 */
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
 * The superclass is this package's String, not java.lang.String; this type adds no fields.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "persistence-typeType" )

public class PersistenceTypeType extends String implements Serializable {
	
	public PersistenceTypeType() {}
	
	/**
	 * Static and shared by all instances; names without an entry return null.
	 */
	private static HashMap _elementIdMap = new HashMap();
	
	/**
	 * Excluded from the XML, which field access would otherwise bind.
	 */
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	@Override
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	@Override
	public java.lang.String getRootName(String dummy) {
		// Argument ignored; the ejb-jar root is always returned.
		return "ejb-jar";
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
