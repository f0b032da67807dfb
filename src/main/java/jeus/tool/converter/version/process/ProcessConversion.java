package jeus.tool.converter.version.process;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import jeus.tool.common.xml.XMLConverter;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.common.xml.XMLUtil;
import jeus.tool.converter.common.JeusFileNameFilter;
import jeus.tool.converter.common.ModuleConversion;
import jeus.tool.converter.version.XMLVersionConverter;
import jeus.util.JeusException;
import jeus.util.JeusProperties;
import jeus.util.message.JeusMessage_Converter;
import jeus.xml.binding.jeusDD.JmsServerType;
import jeus.xml.binding.jeusDD.ObjectFactory;

/**
 * Converts 4.x documents and modules to 5.0: a 4.x document is read into an XMLTree, turned into
 * the 5.0 binding by the converter of its document type and written out; a module's contained
 * server descriptors are converted that way.
 */
public class ProcessConversion extends ModuleConversion {
	private static final String JEUS_DD_PACKAGE = "jeus.xml.binding.jeusDD";

	/**
	 * The converter of each document type, indexed by XMLVersionConverter's type numbers (jeus_main
	 * .. jeus_client_dd); null for a type no converter handles.
	 */
	private static final String[] CONVERTERS = {
			null, // jeus_main
			null, // ejb_main
			null, // web_main
			"jeus.tool.converter.version.desctojaxb.JMSMainJaxbConverter",
			null, // realm
			"jeus.tool.converter.version.desctojaxb.EJBDDJaxbConverter",
			null, // jeus_web_dd
			"jeus.tool.converter.version.desctojaxb.ClientDDJaxbConverter"};

	private static final String[] DD_PATHS = {"META-INF" + FS + "jeus-ejb-dd.xml", "WEB-INF" + FS + "jeus-web-dd.xml"};

	/**
	 * Converts one 4.x document. A null target writes the 5.0 document under the same name into
	 * the config directory of JEUS_HOME; an existing directory receives it under the same name.
	 */
	public void doConvertDD(int type, String sourcePath, String targetPath) throws Exception {
		File source = new File(sourcePath);
		if (!source.isFile())
			throw new JeusException(JeusMessage_Converter._6109, sourcePath);
		XMLConverter converter = getConverter(type);

		XMLTree tree;
		try {
			tree = new XMLUtil().process(source.toURI().toURL(), false, type);
		} catch (Exception e) {
			throw new JeusException(JeusMessage_Converter._6106, sourcePath, e);
		}
		Object descriptor = converter.constructJAXBObject(tree);
		// the converters give null for a document of another kind
		if (descriptor == null)
			throw new JeusException(JeusMessage_Converter._6106, sourcePath);
		if (descriptor instanceof JmsServerType)
			descriptor = new ObjectFactory().createJmsServer((JmsServerType) descriptor);

		File target;
		if (targetPath == null)
			target = new File(JeusProperties.JEUS_CONFIG_HOME, source.getName());
		else if (new File(targetPath).isDirectory())
			target = new File(targetPath, source.getName());
		else
			target = new File(targetPath);
		try {
			marshalDescriptor(descriptor, JEUS_DD_PACKAGE, target);
		} catch (JAXBException e) {
			throw new JeusException(JeusMessage_Converter._6107, sourcePath, e);
		} catch (IOException e) {
			throw new JeusException(JeusMessage_Converter._6107, sourcePath, e);
		}
		System.out.println("Conversion Success - " + sourcePath + " to " + target.getPath());
	}

	private XMLConverter getConverter(int type) throws JeusException {
		String name = (type >= 0 && type < CONVERTERS.length) ? CONVERTERS[type] : null;
		if (name == null)
			throw new JeusException(JeusMessage_Converter._6105, "document type " + type);
		try {
			return (XMLConverter) Class.forName(name).newInstance();
		} catch (Exception e) {
			throw new JeusException(JeusMessage_Converter._6105, name, e);
		}
	}

	/**
	 * Converts the 4.x server descriptor of an extracted EJB or web module in place. A descriptor
	 * that already has the 5.0 namespace, and one of a kind without converter, are kept.
	 */
	public void convertJeusDD(int type, File workingSpace, String fileName) throws Exception {
		int ddType = (type == EJB) ? XMLVersionConverter.JEUS_EJB_DD : XMLVersionConverter.JEUS_WEB_DD;
		File dd = new File(workingSpace, DD_PATHS[type == EJB ? 0 : 1]);
		if (!dd.isFile())
			return;
		XMLTree tree = new XMLUtil().process(dd.toURI().toURL(), false, ddType);
		if (tree.getAttribute("xmlns") != null)
			return;
		if (CONVERTERS[ddType] == null) {
			System.out.println(fileName + ": " + dd.getName() + " is kept as it is");
			return;
		}
		doConvertDD(ddType, dd.getPath(), dd.getPath());
	}

	/**
	 * Converts what the 4.x home holds: the JMS main document of each node (config/<node>) into
	 * the node's config directory of JEUS_HOME, and the EJB modules of the 4.x EJB home into the
	 * EJB home.
	 */
	public void convertAll() throws Exception {
		File[] nodes = new File(XMLVersionConverter.JEUS4_HOME, "config").listFiles();
		for (int i = 0; nodes != null && i < nodes.length; i++) {
			if (!nodes[i].isDirectory())
				continue;
			String node = nodes[i].getName();
			File[] docs = nodes[i].listFiles(new JeusFileNameFilter(XMLVersionConverter.JMS_MAIN, node));
			for (int j = 0; docs != null && j < docs.length; j++) {
				String target = JeusProperties.JEUS_CONFIG_HOME + FS + node + FS + docs[j].getName();
				doConvertDD(XMLVersionConverter.JMS_MAIN, docs[j].getPath(), target);
			}
		}
		File[] modules = new File(XMLVersionConverter.JEUS4_EJB_HOME).listFiles();
		for (int i = 0; modules != null && i < modules.length; i++) {
			if (modules[i].isFile() && modules[i].getName().endsWith(".jar")) {
				String target = convertModule(EJB, modules[i].getPath(), JeusProperties.JEUS_EJB_HOME, false);
				System.out.println("Conversion Success - " + modules[i].getPath() + " to " + target);
			}
		}
	}
}
