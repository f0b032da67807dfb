/*
 * Binds the schema's pathType to a class whose text value lives in its String superclass. It
 * overrides that superclass's hooks: element IDs come from a static lookup map, the info map and
 * comments come from a per-instance JeusBinding, and the root name is fixed.
 */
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
 * The superclass String is this package's type, not java.lang.String.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "pathType" )

@XmlSeeAlso( {
	// Listed so that a JAXB context built from PathType also knows this subtype.
	JspFileType.class
})

public class PathType extends String implements Serializable {
	
	public PathType() {}
	
	// Static and shared by every instance; names without an entry return null.
	private static HashMap _elementIdMap = new HashMap();
	
	// Kept out of the XML, which field access would otherwise bind.
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	@Override
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	// Ignores its argument; always the application root.
	@Override
	public java.lang.String getRootName(String dummy) {
		return "application";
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
