package jeus.container.namingenv;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * Where an environment entry is injected: a field, or a setter method, of a component class.
 */
public class InjectionInfo {
    private final String name;
    private final Member member;

    /**
     * @param name the entry's name relative to java:comp/env
     * @param member the field or one-argument setter method
     */
    public InjectionInfo(String name, Member member) {
        this.name = name;
        this.member = member;
    }

    public String getName() {
        return name;
    }

    public Member getMember() {
        return member;
    }

    /** The type the injected value must have: the field's type or the setter's parameter type. */
    public Class getTargetType() {
        if (member instanceof Field) {
            return ((Field) member).getType();
        }
        return ((Method) member).getParameterTypes()[0];
    }
}
