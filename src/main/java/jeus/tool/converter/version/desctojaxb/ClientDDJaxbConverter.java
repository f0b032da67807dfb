/*
 * Builds a JAXB client deployment descriptor object from an already parsed jeus-client-dd XMLTree.
 * constructJAXBObject walks the root's children in a fixed order (module-info, security-info,
 * scheduler, env entries, then the three reference groups) and hands each subtree to a private
 * fill method that creates the matching JAXB type through the shared static factory and copies
 * only values that are present. The reverse direction is not built here: getUserObject and
 * constructXMLTree return null. getType, getSystemID and getPublicID all use the same id, 1001.
 */
package jeus.tool.converter.version.desctojaxb;

import java.util.Enumeration;

import javax.xml.bind.JAXBException;

import jeus.tool.common.WIOParameters;
import jeus.tool.common.xml.XMLConverter;
import jeus.tool.common.xml.XMLConverterException;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.common.xml.XMLUtil;
import jeus.tool.converter.common.ValidString;
import jeus.util.message.JeusMessage_Converter;
import jeus.xml.binding.jeusDD.ClientModuleInfoType;
import jeus.xml.binding.jeusDD.EnvType;
import jeus.xml.binding.jeusDD.JeusClientDdType;
import jeus.xml.binding.jeusDD.JndiInfoType;
import jeus.xml.binding.jeusDD.JndiRefType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.SecurityInfoType;

public class ClientDDJaxbConverter extends XMLConverter {

    public static final String JEUS_CLIENT_DD = "jeus-client-dd";
    public static final String MODULE_INFO = "module-info";

    public static final String LOGGING = "system-log";
    public static final String LOG_FILE_NAME = "file-name";
    public static final String TARGET = "target";
    public static final String BUFFER_SIZE = "buffer-size";
    public static final String LEVEL = "level";

    public static final String SECURITY_INFO = "security-info";
    public static final String PROVIDER_NODE_NAME = "provider-node-name";
    public static final String USER = "user";
    public static final String PASSWORD = "password";

    public static final String ENV = "env";

    public static final String EJB_REF = "ejb-ref";
    public static final String RES_REF = "res-ref";
    public static final String RES_ENV_REF = "res-env-ref";

    public static final String REF_NAME = "ref-name";
    public static final String EXPORT_NAME = "export-name";

    public static final String NAME = "name";
    public static final String VALUE = "value";

    public static final String MODULE_NAME = "module-name";
    public static final String APP_MAIN_CLASS = "app-main-class";
    public static final String APP_ARGUMENT = "app-argument";


    public static final String SCHEDULER = "scheduler";
    public static final String TYPE = "type";

    /**
     * Static, so every instance and every fill method create their JAXB objects from this one
     * factory.
     */
    public static ObjectFactory factory = new ObjectFactory();


    /**
     * Returns null, not an exception, when the root element is not jeus-client-dd. The result is
     * the descriptor wrapped as a JAXB element by createJeusClientDd, so callers receive the
     * wrapper rather than the bare JeusClientDdType.
     */
    public Object constructJAXBObject(XMLTree xmlTree) throws JAXBException, XMLConverterException {
        JeusClientDdType clientDD = factory.createJeusClientDdType();

        if (!xmlTree.getName().equals(JEUS_CLIENT_DD))
            return null;

        // Only the first module-info is read; fillModuleInfo throws when module-name is blank,
        // which aborts the whole conversion.
        XMLTree moduleInfoTree = xmlTree.getFirstElement(MODULE_INFO);
        if (moduleInfoTree != null) {
            clientDD.setModuleInfo(fillModuleInfo(moduleInfoTree));
        }

        // Only the first security-info is used; without it, security info is left unset.
        XMLTree securityTree = xmlTree.getFirstElement(SECURITY_INFO);
        if (securityTree != null) {
            clientDD.setSecurityInfo(fillSecurityInfo(securityTree));
        }

        // 2 selects boolean parsing
        Boolean scheduling = (Boolean) ValidString.getProperTypeFromString(xmlTree, SCHEDULER, 2, false, null);
        // An empty SchedulerType is added only when the scheduler value parses to true; null or
        // false leaves it out.
        if (scheduling != null && scheduling) {
            clientDD.setScheduler(factory.createSchedulerType());
        }

        // Every env element is converted and appended in document order; with none, the list stays
        // empty.
        Enumeration envTrees = xmlTree.getElements(ENV).elements();
        while (envTrees.hasMoreElements()) {
            XMLTree envTree = (XMLTree) envTrees.nextElement();
            clientDD.getEnv().add(fillEnv(envTree));
        }

        // Each child of ejb-ref becomes one jndi-info entry, in order. The JndiRefType is set even
        // when it holds no entries, and left out when ejb-ref is absent. The same pattern repeats
        // for res-ref and res-env-ref.
        XMLTree ejbRefTree = xmlTree.getFirstElement(EJB_REF);
        JndiRefType ejbRef = factory.createJndiRefType();

        if (ejbRefTree != null) {
            for (Enumeration refs = ejbRefTree.elements(); refs.hasMoreElements();) {
                XMLTree jndiTree = (XMLTree) refs.nextElement();
                ejbRef.getJndiInfo().add(fillRef(jndiTree));
            }
            clientDD.setEjbRef(ejbRef);
        }

        XMLTree resRefTree = xmlTree.getFirstElement(RES_REF);
        JndiRefType resRef = factory.createJndiRefType();

        if (resRefTree != null) {
            for (Enumeration resRefs = resRefTree.elements(); resRefs.hasMoreElements();) {
                XMLTree jndiTree = (XMLTree) resRefs.nextElement();
                resRef.getJndiInfo().add(fillRef(jndiTree));
            }
            clientDD.setResRef(resRef);
        }

        XMLTree resEnvRefTree = xmlTree.getFirstElement(RES_ENV_REF);
        JndiRefType resEnvRef = factory.createJndiRefType();

        if (resEnvRefTree != null) {
            for (Enumeration resEnvRefs = resEnvRefTree.elements(); resEnvRefs.hasMoreElements();) {
                XMLTree jndiTree = (XMLTree) resEnvRefs.nextElement();
                resEnvRef.getJndiInfo().add(fillRef(jndiTree));
            }
            clientDD.setResEnvRef(resEnvRef);
        }

        ObjectFactory fac = new ObjectFactory();

        return fac.createJeusClientDd(clientDD);
    }

    /**
     * The id 1001 names this descriptor kind; getSystemID and getPublicID look up with the same
     * number, so the three must change together.
     */
    public int getType() {
        return 1001;
    }

    public String getSystemID() {
        return WIOParameters.getSystemID(1001);
    }

    public String getPublicID() {
        return WIOParameters.getPublicID(1001);
    }

    /**
     * No user object is produced for this descriptor; callers get null.
     */
    public Object getUserObject(XMLTree xmlTree) throws XMLConverterException {
        return null;
    }

    public XMLTree constructXMLTree(Object object) {
        return null;
    }

    /**
     * ref-name and export-name are copied only when getSubtreeValue returns non-null, so a missing
     * child leaves that field unset rather than empty.
     */
    private JndiInfoType fillRef(XMLTree jndiTree) throws JAXBException {
        JndiInfoType jndiInfo = factory.createJndiInfoType();

        String refName = XMLUtil.getSubtreeValue(jndiTree, REF_NAME);
        if (refName != null)
            jndiInfo.setRefName(refName);
        String exportName = XMLUtil.getSubtreeValue(jndiTree, EXPORT_NAME);
        if (exportName != null)
            jndiInfo.setExportName(exportName);

        return jndiInfo;
    }

    /**
     * Normalises value by parsing it with the wrapper class named by type and printing it back.
     * Short names match case-insensitively ("INT", "Long"), full class names only exactly.
     * Examples: int "007" becomes "7", float "1" becomes "1.0", boolean "yes" becomes "false", and
     * a value that does not parse, such as byte "300", throws NumberFormatException out of the
     * converter. With no type, or an unknown one such as java.lang.String, the text is kept as is.
     */
    private EnvType fillEnv(XMLTree envTree) throws JAXBException {
        EnvType env = factory.createEnvType();
        String name = XMLUtil.getSubtreeValue(envTree, NAME);
        if (name != null)
            env.setName(name);

        String type = XMLUtil.getSubtreeValue(envTree, TYPE);
        if (type != null)
            env.setType(type);

        String value = XMLUtil.getSubtreeValue(envTree, VALUE);

        if (type == null) {
            env.setValue(value);
        } else if (type.compareToIgnoreCase("int") == 0 || type.compareToIgnoreCase("Integer") == 0 || type.equals("java.lang.Integer")) {
            env.setValue(Integer.valueOf(value).toString());
        } else if (type.compareToIgnoreCase("long") == 0 || type.equals("java.lang.Long")) {
            env.setValue(Long.valueOf(value).toString());
        } else if (type.compareToIgnoreCase("float") == 0 || type.equals("java.lang.Float")) {
            env.setValue(Float.valueOf(value).toString());
        } else if (type.compareToIgnoreCase("boolean") == 0 || type.equals("java.lang.Boolean")) {
            env.setValue(Boolean.valueOf(value).toString());
        } else if (type.compareToIgnoreCase("double") == 0 || type.equals("java.lang.Double")) {
            env.setValue(Double.valueOf(value).toString());
        } else if (type.compareToIgnoreCase("byte") == 0 || type.equals("java.lang.Byte")) {
            env.setValue(Byte.valueOf(value).toString());
        } else if (type.compareToIgnoreCase("short") == 0 || type.equals("java.lang.Short")) {
            env.setValue(Short.valueOf(value).toString());
        } else if (type.compareToIgnoreCase("char") == 0 || type.equals("java.lang.Character")) {
            // For char only the first character is kept: "xyz" becomes "x".
            char[] carray = value.toCharArray();
            env.setValue(Character.toString(carray[0]));
        } else {
            env.setValue(value);
        }

        return env;
    }

    /**
     * Each of provider-node-name, user and password is copied only when ValidString.notEmptyString
     * accepts it; the password text goes to the passwd field.
     */
    private SecurityInfoType fillSecurityInfo(XMLTree securityTree) throws JAXBException {
        SecurityInfoType securityInfo = factory.createSecurityInfoType();
        String nodeName = XMLUtil.getSubtreeValue(securityTree, PROVIDER_NODE_NAME);
        if (ValidString.notEmptyString(nodeName))
            securityInfo.setProviderNodeName(nodeName);

        String user = XMLUtil.getSubtreeValue(securityTree, USER);
        if (ValidString.notEmptyString(user))
            securityInfo.setUser(user);

        String password = XMLUtil.getSubtreeValue(securityTree, PASSWORD);
        if (ValidString.notEmptyString(password))
            securityInfo.setPasswd(password);

        return securityInfo;
    }

    /**
     * module-name is required: when it fails notEmptyString, an XMLConverterException with message
     * 6001 names the field. app-main-class is optional.
     */
    private ClientModuleInfoType fillModuleInfo(XMLTree moduleInfoTree) throws JAXBException, XMLConverterException {
        ClientModuleInfoType moduleInfo = factory.createClientModuleInfoType();

        String moduleName = XMLUtil.getSubtreeValue(moduleInfoTree, MODULE_NAME);

        if (ValidString.notEmptyString(moduleName))
            moduleInfo.setModuleName(moduleName);
        else
            throw new XMLConverterException(JeusMessage_Converter._6001, MODULE_NAME);

        String mainClassName = XMLUtil.getSubtreeValue(moduleInfoTree, APP_MAIN_CLASS);

        if (ValidString.notEmptyString(mainClassName))
            moduleInfo.setAppMainClass(mainClassName);

        // All app-argument elements are joined with single spaces in order, so "-v" and "in.txt"
        // give "-v in.txt"; with none, the argument is set to an empty string rather than left
        // unset.
        Enumeration e = moduleInfoTree.elements(APP_ARGUMENT);
        StringBuffer arg = new StringBuffer();

        while (e.hasMoreElements()) {
            XMLTree argTree = (XMLTree) e.nextElement();
            arg.append(argTree.getValue());
            if (e.hasMoreElements())
                arg.append(" ");
        }
        moduleInfo.setAppArgument(arg.toString());

        return moduleInfo;
    }

}
