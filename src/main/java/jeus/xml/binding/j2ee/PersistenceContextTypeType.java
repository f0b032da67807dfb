/*
 * Binds the persistence-context-typeType schema type as a subclass of the package's String type,
 * with no extra fields. Each override answers from this class's own static map, its own transient
 * JeusBinding or a fixed root name rather than from the parent's.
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

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "persistence-context-typeType" )

public class PersistenceContextTypeType extends String implements Serializable {
	
	public PersistenceContextTypeType() {}
	
	private static HashMap _elementIdMap = new HashMap();
	
	/**
	 * Transient, so FIELD access leaves it out of the bound content.
	 */
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	@Override
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	@Override
	public java.lang.String getRootName(String dummy) {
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
