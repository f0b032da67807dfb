package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Message catalog for the EJB module. Each message is three static fields that share one numeric
 * suffix: _NNNN (a non-final int), _NNNN_LEVEL and _NNNN_MSG. The suffix matches the message
 * number in the Javadoc, so all three names must be kept in step when a message is added or
 * renumbered. The numbers fall into ranges: 5501 is bean lookup, 5551 to 5585 the key generator,
 * 5601 to 5705 sql generation and component setup, 5751 to 5752 storing, 5801 table metadata, 5851
 * to 5889 module schema and relations, and 5951 to 5952 the cloner.
 */
public final class JeusMessage_EJB9 extends jeus.util.message.JeusMessage {

  /**
   * Also a compile-time constant, so "EJB" is inlined into readers the same way as the _MSG texts.
   */
  final static public String moduleName = "EJB";

  /**
   * <BR> Message : exception occurred while finding ejb bean of primary
   * key {0} - message number : 5501
   */
  public static int _5501;
  /**
   * INFO is the level this file uses for most exception reports, which keeps them visible at the
   * default INFO threshold of java.util.logging. The step-by-step trace entries use FINEST and
   * appear only when the logger is set to FINEST or ALL.
   */
  public static final Level _5501_LEVEL = Level.INFO;
  /**
   * Every _MSG field is a compile-time String constant, so javac copies its text into each class
   * that reads it directly. After changing a text, those readers must be recompiled, or they keep
   * logging the old wording. The _LEVEL fields refer to Level objects and are not constants, so a
   * changed level is seen without recompiling readers.
   */
  public static final String _5501_MSG = "exception occurred while finding ejb bean of primary key {0} ";

  /**
   * <BR> Message : key generator type of {0} is initiated - message
   * number : 5551
   */
  public static int _5551;
  public static final Level _5551_LEVEL = Level.FINEST;
  public static final String _5551_MSG = "key generator type of {0} is initiated";

  /**
   * <BR> Message : try to initialize key generator - message number :
   * 5552
   */
  public static int _5552;
  public static final Level _5552_LEVEL = Level.FINEST;
  public static final String _5552_MSG = "try to initialize key generator";

  /**
   * <BR> Message : oracle type key generator using sql sentence {0} -
   * message number : 5553
   */
  public static int _5553;
  public static final Level _5553_LEVEL = Level.FINEST;
  public static final String _5553_MSG = "oracle type key generator using sql sentence {0}";

  /**
   * <BR> Message : ms-sql type key generator using sql sentence {0} -
   * message number : 5554
   */
  public static int _5554;
  public static final Level _5554_LEVEL = Level.FINEST;
  public static final String _5554_MSG = "ms-sql type key generator using sql sentence {0}";

  /**
   * <BR> Message : user table key generator using sql sentence {0} -
   * message number : 5555
   */
  public static int _5555;
  public static final Level _5555_LEVEL = Level.FINEST;
  public static final String _5555_MSG = "user table key generator using sql sentence {0}";

  /**
   * <BR> Message : return primary key {0} - message number : 5556
   */
  public static int _5556;
  public static final Level _5556_LEVEL = Level.FINEST;
  /**
   * Same text as _5557, _5562, _5567 and _5570. Only the message number tells these sites apart in
   * a log, so merging them would lose which path returned the key.
   */
  public static final String _5556_MSG = "return primary key {0}";

  /**
   * <BR> Message : return primary key {0} - message number : 5557
   */
  public static int _5557;
  public static final Level _5557_LEVEL = Level.FINEST;
  public static final String _5557_MSG = "return primary key {0}";

  /**
   * <BR> Message : try to update and query user sequence table -
   * message number : 5558
   */
  public static int _5558;
  public static final Level _5558_LEVEL = Level.FINEST;
  public static final String _5558_MSG = "try to update and query user sequence table";

  /**
   * <BR> Message : suspend current transaction - message number : 5559
   */
  public static int _5559;
  public static final Level _5559_LEVEL = Level.FINEST;
  /**
   * _5559 and _5565 mark the start and end of the window in which the caller's transaction is
   * suspended around the sequence table access. _5566 reports a failure to resume it.
   */
  public static final String _5559_MSG = "suspend current transaction";

  /**
   * <BR> Message : fail to update user defined squence table with sql
   * statement {0}. exception will be thrown - message number : 5560
   */
  public static int _5560;
  public static final Level _5560_LEVEL = Level.FINEST;
  /**
   * {0} is the sql statement whose update failed. _5561 is the matching entry for the query step.
   */
  public static final String _5560_MSG = "fail to update user defined squence table with sql statement {0}. exception will be thrown";

  /**
   * <BR> Message : fail to query user defined squence table with sql
   * statement {0}. exception will be thrown - message number : 5561
   */
  public static int _5561;
  public static final Level _5561_LEVEL = Level.FINEST;
  public static final String _5561_MSG = "fail to query user defined squence table with sql statement {0}. exception will be thrown";

  /**
   * <BR> Message : return primary key {0} - message number : 5562
   */
  public static int _5562;
  public static final Level _5562_LEVEL = Level.FINEST;
  public static final String _5562_MSG = "return primary key {0}";

  /**
   * <BR> Message : sql exception occurred while querying primary key
   * from user defined squence table - message number : 5563
   */
  public static int _5563;
  public static final Level _5563_LEVEL = Level.INFO;
  public static final String _5563_MSG = "sql exception occurred while querying primary key from user defined squence table";

  /**
   * <BR> Message : exception occurred while querying primary key from
   * user defined squence table - message number : 5564
   */
  public static int _5564;
  public static final Level _5564_LEVEL = Level.INFO;
  public static final String _5564_MSG = "exception occurred while querying primary key from user defined squence table";

  /**
   * <BR> Message : resume previous context transaction - message
   * number : 5565
   */
  public static int _5565;
  public static final Level _5565_LEVEL = Level.FINEST;
  public static final String _5565_MSG = "resume previous context transaction";

  /**
   * <BR> Message : exception occurred while resuming previous
   * transaction - message number : 5566
   */
  public static int _5566;
  public static final Level _5566_LEVEL = Level.INFO;
  /**
   * At INFO because a failure to resume leaves the previous transaction not resumed, which the
   * caller needs to see.
   */
  public static final String _5566_MSG = "exception occurred while resuming previous transaction";

  /**
   * <BR> Message : return primary key {0} - message number : 5567
   */
  public static int _5567;
  public static final Level _5567_LEVEL = Level.FINEST;
  public static final String _5567_MSG = "return primary key {0}";

  /**
   * <BR> Message : try to get auto generated primary key from ms-sql
   * database - message number : 5568
   */
  public static int _5568;
  public static final Level _5568_LEVEL = Level.FINEST;
  public static final String _5568_MSG = "try to get auto generated primary key from ms-sql database";

  /**
   * <BR> Message : primary key is not available. exception will be
   * thrown - message number : 5569
   */
  public static int _5569;
  public static final Level _5569_LEVEL = Level.FINEST;
  public static final String _5569_MSG = "primary key is not available. exception will be thrown";

  /**
   * <BR> Message : return primary key {0} - message number : 5570
   */
  public static int _5570;
  public static final Level _5570_LEVEL = Level.FINEST;
  public static final String _5570_MSG = "return primary key {0}";

  /**
   * <BR> Message : sql exception occurred while acquiring auto
   * generated primary key from ms-sql database - message number : 5571
   */
  public static int _5571;
  public static final Level _5571_LEVEL = Level.INFO;
  public static final String _5571_MSG = "sql exception occurred while acquiring auto generated primary key from ms-sql database";

  /**
   * <BR> Message : try to create default sequence table - message
   * number : 5572
   */
  public static int _5572;
  public static final Level _5572_LEVEL = Level.FINEST;
  public static final String _5572_MSG = "try to create default sequence table";

  /**
   * <BR> Message : execute sql sentence {0} - message number : 5573
   */
  public static int _5573;
  public static final Level _5573_LEVEL = Level.FINEST;
  public static final String _5573_MSG = "execute sql sentence {0}";

  /**
   * <BR> Message : default sequence table is created successfully -
   * message number : 5574
   */
  public static int _5574;
  public static final Level _5574_LEVEL = Level.FINEST;
  public static final String _5574_MSG = "default sequence table is created successfully";

  /**
   * <BR> Message : sql exception occurred while creating default
   * sequence table : {0} - message number : 5575
   */
  public static int _5575;
  public static final Level _5575_LEVEL = Level.INFO;
  /**
   * {0} carries detail about the failure. _5576 is the same report with no argument.
   */
  public static final String _5575_MSG = "sql exception occurred while creating default sequence table : {0}";

  /**
   * <BR> Message : sql exception occurred while creating default
   * sequence table - message number : 5576
   */
  public static int _5576;
  public static final Level _5576_LEVEL = Level.INFO;
  public static final String _5576_MSG = "sql exception occurred while creating default sequence table";

  /**
   * <BR> Message : try to check whether sequence table is exists -
   * message number : 5577
   */
  public static int _5577;
  public static final Level _5577_LEVEL = Level.FINEST;
  public static final String _5577_MSG = "try to check whether sequence table is exists";

  /**
   * <BR> Message : sequence table is exists - message number : 5578
   */
  public static int _5578;
  public static final Level _5578_LEVEL = Level.FINEST;
  public static final String _5578_MSG = "sequence table is exists";

  /**
   * <BR> Message : sequence table is not exists - message number : 5579
   */
  public static int _5579;
  public static final Level _5579_LEVEL = Level.FINEST;
  public static final String _5579_MSG = "sequence table is not exists";

  /**
   * <BR> Message : try to get connection to database {0} - message
   * number : 5580
   */
  public static int _5580;
  public static final Level _5580_LEVEL = Level.FINEST;
  public static final String _5580_MSG = "try to get connection to database {0}";

  /**
   * <BR> Message : return connection to database - message number :
   * 5581
   */
  public static int _5581;
  public static final Level _5581_LEVEL = Level.FINEST;
  public static final String _5581_MSG = "return connection to database";

  /**
   * <BR> Message : sql exception occurred while acquiring connection
   * to database {0} - message number : 5582
   */
  public static int _5582;
  public static final Level _5582_LEVEL = Level.INFO;
  public static final String _5582_MSG = "sql exception occurred while acquiring connection to database {0}";

  /**
   * <BR> Message : sql exception occurred while acquiring connection
   * to database {0} - message number : 5583
   */
  public static int _5583;
  public static final Level _5583_LEVEL = Level.INFO;
  /**
   * Same text as _5582. The two numbers are the only way to tell the two acquisition failures
   * apart.
   */
  public static final String _5583_MSG = "sql exception occurred while acquiring connection to database {0}";

  /**
   * <BR> Message : release resources of databse - message number :
   * 5584
   */
  public static int _5584;
  public static final Level _5584_LEVEL = Level.FINEST;
  public static final String _5584_MSG = "release resources of databse";

  /**
   * <BR> Message : The database does not support SERIALIZE isolation
   * level, key generation may not be unique for two or more containers
   * - message number : 5585
   */
  public static int _5585;
  public static final Level _5585_LEVEL = Level.INFO;
  /**
   * At INFO so the warning shows at the default threshold. The text warns that generated keys may
   * not be unique across two or more containers when the database lacks serializable isolation.
   */
  public static final String _5585_MSG = "The database does not support SERIALIZE isolation level, key generation may not be unique for two or more containers";

  /**
   * <BR> Message : sql generator for ejb component {0} of ejb module
   * {1} is initiated - message number : 5601
   */
  public static int _5601;
  public static final Level _5601_LEVEL = Level.FINEST;
  /**
   * {0} is the ejb component and {1} the ejb module that contains it.
   */
  public static final String _5601_MSG = "sql generator for ejb component {0} of ejb module {1} is initiated";

  /**
   * <BR> Message : try to initialize resources for schema of current
   * ejb - message number : 5602
   */
  public static int _5602;
  public static final Level _5602_LEVEL = Level.FINEST;
  public static final String _5602_MSG = "try to initialize resources for schema of current ejb";

  /**
   * <BR> Message : multiple field accessor is exist for single field
   * primary key ejb. exception will be thrown - message number : 5603
   */
  public static int _5603;
  public static final Level _5603_LEVEL = Level.FINEST;
  public static final String _5603_MSG = "multiple field accessor is exist for single field primary key ejb. exception will be thrown";

  /**
   * <BR> Message : primary key field is not set in jeus deploy
   * descriptor. regard all fields of primary key class are primary key
   * field - message number : 5604
   */
  public static int _5604;
  public static final Level _5604_LEVEL = Level.FINEST;
  /**
   * When the deploy descriptor names no primary key field, every field of the primary key class is
   * taken as a primary key field. _5605 then logs each one as it is added.
   */
  public static final String _5604_MSG = "primary key field is not set in jeus deploy descriptor. regard all fields of primary key class are primary key field";

  /**
   * <BR> Message : add field name {0} to primary key field set -
   * message number : 5605
   */
  public static int _5605;
  public static final Level _5605_LEVEL = Level.FINEST;
  public static final String _5605_MSG = "add field name {0} to primary key field set";

  /**
   * <BR> Message : resources are initialized - message number : 5606
   */
  public static int _5606;
  public static final Level _5606_LEVEL = Level.FINEST;
  public static final String _5606_MSG = "resources are initialized";

  /**
   * <BR> Message : try to analyze data schema for current ejb
   * component {0} - message number : 5607
   */
  public static int _5607;
  public static final Level _5607_LEVEL = Level.FINEST;
  public static final String _5607_MSG = "try to analyze data schema for current ejb component {0}";

  /**
   * <BR> Message : try to load base imple bean class of current ejb -
   * message number : 5608
   */
  public static int _5608;
  public static final Level _5608_LEVEL = Level.FINEST;
  public static final String _5608_MSG = "try to load base imple bean class of current ejb";

  /**
   * <BR> Message : base imple bean class of current ejb is loaded
   * successfully - message number : 5609
   */
  public static int _5609;
  public static final Level _5609_LEVEL = Level.FINEST;
  public static final String _5609_MSG = "base imple bean class of current ejb is loaded successfully";

  /**
   * <BR> Message : exception occurred while loading base imple bean
   * class of current ejb {0} - message number : 5610
   */
  public static int _5610;
  public static final Level _5610_LEVEL = Level.INFO;
  public static final String _5610_MSG = "exception occurred while loading base imple bean class of current ejb {0}";

  /**
   * <BR> Message : exception occurred while analyzing data schema for
   * current ejb component {0} - message number : 5611
   */
  public static int _5611;
  public static final Level _5611_LEVEL = Level.INFO;
  public static final String _5611_MSG = "exception occurred while analyzing data schema for current ejb component {0}";

  /**
   * <BR> Message : data schema for current ejb component is analyzed
   * successfully - message number : 5612
   */
  public static int _5612;
  public static final Level _5612_LEVEL = Level.FINEST;
  public static final String _5612_MSG = "data schema for current ejb component is analyzed successfully";

  /**
   * <BR> Message : try to generate sql sentences for ejb bean {0} -
   * message number : 5613
   */
  public static int _5613;
  public static final Level _5613_LEVEL = Level.FINEST;
  public static final String _5613_MSG = "try to generate sql sentences for ejb bean {0}";

  /**
   * <BR> Message : exception occurred while generate sql sentences for
   * ejb bean {0} - message number : 5614
   */
  public static int _5614;
  public static final Level _5614_LEVEL = Level.INFO;
  public static final String _5614_MSG = "exception occurred while generate sql sentences for ejb bean {0}";

  /**
   * <BR> Message : sql sentences are generated successfully - message
   * number : 5615
   */
  public static int _5615;
  public static final Level _5615_LEVEL = Level.FINEST;
  public static final String _5615_MSG = "sql sentences are generated successfully";

  /**
   * <BR> Message : try to load home class of current ejb - message
   * number : 5617
   */
  public static int _5617;
  public static final Level _5617_LEVEL = Level.FINEST;
  public static final String _5617_MSG = "try to load home class of current ejb";

  /**
   * <BR> Message : home class of current ejb is loaded successfully -
   * message number : 5618
   */
  public static int _5618;
  public static final Level _5618_LEVEL = Level.FINEST;
  public static final String _5618_MSG = "home class of current ejb is loaded successfully";

  /**
   * <BR> Message : exception occurred while loading home class of
   * current ejb {0} - message number : 5619
   */
  public static int _5619;
  public static final Level _5619_LEVEL = Level.INFO;
  public static final String _5619_MSG = "exception occurred while loading home class of current ejb {0}";

  /**
   * <BR> Message : try to load local home class of current ejb -
   * message number : 5620
   */
  public static int _5620;
  public static final Level _5620_LEVEL = Level.FINEST;
  public static final String _5620_MSG = "try to load local home class of current ejb";

  /**
   * <BR> Message : local home class of current ejb is loaded
   * successfully - message number : 5621
   */
  public static int _5621;
  public static final Level _5621_LEVEL = Level.FINEST;
  public static final String _5621_MSG = "local home class of current ejb is loaded successfully";

  /**
   * <BR> Message : exception occurred while loading home class of
   * current ejb {0} - message number : 5622
   */
  public static int _5622;
  public static final Level _5622_LEVEL = Level.INFO;
  /**
   * Same text as _5619 and _5625, even though it follows _5620, the local home load. Only the
   * number separates the three failures.
   */
  public static final String _5622_MSG = "exception occurred while loading home class of current ejb {0}";

  /**
   * <BR> Message : try to load primary key class of current ejb -
   * message number : 5623
   */
  public static int _5623;
  public static final Level _5623_LEVEL = Level.FINEST;
  public static final String _5623_MSG = "try to load primary key class of current ejb";

  /**
   * <BR> Message : primary key class of current ejb is loaded
   * successfully - message number : 5624
   */
  public static int _5624;
  public static final Level _5624_LEVEL = Level.FINEST;
  public static final String _5624_MSG = "primary key class of current ejb is loaded successfully";

  /**
   * <BR> Message : exception occurred while loading home class of
   * current ejb {0} - message number : 5625
   */
  public static int _5625;
  public static final Level _5625_LEVEL = Level.INFO;
  /**
   * Same text as _5619 and _5622, even though it follows _5623, the primary key class load.
   */
  public static final String _5625_MSG = "exception occurred while loading home class of current ejb {0}";

  /**
   * <BR> Message : classes needed for field reflection are all loaded -
   * message number : 5626
   */
  public static int _5626;
  public static final Level _5626_LEVEL = Level.FINEST;
  public static final String _5626_MSG = "classes needed for field reflection are all loaded";

  /**
   * <BR> Message : try to get table name for current ejb module {0} -
   * message number : 5627
   */
  public static int _5627;
  public static final Level _5627_LEVEL = Level.FINEST;
  public static final String _5627_MSG = "try to get table name for current ejb module {0}";

  /**
   * <BR> Message : return user set table name {0} for current ejb
   * module - message number : 5628
   */
  public static int _5628;
  public static final Level _5628_LEVEL = Level.FINEST;
  public static final String _5628_MSG = "return user set table name {0} for current ejb module";

  /**
   * <BR> Message : return generated table name {0} for current ejb
   * module - message number : 5629
   */
  public static int _5629;
  public static final Level _5629_LEVEL = Level.FINEST;
  public static final String _5629_MSG = "return generated table name {0} for current ejb module";

  /**
   * <BR> Message : remove dot from name {0} to avoid data base
   * reserved keyword - message number : 5630
   */
  public static int _5630;
  public static final Level _5630_LEVEL = Level.FINEST;
  /**
   * {0} is the name a dot is removed from. The text gives the reason: the dotted form can clash
   * with a database reserved keyword.
   */
  public static final String _5630_MSG = "remove dot from name {0} to avoid data base reserved keyword";

  /**
   * <BR> Message : try to initialize cmp fields and field accessors
   * for current ejb component - message number : 5631
   */
  public static int _5631;
  public static final Level _5631_LEVEL = Level.FINEST;
  public static final String _5631_MSG = "try to initialize cmp fields and field accessors for current ejb component";

  /**
   * <BR> Message : try to get field of name {0} from ejb bean class -
   * message number : 5632
   */
  public static int _5632;
  public static final Level _5632_LEVEL = Level.FINEST;
  public static final String _5632_MSG = "try to get field of name {0} from ejb bean class";

  /**
   * <BR> Message : field is acquired successfully - message number :
   * 5633
   */
  public static int _5633;
  public static final Level _5633_LEVEL = Level.FINEST;
  public static final String _5633_MSG = "field is acquired successfully";

  /**
   * <BR> Message : column name for field {0} is not set. set column
   * name for the field as default {1} - message number : 5634
   */
  public static int _5634;
  public static final Level _5634_LEVEL = Level.FINEST;
  /**
   * Takes two arguments: {0} the field whose column name is unset and {1} the default column name
   * given to it.
   */
  public static final String _5634_MSG = "column name for field {0} is not set. set column name for the field as default {1}";

  /**
   * <BR> Message : field type is not set for field {0}. - message
   * number : 5635
   */
  public static int _5635;
  public static final Level _5635_LEVEL = Level.FINEST;
  public static final String _5635_MSG = "field type is not set for field {0}.";

  /**
   * <BR> Message : set field type as {0} - message number : 5636
   */
  public static int _5636;
  public static final Level _5636_LEVEL = Level.FINEST;
  public static final String _5636_MSG = "set field type as {0}";

  /**
   * <BR> Message : add field {0} to cmp fields table - message number
   * : 5637
   */
  public static int _5637;
  public static final Level _5637_LEVEL = Level.FINEST;
  public static final String _5637_MSG = "add field {0} to cmp fields table";

  /**
   * <BR> Message : add field {0} to cmp primary key fields table -
   * message number : 5638
   */
  public static int _5638;
  public static final Level _5638_LEVEL = Level.FINEST;
  public static final String _5638_MSG = "add field {0} to cmp primary key fields table";

  /**
   * <BR> Message : create new field accessor of db column {0}
   * corresponding to field of name {1} indexed by {2} - message number :
   * 5639
   */
  public static int _5639;
  public static final Level _5639_LEVEL = Level.FINEST;
  /**
   * Takes three arguments in this order: {0} the db column, {1} the field name and {2} the index.
   */
  public static final String _5639_MSG = "create new field accessor of db column {0} corresponding to field of name {1} indexed by {2}";

  /**
   * <BR> Message : add field accessor {0} to cmp field accessors
   * table - message number : 5640
   */
  public static int _5640;
  public static final Level _5640_LEVEL = Level.FINEST;
  public static final String _5640_MSG = "add field accessor {0} to cmp field accessors table";

  /**
   * <BR> Message : add field accessor {0} to primary key field
   * accessors table - message number : 5641
   */
  public static int _5641;
  public static final Level _5641_LEVEL = Level.FINEST;
  public static final String _5641_MSG = "add field accessor {0} to primary key field accessors table";

  /**
   * <BR> Message : add field accessor {0} to non primary key field
   * accessors table - message number : 5642
   */
  public static int _5642;
  public static final Level _5642_LEVEL = Level.FINEST;
  public static final String _5642_MSG = "add field accessor {0} to non primary key field accessors table";

  /**
   * <BR> Message : add field accessor {0} to oracle clob field
   * accessors table - message number : 5643
   */
  public static int _5643;
  public static final Level _5643_LEVEL = Level.FINEST;
  /**
   * _5643 and _5644 split the oracle lob accessors by type, clob and blob. _5645 and _5646 cover
   * the accessors outside those lob tables.
   */
  public static final String _5643_MSG = "add field accessor {0} to oracle clob field accessors table";

  /**
   * <BR> Message : add field accessor {0} to oracle blob field
   * accessors table - message number : 5644
   */
  public static int _5644;
  public static final Level _5644_LEVEL = Level.FINEST;
  public static final String _5644_MSG = "add field accessor {0} to oracle blob field accessors table";

  /**
   * <BR> Message : add field accessor {0} to none lob field accessors
   * table - message number : 5645
   */
  public static int _5645;
  public static final Level _5645_LEVEL = Level.FINEST;
  public static final String _5645_MSG = "add field accessor {0} to none lob field accessors table";

  /**
   * <BR> Message : add field accessor {0} to none lob none primary key
   * field accessors table - message number : 5646
   */
  public static int _5646;
  public static final Level _5646_LEVEL = Level.FINEST;
  public static final String _5646_MSG = "add field accessor {0} to none lob none primary key field accessors table";

  /**
   * <BR> Message : exception occurred while initializing cmp fields
   * and field accessors - message number : 5647
   */
  public static int _5647;
  public static final Level _5647_LEVEL = Level.INFO;
  public static final String _5647_MSG = "exception occurred while initializing cmp fields and field accessors";

  /**
   * <BR> Message : cmp fields and field accessors are initialized
   * successfully - message number : 5648
   */
  public static int _5648;
  public static final Level _5648_LEVEL = Level.FINEST;
  public static final String _5648_MSG = "cmp fields and field accessors are initialized successfully";

  /**
   * <BR> Message : wrap field name overraping to database type name -
   * message number : 5649
   */
  public static int _5649;
  public static final Level _5649_LEVEL = Level.FINEST;
  /**
   * Per the text, a field name that overlaps a database type name is wrapped before use.
   */
  public static final String _5649_MSG = "wrap field name overraping to database type name";

  /**
   * <BR> Message : return type id array for field accessor table -
   * message number : 5650
   */
  public static int _5650;
  public static final Level _5650_LEVEL = Level.FINEST;
  public static final String _5650_MSG = "return type id array for field accessor table";

  /**
   * <BR> Message : try to initialize field accessors of primary key
   * class for current ejb component - message number : 5651
   */
  public static int _5651;
  public static final Level _5651_LEVEL = Level.FINEST;
  public static final String _5651_MSG = "try to initialize field accessors of primary key class for current ejb component";

  /**
   * <BR> Message : current ejb is set as single field primary key -
   * message number : 5652
   */
  public static int _5652;
  public static final Level _5652_LEVEL = Level.FINEST;
  public static final String _5652_MSG = "current ejb is set as single field primary key";

  /**
   * <BR> Message : multiple field accessor is exist for single field
   * primary key ejb. exception will be thrown - message number : 5653
   */
  public static int _5653;
  public static final Level _5653_LEVEL = Level.FINEST;
  /**
   * Same text as _5603. The distinct number separates this primary key class check from the
   * earlier one.
   */
  public static final String _5653_MSG = "multiple field accessor is exist for single field primary key ejb. exception will be thrown";

  /**
   * <BR> Message : add primary key field accessor to field accessor
   * set of primary key - message number : 5654
   */
  public static int _5654;
  public static final Level _5654_LEVEL = Level.FINEST;
  public static final String _5654_MSG = "add primary key field accessor to field accessor set of primary key";

  /**
   * <BR> Message : current ejb is set as composite primary key -
   * message number : 5655
   */
  public static int _5655;
  public static final Level _5655_LEVEL = Level.FINEST;
  public static final String _5655_MSG = "current ejb is set as composite primary key";

  /**
   * <BR> Message : try to get field of name {0} from primary key class
   * - message number : 5656
   */
  public static int _5656;
  public static final Level _5656_LEVEL = Level.FINEST;
  public static final String _5656_MSG = "try to get field of name {0} from primary key class";

  /**
   * <BR> Message : field is acquired successfully - message number :
   * 5657
   */
  public static int _5657;
  public static final Level _5657_LEVEL = Level.FINEST;
  /**
   * Same text as _5633. This entry follows _5656, the lookup on the primary key class, while _5633
   * follows _5632, the lookup on the bean class.
   */
  public static final String _5657_MSG = "field is acquired successfully";

  /**
   * <BR> Message : add field {0} to primary key field table - message
   * number : 5658
   */
  public static int _5658;
  public static final Level _5658_LEVEL = Level.FINEST;
  public static final String _5658_MSG = "add field {0} to primary key field table";

  /**
   * <BR> Message : create new field accessor of field name {0}
   * consisting composite primary key - message number : 5659
   */
  public static int _5659;
  public static final Level _5659_LEVEL = Level.FINEST;
  public static final String _5659_MSG = "create new field accessor of field name {0} consisting composite primary key";

  /**
   * <BR> Message : add field accessor {0} to field accessor set of
   * composite primary key class - message number : 5660
   */
  public static int _5660;
  public static final Level _5660_LEVEL = Level.FINEST;
  public static final String _5660_MSG = "add field accessor {0} to field accessor set of composite primary key class";

  /**
   * <BR> Message : exception occurred while initializing field
   * accessors of primary key class - message number : 5661
   */
  public static int _5661;
  public static final Level _5661_LEVEL = Level.INFO;
  public static final String _5661_MSG = "exception occurred while initializing field accessors of primary key class";

  /**
   * <BR> Message : field accessors of primary key class is initialized
   * successfully - message number : 5662
   */
  public static int _5662;
  public static final Level _5662_LEVEL = Level.FINEST;
  public static final String _5662_MSG = "field accessors of primary key class is initialized successfully";

  /**
   * <BR> Message : try to initialize find methods for current ejb
   * component - message number : 5663
   */
  public static int _5663;
  public static final Level _5663_LEVEL = Level.FINEST;
  public static final String _5663_MSG = "try to initialize find methods for current ejb component";

  /**
   * <BR> Message : try to initialize ejb find/select method of name
   * {0} - message number : 5664
   */
  public static int _5664;
  public static final Level _5664_LEVEL = Level.FINEST;
  public static final String _5664_MSG = "try to initialize ejb find/select method of name {0}";

  /**
   * <BR> Message : find by primary key method of ejb 2.x is not
   * executed via query. skip. - message number : 5665
   */
  public static int _5665;
  public static final Level _5665_LEVEL = Level.FINEST;
  /**
   * Per the text, the ejb 2.x find by primary key method is not run through a generated query, so
   * it is skipped when find methods are set up.
   */
  public static final String _5665_MSG = "find by primary key method of ejb 2.x is not executed via query. skip.";

  /**
   * <BR> Message : try to get ejb select method from ejb bean class -
   * message number : 5666
   */
  public static int _5666;
  public static final Level _5666_LEVEL = Level.FINEST;
  public static final String _5666_MSG = "try to get ejb select method from ejb bean class";

  /**
   * <BR> Message : ejb select method is acquired and added to find
   * methods table - message number : 5667
   */
  public static int _5667;
  public static final Level _5667_LEVEL = Level.FINEST;
  public static final String _5667_MSG = "ejb select method is acquired and added to find methods table";

  /**
   * <BR> Message : try to get ejb find method from ejb local home
   * class - message number : 5668
   */
  public static int _5668;
  public static final Level _5668_LEVEL = Level.FINEST;
  public static final String _5668_MSG = "try to get ejb find method from ejb local home class";

  /**
   * <BR> Message : ejb find method is acquired and added to find
   * methods table - message number : 5669
   */
  public static int _5669;
  public static final Level _5669_LEVEL = Level.FINEST;
  public static final String _5669_MSG = "ejb find method is acquired and added to find methods table";

  /**
   * <BR> Message : no such method in ejb local home. continue to
   * remote home - message number : 5670
   */
  public static int _5670;
  public static final Level _5670_LEVEL = Level.FINEST;
  public static final String _5670_MSG = "no such method in ejb local home. continue to remote home";

  /**
   * <BR> Message : try to get ejb find method from ejb home class -
   * message number : 5671
   */
  public static int _5671;
  public static final Level _5671_LEVEL = Level.FINEST;
  public static final String _5671_MSG = "try to get ejb find method from ejb home class";

  /**
   * <BR> Message : ejb find method is acquired and added to find
   * methods table - message number : 5672
   */
  public static int _5672;
  public static final Level _5672_LEVEL = Level.FINEST;
  /**
   * Same text as _5669. _5669 follows the local home lookup in _5668, and this entry follows the
   * home lookup in _5671, which _5670 says is tried next.
   */
  public static final String _5672_MSG = "ejb find method is acquired and added to find methods table";

  /**
   * <BR> Message : exception occurred while initializing find methods
   * for current ejb component - message number : 5673
   */
  public static int _5673;
  public static final Level _5673_LEVEL = Level.INFO;
  public static final String _5673_MSG = "exception occurred while initializing find methods for current ejb component";

  /**
   * <BR> Message : find methods for current ejb component is
   * initialized - message number : 5674
   */
  public static int _5674;
  public static final Level _5674_LEVEL = Level.FINEST;
  public static final String _5674_MSG = "find methods for current ejb component is initialized";

  /**
   * <BR> Message : try to get class array for method argument -
   * message number : 5675
   */
  public static int _5675;
  public static final Level _5675_LEVEL = Level.FINEST;
  public static final String _5675_MSG = "try to get class array for method argument";

  /**
   * <BR> Message : try to get class for argument type {0} - message
   * number : 5676
   */
  public static int _5676;
  public static final Level _5676_LEVEL = Level.FINEST;
  public static final String _5676_MSG = "try to get class for argument type {0}";

  /**
   * <BR> Message : return class array for method argument - message
   * number : 5677
   */
  public static int _5677;
  public static final Level _5677_LEVEL = Level.FINEST;
  public static final String _5677_MSG = "return class array for method argument";

  /**
   * <BR> Message : exception occurred while acquiring class for
   * argument - message number : 5678
   */
  public static int _5678;
  public static final Level _5678_LEVEL = Level.INFO;
  public static final String _5678_MSG = "exception occurred while acquiring class for argument";

  /**
   * <BR> Message : try to check sharablility of cmp/cmr sharing column -
   * message number : 5679
   */
  public static int _5679;
  public static final Level _5679_LEVEL = Level.FINEST;
  public static final String _5679_MSG = "try to check sharablility of cmp/cmr sharing column";

  /**
   * <BR> Message : primitive type cmp field {0} cannot be shared with
   * a cmr field {1} - message number : 5680
   */
  public static int _5680;
  public static final Level _5680_LEVEL = Level.FINEST;
  /**
   * {0} is the primitive cmp field and {1} the cmr field it was to share a column with.
   */
  public static final String _5680_MSG = "primitive type cmp field {0} cannot be shared with a cmr field {1}";

  /**
   * <BR> Message : try to initialize table creator - message number :
   * 5681
   */
  public static int _5681;
  public static final Level _5681_LEVEL = Level.FINEST;
  public static final String _5681_MSG = "try to initialize table creator";

  /**
   * <BR> Message : exception occurred while initializing table creator -
   * message number : 5682
   */
  public static int _5682;
  public static final Level _5682_LEVEL = Level.FINEST;
  /**
   * This one is at FINEST even though it reports an exception, as are the other initializer
   * failures from 5682 to 5700. They show only at FINEST or ALL, while most other exception
   * entries in this file use INFO.
   */
  public static final String _5682_MSG = "exception occurred while initializing table creator";

  /**
   * <BR> Message : table creator is initialized - message number : 5683
   */
  public static int _5683;
  public static final Level _5683_LEVEL = Level.FINEST;
  public static final String _5683_MSG = "table creator is initialized";

  /**
   * <BR> Message : try to initialize table remover - message number :
   * 5684
   */
  public static int _5684;
  public static final Level _5684_LEVEL = Level.FINEST;
  public static final String _5684_MSG = "try to initialize table remover";

  /**
   * <BR> Message : exception occurred while initializing table remover -
   * message number : 5685
   */
  public static int _5685;
  public static final Level _5685_LEVEL = Level.FINEST;
  public static final String _5685_MSG = "exception occurred while initializing table remover";

  /**
   * <BR> Message : table remover is initialized - message number : 5686
   */
  public static int _5686;
  public static final Level _5686_LEVEL = Level.FINEST;
  public static final String _5686_MSG = "table remover is initialized";

  /**
   * <BR> Message : try to initialize ejb loader - message number :
   * 5687
   */
  public static int _5687;
  public static final Level _5687_LEVEL = Level.FINEST;
  public static final String _5687_MSG = "try to initialize ejb loader";

  /**
   * <BR> Message : exception occurred while initializing ejb loader -
   * message number : 5688
   */
  public static int _5688;
  public static final Level _5688_LEVEL = Level.FINEST;
  public static final String _5688_MSG = "exception occurred while initializing ejb loader";

  /**
   * <BR> Message : ejb loader is initialized - message number : 5689
   */
  public static int _5689;
  public static final Level _5689_LEVEL = Level.FINEST;
  public static final String _5689_MSG = "ejb loader is initialized";

  /**
   * <BR> Message : try to initialize ejb storer - message number :
   * 5690
   */
  public static int _5690;
  public static final Level _5690_LEVEL = Level.FINEST;
  public static final String _5690_MSG = "try to initialize ejb storer";

  /**
   * <BR> Message : exception occurred while initializing ejb storer -
   * message number : 5691
   */
  public static int _5691;
  public static final Level _5691_LEVEL = Level.FINEST;
  public static final String _5691_MSG = "exception occurred while initializing ejb storer";

  /**
   * <BR> Message : ejb storer is initialized - message number : 5692
   */
  public static int _5692;
  public static final Level _5692_LEVEL = Level.FINEST;
  public static final String _5692_MSG = "ejb storer is initialized";

  /**
   * <BR> Message : try to initialize ejb creator - message number :
   * 5693
   */
  public static int _5693;
  public static final Level _5693_LEVEL = Level.FINEST;
  public static final String _5693_MSG = "try to initialize ejb creator";

  /**
   * <BR> Message : exception occurred while initializing ejb creator -
   * message number : 5694
   */
  public static int _5694;
  public static final Level _5694_LEVEL = Level.FINEST;
  public static final String _5694_MSG = "exception occurred while initializing ejb creator";

  /**
   * <BR> Message : ejb creator is initialized - message number : 5695
   */
  public static int _5695;
  public static final Level _5695_LEVEL = Level.FINEST;
  public static final String _5695_MSG = "ejb creator is initialized";

  /**
   * <BR> Message : try to initialize ejb remover - message number :
   * 5696
   */
  public static int _5696;
  public static final Level _5696_LEVEL = Level.FINEST;
  public static final String _5696_MSG = "try to initialize ejb remover";

  /**
   * <BR> Message : exception occurred while initializing ejb remover -
   * message number : 5697
   */
  public static int _5697;
  public static final Level _5697_LEVEL = Level.FINEST;
  public static final String _5697_MSG = "exception occurred while initializing ejb remover";

  /**
   * <BR> Message : ejb remover is initialized - message number : 5698
   */
  public static int _5698;
  public static final Level _5698_LEVEL = Level.FINEST;
  public static final String _5698_MSG = "ejb remover is initialized";

  /**
   * <BR> Message : try to initialize ejb finder - message number :
   * 5699
   */
  public static int _5699;
  public static final Level _5699_LEVEL = Level.FINEST;
  public static final String _5699_MSG = "try to initialize ejb finder";

  /**
   * <BR> Message : exception occurred while initializing ejb finder -
   * message number : 5700
   */
  public static int _5700;
  public static final Level _5700_LEVEL = Level.FINEST;
  public static final String _5700_MSG = "exception occurred while initializing ejb finder";

  /**
   * <BR> Message : ejb finder is initialized - message number : 5701
   */
  public static int _5701;
  public static final Level _5701_LEVEL = Level.FINEST;
  public static final String _5701_MSG = "ejb finder is initialized";

  /**
   * <BR> Message : try to initialize ejb cacher - message number :
   * 5702
   */
  public static int _5702;
  public static final Level _5702_LEVEL = Level.FINEST;
  public static final String _5702_MSG = "try to initialize ejb cacher";

  /**
   * <BR> Message : ejb cacher is initialized - message number : 5703
   */
  public static int _5703;
  public static final Level _5703_LEVEL = Level.FINEST;
  public static final String _5703_MSG = "ejb cacher is initialized";

  /**
   * <BR> Message : try to initialize table checker - message number :
   * 5704
   */
  public static int _5704;
  public static final Level _5704_LEVEL = Level.FINEST;
  public static final String _5704_MSG = "try to initialize table checker";

  /**
   * <BR> Message : table checker is initialized - message number : 5705
   */
  public static int _5705;
  public static final Level _5705_LEVEL = Level.FINEST;
  public static final String _5705_MSG = "table checker is initialized";

  /**
   * <BR> Message : exception occurred while storing ejb bean - message
   * number : 5751
   */
  public static int _5751;
  public static final Level _5751_LEVEL = Level.INFO;
  public static final String _5751_MSG = "exception occurred while storing ejb bean";

  /**
   * <BR> Message : using update sql for BLOB/CLOB updating : {0} -
   * message number : 5752
   */
  public static int _5752;
  public static final Level _5752_LEVEL = Level.FINER;
  /**
   * The only FINER entry in the file. It shows at FINER, FINEST or ALL, one step above the FINEST
   * trace entries. {0} is the update sql used for the BLOB/CLOB columns.
   */
  public static final String _5752_MSG = "using update sql for BLOB/CLOB updating : {0}";

  /**
   * <BR> Message : exception occurred while checking the table
   * metadata : [{0}] - message number : 5801
   */
  public static int _5801;
  public static final Level _5801_LEVEL = Level.INFO;
  /**
   * The square brackets are literal text around {0}, so the argument's bounds show in the log even
   * when it is empty.
   */
  public static final String _5801_MSG = "exception occurred while checking the table metadata : [{0}]";

  /**
   * <BR> Message : try to initiate module schema of ejb module name
   * {0} - message number : 5851
   */
  public static int _5851;
  public static final Level _5851_LEVEL = Level.FINEST;
  public static final String _5851_MSG = "try to initiate module schema of ejb module name {0}";

  /**
   * <BR> Message : module schema is initiated successfully - message
   * number : 5852
   */
  public static int _5852;
  public static final Level _5852_LEVEL = Level.FINEST;
  public static final String _5852_MSG = "module schema is initiated successfully";

  /**
   * <BR> Message : try to initialize module schema of ejb module name
   * {0} - message number : 5853
   */
  public static int _5853;
  public static final Level _5853_LEVEL = Level.FINEST;
  public static final String _5853_MSG = "try to initialize module schema of ejb module name {0}";

  /**
   * <BR> Message : module contains container managed entity bean {0}
   * base on CMP 2.x - message number : 5854
   */
  public static int _5854;
  public static final Level _5854_LEVEL = Level.FINEST;
  /**
   * _5854 and _5855 split the module's container managed entity beans by CMP version, 2.x or 1.x.
   * Each group gets its own schema pass: 5860 to 5865 for 2.x and 5866 to 5867 for 1.x.
   */
  public static final String _5854_MSG = "module contains container managed entity bean {0} base on CMP 2.x";

  /**
   * <BR> Message : module contains container managed entity bean {0}
   * base on CMP 1.x - message number : 5855
   */
  public static int _5855;
  public static final Level _5855_LEVEL = Level.FINEST;
  public static final String _5855_MSG = "module contains container managed entity bean {0} base on CMP 1.x";

  /**
   * <BR> Message : try to validate existence of local interface for
   * relation management - message number : 5856
   */
  public static int _5856;
  public static final Level _5856_LEVEL = Level.FINEST;
  public static final String _5856_MSG = "try to validate existence of local interface for relation management";

  /**
   * <BR> Message : local interface required for relation management is
   * omitted. try to assign default local interface - message number : 5857
   */
  public static int _5857;
  public static final Level _5857_LEVEL = Level.FINEST;
  /**
   * Relation management needs a local interface. When none is given, a default one is assigned and
   * _5858 confirms it.
   */
  public static final String _5857_MSG = "local interface required for relation management is omitted. try to assign default local interface";

  /**
   * <BR> Message : default local interface is set - message number :
   * 5858
   */
  public static int _5858;
  public static final Level _5858_LEVEL = Level.FINEST;
  public static final String _5858_MSG = "default local interface is set";

  /**
   * <BR> Message : all local interfaces for relation management is
   * validated - message number : 5859
   */
  public static int _5859;
  public static final Level _5859_LEVEL = Level.FINEST;
  public static final String _5859_MSG = "all local interfaces for relation management is validated";

  /**
   * <BR> Message : try to create bean schemas for each component base
   * on CMP 2.x of current ejb module - message number : 5860
   */
  public static int _5860;
  public static final Level _5860_LEVEL = Level.FINEST;
  public static final String _5860_MSG = "try to create bean schemas for each component base on CMP 2.x of current ejb module";

  /**
   * <BR> Message : try to create bean schemas for each component {0} -
   * message number : 5861
   */
  public static int _5861;
  public static final Level _5861_LEVEL = Level.FINEST;
  public static final String _5861_MSG = "try to create bean schemas for each component {0}";

  /**
   * <BR> Message : bean schemas for each component {0} is created -
   * message number : 5862
   */
  public static int _5862;
  public static final Level _5862_LEVEL = Level.FINEST;
  public static final String _5862_MSG = "bean schemas for each component {0} is created";

  /**
   * <BR> Message : exception occurred while creating bean schema for
   * each ejb component - message number : 5863
   */
  public static int _5863;
  public static final Level _5863_LEVEL = Level.INFO;
  public static final String _5863_MSG = "exception occurred while creating bean schema for each ejb component";

  /**
   * <BR> Message : exception is ignored by setting. continue remaining
   * ejb component - message number : 5864
   */
  public static int _5864;
  public static final Level _5864_LEVEL = Level.FINEST;
  /**
   * Follows _5863 when a failing component is skipped instead of stopping the module. At FINEST,
   * so the skip itself is hidden at the default level.
   */
  public static final String _5864_MSG = "exception is ignored by setting. continue remaining ejb component";

  /**
   * <BR> Message : bean schemas for components base on CMP 2.x of
   * current ejb module are created - message number : 5865
   */
  public static int _5865;
  public static final Level _5865_LEVEL = Level.FINEST;
  public static final String _5865_MSG = "bean schemas for components base on CMP 2.x of current ejb module are created";

  /**
   * <BR> Message : try to create bean schemas for each component base
   * on CMP 1.x of current ejb module - message number : 5866
   */
  public static int _5866;
  public static final Level _5866_LEVEL = Level.FINEST;
  public static final String _5866_MSG = "try to create bean schemas for each component base on CMP 1.x of current ejb module";

  /**
   * <BR> Message : bean schemas for components base on CMP 1.x of
   * current ejb module are created - message number : 5867
   */
  public static int _5867;
  public static final Level _5867_LEVEL = Level.FINEST;
  public static final String _5867_MSG = "bean schemas for components base on CMP 1.x of current ejb module are created";

  /**
   * <BR> Message : try to create and associate instant query for ejb
   * component {0} - message number : 5868
   */
  public static int _5868;
  public static final Level _5868_LEVEL = Level.FINEST;
  public static final String _5868_MSG = "try to create and associate instant query for ejb component {0}";

  /**
   * <BR> Message : instant query for ejb component {0} is ready -
   * message number : 5869
   */
  public static int _5869;
  public static final Level _5869_LEVEL = Level.FINEST;
  public static final String _5869_MSG = "instant query for ejb component {0} is ready";

  /**
   * <BR> Message : try to create sql sentences for ejb component based
   * on ejb 1.x - message number : 5870
   */
  public static int _5870;
  public static final Level _5870_LEVEL = Level.FINEST;
  public static final String _5870_MSG = "try to create sql sentences for ejb component based on ejb 1.x";

  /**
   * <BR> Message : sql sentences for ejb component based on ejb 1.x
   * are created - message number : 5871
   */
  public static int _5871;
  public static final Level _5871_LEVEL = Level.FINEST;
  public static final String _5871_MSG = "sql sentences for ejb component based on ejb 1.x are created";

  /**
   * <BR> Message : try to create sql sentences for ejb component based
   * on ejb 2.x - message number : 5872
   */
  public static int _5872;
  public static final Level _5872_LEVEL = Level.FINEST;
  public static final String _5872_MSG = "try to create sql sentences for ejb component based on ejb 2.x";

  /**
   * <BR> Message : sql sentences for ejb component based on ejb 2.x
   * are created - message number : 5873
   */
  public static int _5873;
  public static final Level _5873_LEVEL = Level.FINEST;
  public static final String _5873_MSG = "sql sentences for ejb component based on ejb 2.x are created";

  /**
   * <BR> Message : module schema is initialized with failed component
   * count {0} - message number : 5874
   */
  public static int _5874;
  public static final Level _5874_LEVEL = Level.FINEST;
  /**
   * {0} is the number of components that failed. Per _5864, failures can be ignored by setting, so
   * the module schema can finish with a count above zero.
   */
  public static final String _5874_MSG = "module schema is initialized with failed component count {0}";

  /**
   * <BR> Message : try to validate interdependency of ejb relation {0} -
   * message number : 5875
   */
  public static int _5875;
  public static final Level _5875_LEVEL = Level.FINEST;
  public static final String _5875_MSG = "try to validate interdependency of ejb relation {0}";

  /**
   * <BR> Message : no such ejb component name of {0} claimed in
   * relation {1}. exception will be thrown - message number : 5876
   */
  public static int _5876;
  public static final Level _5876_LEVEL = Level.FINEST;
  /**
   * {0} is the ejb component name as written in the relation and {1} the relation.
   */
  public static final String _5876_MSG = "no such ejb component name of {0} claimed in relation {1}. exception will be thrown";

  /**
   * <BR> Message : no such ejb component name of {0} claimed in
   * relation {1}. exception will be thrown - message number : 5877
   */
  public static int _5877;
  public static final Level _5877_LEVEL = Level.FINEST;
  /**
   * Same text as _5876, with {0} the component name and {1} the relation name. The separate number
   * identifies which side of the relation failed the check.
   */
  public static final String _5877_MSG = "no such ejb component name of {0} claimed in relation {1}. exception will be thrown";

  /**
   * <BR> Message : interdependency of ejb relation is mutually
   * confirmed - message number : 5878
   */
  public static int _5878;
  public static final Level _5878_LEVEL = Level.FINEST;
  public static final String _5878_MSG = "interdependency of ejb relation is mutually confirmed";

  /**
   * <BR> Message : try to initialize cmr fields corresponds to ejb
   * name of {0} - message number : 5879
   */
  public static int _5879;
  public static final Level _5879_LEVEL = Level.FINEST;
  public static final String _5879_MSG = "try to initialize cmr fields corresponds to ejb name of {0}";

  /**
   * <BR> Message : start for the relation {0} - message number : 5880
   */
  public static int _5880;
  public static final Level _5880_LEVEL = Level.FINEST;
  public static final String _5880_MSG = "start for the relation {0}";

  /**
   * <BR> Message : set link table name as current ejb schema table
   * name - message number : 5881
   */
  public static int _5881;
  public static final Level _5881_LEVEL = Level.FINEST;
  /**
   * _5881 and _5882 are two outcomes of choosing the link table name. This one reuses the current
   * ejb schema's table name, and _5882 logs a name given as {0}.
   */
  public static final String _5881_MSG = "set link table name as current ejb schema table name";

  /**
   * <BR> Message : set link table name as {0} - message number : 5882
   */
  public static int _5882;
  public static final Level _5882_LEVEL = Level.FINEST;
  public static final String _5882_MSG = "set link table name as {0}";

  /**
   * <BR> Message : current ejb component is not responsible for the
   * ejb relation - message number : 5883
   */
  public static int _5883;
  public static final Level _5883_LEVEL = Level.FINEST;
  /**
   * Logged when the relation is handled by the partner component, so this component adds no cmr
   * fields for it.
   */
  public static final String _5883_MSG = "current ejb component is not responsible for the ejb relation";

  /**
   * <BR> Message : exception occurred while initializing cmr fields
   * for ejb component {0} - message number : 5884
   */
  public static int _5884;
  public static final Level _5884_LEVEL = Level.INFO;
  public static final String _5884_MSG = "exception occurred while initializing cmr fields for ejb component {0}";

  /**
   * <BR> Message : cmr fields are initialized successfully - message
   * number : 5885
   */
  public static int _5885;
  public static final Level _5885_LEVEL = Level.FINEST;
  public static final String _5885_MSG = "cmr fields are initialized successfully";

  /**
   * <BR> Message : try to create cmr field accessor of primary key
   * field of partner ejb {0} - message number : 5886
   */
  public static int _5886;
  public static final Level _5886_LEVEL = Level.FINEST;
  /**
   * {0} is the partner ejb whose primary key field the new cmr field accessor refers to.
   */
  public static final String _5886_MSG = "try to create cmr field accessor of primary key field of partner ejb {0}";

  /**
   * <BR> Message : cmr field accessor is initialized - message number :
   * 5887
   */
  public static int _5887;
  public static final Level _5887_LEVEL = Level.FINEST;
  public static final String _5887_MSG = "cmr field accessor is initialized";

  /**
   * <BR> Message : try to make link table name - message number : 5888
   */
  public static int _5888;
  public static final Level _5888_LEVEL = Level.FINEST;
  public static final String _5888_MSG = "try to make link table name";

  /**
   * <BR> Message : return link table name {0} - message number : 5889
   */
  public static int _5889;
  public static final Level _5889_LEVEL = Level.FINEST;
  public static final String _5889_MSG = "return link table name {0}";

  /**
   * <BR> Message : exception occurred while initializing cloner -
   * message number : 5951
   */
  public static int _5951;
  public static final Level _5951_LEVEL = Level.INFO;
  public static final String _5951_MSG = "exception occurred while initializing cloner";

  /**
   * <BR> Message : exception occurred while cloning a dependent value
   * class - message number : 5952
   */
  public static int _5952;
  public static final Level _5952_LEVEL = Level.INFO;
  public static final String _5952_MSG = "exception occurred while cloning a dependent value class";

  static {
    // Static initializers run in textual order, so this call runs only after every _LEVEL and _MSG
    // field above has its value. A field declared below this block would still be null when init
    // is called, so new messages belong above it. The int id fields are not final and have no
    // initializer, so they hold the int default of 0 at this point. They are the only fields in
    // the class whose value can change after loading.
    ErrorMsgManager.init(JeusMessage_EJB9.class);
  }
}
