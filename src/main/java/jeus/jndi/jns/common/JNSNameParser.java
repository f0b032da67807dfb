/*
 * Builds CompoundName values from one fixed JNDI syntax table, filled once in a static block and
 * shared by every parser. The escape character and the two quote characters let a component hold
 * the separator, e.g. a\/b or "a/b" stays one component.
 */
package jeus.jndi.jns.common;

import java.util.Properties;

import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * Parses names of the naming service: components separated by "/", left to right, case
 * sensitive.
 */
public class JNSNameParser implements NameParser {
    private static final Properties syntax = new Properties();

    static {
        syntax.put("jndi.syntax.direction", "left_to_right");
        syntax.put("jndi.syntax.separator", "/");
        syntax.put("jndi.syntax.ignorecase", "false");
        syntax.put("jndi.syntax.escape", "\\");
        syntax.put("jndi.syntax.beginquote", "\"");
        syntax.put("jndi.syntax.beginquote2", "'");
    }

    /**
     * A malformed name, such as one with an unclosed quote, fails here with InvalidNameException.
     */
    public Name parse(String name) throws NamingException {
        return new CompoundName(name, syntax);
    }
}
