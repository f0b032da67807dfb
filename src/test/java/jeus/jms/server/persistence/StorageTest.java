/*
 * Drives one XA branch through a GlobalTransactionContext of a Storage in a temporary directory.
 * The branch stores message 7 under destination Q and is prepared. A plain file named Q in that
 * directory then makes the first commit throw XAException. Once the file is deleted, the same
 * commit succeeds. A fresh Storage over the directory must then load exactly one message for Q.
 */
package jeus.jms.server.persistence;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

import jeus.jms.server.message.ServerMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageTest {
    @TempDir
    Path dir;

    /** A prepared branch whose commit failed on a write keeps its writes for the commit again. */
    @Test
    void commitAgainAfterFailedWriteStoresTheMessage() throws Exception {
        Storage storage = new Storage(dir.toFile());
        // A fixed Xid with constant ids, so start, end, prepare and both commits all name the same
        // branch.
        Xid xid = new Xid() {
            public int getFormatId() { return 1; }
            public byte[] getGlobalTransactionId() { return new byte[] { 1 }; }
            public byte[] getBranchQualifier() { return new byte[] { 2 }; }
        };
        ServerMessage message = new ServerMessage();
        message.setId(7);
        GlobalTransactionContext context = storage.createGlobalTransactionContext(null);
        context.start(xid, 0);
        storage.store(context, "Q", message);
        context.end(xid, 0);
        context.prepare(xid);

        File blocker = new File(dir.toFile(), "Q");
        assertTrue(blocker.createNewFile());
        assertThrows(XAException.class, () -> context.commit(xid, false));
        assertTrue(blocker.delete());
        context.commit(xid, false);

        assertEquals(1, new Storage(dir.toFile()).loadMessages("Q").size());
    }
}
