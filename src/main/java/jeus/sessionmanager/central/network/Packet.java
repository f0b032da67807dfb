package jeus.sessionmanager.central.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import jeus.net.SocketStream;
import jeus.sessionmanager.central.Entry;

/**
 * A packet between an engine and a central session server, one byte array on the socket stream:
 * opcode (short), the session server's name, the session key, the value index (an int argument,
 * or the number of entries in the value) and the value (bytes; an int is four bytes). Entries of
 * a backup transfer are laid one after another in the value: key, time, contents.
 */
public class Packet {
    private short opcode;
    private String name;
    private Object key;
    private int valueIndex;
    private byte[] value;
    private int valueLength;

    public Packet() {
    }

    public Packet(short opcode, String name, Object key) {
        this.opcode = opcode;
        this.name = name;
        this.key = key;
    }

    public short getOpcode() { return opcode; }
    public void setOpcode(int opcode) { this.opcode = (short) opcode; }
    public String getName() { return name; }
    public Object getKey() { return key; }
    public void setKey(Object key) { this.key = key; }
    public int getValueIndex() { return valueIndex; }
    public void setValueIndex(int valueIndex) { this.valueIndex = valueIndex; }

    public byte[] getValue() {
        if (value == null || valueLength == value.length)
            return value;
        byte[] v = new byte[valueLength];
        System.arraycopy(value, 0, v, 0, valueLength);
        return v;
    }

    public void setValue(byte[] value) {
        this.value = value;
        this.valueLength = value == null ? 0 : value.length;
    }

    public void setValue(int v) {
        setValue(new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v });
    }

    /** the value as an int (setValue(int)) */
    public int getIntValue() throws IOException {
        if (value == null || valueLength != 4)
            throw new IOException("the packet holds no int value");
        return ((value[0] & 0xff) << 24) | ((value[1] & 0xff) << 16) | ((value[2] & 0xff) << 8) | (value[3] & 0xff);
    }

    /** Starts a value of entries in the given buffer (dumpEntry fills it). */
    public void setEmptyValue(byte[] buffer) {
        this.value = buffer;
        this.valueLength = 0;
    }

    /** Adds an entry to the value; false when it does not fit in the rest of the buffer. */
    public boolean dumpEntry(Entry entry) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(String.valueOf(entry.key));
        out.writeLong(entry.time);
        if (entry.contents == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(entry.contents.length);
            out.write(entry.contents);
        }
        out.flush();
        if (bytes.size() > value.length - valueLength)
            return false;
        System.arraycopy(bytes.toByteArray(), 0, value, valueLength, bytes.size());
        valueLength += bytes.size();
        return true;
    }

    /** the valueIndex entries laid in the value */
    public Vector getEntryList() throws IOException {
        Vector<Entry> list = new Vector<Entry>();
        if (value == null)
            return list;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(value, 0, valueLength));
        for (int i = 0; i < valueIndex; i++) {
            String k = in.readUTF();
            long time = in.readLong();
            int len = in.readInt();
            byte[] contents = null;
            if (len >= 0) {
                contents = new byte[len];
                in.readFully(contents);
            }
            list.add(new Entry(k, contents, time));
        }
        return list;
    }

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(64 + valueLength);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(opcode);
        writeString(out, name);
        writeString(out, key == null ? null : key.toString());
        out.writeInt(valueIndex);
        if (value == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(valueLength);
            out.write(value, 0, valueLength);
        }
        out.flush();
        return bytes.toByteArray();
    }

    /** Reads a packet received as a byte array into this one. */
    public void receive(byte[] message) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        opcode = in.readShort();
        name = readString(in);
        key = readString(in);
        valueIndex = in.readInt();
        int len = in.readInt();
        if (len < 0) {
            setValue((byte[]) null);
        } else {
            byte[] v = new byte[len];
            in.readFully(v);
            setValue(v);
        }
    }

    /** Answers, with this packet, the request the current thread serves. */
    public void sendReply(SocketStream sockStream) throws IOException {
        sockStream.writeReply(toBytes());
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        out.writeBoolean(s != null);
        if (s != null)
            out.writeUTF(s);
    }

    private static String readString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }
}
