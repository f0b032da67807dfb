/*
 * Keeps the transaction manager's recovery log in two HOWL XA logs: "jeustx" holds commit and
 * prepare decisions, and "jeusres" holds serialized XA resource factory references. Each record is
 * an array of byte fields, and its first field is a one-byte type tag. Writing a record with
 * putCommit returns a handle, which is kept so that putDone can later close that record. Opening a
 * log replays its still-active records through resourceAcquirer, which rebuilds IncompletedTx and
 * ReferenceInfo entries in a TxRecoveryDelegator. start must run before any logging call, most
 * query methods block in waitForRecovery, and main reads the logs offline and prints them.
 */
package jeus.transaction.logging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import javax.transaction.xa.Xid;

import jeus.management.j2ee.transaction.ReferenceInfo;
import jeus.transaction.GTID;
import jeus.transaction.TMException;
import jeus.transaction.TMInfo;
import jeus.transaction.ThreadContexts;
import jeus.transaction.TxStatus;
import jeus.transaction.XAResourceFactory;
import jeus.transaction.XidImpl;
import jeus.transaction.external.OTSXid;
import jeus.transaction.ots.impl.ResourceImpl;
import jeus.transaction.sub.SubCoordinator;
import jeus.transaction.util.XidToString;
import jeus.util.ByteUtil;
import jeus.util.Serializer;
import jeus.util.VirtualDNS;
import jeus.util.logging.ErrorHandlerFactory;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.JeusLoggerConfiguration;
import jeus.util.logging.SimpleFormatter;
import jeus.util.message.JeusMessage_TMRecovery0;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.FileHandlerType;

import org.objectweb.howl.log.Configuration;
import org.objectweb.howl.log.LogConfigurationException;
import org.objectweb.howl.log.LogException;
import org.objectweb.howl.log.LogRecord;
import org.objectweb.howl.log.LogRecordType;
import org.objectweb.howl.log.ReplayListener;
import org.objectweb.howl.log.xa.XACommittingTx;
import org.objectweb.howl.log.xa.XALogRecord;
import org.objectweb.howl.log.xa.XALogger;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions._RecoveryCoordinatorStub;

public final class HowlLogManager extends LogManager {
  /**
   * Type tags stored in field 0 of every record; onRecord switches on data[0][0] to choose how to
   * read the remaining fields, so renumbering a tag breaks reading logs already on disk.
   */
  private static final byte XA_RESOURCE_LOG = 0;
  private static final byte COMMIT_LOG = 1;
  private static final byte EXTERNAL_PREPARE_LOG = 2;
  private static final byte OTS_PREPARE_LOG = 3;
  
  /**
   * One-element tag arrays shared by every record of their type, so no tag array is allocated per
   * write.
   */
  private static final byte[] XA_RESOURCE_LOG_ARRAY = {XA_RESOURCE_LOG};
  private static final byte[] COMMIT_LOG_ARRAY = {COMMIT_LOG};
  private static final byte[] EXTERNAL_PREPARE_LOG_ARRAY = {EXTERNAL_PREPARE_LOG};
  private static final byte[] OTS_PREPARE_LOG_ARRAY = {OTS_PREPARE_LOG};
  
  /**
   * Field counts per layout: a commit record is tag, start time and ltid (3); an external prepare
   * record adds global id, branch qualifier and format id (6); an OTS prepare record adds the
   * stringified recovery coordinator (7).
   */
  private static final int COMMIT_LOG_LENGTH = 3;
  private static final int EXTERNAL_PREPARE_LENGTH = 6;
  private static final int OTS_PREPARE_LENGTH = 7;
  
  /**
   * Transaction decision log; resourceLog below is the resource reference log. Both stay null
   * until start, so logging calls made before start fail.
   */
  private XALogger xaLog;

  /**
   * TM time taken from TMInfo in start and written as field 1 of every transaction record; replay
   * reads it back with convertToInt and pairs it with the ltid.
   */
  private byte[] startTimeBytes;

  /**
   * Maps a Long ltid to the HOWL handle returned by putCommit in logCommit. logDone and
   * addIncompletedTX remove the entry, and isRunningTx tests whether it is present.
   */
  private final Hashtable committingTxMap = new Hashtable();
  private static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction.recovery");
  private static final Serializer serializer = new Serializer(); 

  private final SubCoordinatorXidContainer subXidContainer = new SubCoordinatorXidContainer();
  private final TxRecoveryDelegator txRecoveryDelegator = new TxRecoveryDelegator();

  /**
   * Time passed to ReferenceInfo for references logged in this run; replayed references get the
   * record's tod instead.
   */
  private long serverStartTime;

  private XALogger resourceLog;
  /**
   * Makes close a no-op after its first call.
   */
  private boolean isClosed;

  /**
   * Empty field 6 written for an OTS prepare that has no resource; on replay a zero-length field 6
   * means no resource.
   */
  private final static byte[] DUMMY_BYTES = new byte[0];
  
  /**
   * Joins container name and location in the log directory name; main splits a directory name on
   * it to get the location back.
   */
  private static final String CONTAINER_NAME_SEPARATOR = "_LOCATION_";

  /**
   * Only attaches a "tm.log" file handler to the recovery logger. A null desc skips this, and a
   * failure is printed and swallowed, so construction never throws.
   */
  public HowlLogManager(FileHandlerType desc) {
    if(desc==null)return;
    String logDir = VirtualDNS.LOCAL_VIRTUALNAME + File.separator + JeusManagerPropertyValues.containerName;

    SimpleFormatter formatter = new SimpleFormatter();
    formatter.setProperty(Collections.EMPTY_MAP);
    try {
      JeusLoggerConfiguration.addFileHandler(logger, desc, logDir, "tm.log", formatter, ErrorHandlerFactory.handlerFactory);
    }catch(Exception e) {e.printStackTrace();}
  }

  /**
   * howlOpenLog replays each log before it returns, so both logs have filled txRecoveryDelegator
   * before txRecoveryDelegator.start runs. IncompletedTx.setTMInfo is called first so that
   * IncompletedTx objects built during replay are created after the TM info is set.
   */
  public final void start(TMInfo tmServer, long startTime) throws TMException {
    String logDir = VirtualDNS.LOCAL_VIRTUALNAME + File.separator + JeusManagerPropertyValues.containerName;
    startTimeBytes = jeus.util.ByteUtil.convertToByte(tmServer.getTime());
    serverStartTime = startTime;
    String location = tmServer.getLocationString();

    IncompletedTx.setTMInfo(tmServer);

    // Block sizes 4 and 16 are only defaults: a howl.log.BufferSize system property replaces both
    // with one value.
    xaLog = openXALogger("jeustx", 4, JeusManagerPropertyValues.containerName, txRecoveryDelegator, logDir, location);
    resourceLog = openXALogger("jeusres", 16, JeusManagerPropertyValues.containerName, txRecoveryDelegator, logDir, location);

    txRecoveryDelegator.start(this, tmServer);

  }

  /**
   * Opens both logs only to replay them into a fresh delegator, which is returned; the XALogger
   * handles are dropped. main uses this to read logs without starting a TM.
   */
  public static TxRecoveryDelegator getTxRecoveryDelegator(final String logDir, final String containerName, final String location) throws TMException {
    TxRecoveryDelegator txRecoveryDelegator = new TxRecoveryDelegator();

    openXALogger("jeustx", 4, containerName, txRecoveryDelegator, logDir, location);
    openXALogger("jeusres", 16, containerName, txRecoveryDelegator, logDir, location);

    return txRecoveryDelegator;
  }
  
  /**
   * Each HOWL setting defaults to the value given here unless a JVM-wide howl.log.* system
   * property overrides it. The override applies to both logs alike; for example, setting
   * howl.log.FileName gives jeustx and jeusres the same file name.
   */
  private static XALogger openXALogger(String fileName, int blockSize, String containerName, TxRecoveryDelegator txRecoveryDelegator, String logDir, String location) throws TMException {
    
    Properties howlprop = new Properties();
    String myhowlprop;
    
    myhowlprop = System.getProperty("howl.log.ListConfiguration", "false");
    howlprop.put("listConfig", myhowlprop);

    myhowlprop = System.getProperty("howl.log.BufferSize", String.valueOf(blockSize));
    howlprop.put("bufferSize", myhowlprop);

    myhowlprop = System.getProperty("howl.log.flushPartialBuffers", "true");
    howlprop.put("flushPartialBuffers", myhowlprop);

    myhowlprop = System.getProperty("howl.log.MinimumBuffers", "16");
    howlprop.put("minBuffers", myhowlprop);

    myhowlprop = System.getProperty("howl.log.MaximumBuffers", "16");
    howlprop.put("maxBuffers", myhowlprop);

    myhowlprop = System.getProperty("howl.log.MaximumBlocksPerFile", "500");
    howlprop.put("maxBlocksPerFile", myhowlprop);

    // Default directory: with logDir "/x", container "c1" and location "L1", this gives
    // "/x/_c1_LOCATION_L1". main looks for directories with this "_" prefix and separator.
    String def = new StringBuilder()
        .append(logDir)
        .append(File.separator)
        .append("_")
        .append(containerName)
        .append(CONTAINER_NAME_SEPARATOR)
        .append(location).toString();
    myhowlprop = System.getProperty("howl.log.FileDirectory", def);
    howlprop.put("logFileDir", myhowlprop);

    myhowlprop = System.getProperty("howl.log.FileName", fileName);
    howlprop.put("logFileName", myhowlprop);

    myhowlprop = System.getProperty("howl.log.MaximumFiles", "2");
    howlprop.put("maxLogFiles", myhowlprop);

    myhowlprop = System.getProperty("howl.log.checksumEnabled", "false");
    howlprop.put("checksumEnabled", myhowlprop);

    if(logger.isLoggable(JeusMessage_TMRecovery0._1001_LEVEL))
      logger.logp(JeusMessage_TMRecovery0._1001_LEVEL, "HowlLogManager", "<init>", JeusMessage_TMRecovery0._1001, fileName);

    return howlOpenLog(howlprop, txRecoveryDelegator);
  }

  /**
   * Static and synchronized, so opens run one at a time across all instances. Every failure, in
   * building the logger or in opening it, becomes a TMException. The listener is only used by
   * replayActiveTx, after open succeeds.
   */
  private synchronized static XALogger howlOpenLog(final Properties phowlprop, final TxRecoveryDelegator txRecoveryDelegator) throws TMException {
    XALogger xaLog;

    try {
      Configuration cfg = new Configuration(phowlprop);
      xaLog = new XALogger(cfg);
    } catch (LogConfigurationException e) {
      throw new TMException("LogConfigurationException occured in XALogger() " + e.getMessage());
    } catch (IOException e) {
      throw new TMException("IOException occured in XALogger() " + e.getMessage());
    } catch (Exception e) {
      throw new TMException("Exception occurred in XALogger() " + e.getMessage());
    }

    ReplayListener replayListener = new resourceAcquirer(txRecoveryDelegator);

    try {
      xaLog.open(null);
    } catch (LogException e) {
      throw new TMException("LogException occured in xaLog.open()", e);
    } catch (IOException e) {
      throw new TMException("IOException occured in xaLog.open()", e);
    } catch (InterruptedException e) {
      throw new TMException("InterruptedException occured in xaLog.open()", e);
    } catch (ClassNotFoundException e) {
      throw new TMException("ClassNotFoundException occured in xaLog.open()", e);
    } catch (Exception e) {
      throw new TMException("Exception occurred in xaLog.open()", e);
    }

    xaLog.replayActiveTx(replayListener);

    return xaLog;
  }

  /**
   * Current resource references are dropped only when no incomplete transaction, incomplete sub
   * transaction or active coordinator remains; otherwise their records stay active in resourceLog
   * for the next start. isClosed is set first, so a close that throws is not repeated. If
   * xaLog.close throws, resourceLog and the delegator are left open.
   */
  public final synchronized void close() throws TMException {
    if (isClosed)
      return;

    isClosed = true;
    
    if(!txRecoveryDelegator.hasIncompletedTx() && !subXidContainer.hasIncompleteSubTx() && !ThreadContexts.hasActiveCoordinator()) {
      txRecoveryDelegator.removeAllCurrentResourceReferences();
    }
    
    try {
      xaLog.close();
    } catch (Exception e) {
      throw new TMException("Exception occured in xaLog.close() ", e);
    }

    try {
      resourceLog.close();
    } catch (Exception e) {
      throw new TMException("Exception occured in resourceLog.close() ", e);
    }
    
    txRecoveryDelegator.destroy();
  }

  /**
   * Writes the record {tag, serialized export name, serialized factory} to resourceLog. The
   * returned handle is kept in the ReferenceInfo so that removeRecoveredReferenceInfo can later
   * close the record through logResourceDone. Any Throwable, including serialization failure,
   * becomes a TMException.
   */
  public final void logXAResourceReference(String exportName, XAResourceFactory xaResourceFactory) throws TMException {
    
    if(logger.isLoggable(JeusMessage_TMRecovery0._1005_LEVEL))
      logger.logp(JeusMessage_TMRecovery0._1005_LEVEL, "HowlLogManager", "logXAResourceReference", JeusMessage_TMRecovery0._1005, xaResourceFactory);
    
    try {
      byte[] nameByte = serializer.serialize(exportName);
      byte[] b = serializer.serialize(xaResourceFactory);
      XACommittingTx tx = resourceLog.putCommit(new byte[][] {XA_RESOURCE_LOG_ARRAY,
          nameByte, b
      });
      
      ReferenceInfo value = new ReferenceInfo(xaResourceFactory, exportName, tx, serverStartTime);
      txRecoveryDelegator.addCurrentResourceRef(value, value);
    } catch(Throwable ex) {
      throw new TMException(JeusMessage_TMRecovery0._1006, ex);
    }
  }

  /**
   * Picks the record layout from the external Xid. With null it writes {COMMIT_LOG, start time,
   * ltid}. A plain external Xid adds its global id, branch qualifier and format id in fields 3 to
   * 5. An OTSXid is tested first and also sets field 6 to the coordinator string bytes, or to an
   * empty array when there is no resource. Fields 1 and 2 are filled after the branch because
   * every layout shares them.
   */
  public final void logCommit(long ltid, Xid externalXid, ResourceImpl otsResource) throws TMException {
    byte[][] log;

    if(externalXid == null) {
      log = new byte[COMMIT_LOG_LENGTH][];
      log[0] = COMMIT_LOG_ARRAY;
    } else {
      if(externalXid instanceof OTSXid) {
        log = new byte[OTS_PREPARE_LENGTH][];
        log[0] = OTS_PREPARE_LOG_ARRAY;
        if(otsResource != null) {
          RecoveryCoordinator recoveryCoordinator = otsResource.getRecoveryCoordinator();
          log[6] = makeCorbaObjectToString(recoveryCoordinator);
        } else {
          log[6] = DUMMY_BYTES;
        }
      } else {
        log = new byte[EXTERNAL_PREPARE_LENGTH][];
        log[0] = EXTERNAL_PREPARE_LOG_ARRAY;
      }
      log[3] = externalXid.getGlobalTransactionId();
      log[4] = externalXid.getBranchQualifier();
      log[5] = jeus.util.ByteUtil.convertToByte(externalXid.getFormatId());
    }
    
    log[1] = startTimeBytes;
    log[2] = jeus.util.ByteUtil.convertToByte(ltid);

    if(logger.isLoggable(JeusMessage_TMRecovery0._1007_LEVEL))
      logger.logp(JeusMessage_TMRecovery0._1007_LEVEL, "HowlLogManager", "logCommit", JeusMessage_TMRecovery0._1007,
          new Object[]{new Long(ltid), jeus.transaction.util.XidToString.getXidString(externalXid)});

    try {
      XACommittingTx tx = xaLog.putCommit(log);
      // The handle stays here until logDone closes the record or addIncompletedTX moves it into an
      // IncompletedTx.
      committingTxMap.put(new Long(ltid), tx);
    } catch (Exception e) {
      throw new TMException(e);
    }
  }
  
  /**
   * Uses the platform default charset, and replay decodes with new String(data), which uses the
   * same default, so a log must be read back under the same default charset it was written with.
   */
  private byte[] makeCorbaObjectToString(org.omg.CORBA.Object recoveryCoordinator) {
    String objString = jeus.transaction.ots.Configuration.getORB().object_to_string(recoveryCoordinator);
    return objString.getBytes();
  }
  
  /**
   * A null handle means logCommit was never called for this ltid, or logDone or addIncompletedTX
   * already took its handle; both cases throw.
   */
  public final void logDone(long ltid) throws TMException {
    XACommittingTx tx = (XACommittingTx) committingTxMap.remove(new Long(ltid));

    if (tx == null)
      throw new TMException("CommittingTx is null");

    if(logger.isLoggable(JeusMessage_TMRecovery0._1008_LEVEL))
      logger.logp(JeusMessage_TMRecovery0._1008_LEVEL, "HowlLogManager", "longDone", JeusMessage_TMRecovery0._1008, new Long(ltid));

    logXaDone(tx);
  }

  /**
   * Takes the handle out of committingTxMap without writing a done record, so the commit record
   * stays active until recovery completes. The test reads as xid == null || (OTSXid && otsResource
   * == null): those cases get decision 0, the byte this class uses for commit. All other cases get
   * -1, which is neither commit (0) nor rollback (1). The replay OTS case uses the same rule.
   */
  public final synchronized void addIncompletedTX(long ltid, int time, long createtime, Xid xid, ResourceImpl otsResource)
      throws TMException {
    XACommittingTx committingTx = (XACommittingTx) committingTxMap.remove(new Long(ltid));
    if (committingTx == null)
      throw new TMException("CommittingTx is null");

    byte decision;
    if(xid == null || xid instanceof OTSXid && otsResource == null) {
      decision = 0;
    } else {
      decision = -1;
    }
    
    IncompletedTx tx = new IncompletedTx(ltid, time, createtime, xid, committingTx, otsResource, false, decision, 8);
    txRecoveryDelegator.addIncompletedTx(tx, tx, xid, otsResource);
  }

  /**
   * A null handle is ignored, and a failed putDone is only logged at FINE, so the record may
   * replay again on the next start. logResourceDone below does the same for resourceLog.
   */
  public void logXaDone(XACommittingTx tx) {
    if(tx == null) return;
    try {
      xaLog.putDone((byte[][]) null, tx);
    } catch (Exception e) {
      logger.log(Level.FINE, "failed to put tx done log", e);
    }
  }

  public void logResourceDone(XACommittingTx tx) {
    if(tx == null) return;

    try {
      resourceLog.putDone((byte[][]) null, tx);
    } catch (Exception e) {
      logger.log(Level.FINE, "failed to put resource done log", e);
    }
  }

  /**
   * Waits for replay and recovery, then looks the transaction up by ltid and time; the delegator
   * turns the result, null included, into a decision byte.
   */
  public final byte getDecisionForIncompletedTx(long ltid, int time) {
    waitForRecovery();
    IncompletedTx tx = txRecoveryDelegator.getIncompletedTx(ltid, time);
    return TxRecoveryDelegator.getDecision(tx);
  }

  /**
   * Searches the external Xid list first. For an Xid with the JEUS format id, it falls back to
   * reading the global id as a GTID and searching by that GTID's ltid and time. A null global id
   * yields null.
   */
  private IncompletedTx getMatchingIncompletedTx(Xid xid) {
    if(xid == null) return null;
    IncompletedTx tx = txRecoveryDelegator.getTxFromXidList(xid);
    if (tx == null && xid != null && xid.getFormatId() == XidImpl.JEUS_FORMAT_ID) {
      byte[] gtidBytes = xid.getGlobalTransactionId();
      if(gtidBytes == null)
        return null;
      GTID jeusGtid = new GTID(gtidBytes);
      tx = txRecoveryDelegator.getIncompletedTx(jeusGtid.getLTID(), jeusGtid.getTime());
    }
    return tx;
  }

  /**
   * Stores the decision as 0 for commit or 1 for rollback before deciding how to finish. Every
   * path that does not return throws.
   */
  public final void setGlobalDecisionForIncompletedTransaction(Xid xid, boolean commit) throws TMException {
    waitForRecovery();

    IncompletedTx tx = getMatchingIncompletedTx(xid);
    if (tx == null)
      throw new TMException("This xid is not known to JEUS, maybe this xid is already recovered or recover() is not called before calling commit or rollback : " + XidToString.getXidString(xid));

    if(logger.isLoggable(JeusMessage_TMRecovery0._1004_LEVEL)) {
      logger.logp(JeusMessage_TMRecovery0._1004_LEVEL, "HowlLogManager", "setGlobalDecisionForIncompletedExternalTransaction",
          JeusMessage_TMRecovery0._1004, new Object[] {XidToString.getXidString(xid), (commit ? "commit" : "rollback")});
    }

    Map currentFailedRef = null;
    byte decision = commit ? (byte) 0 : (byte) 1;

    tx.setGlobalDecision(decision);

    // A tx not yet recovered resyncs the current XA resources. If the delegator reports the tx
    // complete, the method returns. If no resource failed and the child Xid list is non-null and
    // empty, it writes the done record and removes the tx. A null child list falls through to the
    // exception.
    if (!tx.isRecovered()) {
      currentFailedRef = txRecoveryDelegator.resyncCurrentXAResources();

      if (txRecoveryDelegator.isCompletedTx(tx)) {
        return;
      } else if (currentFailedRef.size() == 0) {
        ArrayList childs = tx.getChildXids();
        if (childs != null && childs.size() == 0) {
          logXaDone(tx.getHandback());
          removeIncompletedTx(tx);
          return;
        }
      }
    } else {
      // A recovered tx is finished through its child branches, and a false result throws.
      if (!txRecoveryDelegator.resyncChildTx(tx, xid))
        throw new TMException("failed to recover the xid(" + xid + ") and the incompleted tx(" + tx + ")");
      return;
    }

    throw new TMException("failed to recover the xid(" + xid + ") and the incompleted tx(" + tx + ")");
  }

  public IncompletedTx getIncompletedExternalTx(Xid xid) {
    waitForRecovery();
    return txRecoveryDelegator.getTxFromXidList(xid);
  }

  /**
   * Unlike the lookups around it, this does not wait for recovery, so during replay it can return
   * null for a tx that is about to be registered.
   */
  public IncompletedTx getIncompletedTx(GTID gtid) {
    if (gtid == null)
      return null;
    return txRecoveryDelegator.getIncompletedTx(gtid.getLTID(), gtid.getTime());
  }

  public ResourceImpl[] getIncompletedOtsResources() {
    waitForRecovery();
    return txRecoveryDelegator.getIncompletedOtsResources();
  }

  public IncompletedTx getIncompletedOtsTx(ResourceImpl rsc) {
    waitForRecovery();
    return txRecoveryDelegator.getIncompletedOtsTx(rsc);
  }

	/**
	 * The done record is written only when the delegator actually held the reference, so removing
	 * the same reference twice writes once.
	 */
	public final void removeRecoveredReferenceInfo(ReferenceInfo ref) {
		ReferenceInfo storedRef = txRecoveryDelegator.removeRecoveredResourceRef(ref);
		if (storedRef != null) {
			logResourceDone((XACommittingTx) storedRef.getHandback());
		}
	}

  public final void addIncompletedSubTX(SubCoordinator coord) {
    subXidContainer.putRecoverXidMap(coord);
  }

  public final Xid[] getSubXids(TMInfo socketID) throws TMException {
    // The recovery must be completed in order to get the sub transaction.
    waitForRecovery();

    // Refuses to hand out sub Xids while any failed resource remains.
    if (txRecoveryDelegator.failedRsrcRemains())
      throw new TMException("Due to failed resources, cannot recover");

    return subXidContainer.getXids(socketID);
  }

  public final void setGlobalDecisionForSubXids(Xid xid, boolean commit) throws TMException {
    subXidContainer.setGlobalDecision(xid, commit);
  }

  public final void removeIncompleteSubTx(SubCoordinator coord) {
    subXidContainer.removeIncompleteSubTx(coord);
  }

  /**
   * Removes the tx from the main list, then removes its external Xid (if any) from the Xid list.
   * That second step uses the removed entry's Xid but the argument's resource.
   */
  public void removeIncompletedTx(IncompletedTx tx) {
    if (tx == null)
      return;

    IncompletedTx removed = txRecoveryDelegator.removeTxFromIncompletedTxList(tx);
    if(removed == null) return;
    
    Xid externalXid = removed.getExternalXid();

    if(externalXid == null) return;

    txRecoveryDelegator.removeTxFromXidList(externalXid, tx.getResource());
  }

  public boolean completeRecoveredSubCoordinator(GTID gtid, boolean commit) throws TMException {
    return subXidContainer.setGlobalDecision(gtid, commit);
  }

  public void waitForRecovery() {
    txRecoveryDelegator.waitForRecovery();
  }


  public final void doRecover() {
    txRecoveryDelegator.doTxRecovery();
  }



  /**
   * Synchronized on this manager, the same lock as close and addIncompletedTX.
   */
  public final synchronized Map resyncXAResources(Map recoveredResourceMap) {
    return txRecoveryDelegator.resyncXAResources(recoveredResourceMap, true);
  }
  
  public final boolean hasIncompletedTx() {
    waitForRecovery();
    return txRecoveryDelegator.hasIncompletedTx();
  }

  public final Xid[] getIncompleteExternalXids() {
    waitForRecovery();
    return txRecoveryDelegator.getIncompletedExternalXids();
  }

  /**
   * An Xid that is not known returns silently. The done record is written and the tx removed only
   * when every child branch has been forgotten; otherwise it throws with the failed resource
   * count.
   */
  public final void forgetIncompleteTx(Xid xid) throws TMException {
    waitForRecovery();

    IncompletedTx tx = getMatchingIncompletedTx(xid);
    
    if(tx == null)
      return;
    
    boolean completionDone = txRecoveryDelegator.forgetChildTx(tx.getChildXids(), xid);
    if (completionDone) {
      logXaDone(tx.getHandback());
      removeIncompletedTx(tx);
    } else {
      throw new TMException("forget() is not completed: " + completionDone + ", failedResources : "+txRecoveryDelegator.failedResourceSize());
    }
  }

  public final void forgetIncompleteTxForSubXids(Xid xid) throws TMException {
    subXidContainer.forgetIncompletedTx(xid);
  }

  public final ReferenceInfo[] getRecoveredXAResourceInfo() {
    return txRecoveryDelegator.getRecoveredXAResourceInfo();
  }

  public final ReferenceInfo[] getCurrentXAResourceInfo() {
    return txRecoveryDelegator.getCurrentXAResourceInfo();
  }

  public boolean inRecovery() {
    return txRecoveryDelegator.inRecovery();
  }

  public final IncompletedTx[] getAllIncompletedTx() {
    waitForRecovery();
    return txRecoveryDelegator.getAllIncompletedTx();
  }


  void addToSubXidContainer(TMInfo tmInfo, Xid xid, ReferenceInfo info) {
    subXidContainer.putRecoverXidMap(tmInfo, xid, info);
  }

  boolean moreIncompletedSubTx() {
    return subXidContainer.hasIncompleteSubTx();
  }

  void replayCompletionForSubTx() {
    subXidContainer.sendReplayCompletion();
  }

  public SubCoordinatorXidContainer getSubXidContainer() {
    return subXidContainer;
  }

  /**
   * True from logCommit until logDone or addIncompletedTX takes the handle for that ltid.
   */
  public synchronized boolean isRunningTx(final long tx) {
    return committingTxMap.get(new Long(tx)) != null;
  }

  /**
   * Replay listener that turns each XACOMMIT record into delegator state. Records of any other
   * HOWL type are ignored.
   */
  private static final class resourceAcquirer implements ReplayListener {

    private TxRecoveryDelegator txRecoveryDelegator;

    public resourceAcquirer(TxRecoveryDelegator txRecoveryDelegator) {
      this.txRecoveryDelegator = txRecoveryDelegator;
    }

    public final void onRecord(LogRecord lr) {
      switch (lr.type) {
      case LogRecordType.XACOMMIT:
        byte[][] data = lr.getFields();
        int startTime;
        long ltid;
        IncompletedTx tx;
        // Each inner case returns or throws, so no case falls through into the outer default.
        byte type = data[0][0];
        switch(type) {
        case XA_RESOURCE_LOG:
          try {
            // A record that fails to deserialize is printed and skipped, so that resource is not
            // recovered.
            String exportName = (String) serializer.deserialize(data[1]);
            XAResourceFactory resourceRef = (XAResourceFactory)serializer.deserialize(data[2]);
            
            if(logger.isLoggable(JeusMessage_TMRecovery0._1101_LEVEL)) {
              logger.logp(JeusMessage_TMRecovery0._1101_LEVEL, "HowlLogManager$resourceAcquirer", "onRecord",
                  JeusMessage_TMRecovery0._1101, resourceRef);
            }
            ReferenceInfo value = new ReferenceInfo(resourceRef, exportName, ((XALogRecord) lr).getTx(), lr.tod);
            txRecoveryDelegator.addRecorveredResourceRef(value, value);
          } catch (Exception e) {
            e.printStackTrace();
          }
          return;
        case COMMIT_LOG:
          startTime = jeus.util.ByteUtil.convertToInt(data[1]);
          ltid = jeus.util.ByteUtil.convertToLong(data[2]);
          // A plain commit replays with no Xid or resource and with decision 0, matching what
          // addIncompletedTX gives a null Xid.
          tx = new IncompletedTx(ltid, startTime, lr.tod, null, ((XALogRecord) lr).getTx(), null, true, (byte) 0, 2);

          if (logger.isLoggable(JeusMessage_TMRecovery0._1102_LEVEL))
            logger.logp(JeusMessage_TMRecovery0._1102_LEVEL, "HowlLogManager$resourceAcquirer", "onRecord", JeusMessage_TMRecovery0._1102, new Long(ltid));

          txRecoveryDelegator.addIncompletedTx(tx, tx, null, null);
          return;
        case EXTERNAL_PREPARE_LOG : {
          startTime = jeus.util.ByteUtil.convertToInt(data[1]);
          ltid = jeus.util.ByteUtil.convertToLong(data[2]);
          // Rebuilds the external Xid from fields 3 to 5 in the order logCommit wrote them;
          // decision -1 is the same as for a live external transaction.
          Xid xid = new XidImpl(data[3], data[4], jeus.util.ByteUtil.convertToInt(data[5]));
          tx = new IncompletedTx(ltid, startTime, lr.tod, xid, ((XALogRecord) lr).getTx(), null, true, (byte) -1, 2);

          if(logger.isLoggable(JeusMessage_TMRecovery0._1103_LEVEL))
            logger.logp(JeusMessage_TMRecovery0._1103_LEVEL, "HowlLogManager$resourceAcquirer", "onRecord",
                JeusMessage_TMRecovery0._1103, new Object[] {new Long(ltid), jeus.transaction.util.XidToString.getXidString(xid)});

          txRecoveryDelegator.addIncompletedTx(tx, tx, xid, null);
          return;
        }
        case OTS_PREPARE_LOG : {
          startTime = jeus.util.ByteUtil.convertToInt(data[1]);
          ltid = jeus.util.ByteUtil.convertToLong(data[2]);
          OTSXid otsXid = new OTSXid(data[3], data[4], jeus.util.ByteUtil.convertToInt(data[5]));
          ResourceImpl rsc;
          byte decision;
          if(data[6].length > 0) { // len == 0 if rsc is null
            rsc = new ResourceImpl(otsXid);
            _RecoveryCoordinatorStub recoveryCoord = new _RecoveryCoordinatorStub();
            // A non-empty field 6 rebuilds the resource with a stub that takes its delegate from
            // the parsed coordinator. An empty field gives a null resource and decision 0, as
            // addIncompletedTX does.
            makeCorbaObjectFromString(data[6], recoveryCoord);
            rsc.setRecoveryCoordinator(recoveryCoord);
            decision = -1;
          } else {
            rsc = null;
            decision = 0;
          }
          tx = new IncompletedTx(ltid, startTime, lr.tod, otsXid, ((XALogRecord) lr).getTx(), rsc, true, decision, 2);

          if(logger.isLoggable(JeusMessage_TMRecovery0._1103_LEVEL))
            logger.logp(JeusMessage_TMRecovery0._1103_LEVEL, "HowlLogManager$resourceAcquirer", "onRecord",
                JeusMessage_TMRecovery0._1103, new Object[] {new Long(ltid), jeus.transaction.util.XidToString.getXidString(otsXid)});

          txRecoveryDelegator.addIncompletedTx(tx, tx, otsXid, rsc);
          return;
        }
        default :
          // An unknown tag stops replay; the message reports the record's field count, not its
          // tag.
          throw new RuntimeException("Unknown log data : " + data.length);
        }
      default:
        return;
      }
    }

    /**
     * Parses the stored string with the OTS ORB and copies its delegate onto the typed stub rather
     * than narrowing it. The cast assumes the ORB returns an ObjectImpl.
     */
    private void makeCorbaObjectFromString(byte[] data, _RecoveryCoordinatorStub recoveryCoord) {
      String str = new String(data);
      org.omg.CORBA.Object obj = jeus.transaction.ots.Configuration.getORB().string_to_object(str);
      Delegate delegate =  ((ObjectImpl) obj)._get_delegate();
      recoveryCoord._set_delegate(delegate);
    }

    /**
     * Replay errors are only printed.
     */
    public final void onError(LogException exception) {
      exception.printStackTrace();
    }

    /**
     * Gives HOWL a new XALogRecord, sized by the constructor argument, to fill for each replayed
     * record.
     */
    public final LogRecord getLogRecord() {
      return new XALogRecord(120);
    }
  }

  public TxRecoveryDelegator getDelegator() {
    return txRecoveryDelegator;
  }

  /**
   * Offline dump: args[0] is the log root and args[1] the container name. It finds the container's
   * log directory, takes the location from its name, replays both logs into a new delegator, and
   * prints the recovered references and incomplete transactions.
   */
  public static void main(String[] args) {
    try {
      String logDir = args[0];
      String containerName = args[1];

      // The node name is the container name up to its last '_'. For example, "node1_c1" gives
      // "node1", and the logs are looked up under logDir/node1/node1_c1, where start writes them.
      String nodeName = containerName.substring(0, containerName.lastIndexOf('_'));
      logDir = logDir + File.separator + nodeName + File.separator + containerName;
      
      File dirFile = new File(logDir);
      String[] containerLogs = dirFile.list();
      if(containerLogs == null)
        throw new RuntimeException("Invalid log directory");
      
      // dirFile.list has no defined order and "_c1" also prefixes "_c10_LOCATION_L1", so when
      // several entries match, any one of them may be taken.
      String prefix = '_' + containerName;
      String containerLog = null;
      for(int i = 0; i < containerLogs.length; i++) {
        if(containerLogs[i].startsWith(prefix)) {
          containerLog = containerLogs[i];
          break;
        }
      }
      if(containerLog == null)
        throw new RuntimeException("No log for the container " + containerName);

      // Takes the text after the first separator, so "_c1_LOCATION_L1" gives "L1"; that value
      // rebuilds the default directory in openXALogger.
      String location = containerLog.substring(containerLog.indexOf(CONTAINER_NAME_SEPARATOR) + CONTAINER_NAME_SEPARATOR.length());
      TMInfo tmServer = new TMInfo(location);
      
      IncompletedTx.setTMInfo(tmServer);
      
      TxRecoveryDelegator txRecoveryDelegator = getTxRecoveryDelegator(logDir, containerName, location);
      System.out.println("Jeus tx log for the container " + containerName + " in the log directory " + logDir);
      System.out.println();
      ReferenceInfo[] referenceInfos = txRecoveryDelegator.getRecoveredXAResourceInfo();
      System.out.println("Recovered Resource References, length : " + referenceInfos.length);
      for(int i = 0; i < referenceInfos.length; i++) {
        ReferenceInfo referenceInfo = referenceInfos[i];
        System.out.println("\tReference[" + i + "] : " + referenceInfo.getExportName());
        XAResourceFactory ref = referenceInfo.getResourceReference();
        // Only AbstractXAResourceFactory exposes getReference; other factories print just their
        // export name.
        if(ref instanceof AbstractXAResourceFactory) {
          System.out.println("\t\treference data : " + ((AbstractXAResourceFactory)ref).getReference());
        }
      }
      System.out.println();
      IncompletedTx[] incompletedTxs = txRecoveryDelegator.getAllIncompletedTx();
      System.out.println("Incomplete transaction, length : " + incompletedTxs.length);
      for(int i = 0; i < incompletedTxs.length; i++) {
        IncompletedTx incompletedTx = incompletedTxs[i];
        System.out.println("\tIncomplete tx[" + i + "] : " + incompletedTx.getGTID());
        System.out.println("\t\texternalXid from foreign TM : " + incompletedTx.getExternalXid());
        System.out.println("\t\tdecision for the tx : " + TxStatus.getState(incompletedTx.getDecision()));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
