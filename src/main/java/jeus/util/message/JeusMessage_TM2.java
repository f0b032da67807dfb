/*
 * Catalogue of transaction manager log messages, where each message is a trio sharing one numeric
 * stem: an int code field, a java.util.logging Level in _NNNN_LEVEL and a text in _NNNN_MSG whose
 * {n} slots number the values the text expects. Codes are grouped by hundreds into blocks for the
 * sub coordinator, XID, external transaction manager, global transaction id, local resource, log
 * manager, propagation context, recovery information and recovery thread. Besides the field
 * initializers, the only code is the closing static block, which hands the class object to
 * ErrorMsgManager.init after every field above it has its initial value. The int code fields are
 * never assigned here.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Transaction Manager log messages.
 * general-logger (<code>moduleName</code>: TM).
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_TM2 extends jeus.util.message.JeusMessage 
{
  /**
   * This is a constant variable in Java's sense (static final String set from a literal), so the
   * compiler copies "TM" into every class that reads it. Reading moduleName from elsewhere
   * therefore does not initialize this class or run the static block, and a changed value reaches
   * other classes only when they are recompiled.
   */
  public final static String moduleName = "TM" ;

  //------------------------------------------------------------------------------
  // sub coordinator : 40xx
  public static int _4001 ;
  /**
   * The Level fields are final but are not constant variables, because a Level is an object and
   * not a literal. Reading any _LEVEL field from another class therefore initializes this class
   * first, which runs the ErrorMsgManager.init call at the end before the value is returned.
   */
  public final static Level _4001_LEVEL          = Level.FINE ;
  /**
   * Like every _MSG field, this is a compile-time constant that gets inlined into callers, so a
   * text edit here changes other classes' output only after they are recompiled. Slot {0} takes
   * the sub coordinator and {1} the transaction.
   */
  public final static String _4001_MSG           = "initiating coordinator resource repesenting sub coordiantor {0} associated with transaction {1}" ;
  /**
   * Like every int code field, this starts at Java's default of 0 and no statement in this class
   * assigns it; it is non-final, so any other value comes from outside. Unlike the _MSG texts, a
   * read from another class forces the static block to run first.
   */
  public static int _4002 ;
  /**
   * FINEST is the lowest standard level (300), below FINER (400) and FINE (500), so this entry
   * shows only when a logger is opened all the way down.
   */
  public final static Level _4002_LEVEL          = Level.FINEST ;
  public final static String _4002_MSG           = "return sub coordinator {0} corresponding to current coordinator resource" ;
  public static int _4003 ;
  public final static Level _4003_LEVEL          = Level.FINER ;
  /**
   * Within this block the odd codes announce that an operation is being issued and sit at FINER,
   * while the following even code confirms dispatch at FINE. As a worked case, a logger at FINE
   * (500) passes _4004 (500) but drops _4003 (400 is below 500), leaving only the dispatch lines.
   */
  public final static String _4003_MSG           = "issue prepare to sub coordinator {0} associated with transaction {1}" ;
  public static int _4004 ;
  public final static Level _4004_LEVEL          = Level.FINE ;
  /**
   * This text has no slots, so the preceding FINER entry at _4003 is what ties the dispatch to a
   * sub coordinator and transaction.
   */
  public final static String _4004_MSG           = "prepare message is dispatched" ;
  public static int _4005 ;
  public final static Level _4005_LEVEL          = Level.FINER ;
  public final static String _4005_MSG           = "issue commit to sub coordinator {0} associated with transaction {1}" ;
  public static int _4006 ;
  public final static Level _4006_LEVEL          = Level.FINE ;
  public final static String _4006_MSG           = "commit message is dispatched" ;
  public static int _4007 ;
  public final static Level _4007_LEVEL          = Level.FINER ;
  public final static String _4007_MSG           = "issue rollback to sub coordinator {0} associated with transaction {1}" ;
  public static int _4008 ;
  public final static Level _4008_LEVEL          = Level.FINE ;
  public final static String _4008_MSG           = "rollback message is dispatched" ;
  public static int _4009 ;
  public final static Level _4009_LEVEL          = Level.FINER ;
  /**
   * The one phase commit pair follows the same FINER issue and FINE dispatch split as prepare,
   * commit and rollback above.
   */
  public final static String _4009_MSG           = "issue one phase commit to sub coordinator {0} associated with transaction {1}" ;
  public static int _4010 ;
  public final static Level _4010_LEVEL          = Level.FINE ;
  public final static String _4010_MSG           = "one phase commit message is dispatched" ;
  public static int _4011 ;
  public final static Level _4011_LEVEL          = Level.FINER ;
  /**
   * The register ack pair reverses the wording of the others: it returns a message to the sub
   * coordinator instead of issuing an operation, but it keeps the same two slots and level split.
   */
  public final static String _4011_MSG           = "return register ack msg to sub coordinator {0} associated with transaction {1}" ;
  public static int _4012 ;
  public final static Level _4012_LEVEL          = Level.FINE ;
  public final static String _4012_MSG           = "register ack message is dispatched" ;
  public static int _4013 ;
  public final static Level _4013_LEVEL          = Level.FINER ;
  /**
   * Both slots match the other issue texts in this block: {0} is the sub coordinator and {1} the
   * transaction.
   */
  public final static String _4013_MSG           = "issue commit local transaction resource to sub coordinator {0} associated with transaction {1}" ;
  public static int _4014 ;
  public final static Level _4014_LEVEL          = Level.FINE ;
  public final static String _4014_MSG           = "commit local xa resource message is dispatched" ;
  public static int _4015 ;
  public final static Level _4015_LEVEL          = Level.FINER ;
  public final static String _4015_MSG           = "issue before completion to sub coordinator {0} associated with transaction {1}" ;
  public static int _4016 ;
  public final static Level _4016_LEVEL          = Level.FINE ;
  public final static String _4016_MSG           = "before completion message is dispatched" ;
  public static int _4017 ;
  public final static Level _4017_LEVEL          = Level.FINER ;
  /**
   * The flush pair is the last in the block, which runs from _4001 to _4018 with no gaps in the
   * numbering.
   */
  public final static String _4017_MSG           = "issue flush to sub coordinator {0} associated with transaction {1}" ;
  public static int _4018 ;
  public final static Level _4018_LEVEL          = Level.FINE ;
  public final static String _4018_MSG           = "flush message is dispatched" ;

  //------------------------------------------------------------------------------
  // XID : 41xx
  public static int _4101 ;
  /**
   * The XID block holds this one code. Its FINEST level keeps it out of any log above the lowest
   * threshold.
   */
  public final static Level _4101_LEVEL          = Level.FINEST ;
  /**
   * The single slot takes the external transaction id being wrapped.
   */
  public final static String _4101_MSG           = "initiating xid wrapping external transaction id {0}" ;

  //------------------------------------------------------------------------------
  // ExternalTransactionManager : 42xx
  public static int _4201 ;
  public final static Level _4201_LEVEL          = Level.FINER ;
  /**
   * This text and the next one have no slots, so they log a fixed sentence.
   */
  public final static String _4201_MSG           = "initiating external transaction manager" ;
  public static int _4202 ;
  public final static Level _4202_LEVEL          = Level.FINER ;
  public final static String _4202_MSG           = "clear external transaction manager by request" ;
  public static int _4203 ;
  /**
   * Here the level is FINE, but _4207 below has the same text at FINER, so any filtering on level
   * treats the two differently.
   */
  public final static Level _4203_LEVEL          = Level.FINE ;
  /**
   * Slot {0} is the external transaction id and {1} is a timeout in milliseconds, as the trailing
   * msec states.
   */
  public final static String _4203_MSG           = "try to begin transaction with external transaction id {0} with active state timeout value {1} msec" ;
  public static int _4204 ;
  public final static Level _4204_LEVEL          = Level.FINER ;
  public final static String _4204_MSG           = "make new transaction context and associated with current thread" ;
  public static int _4205 ;
  public final static Level _4205_LEVEL          = Level.FINER ;
  public final static String _4205_MSG           = "associate current thread with transaction associated with external transaction id {0}" ;
  public static int _4206 ;
  /**
   * SEVERE (1000) is the highest standard level. It passes a logger set at INFO (800), which every
   * FINE to FINEST entry here would not.
   */
  public final static Level _4206_LEVEL          = Level.SEVERE ;
  public final static String _4206_MSG           = "current thread is already associated with transaction. exception would be thrown" ;
  public static int _4207 ;
  public final static Level _4207_LEVEL          = Level.FINER ;
  /**
   * _4207 to _4210 repeat the texts of _4203 to _4206 word for word. Only the code, and for _4207
   * the level (FINER instead of FINE), distinguish them.
   */
  public final static String _4207_MSG           = "try to begin transaction with external transaction id {0} with active state timeout value {1} msec" ;
  public static int _4208 ;
  public final static Level _4208_LEVEL          = Level.FINER ;
  public final static String _4208_MSG           = "make new transaction context and associated with current thread" ;
  public static int _4209 ;
  public final static Level _4209_LEVEL          = Level.FINER ;
  public final static String _4209_MSG           = "associate current thread with transaction associated with external transaction id {0}" ;
  public static int _4210 ;
  /**
   * Both this and _4206 are SEVERE with identical text, so the code is the only difference between
   * the two.
   */
  public final static Level _4210_LEVEL          = Level.SEVERE ;
  public final static String _4210_MSG           = "current thread is already associated with transaction. exception would be thrown" ;
  public static int _4211 ;
  public final static Level _4211_LEVEL          = Level.FINER ;
  /**
   * This starts the prepare group, which runs from _4211 to _4219. Commit follows from _4220 and
   * rollback from _4224.
   */
  public final static String _4211_MSG           = "extenral entity requested to prepare transaction associated with external transaction id {0}" ;
  public static int _4212 ;
  public final static Level _4212_LEVEL          = Level.SEVERE ;
  /**
   * _4214 reports nearly the same event at FINE, whereas this one is SEVERE. A logger at INFO
   * therefore keeps this entry and drops that one.
   */
  public final static String _4212_MSG           = "transaction associated with external transaction id {0} is rolled back by active timeout." ;
  public static int _4213 ;
  public final static Level _4213_LEVEL          = Level.FINER ;
  public final static String _4213_MSG           = "coordinator {0} associated with external transaction id {1} started to prepare" ;
  public static int _4214 ;
  public final static Level _4214_LEVEL          = Level.FINE ;
  public final static String _4214_MSG           = "transaction associated with external transaction id {0} is rollbacked by active state timeout." ;
  public static int _4215 ;
  public final static Level _4215_LEVEL          = Level.FINE ;
  /**
   * Slot {0} is the coordinator and {1} the external transaction id. The next three entries keep
   * the same order.
   */
  public final static String _4215_MSG           = "coordinator {0} associated with external transaction id {1} is set rollback only" ;
  public static int _4216 ;
  public final static Level _4216_LEVEL          = Level.FINE ;
  public final static String _4216_MSG           = "coordinator {0} associated with external transaction id {1} has no transactional resource" ;
  public static int _4217 ;
  public final static Level _4217_LEVEL          = Level.FINER ;
  /**
   * This entry has three slots: coordinator, external transaction id, then the prepare result in
   * {2}.
   */
  public final static String _4217_MSG           = "coordinator {0} associated with external transaction id {1} has prepared. result is {2}" ;
  public static int _4218 ;
  public final static Level _4218_LEVEL          = Level.FINE ;
  public final static String _4218_MSG           = "coordinator {0} associated with external transaction id {1} is read only" ;
  public static int _4219 ;
  /**
   * The prepare failure is logged at INFO (800), below the SEVERE of the commit failure in _4223
   * and the rollback failure in _4229. A logger set at WARNING (900) would keep those two but drop
   * this one.
   */
  public final static Level _4219_LEVEL          = Level.INFO ;
  public final static String _4219_MSG           = "exception occurred while prepareing transaction associated with external transaction id {0}" ;
  public static int _4220 ;
  public final static Level _4220_LEVEL          = Level.FINER ;
  /**
   * This starts the commit group. _4221 to _4223 describe its outcomes.
   */
  public final static String _4220_MSG           = "resource adapter requested to commit transaction associated with external transaction id {0}" ;
  public static int _4221 ;
  public final static Level _4221_LEVEL          = Level.SEVERE ;
  /**
   * _4225 carries this same text for the rollback group. The neighbouring request entries, _4220
   * for commit and _4224 for rollback, tell the two cases apart.
   */
  public final static String _4221_MSG           = "transaction associated with external transaction id {0} is not exist. possible for transaction manager reboot" ;
  public static int _4222 ;
  public final static Level _4222_LEVEL          = Level.SEVERE ;
  /**
   * _4226 has the same text and level for the rollback side.
   */
  public final static String _4222_MSG           = "transaction associated with external transaction id {0} is decided heuristic." ;
  public static int _4223 ;
  public final static Level _4223_LEVEL          = Level.SEVERE ;
  public final static String _4223_MSG           = "exception occurred while commiting transaction associated with external transaction id {0}" ;
  public static int _4224 ;
  public final static Level _4224_LEVEL          = Level.FINER ;
  /**
   * This starts the rollback group, which runs to _4229.
   */
  public final static String _4224_MSG           = "resource adapter requested to rollback transaction associated with external transaction id {0}" ;
  public static int _4225 ;
  public final static Level _4225_LEVEL          = Level.SEVERE ;
  public final static String _4225_MSG           = "transaction associated with external transaction id {0} is not exist. possible for transaction manager reboot" ;
  public static int _4226 ;
  public final static Level _4226_LEVEL          = Level.SEVERE ;
  public final static String _4226_MSG           = "transaction associated with external transaction id {0} is decided heuristic." ;
  public static int _4227 ;
  public final static Level _4227_LEVEL          = Level.FINER ;
  /**
   * The slot takes the coordinator only. No transaction id appears in the text, unlike its
   * neighbours.
   */
  public final static String _4227_MSG           = "other thread or timer is working on the coordinator {0}. let it be done" ;
  public static int _4228 ;
  public final static Level _4228_LEVEL          = Level.FINER ;
  public final static String _4228_MSG           = "coordinator {0} starts rollback transaction associated with external transaction id {1}" ;
  public static int _4229 ;
  public final static Level _4229_LEVEL          = Level.SEVERE ;
  public final static String _4229_MSG           = "exception occurred while rolling back transaction associated with external transaction id {0}" ;
  public static int _4230 ;
  public final static Level _4230_LEVEL          = Level.SEVERE ;
  /**
   * The one slot takes a global transaction id.
   */
  public final static String _4230_MSG           = "there is no such transaction for the GTID {0}" ;
  public static int _4231 ;
  public final static Level _4231_LEVEL          = Level.SEVERE ;
  /**
   * _4231 to _4237 are fixed SEVERE texts without slots. Each names a method that
   * javax.transaction.xa.XAResource declares: end, forget, getTransactionTimeout, isSameRM,
   * prepare, recover and start.
   */
  public final static String _4231_MSG           = "end() called" ;
  public static int _4232 ;
  public final static Level _4232_LEVEL          = Level.SEVERE ;
  public final static String _4232_MSG           = "forget() called" ;
  public static int _4233 ;
  public final static Level _4233_LEVEL          = Level.SEVERE ;
  /**
   * This is the only one of the seven that says "is not supported" instead of just "called".
   */
  public final static String _4233_MSG           = "getTransactionTimeout() is not supported" ;
  public static int _4234 ;
  public final static Level _4234_LEVEL          = Level.SEVERE ;
  public final static String _4234_MSG           = "isSameRM() called" ;
  public static int _4235 ;
  public final static Level _4235_LEVEL          = Level.SEVERE ;
  public final static String _4235_MSG           = "prepare() called" ;
  public static int _4236 ;
  public final static Level _4236_LEVEL          = Level.SEVERE ;
  public final static String _4236_MSG           = "recover() called" ;
  public static int _4237 ;
  public final static Level _4237_LEVEL          = Level.SEVERE ;
  public final static String _4237_MSG           = "start() called" ;

  //------------------------------------------------------------------------------
  // GlobalTransactionId : 43xx
  public static int _4301 ;
  /**
   * Every entry in the global transaction id block is FINEST, so the whole block is hidden unless
   * logging is opened to the lowest level.
   */
  public final static Level _4301_LEVEL          = Level.FINEST ;
  /**
   * This text has no slot, unlike the other initiating entries that follow.
   */
  public final static String _4301_MSG           = "initiating gtid for remote transaction" ;
  public static int _4302 ;
  public final static Level _4302_LEVEL          = Level.FINEST ;
  /**
   * _4302, _4303 and _4304 share this text exactly. Only the code tells which one produced a given
   * line.
   */
  public final static String _4302_MSG           = "initiating gtid {0}" ;
  public static int _4303 ;
  public final static Level _4303_LEVEL          = Level.FINEST ;
  public final static String _4303_MSG           = "initiating gtid {0}" ;
  public static int _4304 ;
  public final static Level _4304_LEVEL          = Level.FINEST ;
  public final static String _4304_MSG           = "initiating gtid {0}" ;
  public static int _4305 ;
  public final static Level _4305_LEVEL          = Level.FINEST ;
  /**
   * The one slot takes the value the gtid is initialized with.
   */
  public final static String _4305_MSG           = "initializing gtid with value {0}" ;
  public static int _4306 ;
  public final static Level _4306_LEVEL          = Level.FINEST ;
  public final static String _4306_MSG           = "information of transaction manager of root coordinator is {0}" ;
  public static int _4307 ;
  public final static Level _4307_LEVEL          = Level.FINEST ;
  /**
   * _4307 logs setting the byte value, and _4315 at the end of the block logs reading it back.
   * Each has one slot.
   */
  public final static String _4307_MSG           = "set byte value of current gtid as {0}" ;
  public static int _4308 ;
  public final static Level _4308_LEVEL          = Level.FINEST ;
  public final static String _4308_MSG           = "transaction associated with this gtid is intiated by current transaction manager : {0}" ;
  public static int _4309 ;
  public final static Level _4309_LEVEL          = Level.FINEST ;
  /**
   * Two slots: {0} is the gtid and {1} the transaction manager that initiated it.
   */
  public final static String _4309_MSG           = "transaction associated with this gtid {0} is intiated by {1} transaction manager" ;
  public static int _4310 ;
  public final static Level _4310_LEVEL          = Level.FINEST ;
  /**
   * _4311 repeats this text. Both are FINEST with one slot.
   */
  public final static String _4310_MSG           = "ip address of transaction manager of root coordinator is {0}" ;
  public static int _4311 ;
  public final static Level _4311_LEVEL          = Level.FINEST ;
  public final static String _4311_MSG           = "ip address of transaction manager of root coordinator is {0}" ;
  public static int _4312 ;
  public final static Level _4312_LEVEL          = Level.FINEST ;
  public final static String _4312_MSG           = "port of transaction manager of root coordinator is {0}" ;
  public static int _4313 ;
  public final static Level _4313_LEVEL          = Level.FINEST ;
  /**
   * Slot {0} takes the local transaction id held for the root coordinator's transaction manager.
   */
  public final static String _4313_MSG           = "local transaction id for transaction manager of root coordinator is {0}" ;
  public static int _4314 ;
  public final static Level _4314_LEVEL          = Level.FINEST ;
  /**
   * Unlike _4310 to _4313, this text has no slot, so no boot time value appears in its output.
   */
  public final static String _4314_MSG           = "booting time of transaction manager of root coordinator" ;
  public static int _4315 ;
  public final static Level _4315_LEVEL          = Level.FINEST ;
  /**
   * This is the last gtid entry. Its one slot takes the byte value described by _4307.
   */
  public final static String _4315_MSG           = "byte value of current gtid is {0}" ;

  //------------------------------------------------------------------------------
  // LocalResource : 44xx
  public static int _4401 ;
  /**
   * The local resource block starts at FINEST and keeps that level for its start and success
   * texts.
   */
  public final static Level _4401_LEVEL          = Level.FINEST ;
  /**
   * Three slots: the wrapped resource, the xid, then a free-form detail in {2} after the full
   * stop.
   */
  public final static String _4401_MSG           = "initiating local resource wrapping {0} with xid {1}. {2}" ;
  public static int _4402 ;
  public final static Level _4402_LEVEL          = Level.FINEST ;
  public final static String _4402_MSG           = "change wrapped resource to {0}" ;
  public static int _4403 ;
  public final static Level _4403_LEVEL          = Level.FINEST ;
  public final static String _4403_MSG           = "return resource {0}" ;
  public static int _4404 ;
  public final static Level _4404_LEVEL          = Level.FINEST ;
  public final static String _4404_MSG           = "close resource {0}" ;
  public static int _4405 ;
  public final static Level _4405_LEVEL          = Level.FINEST ;
  /**
   * Each operation in this block has a start text with resource and xid slots, success texts with
   * a resource slot, and an xa exception text and a runtime exception text for failure.
   */
  public final static String _4405_MSG           = "prepare start for resource {0} with xid {1}" ;
  public static int _4406 ;
  public final static Level _4406_LEVEL          = Level.FINEST ;
  /**
   * This text has no slots.
   */
  public final static String _4406_MSG           = "local transaction in xa context. skip prepare process" ;
  public static int _4407 ;
  public final static Level _4407_LEVEL          = Level.INFO ;
  /**
   * The xa failure texts put the error code first, then the resource and xid. This INFO pattern
   * repeats for rollback (_4417) and one phase commit (_4421), but the two-phase commit failures
   * _4413 and _4414 are SEVERE. A logger at WARNING (900) keeps only those two.
   */
  public final static String _4407_MSG           = "xa exception of error code {0} occurred while preparing resource {1} with xid {2}" ;
  public static int _4408 ;
  public final static Level _4408_LEVEL          = Level.INFO ;
  public final static String _4408_MSG           = "runtime exception occurred while preparing resource {0} with xid {1}" ;
  public static int _4409 ;
  public final static Level _4409_LEVEL          = Level.FINEST ;
  /**
   * _4410 reports the read only outcome of prepare as a separate FINEST text with the same single
   * slot.
   */
  public final static String _4409_MSG           = "resource {0} is successfully prepared" ;
  public static int _4410 ;
  public final static Level _4410_LEVEL          = Level.FINEST ;
  public final static String _4410_MSG           = "resource {0} is read only" ;
  public static int _4411 ;
  public final static Level _4411_LEVEL          = Level.FINEST ;
  public final static String _4411_MSG           = "commit start for resource {0} with xid {1}" ;
  public static int _4412 ;
  public final static Level _4412_LEVEL          = Level.FINEST ;
  /**
   * _4420 repeats this text for the one phase commit path. The start entries _4411 and _4419 tell
   * the two paths apart.
   */
  public final static String _4412_MSG           = "resource {0} is successfully commited" ;
  public static int _4413 ;
  public final static Level _4413_LEVEL          = Level.SEVERE ;
  /**
   * SEVERE (1000) makes this commit failure visible at any standard threshold except OFF.
   */
  public final static String _4413_MSG           = "xa exception of error code {0} occurred while committing resource {1} with xid {2}" ;
  public static int _4414 ;
  public final static Level _4414_LEVEL          = Level.SEVERE ;
  public final static String _4414_MSG           = "runtime exception occurred while committing resource {0} with xid {1}" ;
  public static int _4415 ;
  public final static Level _4415_LEVEL          = Level.FINEST ;
  public final static String _4415_MSG           = "rollback start for resource {0} with xid {1}" ;
  public static int _4416 ;
  public final static Level _4416_LEVEL          = Level.FINEST ;
  public final static String _4416_MSG           = "resource {0} is successfully rolled back" ;
  public static int _4417 ;
  public final static Level _4417_LEVEL          = Level.INFO ;
  public final static String _4417_MSG           = "xa exception of error code {0} occurred while rolling back resource {1} with xid {2}" ;
  public static int _4418 ;
  public final static Level _4418_LEVEL          = Level.INFO ;
  /**
   * The rollback failure texts are INFO, the same as the prepare failures above.
   */
  public final static String _4418_MSG           = "runtime exception occurred while rolling back resource {0} with xid {1}" ;
  public static int _4419 ;
  public final static Level _4419_LEVEL          = Level.FINEST ;
  public final static String _4419_MSG           = "one phase commit start for resource {0} with xid {1}" ;
  public static int _4420 ;
  public final static Level _4420_LEVEL          = Level.FINEST ;
  public final static String _4420_MSG           = "resource {0} is successfully commited" ;
  public static int _4421 ;
  public final static Level _4421_LEVEL          = Level.INFO ;
  /**
   * The one phase commit failures are INFO, so at WARNING they vanish while the two-phase commit
   * failures _4413 and _4414 remain.
   */
  public final static String _4421_MSG           = "xa exception of error code {0} occurred while committing resource {1} with xid {2}" ;
  public static int _4422 ;
  public final static Level _4422_LEVEL          = Level.INFO ;
  public final static String _4422_MSG           = "runtime exception occurred while committing resource {0} with xid {1}" ;
  public static int _4423 ;
  public final static Level _4423_LEVEL          = Level.FINER ;
  /**
   * FINER, with two slots written as {0}({1}), so the second value appears in parentheses right
   * after the first.
   */
  public final static String _4423_MSG           = "***** warning : other type is comming : {0}({1})" ;
  public static int _4424 ;
  public final static Level _4424_LEVEL          = Level.SEVERE ;
  /**
   * This is the only SEVERE text in the prepare area of this block. Its one slot takes the prepare
   * return value.
   */
  public final static String _4424_MSG           = "Unknown return value for prepare : {0}" ;

  //------------------------------------------------------------------------------
  // TransactionLogManager : 45xx
  public static int _4501 ;
  public final static Level _4501_LEVEL          = Level.FINEST ;
  /**
   * Two slots: the transaction manager and its booting time.
   */
  public final static String _4501_MSG           = "initiating log manager in transaction manager {0} with booting time {1}" ;
  public static int _4502 ;
  public final static Level _4502_LEVEL          = Level.FINEST ;
  /**
   * _4502, _4523, _4535 and _4538 all carry this text. The first two are FINEST (300) and the last
   * two CONFIG (700). As a worked case, a logger at CONFIG shows _4535 and _4538 but drops _4502
   * and _4523.
   */
  public final static String _4502_MSG           = "jeus.tm.noLogging is set. transaction logging would be skipped" ;
  public static int _4503 ;
  public final static Level _4503_LEVEL          = Level.FINEST ;
  /**
   * Two slots: the log directory in {0} and the file prefix in {1}.
   */
  public final static String _4503_MSG           = "transaction log file would be created in tranaction log directory {0} with file prefic {1}" ;
  public static int _4504 ;
  public final static Level _4504_LEVEL          = Level.FINEST ;
  public final static String _4504_MSG           = "previous log is remaining. check to recover pending transaction if exist." ;
  public static int _4505 ;
  public final static Level _4505_LEVEL          = Level.FINEST ;
  /**
   * _4506 repeats this text exactly at the same level.
   */
  public final static String _4505_MSG           = "tranaction log directory is corrupted. clear all log file(s)." ;
  public static int _4506 ;
  public final static Level _4506_LEVEL          = Level.FINEST ;
  public final static String _4506_MSG           = "tranaction log directory is corrupted. clear all log file(s)." ;
  public static int _4507 ;
  public final static Level _4507_LEVEL          = Level.SEVERE ;
  /**
   * This SEVERE text has no slots. The read/write permission hint is the only detail it carries.
   */
  public final static String _4507_MSG           = "unexpected exception occurred while initializing transaction logger. check read/write permission." ;
  public static int _4508 ;
  public final static Level _4508_LEVEL          = Level.FINEST ;
  public final static String _4508_MSG           = "start to analyze transaction logging" ;
  public static int _4509 ;
  public final static Level _4509_LEVEL          = Level.FINEST ;
  public final static String _4509_MSG           = "transaction log directory has no recovery info." ;
  public static int _4510 ;
  public final static Level _4510_LEVEL          = Level.FINEST ;
  /**
   * The one slot takes the start time of the previous transaction manager.
   */
  public final static String _4510_MSG           = "start time of previous transaction manager is {0}" ;
  public static int _4511 ;
  public final static Level _4511_LEVEL          = Level.FINEST ;
  /**
   * _4511 to _4516 each take one id slot and report what the log analysis found, divided into
   * external, in doubt, completed and check pointed.
   */
  public final static String _4511_MSG           = "external transaction xid {0} is found." ;
  public static int _4512 ;
  public final static Level _4512_LEVEL          = Level.FINEST ;
  public final static String _4512_MSG           = "in doubt local transaction id {0} whose root is current transaction manager is found." ;
  public static int _4513 ;
  public final static Level _4513_LEVEL          = Level.FINEST ;
  public final static String _4513_MSG           = "in doubt external transaction id {0} is found." ;
  public static int _4514 ;
  public final static Level _4514_LEVEL          = Level.FINEST ;
  public final static String _4514_MSG           = "completed local transaction id {0} is found." ;
  public static int _4515 ;
  public final static Level _4515_LEVEL          = Level.FINEST ;
  public final static String _4515_MSG           = "check pointed in doubt transaction id {0} whose root is current transaction manager is found." ;
  public static int _4516 ;
  public final static Level _4516_LEVEL          = Level.FINEST ;
  public final static String _4516_MSG           = "check pointed in doubt external transaction id {0} is found." ;
  public static int _4517 ;
  public final static Level _4517_LEVEL          = Level.SEVERE ;
  /**
   * This SEVERE text and _4521 for the data source log are the failures of the two reading steps.
   */
  public final static String _4517_MSG           = "exception occurred while reading transaction log" ;
  public static int _4518 ;
  public final static Level _4518_LEVEL          = Level.FINEST ;
  /**
   * Here the slot opens the sentence, ahead of "in doubt transaction found", instead of following
   * a noun as in most texts.
   */
  public final static String _4518_MSG           = "{0} in doubt transaction found. store global decision for recovery" ;
  public static int _4519 ;
  public final static Level _4519_LEVEL          = Level.SEVERE ;
  public final static String _4519_MSG           = "data source log file is corrupted." ;
  public static int _4520 ;
  public final static Level _4520_LEVEL          = Level.FINEST ;
  /**
   * The one slot takes the data source.
   */
  public final static String _4520_MSG           = "data source {0} has participated to revived in-doubt transaction" ;
  public static int _4521 ;
  public final static Level _4521_LEVEL          = Level.SEVERE ;
  public final static String _4521_MSG           = "exception occurred while reading data source log" ;
  public static int _4522 ;
  public final static Level _4522_LEVEL          = Level.FINEST ;
  /**
   * _4522 and _4525 bracket starting the log manager. _4524 is the SEVERE failure between them.
   */
  public final static String _4522_MSG           = "try to start log manager" ;
  public static int _4523 ;
  public final static Level _4523_LEVEL          = Level.FINEST ;
  public final static String _4523_MSG           = "jeus.tm.noLogging is set. transaction logging would be skipped" ;
  public static int _4524 ;
  public final static Level _4524_LEVEL          = Level.SEVERE ;
  public final static String _4524_MSG           = "exception occurred while openning transaction log file" ;
  public static int _4525 ;
  public final static Level _4525_LEVEL          = Level.FINEST ;
  public final static String _4525_MSG           = "log manager start" ;
  public static int _4526 ;
  public final static Level _4526_LEVEL          = Level.FINEST ;
  /**
   * _4526 to _4530 cover opening a new transaction log file: making the directory, switching the
   * current file, closing the old file and the io failure.
   */
  public final static String _4526_MSG           = "try to open new transaction log file" ;
  public static int _4527 ;
  public final static Level _4527_LEVEL          = Level.FINEST ;
  /**
   * _4532 repeats this text in the data source log group that starts at _4531.
   */
  public final static String _4527_MSG           = "made transaction log directory {0}" ;
  public static int _4528 ;
  public final static Level _4528_LEVEL          = Level.FINEST ;
  public final static String _4528_MSG           = "change current transaction log file to {0}" ;
  public static int _4529 ;
  public final static Level _4529_LEVEL          = Level.FINEST ;
  public final static String _4529_MSG           = "close old transaction log file" ;
  public static int _4530 ;
  public final static Level _4530_LEVEL          = Level.SEVERE ;
  public final static String _4530_MSG           = "io exception occurred while in openning transaction log file" ;
  public static int _4531 ;
  public final static Level _4531_LEVEL          = Level.FINEST ;
  public final static String _4531_MSG           = "try to open data source log file" ;
  public static int _4532 ;
  public final static Level _4532_LEVEL          = Level.FINEST ;
  public final static String _4532_MSG           = "made transaction log directory {0}" ;
  public static int _4533 ;
  public final static Level _4533_LEVEL          = Level.SEVERE ;
  /**
   * This is the SEVERE io failure for the data source log file. _4530 is the matching failure for
   * the transaction log file.
   */
  public final static String _4533_MSG           = "io exception occurred while openning data source log file" ;
  public static int _4534 ;
  public final static Level _4534_LEVEL          = Level.FINEST ;
  /**
   * The \n escape puts a line feed into the text, so the reference in {0} starts on its own line.
   * _4806 and _4901 use the same layout.
   */
  public final static String _4534_MSG           = "try to log data source reference \n{0}" ;
  public static int _4535 ;
  public final static Level _4535_LEVEL          = Level.CONFIG ;
  public final static String _4535_MSG           = "jeus.tm.noLogging is set. transaction logging would be skipped" ;
  public static int _4536 ;
  public final static Level _4536_LEVEL          = Level.SEVERE ;
  /**
   * SEVERE with no slot, so the failing reference appears only in _4534 above it.
   */
  public final static String _4536_MSG           = "io exception occurred while logging data source reference" ;
  public static int _4537 ;
  public final static Level _4537_LEVEL          = Level.FINEST ;
  /**
   * Slots {1} and {2} sit next to each other with nothing between them, so the two values print
   * run together after "of type".
   */
  public final static String _4537_MSG           = "try to log transaction id {0} of type {1}{2}" ;
  public static int _4538 ;
  public final static Level _4538_LEVEL          = Level.CONFIG ;
  public final static String _4538_MSG           = "jeus.tm.noLogging is set. transaction logging would be skipped" ;
  public static int _4539 ;
  public final static Level _4539_LEVEL          = Level.SEVERE ;
  /**
   * This is SEVERE with no slots, unlike the INFO retry text that follows.
   */
  public final static String _4539_MSG           = "transaction log manager is closed." ;
  public static int _4540 ;
  public final static Level _4540_LEVEL          = Level.INFO ;
  /**
   * INFO, as with _4544 for flushing. The text says another attempt follows.
   */
  public final static String _4540_MSG           = "exception occurred while logging transaction. try again for sure" ;
  public static int _4541 ;
  public final static Level _4541_LEVEL          = Level.FINEST ;
  public final static String _4541_MSG           = "check pointer activated" ;
  public static int _4542 ;
  public final static Level _4542_LEVEL          = Level.FINEST ;
  /**
   * Two slots: the check point count in {0}, then what it counts for in {1}.
   */
  public final static String _4542_MSG           = "check point count {0} for {1}" ;
  public static int _4543 ;
  public final static Level _4543_LEVEL          = Level.FINEST ;
  public final static String _4543_MSG           = "try to flush log" ;
  public static int _4544 ;
  public final static Level _4544_LEVEL          = Level.INFO ;
  public final static String _4544_MSG           = "exception occurred while flushing log. try again for sure" ;
  public static int _4545 ;
  public final static Level _4545_LEVEL          = Level.SEVERE ;
  /**
   * This SEVERE io text closes the logging group that began at _4537.
   */
  public final static String _4545_MSG           = "io exception occurred while logging transaction id" ;
  public static int _4546 ;
  public final static Level _4546_LEVEL          = Level.FINEST ;
  public final static String _4546_MSG           = "try to close transaction log manager" ;
  public static int _4547 ;
  public final static Level _4547_LEVEL          = Level.FINEST ;
  /**
   * This text follows _4546 and reports both the close and the clearing of the directory.
   */
  public final static String _4547_MSG           = "closed transaction log manager and cleared log directory" ;
  public static int _4548 ;
  public final static Level _4548_LEVEL          = Level.INFO ;
  /**
   * INFO with the file name in {0}. The text says a failed delete is ignored.
   */
  public final static String _4548_MSG           = "exception occurred while deleting log file {0}. just ignore" ;

  //------------------------------------------------------------------------------
  // PropagationContext : 47xx
  public static int _4701 ;
  /**
   * The propagation context block is all FINEST. Each text takes at most two slots.
   */
  public final static Level _4701_LEVEL          = Level.FINEST ;
  public final static String _4701_MSG           = "initiating propagation context with value of {0}" ;
  public static int _4702 ;
  public final static Level _4702_LEVEL          = Level.FINEST ;
  /**
   * Two slots: the global transaction id, then a timeout in milliseconds.
   */
  public final static String _4702_MSG           = "initiating PropagationContext with global transaction id {0} with timeout time {1} msec" ;
  public static int _4703 ;
  public final static Level _4703_LEVEL          = Level.FINEST ;
  public final static String _4703_MSG           = "return global transaction id {0}" ;
  public static int _4704 ;
  public final static Level _4704_LEVEL          = Level.FINEST ;
  public final static String _4704_MSG           = "return timeout time {0} msec" ;
  public static int _4705 ;
  public final static Level _4705_LEVEL          = Level.FINEST ;
  /**
   * This is the last propagation context entry. Its one slot takes the context data.
   */
  public final static String _4705_MSG           = "return context data {0}" ;

  //------------------------------------------------------------------------------
  // RecoveryInformation : 48xx
  public static int _4801 ;
  /**
   * The recovery information block is all FINEST and pairs each setter or adder text with a getter
   * text.
   */
  public final static Level _4801_LEVEL          = Level.FINEST ;
  public final static String _4801_MSG           = "initiating recovery informtion" ;
  public static int _4802 ;
  public final static Level _4802_LEVEL          = Level.FINEST ;
  /**
   * _4802 and _4803 both log the start time, once when it is set and once when it is returned.
   */
  public final static String _4802_MSG           = "set start time {0}" ;
  public static int _4803 ;
  public final static Level _4803_LEVEL          = Level.FINEST ;
  public final static String _4803_MSG           = "return start time {0}" ;
  public static int _4804 ;
  public final static Level _4804_LEVEL          = Level.FINEST ;
  /**
   * The slot comes first here, as in _4518, so a count or list leads the sentence.
   */
  public final static String _4804_MSG           = "{0} in-doubt transaction is stored for recovery" ;
  public static int _4805 ;
  public final static Level _4805_LEVEL          = Level.FINEST ;
  public final static String _4805_MSG           = "return in-doubt transaction(s) stored for recovery" ;
  public static int _4806 ;
  public final static Level _4806_LEVEL          = Level.FINEST ;
  /**
   * The line feed before {0} matches _4534, so the reference prints on its own line.
   */
  public final static String _4806_MSG           = "add data source reference \n{0}" ;
  public static int _4807 ;
  public final static Level _4807_LEVEL          = Level.FINEST ;
  public final static String _4807_MSG           = "return stored data source reference(s)" ;
  public static int _4808 ;
  public final static Level _4808_LEVEL          = Level.FINEST ;
  /**
   * _4808 and _4809 are the add and return pair for leftover files kept for recovery.
   */
  public final static String _4808_MSG           = "remained file {0} is added for recovery" ;
  public static int _4809 ;
  public final static Level _4809_LEVEL          = Level.FINEST ;
  public final static String _4809_MSG           = "return stored file(s) for recovery" ;
  public static int _4810 ;
  public final static Level _4810_LEVEL          = Level.FINEST ;
  /**
   * _4810 and _4811 both take the data source log file as their only slot.
   */
  public final static String _4810_MSG           = "set data source log file {0} for recovery" ;
  public static int _4811 ;
  public final static Level _4811_LEVEL          = Level.FINEST ;
  public final static String _4811_MSG           = "return stored data source log file {0} for recovery" ;

  //------------------------------------------------------------------------------
  // RecoveryThread : 49xx
  public static int _4901 ;
  /**
   * The recovery thread block uses FINE for progress and SEVERE only for the two failed recoveries
   * at its end.
   */
  public final static Level _4901_LEVEL          = Level.FINE ;
  /**
   * The line feed puts the single data source reference on its own line. _4902 instead takes a
   * count of references.
   */
  public final static String _4901_MSG           = "initiating recovery thread with data source reference \n{0}" ;
  public static int _4902 ;
  public final static Level _4902_LEVEL          = Level.FINE ;
  public final static String _4902_MSG           = "initiating RecoveryThread with {0} data source references" ;
  public static int _4903 ;
  public final static Level _4903_LEVEL          = Level.FINE ;
  /**
   * This text has no slots. It logs a request that is ignored because recovery is already running.
   */
  public final static String _4903_MSG           = "transaction manger is already in recovery. ignore current request" ;
  public static int _4904 ;
  public final static Level _4904_LEVEL          = Level.FINE ;
  /**
   * FINE, although it reports an exception. A logger at INFO drops it, while _4905 and _4906 still
   * show.
   */
  public final static String _4904_MSG           = "exception is ocurred in resync process" ;
  public static int _4905 ;
  public final static Level _4905_LEVEL          = Level.SEVERE ;
  /**
   * The slot follows "xid=" with no space, so the xid prints attached to the equals sign. _4906
   * uses the same form for commit.
   */
  public final static String _4905_MSG           = "rollback recovery for the xid={0} was failed!" ;
  public static int _4906 ;
  public final static Level _4906_LEVEL          = Level.SEVERE ;
  public final static String _4906_MSG           = "commit recovery for the xid={0} was failed!" ;

  static {
	// Java runs this block once per class loader, during class initialization and after all the
	// field initializers above, since static initializers run in source order. Reading an int code
	// or _LEVEL field from another class triggers it, but reading a _MSG text or moduleName does
	// not, because those are inlined. If init throws, the first access fails with
	// ExceptionInInitializerError and any later access fails with NoClassDefFoundError.
	ErrorMsgManager.init(JeusMessage_TM2.class);
  }
}
