/*
 * Runs a console tool that converts XML documents found under a JEUS 4 home, chosen by a document
 * type word on the command line. main first calls initVariable, which checks jeus4.home, fills the
 * JEUS 4 directory fields from system properties or defaults and prints them. Then parseArgs turns
 * the arguments into the static conversionType, sourcePath and targetPath, and after
 * ConsolToolUtil.checkContinue, processConversion dispatches to the shared ProcessConversion
 * instance. The static fields are the state these steps share, so parseArgs must run before
 * processConversion reads them.
 */
package jeus.tool.converter.version;

import java.util.logging.Level;

import jeus.tool.common.WIOParameters;
import jeus.tool.converter.common.ConsolToolUtil;
import jeus.tool.converter.version.process.ProcessConversion;
import jeus.util.JeusException;
import jeus.util.JeusProperties;
import jeus.util.file.FileUtils;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Converter;

public class XMLVersionConverter {
    public static String[] versionTypeString = {"from 4.x to 5.0"};

    /**
     * Each type constant equals the index of its argument word in type_arg_list, because
     * findingType returns that index; for example "servlet" sits at index 11, which is SERVLET, so
     * the list and these numbers must change together.
     */
    public static int JEUS_CONFIG = 0;
    public static int EJB_MAIN = 1;
    public static int WEB_MAIN = 2;
    public static int JMS_MAIN = 3;
    public static int REALM_MAIN = 4;
    public static int JEUS_EJB_DD = 5;
    public static int JEUS_WEB_DD = 6;
    public static int JEUS_CLIENT_DD = 7;
    public static int ALL = 8;

    /**
     * EAR through CLIENT form the range 9..12 that processConversion sends to module conversion,
     * so they must stay contiguous.
     */
    public static int EAR = 9;
    public static int EJB = 10;
    public static int SERVLET = 11;
    public static int CLIENT = 12;

    static String[] type_arg_list = {
            "jeus_main",
            "ejb_main",
            "web_main",
            "jms_main",
            "realm",
            "jeus_ejb_dd",
            "jeus_web_dd",
            "jeus_client_dd",
            "all",
            "ear",
            "ejb",
            "servlet",
            "client"};

    /**
     * Both homes are read once when the class loads, so a jeus4.home property set after that point
     * is not seen by initVariable.
     */
    public static String JEUS_HOME = WIOParameters.JEUS_HOME;
    public static String JEUS4_HOME = System.getProperty("jeus4.home");

    /**
     * These stay null until initVariable fills them, either from their own system property or from
     * a default under JEUS4_HOME.
     */
    public static String JEUS4_EJB_HOME = null;
    public static String JEUS4_SERVLET_HOME = null;
    public static String JEUS4_CLIENT_HOME = null;

    public static String JEUS4_EJB_CLASS_LODING_MODE = null;
    public static String JEUS4_DEPLOY_HOME = null;

    /**
     * Written by parseArgs and read by main; conversionType stays -1 until a type word matches,
     * and targetPath stays null when only a source path is given.
     */
    private static String sourcePath = null;
    private static String targetPath = null;
    private static int conversionType = -1;

    public static String FS = System.getProperty("file.separator");
    /**
     * One converter instance serves every call to processConversion.
     */
    public static ProcessConversion con = new ProcessConversion();

    private final static JeusLogger logger = JeusLogger.getLogger("jeus.converter");

    /**
     * A JeusException, for example from initVariable when a home is missing, is logged as SEVERE;
     * nothing is converted when parseArgs rejects the arguments.
     */
    public static void main(String[] args) {
        try {
            System.out.println("##############");
            initVariable();

            if (parseArgs(args)) {
                ConsolToolUtil.checkContinue();
                processConversion(conversionType, sourcePath, targetPath);
            }
        } catch (JeusException je) {
            logger.log(Level.SEVERE, "", je);
        } catch (Exception e) {
            if (logger.isLoggable(JeusMessage_Converter._6501_LEVEL))
                logger.log(JeusMessage_Converter._6501_LEVEL, JeusMessage_Converter._6501, e);
        }
    }

    /**
     * Returns true only when the arguments are usable. The first word picks the type; one word
     * alone is accepted only for all, two words add the source path, three add source and target,
     * and more prints usage. With all plus paths, the paths are recorded but processConversion
     * does not pass them to convertAll.
     */
    private static boolean parseArgs(String[] args) {
        if (args.length == 0) {
            printUsage();
            return false;
        }

        conversionType = findingType(args[0]);

        if (conversionType == -1) {
            System.out.println("Doc Type is not appropriate.");
            return false;
        }

        if (args.length == 1) {
            if (conversionType != ALL) {
                printUsage();
                return false;
            }
        } else if (args.length == 2) {
            sourcePath = FileUtils.getAbsolutePath(args[1]);
        } else if (args.length == 3) {
            sourcePath = FileUtils.getAbsolutePath(args[1]);
            targetPath = FileUtils.getAbsolutePath(args[2]);
        } else {
            printUsage();
            return false;
        }

        return true;
    }

    /**
     * Sets the global validation flags before any conversion, then dispatches by type: all goes to
     * convertAll, 9..12 to convertModule with the kind from convertType, and any other type to
     * doConvertDD unchanged. Failures are logged with the source path and not rethrown, so the
     * caller cannot tell success from failure.
     */
    public static void processConversion(int type, String sourcePath, String targetPath) {
        WIOParameters.XML_VALIDATION = false;
        WIOParameters.LOCAL_DTD_VALIDATION = true;

        String finalTargetPth;

        try {
            if (type == ALL) {
                con.convertAll();
            } else if (type >= EAR && type <= CLIENT) {
                finalTargetPth = con.convertModule(convertType(type), sourcePath, targetPath, false);
                System.out.println("Conversion Success - " + sourcePath + " to " + finalTargetPth + "\n");
            } else {
                con.doConvertDD(type, sourcePath, targetPath);
            }
        } catch (Exception e) {
            if (logger.isLoggable(JeusMessage_Converter._6502_LEVEL))
                logger.log(JeusMessage_Converter._6502_LEVEL, JeusMessage_Converter._6502, sourcePath, e);
        }
    }

    // maps a module doc type to the module kind used by ProcessConversion
    private static int convertType(int type) {
        // Example: SERVLET (11) becomes 2; values outside 9..12 give -1, which processConversion
        // never requests because it checks the range first.
        if (type == EJB)
            return 1;
        else if (type == SERVLET)
            return 2;
        else if (type == CLIENT)
            return 3;
        else if (type == EAR)
            return 0;
        else
            return -1;
    }

    /**
     * jeus4.home must be non-blank and JEUS_HOME non-null, or a JeusException stops main before
     * arguments are parsed. Each optional property that is unset or only whitespace falls back to
     * a default; with jeus4.home=/opt/j4 and a "/" separator, JEUS4_EJB_HOME becomes
     * /opt/j4/webhome/ejb_home, and the class loading mode defaults to DIR.
     */
    private static void initVariable() throws JeusException {
        if (JEUS4_HOME == null || JEUS4_HOME.trim().equals(""))
            throw new JeusException("You must set jeus4.home as the home directory for JEUS version 4 that you want to convert from.");
        if (JEUS_HOME == null) throw new JeusException("JEUS Home must be set first..");

        JEUS4_EJB_HOME = System.getProperty("jeus4.ejbhome");
        if (JEUS4_EJB_HOME == null || JEUS4_EJB_HOME.trim().equals(""))
            JEUS4_EJB_HOME = JEUS4_HOME + FS + "webhome" + FS + "ejb_home";
        JEUS4_SERVLET_HOME = System.getProperty("jeus4.servlethome");
        if (JEUS4_SERVLET_HOME == null || JEUS4_SERVLET_HOME.trim().equals(""))
            JEUS4_SERVLET_HOME = JEUS4_HOME + FS + "webhome" + FS + "servlet_home";
        JEUS4_CLIENT_HOME = System.getProperty("jeus4.clienthome");
        if (JEUS4_CLIENT_HOME == null || JEUS4_CLIENT_HOME.trim().equals(""))
            JEUS4_CLIENT_HOME = JEUS4_HOME + FS + "webhome" + FS + "clienthome";
        JEUS4_EJB_CLASS_LODING_MODE = System.getProperty("jeus4.ejb.classloadingmode");
        if (JEUS4_EJB_CLASS_LODING_MODE == null || JEUS4_EJB_CLASS_LODING_MODE.trim().equals(""))
            JEUS4_EJB_CLASS_LODING_MODE = "DIR";
        JEUS4_DEPLOY_HOME = System.getProperty("jeus4.deployhome");
        if (JEUS4_DEPLOY_HOME == null || JEUS4_DEPLOY_HOME.trim().equals(""))
            JEUS4_DEPLOY_HOME = JEUS4_HOME + FS + "webhome" + FS + "deploy_home";

        printInitValues();
    }

    /**
     * Shows the JEUS 4 values next to the JeusProperties values so the user can compare them
     * before main calls checkContinue.
     */
    private static void printInitValues() {
        System.out.println("check if the followings are what you want ");
        System.out.println("------------------------------------------------------");
        System.out.println("JEUS4_HOME : " + JEUS4_HOME);
        System.out.println("JEUS5_HOME : " + JeusProperties.JEUS_HOME);
        System.out.println("JEUS4_EJB_HOME : " + JEUS4_EJB_HOME);
        System.out.println("JEUS5_EJB_HOME : " + JeusProperties.JEUS_EJB_HOME);

        System.out.println("JEUS4_SERVLET_HOME : " + JEUS4_SERVLET_HOME);
        System.out.println("JEUS4_CLIENT_HOME : " + JEUS4_CLIENT_HOME);
        System.out.println("JEUS5_CLIENT_HOME : " + JeusProperties.JEUS_CLIENT_HOME);
        System.out.println("JEUS4_DEPLOY_HOME : " + JEUS4_DEPLOY_HOME);
        System.out.println("JEUS5_DEPLOY_HOME : " + JeusProperties.AUTO_DEPLOY_DIR);
        System.out.println("JEUS4_EJB_CLASS_LODING_MODE : " + JEUS4_EJB_CLASS_LODING_MODE);
        System.out.println("------------------------------------------------------");
    }

    private static void printUsage() {
        System.out.println("\nusage: <> is required argument, [] is optional argument. ");
        System.out.println("--------------------------------------------------------------------");
        System.out.println("xmlconverter <DocType> <SourcePath> [TargetPath]");
        System.out.println("For 'all' DocType, the last 2 arguments is not needed.");
        System.out.println("DocType :  ");
        // The doc type list is built from type_arg_list, one per line, so it always matches what
        // findingType accepts.
        StringBuffer docTypes = new StringBuffer();
        for (int i = 0; i < type_arg_list.length; i++)
            docTypes.append(type_arg_list[i] + "\n");
        System.out.println(docTypes.toString());
        System.out.println("if [TargetPath] not specified, ear, ejb and ear module is saved in APP_HOME");
        System.out.println("------------------------------------------------------");
    }

    /**
     * Matches case-insensitively and returns the first matching index, or -1 when none matches;
     * "EJB" gives 10.
     */
    public static int findingType(String docType) {
        int type = -1;

        for (int i = 0; i < type_arg_list.length; i++) {
            if (type_arg_list[i].equalsIgnoreCase(docType)) {
                type = i;
                break;
            }
        }

        return type;
    }
}
