package jeus.jms.common.destination;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import javax.jms.Destination;

import jeus.jms.common.message.ISerializable;

/**
 * A queue or topic of the broker as clients see it (bound in JNDI, carried in messages), and the
 * settings its manager on the broker runs with: the message limit and the high/low marks, the
 * consumer limit, the acknowledge flow control, and the brokers it relays to in a cluster.
 */
public abstract class JeusDestination implements Destination, DestinationIdentity, ISerializable, Serializable {
	protected String brokerName;
	protected String name;
	protected String exportName;

	private int limit = Integer.MAX_VALUE;
	private int highMark = Integer.MAX_VALUE;
	private int lowMark = Integer.MAX_VALUE;
	private int consumerLimit = Integer.MAX_VALUE;
	private int maxPendingLimit = Integer.MAX_VALUE;
	private float resumeDispatchFactor = 1.0f;
	private List relays;
	/** the number the broker's storage knows the destination by, 0 before it is registered */
	private transient long id;
	/** changes when the destination's settings change, so that stored messages can tell */
	private transient int version;
	/** how messages are relayed to the brokers in getRelays (0: as a plain consumer) */
	private byte relayType;

	/** for a destination about to be read from a stream */
	protected JeusDestination() {
	}

	protected JeusDestination(String brokerName, String name) {
		this.brokerName = brokerName;
		this.name = name;
	}

	public abstract byte getType();

	public String getLocalName() {
		return name;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public String getExportName() {
		return exportName;
	}

	public void setExportName(String exportName) {
		this.exportName = exportName;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getHighMark() {
		return highMark;
	}

	public void setHighMark(int highMark) {
		this.highMark = highMark;
	}

	public int getLowMark() {
		return lowMark;
	}

	public void setLowMark(int lowMark) {
		this.lowMark = lowMark;
	}

	public int getConsumerLimit() {
		return consumerLimit;
	}

	public void setConsumerLimit(int consumerLimit) {
		this.consumerLimit = consumerLimit;
	}

	public int getMaxPendingLimit() {
		return maxPendingLimit;
	}

	public void setMaxPendingLimit(int maxPendingLimit) {
		this.maxPendingLimit = maxPendingLimit;
	}

	public float getResumeDispatchFactor() {
		return resumeDispatchFactor;
	}

	public void setResumeDispatchFactor(float resumeDispatchFactor) {
		this.resumeDispatchFactor = resumeDispatchFactor;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public byte getRelayType() {
		return relayType;
	}

	public void setRelayType(byte relayType) {
		this.relayType = relayType;
	}

	/** the names of the cluster's brokers this destination relays messages to */
	public List getRelays() {
		return relays;
	}

	public void setRelays(List relays) {
		this.relays = relays;
	}

	/**
	 * The wire form: the type byte (read by DestinationFactory.createDestination before it calls
	 * readExternal), the name, the broker name and the export name.
	 */
	public void writeExternal(DataOutput out) throws IOException {
		out.writeByte(getType());
		out.writeUTF(name);
		writeNullable(out, brokerName);
		writeNullable(out, exportName);
	}

	public void readExternal(DataInput in) throws IOException {
		name = in.readUTF();
		brokerName = readNullable(in);
		exportName = readNullable(in);
	}

	private static void writeNullable(DataOutput out, String value) throws IOException {
		out.writeBoolean(value != null);
		if (value != null)
			out.writeUTF(value);
	}

	private static String readNullable(DataInput in) throws IOException {
		return in.readBoolean() ? in.readUTF() : null;
	}

	/** "name" or "name@broker", as clients write a destination they look up */
	public String toString() {
		return brokerName == null ? name : name + "@" + brokerName;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof JeusDestination))
			return false;
		JeusDestination other = (JeusDestination) obj;
		return getType() == other.getType() && name.equals(other.name)
				&& (brokerName == null ? other.brokerName == null : brokerName.equals(other.brokerName));
	}

	public int hashCode() {
		return name.hashCode() * 31 + getType();
	}
}
