package jeus.jms.common.util;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Wire form of strings in the JMS protocol: an int byte count, -1 for null, then the UTF-8 bytes.
 * Unlike DataOutput.writeUTF it carries null and strings longer than 64 KB.
 */
public class ProtocolUtil {
	public static void writeUTF(String str, DataOutput out) throws IOException {
		if (str == null) {
			out.writeInt(-1);
			return;
		}
		byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	public static String readUTF(DataInput in) throws IOException {
		int length = in.readInt();
		if (length < 0)
			return null;
		byte[] bytes = new byte[length];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
