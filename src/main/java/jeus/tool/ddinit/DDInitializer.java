package jeus.tool.ddinit;

import java.io.IOException;

import javax.xml.bind.JAXBException;

/**
 * Generates the deployment descriptors a module lacks: the standard one from the module's
 * classes, the server's own from the standard one.
 */
public interface DDInitializer {
	/**
	 * Generates the missing descriptors and writes them into the module.
	 */
	void execute() throws Exception;

	/**
	 * Writes the given descriptors into the module; a null array leaves that kind alone.
	 */
	void writeDescriptor(Object[] j2eeDesc, Object[] jeusDesc) throws JAXBException, IOException;
}
