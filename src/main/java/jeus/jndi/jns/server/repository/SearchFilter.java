/*
 * Parses a filter string once, in the constructor, into a tree of Item objects; check then
 * evaluates that tree against a node's attributes. A recursive-descent parser walks the text with
 * the shared cursor pos: parseFilter handles the parenthesized and, or and not forms, and
 * parseItem turns each leaf into a Present or Compare. The static format builds filter text by
 * putting escaped arguments in place of placeholders, and unescape reverses those hex escapes when
 * items are parsed.
 */
package jeus.jndi.jns.server.repository;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InvalidSearchFilterException;

/**
 * A search filter in the string form of RFC 2254, e.g. "(&amp;(cn=kim*)(!(age&lt;=20)))", checked
 * against the attributes of a node. Values compare without regard to case; &gt;= and &lt;=
 * compare numbers when both sides are numbers.
 */
public class SearchFilter {
    /**
     * Built once in the constructor; every later check call only reads it.
     */
    private final Item root;
    /**
     * Advanced only by parseFilter and expect during construction, and not read again afterwards.
     */
    private int pos;
    private final String text;

    public SearchFilter(String filter) throws InvalidSearchFilterException {
        if (filter == null) {
            throw new InvalidSearchFilterException("no filter");
        }
        text = filter.trim();
        // A bare item is parsed whole. A parenthesized filter must use up all the text, so
        // "(cn=a)x" is rejected.
        if (!text.startsWith("(")) {
            // a bare item, e.g. "cn=kim"
            root = parseItem(text);
        } else {
            root = parseFilter();
            if (pos != text.length()) {
                throw new InvalidSearchFilterException("unexpected text after the filter: " + text);
            }
        }
    }

    /**
     * Puts the arguments in place of "{i}" in the expression; strings are escaped for a filter
     * value and byte arrays written as escaped bytes.
     */
    public static String format(String expr, Object[] args) throws InvalidSearchFilterException {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < expr.length()) {
            char c = expr.charAt(i);
            if (c != '{') {
                sb.append(c);
                i++;
                continue;
            }
            // The text between the braces is trimmed before it is parsed, so "{ 0 }" selects
            // argument 0.
            int end = expr.indexOf('}', i);
            if (end == -1) {
                throw new InvalidSearchFilterException("unclosed argument in " + expr);
            }
            int index;
            try {
                index = Integer.parseInt(expr.substring(i + 1, end).trim());
            } catch (NumberFormatException e) {
                throw new InvalidSearchFilterException("bad argument index in " + expr);
            }
            if (args == null || index < 0 || index >= args.length) {
                throw new InvalidSearchFilterException("no argument " + index + " for " + expr);
            }
            Object arg = args[index];
            if (arg instanceof byte[]) {
                byte[] bytes = (byte[]) arg;
                for (int j = 0; j < bytes.length; j++) {
                    // Each byte becomes a backslash and two lowercase hex digits. The masks keep
                    // negative bytes in range, so -1 gives "\ff".
                    sb.append('\\').append(Character.forDigit((bytes[j] >> 4) & 0xf, 16))
                            .append(Character.forDigit(bytes[j] & 0xf, 16));
                }
            } else {
                // Non-byte arguments go through String.valueOf, so a null argument becomes the
                // text "null", with filter specials escaped.
                String s = String.valueOf(arg);
                for (int j = 0; j < s.length(); j++) {
                    char a = s.charAt(j);
                    switch (a) {
                    case '*': sb.append("\\2a"); break;
                    case '(': sb.append("\\28"); break;
                    case ')': sb.append("\\29"); break;
                    case '\\': sb.append("\\5c"); break;
                    case '\0': sb.append("\\00"); break;
                    default: sb.append(a);
                    }
                }
            }
            i = end + 1;
        }
        return sb.toString();
    }

    public boolean check(Attributes attrs) throws NamingException {
        return root.check(attrs);
    }

    private Item parseFilter() throws InvalidSearchFilterException {
        expect('(');
        if (pos >= text.length()) {
            throw new InvalidSearchFilterException("unclosed filter: " + text);
        }
        Item item;
        char c = text.charAt(pos);
        // An and or or takes every directly following parenthesized subfilter, possibly none. With
        // none, Junction returns its own flag, so "(&)" matches every node and "(|)" matches none.
        if (c == '&' || c == '|') {
            pos++;
            List<Item> items = new ArrayList<Item>();
            while (pos < text.length() && text.charAt(pos) == '(') {
                items.add(parseFilter());
            }
            item = new Junction(c == '&', items);
        } else if (c == '!') {
            pos++;
            // A not takes exactly one subfilter; any further text before ')' makes expect fail.
            item = new Not(parseFilter());
        } else {
            // The item runs to the first ')' at depth zero, so balanced parentheses inside a value
            // stay in it: "(cn=a(b)c)" yields the item "cn=a(b)c".
            int depth = 0;
            int start = pos;
            while (pos < text.length() && !(text.charAt(pos) == ')' && depth == 0)) {
                if (text.charAt(pos) == '(') {
                    depth++;
                } else if (text.charAt(pos) == ')') {
                    depth--;
                }
                pos++;
            }
            item = parseItem(text.substring(start, pos));
        }
        expect(')');
        return item;
    }

    private void expect(char c) throws InvalidSearchFilterException {
        if (pos >= text.length() || text.charAt(pos) != c) {
            throw new InvalidSearchFilterException("'" + c + "' expected at " + pos + " in " + text);
        }
        pos++;
    }

    private static Item parseItem(String s) throws InvalidSearchFilterException {
        int eq = s.indexOf('=');
        // Rejects text with no '=' and text where '=' comes first.
        if (eq <= 0) {
            throw new InvalidSearchFilterException("not a filter item: " + s);
        }
        char op = '=';
        int idEnd = eq;
        char before = s.charAt(eq - 1);
        // The character before '=' sets the operator, so ">=" is stored as '>' and still tests
        // greater-or-equal.
        if (before == '~' || before == '>' || before == '<') {
            op = before;
            idEnd = eq - 1;
        }
        String id = s.substring(0, idEnd).trim();
        String value = s.substring(eq + 1);
        if (id.length() == 0) {
            throw new InvalidSearchFilterException("no attribute in " + s);
        }
        // A value of just "*" is a presence test. Otherwise the value is split on '*', with -1
        // keeping the empty ends. Each piece is unescaped and quoted, and the pieces are joined
        // with ".*", so "kim*" gives the pattern \Qkim\E.*\Q\E.
        if (op == '=' && value.indexOf('*') != -1) {
            if (value.equals("*")) {
                return new Present(id);
            }
            StringBuffer regex = new StringBuffer();
            String[] parts = value.split("\\*", -1);
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    regex.append(".*");
                }
                // Unescaping happens after the split, so an escaped "\2a" stays a literal star and
                // never acts as a wildcard.
                regex.append(Pattern.quote(unescape(parts[i])));
            }
            return new Compare(id, '*', regex.toString());
        }
        return new Compare(id, op, unescape(value));
    }

    private static String unescape(String s) throws InvalidSearchFilterException {
        if (s.indexOf('\\') == -1) {
            return s;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                // Each backslash needs two characters after it; "\2a" becomes '*', and "a\2" is
                // rejected.
                if (i + 2 >= s.length()) {
                    throw new InvalidSearchFilterException("bad escape in " + s);
                }
                try {
                    sb.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
                } catch (RuntimeException e) {
                    throw new InvalidSearchFilterException("bad escape in " + s);
                }
                i += 2;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private interface Item {
        boolean check(Attributes attrs) throws NamingException;
    }

    private static class Junction implements Item {
        private final boolean and;
        private final List<Item> items;

        Junction(boolean and, List<Item> items) {
            this.and = and;
            this.items = items;
        }

        public boolean check(Attributes attrs) throws NamingException {
            for (Item item : items) {
                // Stops at the first item that disagrees with the junction's kind: an and returns
                // false at its first false, and an or returns true at its first true.
                if (item.check(attrs) != and) {
                    return !and;
                }
            }
            return and;
        }
    }

    private static class Not implements Item {
        private final Item item;

        Not(Item item) {
            this.item = item;
        }

        public boolean check(Attributes attrs) throws NamingException {
            return !item.check(attrs);
        }
    }

    private static class Present implements Item {
        private final String id;

        Present(String id) {
            this.id = id;
        }

        /**
         * Matches on the attribute id alone, whatever its values are.
         */
        public boolean check(Attributes attrs) {
            return attrs != null && attrs.get(id) != null;
        }
    }

    private static class Compare implements Item {
        private final String id;
        private final char op;
        private final String value;
        private final Pattern pattern;

        Compare(String id, char op, String value) {
            this.id = id;
            this.op = op;
            this.value = value;
            // Substring patterns are compiled once and ignore case. DOTALL lets ".*" run across
            // line breaks in a value.
            this.pattern = (op == '*') ? Pattern.compile(value, Pattern.CASE_INSENSITIVE | Pattern.DOTALL) : null;
        }

        public boolean check(Attributes attrs) throws NamingException {
            Attribute attr = (attrs == null) ? null : attrs.get(id);
            if (attr == null) {
                return false;
            }
            NamingEnumeration e = attr.getAll();
            while (e.hasMore()) {
                Object v = e.next();
                // The item matches when any non-null value matches, with each value compared
                // through its toString.
                if (v != null && matches(v.toString())) {
                    return true;
                }
            }
            return false;
        }

        private boolean matches(String v) {
            switch (op) {
            case '*':
                return pattern.matcher(v).matches();
            case '~':
                // Approximate match trims both sides, collapses runs of whitespace to one space,
                // and ignores case.
                return v.trim().replaceAll("\\s+", " ").equalsIgnoreCase(value.trim().replaceAll("\\s+", " "));
            case '>':
                return compare(v) >= 0;
            case '<':
                return compare(v) <= 0;
            default:
                return v.equalsIgnoreCase(value);
            }
        }

        private int compare(String v) {
            try {
                // Compares as numbers when both sides parse as doubles: "9" against "10" gives -1,
                // where a string comparison would put "9" after "10". If either side fails to
                // parse, a case-insensitive string comparison is used instead.
                return Double.compare(Double.parseDouble(v.trim()), Double.parseDouble(value.trim()));
            } catch (NumberFormatException e) {
                return v.compareToIgnoreCase(value);
            }
        }
    }
}
