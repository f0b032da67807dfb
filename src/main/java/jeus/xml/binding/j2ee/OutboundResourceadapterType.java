/*
 * Binds the outbound section of a resource adapter as a JAXB bean: connection definitions, a
 * transaction support value, authentication mechanisms, a reauthentication flag and an id
 * attribute. JAXB reads and writes the fields directly in propOrder sequence, while callers use
 * the accessors. Repeating elements are lists created on the first get and edited in place. Single
 * values use set, get and an isSet that is a null check. A transient JeusBinding holds extra
 * binding data, and getRootName gives a fixed root name.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

/**
 * FIELD access binds every non-static field not marked transient, and propOrder must name each
 * bound element field exactly or JAXB rejects the class.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "outbound-resourceadapterType" , propOrder = { "connectionDefinition" , "transactionSupport" , "authenticationMechanism" , "reauthenticationSupport" } )

public class OutboundResourceadapterType implements Serializable {
	
	@XmlElement( name = "connection-definition" , required = true)
	protected List<ConnectionDefinitionType> connectionDefinition;
	
	@XmlElement( name = "transaction-support" , required = true)
	protected TransactionSupportType transactionSupport = null;
	
	@XmlElement( name = "authentication-mechanism")
	protected List<AuthenticationMechanismType> authenticationMechanism;
	
	@XmlElement( name = "reauthentication-support" , required = true)
	protected TrueFalseType reauthenticationSupport = null;
	
	// JAXB allows one XmlID per class and expects its value to be unique in the document; the
	// adapter collapses whitespace when reading.
	@XmlAttribute
	@XmlJavaTypeAdapter( CollapsedStringAdapter.class )
	@XmlID
	@XmlSchemaType( name = "ID" )
	protected java.lang.String id;
	
	public OutboundResourceadapterType() {}
	
	// Returns the live list, creating an empty one on the first call; there is no setter, so
	// definitions are added through this list.
	public List<ConnectionDefinitionType> getConnectionDefinition() {
		if (this.connectionDefinition == null) {
			this.connectionDefinition = new ArrayList<ConnectionDefinitionType>();
		}
		return this.connectionDefinition;
	}
	
	// An empty list counts as unset, so a get that only created the list leaves this false.
	public boolean isSetConnectionDefinition() {
		return ( ( this.connectionDefinition != null ) &&  ( !this.connectionDefinition.isEmpty() ) );
	}
	
	public void unsetConnectionDefinition() {
		this.connectionDefinition = null;
	}
	
	public TransactionSupportType getTransactionSupport() {
		return this.transactionSupport;
	}
	
	public void setTransactionSupport(TransactionSupportType value) {
		this.transactionSupport = value;
	}
	
	public boolean isSetTransactionSupport() {
		return ( this.transactionSupport != null );
	}
	
	public List<AuthenticationMechanismType> getAuthenticationMechanism() {
		if (this.authenticationMechanism == null) {
			this.authenticationMechanism =  new ArrayList<AuthenticationMechanismType>();
		}
		return this.authenticationMechanism;
	}
	
	public boolean isSetAuthenticationMechanism() {
		return ( ( this.authenticationMechanism != null ) && ( !this.authenticationMechanism.isEmpty() ) );
	}
	
	public void unsetAuthenticationMechanism() {
		this.authenticationMechanism = null;
	}
	
	public TrueFalseType getReauthenticationSupport() {
		return this.reauthenticationSupport;
	}
	
	public void setReauthenticationSupport(TrueFalseType value) {
		this.reauthenticationSupport = value;
	}
	
	public boolean isSetReauthenticationSupport() {
		return ( this.reauthenticationSupport != null );
	}
	
	public java.lang.String getId() {
		return this.id;
	}
	
	public void setId(java.lang.String value) {
		this.id = value;
	}
	
	public boolean isSetId() {
		return ( this.id != null );
	} 
	
	private static HashMap _elementIdMap = new HashMap();
	
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	
	// Reads from a static map shared by all instances; an unknown name gives null.
	protected java.lang.String _getElementId(java.lang.String elementName) {
		return (java.lang.String) _elementIdMap.get(elementName);
	}

	public java.lang.String getRootName(String dummy) {
		return "connector";
	}

	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}
	
}
