package jeus.servlet.engine.io;

/**
 * The layout of the fixed-size message header of the Tmax protocol: where each field lies. Every
 * numeric field is a 4-byte big-endian int; the service name and the subtype are
 * NUL-padded strings of {@link #NAME_LENGTH()} bytes. The versions differ in the magic number
 * and the length of the string fields.
 */
public abstract class TmaxHeader {

    private final int magic;

    private final int nameLength;

    protected TmaxHeader(int magic, int nameLength) {
        this.magic = magic;
        this.nameLength = nameLength;
    }

    /** the number every header of this version starts with */
    public int MAGIC() {
        return magic;
    }

    public int MAGIC_OFFSET() {
        return 0;
    }

    public int MSGTYPE_OFFSET() {
        return 4;
    }

    public int TYPE_OFFSET() {
        return 8;
    }

    public int CLID_OFFSET() {
        return 12;
    }

    public int SVCICD_OFFSET() {
        return 16;
    }

    public int RCODE_OFFSET() {
        return 20;
    }

    public int ETC_OFFSET() {
        return 24;
    }

    public int ETC2_OFFSET() {
        return 28;
    }

    public int SVCIFLAGS_OFFSET() {
        return 32;
    }

    /** the length of the data that follows the header */
    public int SVCILEN_OFFSET() {
        return 36;
    }

    public int ASIZE_OFFSET() {
        return 40;
    }

    public int XID_SEQNO_OFFSET() {
        return 44;
    }

    public int SVCINAME_OFFSET() {
        return 48;
    }

    public int SUBTYPE_OFFSET() {
        return SVCINAME_OFFSET() + nameLength;
    }

    /** the length of the string fields */
    public int NAME_LENGTH() {
        return nameLength;
    }

    /** the length of the whole header */
    public int HEADER_SIZE() {
        return SUBTYPE_OFFSET() + nameLength;
    }
}
