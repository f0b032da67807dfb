package jeus.util.codegen;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Writes the source of a generated class: package, imports, fields, static initialisers and
 * methods, in that order.
 */
public class ClassWriter {
    private final String packageName;

    private final String declaration;

    private final Set imports = new LinkedHashSet();

    private final List fields = new ArrayList();

    private final List members = new ArrayList();

    /**
     * packageName may be null for the default package; declaration is the class header, e.g.
     * "public final class Foo_Stub extends Stub implements Foo".
     */
    public ClassWriter(String packageName, String declaration) {
        this.packageName = packageName;
        this.declaration = declaration;
    }

    /** adds "import name;" once */
    public void addImport(String name) {
        imports.add(name);
    }

    /** adds a field declaration, e.g. "private static int count;" */
    public void addField(String field) {
        fields.add(field);
    }

    /** adds a method with the given declaration; its body is written through the returned writer */
    public MethodWriter addMethod(String signature) {
        MethodWriter mw = new MethodWriter(signature);
        members.add(mw);
        return mw;
    }

    /** adds a static initialiser */
    public MethodWriter addStatic() {
        MethodWriter mw = new MethodWriter("static");
        members.add(mw);
        return mw;
    }

    /** the source of the class */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if (packageName != null && packageName.length() > 0)
            buf.append("package ").append(packageName).append(";\n\n");
        for (java.util.Iterator i = imports.iterator(); i.hasNext();)
            buf.append("import ").append(i.next()).append(";\n");
        if (!imports.isEmpty())
            buf.append('\n');
        buf.append(declaration).append(" {\n");
        for (int i = 0; i < fields.size(); i++)
            buf.append("    ").append(fields.get(i)).append('\n');
        for (int i = 0; i < members.size(); i++)
            buf.append('\n').append(members.get(i));
        buf.append("}\n");
        return buf.toString();
    }
}
