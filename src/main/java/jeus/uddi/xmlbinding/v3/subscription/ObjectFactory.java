package jeus.uddi.xmlbinding.v3.subscription;

import java.util.Calendar;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.Duration;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface in this package.
 * 
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * <p>
 */
@XmlRegistry
public class ObjectFactory {

	private static final QName _ExpiresAfter_QNAME = new QName("urn:uddi-org:sub_v3", "expiresAfter");
	private static final QName _GetSubscriptionResults_QNAME = new QName("urn:uddi-org:sub_v3", "get_subscriptionResults");
	private static final QName _CoveragePeriod_QNAME = new QName("urn:uddi-org:sub_v3", "coveragePeriod");
	private static final QName _GetSubscriptions_QNAME = new QName("urn:uddi-org:sub_v3", "get_subscriptions");
	private static final QName _StartPoint_QNAME = new QName("urn:uddi-org:sub_v3", "startPoint");
	private static final QName _SubscriptionResultsList_QNAME = new QName("urn:uddi-org:sub_v3", "subscriptionResultsList");
	/**
	 * This is the only element in this factory declared in the urn:uddi-org:subr_v3 namespace. All
	 * the others use urn:uddi-org:sub_v3.
	 */
	private static final QName _NotifySubscriptionListener_QNAME = new QName("urn:uddi-org:subr_v3", "notify_subscriptionListener");
	private static final QName _SubscriptionFilter_QNAME = new QName("urn:uddi-org:sub_v3", "subscriptionFilter");
	private static final QName _DeleteSubscription_QNAME = new QName("urn:uddi-org:sub_v3", "delete_subscription");
	private static final QName _ChunkToken_QNAME = new QName("urn:uddi-org:sub_v3", "chunkToken");
	private static final QName _MaxEntities_QNAME = new QName("urn:uddi-org:sub_v3", "maxEntities");
	private static final QName _SaveSubscription_QNAME = new QName("urn:uddi-org:sub_v3", "save_subscription");
	private static final QName _EndPoint_QNAME = new QName("urn:uddi-org:sub_v3", "endPoint");
	private static final QName _SubscriptionKey_QNAME = new QName("urn:uddi-org:sub_v3", "subscriptionKey");
	private static final QName _KeyBag_QNAME = new QName("urn:uddi-org:sub_v3", "keyBag");
	private static final QName _NotificationInterval_QNAME = new QName("urn:uddi-org:sub_v3", "notificationInterval");
	private static final QName _Subscriptions_QNAME = new QName("urn:uddi-org:sub_v3", "subscriptions");
	private static final QName _Deleted_QNAME = new QName("urn:uddi-org:sub_v3", "deleted");
	private static final QName _Subscription_QNAME = new QName("urn:uddi-org:sub_v3", "subscription");

	/**
	 * Create an instance of {@link DeleteSubscriptionType }
	 * 
	 */
	public DeleteSubscriptionType createDeleteSubscriptionType() {
		// The create...Type methods only call the no-argument constructor. Because the class is an
		// @XmlRegistry, JAXB also learns the bound classes of this package from these methods.
		return new DeleteSubscriptionType();
	}

	/**
	 * Create an instance of {@link SubscriptionResultsListType }
	 * 
	 */
	public SubscriptionResultsListType createSubscriptionResultsListType() {
		return new SubscriptionResultsListType();
	}

	/**
	 * Create an instance of {@link NotifySubscriptionListenerType }
	 * 
	 */
	public NotifySubscriptionListenerType createNotifySubscriptionListenerType() {
		return new NotifySubscriptionListenerType();
	}

	/**
	 * Create an instance of {@link SubscriptionsType }
	 * 
	 */
	public SubscriptionsType createSubscriptionsType() {
		return new SubscriptionsType();
	}

	/**
	 * Create an instance of {@link SubscriptionFilterType }
	 * 
	 */
	public SubscriptionFilterType createSubscriptionFilterType() {
		return new SubscriptionFilterType();
	}

	/**
	 * Create an instance of {@link KeyBagType }
	 * 
	 */
	public KeyBagType createKeyBagType() {
		return new KeyBagType();
	}

	/**
	 * Create an instance of {@link CoveragePeriodType }
	 * 
	 */
	public CoveragePeriodType createCoveragePeriodType() {
		return new CoveragePeriodType();
	}

	/**
	 * Create an instance of {@link SubscriptionType }
	 * 
	 */
	public SubscriptionType createSubscriptionType() {
		return new SubscriptionType();
	}

	/**
	 * Create an instance of {@link GetSubscriptionsType }
	 * 
	 */
	public GetSubscriptionsType createGetSubscriptionsType() {
		return new GetSubscriptionsType();
	}

	/**
	 * Create an instance of {@link SaveSubscriptionType }
	 * 
	 */
	public SaveSubscriptionType createSaveSubscriptionType() {
		return new SaveSubscriptionType();
	}

	/**
	 * Create an instance of {@link GetSubscriptionResultsType }
	 * 
	 */
	public GetSubscriptionResultsType createGetSubscriptionResultsType() {
		return new GetSubscriptionResultsType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Calendar }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "expiresAfter")
	@XmlJavaTypeAdapter(Adapter3.class)
	public JAXBElement<Calendar> createExpiresAfter(Calendar value) {
		// The third argument is null, which makes this a global element declaration rather than
		// one scoped to a class. expiresAfter uses Adapter3, the same adapter as
		// SubscriptionType.expiresAfter, so the standalone element and the field serialise dates
		// the same way.
		return new JAXBElement<Calendar>(_ExpiresAfter_QNAME, Calendar.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetSubscriptionResultsType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "get_subscriptionResults")
	public JAXBElement<GetSubscriptionResultsType> createGetSubscriptionResults(GetSubscriptionResultsType value) {
		// The scope is null here too. JAXBElement treats a null value as nil, so passing null
		// yields an element with no content.
		return new JAXBElement<GetSubscriptionResultsType>(_GetSubscriptionResults_QNAME, GetSubscriptionResultsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CoveragePeriodType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "coveragePeriod")
	public JAXBElement<CoveragePeriodType> createCoveragePeriod(CoveragePeriodType value) {
		return new JAXBElement<CoveragePeriodType>(_CoveragePeriod_QNAME, CoveragePeriodType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetSubscriptionsType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "get_subscriptions")
	public JAXBElement<GetSubscriptionsType> createGetSubscriptions(GetSubscriptionsType value) {
		return new JAXBElement<GetSubscriptionsType>(_GetSubscriptions_QNAME, GetSubscriptionsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Calendar }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "startPoint")
	@XmlJavaTypeAdapter(Adapter1.class)
	public JAXBElement<Calendar> createStartPoint(Calendar value) {
		// This uses Adapter1, matching CoveragePeriodType.startPoint. If the adapters differ, the
		// standalone element and the field would write the same date differently.
		return new JAXBElement<Calendar>(_StartPoint_QNAME, Calendar.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SubscriptionResultsListType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "subscriptionResultsList")
	public JAXBElement<SubscriptionResultsListType> createSubscriptionResultsList(SubscriptionResultsListType value) {
		return new JAXBElement<SubscriptionResultsListType>(_SubscriptionResultsList_QNAME, SubscriptionResultsListType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link NotifySubscriptionListenerType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:subr_v3", name = "notify_subscriptionListener")
	public JAXBElement<NotifySubscriptionListenerType> createNotifySubscriptionListener(NotifySubscriptionListenerType value) {
		return new JAXBElement<NotifySubscriptionListenerType>(_NotifySubscriptionListener_QNAME, NotifySubscriptionListenerType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SubscriptionFilterType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "subscriptionFilter")
	public JAXBElement<SubscriptionFilterType> createSubscriptionFilter(SubscriptionFilterType value) {
		return new JAXBElement<SubscriptionFilterType>(_SubscriptionFilter_QNAME, SubscriptionFilterType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DeleteSubscriptionType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "delete_subscription")
	public JAXBElement<DeleteSubscriptionType> createDeleteSubscription(DeleteSubscriptionType value) {
		return new JAXBElement<DeleteSubscriptionType>(_DeleteSubscription_QNAME, DeleteSubscriptionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "chunkToken")
	public JAXBElement<String> createChunkToken(String value) {
		// chunkToken is carried as a plain string and not interpreted here.
		return new JAXBElement<String>(_ChunkToken_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "maxEntities")
	public JAXBElement<Integer> createMaxEntities(Integer value) {
		// maxEntities is boxed, so a null value is allowed. No range check is done here.
		return new JAXBElement<Integer>(_MaxEntities_QNAME, Integer.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SaveSubscriptionType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "save_subscription")
	public JAXBElement<SaveSubscriptionType> createSaveSubscription(SaveSubscriptionType value) {
		return new JAXBElement<SaveSubscriptionType>(_SaveSubscription_QNAME, SaveSubscriptionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Calendar }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "endPoint")
	@XmlJavaTypeAdapter(Adapter2.class)
	public JAXBElement<Calendar> createEndPoint(Calendar value) {
		// This uses Adapter2, matching CoveragePeriodType.endPoint rather than the start point's
		// adapter.
		return new JAXBElement<Calendar>(_EndPoint_QNAME, Calendar.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "subscriptionKey")
	public JAXBElement<String> createSubscriptionKey(String value) {
		return new JAXBElement<String>(_SubscriptionKey_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link KeyBagType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "keyBag")
	public JAXBElement<KeyBagType> createKeyBag(KeyBagType value) {
		return new JAXBElement<KeyBagType>(_KeyBag_QNAME, KeyBagType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Duration }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "notificationInterval")
	public JAXBElement<Duration> createNotificationInterval(Duration value) {
		// This has no adapter, because JAXB maps javax.xml.datatype.Duration to xsd:duration
		// directly.
		return new JAXBElement<Duration>(_NotificationInterval_QNAME, Duration.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SubscriptionsType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "subscriptions")
	public JAXBElement<SubscriptionsType> createSubscriptions(SubscriptionsType value) {
		return new JAXBElement<SubscriptionsType>(_Subscriptions_QNAME, SubscriptionsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "deleted")
	public JAXBElement<Boolean> createDeleted(Boolean value) {
		// The element name "deleted" is also used as an attribute on TModelType. This declaration
		// covers only the sub_v3 element.
		return new JAXBElement<Boolean>(_Deleted_QNAME, Boolean.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SubscriptionType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:sub_v3", name = "subscription")
	public JAXBElement<SubscriptionType> createSubscription(SubscriptionType value) {
		// subscription is also a required child of subscriptionResultsList. This method is for
		// using it as a standalone root element.
		return new JAXBElement<SubscriptionType>(_Subscription_QNAME, SubscriptionType.class, null, value);
	}

}
