// Stand-in for pt.ipb.agentapi.mibs.MibOps of the outside "agentapi" SNMP MIB library, which no
// registry serves: loads SMI MIB files (OBJECT IDENTIFIER and OBJECT-TYPE style definitions
// "label ... ::= { parent arc }") into one OID tree rooted above iso.
package pt.ipb.agentapi.mibs;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MibOps {
    private final MibNode root = new MibNode("", 0, null);
    private final Map nodes = new HashMap();
    private final Vector modules = new Vector();

    public MibOps() {
        MibNode iso = define("iso", root, 1);
        MibNode org = define("org", iso, 3);
        MibNode dod = define("dod", org, 6);
        MibNode internet = define("internet", dod, 1);
        define("directory", internet, 1);
        define("mib-2", define("mgmt", internet, 2), 1);
        define("experimental", internet, 3);
        define("enterprises", define("private", internet, 4), 1);
        define("snmpV2", internet, 6);
    }

    private MibNode define(String label, MibNode parent, long arc) {
        MibNode node = parent.child(arc, label);
        nodes.put(label, node);
        return node;
    }

    public Enumeration modules() {
        return modules.elements();
    }

    public void loadMib(String fileName) throws FileNotFoundException, MibException {
        List tokens;
        try (Reader in = new FileReader(fileName)) {
            tokens = tokenize(in);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new MibException(fileName + ": " + e.getMessage());
        }
        String moduleName = null;
        // definitions whose parent is not known yet: {label, description, tokens of the value}
        List pending = new ArrayList();
        for (int i = 0; i + 1 < tokens.size(); i++) {
            String t = (String) tokens.get(i);
            String next = (String) tokens.get(i + 1);
            if (moduleName == null && next.equals("DEFINITIONS")) {
                moduleName = t;
                continue;
            }
            boolean objectId = next.equals("OBJECT") && i + 2 < tokens.size() && tokens.get(i + 2).equals("IDENTIFIER");
            if (!Character.isLowerCase(t.charAt(0)) || !(objectId || next.endsWith("-TYPE")
                    || next.endsWith("-IDENTITY") || next.endsWith("-GROUP"))) {
                continue;
            }
            String description = null;
            int j = i + 1;
            while (j < tokens.size() && !tokens.get(j).equals("::=")) {
                if (tokens.get(j).equals("DESCRIPTION") && j + 1 < tokens.size()) {
                    description = (String) tokens.get(j + 1);
                }
                j++;
            }
            if (j + 1 >= tokens.size() || !tokens.get(j + 1).equals("{")) {
                // e.g. "::= 5" of a TRAP-TYPE: not part of the OID tree
                continue;
            }
            List value = new ArrayList();
            for (j += 2; j < tokens.size() && !tokens.get(j).equals("}"); j++) {
                value.add(tokens.get(j));
            }
            pending.add(new Object[] {t, description, value});
            i = j;
        }
        if (moduleName == null) {
            throw new MibException(fileName + ": no DEFINITIONS");
        }
        boolean progress = true;
        while (!pending.isEmpty() && progress) {
            progress = false;
            for (int k = 0; k < pending.size(); k++) {
                Object[] def = (Object[]) pending.get(k);
                if (resolve((String) def[0], (String) def[1], (List) def[2])) {
                    pending.remove(k--);
                    progress = true;
                }
            }
        }
        if (!pending.isEmpty()) {
            throw new MibException(fileName + ": unknown parent of " + ((Object[]) pending.get(0))[0]);
        }
        modules.add(new MibModule(moduleName, root));
    }

    /** places "{ parent [name(n) ...] n }" under its parent; false while the parent is unknown */
    private boolean resolve(String label, String description, List value) throws MibException {
        if (value.size() < 2) {
            throw new MibException("bad value of " + label);
        }
        String first = (String) value.get(0);
        MibNode node = (MibNode) nodes.get(name(first));
        if (node == null) {
            return false;
        }
        for (int k = 1; k < value.size(); k++) {
            String part = (String) value.get(k);
            try {
                node = node.child(number(part), k == value.size() - 1 ? label : name(part));
            } catch (NumberFormatException e) {
                throw new MibException("bad arc " + part + " of " + label);
            }
        }
        node.description = description;
        nodes.put(label, node);
        return true;
    }

    private static String name(String part) {
        int p = part.indexOf('(');
        return p < 0 ? part : part.substring(0, p);
    }

    private static long number(String part) {
        int p = part.indexOf('(');
        return Long.parseLong(p < 0 ? part : part.substring(p + 1, part.indexOf(')')));
    }

    /** words, "::=", braces and quoted strings (quotes kept); "--" comments dropped */
    private static List tokenize(Reader in) throws IOException {
        List tokens = new ArrayList();
        StringBuilder word = new StringBuilder();
        int c = in.read();
        while (c >= 0) {
            if (c == '"') {
                flush(word, tokens);
                StringBuilder s = new StringBuilder("\"");
                while ((c = in.read()) >= 0 && c != '"') {
                    s.append((char) c);
                }
                tokens.add(s.append('"').toString());
                c = in.read();
            } else if (c == '-' && word.length() == 0) {
                int d = in.read();
                if (d == '-') {
                    while ((c = in.read()) >= 0 && c != '\n') {
                    }
                } else {
                    word.append('-');
                    c = d;
                }
            } else if (c == '{' || c == '}' || c == ',' || c == ';' || Character.isWhitespace(c)) {
                flush(word, tokens);
                if (c == '{' || c == '}') {
                    tokens.add(String.valueOf((char) c));
                }
                c = in.read();
            } else {
                word.append((char) c);
                c = in.read();
            }
        }
        flush(word, tokens);
        return tokens;
    }

    private static void flush(StringBuilder word, List tokens) {
        if (word.length() > 0) {
            tokens.add(word.toString());
            word.setLength(0);
        }
    }
}
