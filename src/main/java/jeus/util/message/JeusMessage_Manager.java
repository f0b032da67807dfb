/*
 * Defines a table of log messages for booting, stopping and monitoring servers, nodes, containers
 * and engines, for file transfer, and for deploying modules. Each entry is a group of three public
 * static fields that share one stem: an int id, a java.util.logging Level, and a message text. In
 * the text, a braced index such as {0} marks a slot for a caller's argument. Nothing here assigns
 * the int ids, so each one reads 0 until other code writes it. The static block at the end passes
 * the class to ErrorMsgManager.init once, after every field initializer above it has run.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;
import jeus.util.StringUtil;

/**
 * Every member is static, so callers use the class name and never need an instance. The stems are
 * not uniform: they run MGR_1 to MGR_71, then bare underscore stems from _72, and MGR_389, MGR_390
 * and later MGR_ stems appear among _394, _396, _397 and _400. A reference must use the exact
 * stem, and a new entry needs all three fields under one stem.
 */
public class JeusMessage_Manager extends JeusMessage {
	/**
	 * A String literal in a static final field is a compile-time constant. Classes that read
	 * moduleName get "MGR" copied in when they are compiled, so changing it here does not change
	 * them until they are recompiled too.
	 */
	public static final String moduleName = "MGR";
	/**
	 * A static int with no initializer starts at 0. The field is public and non-final, so any code
	 * can overwrite it, and all readers share that one value. Every int id below follows the same
	 * rule.
	 */
	public static int MGR_1;
	/**
	 * SEVERE has the int value 1000, the highest standard level below OFF. A record at this level
	 * passes any logger threshold of SEVERE or lower.
	 */
	public static final Level MGR_1_LEVEL = Level.SEVERE;
	/**
	 * Each of the five lines ends with StringUtil.lineSeparator, the last one included, so the
	 * printed usage ends with a line break. The leading spaces on lines two to five line the
	 * options up under the command name. Square brackets in the text mark optional arguments for a
	 * reader; this string does not parse them.
	 */
	public static final String MGR_1_MSG = " Usage:" + StringUtil.lineSeparator
			+ "       jeusadmin [-h] [-version] [-fullversion] [-buildversion] [-licensedue]" + StringUtil.lineSeparator
			+ "                 [-licenseinfo] [-verbose] [-jmx-connector connector_JNDI_name]" + StringUtil.lineSeparator
			+ "                  nodename [-U<username>] [-P<password>] [-f<filename>]" + StringUtil.lineSeparator
			+ "                 [command] [command_options]" + StringUtil.lineSeparator;
	public static int MGR_2;
	public static final Level MGR_2_LEVEL = Level.SEVERE;
	/**
	 * The text is fixed and has no slot. Any argument a caller supplies has no place in it.
	 */
	public static final String MGR_2_MSG = "jeus.home must be set";
	public static int MGR_3;
	public static final Level MGR_3_LEVEL = Level.SEVERE;
	/**
	 * Its stem and meaning match _249 "fail to initialize logger", but the two texts differ in
	 * spelling and case. They are separate fields, so editing one leaves the other as it is.
	 */
	public static final String MGR_3_MSG = "fail to initailize Logger";
	public static int MGR_4;
	public static final Level MGR_4_LEVEL = Level.SEVERE;
	/**
	 * One slot: the first argument fills {0}. With node1 the text reads "fail to connect node1".
	 */
	public static final String MGR_4_MSG = "fail to connect {0}";
	public static int MGR_5;
	/**
	 * MGR_23 and MGR_26 have the same text at INFO. Each has its own field, so changing this text
	 * does not change those two.
	 */
	public static final Level MGR_5_LEVEL = Level.INFO;
	public static final String MGR_5_MSG = "{0} down successful";
	public static int MGR_6;
	/**
	 * The success entry is at INFO and its failure pair MGR_7 is at SEVERE. With a logger
	 * threshold of WARNING only the failure passes, because INFO (800) is below WARNING (900).
	 */
	public static final Level MGR_6_LEVEL = Level.INFO;
	public static final String MGR_6_MSG = "{0} jeusexit successful";
	public static int MGR_7;
	public static final Level MGR_7_LEVEL = Level.SEVERE;
	public static final String MGR_7_MSG = "{0} jeusexit failed";
	public static int MGR_8;
	public static final Level MGR_8_LEVEL = Level.SEVERE;
	/**
	 * This failure twin of MGR_5 takes the same single argument in {0}. MGR_29 has identical text
	 * and level under a different stem.
	 */
	public static final String MGR_8_MSG = "{0} down failed";
	public static int MGR_9;
	public static final Level MGR_9_LEVEL = Level.SEVERE;
	/**
	 * _233 carries almost the same wording at INFO instead of SEVERE. The level travels with the
	 * stem, not with the wording.
	 */
	public static final String MGR_9_MSG = "a problem in handling request";
	public static int MGR_10;
	public static final Level MGR_10_LEVEL = Level.SEVERE;
	/**
	 * A fixed SEVERE text with no slot. The text starts with a capital letter while most entries
	 * around it do not; the strings are kept exactly as written.
	 */
	public static final String MGR_10_MSG = "Fail to initialize Jeus Security Manager";
	public static int MGR_11;
	public static final Level MGR_11_LEVEL = Level.SEVERE;
	/**
	 * Fixed text with no argument slot. It pairs in meaning with MGR_11_LEVEL SEVERE, so it shows
	 * under any threshold up to SEVERE.
	 */
	public static final String MGR_11_MSG = "fail to get stdin";
	public static int MGR_12;
	public static final Level MGR_12_LEVEL = Level.INFO;
	/**
	 * One slot at the front: the argument comes first and the fixed phrase follows. This entry is
	 * at INFO.
	 */
	public static final String MGR_12_MSG = "{0} Jeus Manager Controller";
	public static int MGR_13;
	public static final Level MGR_13_LEVEL = Level.SEVERE;
	/**
	 * The brackets around {0} keep an empty argument visible. An empty command string prints as
	 * "fail to get a command : []" instead of leaving the colon dangling.
	 */
	public static final String MGR_13_MSG = "fail to get a command : [{0}]";
	public static int MGR_14;
	/**
	 * Level.OFF has the largest int value, Integer.MAX_VALUE. A java.util.logging logger drops
	 * records at this level only when its own level is OFF; any other threshold lets them through.
	 */
	public static final Level MGR_14_LEVEL = Level.OFF;
	/**
	 * The help text is built once, when the field is set, and kept for the life of the class.
	 * Commands are split by a double StringUtil.lineSeparator, which leaves a blank line. Options
	 * go on indented "option>" lines and examples on "ex>" lines. The doubled backslashes in the
	 * ftp and rftp examples are Java escapes, so "d:\\dir1\\a.dat" prints as d:\dir1\a.dat. Near
	 * the end, the webt* entries use single separators, so no blank lines appear between them. The
	 * text ends with one separator.
	 */
	public static final String MGR_14_MSG = "jeusadmin commands" + StringUtil.lineSeparator + " - allenglist : get a list of all working engines"
			+ StringUtil.lineSeparator + StringUtil.lineSeparator + " - boot [-all] : boot Jeus Manager" + StringUtil.lineSeparator
			+ "    option> -all : boot all Jeus Manager in the JeusMain.xml" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - down : down JeusServer" + StringUtil.lineSeparator + StringUtil.lineSeparator + " - downeng [engine name] : down the engine"
			+ StringUtil.lineSeparator + "    ex> downeng node1_ejb_engine1 -> down node1_ejb_engine1" + StringUtil.lineSeparator
			+ StringUtil.lineSeparator + " - downcon [|ALL |container_name |-node node_name] : down the container" + StringUtil.lineSeparator
			+ "    option> -node : down all containers in the node" + StringUtil.lineSeparator
			+ "            ALL : all containers running in the node, including backup containers" + StringUtil.lineSeparator
			+ "    ex> downcon node1_container1 -> down node1_container1" + StringUtil.lineSeparator
			+ "        downcon -node node1 -> down all containers in the node1 node" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - downenggr node_name : the same operation with downcon -node node_name" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - englist [container name] : get a list of working engines in the container" + StringUtil.lineSeparator
			+ "    ex> englist node1_container1 -> get the list of the engines in node1_container1 container" + StringUtil.lineSeparator
			+ StringUtil.lineSeparator + " - conlist [node name] : get a list of working containers in the node" + StringUtil.lineSeparator
			+ "    ex> conlist node1 -> get the list of the containers in node1 node" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - jeusexit : exit Jeus Manager" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - ftp [source] [ftpRoot:/destination] : ftp 'source' file to 'specified ftp root'/'destination'" + StringUtil.lineSeparator
			+ "    ftpRoot : jeus ( = $JeusHome) , ear ( = $webhome), servlet ( = $ServletHome)" + StringUtil.lineSeparator
			+ "    ex> ftp d:\\dir1\\a.dat jeus:/temp/b.dat -> ftp d:\\dir1\\a.dat of the local node to $JeusHome/temp/b.dat in node1 node"
			+ StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - rftp [ftpRoot:/source] [destination] : ftp 'specified ftp root'/'source' file to 'destination'" + StringUtil.lineSeparator
			+ "    ftpRoot : jeus ( = $JeusHome) , ear ( = $webhome), servlet ( = $ServletHome)" + StringUtil.lineSeparator
			+ "    ex> rftp jeus:/temp/b.dat d:\\dir1\\a.dat -> ftp $JeusHome/temp/b.dat of node1 node to d:\\dir1\\a.dat in the local node"
			+ StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - [allnodelist | grlist] : get all node names described in the JeusMain.xml" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - nodelist : get a list of alive nodes" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - pidlist : get a list of Process IDs of all working engines" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - starteng [engine name] : start the engine" + StringUtil.lineSeparator + "    ex> starteng node1_ejb_engine1 -> start node1_ejb_engine1"
			+ StringUtil.lineSeparator + StringUtil.lineSeparator + " - startcon [container name] : start the container" + StringUtil.lineSeparator
			+ "    ex> startcon node1_container1 -> start node1_container1" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - applist [-con container_name] [-mod module_type] [-a] [-r] [module_name] : get a list of working application in the group" + StringUtil.lineSeparator
			+ "    ex> applist -con node2_container1 -> get the list of the applications in node2_container1" + StringUtil.lineSeparator
			+ StringUtil.lineSeparator
			+ " - distribute [ [-node node_name] [-con container_name] [-f] [-per] [-isolated] [-keep] " + StringUtil.lineSeparator
			+ "      [-absolute-path path] [-writeAppDD] [-class-ftp-unit JAR|CLASS] [-auto] " + StringUtil.lineSeparator
			+ "      [module_name] ] | [-n alias_name] : distribute J2EE module" + StringUtil.lineSeparator + "    ex> distribute petstore -> distribute petstore module"
			+ StringUtil.lineSeparator + StringUtil.lineSeparator + " - start [-con container_name] [-mod module_type] [-a] [-r] [module_name] : start modules" + StringUtil.lineSeparator
			+ "    ex> start -con node2_container1 petstore -> start perstore application in node2_container1" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - stop [-con container_name] [-mod module_type] [-a] [-r] [module_name] : stop modules" + StringUtil.lineSeparator
			+ "    ex> stop -con node2_container1 petstore -> stop perstore application in node2_container1" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - reload [-con container_name] [-mod module_type] [-a] [-r] [-f] [module_name] : reload J2EE module" + StringUtil.lineSeparator
			+ "    ex> reload petstore -> reload petstore module" + StringUtil.lineSeparator
			+ StringUtil.lineSeparator
			+ " - deploy [  [[-node node_name] [-con container_name] [-cg contextGroup [-vh virtualhost[;virtualhost]] ] [-f] [-isolated] [-keep] [-per] [-writeAppDD]" + StringUtil.lineSeparator
			+ "              [-class-ftp-unit JAR|CLASS] [-auto] [-jeus-ejb-dd jeus_dd_path] [-ejb-jar standard_dd_path]] [[-absolute-path path]|[module_name|[as name]]] ] | " + StringUtil.lineSeparator
			+ "          [ [[-node node_name] [-con container_name] [-cg contextGroup [-vh virtualhost[;virtualhost]] ] [-f] [-isolated] [-keep] [-writeAppDD]" + StringUtil.lineSeparator
			+ "             [-class-ftp-unit JAR|CLASS] [-auto] [-jeus-ejb-dd jeus_dd_path] [-ejb-jar standard_dd_path] ] [-n name] ] : deploy J2EE module" + StringUtil.lineSeparator
			+ "    Note : [-n name] option is applied to modules registered in JEUSMain.xml" + StringUtil.lineSeparator + "    ex> deploy petstore -> deploy petstore module"
			+ StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - undeploy [[-con container_name] [-mod module_type] [-per] [-force] [-a] [-r] [module_name]] | [ -n name] " + StringUtil.lineSeparator
			+ "      : undeploy J2EE module" + StringUtil.lineSeparator + "    ex> undeploy petstore -> undeploy petstore module" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - loglevel [[-node node_name] |[-con container_name]] [-set-handler] [-f] logger_name [handler_name] [new_level]" + StringUtil.lineSeparator
			+ "      : set level of a logger or a handler" + StringUtil.lineSeparator
			+ "    ex> loglevel -con node2_container1 jeus.ejb INFO -> set level of ejb logger in node2_container1 to INFO" + StringUtil.lineSeparator + StringUtil.lineSeparator
			+ " - reconfig [datasource name] [ |-all] : reconfig all of datasource" + StringUtil.lineSeparator + "    ex> reconfig datasource1 -all"
			+ StringUtil.lineSeparator + " - webtinfo [nodeName]" + StringUtil.lineSeparator + " - webtinfo [-i interval] [-k count]" + StringUtil.lineSeparator
			+ " - webtinfo container_name [-i interval] [-k count]" + StringUtil.lineSeparator + " - webtinfo container_name -i interval -k count connection_pool_name" + StringUtil.lineSeparator
			+ "    ex> webtinfo" + StringUtil.lineSeparator + "    ex> webtinfo node_name" + StringUtil.lineSeparator
			+ "    ex> webtinfo -i interval -k count" + StringUtil.lineSeparator + "    ex> webtinfo container_name -i interval -k count" + StringUtil.lineSeparator
			+ "    ex> webtinfo container_name -i interval -k count connection_pool_name" + StringUtil.lineSeparator + " - webtreconfig [-c container_name] [-w webt_name] [-all] : reconfig webt pool info"
			+ StringUtil.lineSeparator + "    ex> webtreconfig -c container_name -all" + StringUtil.lineSeparator + "    ex> webtreconfig -w webt_name -all" + StringUtil.lineSeparator
			+ "    ex> webtreconfig -c container_name -w webt_name" + StringUtil.lineSeparator + " - webtshrink [-c container_name] [-w webt_name] [-all] : webtshrink webt pool "
			+ StringUtil.lineSeparator + "    ex> webtshrink -c container_name -all" + StringUtil.lineSeparator + "    ex> webtshrink -w webt_name -all" + StringUtil.lineSeparator
			+ "    ex> webtshrink -c container_name -w webt_name" + StringUtil.lineSeparator
			+ " - webtdetailinfo [container_name] [webt_name] [-i interval] [-k num] : get address and port of webtconnection" + StringUtil.lineSeparator
			+ "    ex> webtdetailinfo container_name webt_name" + StringUtil.lineSeparator;
	public static int MGR_15;
	public static final Level MGR_15_LEVEL = Level.SEVERE;
	/**
	 * _385 has the same text and level. Code that reports this condition must pick the stem it
	 * means, because the two ids are separate fields.
	 */
	public static final String MGR_15_MSG = "Improper command";
	public static int MGR_16;
	public static final Level MGR_16_LEVEL = Level.SEVERE;
	/**
	 * MGR_17 holds a shorter lower-case variant. Both are SEVERE with no slot, so only the stem
	 * used decides which wording prints.
	 */
	public static final String MGR_16_MSG = "Login failed from the server";
	public static int MGR_17;
	public static final Level MGR_17_LEVEL = Level.SEVERE;
	public static final String MGR_17_MSG = "login failed";
	public static int MGR_18;
	public static final Level MGR_18_LEVEL = Level.SEVERE;
	/**
	 * One slot for the offending option. With "-x" it reads "Illegal option : -x"; MGR_39 gives
	 * the same shape for commands.
	 */
	public static final String MGR_18_MSG = "Illegal option : {0}";
	public static int MGR_19;
	public static final Level MGR_19_LEVEL = Level.INFO;
	/**
	 * The success entry for boot is at INFO, and MGR_21 below is its SEVERE failure twin. Both
	 * take the target name in {0}.
	 */
	public static final String MGR_19_MSG = "{0} boot done";
	public static int MGR_20;
	public static final Level MGR_20_LEVEL = Level.SEVERE;
	public static final String MGR_20_MSG = "Improper options";
	public static int MGR_21;
	public static final Level MGR_21_LEVEL = Level.SEVERE;
	public static final String MGR_21_MSG = "{0} boot failed";
	public static int MGR_22;
	public static final Level MGR_22_LEVEL = Level.INFO;
	/**
	 * The text is a yes-or-no question that offers y and n. It is at INFO, so a threshold above
	 * INFO hides it when it is routed through a logger.
	 */
	public static final String MGR_22_MSG = "Do you really want to down whole JEUS? (y : n):";
	public static int MGR_23;
	public static final Level MGR_23_LEVEL = Level.INFO;
	public static final String MGR_23_MSG = "{0} down successful";
	public static int MGR_24;
	public static final Level MGR_24_LEVEL = Level.INFO;
	public static final String MGR_24_MSG = "{0} jeusexit successful";
	public static int MGR_25;
	public static final Level MGR_25_LEVEL = Level.SEVERE;
	/**
	 * This variant has no slot, unlike MGR_28 "{0} jeusexit failed". A caller that wants the name
	 * shown must use the stem with a placeholder.
	 */
	public static final String MGR_25_MSG = "exit failed";
	public static int MGR_26;
	public static final Level MGR_26_LEVEL = Level.INFO;
	public static final String MGR_26_MSG = "{0} down successful";
	public static int MGR_27;
	public static final Level MGR_27_LEVEL = Level.SEVERE;
	/**
	 * The failure text has no slot, unlike MGR_29 "{0} down failed". Both are SEVERE.
	 */
	public static final String MGR_27_MSG = "down failed";
	public static int MGR_28;
	public static final Level MGR_28_LEVEL = Level.SEVERE;
	public static final String MGR_28_MSG = "{0} jeusexit failed";
	public static int MGR_29;
	public static final Level MGR_29_LEVEL = Level.SEVERE;
	public static final String MGR_29_MSG = "{0} down failed";
	public static int MGR_30;
	public static final Level MGR_30_LEVEL = Level.INFO;
	/**
	 * The engine-level pair is at INFO for success here and SEVERE for failure in MGR_31. Each
	 * takes the engine name in {0}.
	 */
	public static final String MGR_30_MSG = "{0} engine down successful";
	public static int MGR_31;
	public static final Level MGR_31_LEVEL = Level.SEVERE;
	public static final String MGR_31_MSG = "{0} engine down failed";
	public static int MGR_32;
	public static final Level MGR_32_LEVEL = Level.SEVERE;
	/**
	 * This success text is at SEVERE, not INFO like MGR_30. It therefore passes a WARNING
	 * threshold that would hide the engine-level success.
	 */
	public static final String MGR_32_MSG = "{0} container down successful";
	public static int MGR_33;
	public static final Level MGR_33_LEVEL = Level.SEVERE;
	public static final String MGR_33_MSG = "{0} container down failed";
	public static int MGR_34;
	public static final Level MGR_34_LEVEL = Level.SEVERE;
	/**
	 * Three entries say a container is missing. This one brackets the name; _132 is at WARNING
	 * without brackets; _146 is lower-case at SEVERE. Each is an independent field.
	 */
	public static final String MGR_34_MSG = "Container [{0}] does not exist";
	public static int MGR_35;
	public static final Level MGR_35_LEVEL = Level.INFO;
	/**
	 * At INFO, one slot. The name in {0} ends the sentence, so a caller gives only the container
	 * name.
	 */
	public static final String MGR_35_MSG = "There is no remained engine, try to down container {0}";
	public static int MGR_36;
	public static final Level MGR_36_LEVEL = Level.INFO;
	public static final String MGR_36_MSG = "all containers in the node {0} are down successful";
	public static int MGR_37;
	public static final Level MGR_37_LEVEL = Level.SEVERE;
	/**
	 * The failure twin of MGR_36 is at SEVERE. Both take the node name in {0} and differ only in
	 * wording and level.
	 */
	public static final String MGR_37_MSG = "all containers in the node {0} are NOT down, failed";
	public static int MGR_38;
	public static final Level MGR_38_LEVEL = Level.SEVERE;
	/**
	 * MGR_1_MSG is declared above, so it is already set when this initializer runs; a forward
	 * reference by simple name would not compile. The prefix ends in a literal "\n", while
	 * MGR_1_MSG uses StringUtil.lineSeparator. Any change to the usage text shows up here as well.
	 */
	public static final String MGR_38_MSG = "Please set node name\n" + MGR_1_MSG;
	public static int MGR_39;
	public static final Level MGR_39_LEVEL = Level.SEVERE;
	public static final String MGR_39_MSG = "Illegal command : {0}";
	public static int MGR_40;
	public static final Level MGR_40_LEVEL = Level.SEVERE;
	/**
	 * The text names the roots 'jeus:/' and 'web:/'. The ftp help in MGR_14 lists jeus, ear and
	 * servlet as ftpRoot values. These are separate strings, so editing one list does not update
	 * the other.
	 */
	public static final String MGR_40_MSG = "Destination root must be one of 'jeus:/' and 'web:/'";
	public static int MGR_41;
	public static final Level MGR_41_LEVEL = Level.INFO;
	/**
	 * Two slots in order: source, then destination. With a.dat and jeus:/temp/b.dat it reads
	 * "a.dat -> jeus:/temp/b.dat ftp successful". MGR_42 and MGR_43 use the same argument order.
	 */
	public static final String MGR_41_MSG = "{0} -> {1} ftp successful";
	public static int MGR_42;
	public static final Level MGR_42_LEVEL = Level.SEVERE;
	public static final String MGR_42_MSG = "{0} -> {1} ftp failed";
	public static int MGR_43;
	public static final Level MGR_43_LEVEL = Level.INFO;
	public static final String MGR_43_MSG = "{0} -> {1} rftp successful";
	public static int MGR_44;
	public static final Level MGR_44_LEVEL = Level.INFO;
	/**
	 * Engine start success is at INFO and the failure in MGR_45 is at SEVERE. Both put the engine
	 * name first.
	 */
	public static final String MGR_44_MSG = "{0} engine started successful";
	public static int MGR_45;
	public static final Level MGR_45_LEVEL = Level.SEVERE;
	public static final String MGR_45_MSG = "{0} engine start failed";
	public static int MGR_46;
	public static final Level MGR_46_LEVEL = Level.INFO;
	/**
	 * The container start pair follows the engine pair above: INFO for success, SEVERE for MGR_47
	 * failure, with the name in {0}.
	 */
	public static final String MGR_46_MSG = "{0} container started successful";
	public static int MGR_47;
	public static final Level MGR_47_LEVEL = Level.SEVERE;
	public static final String MGR_47_MSG = "{0} container start failed";
	public static int MGR_48;
	public static final Level MGR_48_LEVEL = Level.SEVERE;
	public static final String MGR_48_MSG = "Invalid License";
	public static int MGR_49;
	public static final Level MGR_49_LEVEL = Level.SEVERE;
	/**
	 * "Unlimited" is stored at SEVERE next to the other license texts. Its level therefore lets it
	 * pass any threshold up to SEVERE, even though the text reports a state and not an error.
	 */
	public static final String MGR_49_MSG = "Unlimited";
	public static int MGR_50;
	public static final Level MGR_50_LEVEL = Level.SEVERE;
	/**
	 * A fixed SEVERE text that names the option -licensedue. Neighbouring license entries keep the
	 * same level, so all of them show together under one threshold.
	 */
	public static final String MGR_50_MSG = "-licensedue is not supported in WebToB";
	public static int MGR_51;
	public static final Level MGR_51_LEVEL = Level.SEVERE;
	public static final String MGR_51_MSG = "License Expired";
	public static int MGR_52;
	public static final Level MGR_52_LEVEL = Level.SEVERE;
	/**
	 * One slot for the count. With 30 it reads "30 days left". The text does not handle the
	 * singular, so 1 reads "1 days left".
	 */
	public static final String MGR_52_MSG = "{0} days left";
	public static int MGR_53;
	public static final Level MGR_53_LEVEL = Level.SEVERE;
	/**
	 * The text names RMISocketFactory, the java.rmi.server class. The entry has no slot, so no
	 * exception detail appears in the text itself.
	 */
	public static final String MGR_53_MSG = "fail to initialize RMISocketFactory";
	public static int MGR_54;
	public static final Level MGR_54_LEVEL = Level.SEVERE;
	public static final String MGR_54_MSG = "The path of the application type should be specified";
	public static int MGR_55;
	public static final Level MGR_55_LEVEL = Level.SEVERE;
	/**
	 * Two slots: {0} names which path and {1} holds the value. With "ejb-jar" and "dd/ejb.xml" it
	 * reads "The ejb-jar should be an absolute path : dd/ejb.xml".
	 */
	public static final String MGR_55_MSG = "The {0} should be an absolute path : {1}";
	public static int MGR_56;
	public static final Level MGR_56_LEVEL = Level.SEVERE;
	public static final String MGR_56_MSG = "The deployment target should be specified";
	public static int MGR_57;
	public static final Level MGR_57_LEVEL = Level.SEVERE;
	public static final String MGR_57_MSG = "The uri of the ejb component should be specified";
	public static int MGR_58;
	public static final Level MGR_58_LEVEL = Level.SEVERE;
	public static final String MGR_58_MSG = "Fail to unmarshal XML descriptor";
	public static int MGR_59;
	public static final Level MGR_59_LEVEL = Level.SEVERE;
	/**
	 * The marshal and unmarshal failures are separate SEVERE entries, MGR_58 and MGR_59, each with
	 * no slot, so a caller reports the direction by picking the stem.
	 */
	public static final String MGR_59_MSG = "Fail to marshal XML descriptor";
	public static int MGR_60;
	public static final Level MGR_60_LEVEL = Level.SEVERE;
	public static final String MGR_60_MSG = "fail to set a default environment";
	public static int MGR_61;
	/**
	 * CONFIG has the value 700, below INFO at 800. A java.util.logging logger left at the common
	 * INFO threshold drops this record.
	 */
	public static final Level MGR_61_LEVEL = Level.CONFIG;
	public static final String MGR_61_MSG = "User Logger started";
	public static int MGR_62;
	public static final Level MGR_62_LEVEL = Level.SEVERE;
	public static final String MGR_62_MSG = "fail to get configuration information";
	public static int MGR_63;
	public static final Level MGR_63_LEVEL = Level.CONFIG;
	public static final String MGR_63_MSG = "Container security manager created and started";
	public static int MGR_64;
	public static final Level MGR_64_LEVEL = Level.WARNING;
	/**
	 * This is at WARNING while MGR_63, its started counterpart, is at CONFIG. Under an INFO
	 * threshold only the stopped notice passes.
	 */
	public static final String MGR_64_MSG = "Container security manager stopped by descriptor (security is disabled)";
	public static int MGR_65;
	public static final Level MGR_65_LEVEL = Level.SEVERE;
	public static final String MGR_65_MSG = "Error while installing the security manager";
	public static int MGR_66;
	public static final Level MGR_66_LEVEL = Level.SEVERE;
	public static final String MGR_66_MSG = "fail to initiate jmx manager";
	public static int MGR_67;
	public static final Level MGR_67_LEVEL = Level.SEVERE;
	public static final String MGR_67_MSG = "fail to initialize J2EEServer MBean";
	public static int MGR_68;
	public static final Level MGR_68_LEVEL = Level.CONFIG;
	/**
	 * CONFIG with one slot for the container name. It is hidden at INFO and above, like MGR_61 and
	 * MGR_63.
	 */
	public static final String MGR_68_MSG = "JMXManager is started for the container {0}";
	public static int MGR_69;
	public static final Level MGR_69_LEVEL = Level.SEVERE;
	public static final String MGR_69_MSG = "fail to start transaction manager";
	public static int MGR_70;
	public static final Level MGR_70_LEVEL = Level.SEVERE;
	public static final String MGR_70_MSG = "fail to initiate SchedulerService";
	public static int MGR_71;
	public static final Level MGR_71_LEVEL = Level.SEVERE;
	public static final String MGR_71_MSG = "fail to start engine {0}";
	/**
	 * From this stem on the prefix is a bare underscore; the id, _LEVEL and _MSG pattern stays the
	 * same.
	 */
	public static int _72;
	public static final Level _72_LEVEL = Level.SEVERE;
	public static final String _72_MSG = "no engine is successfully started";
	public static int _73;
	public static final Level _73_LEVEL = Level.SEVERE;
	/**
	 * The text reports a boot that worked, yet the level is SEVERE. It shows under the same
	 * thresholds as _79, its failure twin.
	 */
	public static final String _73_MSG = "container {0} booted";
	public static int _74;
	public static final Level _74_LEVEL = Level.SEVERE;
	public static final String _74_MSG = "a problem in unexporting SchedulerService";
	public static int _75;
	public static final Level _75_LEVEL = Level.SEVERE;
	/**
	 * _96 has the same text and level. The two ids stay separate, so each can be retuned without
	 * touching the other.
	 */
	public static final String _75_MSG = "a problem in shutdowning TMServer";
	public static int _76;
	public static final Level _76_LEVEL = Level.SEVERE;
	public static final String _76_MSG = "a problem in stopping jmx manager";
	public static int _77;
	public static final Level _77_LEVEL = Level.INFO;
	/**
	 * _97 repeats this text, and _98 repeats _78's. The install and uninstall wording is stored
	 * twice under different stems.
	 */
	public static final String _77_MSG = "Container security manager uninstalled";
	public static int _78;
	public static final Level _78_LEVEL = Level.SEVERE;
	public static final String _78_MSG = "Failure while uninstalling the container security manager";
	public static int _79;
	public static final Level _79_LEVEL = Level.SEVERE;
	public static final String _79_MSG = "container {0} failed to boot";
	public static int _80;
	public static final Level _80_LEVEL = Level.SEVERE;
	public static final String _80_MSG = "Cannot find any JEUSManager MBean";
	public static int _81;
	public static final Level _81_LEVEL = Level.INFO;
	/**
	 * The start-initiated notice is at INFO. _82 is the SEVERE failure to initiate; both take the
	 * engine name.
	 */
	public static final String _81_MSG = "engine {0} start initiated";
	public static int _82;
	public static final Level _82_LEVEL = Level.SEVERE;
	public static final String _82_MSG = "fail to initiate starting engine {0}";
	public static int _83;
	public static final Level _83_LEVEL = Level.SEVERE;
	public static final String _83_MSG = "fail to get settings in descriptor for engine {0}";
	public static int _84;
	public static final Level _84_LEVEL = Level.SEVERE;
	/**
	 * Differs from _83 in meaning: _83 reports a failure to read settings, this one reports none
	 * being present. Both take the engine name in {0}.
	 */
	public static final String _84_MSG = "there is no settings in descriptor for engine {0}";
	public static int _85;
	public static final Level _85_LEVEL = Level.SEVERE;
	public static final String _85_MSG = "fail to start engine {0}";
	public static int _86;
	public static final Level _86_LEVEL = Level.INFO;
	/**
	 * Two slots in order: engine, then container. With ("e1", "c1") it reads "engine e1 of the
	 * container c1 is trying to restart".
	 */
	public static final String _86_MSG = "engine {0} of the container {1} is trying to restart";
	public static int _87;
	public static final Level _87_LEVEL = Level.SEVERE;
	public static final String _87_MSG = "fail to initiate restarting engine {0}";
	public static int _88;
	public static final Level _88_LEVEL = Level.SEVERE;
	public static final String _88_MSG = "engine {0} does not exist";
	public static int _89;
	public static final Level _89_LEVEL = Level.INFO;
	public static final String _89_MSG = "engine {0} down initiated";
	public static int _90;
	public static final Level _90_LEVEL = Level.SEVERE;
	/**
	 * At SEVERE. The text names a timeout, but it holds no duration; any time limit is applied by
	 * the code that logs it.
	 */
	public static final String _90_MSG = "engine {0} down process timeout";
	public static int _91;
	public static final Level _91_LEVEL = Level.INFO;
	public static final String _91_MSG = "engine {0} downed successfully";
	public static int _92;
	public static final Level _92_LEVEL = Level.SEVERE;
	public static final String _92_MSG = "engine {0} failed to down";
	public static int _93;
	public static final Level _93_LEVEL = Level.SEVERE;
	/**
	 * The method name innerDownEngine() is plain text inside the string; renaming a method
	 * elsewhere does not change it.
	 */
	public static final String _93_MSG = "a problem in innerDownEngine() for engine {0}";
	public static int _94;
	public static final Level _94_LEVEL = Level.SEVERE;
	public static final String _94_MSG = "fail to down engine {0}";
	public static int _95;
	public static final Level _95_LEVEL = Level.SEVERE;
	public static final String _95_MSG = "a problem in stopping SchedulerService";
	public static int _96;
	public static final Level _96_LEVEL = Level.SEVERE;
	public static final String _96_MSG = "a problem in shutdowning TMServer";
	public static int _97;
	public static final Level _97_LEVEL = Level.INFO;
	public static final String _97_MSG = "Container security manager uninstalled";
	public static int _98;
	public static final Level _98_LEVEL = Level.SEVERE;
	public static final String _98_MSG = "Failure while uninstalling the container security manager";
	public static int _99;
	public static final Level _99_LEVEL = Level.SEVERE;
	/**
	 * A downed container is reported at SEVERE, so it passes the same thresholds as real failures.
	 */
	public static final String _99_MSG = "container {0} downed";
	public static int _100;
	public static final Level _100_LEVEL = Level.SEVERE;
	public static final String _100_MSG = "container {0} initialization successful";
	public static int _101;
	public static final Level _101_LEVEL = Level.SEVERE;
	/**
	 * Two slots: {0} is the container and {1} the engine list, shown as passed in. The caller
	 * decides how the list is turned into text.
	 */
	public static final String _101_MSG = "container {0} working engine list : {1}";
	public static int _102;
	public static final Level _102_LEVEL = Level.SEVERE;
	public static final String _102_MSG = "container {0} initialization failed";
	public static int _103;
	public static final Level _103_LEVEL = Level.SEVERE;
	/**
	 * A fixed SEVERE text. _138 gives a similar refusal for a forced destroy.
	 */
	public static final String _103_MSG = "default engine container doesn't support engine-restart";
	public static int _104;
	public static final Level _104_LEVEL = Level.SEVERE;
	public static final String _104_MSG = "fail to invoke containerFailure operation of ContainerManagerService";
	public static int _105;
	public static final Level _105_LEVEL = Level.SEVERE;
	/**
	 * One slot for the error detail. _105 through _108 form one group and are all SEVERE.
	 */
	public static final String _105_MSG = "error in InvocationManager : {0}";
	public static int _106;
	public static final Level _106_LEVEL = Level.SEVERE;
	public static final String _106_MSG = "resources that are not returned to InvocationManager  : {0}";
	public static int _107;
	public static final Level _107_LEVEL = Level.SEVERE;
	public static final String _107_MSG = "RequestURI : {0}";
	public static int _108;
	public static final Level _108_LEVEL = Level.SEVERE;
	/**
	 * One slot for the resource. _396 at WARNING carries a related text under a separate stem.
	 */
	public static final String _108_MSG = "a problem during closing a resource forcibly : {0}";
	public static int _109;
	public static final Level _109_LEVEL = Level.SEVERE;
	public static final String _109_MSG = "fail to init ResourceManagerTimer";
	public static int _110;
	public static final Level _110_LEVEL = Level.SEVERE;
	/**
	 * The engine name sits in brackets, so an empty name prints as "[]". _111 and _327 use the
	 * same bracket style for invalid names.
	 */
	public static final String _110_MSG = "fail to boot WebToB Engine [{0}]";
	public static int _111;
	public static final Level _111_LEVEL = Level.SEVERE;
	public static final String _111_MSG = "invalid engine name [{0}]";
	public static int _112;
	public static final Level _112_LEVEL = Level.INFO;
	/**
	 * Success at INFO; _113 is its SEVERE failure counterpart with the same single slot.
	 */
	public static final String _112_MSG = "engine {0} is started";
	public static int _113;
	public static final Level _113_LEVEL = Level.SEVERE;
	public static final String _113_MSG = "a problem to start engine {0}";
	public static int _114;
	public static final Level _114_LEVEL = Level.INFO;
	public static final String _114_MSG = "Class FTP started";
	public static int _115;
	public static final Level _115_LEVEL = Level.SEVERE;
	/**
	 * _114 is the INFO start notice and _116 the SEVERE start failure. All three have no slot.
	 */
	public static final String _115_MSG = "fail to unexport class ftp";
	public static int _116;
	public static final Level _116_LEVEL = Level.SEVERE;
	public static final String _116_MSG = "fail to start classFTP-service";
	public static int _117;
	public static final Level _117_LEVEL = Level.SEVERE;
	public static final String _117_MSG = "fail to start the beacon receiver";
	public static int _118;
	public static final Level _118_LEVEL = Level.SEVERE;
	public static final String _118_MSG = "Fail to add listener to JeusServer";
	public static int _119;
	public static final Level _119_LEVEL = Level.INFO;
	public static final String _119_MSG = "Beacon Receiver started";
	/**
	 * The wording is close to _117 "fail to start the beacon receiver" but differs in case and
	 * article. Both are SEVERE with no slot.
	 */
	public static int _121;
	public static final Level _121_LEVEL = Level.SEVERE;
	public static final String _121_MSG = "Fail to start beacon receiver";
	public static int _122;
	public static final Level _122_LEVEL = Level.SEVERE;
	public static final String _122_MSG = "fail to unexport beacon";
	public static int _123;
	public static final Level _123_LEVEL = Level.SEVERE;
	public static final String _123_MSG = "Fail to start ContainerManagerService";
	public static int _124;
	public static final Level _124_LEVEL = Level.SEVERE;
	public static final String _124_MSG = "fail to start engine {0}";
	public static int _125;
	public static final Level _125_LEVEL = Level.SEVERE;
	public static final String _125_MSG = "Engine Containers started";
	public static int _126;
	public static final Level _126_LEVEL = Level.SEVERE;
	/**
	 * Two entries about a duplicate container name: this one has a colon before {0}, and _127 for
	 * the initiation state has none.
	 */
	public static final String _126_MSG = "A container of the same name is working : {0}";
	public static int _127;
	public static final Level _127_LEVEL = Level.SEVERE;
	public static final String _127_MSG = "A container of the same name is in initiation state {0}";
	public static int _128;
	public static final Level _128_LEVEL = Level.INFO;
	/**
	 * Two slots: {0} the container and {1} the full command line. The command goes in as one
	 * argument.
	 */
	public static final String _128_MSG = "start container {0} with command : {1}";
	public static int _129;
	public static final Level _129_LEVEL = Level.SEVERE;
	/**
	 * A progress text stored at SEVERE, so it is not filtered out under a WARNING threshold.
	 */
	public static final String _129_MSG = "{0} is starting ...";
	public static int _130;
	public static final Level _130_LEVEL = Level.SEVERE;
	public static final String _130_MSG = "a problem in innerStartContainer() for the container {0}";
	public static int _131;
	public static final Level _131_LEVEL = Level.WARNING;
	/**
	 * WARNING, one slot. It reports a restart request that is dropped, not an error.
	 */
	public static final String _131_MSG = "A request of restartContainer for container {0} arrived after container is down, ignore it";
	public static int _132;
	public static final Level _132_LEVEL = Level.WARNING;
	public static final String _132_MSG = "Container {0} does not exist";
	public static int _133;
	public static final Level _133_LEVEL = Level.WARNING;
	/**
	 * Two slots: {0} the engine and {1} the server state. _134 keeps the same order even though
	 * its text speaks of downContainer.
	 */
	public static final String _133_MSG = "can not perform downEngine for engine {0} beacause JeusServer is {1}";
	public static int _134;
	public static final Level _134_LEVEL = Level.WARNING;
	public static final String _134_MSG = "can not perform downContainer for engine {0} beacause JeusServer is {1}";
	public static int _135;
	public static final Level _135_LEVEL = Level.SEVERE;
	/**
	 * Only one slot, and it holds the state, not a name. Passing (name, state) here would leave
	 * the state out of the text.
	 */
	public static final String _135_MSG = "can not down all containers beacause JeusServer is {0}";
	public static int _136;
	public static final Level _136_LEVEL = Level.SEVERE;
	public static final String _136_MSG = "fail to make J2EEServer MBean for the container {0}";
	public static int _137;
	public static final Level _137_LEVEL = Level.FINE;
	/**
	 * FINE is 500, so this retry notice shows only when the threshold is FINE or lower. The
	 * failure in _140 is at SEVERE.
	 */
	public static final String _137_MSG = "fail to down container {0} normally, try to force destroying container";
	public static int _138;
	public static final Level _138_LEVEL = Level.SEVERE;
	public static final String _138_MSG = "DefaultEgnineContainer does not support a forced destroy";
	public static int _139;
	public static final Level _139_LEVEL = Level.INFO;
	public static final String _139_MSG = "container {0} is forcibly destroyed";
	public static int _140;
	public static final Level _140_LEVEL = Level.SEVERE;
	public static final String _140_MSG = "a problem during forcible destroying of container {0}";
	public static int _141;
	public static final Level _141_LEVEL = Level.SEVERE;
	/**
	 * A SEVERE text that reports a container as down.
	 */
	public static final String _141_MSG = "container {0} is down";
	public static int _142;
	public static final Level _142_LEVEL = Level.SEVERE;
	public static final String _142_MSG = "fail to generate engine commands : {0}";
	public static int _143;
	public static final Level _143_LEVEL = Level.WARNING;
	/**
	 * One slot for the server state. _144 adds the target first and the state second.
	 */
	public static final String _143_MSG = "can not perform getNodeList because JeusServer is {0}";
	public static int _144;
	public static final Level _144_LEVEL = Level.WARNING;
	public static final String _144_MSG = "can not operate getContainerList for {0} because JeusServer is {1}";
	public static int _145;
	public static final Level _145_LEVEL = Level.SEVERE;
	public static final String _145_MSG = "node {0} does not exist";
	public static int _146;
	public static final Level _146_LEVEL = Level.SEVERE;
	public static final String _146_MSG = "container {0} does not exist";
	public static int _147;
	public static final Level _147_LEVEL = Level.WARNING;
	/**
	 * At WARNING with no slot. _270 holds the same kind of notice for getNodeList.
	 */
	public static final String _147_MSG = "getPIDList received before boot";
	public static int _148;
	public static final Level _148_LEVEL = Level.WARNING;
	public static final String _148_MSG = "can not perform startEngine signal for {0} because JeusServer is {1}";
	public static int _149;
	public static final Level _149_LEVEL = Level.SEVERE;
	public static final String _149_MSG = "container {0} successfully started";
	public static int _150;
	public static final Level _150_LEVEL = Level.CONFIG;
	/**
	 * CONFIG with two slots: engine, then container. With ("e1", "c1") it reads "engine e1
	 * successfully started after starting container c1".
	 */
	public static final String _150_MSG = "engine {0} successfully started after starting container {1}";
	public static int _151;
	public static final Level _151_LEVEL = Level.SEVERE;
	public static final String _151_MSG = "no configuration information for the engine {0}";
	public static int _152;
	public static final Level _152_LEVEL = Level.SEVERE;
	public static final String _152_MSG = "engine {0} already exists";
	public static int _153;
	public static final Level _153_LEVEL = Level.SEVERE;
	/**
	 * Two slots: {0} sits inside the parentheses of the method name and {1} names the container.
	 */
	public static final String _153_MSG = "fail to invoke startEngine({0}) on the container {1}";
	public static int _154;
	public static final Level _154_LEVEL = Level.SEVERE;
	public static final String _154_MSG = "fail to start engine {0} during starting container {1}";
	public static int _155;
	public static final Level _155_LEVEL = Level.SEVERE;
	public static final String _155_MSG = "engine {0} failed to start";
	public static int _156;
	public static final Level _156_LEVEL = Level.WARNING;
	/**
	 * Two slots: node, then state. _158 has the same shape but words the operation differently.
	 */
	public static final String _156_MSG = "can not perform startAllContainers of the node {0} because JeusServer is {1}";
	public static int _157;
	public static final Level _157_LEVEL = Level.SEVERE;
	public static final String _157_MSG = "fail to start all of containers";
	public static int _158;
	public static final Level _158_LEVEL = Level.WARNING;
	public static final String _158_MSG = "can not perform startAllContainer for {0} because JeusServer is {1}";
	public static int _159;
	public static final Level _159_LEVEL = Level.SEVERE;
	public static final String _159_MSG = "a problem in destroying container {0} in initialization state";
	public static int _160;
	public static final Level _160_LEVEL = Level.SEVERE;
	/**
	 * _162 has the same text and level, one around the start path and one around the stop path by
	 * their neighbours; both stay as separate fields.
	 */
	public static final String _160_MSG = "fail to unexport engine monitor";
	public static int _161;
	public static final Level _161_LEVEL = Level.INFO;
	public static final String _161_MSG = "Engine Container Monitor started";
	public static int _162;
	public static final Level _162_LEVEL = Level.SEVERE;
	public static final String _162_MSG = "fail to unexport engine monitor";
	public static int _163;
	public static final Level _163_LEVEL = Level.INFO;
	public static final String _163_MSG = "Engine Container Monitor stopped";
	public static int _164;
	public static final Level _164_LEVEL = Level.INFO;
	/**
	 * The INFO started notice; _165 is the SEVERE start failure for the same service.
	 */
	public static final String _164_MSG = "Email Sender initiated";
	public static int _165;
	public static final Level _165_LEVEL = Level.SEVERE;
	public static final String _165_MSG = "fail to start emailnotification-service";
	public static int _166;
	public static final Level _166_LEVEL = Level.SEVERE;
	public static final String _166_MSG = "Fail to bind external resource";
	public static int _167;
	public static final Level _167_LEVEL = Level.SEVERE;
	public static final String _167_MSG = "fail to start mail-service";
	public static int _168;
	public static final Level _168_LEVEL = Level.SEVERE;
	public static final String _168_MSG = "Fail to bind DataSource";
	public static int _169;
	public static final Level _169_LEVEL = Level.SEVERE;
	/**
	 * Two slots in parentheses: pool first, container second. With ("pool1", "c1") it reads "fail
	 * to reconfig connection pool(pool1) in container(c1)".
	 */
	public static final String _169_MSG = "fail to reconfig connection pool({0}) in container({1})";
	public static int _170;
	public static final Level _170_LEVEL = Level.INFO;
	/**
	 * INFO with one slot for the bound name, set right after the text "bindDS".
	 */
	public static final String _170_MSG = "bindDS {0}";
	public static int _171;
	public static final Level _171_LEVEL = Level.SEVERE;
	public static final String _171_MSG = "fail to export JMXManager";
	public static int _172;
	public static final Level _172_LEVEL = Level.SEVERE;
	public static final String _172_MSG = "fail to unexport JMXManager";
	public static int _173;
	public static final Level _173_LEVEL = Level.INFO;
	/**
	 * INFO notices _173 and _174 pair with the SEVERE failures _175 to _177. _176 and _177 hold
	 * the same text.
	 */
	public static final String _173_MSG = "JNDI Server started";
	public static int _174;
	public static final Level _174_LEVEL = Level.INFO;
	public static final String _174_MSG = "start RemoteContextFactory";
	public static int _175;
	public static final Level _175_LEVEL = Level.SEVERE;
	public static final String _175_MSG = "fail to start RemoteContextFactory";
	public static int _176;
	public static final Level _176_LEVEL = Level.SEVERE;
	public static final String _176_MSG = "fail to unexport naming server";
	public static int _177;
	public static final Level _177_LEVEL = Level.SEVERE;
	public static final String _177_MSG = "fail to unexport naming server";
	public static int _178;
	public static final Level _178_LEVEL = Level.SEVERE;
	public static final String _178_MSG = "fail to start the node controller";
	public static int _179;
	public static final Level _179_LEVEL = Level.INFO;
	/**
	 * The start notice is at INFO. _180, a stop failure, sits between it and _181, the start
	 * failure.
	 */
	public static final String _179_MSG = "start LogAnalyzeService";
	public static int _180;
	public static final Level _180_LEVEL = Level.SEVERE;
	public static final String _180_MSG = "fail to stop LogAnalyzeService";
	public static int _181;
	public static final Level _181_LEVEL = Level.SEVERE;
	public static final String _181_MSG = "fail to start logAnlayzer-service";
	public static int _182;
	public static final Level _182_LEVEL = Level.INFO;
	/**
	 * INFO start notice with no slot; _183 is the SEVERE unexport failure.
	 */
	public static final String _182_MSG = "SchedulerService started";
	public static int _183;
	public static final Level _183_LEVEL = Level.SEVERE;
	public static final String _183_MSG = "fail to unexport SchedulerService";
	public static int _184;
	public static final Level _184_LEVEL = Level.INFO;
	/**
	 * The node security manager follows the same INFO-for-success, SEVERE-for-failure split,
	 * across _184 to _187.
	 */
	public static final String _184_MSG = "Node security manager started";
	public static int _185;
	public static final Level _185_LEVEL = Level.SEVERE;
	public static final String _185_MSG = "Fail to start the node security manager";
	public static int _186;
	public static final Level _186_LEVEL = Level.INFO;
	public static final String _186_MSG = "Node security manager uninstalled";
	public static int _187;
	public static final Level _187_LEVEL = Level.SEVERE;
	public static final String _187_MSG = "Failure while uninstalling the node security manager";
	public static int _188;
	public static final Level _188_LEVEL = Level.INFO;
	/**
	 * The session server group _188 to _190 follows the same split.
	 */
	public static final String _188_MSG = "Session Server started";
	public static int _189;
	public static final Level _189_LEVEL = Level.SEVERE;
	public static final String _189_MSG = "fail to start sessionserver";
	public static int _190;
	public static final Level _190_LEVEL = Level.SEVERE;
	public static final String _190_MSG = "fail to unexport session server";
	public static int _191;
	public static final Level _191_LEVEL = Level.INFO;
	/**
	 * The system engine group _191 to _193 follows the same split, with no slots.
	 */
	public static final String _191_MSG = "System Engine booted";
	public static int _192;
	public static final Level _192_LEVEL = Level.SEVERE;
	public static final String _192_MSG = "fail to start systemEngine-service";
	public static int _193;
	public static final Level _193_LEVEL = Level.SEVERE;
	public static final String _193_MSG = "fail to down System Engine";
	public static int _194;
	public static final Level _194_LEVEL = Level.INFO;
	public static final String _194_MSG = "resources bound : name {0}, url {1}";
	public static int _195;
	public static final Level _195_LEVEL = Level.SEVERE;
	public static final String _195_MSG = "fail to bind url-resource";
	public static int _196;
	public static final Level _196_LEVEL = Level.INFO;
	public static final String _196_MSG = "container monitor is exported";
	public static int _197;
	public static final Level _197_LEVEL = Level.SEVERE;
	public static final String _197_MSG = "fail to get virtualTerminals from MBean";
	public static int _198;
	public static final Level _198_LEVEL = Level.SEVERE;
	/**
	 * One slot for the engine. The destroy result follows in _199 for success and _200 for
	 * failure, both SEVERE.
	 */
	public static final String _198_MSG = "engine {0} is not responding. destroy the container";
	public static int _199;
	public static final Level _199_LEVEL = Level.SEVERE;
	public static final String _199_MSG = "container {0} is destroyed successfully";
	public static int _200;
	public static final Level _200_LEVEL = Level.SEVERE;
	public static final String _200_MSG = "a problem during destroying container {0}";
	public static int _201;
	public static final Level _201_LEVEL = Level.INFO;
	public static final String _201_MSG = "container monitor is unexported";
	public static int _202;
	public static final Level _202_LEVEL = Level.SEVERE;
	public static final String _202_MSG = "fail to make a pipe";
	public static int _203;
	public static final Level _203_LEVEL = Level.WARNING;
	/**
	 * No slot, so no peer identity appears. _358 carries the same condition with the node name.
	 */
	public static final String _203_MSG = "wrong magic number";
	public static int _204;
	public static final Level _204_LEVEL = Level.SEVERE;
	public static final String _204_MSG = "idle timeout or channel broken";
	public static int _205;
	public static final Level _205_LEVEL = Level.INFO;
	/**
	 * The command trace entries run from here: _205, _206 and _208 are INFO, _207 is SEVERE, and
	 * from _216 on they are FINE, so their visibility differs under one threshold.
	 */
	public static final String _205_MSG = "command : boot()";
	public static int _206;
	public static final Level _206_LEVEL = Level.INFO;
	public static final String _206_MSG = "command : backup({0})";
	public static int _207;
	public static final Level _207_LEVEL = Level.SEVERE;
	public static final String _207_MSG = "command : down()";
	public static int _208;
	public static final Level _208_LEVEL = Level.INFO;
	/**
	 * Two slots, in the order the text shows inside join(...).
	 */
	public static final String _208_MSG = "command : join({0}, {1})";
	public static int _209;
	public static final Level _209_LEVEL = Level.INFO;
	public static final String _209_MSG = "command : ftp({0})";
	public static int _210;
	public static final Level _210_LEVEL = Level.WARNING;
	public static final String _210_MSG = "ftp failed";
	public static int _211;
	public static final Level _211_LEVEL = Level.INFO;
	public static final String _211_MSG = "command : rftp({0})";
	public static int _212;
	public static final Level _212_LEVEL = Level.WARNING;
	/**
	 * _284 has this same text at SEVERE instead of WARNING. _213 and _214 likewise match _285 and
	 * _286.
	 */
	public static final String _212_MSG = "file {0} does not exist";
	public static int _213;
	public static final Level _213_LEVEL = Level.SEVERE;
	public static final String _213_MSG = "unexpected EOF for the file {0}";
	public static int _214;
	public static final Level _214_LEVEL = Level.SEVERE;
	public static final String _214_MSG = "fail to read source file {0}";
	public static int _215;
	public static final Level _215_LEVEL = Level.WARNING;
	public static final String _215_MSG = "rftp failed";
	public static int _216;
	public static final Level _216_LEVEL = Level.FINE;
	public static final String _216_MSG = "command : disconnect()";
	public static int _217;
	public static final Level _217_LEVEL = Level.FINE;
	public static final String _217_MSG = "command : die({0})";
	public static int _218;
	public static final Level _218_LEVEL = Level.FINE;
	public static final String _218_MSG = "command : restartEngineContainer({0})";
	public static int _219;
	public static final Level _219_LEVEL = Level.FINE;
	public static final String _219_MSG = "command : exit()";
	public static int _220;
	public static final Level _220_LEVEL = Level.FINE;
	/**
	 * Two slots inside the call text, filled in index order.
	 */
	public static final String _220_MSG = "command : resurrect({0}, {1})";
	public static int _221;
	public static final Level _221_LEVEL = Level.FINE;
	public static final String _221_MSG = "command : getAllEngineList() from WebToB";
	public static int _222;
	public static final Level _222_LEVEL = Level.FINE;
	public static final String _222_MSG = "command : getHostName";
	public static int _223;
	public static final Level _223_LEVEL = Level.FINE;
	public static final String _223_MSG = "command : bootall";
	public static int _224;
	public static final Level _224_LEVEL = Level.WARNING;
	/**
	 * Remote node results: the boot failure here is WARNING, _226 for down success is FINE, and
	 * _227 for down failure is WARNING. Each takes the node name.
	 */
	public static final String _224_MSG = "fail to boot remote node {0}";
	public static int _225;
	public static final Level _225_LEVEL = Level.FINE;
	public static final String _225_MSG = "command : downall";
	public static int _226;
	public static final Level _226_LEVEL = Level.FINE;
	public static final String _226_MSG = "succeed to down remote node {0}";
	public static int _227;
	public static final Level _227_LEVEL = Level.WARNING;
	public static final String _227_MSG = "fail to down remote node {0}";
	public static int _228;
	public static final Level _228_LEVEL = Level.FINE;
	public static final String _228_MSG = "command : exitall";
	public static int _229;
	public static final Level _229_LEVEL = Level.FINE;
	/**
	 * The exit results repeat the down pattern: FINE for success, and WARNING for failure in _230.
	 */
	public static final String _229_MSG = "succeed to jeusexit remote node {0}";
	public static int _230;
	public static final Level _230_LEVEL = Level.WARNING;
	public static final String _230_MSG = "fail to jeusexit remote node {0}";
	public static int _231;
	public static final Level _231_LEVEL = Level.FINE;
	public static final String _231_MSG = "command : clone Engine";
	public static int _232;
	public static final Level _232_LEVEL = Level.WARNING;
	public static final String _232_MSG = "invalid command {0}";
	public static int _233;
	public static final Level _233_LEVEL = Level.INFO;
	public static final String _233_MSG = "a problem during handling request";
	public static int _234;
	public static final Level _234_LEVEL = Level.WARNING;
	public static final String _234_MSG = "fail to create file {0}";
	public static int _235;
	public static final Level _235_LEVEL = Level.WARNING;
	/**
	 * One slot for the given path. _236 reports a root that is present but not accepted, also at
	 * WARNING.
	 */
	public static final String _235_MSG = "ftp destination root is not specified : {0}";
	public static int _236;
	public static final Level _236_LEVEL = Level.WARNING;
	public static final String _236_MSG = "illegal ftp root : {0}";
	public static int _237;
	public static final Level _237_LEVEL = Level.WARNING;
	public static final String _237_MSG = "fail to convert {0} to a node dependent path";
	public static int _238;
	public static final Level _238_LEVEL = Level.SEVERE;
	/**
	 * SEVERE on failure to read the descriptor; _239 is the CONFIG loaded notice.
	 */
	public static final String _238_MSG = "Cannot read JEUSMain.xml descriptor";
	public static int _239;
	public static final Level _239_LEVEL = Level.CONFIG;
	public static final String _239_MSG = "JEUSMain.xml is loaded";
	public static int _240;
	public static final Level _240_LEVEL = Level.SEVERE;
	public static final String _240_MSG = "Fail to make JEUSManagerMBean";
	public static int _241;
	public static final Level _241_LEVEL = Level.SEVERE;
	/**
	 * A readiness notice at SEVERE, so it passes a WARNING threshold.
	 */
	public static final String _241_MSG = "JeusServer is Ready";
	public static int _242;
	public static final Level _242_LEVEL = Level.SEVERE;
	/**
	 * One slot for the detail of the successful one-step boot; _243 is its SEVERE failure twin
	 * with no slot.
	 */
	public static final String _242_MSG = "JeusServer one-step booting successful : {0}";
	public static int _243;
	public static final Level _243_LEVEL = Level.SEVERE;
	public static final String _243_MSG = "one-step booting failed";
	public static int _244;
	public static final Level _244_LEVEL = Level.CONFIG;
	/**
	 * Service start and stop notices are CONFIG, while their failures differ: _245 is SEVERE and
	 * _247 is WARNING. All take the service in {0}.
	 */
	public static final String _244_MSG = "start Jeus manager service {0}";
	public static int _245;
	public static final Level _245_LEVEL = Level.SEVERE;
	public static final String _245_MSG = "fail to start jeus-service {0}";
	public static int _246;
	public static final Level _246_LEVEL = Level.CONFIG;
	public static final String _246_MSG = "stop Jeus manager service {0}";
	public static int _247;
	public static final Level _247_LEVEL = Level.WARNING;
	public static final String _247_MSG = "Fail to stop Jeus manager service {0}";
	public static int _248;
	public static final Level _248_LEVEL = Level.SEVERE;
	public static final String _248_MSG = "fail to handle JeusMain when booting JeusServer";
	public static int _249;
	public static final Level _249_LEVEL = Level.SEVERE;
	public static final String _249_MSG = "fail to initialize logger";
	public static int _250;
	public static final Level _250_LEVEL = Level.INFO;
	public static final String _250_MSG = "Jeus server {0} booting ...";
	public static int _251;
	public static final Level _251_LEVEL = Level.INFO;
	public static final String _251_MSG = "Jeus server clustering is initialized";
	public static int _252;
	public static final Level _252_LEVEL = Level.SEVERE;
	/**
	 * The primary boot notice is SEVERE, unlike _250 booting, which is INFO.
	 */
	public static final String _252_MSG = "Jeus server {0} (Primary) booted";
	public static int _253;
	public static final Level _253_LEVEL = Level.SEVERE;
	public static final String _253_MSG = "fail to boot the jeus server";
	public static int _254;
	public static final Level _254_LEVEL = Level.WARNING;
	public static final String _254_MSG = "fail to join to the Jeus manager {0}";
	public static int _255;
	public static final Level _255_LEVEL = Level.WARNING;
	/**
	 * Two slots: {0} is the node being resurrected and {1} the target it was sent to.
	 */
	public static final String _255_MSG = "fail to send a resurrection signal of {0} to {1}";
	public static int _256;
	public static final Level _256_LEVEL = Level.WARNING;
	public static final String _256_MSG = "backup signal received after boot, ingore it";
	public static int _257;
	public static final Level _257_LEVEL = Level.SEVERE;
	public static final String _257_MSG = "fail to send a notification e-mail";
	public static int _258;
	public static final Level _258_LEVEL = Level.SEVERE;
	public static final String _258_MSG = "backup procedure started for the node {0}";
	public static int _259;
	public static final Level _259_LEVEL = Level.SEVERE;
	/**
	 * Two slots. No space separates {0} from "(Backup)", so "n1" gives "Jeus server n1(Backup)
	 * booted ... {1}" with the detail filled in.
	 */
	public static final String _259_MSG = "Jeus server {0}(Backup) booted ... {1}";
	public static int _260;
	public static final Level _260_LEVEL = Level.SEVERE;
	public static final String _260_MSG = "a problem to backup Jeus server {0}";
	public static int _261;
	public static final Level _261_LEVEL = Level.INFO;
	public static final String _261_MSG = "shutting down the jeus server....";
	public static int _262;
	public static final Level _262_LEVEL = Level.SEVERE;
	/**
	 * _262 and _263 report the shutdown result with no slot, both SEVERE. _261 is the INFO
	 * progress line.
	 */
	public static final String _262_MSG = "shutdowned";
	public static int _263;
	public static final Level _263_LEVEL = Level.SEVERE;
	public static final String _263_MSG = "fail to shutdown";
	public static int _264;
	public static final Level _264_LEVEL = Level.SEVERE;
	public static final String _264_MSG = "This JeusServer is in running state";
	public static int _265;
	public static final Level _265_LEVEL = Level.SEVERE;
	public static final String _265_MSG = "JeusServer Exits";
	public static int _266;
	public static final Level _266_LEVEL = Level.SEVERE;
	public static final String _266_MSG = "Jeus server {0} is joined in this cluster";
	public static int _267;
	public static final Level _267_LEVEL = Level.SEVERE;
	/**
	 * The membership notices _266, _267 and _269 take the server in {0}; _268 reports a notify
	 * problem with no slot.
	 */
	public static final String _267_MSG = "Jeus server {0} resurrected";
	public static int _268;
	public static final Level _268_LEVEL = Level.SEVERE;
	public static final String _268_MSG = "a problem in notifying resurrection event";
	public static int _269;
	public static final Level _269_LEVEL = Level.SEVERE;
	public static final String _269_MSG = "Jeus server {0} is dead";
	public static int _270;
	public static final Level _270_LEVEL = Level.WARNING;
	public static final String _270_MSG = "getNodeList received before boot";
	public static int _271;
	public static final Level _271_LEVEL = Level.SEVERE;
	/**
	 * One slot for the dead node. The backup path continues with _272 at WARNING and _273 at
	 * SEVERE.
	 */
	public static final String _271_MSG = "The death of {0} is checked. invoke the backup procedure";
	public static int _272;
	public static final Level _272_LEVEL = Level.WARNING;
	public static final String _272_MSG = "backup signal sent to {0}";
	public static int _273;
	public static final Level _273_LEVEL = Level.SEVERE;
	public static final String _273_MSG = "backup procedure for {0} failed";
	public static int _274;
	public static final Level _274_LEVEL = Level.SEVERE;
	/**
	 * {1} appears before {0}; the slot number, not its place in the text, picks the argument. With
	 * ("n2", "n1") it reads "The node n1 started Backup procedure for Node n2".
	 */
	public static final String _274_MSG = "The node {1} started Backup procedure for Node {0}";
	public static int _275;
	public static final Level _275_LEVEL = Level.SEVERE;
	/**
	 * Two slots: {0} the dead node and {1} the node that saw it. With ("n2", "n1") it reads "Node
	 * n2 is dead from the node n1".
	 */
	public static final String _275_MSG = "Node {0} is dead from the node {1}";
	public static int _276;
	public static final Level _276_LEVEL = Level.SEVERE;
	public static final String _276_MSG = "This node will starts backup procedure";
	public static int _277;
	public static final Level _277_LEVEL = Level.SEVERE;
	public static final String _277_MSG = "fail to initiate LinkManager";
	public static int _278;
	public static final Level _278_LEVEL = Level.WARNING;
	public static final String _278_MSG = "fail to make node controller connection";
	public static int _279;
	public static final Level _279_LEVEL = Level.SEVERE;
	public static final String _279_MSG = "fail to start link manager";
	public static int _280;
	public static final Level _280_LEVEL = Level.SEVERE;
	/**
	 * _280 to _283 are short SEVERE failure texts with no slot. _281 and _297 share the text "boot
	 * failed".
	 */
	public static final String _280_MSG = "fail to connect";
	public static int _281;
	public static final Level _281_LEVEL = Level.SEVERE;
	public static final String _281_MSG = "boot failed";
	public static int _282;
	public static final Level _282_LEVEL = Level.SEVERE;
	public static final String _282_MSG = "backup failed";
	public static int _283;
	public static final Level _283_LEVEL = Level.SEVERE;
	public static final String _283_MSG = "join failed";
	public static int _284;
	public static final Level _284_LEVEL = Level.SEVERE;
	public static final String _284_MSG = "file {0} does not exist";
	public static int _285;
	public static final Level _285_LEVEL = Level.SEVERE;
	public static final String _285_MSG = "unexpected EOF for the file {0}";
	public static int _286;
	public static final Level _286_LEVEL = Level.SEVERE;
	public static final String _286_MSG = "fail to read source file {0}";
	public static int _287;
	public static final Level _287_LEVEL = Level.SEVERE;
	/**
	 * Two slots, source then destination. _290 mirrors it for rftp with the same order.
	 */
	public static final String _287_MSG = "ftp failed for the source file {0} to the destination file {1}";
	public static int _288;
	public static final Level _288_LEVEL = Level.SEVERE;
	public static final String _288_MSG = "rftp failed to send ftp request to Jeus Server";
	public static int _289;
	public static final Level _289_LEVEL = Level.SEVERE;
	public static final String _289_MSG = "source file {0} does not exist";
	public static int _290;
	public static final Level _290_LEVEL = Level.SEVERE;
	public static final String _290_MSG = "rftp failed from the source file {0} to the destination file {1}";
	public static int _291;
	public static final Level _291_LEVEL = Level.SEVERE;
	public static final String _291_MSG = "fail to create file {0}";
	public static int _292;
	public static final Level _292_LEVEL = Level.SEVERE;
	public static final String _292_MSG = "fail to disconnect";
	public static int _293;
	public static final Level _293_LEVEL = Level.SEVERE;
	public static final String _293_MSG = "die failed";
	public static int _294;
	public static final Level _294_LEVEL = Level.SEVERE;
	/**
	 * One slot for the container. _293 and _295 are the fixed failures for die and resurrect.
	 */
	public static final String _294_MSG = "fail to restart container {0}";
	public static int _295;
	public static final Level _295_LEVEL = Level.SEVERE;
	public static final String _295_MSG = "resurrect failed";
	public static int _296;
	public static final Level _296_LEVEL = Level.SEVERE;
	public static final String _296_MSG = "fail to getHostName";
	public static int _297;
	public static final Level _297_LEVEL = Level.SEVERE;
	public static final String _297_MSG = "boot failed";
	public static int _298;
	public static final Level _298_LEVEL = Level.SEVERE;
	/**
	 * MGR_393 has the same text at FINE. This SEVERE entry passes thresholds that hide the other
	 * one.
	 */
	public static final String _298_MSG = "fail to dumpThreads";
	public static int _299;
	public static final Level _299_LEVEL = Level.CONFIG;
	/**
	 * CONFIG start notice; _300 and _301 are the SEVERE start and down failures, all with the
	 * engine in {0}.
	 */
	public static final String _299_MSG = "System Engine Started : {0}";
	public static int _300;
	public static final Level _300_LEVEL = Level.SEVERE;
	public static final String _300_MSG = "fail to start System Engine {0}";
	public static int _301;
	public static final Level _301_LEVEL = Level.SEVERE;
	public static final String _301_MSG = "a problem during down System Engine {0}";
	public static int _302;
	public static final Level _302_LEVEL = Level.SEVERE;
	public static final String _302_MSG = "container {0} initialization failed";
	public static int _303;
	public static final Level _303_LEVEL = Level.SEVERE;
	/**
	 * Two slots: container, then pid. With ("c1", 4242) it reads "container c1 initialization
	 * successful [pid : 4242]". _302 repeats _102's failure text.
	 */
	public static final String _303_MSG = "container {0} initialization successful [pid : {1}]";
	public static int _304;
	public static final Level _304_LEVEL = Level.SEVERE;
	public static final String _304_MSG = "fail to invoke containerFailure";
	public static int _305;
	public static final Level _305_LEVEL = Level.SEVERE;
	/**
	 * One slot for the container. _315 is the same notice for standard error.
	 */
	public static final String _305_MSG = "a problem during reading from standard input. {0} may be dead.";
	public static int _307;
	public static final Level _307_LEVEL = Level.SEVERE;
	public static final String _307_MSG = "Container {0} is dead unexpectedly. Restarting it ....";
	public static int _308;
	public static final Level _308_LEVEL = Level.SEVERE;
	/**
	 * {1} comes first in the text but holds the container, and {0} holds the node. Arguments go in
	 * as (node, container).
	 */
	public static final String _308_MSG = "Fail to remove virtual terminal for the container {1} of the node {0}";
	public static int _309;
	public static final Level _309_LEVEL = Level.SEVERE;
	public static final String _309_MSG = "JeusManager is in memory shortage";
	public static int _310;
	public static final Level _310_LEVEL = Level.SEVERE;
	/**
	 * Two bracketed slots, so empty parts show as "[]" instead of vanishing.
	 */
	public static final String _310_MSG = "a problem in parsing start-result message [{0}] [{1}]";
	public static int _311;
	public static final Level _311_LEVEL = Level.SEVERE;
	/**
	 * Two slots: {0} the container and {1} the pid, printed directly after "pid=".
	 */
	public static final String _311_MSG = "fail to kill container {0}, pid={1}";
	public static int _314;
	public static final Level _314_LEVEL = Level.CONFIG;
	/**
	 * CONFIG with one slot for the container; hidden at INFO thresholds.
	 */
	public static final String _314_MSG = "J2EEServerMBean for the container {0} is obtained";
	public static int _315;
	public static final Level _315_LEVEL = Level.SEVERE;
	public static final String _315_MSG = "a problem during reading from standard error. {0} may be dead.";
	public static int _316;
	public static final Level _316_LEVEL = Level.WARNING;
	public static final String _316_MSG = "node {0} does not exist";
	public static int _317;
	public static final Level _317_LEVEL = Level.WARNING;
	public static final String _317_MSG = "Engine {0} does not exist";
	public static int _318;
	public static final Level _318_LEVEL = Level.WARNING;
	public static final String _318_MSG = "fail to down engine {0}";
	public static int _319;
	public static final Level _319_LEVEL = Level.WARNING;
	/**
	 * Two slots: node, then state. It is WARNING, like the other "can not perform" entries that
	 * take a state.
	 */
	public static final String _319_MSG = "can not perform getEngineList for the node {0} because JeusServer is {1}";
	public static int _320;
	public static final Level _320_LEVEL = Level.SEVERE;
	public static final String _320_MSG = "no configuration information for the container {0}";
	public static int _321;
	public static final Level _321_LEVEL = Level.SEVERE;
	/**
	 * _320 reports no settings, this one a read failure. Both take the container name.
	 */
	public static final String _321_MSG = "fail to read EngineContainerDescriptor for the container {0}";
	public static int _322;
	public static final Level _322_LEVEL = Level.SEVERE;
	public static final String _322_MSG = "Engine Container Name must be specified";
	public static int _323;
	public static final Level _323_LEVEL = Level.SEVERE;
	/**
	 * Two slots in parentheses, comma-separated with no space: ("a", "b") gives "(a,b)".
	 */
	public static final String _323_MSG = "options for engines are not set properly : ({0},{1})";
	public static int _324;
	public static final Level _324_LEVEL = Level.SEVERE;
	public static final String _324_MSG = "there must be at least one engine in an engine container";
	public static int _325;
	public static final Level _325_LEVEL = Level.SEVERE;
	/**
	 * Two bracketed slots for the pair of engines in conflict. _326 uses the same bracket style
	 * with a space after the comma.
	 */
	public static final String _325_MSG = "there must be only one engine of the same type in one engine container [{0},{1}]";
	public static int _326;
	public static final Level _326_LEVEL = Level.SEVERE;
	public static final String _326_MSG = "there must be only one WebToB Engine in one node [{0}, {1}]";
	public static int _327;
	public static final Level _327_LEVEL = Level.SEVERE;
	public static final String _327_MSG = "invalid engine name [{0}]";
	public static int _328;
	public static final Level _328_LEVEL = Level.SEVERE;
	/**
	 * _331 has the same text and level under another stem; _329 is the user buffer variant.
	 */
	public static final String _328_MSG = "invalid Log Buffer Size : {0}";
	public static int _329;
	public static final Level _329_LEVEL = Level.SEVERE;
	public static final String _329_MSG = "invalid User Log Buffer Size : {0}";
	public static int _330;
	public static final Level _330_LEVEL = Level.SEVERE;
	/**
	 * A fixed SEVERE rule text with no slot.
	 */
	public static final String _330_MSG = "there must at least one primary node";
	public static int _331;
	public static final Level _331_LEVEL = Level.SEVERE;
	public static final String _331_MSG = "invalid Log Buffer Size : {0}";
	public static int _332;
	public static final Level _332_LEVEL = Level.SEVERE;
	public static final String _332_MSG = "there must not be duplicate engine names [{0}]";
	public static int _333;
	public static final Level _333_LEVEL = Level.SEVERE;
	/**
	 * _335 repeats this text. _334 and _336 are the other fixed checks nearby.
	 */
	public static final String _333_MSG = "export name must be specified";
	public static int _334;
	public static final Level _334_LEVEL = Level.SEVERE;
	public static final String _334_MSG = "there must be at least one property";
	public static int _335;
	public static final Level _335_LEVEL = Level.SEVERE;
	public static final String _335_MSG = "export name must be specified";
	public static int _336;
	public static final Level _336_LEVEL = Level.SEVERE;
	public static final String _336_MSG = "URL must be specified";
	public static int _337;
	public static final Level _337_LEVEL = Level.SEVERE;
	public static final String _337_MSG = "EOF detected";
	public static int _338;
	public static final Level _338_LEVEL = Level.SEVERE;
	/**
	 * The EOF and broken-pipe notices _337 and _338 are SEVERE with no slot.
	 */
	public static final String _338_MSG = "stderr pipe is broken";
	public static int _339;
	public static final Level _339_LEVEL = Level.SEVERE;
	public static final String _339_MSG = "the container {0} failed to start";
	public static int _340;
	public static final Level _340_LEVEL = Level.SEVERE;
	public static final String _340_MSG = "Exception during checking security";
	public static int _341;
	public static final Level _341_LEVEL = Level.FINE;
	/**
	 * FINE at 500. The security trace runs from this level down to FINEST in _342, the lowest
	 * standard level at 300.
	 */
	public static final String _341_MSG = "The length of the propagated subject is 0, deny operation";
	public static int _342;
	public static final Level _342_LEVEL = Level.FINEST;
	public static final String _342_MSG = "Try to read propagated subject for the length {0}";
	public static int _343;
	public static final Level _343_LEVEL = Level.FINER;
	public static final String _343_MSG = "Propagated subject : {0}";
	public static int _344;
	public static final Level _344_LEVEL = Level.FINE;
	/**
	 * Login success and failure, _344 and _345, are both FINE, so neither shows at INFO.
	 */
	public static final String _344_MSG = "NodeController Login succeeded";
	public static int _345;
	public static final Level _345_LEVEL = Level.FINE;
	public static final String _345_MSG = "NodeController Login failed";
	public static int _346;
	public static final Level _346_LEVEL = Level.INFO;
	/**
	 * At INFO, not WARNING, even though it reports a failed connection.
	 */
	public static final String _346_MSG = "fail to make beacon connection to {0}";
	public static int _347;
	public static final Level _347_LEVEL = Level.WARNING;
	public static final String _347_MSG = "change the checker to {0}(orginal checker)";
	public static int _348;
	public static final Level _348_LEVEL = Level.SEVERE;
	/**
	 * A long fixed SEVERE text with no slot.
	 */
	public static final String _348_MSG = "the opposite node did not send the first beacon reply, maybe the node died or will connect to this node soon";
	public static int _349;
	public static final Level _349_LEVEL = Level.SEVERE;
	public static final String _349_MSG = "a problem in registerTo()";
	public static int _350;
	public static final Level _350_LEVEL = Level.WARNING;
	public static final String _350_MSG = "node {0} in trouble";
	public static int _351;
	public static final Level _351_LEVEL = Level.WARNING;
	/**
	 * WARNING with one slot for the new node; _347 reports a change back with the node in {0}.
	 */
	public static final String _351_MSG = "myChecker is changed to the node {0}";
	public static int _352;
	public static final Level _352_LEVEL = Level.SEVERE;
	/**
	 * The reason sits in brackets, so an empty reason shows as "[]". _353 and _355 are the INFO
	 * export notices.
	 */
	public static final String _352_MSG = "BeaconReceiver failed [{0}]";
	public static int _353;
	public static final Level _353_LEVEL = Level.INFO;
	public static final String _353_MSG = "BeaconReceiver exported";
	public static int _354;
	public static final Level _354_LEVEL = Level.FINE;
	public static final String _354_MSG = "problem during the accept phase";
	public static int _355;
	public static final Level _355_LEVEL = Level.INFO;
	public static final String _355_MSG = "BeaconReceiver unexported";
	public static int _356;
	public static final Level _356_LEVEL = Level.SEVERE;
	public static final String _356_MSG = "node {0} is not in this cluster";
	public static int _357;
	public static final Level _357_LEVEL = Level.INFO;
	/**
	 * The link list notices: added (_357) is INFO and removed (_360) is WARNING. Each takes the
	 * node name.
	 */
	public static final String _357_MSG = "node {0} is added to the link list";
	public static int _358;
	public static final Level _358_LEVEL = Level.WARNING;
	public static final String _358_MSG = "wrong magic number for making beacon connection from the node {0}";
	public static int _359;
	public static final Level _359_LEVEL = Level.FINE;
	public static final String _359_MSG = "problem while making beacon connection, or the target node will connect to this node soon";
	public static int _360;
	public static final Level _360_LEVEL = Level.WARNING;
	public static final String _360_MSG = "node {0} is removed from the link list";
	public static int _361;
	public static final Level _361_LEVEL = Level.SEVERE;
	/**
	 * One bracketed slot for the MBean name. _367 is the cluster variant with the same shape.
	 */
	public static final String _361_MSG = "fail to create JDBCDataSourceMBean[{0}]";
	public static int _362;
	public static final Level _362_LEVEL = Level.FINER;
	public static final String _362_MSG = "node controller accepted request from the client {0}";
	public static int _363;
	public static final Level _363_LEVEL = Level.FINER;
	public static final String _363_MSG = "node controller checked magic number for the client {0}";
	public static int _364;
	public static final Level _364_LEVEL = Level.FINER;
	/**
	 * {1} is the length and {0} the client, yet the length comes first in the text. With ("c1",
	 * 16) it reads "the subject length is 16 for the client c1".
	 */
	public static final String _364_MSG = "the subject length is {1} for the client {0}";
	public static int _365;
	public static final Level _365_LEVEL = Level.FINE;
	/**
	 * Same slot order as _364: {1} the opcode, {0} the client. It is FINE, not FINER.
	 */
	public static final String _365_MSG = "the opcode is {1} for the client {0}";
	public static int _366;
	public static final Level _366_LEVEL = Level.FINE;
	public static final String _366_MSG = "Exception occurred during get opcode, maybe the connection is closed by client";
	public static int _367;
	public static final Level _367_LEVEL = Level.SEVERE;
	public static final String _367_MSG = "fail to create JDBCClusterDataSourceMBean[{0}]";
	public static int _368;
	public static final Level _368_LEVEL = Level.SEVERE;
	public static final String _368_MSG = "Authorization failed";
	public static int _369;
	public static final Level _369_LEVEL = Level.FINE;
	/**
	 * Two slots: {0} the permission and {1} the subject. The short _368 is SEVERE, while this
	 * detailed one is FINE.
	 */
	public static final String _369_MSG = "Authorization failed for the permission {0} by the subject {1}";
	public static int _370;
	public static final Level _370_LEVEL = Level.FINE;
	public static final String _370_MSG = "Use the subject for the node controller : {0}";
	public static int _371;
	public static final Level _371_LEVEL = Level.FINER;
	/**
	 * FINER with no slot; _370 is FINE and shows the subject.
	 */
	public static final String _371_MSG = "Use the serialized subject passed to node controller constructor";
	public static int _372;
	public static final Level _372_LEVEL = Level.FINE;
	public static final String _372_MSG = "command : downBackup()";
	public static int _373;
	public static final Level _373_LEVEL = Level.INFO;
	/**
	 * The down-backup group: _372 trace at FINE, _373 progress at INFO, and _374 done and _375
	 * failure at SEVERE.
	 */
	public static final String _373_MSG = "down backup service....";
	public static int _374;
	public static final Level _374_LEVEL = Level.SEVERE;
	public static final String _374_MSG = "down backup service";
	public static int _375;
	public static final Level _375_LEVEL = Level.SEVERE;
	public static final String _375_MSG = "fail to down backup service";
	public static int _376;
	public static final Level _376_LEVEL = Level.SEVERE;
	public static final String _376_MSG = "There are two or more modules for the query";
	public static int _377;
	public static final Level _377_LEVEL = Level.INFO;
	/**
	 * Module results: stopped and started are INFO, and their failures _378 and _380 are WARNING,
	 * each with the module name.
	 */
	public static final String _377_MSG = "The module {0} is stopped";
	public static int _378;
	public static final Level _378_LEVEL = Level.WARNING;
	public static final String _378_MSG = "fail to stop the module {0}";
	public static int _379;
	public static final Level _379_LEVEL = Level.INFO;
	public static final String _379_MSG = "The module {0} is started";
	public static int _380;
	public static final Level _380_LEVEL = Level.WARNING;
	public static final String _380_MSG = "fail to start the module {0}";
	public static int _381;
	public static final Level _381_LEVEL = Level.INFO;
	public static final String _381_MSG = "The module {0} is undeployed";
	public static int _382;
	public static final Level _382_LEVEL = Level.WARNING;
	public static final String _382_MSG = "fail to undeploy the module {0}";
	public static int _383;
	public static final Level _383_LEVEL = Level.SEVERE;
	/**
	 * The text states that the interval must be above 0 and shows the value given. With 0 it reads
	 * "... greater than 0 : 0".
	 */
	public static final String _383_MSG = "The auto deploy interval should be greater than 0 : {0}";;
	public static int _385;
	public static final Level _385_LEVEL = Level.SEVERE;
	/**
	 * Identical to MGR_15 in text and level, kept as its own stem.
	 */
	public static final String _385_MSG = "Improper command";
	public static int _386;
	public static final Level _386_LEVEL = Level.SEVERE;
	public static final String _386_MSG = "fail to deploy {0}";
	public static int _387;
	public static final Level _387_LEVEL = Level.SEVERE;
	public static final String _387_MSG = "there is no module corresponding to the request";;
	/**
	 * From this stem on, MGR_ and underscore stems appear together up to _400.
	 */
	public static int MGR_389;
	public static final Level MGR_389_LEVEL = Level.SEVERE;
	public static final String MGR_389_MSG = "fail to get virtual-host-name";
	public static int MGR_390;
	public static final Level MGR_390_LEVEL = Level.SEVERE;
	public static final String MGR_390_MSG = "fail to get host-name";
	public static int MGR_391;
	public static final Level MGR_391_LEVEL = Level.FINE;
	/**
	 * MGR_391 and MGR_392 are FINE command traces with no slot.
	 */
	public static final String MGR_391_MSG = "command : VirtualHostName()";
	public static int MGR_392;
	public static final Level MGR_392_LEVEL = Level.FINE;
	public static final String MGR_392_MSG = "command : FullHostName()";
	public static int MGR_393;
	public static final Level MGR_393_LEVEL = Level.FINE;
	public static final String MGR_393_MSG = "fail to dumpThreads";
	public static int _394;	
	public static final Level _394_LEVEL = Level.WARNING;
	/**
	 * WARNING with one slot for the module name that is skipped.
	 */
	public static final String _394_MSG = "module {0} is a system application, skip";
	public static int MGR_395;
	public static final Level MGR_395_LEVEL = Level.SEVERE;
	public static final String MGR_395_MSG = "fail to initialize JeusListener";
	public static int _396;
	public static final Level _396_LEVEL = Level.WARNING;
	public static final String _396_MSG = "Resources are not closed after use: {0}";
	public static int _397;
	public static final Level _397_LEVEL = Level.SEVERE;
	/**
	 * One slot for the opcode, at SEVERE. It relates to the FINE opcode trace in _365.
	 */
	public static final String _397_MSG = "error while code subject login for opcode {0}";	
	public static int MGR_398;
	public static final Level MGR_398_LEVEL = Level.SEVERE;
	public static final String MGR_398_MSG = "The <absolute-path> is an absolute path in which child level of applications exists is set, so should be a directory";
	public static int MGR_399;
	public static final Level MGR_399_LEVEL = Level.SEVERE;
	/**
	 * The wording extends MGR_54 with the words "or auto deploy". They are separate fields, so
	 * changing one leaves the other as it is.
	 */
	public static final String MGR_399_MSG = "The path or auto deploy of the application type should be specified";
	
	public static int _400;
	public static final Level _400_LEVEL = Level.WARNING;
	/**
	 * Two slots in order: target, then state. It has the same shape as _144 but names
	 * getAllContainerList, at WARNING.
	 */
	public static final String _400_MSG = "can not operate getAllContainerList for {0} because JeusServer is {1}";

	


	static {
		// Static initializers run in textual order, so this call sees every field above it already
		// set. A field placed after this block whose initializer is not a compile-time constant
		// would still be null or 0 at this point. If the call throws, the first use of the class
		// fails with ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
		ErrorMsgManager.init(JeusMessage_Manager.class);
	}
}
