package jeus.sessionmanager.central;

import java.io.Serializable;

/**
 * A session held by the central session server: its key, its serialized form and the time it was
 * stored. An entry without contents stands for a removal (for the backup server).
 */
public class Entry implements Serializable {

	public Object key;
	public byte[] contents;
	public long time;

	public Entry(Object key, byte[] contents, long time)
	{
		this.key = key;
		this.contents = contents;
		this.time = time;
	}

	/** Bytes of the serialized session, 0 without contents. */
	public int getSize()
	{
		return contents == null ? 0 : contents.length;
	}
}
