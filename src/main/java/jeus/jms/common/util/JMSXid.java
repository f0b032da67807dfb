/*
 * Xid value that can be written to and rebuilt from a compact binary form. The format id comes
 * first, then the global transaction id and the branch qualifier, each as a one-byte length
 * followed by its bytes. It also keeps a hash of the global transaction id alone and, when built
 * from another Xid, a reference to that source.
 */
package jeus.jms.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.transaction.xa.Xid;

import jeus.jms.common.message.ISerializable;
import jeus.transaction.XidImpl;
import jeus.transaction.util.XidToString;

/**
 * Transaction Id
 * 
 */
public class JMSXid extends XidImpl implements Xid, ISerializable {

    private transient Integer gtidHashCode;

    private transient Xid xid;

    public JMSXid(DataInput in) throws IOException {
        readExternal(in);
    }

    public JMSXid(byte[] data) throws IOException {
        DataInputStream dataIn = new DataInputStream(new ByteArrayInputStream(data));
        readExternal(dataIn);
    }

    public JMSXid(Xid xid) {
        super(xid);
        this.xid = xid;
        gtidHashCode = getHashCode(getGlobalTransactionId());
    }

    /**
     * Folds bytes as hash*37 plus each signed byte, e.g. {1, 2} gives 1*37+2 = 39; an empty id
     * gives 0.
     */
    private Integer getHashCode(byte[] gtid) {
        int hash = 0;
        for (int i = 0; i < gtid.length; i++)
            hash = hash * 37 + gtid[i];
        return new Integer(hash);
    }

    public void writeExternal(DataOutput out) throws IOException {
        out.writeInt(getFormatId());

        byte gtid[] = getGlobalTransactionId();
        // One byte per length suffices for XA ids, which the Xid interface caps at 64 bytes.
        out.writeByte(gtid.length);
        out.write(gtid);

        byte bq[] = getBranchQualifier();
        out.writeByte(bq.length);
        out.write(bq);
    }

    public void readExternal(DataInput in) throws IOException {
        // Fields are read in exactly the order writeExternal writes them.
        int formatId = in.readInt();

        byte gtid[] = new byte[in.readByte()];
        in.readFully(gtid);

        byte bq[] = new byte[in.readByte()];
        in.readFully(bq);

        setXid(gtid, bq, formatId);
        gtidHashCode = getHashCode(gtid);
    }

    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(outputStream);

        writeExternal(dataOut);
        return outputStream.toByteArray();
    }

    public Integer getGtIdHashCode() {
        return gtidHashCode;
    }

    /**
     * Null when the object was read from a stream or bytes, since only the Xid constructor sets
     * it.
     */
    public Xid getSourceXid() {
        return xid;
    }

    /**
     * Hash follows the XidToString text of the whole id, not the global-id hash above.
     */
    public int hashCode() {
        return XidToString.getXidString(this).hashCode();
    }
}
