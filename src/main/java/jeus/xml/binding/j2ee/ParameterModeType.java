/*
 * Names the parameter-modeType schema type as a subclass of the package's String type. It adds no
 * fields of its own and overrides the binding hooks so they answer from this class's own static
 * map, its own JeusBinding and a fixed root name.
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
@XmlType( name = "parameter-modeType" )

public class ParameterModeType extends String implements Serializable {
	
	public ParameterModeType() {}
	
	private static HashMap _elementIdMap = new HashMap();
	
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	@Override
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	/**
	 * Whatever is passed in, the result is the same root name.
	 */
	@Override
	public java.lang.String getRootName(String dummy) {
		return "java-wsdl-mapping";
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
