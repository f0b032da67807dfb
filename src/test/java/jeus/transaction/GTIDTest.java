package jeus.transaction;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The byte form of a GTID, as it travels between managers and into the log. */
class GTIDTest {
    @Test
    void ipv6GtidReadsBackFromItsBytes() {
        byte[] ip = new byte[16];
        ip[15] = 1; // ::1
        GTID gtid = new GTID(new TMInfo(ip, 9999, 0x1234, 3), 0x0102030405060708L);
        GTID back = new GTID(gtid.toBytes());
        assertEquals(TMInfo.TYPE_IPv6, back.getTMInfo().getType());
        assertEquals(gtid.getTMInfo(), back.getTMInfo());
        assertEquals(0x0102030405060708L, back.getLTID());
    }
}
