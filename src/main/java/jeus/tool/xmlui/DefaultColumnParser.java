/*
 * Turns an XMLUI container's configured items into table column headers, and each DOM element into
 * one row of strings. getColumns picks the headers and stores them in cols and the empties set,
 * which getRow reads. So when the container supplies its own column expressions, getColumns must
 * have run on the same parser before getRow. getRow walks each column expression as a
 * slash-separated path from the row element and renders the result as joined text, an element
 * name, or a true/false presence flag.
 */
package jeus.tool.xmlui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import jeus.tool.xmlui.schema.XMLUIContainer;
import jeus.tool.xmlui.schema.XMLUIElement;
import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Element;

/**
 * Builds table columns and row data from an XMLUI container and its elements.
 */
public class DefaultColumnParser implements IColumnParser {
  /**
   * Columns from the last getColumns call; a single null entry means each row is just the
   * element's own value.
   */
  private String[] cols;

  /**
   * Names of items typed "empty", whose cells report presence as "true" or "false" rather than
   * text.
   */
  private Set empties = new HashSet();

  private static Set AVAILABLE_TYPES = new HashSet();

  static {
    AVAILABLE_TYPES.add("string");
    AVAILABLE_TYPES.add("empty");
    AVAILABLE_TYPES.add("choice");
    AVAILABLE_TYPES.add("echoice");
    AVAILABLE_TYPES.add("boolean");
    AVAILABLE_TYPES.add("int");
    AVAILABLE_TYPES.add("float");
    AVAILABLE_TYPES.add("long");
    AVAILABLE_TYPES.add("double");
    AVAILABLE_TYPES.add("date");
    AVAILABLE_TYPES.add("dateTime");
    AVAILABLE_TYPES.add("qname");
    AVAILABLE_TYPES.add("referred");
  }

  /**
   * Explicit column names win; otherwise each config item with a blank or listed type becomes a
   * column, in item order, and items with any other type are skipped.
   */
  public String[] getColumns(XMLUIContainer cc) {
    if (cc.getColumnNames().length > 0)
      return (this.cols = cc.getColumnNames());
    ArrayList columns = new ArrayList();

    XMLUIElement[] subItems = cc.getConfigItem();
    for (int i = 0; i < subItems.length; i++) {
      String itemType = subItems[i].getItemType();
      // A bracketed suffix is cut before lookup, e.g. "choice[x]" becomes "choice"; a '[' at index
      // 0 is kept, so such a type matches no listed type.
      int p = itemType == null ? -1 : itemType.indexOf("[");
      if (p > 0) {
        itemType = itemType.substring(0, p);
      }

      if (itemType == null || itemType.trim().length() == 0)
        columns.add(subItems[i].getName());
      else if (AVAILABLE_TYPES.contains(itemType)) {
        columns.add(subItems[i].getName());
        if (itemType != null && itemType.equals("empty"))
          empties.add(subItems[i].getName());
      }
    }
    if (columns.size() == 0) {
      // a single null column marks rows that show the element's own value
      this.cols = new String[] { null };
      // Callers see the header "data" while cols keeps the null marker.
      return new String[] { "data" };
    }

    return (this.cols = (String[]) columns.toArray(new String[columns.size()]));
  }

  /**
   * Produces one cell per column expression, falling back to the column names from getColumns when
   * the container has no expressions.
   */
  public String[] getRow(XMLUIContainer cc, Element element) {
    String[] exprs = cc.getColumnExprs();
    if (exprs == null || exprs.length == 0)
      exprs = getColumns(cc);

    if (cols.length == 1 && cols[0] == null) {
      if (cc != null)
        return new String[] { XMLUtil.getValue(element) };
      return new String[] { "" };
    }

    String[] data = new String[exprs.length];
    for (int i = 0; i < exprs.length; i++) {
      String expr = exprs[i];

      boolean empty = false;
      boolean hasElementName = false;

      // A leading "@" or an empty-typed column turns the cell into a presence test.
      if (expr.startsWith("@") || empties.contains(expr)) {
        if (expr.startsWith("@"))
          expr = expr.substring(1);
        empty = true;
      }

      Vector context = new Vector();
      context.add(element);

      boolean reached = true;
      StringTokenizer stk = new StringTokenizer(expr, "/");
      while (stk.hasMoreTokens()) {
        String token = stk.nextToken();
        // Each step descends only from the first element matched so far, so after several matches
        // the later steps follow just the first one.
        Element first = (Element) context.get(0);

        if (token.equals("*")) {
          context = XMLUtil.getChildNodes(first);
        } else if (token.equals("%")) {
          hasElementName = true;
          break;
        } else if (token.startsWith("[") && token.endsWith("]")) {
          // Alternatives such as "[a|b]" are tried in order and the first with any match wins; a
          // "%" alternative asks for the element name instead.
          StringTokenizer cstk = new StringTokenizer(token.substring(1, token.length() - 1), "|");
          while (cstk.hasMoreTokens()) {
            String subexpr = cstk.nextToken().trim();
            if (subexpr.equals("%")) {
              hasElementName = true;
              break;
            }
            context = XMLUtil.getChildNodes(first, subexpr);
            if (context != null && context.size() > 0)
              break;
          }
        } else
          context = XMLUtil.getChildNodes(first, token);
        // On a dead end or a name request the walk stops, and context falls back to the last
        // element reached, which is the one whose name "%" reports.
        if (context == null || context.size() == 0 || hasElementName) {
          reached = false;
          context = new Vector();
          context.add(first);
          break;
        }
      }

      if (hasElementName) {
        data[i] = XMLUtil.getName((Element) context.get(0));
      } else if (context == null || context.size() == 0 || (!reached && !empty)) {
        data[i] = "";
      } else {
        Vector elements = context;
        if (empty) {
          // An unreached presence test arrives here holding only the fallback element, so reached
          // is false and it reads "false".
          if (reached && elements.size() > 0)
            data[i] = "true";
          else
            data[i] = "false";
        } else {
          // Matched values are joined in the order returned, e.g. "a/b" with two b children
          // holding 1 and 2 gives "1, 2"; null values count as empty text.
          StringBuffer buf = new StringBuffer();
          String value;
          for (int j = 0; j < elements.size(); j++) {
            value = XMLUtil.getValue((Element) elements.get(j));
            buf.append(value == null ? "" : value);
            if (j + 1 < elements.size())
              buf.append(", ");
          }
          data[i] = buf.toString();
        }
      }
    }

    return data;
  }

}
