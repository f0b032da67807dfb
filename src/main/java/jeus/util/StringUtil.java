package jeus.util;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * String helpers, and the rules of the server's names: a container is named
 * "&lt;node&gt;_&lt;container&gt;" (the one inside the node's own process "&lt;node&gt;_default"),
 * an engine "&lt;node&gt;_&lt;type&gt;_&lt;engine&gt;" such as "node1_ejb_engine1".
 */
public class StringUtil {
    public static final String lineSeparator = JeusBootstrapPropertyValues.lineSeparator;

    private static final String DEFAULT_CONTAINER_SUFFIX = "_default";

    /** appends msg on a line of its own, indented by level tabs */
    public static void writeStringBuffer(StringBuffer buffer, int level, String msg) {
        for (int i = 0; i < level; i++)
            buffer.append('\t');
        buffer.append(msg).append(lineSeparator);
    }

    /** "node1" of "node1_container1" */
    public static String getNodeNameFromContainerName(String containerName) throws IllegalJeusSystemNameException {
        int index = containerName == null ? -1 : containerName.lastIndexOf('_');
        if (index <= 0)
            throw new IllegalJeusSystemNameException("illegal container name : " + containerName);
        return containerName.substring(0, index);
    }

    /** "container1" of "node1_container1" (the whole name when it has no '_') */
    public static String getEngineContainerNameFromContainerName(String containerName) {
        return containerName.substring(containerName.lastIndexOf('_') + 1);
    }

    public static boolean isDefaultContainerName(String containerName) {
        return containerName != null && containerName.endsWith(DEFAULT_CONTAINER_SUFFIX);
    }

    /** "ejb" of "node1_ejb_engine1"; null for a name without type */
    public static String getEngineTypeFromEngineName(String engineName) {
        int last = engineName.lastIndexOf('_');
        if (last <= 0)
            return null;
        int typeStart = engineName.lastIndexOf('_', last - 1);
        if (typeStart < 0)
            return null;
        return engineName.substring(typeStart + 1, last);
    }

    /** "node1" of "node1_ejb_engine1" */
    public static String getNodeNameFromEngineName(String engineName) throws IllegalJeusSystemNameException {
        int last = engineName == null ? -1 : engineName.lastIndexOf('_');
        int typeStart = last <= 0 ? -1 : engineName.lastIndexOf('_', last - 1);
        if (typeStart <= 0)
            throw new IllegalJeusSystemNameException("illegal engine name : " + engineName);
        return engineName.substring(0, typeStart);
    }

    /** the type as source code writes it: "int", "java.lang.String[][]" */
    public static String getTypeDeclaration(Class type) {
        StringBuffer dims = new StringBuffer();
        while (type.isArray()) {
            dims.append("[]");
            type = type.getComponentType();
        }
        return type.getName() + dims;
    }

    /**
     * The class of a type as source code writes it ("int", "java.lang.String[]"), loaded through
     * loader; a primitive name gives its primitive class.
     */
    public static Class getClassFromString(String typeName, ClassLoader loader) throws ClassNotFoundException {
        String name = typeName.trim();
        int dims = 0;
        while (name.endsWith("[]")) {
            dims++;
            name = name.substring(0, name.length() - 2).trim();
        }
        Class base = primitiveClass(name);
        if (base == null)
            base = Class.forName(name, false, loader);
        if (dims == 0)
            return base;
        return java.lang.reflect.Array.newInstance(base, new int[dims]).getClass();
    }

    private static Class primitiveClass(String name) {
        Class[] primitives = {boolean.class, byte.class, char.class, short.class, int.class, long.class,
                float.class, double.class, void.class};
        for (int i = 0; i < primitives.length; i++) {
            if (primitives[i].getName().equals(name))
                return primitives[i];
        }
        return null;
    }

    /** "fooBar" of "FooBar" */
    public static String getLowerLeadString(String s) {
        if (s == null || s.length() == 0)
            return s;
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /** the class name without its package: "Foo" of "a.b.Foo" */
    public static String getClassName(String fullName) {
        return fullName.substring(fullName.lastIndexOf('.') + 1);
    }

    /**
     * Writes s in the given encoding as its byte length and bytes (writeUTF cannot take more than
     * 64K); {@link #readString} reads it back.
     */
    public static void writeString(DataOutput out, String s, String encoding) throws IOException {
        byte[] bytes = s.getBytes(encoding);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    public static String readString(DataInput in, String encoding) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, encoding);
    }

    /** s with every oldString replaced by newString */
    public static String replaceString(String s, String oldString, String newString) {
        if (s == null || oldString == null || oldString.length() == 0)
            return s;
        StringBuffer buf = new StringBuffer();
        int from = 0;
        int index;
        while ((index = s.indexOf(oldString, from)) >= 0) {
            buf.append(s, from, index).append(newString);
            from = index + oldString.length();
        }
        return buf.append(s.substring(from)).toString();
    }

    /** the trimmed, non-empty items of "a, b,c"; defaultValue for null or no items */
    public static String[] makeArrayFromCommaString(String s, String[] defaultValue) {
        if (s == null)
            return defaultValue;
        List list = new ArrayList();
        StringTokenizer st = new StringTokenizer(s, ",");
        while (st.hasMoreTokens()) {
            String item = st.nextToken().trim();
            if (item.length() > 0)
                list.add(item);
        }
        if (list.isEmpty())
            return defaultValue;
        return (String[]) list.toArray(new String[list.size()]);
    }

    /** whether s starts with one of prefixes */
    public static boolean isStartWith(String s, String[] prefixes) {
        if (s == null || prefixes == null)
            return false;
        for (int i = 0; i < prefixes.length; i++) {
            if (s.startsWith(prefixes[i]))
                return true;
        }
        return false;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isMemberOf(String s, String[] list) {
        if (list == null)
            return false;
        for (int i = 0; i < list.length; i++) {
            if (list[i] == null ? s == null : list[i].equals(s))
                return true;
        }
        return false;
    }

    /** "app" of "/a/b/app.ear" */
    public static String getFileNameFromPathExceptExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
