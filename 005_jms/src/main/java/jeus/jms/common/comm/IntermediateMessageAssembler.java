package jeus.jms.common.comm;

import java.io.ByteArrayOutputStream;

/**
 * Puts a large message together from the parts it was sent in: the parts arrive in order under
 * one partial ID, the last one completes it.
 */
public class IntermediateMessageAssembler {
	private final int partialID;
	private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

	public IntermediateMessageAssembler(int partialID) {
		this.partialID = partialID;
	}

	public int getPartialID() {
		return partialID;
	}

	public void addPart(byte[] part) {
		parts.write(part, 0, part.length);
	}

	public byte[] assemble() {
		return parts.toByteArray();
	}
}
