package jeus.ejb.bean.objectbase;

/**
 * The IIOP side of an EJB 2.x home: a servant wrapping the RMI home, activated on the bean's POA.
 */
public interface IIOPHome {
	/** activates the servant; its stub is then what IIOP clients get */
	void export() throws Exception;

	/** the IIOP object reference of the home */
	Object getIIOPStub();
}
