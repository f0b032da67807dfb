package jeus.xml.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Makes the XPath evaluator the descriptor tools use. Its paths name elements by local name: a
 * step written without a prefix, or with the empty prefix (":name", as XPathComment writes steps
 * for a document's default namespace), matches an element of that local name in any namespace,
 * so one path finds the element in the file as read and in the document marshalled from the
 * binding.
 */
public class XPathAPIFactory {

    public static IXPathAPI createXPathAPI() {
        return new LocalNameXPathAPI();
    }

    private static class LocalNameXPathAPI implements IXPathAPI {

        // one location step: an optional (possibly empty) prefix, a name, and its predicates
        private static final Pattern STEP = Pattern.compile("^(?:([\\w.-]*):)?([\\w.-]+)((?:\\[[^\\]]*\\])*)$");

        public NodeList selectNodeList(Node contextNode, String xpath) throws TransformerException {
            XPath evaluator = XPathFactory.newInstance().newXPath();
            try {
                return (NodeList) evaluator.evaluate(toLocalNamePath(xpath), contextNode, XPathConstants.NODESET);
            } catch (XPathExpressionException e) {
                throw new TransformerException(e);
            }
        }

        private static String toLocalNamePath(String xpath) {
            String[] steps = xpath.split("/", -1);
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < steps.length; i++) {
                if (i > 0)
                    buf.append('/');
                Matcher m = STEP.matcher(steps[i]);
                if (steps[i].length() > 0 && m.matches() && (m.group(1) == null || m.group(1).length() == 0)
                        && !m.group(2).equals(".") && !m.group(2).equals(".."))
                    buf.append("*[local-name()='").append(m.group(2)).append("']").append(m.group(3));
                else
                    buf.append(steps[i]);
            }
            return buf.toString();
        }
    }
}
