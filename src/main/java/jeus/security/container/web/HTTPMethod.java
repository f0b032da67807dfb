package jeus.security.container.web;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The HTTP methods a web permission covers, out of the seven standard ones. An action list of a
 * WebResourcePermission or WebUserDataPermission ("GET,POST", "!PUT" for all but PUT, none for
 * all; a ":transport" suffix is ignored) becomes the set it names.
 */
public class HTTPMethod {
    private static final List ALL = Arrays.asList(new String[] {"DELETE", "GET", "HEAD", "OPTIONS", "POST", "PUT", "TRACE"});

    private final Set methods = new TreeSet();

    private HTTPMethod() {
    }

    public HTTPMethod(Permission permission) {
        String actions = permission.getActions();
        if (actions != null) {
            int colon = actions.indexOf(':');
            if (colon >= 0) {
                actions = actions.substring(0, colon);
            }
        }
        if (actions == null || actions.length() == 0) {
            methods.addAll(ALL);
            return;
        }
        boolean exclude = actions.startsWith("!");
        if (exclude) {
            actions = actions.substring(1);
            methods.addAll(ALL);
        }
        String[] names = actions.split(",");
        for (int i = 0; i < names.length; i++) {
            String m = names[i].trim().toUpperCase();
            if (!ALL.contains(m)) {
                continue;
            }
            if (exclude) {
                methods.remove(m);
            } else {
                methods.add(m);
            }
        }
    }

    /** the methods of both */
    public HTTPMethod merge(HTTPMethod other) {
        HTTPMethod result = new HTTPMethod();
        result.methods.addAll(methods);
        result.methods.addAll(other.methods);
        return result;
    }

    public int size() {
        return methods.size();
    }

    public String toString() {
        return methods.toString();
    }
}
