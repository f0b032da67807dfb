/*
 * Defines the client transaction manager's log messages as triples of an int code, a
 * java.util.logging Level and a text with numbered placeholders. The texts fall into groups:
 * initialization and reading of the environment and properties, transaction creation and thread
 * association, commit, then rollback. As the socket dispatcher does with its own messages, a
 * caller tests isLoggable with the level field before logging the code, so its arguments are not
 * built when the level is off. ErrorMsgManager.init in the closing static block assigns every
 * code.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Client transaction manager messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_TM0 extends JeusMessage {
    /**
     * TM is the module name for these messages; the transaction log messages are a separate class
     * under the name TMRecovery.
     */
    public static final String moduleName = "TM";

    /**
     * Every int code holds zero until ErrorMsgManager.init runs in the static block. A read of
     * this non-constant field from outside initializes the class first, so callers read whatever
     * init assigned.
     */
    public static int _1301;
    public static final Level _1301_LEVEL = Level.FINE;
    public static final String _1301_MSG = "the client transaction manager is already initialized";
    public static int _1302;
    public static final Level _1302_LEVEL = Level.FINE;
    public static final String _1302_MSG = "initializing the client transaction manager";
    public static int _1303;
    public static final Level _1303_LEVEL = Level.SEVERE;
    public static final String _1303_MSG = "failed to initialize the client transaction manager";
    public static int _1304;
    public static final Level _1304_LEVEL = Level.FINE;
    public static final String _1304_MSG = "the client transaction manager is initialized";
    public static int _1307;
    public static final Level _1307_LEVEL = Level.FINE;
    public static final String _1307_MSG = "reading the environment of the client transaction manager";
    public static int _1308;
    public static final Level _1308_LEVEL = Level.FINE;
    public static final String _1308_MSG = "reading the local host";
    public static int _1309;
    public static final Level _1309_LEVEL = Level.CONFIG;
    /**
     * The CONFIG entries here, the host name and address and the jeus.tm values, record
     * configuration once it is read. The step messages around them are FINE.
     */
    public static final String _1309_MSG = "local host name : {0}";
    public static int _1310;
    public static final Level _1310_LEVEL = Level.CONFIG;
    public static final String _1310_MSG = "local host address : {0}";
    public static int _1311;
    public static final Level _1311_LEVEL = Level.FINE;
    public static final String _1311_MSG = "the transaction manager descriptor is used";
    public static int _1312;
    public static final Level _1312_LEVEL = Level.FINE;
    public static final String _1312_MSG = "the system properties are used";
    public static int _1313;
    public static final Level _1313_LEVEL = Level.CONFIG;
    /**
     * The property name is fixed text in the message; only {0}, the value that was read, changes
     * from call to call.
     */
    public static final String _1313_MSG = "jeus.tm.port : {0}";
    public static int _1317;
    public static final Level _1317_LEVEL = Level.CONFIG;
    public static final String _1317_MSG = "jeus.tm.tmMin : {0}";
    public static int _1319;
    public static final Level _1319_LEVEL = Level.CONFIG;
    public static final String _1319_MSG = "jeus.tm.tmMax : {0}";
    public static int _1320;
    public static final Level _1320_LEVEL = Level.CONFIG;
    public static final String _1320_MSG = "jeus.tm.resizingPeriod : {0}";
    public static int _1321;
    public static final Level _1321_LEVEL = Level.CONFIG;
    public static final String _1321_MSG = "jeus.tm.tmCapacity : {0}";
    public static int _1323;
    public static final Level _1323_LEVEL = Level.WARNING;
    /**
     * This is a WARNING, not SEVERE: it reports the properties as unreadable, while failure of the
     * whole initialization is the SEVERE _1303.
     */
    public static final String _1323_MSG = "the system properties of the transaction manager cannot be read";
    public static int _1324;
    public static final Level _1324_LEVEL = Level.FINE;
    public static final String _1324_MSG = "creating a transaction with timeout {0}";
    public static int _1325;
    public static final Level _1325_LEVEL = Level.WARNING;
    /**
     * A WARNING among the FINE creation steps; {0} is the transaction the thread is already
     * associated with.
     */
    public static final String _1325_MSG = "this thread is already associated with the transaction {0}";
    public static int _1326;
    public static final Level _1326_LEVEL = Level.FINE;
    public static final String _1326_MSG = "transaction {0} is created";
    public static int _1327;
    public static final Level _1327_LEVEL = Level.FINE;
    public static final String _1327_MSG = "transaction {0} is associated with this thread";
    public static int _1328;
    public static final Level _1328_LEVEL = Level.FINE;
    public static final String _1328_MSG = "the global transaction id {0} is specified";
    public static int _1329;
    public static final Level _1329_LEVEL = Level.FINE;
    public static final String _1329_MSG = "committing the transaction";
    public static int _1330;
    public static final Level _1330_LEVEL = Level.WARNING;
    /**
     * Same text and level as _1341. This one sits in the commit group and _1341 in the rollback
     * group, and each is its own code.
     */
    public static final String _1330_MSG = "thread {0} is not associated with a transaction";
    public static int _1331;
    public static final Level _1331_LEVEL = Level.FINE;
    /**
     * Two arguments: ("worker-1", "tx42") gives "thread worker-1 commits the transaction tx42".
     */
    public static final String _1331_MSG = "thread {0} commits the transaction {1}";
    public static int _1333;
    public static final Level _1333_LEVEL = Level.FINE;
    public static final String _1333_MSG = "the transaction is marked for rollback; rolling back";
    public static int _1334;
    public static final Level _1334_LEVEL = Level.FINE;
    public static final String _1334_MSG = "the transaction is rolled back";
    public static int _1335;
    public static final Level _1335_LEVEL = Level.FINE;
    /**
     * Identical text to _1345 in the rollback group; editing one leaves the other unchanged.
     */
    public static final String _1335_MSG = "no participant in the transaction {0}";
    public static int _1336;
    public static final Level _1336_LEVEL = Level.WARNING;
    public static final String _1336_MSG = "failed to wait for the commit result of {0}";
    public static int _1337;
    public static final Level _1337_LEVEL = Level.FINE;
    public static final String _1337_MSG = "the commit result is {0}";
    public static int _1338;
    public static final Level _1338_LEVEL = Level.FINE;
    /**
     * The argument order is result, then transaction: ("COMMITTED", "tx42") gives "commit result
     * COMMITTED received for tx42".
     */
    public static final String _1338_MSG = "commit result {0} received for {1}";
    public static int _1339;
    public static final Level _1339_LEVEL = Level.FINE;
    public static final String _1339_MSG = "no transaction waits for this commit result";
    public static int _1340;
    public static final Level _1340_LEVEL = Level.FINE;
    public static final String _1340_MSG = "rolling back the transaction {0}";
    public static int _1341;
    public static final Level _1341_LEVEL = Level.WARNING;
    public static final String _1341_MSG = "thread {0} is not associated with a transaction";
    public static int _1342;
    public static final Level _1342_LEVEL = Level.FINE;
    public static final String _1342_MSG = "thread {0} rolls back the transaction {1}";
    public static int _1344;
    public static final Level _1344_LEVEL = Level.FINE;
    public static final String _1344_MSG = "transaction {0} is invalidated";
    public static int _1345;
    public static final Level _1345_LEVEL = Level.FINE;
    public static final String _1345_MSG = "no participant in the transaction {0}";
    public static int _1346;
    public static final Level _1346_LEVEL = Level.WARNING;
    public static final String _1346_MSG = "failed to wait for the rollback result of {0}";
    public static int _1347;
    public static final Level _1347_LEVEL = Level.FINER;
    /**
     * FINER is the finest level in this class, so this message appears only when the logger's
     * level lets FINER through, a finer setting than the other debug messages here need.
     */
    public static final String _1347_MSG = "thread {0} is associated with the transaction {1}";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_TM0.class);
    }
}
