/*
 * Base for per-target message managers: keeps the target id and the shared message archive from
 * StorageManager, and uses that archive to mark messages completed and to flush storage.
 */
package jeus.jms.server.manager;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.MessageArchive;
import jeus.util.logging.JeusLogger;

public class MessageManager {
	protected final MessageArchive archive = 
		StorageManager.getMessageStorage();
	protected long targetId;

	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");

	protected MessageManager(long targetId) {
		this.targetId = targetId;
	}

  protected boolean messageCompleted(final ServerMessage message, final JeusDestination destination) {
    MessageArchive arch = message.getMessageArchive();

    // A message that carries its own archive is completed there; the shared archive is the
    // fallback.
    if (arch == null)
      arch = archive;

    // The flag is true only when the destination's type code equals 81.
    return arch.completed(message.getId(),
        destination.getType() == 81);
  }
  
  protected boolean sync() {
  	return archive.sync();
  }
}
