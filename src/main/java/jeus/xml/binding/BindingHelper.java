/*
 * Loads deployment descriptors through JAXB and offers small helpers around JAXB results, and an
 * instance also serves as a validation event handler that records the last event it saw. Archive
 * overloads open the descriptor stream and hand it to stream overloads, which buffer it, let the
 * DescriptorFile wrap it, choose an optional schema, and then unmarshal either to a plain object
 * or through a Binder. All of these obtain a JAXBContext through getContext and let XMLSurgeon do
 * the actual reading. Overloads without a handler argument share one static BindingHelper, so its
 * error flag and message are common to all of those calls and, once set, stay set. Other helpers
 * marshal a descriptor to a UTF-8 string, parse a DOM Document, and pick typed values out of JAXB
 * element lists.
 */
package jeus.xml.binding;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Binder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.DefaultValidationEventHandler;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.Schema;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.io.WebDeploymentDescriptorFile;
import jeus.service.descriptor.DescriptorFile;
import jeus.servlet.property.WebProperties;
import jeus.util.message.JeusMessage_Manager;
import jeus.xml.binding.util.JAXBContextFactory;
import jeus.xml.util.ElementException;
import jeus.xml.util.XMLSurgeon;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class BindingHelper extends DefaultValidationEventHandler {

	/**
	 * Set only by handleEvent; nothing in this class clears it back to false.
	 */
	private boolean isValidationError;
	private String validationErrorMessage;

	/**
	 * Gives the caller its own handler, so its flags are not mixed with those of the shared static
	 * validator.
	 */
	public static BindingHelper getValidationHandler() {
		return new BindingHelper();
	}

	public boolean isValidationError() {
		return isValidationError;
	}

	public String getValidationErrorMessage() {
		return validationErrorMessage;
	}

	public static Object getDescriptor(AbstractArchive jarArchive,
			DescriptorFile file, ClassLoader loader,
			DefaultValidationEventHandler _validator) throws IOException,
			FileNotFoundException, JeusJAXBException {
		InputStream is = null;
		try {
			is = file.getDescriptorStream(jarArchive);
			// A null stream means the descriptor is not in the archive; the message joins the
			// archive URI and the descriptor path.
			if (is == null)
				throw new FileNotFoundException("The file "
						+ jarArchive.getArchiveUri() + File.separator
						+ file.getDeploymentDescriptorPath() + " is NOT found");
			// The finally block closes the stream only after this call returns, so unmarshalling
			// has already finished reading it.
			return getDescriptor(is, file, loader, _validator);
		} finally {
			if (is != null) {
				is.close();
				is = null;
			}
		}
	}

	/**
	 * Same flow as the archive-based getDescriptor, but returns a DescriptorBinder.
	 */
	public static DescriptorBinder getDescriptorWithBinder(
			AbstractArchive jarArchive, DescriptorFile file,
			ClassLoader loader, DefaultValidationEventHandler _validator)
			throws IOException, FileNotFoundException, JeusJAXBException {
		InputStream is = null;
		try {
			is = file.getDescriptorStream(jarArchive);
			if (is == null)
				throw new FileNotFoundException("The file "
						+ jarArchive.getArchiveUri() + File.separator
						+ file.getDeploymentDescriptorPath() + " is NOT found");
			return getDescriptorWithBinder(is, file, loader, _validator);
		} finally {
			if (is != null) {
				is.close();
				is = null;
			}
		}
	}

	/**
	 * @param is
	 *            of deployment descriptor
	 * @param file
	 *            it's filename
	 * @param loader
	 *            the class loader
	 * @return object
	 */
	public static Object getDescriptor(InputStream is, DescriptorFile file,
			ClassLoader loader, DefaultValidationEventHandler _validator)
			throws IOException, JeusJAXBException {
		// Every exception raised inside, including IOException, is wrapped in JeusJAXBException by
		// the catch below.
		try {
			is = new BufferedInputStream(is);

			is = file.getSchemaBasedStream(is);
			String contextPackageName = file.getContextPackageName();

			Schema schema = null;
			// A null schema leaves the unmarshaller without schema validation.
			if (file.shouldValidateWithSchema())
				schema = file.getSchema();

			// for preserve comments of the original file, inhance two params
			if (file instanceof WebDeploymentDescriptorFile) {
				String servletVersion = ((WebDeploymentDescriptorFile) file)
						.getServletVersion();

				// Web descriptors take the comment-keeping path only when the version is not "2.3"
				// and J2EE_COMPATIBLE is on; for example, "3.0" with the flag on keeps comments,
				// while "2.3" falls through to the default read. A null version throws here and
				// ends up wrapped.
				if (!(servletVersion.equals("2.3"))
						&& WebProperties.J2EE_COMPATIBLE.value) {
					return getUnmarshalledObject(loader,
							contextPackageName, _validator, schema, is,
							true, false);
				}
			}
			return getUnmarshalledObject(loader, contextPackageName,
					_validator, schema, is);
		} catch (Exception e) {
			throw new JeusJAXBException(e);
		}
	}

	public static DescriptorBinder getDescriptorWithBinder(InputStream is,
			DescriptorFile file, ClassLoader loader,
			DefaultValidationEventHandler _validator) throws IOException,
			JeusJAXBException {
		try {
			is = new BufferedInputStream(is);

			is = file.getSchemaBasedStream(is);
			String contextPackageName = file.getContextPackageName();

			Schema schema = null;
			if (file.shouldValidateWithSchema())
				schema = file.getSchema();

			// Unlike getDescriptor, the binder path has no web-descriptor special case.
			return getUnmarshalledObjectWithBinder(loader, contextPackageName,
					_validator, schema, is);
		} catch (Exception e) {
			throw new JeusJAXBException(e);
		}
	}

	private static Object getUnmarshalledObject(ClassLoader loader,
			String contextPackageName, DefaultValidationEventHandler _validator,
			Schema schema, InputStream is) throws JAXBException, IOException,
			SAXException, ElementException {
		JAXBContext jcJar = getContext(loader, contextPackageName);

		Unmarshaller u = jcJar.createUnmarshaller();
		// A null schema or null handler leaves the unmarshaller's own defaults in place.
		if (schema != null)
			u.setSchema(schema);
		if (_validator != null)
			u.setEventHandler(_validator);
		return XMLSurgeon.operate(u, is);
	}

	private static Object getUnmarshalledObject(ClassLoader loader,
			String contextPackageName, DefaultValidationEventHandler _validator,
			Schema schema, InputStream is, boolean keepComments,
			boolean elementReorder) throws JAXBException, IOException,
			SAXException, ElementException {
		JAXBContext jcJar = getContext(loader, contextPackageName);

		Unmarshaller u = jcJar.createUnmarshaller();
		if (schema != null)
			u.setSchema(schema);
		if (_validator != null)
			u.setEventHandler(_validator);
		// Passes the two flags on, so callers can choose whether comments are kept and elements
		// reordered.
		return XMLSurgeon.operate(u, is, keepComments, elementReorder);
	}

	/**
	 * Uses a JAXB Binder instead of an Unmarshaller, which keeps the link between XML nodes and
	 * the bound objects.
	 */
	private static DescriptorBinder getUnmarshalledObjectWithBinder(
			ClassLoader loader, String contextPackageName,
			DefaultValidationEventHandler _validator, Schema schema,
			InputStream is) throws JAXBException, IOException, SAXException,
			ElementException {
		JAXBContext jcJar = getContext(loader, contextPackageName);

		Binder b = jcJar.createBinder();
		if (schema != null)
			b.setSchema(schema);
		if (_validator != null)
			b.setEventHandler(_validator);
		return XMLSurgeon.operate(b, is);
	}

	/**
	 * Reads an already parsed DOM without a schema or handler, with comment keeping off and
	 * element reordering on.
	 */
	public static Object getDescriptor(ClassLoader loader,
			String contextPackageName, Document node) throws JAXBException,
			ElementException {
		JAXBContext jcJar = getContext(loader, contextPackageName);
		Unmarshaller u = jcJar.createUnmarshaller();
		return XMLSurgeon.operate(u, node, false, true);
	}

	public static Object getDescriptor(AbstractArchive jarArchive,
			DescriptorFile file, ClassLoader loader) throws IOException,
			FileNotFoundException, JeusJAXBException {

		// Uses the shared static validator, so any validation event marks it for every later
		// caller.
		return getDescriptor(jarArchive, file, loader, validator);
	}

	public static DescriptorBinder getDescriptorWithBinder(
			AbstractArchive jarArchive, DescriptorFile file, ClassLoader loader)
			throws IOException, FileNotFoundException, JeusJAXBException {

		return getDescriptorWithBinder(jarArchive, file, loader, validator);
	}

	/**
	 * @param is
	 *            of deployment descriptor
	 * @param file
	 *            it's filename
	 * @param loader
	 *            the class loader
	 * @return object
	 */
	public static Object getDescriptor(InputStream is, DescriptorFile file,
			ClassLoader loader) throws JeusJAXBException {
		// JeusJAXBException passes through unchanged; anything else, such as the IOException the
		// inner overload declares, is printed and wrapped with MGR_58.
		try {
			return getDescriptor(is, file, loader, validator);
		} catch (JeusJAXBException ex) {
			throw ex;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new JeusJAXBException(
					JeusMessage_Manager.MGR_58, e);
		}
	}

	public static DescriptorBinder getDescriptorWithBinder(InputStream is,
			DescriptorFile file, ClassLoader loader) throws JeusJAXBException {
		try {
			return getDescriptorWithBinder(is, file, loader, validator);
		} catch (JeusJAXBException ex) {
			throw ex;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new JeusJAXBException(
					JeusMessage_Manager.MGR_58, e);
		}
	}

	public static Binder getBinder(ClassLoader loader,
			String contextPackageName) throws JAXBException {
		// Creates a new Binder on every call, so binders are not shared between callers.
		return getContext(loader, contextPackageName).createBinder();
	}

	public static Binder getBinder(DescriptorFile file, ClassLoader loader)
			throws JAXBException {
		return getBinder(loader, file.getContextPackageName());
	}

	private static JAXBContext getContext(ClassLoader loader,
			String contextPackageName) throws JAXBException {
		// A null loader falls back to the factory's loader-less lookup.
		if (loader == null) {
			return JAXBContextFactory.getContext(contextPackageName);
		} else {
			return JAXBContextFactory.getContext(contextPackageName, loader);
		}
	}

	/**
	 * Handler shared by every overload that takes no handler argument, and shared across all
	 * threads that call them.
	 */
	private static BindingHelper validator = new BindingHelper();

	@Override
	public boolean handleEvent(ValidationEvent event) {
		// The flag and message are recorded before delegating, and the message reflects only the
		// latest event; the superclass return value still decides whether unmarshalling continues.
		isValidationError = true;
		validationErrorMessage = event.getMessage();
		return super.handleEvent(event);
	}

	/**
	 * Keeps, in list order, the wrapped values that are instances of the target class; for
	 * example, values "a", 1 and "b" with String.class give ["a", "b"]. Null arguments give an
	 * empty list, not null.
	 */
	public static <T> List<T> getSubList(List<JAXBElement<?>> _groupList,
			Class<T> _targetClass) {
		List<T> _subList = new ArrayList<T>();

		if ((_groupList == null) || (_targetClass == null))
			return _subList;

		for (JAXBElement<?> element : _groupList) {
			Object o = element.getValue();
			if (_targetClass.isInstance(o))
				_subList.add((T) o);
		}

		return _subList;
	}

	/**
	 * Returns the first match, testing each entry itself before the value wrapped inside a
	 * JAXBElement; it returns null when nothing matches or either argument is null.
	 */
	public static Object getSubFirstElement(List _groupList, Class _targetClass) {
		if ((_groupList == null) || (_targetClass == null))
			return null;

		for (int i = 0; i < _groupList.size(); i++) {
			Object o = _groupList.get(i);
			if (_targetClass.isInstance(o)) {
				return o;
			} else {				
				// when o is a JAXBElement, check its wrapped value
				if (o instanceof JAXBElement) {
					JAXBElement jaxbElement = (JAXBElement) o;
					Object value = jaxbElement.getValue();
					if(_targetClass.isInstance(value)){
						return value;
					}
				}
			}
		}

		return null;
	}
	
	public static String marshalDescriptor(Object descriptor, String contextPackageName) throws JeusJAXBException {
		try {
			// The context is looked up without a class loader, unlike the reading methods.
			JAXBContext jc = JAXBContextFactory.getContext(contextPackageName);
			Marshaller m = jc.createMarshaller();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			m.setProperty("jaxb.formatted.output", Boolean.TRUE);
			XMLSurgeon.leave(descriptor, m, os, true);
			os.close();
			// Decodes the bytes as UTF-8, the JAXB marshaller's default output encoding; any
			// failure on the way is wrapped with MGR_59.
			return new String(os.toByteArray(), "UTF-8");
		} catch (Throwable e) {
			throw new JeusJAXBException(
					JeusMessage_Manager.MGR_59, e);
		}

	}
	
	public static Document getDocument(InputStream is) throws ParserConfigurationException{
		// A failure to set a feature or create the builder propagates as
		// ParserConfigurationException.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// do not resolve external entities or load external DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    DocumentBuilder builder = factory.newDocumentBuilder();
	    Document document = null;
		try {
			// On a parse or I/O error the trace is printed and null is returned, so callers must
			// check for null.
			document = builder.parse(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 	
	    return document;
	}
}
