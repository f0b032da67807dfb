package jeus.jms.common.message;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * An object that writes itself to the JMS wire format and reads itself back, field by field, in
 * the same order.
 */
public interface ISerializable {
	void writeExternal(DataOutput out) throws IOException;

	void readExternal(DataInput in) throws IOException;
}
