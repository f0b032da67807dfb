/*
 * Turns the naming annotations that ClassAnnotationReader hands over into entries of one shared
 * NamingEnvironment, and records an InjectionInfo for each annotated field or setter. Plural
 * annotations on a class are unwrapped by recursion, so each element is checked like a single one.
 * On a field or setter, inject fills in a default name and type from the member, then builds the
 * entry. entryFor reuses an entry already registered under the same name when it is of the same
 * kind, and rejects it when it is of another kind. That is how several annotations naming one
 * entry merge. Read getNamingEnvironment only after the reader's process has run.
 */
package jeus.container.namingenv;

import java.beans.Introspector;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceContexts;
import javax.persistence.PersistenceProperty;
import javax.persistence.PersistenceUnit;
import javax.persistence.PersistenceUnits;

import jeus.container.annotation.AnnotationProcessor;
import jeus.deploy.InvalidAnnotationException;

/**
 * Builds the naming environment a component class declares by annotations (@Resource, @EJB,
 * @PersistenceContext, @PersistenceUnit and their plural forms): on the class they declare an
 * entry, on a field or setter they declare one (named after the class and property unless a
 * name is given) and inject it there.
 */
public class EnvironmentAnnotationProcessor implements AnnotationProcessor {
    /**
     * Each entry and injection target accumulates here across every call for every class, so later
     * annotations see what earlier ones registered.
     */
    private final NamingEnvironment env = new NamingEnvironment();

    /**
     * Returns the live environment the processor keeps filling.
     */
    public NamingEnvironment getNamingEnvironment() {
        return env;
    }

    /**
     * The entry name of an injection target that names none: the declaring class's name, "/",
     * and the field name or the setter's property name (setSessionContext gives sessionContext).
     */
    public static String getDefaultEntryName(Member member) {
        String property = member.getName();
        // The length check keeps a method named only "set" unchanged. Introspector.decapitalize
        // lowers the first letter unless the first two letters are both upper case, so
        // setDataSource gives dataSource but setURL gives URL.
        if (member instanceof Method && property.startsWith("set") && property.length() > 3) {
            property = Introspector.decapitalize(property.substring(3));
        }
        // For example, a field ds declared in p.Bean gives "p.Bean/ds".
        return member.getDeclaringClass().getName() + "/" + property;
    }

    public void processClassAnnotation(Class cls, Annotation annotation) throws InvalidAnnotationException {
        // An empty value() array declares nothing; each inner annotation goes through the
        // single-annotation branch below, including its checks.
        if (annotation instanceof Resources) {
            for (Resource r : ((Resources) annotation).value()) {
                processClassAnnotation(cls, r);
            }
        } else if (annotation instanceof EJBs) {
            for (EJB e : ((EJBs) annotation).value()) {
                processClassAnnotation(cls, e);
            }
        } else if (annotation instanceof PersistenceContexts) {
            for (PersistenceContext p : ((PersistenceContexts) annotation).value()) {
                processClassAnnotation(cls, p);
            }
        } else if (annotation instanceof PersistenceUnits) {
            for (PersistenceUnit p : ((PersistenceUnits) annotation).value()) {
                processClassAnnotation(cls, p);
            }
        } else if (isEnvironmentAnnotation(annotation)) {
            String name = nameOf(annotation);
            // A class has no member to derive a default name from, so the annotation's empty
            // default name is rejected here.
            if (name.length() == 0) {
                throw new InvalidAnnotationException("@" + annotation.annotationType().getSimpleName() + " on class "
                        + cls.getName() + " must give a name");
            }
            Class type = typeOf(annotation);
            // Object.class is the default of Resource.type. With no member type to fall back on, a
            // class-level @Resource must state one. An @EJB with the default beanInterface passes
            // with Object.class as its type.
            if (annotation instanceof Resource && type == Object.class) {
                throw new InvalidAnnotationException("@Resource " + name + " on class " + cls.getName() + " must give a type");
            }
            entryFor(cls, annotation, name, type);
        }
    }

    public void processFieldAnnotation(Field field, Annotation annotation) throws InvalidAnnotationException {
        // Only the four single kinds count here; a plural annotation on a field is ignored, not
        // unwrapped.
        if (isEnvironmentAnnotation(annotation)) {
            inject(field, field.getType(), annotation);
        }
    }

    public void processMethodAnnotation(Method method, Annotation annotation) throws InvalidAnnotationException {
        if (!isEnvironmentAnnotation(annotation)) {
            return;
        }
        // Only the name prefix and the parameter count are checked, not the return type.
        if (!method.getName().startsWith("set") || method.getParameterTypes().length != 1) {
            throw new InvalidAnnotationException("@" + annotation.annotationType().getSimpleName() + " on "
                    + method + ": only a setter with one parameter can be injected");
        }
        inject(method, method.getParameterTypes()[0], annotation);
    }

    private static boolean isEnvironmentAnnotation(Annotation a) {
        return a instanceof Resource || a instanceof EJB || a instanceof PersistenceContext || a instanceof PersistenceUnit;
    }

    private static String nameOf(Annotation a) {
        if (a instanceof Resource) {
            return ((Resource) a).name();
        } else if (a instanceof EJB) {
            return ((EJB) a).name();
        } else if (a instanceof PersistenceContext) {
            return ((PersistenceContext) a).name();
        }
        // Reached only for PersistenceUnit, because every caller first passes
        // isEnvironmentAnnotation.
        return ((PersistenceUnit) a).name();
    }

    private static Class typeOf(Annotation a) {
        if (a instanceof Resource) {
            return ((Resource) a).type();
        } else if (a instanceof EJB) {
            return ((EJB) a).beanInterface();
        }
        // Object.class means "no type given", the same value that Resource.type and
        // EJB.beanInterface default to.
        return Object.class;
    }

    private void inject(Member member, Class targetType, Annotation annotation) throws InvalidAnnotationException {
        String name = nameOf(annotation);
        if (name.length() == 0) {
            name = getDefaultEntryName(member);
        }
        Class type = typeOf(annotation);
        // A type stated in the annotation wins even when it differs from the member's type. Only
        // the Object.class default falls back to the field type or the setter's parameter type.
        if (type == Object.class) {
            type = targetType;
        }
        entryFor(member.getDeclaringClass(), annotation, name, type);
        // One target is added per annotated member, so two members that name the same entry each
        // get it injected.
        env.addInjectionInfo(new InjectionInfo(name, member));
    }

    /** The entry of the name, made from the annotation, or the one already there of the same kind. */
    private void entryFor(Class cls, Annotation a, String name, Class type) throws InvalidAnnotationException {
        EnvRef entry;
        if (a instanceof Resource) {
            Resource r = (Resource) a;
            // A non-null result makes a SimpleEnvEntry holding the boxed type. Any other type,
            // such as DataSource, becomes a ResourceRef.
            Class simpleType = simpleType(type);
            if (simpleType != null) {
                // existing throws if the name is already registered as another kind of entry.
                SimpleEnvEntry simple = (SimpleEnvEntry) existing(name, SimpleEnvEntry.class);
                if (simple == null) {
                    simple = new SimpleEnvEntry(name);
                    simple.setType(simpleType);
                }
                entry = simple;
            } else {
                ResourceRef ref = (ResourceRef) existing(name, ResourceRef.class);
                if (ref == null) {
                    ref = new ResourceRef(name, type);
                    // The authentication type and shareable flag come only from the annotation
                    // that creates the ref. A later annotation for the same name leaves them as
                    // they are.
                    ref.overrideAuthType(r.authenticationType());
                    ref.overrideShareable(r.shareable());
                }
                entry = ref;
            }
            // This also applies to a reused entry, so a later non-empty mapped name replaces an
            // earlier one, while an empty one changes nothing.
            setMappedName(entry, r.mappedName());
        } else if (a instanceof EJB) {
            EJB e = (EJB) a;
            EjbRef ref = (EjbRef) existing(name, EjbRef.class);
            if (ref == null) {
                ref = new EjbRef(name);
                ref.setType(type);
            }
            // An empty beanName adds no link and keeps any link set before.
            if (e.beanName().length() != 0) {
                ref.setEjbLink(e.beanName());
            }
            setMappedName(ref, e.mappedName());
            entry = ref;
        } else if (a instanceof PersistenceContext) {
            PersistenceContext p = (PersistenceContext) a;
            PersistenceContextRef ref = (PersistenceContextRef) existing(name, PersistenceContextRef.class);
            if (ref == null) {
                ref = new PersistenceContextRef(name);
                // The unit name, type and properties are fixed by the first annotation for this
                // name.
                ref.overrideUnitName(p.unitName());
                ref.overrideType(p.type());
                Map<String, String> properties = new HashMap<String, String>();
                for (PersistenceProperty property : p.properties()) {
                    // If two properties share a name, the later one in properties() wins, since
                    // put replaces the value.
                    properties.put(property.name(), property.value());
                }
                ref.overrideProperties(properties);
            }
            entry = ref;
        } else {
            PersistenceUnitRef ref = (PersistenceUnitRef) existing(name, PersistenceUnitRef.class);
            if (ref == null) {
                ref = new PersistenceUnitRef(name);
                ref.overrideUnitName(((PersistenceUnit) a).unitName());
            }
            entry = ref;
        }
        // Called for new and reused entries alike, so a repeated name hands
        // NamingEnvironment.addEntry the same entry again.
        env.addEntry(cls, entry);
    }

    private EnvRef existing(String name, Class kind) throws InvalidAnnotationException {
        EnvRef entry = env.getEntry(name);
        // The classes are compared exactly, so a subclass of the expected kind also counts as
        // another type.
        if (entry != null && entry.getClass() != kind) {
            throw new InvalidAnnotationException("Environment entry " + name + " is already defined as another type");
        }
        return entry;
    }

    private static void setMappedName(EnvRef entry, String mappedName) {
        if (mappedName != null && mappedName.length() != 0) {
            entry.setMappedName(mappedName);
        }
    }

    /** The boxed type of an env-entry type (String, Character, numbers, Boolean), or null. */
    private static Class simpleType(Class type) {
        try {
            // Any exception, including the one for a type that is not an env-entry type, is read
            // as "not simple", which sends the type down the ResourceRef path.
            return EnvironmentDescriptorProcessor.getSimpleEnvType(type.getName());
        } catch (Exception e) {
            return null;
        }
    }
}
