/*
 * Holds a mixed list of console, file, SMTP, socket and user handler configurations, all typed as
 * CommonHandlerType. It walks that list for default filling, default cleaning, indented text dumps
 * and deep copies. Each walk skips a null or empty list and unwraps any JAXBElement to its value.
 * It then dispatches on the value's class through the same five-way instanceof chain, so an entry
 * matching none of the five classes is ignored. strip nests each child's dump one tab deeper under
 * the XML element name for its class. Cloning makes a fresh instance through ObjectFactory, then
 * copies each child through its own cloneType, along with the default-fill map and the binding
 * helper.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "handlerType", propOrder = {
        "consoleHandlerOrFileHandlerOrSmtpHandler"})
public class HandlerType implements Serializable, JeusBindingInterface {

    // JAXB maps each of the five element names to one class, so a single list keeps the document
    // order of mixed handler elements. The class of an entry tells which element it came from.
    @XmlElements({
            @XmlElement(name = "user-handler", type = UserHandlerType.class),
            @XmlElement(name = "socket-handler", type = SocketHandlerType.class),
            @XmlElement(name = "smtp-handler", type = SmtpHandlerType.class),
            @XmlElement(name = "file-handler", type = FileHandlerType.class),
            @XmlElement(name = "console-handler", type = ConsoleHandlerType.class)})
    protected List<CommonHandlerType> consoleHandlerOrFileHandlerOrSmtpHandler;

    // Returns the live list and creates it on first call, so changes made through it change this
    // object.
    public List<CommonHandlerType> getConsoleHandlerOrFileHandlerOrSmtpHandler() {
        if (consoleHandlerOrFileHandlerOrSmtpHandler == null) {
            consoleHandlerOrFileHandlerOrSmtpHandler = new ArrayList<CommonHandlerType>();
        }
        return this.consoleHandlerOrFileHandlerOrSmtpHandler;
    }

    // False for both null and empty; every walk below uses this to skip the list.
    public boolean isSetConsoleHandlerOrFileHandlerOrSmtpHandler() {
        return ((this.consoleHandlerOrFileHandlerOrSmtpHandler != null) && (!this.consoleHandlerOrFileHandlerOrSmtpHandler.isEmpty()));
    }

    // After this, the next getter call starts a new empty list.
    public void unsetConsoleHandlerOrFileHandlerOrSmtpHandler() {
        this.consoleHandlerOrFileHandlerOrSmtpHandler = null;
    }

    // Static table shared by all instances, keyed by capitalized element names and filled once
    // when the class loads.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("ConsoleHandler", "27");

        _elementIdMap.put("FileHandler", "36");

        _elementIdMap.put("SmtpHandler", "50");

        _elementIdMap.put("SocketHandler", "65");

        _elementIdMap.put("UserHandler", "76");
    }

    // Entries may arrive either wrapped in JAXBElement or bare, so each one is unwrapped first.
    // The chain stops at the first matching class through continue, so at most one fillDefault
    // call runs per entry. A child that throws ends the walk and leaves later entries untouched.
    public void fillDefault()
            throws JAXBException {
        if (isSetConsoleHandlerOrFileHandlerOrSmtpHandler()) {
            List list = getConsoleHandlerOrFileHandlerOrSmtpHandler();
            Iterator iter = list.iterator();
            for (; iter.hasNext(); ) {
                Object object = iter.next();

                Object obj = null;
                // Unwrapping lets the instanceof checks below see the handler value whether or not
                // JAXB wrapped it.
                if ((object instanceof JAXBElement))
                    obj = ((JAXBElement) object).getValue();
                else {
                    obj = object;
                }
                if ((obj instanceof ConsoleHandlerType)) {
                    ConsoleHandlerType type = (ConsoleHandlerType) obj;
                    type.fillDefault();
                    continue;
                }
                if ((obj instanceof FileHandlerType)) {
                    FileHandlerType type = (FileHandlerType) obj;
                    type.fillDefault();
                    continue;
                }
                if ((obj instanceof SmtpHandlerType)) {
                    SmtpHandlerType type = (SmtpHandlerType) obj;
                    type.fillDefault();
                    continue;
                }
                if ((obj instanceof SocketHandlerType)) {
                    SocketHandlerType type = (SocketHandlerType) obj;
                    type.fillDefault();
                    continue;
                }
                if ((obj instanceof UserHandlerType)) {
                    UserHandlerType type = (UserHandlerType) obj;
                    type.fillDefault();
                }
            }
        }
    }

    // Mirrors fillDefault with the same unwrapping and the same dispatch order, calling
    // cleanDefault on each recognized child.
    public void cleanDefault() {
        if (isSetConsoleHandlerOrFileHandlerOrSmtpHandler()) {
            List list = getConsoleHandlerOrFileHandlerOrSmtpHandler();
            Iterator iter = list.iterator();
            for (; iter.hasNext(); ) {
                Object object = iter.next();

                Object obj = null;
                if ((object instanceof JAXBElement))
                    obj = ((JAXBElement) object).getValue();
                else {
                    obj = object;
                }
                if ((obj instanceof ConsoleHandlerType)) {
                    ConsoleHandlerType type = (ConsoleHandlerType) obj;
                    type.cleanDefault();
                    continue;
                }
                if ((obj instanceof FileHandlerType)) {
                    FileHandlerType type = (FileHandlerType) obj;
                    type.cleanDefault();
                    continue;
                }
                if ((obj instanceof SmtpHandlerType)) {
                    SmtpHandlerType type = (SmtpHandlerType) obj;
                    type.cleanDefault();
                    continue;
                }
                if ((obj instanceof SocketHandlerType)) {
                    SocketHandlerType type = (SocketHandlerType) obj;
                    type.cleanDefault();
                    continue;
                }
                if ((obj instanceof UserHandlerType)) {
                    UserHandlerType type = (UserHandlerType) obj;
                    type.cleanDefault();
                }
            }
        }
    }

    // Writes a one-line element: a null value gives a self-closing tag, otherwise the value sits
    // between the opening and closing tags as given. strip uses this for entries whose value class
    // lies outside the binding package.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // Prints one tab per indent level before the opening tag; endElement does the same for the
    // closing tag.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("handlerType", 0, out);
    }

    // Produces the same dump as strip(PrintStream) but captures it in memory and returns it
    // decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        PrintStream out = new PrintStream(bout, true);

        strip("handlerType", 0, out);
        out.flush();

        return bout.toString();
    }

    // tabs++ opens this element at the caller's indent and leaves tabs one higher for the
    // children, and the close at tabs - 1 returns to the opening indent. With tabs 1 and one file
    // handler: <handlerType> after one tab, the file-handler dump after two, and </handlerType>
    // after one.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetConsoleHandlerOrFileHandlerOrSmtpHandler()) {
            List list = getConsoleHandlerOrFileHandlerOrSmtpHandler();
            Iterator iter = list.iterator();
            for (; iter.hasNext(); ) {
                Object object = iter.next();

                Object obj = null;
                if ((object instanceof JAXBElement))
                    obj = ((JAXBElement) object).getValue();
                else {
                    obj = object;
                }
                // A value whose class name lacks the binding package prefix is printed as a simple
                // element. It is named by the wrapping JAXBElement's local name and holds the
                // value's string form, so such an entry must reach here wrapped.
                if (!obj.getClass().getName().startsWith("jeus.xml.binding.jeusDD")) {
                    writeElement(tabs, "" + ((JAXBElement) object).getName().getLocalPart(), "" + obj, out);
                }
                // Each recognized class is dumped under the XML element name JAXB uses for it, so
                // the text mirrors the element names in the document.
                if ((obj instanceof ConsoleHandlerType)) {
                    ConsoleHandlerType type = (ConsoleHandlerType) obj;
                    type.strip("console-handler", tabs, out);
                    continue;
                }
                if ((obj instanceof FileHandlerType)) {
                    FileHandlerType type = (FileHandlerType) obj;
                    type.strip("file-handler", tabs, out);
                    continue;
                }
                if ((obj instanceof SmtpHandlerType)) {
                    SmtpHandlerType type = (SmtpHandlerType) obj;
                    type.strip("smtp-handler", tabs, out);
                    continue;
                }
                if ((obj instanceof SocketHandlerType)) {
                    SocketHandlerType type = (SocketHandlerType) obj;
                    type.strip("socket-handler", tabs, out);
                    continue;
                }
                if ((obj instanceof UserHandlerType)) {
                    UserHandlerType type = (UserHandlerType) obj;
                    type.strip("user-handler", tabs, out);
                }
            }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    public HandlerType cloneHandlerType()
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        HandlerType instance = null;

        // An exact class match uses the factory method directly, and any subclass goes through a
        // reflective lookup.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.HandlerType")) {
            instance = objFact.createHandlerType();
        } else {
            // Builds the factory method name by dropping the last four characters of each
            // $-separated part. For example, a subclass named MyHandlerType gives
            // createMyHandlerType, trimmed to createMyHandler. Any lookup or invoke failure,
            // including a missing method, is rethrown unchecked.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

            StringTokenizer stk = new StringTokenizer(methodName, "$");

            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (HandlerType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException {
        return cloneHandlerType();
    }

    // Fills the given instance rather than creating one: copies are appended to its existing list
    // and default-fill entries are merged into its map, so only a fresh instance yields an exact
    // copy. Each child is copied through its own cloneType and added unwrapped, so no child object
    // and no JAXBElement wrapper carries over. Entries of none of the five classes are not copied.
    public HandlerType cloneType(HandlerType instance)
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetConsoleHandlerOrFileHandlerOrSmtpHandler()) {
            List srcConsoleHandlerOrFileHandlerOrSmtpHandlerList = getConsoleHandlerOrFileHandlerOrSmtpHandler();
            List destConsoleHandlerOrFileHandlerOrSmtpHandlerList = instance.getConsoleHandlerOrFileHandlerOrSmtpHandler();
            Iterator srcConsoleHandlerOrFileHandlerOrSmtpHandlerIterator = srcConsoleHandlerOrFileHandlerOrSmtpHandlerList.iterator();
            while (srcConsoleHandlerOrFileHandlerOrSmtpHandlerIterator.hasNext()) {
                Object object = srcConsoleHandlerOrFileHandlerOrSmtpHandlerIterator.next();
                Object obj = null;
                if ((object instanceof JAXBElement))
                    obj = ((JAXBElement) object).getValue();
                else {
                    obj = object;
                }
                if ((obj instanceof ConsoleHandlerType)) {
                    // The cast is needed because cloneType returns Object.
                    ConsoleHandlerType nested = (ConsoleHandlerType) ((ConsoleHandlerType) obj).cloneType();
                    destConsoleHandlerOrFileHandlerOrSmtpHandlerList.add(nested);
                    continue;
                }
                if ((obj instanceof FileHandlerType)) {
                    FileHandlerType nested = (FileHandlerType) ((FileHandlerType) obj).cloneType();
                    destConsoleHandlerOrFileHandlerOrSmtpHandlerList.add(nested);
                    continue;
                }
                if ((obj instanceof SmtpHandlerType)) {
                    SmtpHandlerType nested = (SmtpHandlerType) ((SmtpHandlerType) obj).cloneType();
                    destConsoleHandlerOrFileHandlerOrSmtpHandlerList.add(nested);
                    continue;
                }
                if ((obj instanceof SocketHandlerType)) {
                    SocketHandlerType nested = (SocketHandlerType) ((SocketHandlerType) obj).cloneType();
                    destConsoleHandlerOrFileHandlerOrSmtpHandlerList.add(nested);
                    continue;
                }
                if ((obj instanceof UserHandlerType)) {
                    UserHandlerType nested = (UserHandlerType) ((UserHandlerType) obj).cloneType();

                    destConsoleHandlerOrFileHandlerOrSmtpHandlerList.add(nested);
                }
            }
        }
        // The target keeps its own binding helper object, which is passed to this helper's
        // cloneType as the destination.
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Ignores its argument and returns the same root name every time.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // Converts the name with JavaNamer before the lookup because the keys use capitalized forms
    // such as ConsoleHandler; an unmapped name returns null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Delegates DOM element creation to the binding helper and passes this object as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
