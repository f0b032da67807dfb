package jeus.uddi.xmlbinding.v3.subscription;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * j2ee class for coveragePeriod complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "coveragePeriod", propOrder = { "startPoint", "endPoint" })
public class CoveragePeriodType {

	// The XML form is an xsd:dateTime string, converted by Adapter1. The startPoint declaration in
	// ObjectFactory uses the same adapter, so both must change together.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected Calendar startPoint;
	// endPoint is converted by Adapter2, not Adapter1, and must stay in step with createEndPoint
	// in ObjectFactory.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	@XmlSchemaType(name = "dateTime")
	protected Calendar endPoint;

	/**
	 * Gets the value of the startPoint property.
	 * 
	 * @return possible object is {@link Calendar }
	 * 
	 */
	public Calendar getStartPoint() {
		return startPoint;
	}

	/**
	 * Sets the value of the startPoint property.
	 * 
	 * @param value
	 *            allowed object is {@link Calendar }
	 * 
	 */
	public void setStartPoint(Calendar value) {
		startPoint = value;
	}

	/**
	 * Gets the value of the endPoint property.
	 * 
	 * @return possible object is {@link Calendar }
	 * 
	 */
	public Calendar getEndPoint() {
		return endPoint;
	}

	/**
	 * Sets the value of the endPoint property.
	 * 
	 * @param value
	 *            allowed object is {@link Calendar }
	 * 
	 */
	public void setEndPoint(Calendar value) {
		endPoint = value;
	}

}
