/*
 * Fills one session or message-driven BeanInfo from annotations, with the class walk done by a
 * ClassAnnotationReader. process registers this processor, an InterceptorAnnotationProcessor and
 * an EnvironmentAnnotationProcessor with one reader, so all three see the same class and method
 * annotations. The callbacks and interceptor methods they find are then merged into the bean class
 * interceptor, and the naming environment is set. Only after the walk, when all class annotations
 * are known, does it fill in defaults: business interfaces, the listener interface and the roles
 * methods get from the class permission. Interceptor metadata is cached in the ModuleInfo and
 * shared across beans.
 */
package jeus.ejb.metadata.annotation;

import java.io.Externalizable;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.LocalHome;
import javax.ejb.MessageDriven;
import javax.ejb.Remote;
import javax.ejb.RemoteHome;
import javax.ejb.Timeout;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.annotation.security.DenyAll;
import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.annotation.security.RunAs;
import javax.interceptor.ExcludeClassInterceptors;
import javax.interceptor.ExcludeDefaultInterceptors;
import javax.interceptor.Interceptors;

import jeus.container.annotation.AnnotationProcessor;
import jeus.container.annotation.ClassAnnotationReader;
import jeus.container.namingenv.EnvironmentAnnotationProcessor;
import jeus.container.security.SecurityAnnotationInfo;
import jeus.deploy.InvalidAnnotationException;
import jeus.deploy.JeusDeploymentException;
import jeus.ejb.interceptor.CallbackType;
import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.metadata.EJBMetadataProcessor;
import jeus.ejb.metadata.InterceptorBindingInfo;
import jeus.ejb.metadata.InterceptorInfo;
import jeus.ejb.metadata.MessageDrivenBeanInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.ejb.metadata.SessionBeanInfo;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.SessionBeanType;

/**
 * Reads the EJB 3 annotations of a session or message-driven bean class into its BeanInfo:
 * business interfaces and homes, transaction management and attributes, interceptors, the
 * timeout method, bean class callbacks, run-as role, method permissions and the naming
 * environment. Class-level settings are taken from the bean class itself; methods are read on it
 * and its superclasses.
 */
public class EJBAnnotationProcessor extends EJBMetadataProcessor implements AnnotationProcessor {
    /**
     * Supplies the module-wide interceptor cache and the standard descriptor consulted before
     * defaulting business interfaces.
     */
    protected final ModuleInfo moduleInfo;
    protected final BeanInfo beanInfo;
    private String runAsRole;
    /** the class's @RolesAllowed, @PermitAll or @DenyAll, which its methods without one take */
    private Annotation classPermission;
    /**
     * Filled from method-level permissions; copied after the class permission so a method's own
     * annotation wins.
     */
    private final Map<Method, String[]> methodRoles = new HashMap<Method, String[]>();
    private boolean businessInterfaceAnnotated;

    /**
     * Protected so callers go through getProcessor, which rejects other bean kinds.
     */
    protected EJBAnnotationProcessor(ModuleInfo moduleInfo, BeanInfo beanInfo) {
        this.moduleInfo = moduleInfo;
        this.beanInfo = beanInfo;
    }

    /**
     * The name an annotation gives, or the simple name of the bean class when it gives none.
     */
    public static String determineBeanName(String name, Class cls) {
        // A blank or all-whitespace name counts as none; "  Cart " yields "Cart".
        if (name == null || name.trim().length() == 0) {
            return cls.getSimpleName();
        }
        return name.trim();
    }

    /**
     * A processor for session and message-driven beans; null for entity beans, whose metadata
     * only the descriptors give.
     */
    public static EJBAnnotationProcessor getProcessor(ModuleInfo moduleInfo, BeanInfo beanInfo) {
        // Any other BeanInfo subclass gets no processor, so callers must check for null.
        if (beanInfo instanceof SessionBeanInfo || beanInfo instanceof MessageDrivenBeanInfo) {
            return new EJBAnnotationProcessor(moduleInfo, beanInfo);
        }
        return null;
    }

    public void process(Class cls) throws JeusDeploymentException {
        InterceptorAnnotationProcessor callbackProcessor = new InterceptorAnnotationProcessor(cls);
        EnvironmentAnnotationProcessor envProcessor = new EnvironmentAnnotationProcessor();

        // The reader passes each annotation to all three processors in the order they were added.
        ClassAnnotationReader reader = new ClassAnnotationReader(cls);
        reader.addAnnotationProcessor(this);
        reader.addAnnotationProcessor(callbackProcessor);
        reader.addAnnotationProcessor(envProcessor);
        reader.process();

        // Interceptor methods found on the class are added to the bean's own interceptor, not
        // replacing what it already holds.
        InterceptorInfo found = callbackProcessor.getInterceptorInfo();
        InterceptorInfo beanInterceptor = beanInfo.getBeanClassInterceptorInfo();
        for (Method m : found.getAroundInvokeMethods()) {
            beanInterceptor.addAroundInvokeMethod(m);
        }
        // Only callback types that have methods are copied.
        for (CallbackType type : CallbackType.values()) {
            if (found.hasCallbackMethods(type)) {
                for (Method m : found.getCallbackMethods(type)) {
                    beanInterceptor.addCallbackMethod(type, m);
                }
            }
        }
        beanInfo.setBeanNamingEnvironment(envProcessor.getNamingEnvironment());

        // Defaults are applied only when the bean class carried no @Local or @Remote at all.
        if (beanInfo instanceof SessionBeanInfo && !businessInterfaceAnnotated) {
            processDefaultBusinessInterfaces((SessionBeanInfo) beanInfo, cls);
        }
        // A listener interface already set, from @MessageDriven or otherwise, is kept; else a
        // single candidate interface is taken, and with zero or several it stays null.
        if (beanInfo instanceof MessageDrivenBeanInfo && ((MessageDrivenBeanInfo) beanInfo).getListenerInterface() == null) {
            List<Class> candidates = businessInterfaceCandidates(cls);
            if (candidates.size() == 1) {
                ((MessageDrivenBeanInfo) beanInfo).setListenerInterface(candidates.get(0));
            }
        }
        SecurityAnnotationInfo security = new SecurityAnnotationInfo(runAsRole);
        // The class permission reaches only public methods declared on this class itself, not
        // inherited ones; e.g. @RolesAllowed("admin") on the class gives each public method
        // {"admin"}.
        for (Method m : cls.getDeclaredMethods()) {
            if (classPermission != null && Modifier.isPublic(m.getModifiers()))
                security.getMethodRoles().put(m, roles(classPermission));
        }
        // Runs last so a method annotated @PermitAll keeps null roles even when the class says
        // @DenyAll.
        security.getMethodRoles().putAll(methodRoles);
        beanInfo.setSecurityAnnotationInfo(security);
    }

    private static boolean isPermission(Annotation annotation) {
        return annotation instanceof RolesAllowed || annotation instanceof PermitAll || annotation instanceof DenyAll;
    }

    /** the roles of @RolesAllowed, none for @DenyAll, null for @PermitAll */
    private static String[] roles(Annotation permission) {
        if (permission instanceof RolesAllowed)
            return ((RolesAllowed) permission).value();
        return permission instanceof DenyAll ? new String[0] : null;
    }

    /**
     * Annotations reported for other classes, such as superclasses, are ignored, so class-level
     * settings come from the bean class alone.
     */
    public void processClassAnnotation(Class cls, Annotation annotation) throws InvalidAnnotationException {
        if (cls != beanInfo.getBeanClass()) {
            return;
        }
        if (annotation instanceof Local && beanInfo instanceof SessionBeanInfo) {
            businessInterfaceAnnotated = true;
            for (Class intf : interfacesOf(((Local) annotation).value(), cls)) {
                ((SessionBeanInfo) beanInfo).addLocalBusinessInterface(intf);
            }
        } else if (annotation instanceof Remote && beanInfo instanceof SessionBeanInfo) {
            businessInterfaceAnnotated = true;
            for (Class intf : interfacesOf(((Remote) annotation).value(), cls)) {
                ((SessionBeanInfo) beanInfo).addRemoteBusinessInterface(intf);
            }
        } else if (annotation instanceof RemoteHome) {
            // The component interface is derived from the home rather than read from an
            // annotation.
            Class home = ((RemoteHome) annotation).value();
            beanInfo.setEJBHomeClassName(home.getName());
            beanInfo.setEJBObjectClassName(componentInterfaceOf(home));
        } else if (annotation instanceof LocalHome) {
            Class home = ((LocalHome) annotation).value();
            beanInfo.setEJBLocalHomeClassName(home.getName());
            beanInfo.setEJBLocalObjectClassName(componentInterfaceOf(home));
        } else if (annotation instanceof TransactionManagement) {
            // Any value other than BEAN, including CONTAINER, sets container-managed transactions.
            beanInfo.setBeanManagedTx(((TransactionManagement) annotation).value() == TransactionManagementType.BEAN);
        } else if (annotation instanceof TransactionAttribute) {
            // A null name, parameter list and view set the attribute for every method in every
            // view; method-level entries, keyed by signature, take precedence in TxAttrTable.get.
            beanInfo.getTxAttrTable().set(null, null, null, ((TransactionAttribute) annotation).value());
        } else if (annotation instanceof Interceptors) {
            // The class binding is created lazily, so @Interceptors and
            // @ExcludeDefaultInterceptors on the class fill the same object.
            InterceptorBindingInfo binding = beanInfo.getClassInterceptorBinding();
            if (binding == null) {
                binding = new InterceptorBindingInfo();
                beanInfo.setClassInterceptorBinding(binding);
            }
            bindInterceptors(((Interceptors) annotation).value(), binding);
        } else if (annotation instanceof ExcludeDefaultInterceptors) {
            InterceptorBindingInfo binding = beanInfo.getClassInterceptorBinding();
            if (binding == null) {
                binding = new InterceptorBindingInfo();
                beanInfo.setClassInterceptorBinding(binding);
            }
            binding.setExcludeDefaultInterceptors(true);
        } else if (annotation instanceof RunAs) {
            runAsRole = ((RunAs) annotation).value();
        } else if (isPermission(annotation)) {
            // If the class carries more than one permission annotation, the last one reported is
            // kept.
            classPermission = annotation;
        } else if (annotation instanceof MessageDriven && beanInfo instanceof MessageDrivenBeanInfo) {
            Class listener = ((MessageDriven) annotation).messageListenerInterface();
            // Object.class is the annotation's default and means no interface was named.
            if (listener != Object.class) {
                ((MessageDrivenBeanInfo) beanInfo).setListenerInterface(listener);
            }
            // Properties with the same name overwrite earlier ones.
            for (javax.ejb.ActivationConfigProperty p : ((MessageDriven) annotation).activationConfig()) {
                ((MessageDrivenBeanInfo) beanInfo).getActivationConfig().setProperty(p.propertyName(), p.propertyValue());
            }
        }
    }

    /**
     * No settings are taken from field annotations.
     */
    public void processFieldAnnotation(Field field, Annotation annotation) {
    }

    public void processMethodAnnotation(Method method, Annotation annotation) throws InvalidAnnotationException {
        if (annotation instanceof TransactionAttribute) {
            // Keyed by name and parameter types, so only this overload is affected, in every view.
            beanInfo.getTxAttrTable().set(method.getName(), method.getParameterTypes(), null,
                    ((TransactionAttribute) annotation).value());
        } else if (annotation instanceof Timeout) {
            // The check is made before the method is recorded, so an invalid one fails deployment
            // instead of being stored.
            if (!isValidTimeoutMethod(method)) {
                throw new InvalidAnnotationException("Invalid @Timeout method " + method);
            }
            beanInfo.setTimeoutMethod(method);
        } else if (annotation instanceof Interceptors) {
            // Method bindings are lazily created per Method, so several annotations on one method
            // share a binding.
            bindInterceptors(((Interceptors) annotation).value(), methodBinding(method));
        } else if (annotation instanceof ExcludeClassInterceptors) {
            methodBinding(method).setExcludeClassInterceptors(true);
        } else if (annotation instanceof ExcludeDefaultInterceptors) {
            methodBinding(method).setExcludeDefaultInterceptors(true);
        } else if (isPermission(annotation)) {
            // Stores null roles for @PermitAll and an empty array for @DenyAll, as roles produces
            // them.
            methodRoles.put(method, roles(annotation));
        }
    }

    /**
     * Returns the existing binding for the method or registers a new empty one.
     */
    private InterceptorBindingInfo methodBinding(Method method) {
        InterceptorBindingInfo binding = beanInfo.getMethodInterceptorBinding(method);
        if (binding == null) {
            binding = new InterceptorBindingInfo();
            beanInfo.setMethodInterceptorBinding(method, binding);
        }
        return binding;
    }

    /**
     * Each interceptor class is composed once per module and shared by all its bindings.
     */
    private void bindInterceptors(Class[] classes, InterceptorBindingInfo binding) throws InvalidAnnotationException {
        // Listing the same class twice adds it once, since addInterceptor skips duplicates.
        for (Class cls : classes) {
            // A class already composed for another bean or binding is reused from the module
            // cache.
            InterceptorInfo info = moduleInfo.getInterceptorInfo(cls);
            if (info == null) {
                info = composeInterceptorInfo(cls, false);
                moduleInfo.putInterceptorInfo(cls, info);
            }
            binding.addInterceptor(info);
        }
    }

    /**
     * @Local or @Remote without a value designates the one business interface the bean class
     * implements.
     */
    private Class[] interfacesOf(Class[] given, Class beanClass) throws InvalidAnnotationException {
        // Explicit values are used without checking that the bean class implements them.
        if (given.length > 0) {
            return given;
        }
        // E.g. a class implementing Serializable and Cart yields Cart; one implementing Cart and
        // Order fails.
        List<Class> candidates = businessInterfaceCandidates(beanClass);
        if (candidates.size() != 1) {
            throw new InvalidAnnotationException("@Local or @Remote without a value needs exactly one business interface on "
                    + beanClass.getName());
        }
        return new Class[] { candidates.get(0) };
    }

    /**
     * Without @Local or @Remote on the bean class, interfaces annotated @Local or @Remote are
     * business interfaces of that kind; failing those, a single other interface is a local one.
     * Nothing is assumed for a bean whose descriptor names its interfaces.
     */
    private void processDefaultBusinessInterfaces(SessionBeanInfo sessionInfo, Class beanClass) {
        // The descriptor's business or home declarations take precedence over any guessing here.
        if (declaresInterfacesInDescriptor()) {
            return;
        }
        List<Class> candidates = businessInterfaceCandidates(beanClass);
        boolean annotated = false;
        for (Class intf : candidates) {
            // @Remote is tested first, so an interface annotated with both becomes remote only.
            if (intf.isAnnotationPresent(Remote.class)) {
                sessionInfo.addRemoteBusinessInterface(intf);
                annotated = true;
            } else if (intf.isAnnotationPresent(Local.class)) {
                sessionInfo.addLocalBusinessInterface(intf);
                annotated = true;
            }
        }
        // A bean that exposes only EJB 2.x homes gets no assumed business interface; e.g. one
        // plain interface and no home yields a local view.
        if (!annotated && candidates.size() == 1 && sessionInfo.getEJBHomeClassName() == null
                && sessionInfo.getEJBLocalHomeClassName() == null) {
            sessionInfo.addLocalBusinessInterface(candidates.get(0));
        }
    }

    private boolean declaresInterfacesInDescriptor() {
        EjbJarType ejbJar = moduleInfo.getStandardDD();
        // With no descriptor or no enterprise-beans section, nothing is declared there.
        if (ejbJar == null || ejbJar.getEnterpriseBeans() == null) {
            return false;
        }
        for (Object bean : ejbJar.getEnterpriseBeans().getSessionOrEntityOrMessageDriven()) {
            if (bean instanceof SessionBeanType) {
                SessionBeanType session = (SessionBeanType) bean;
                // Descriptor names are trimmed before comparing with the bean name.
                if (session.getEjbName().getValue().trim().equals(beanInfo.getBeanName())) {
                    // The first session element with the matching name decides; any of the four
                    // declarations counts.
                    return !session.getBusinessLocal().isEmpty() || !session.getBusinessRemote().isEmpty()
                            || session.getHome() != null || session.getLocalHome() != null;
                }
            }
        }
        return false;
    }

    /** the interfaces the class implements itself, less Serializable, Externalizable and javax.ejb */
    private static List<Class> businessInterfaceCandidates(Class beanClass) {
        List<Class> result = new ArrayList<Class>();
        // getInterfaces lists only interfaces named directly on this class, not those of
        // superclasses.
        for (Class intf : beanClass.getInterfaces()) {
            // Removes marker interfaces and EJB 2.x interfaces such as javax.ejb.SessionBean from
            // candidacy.
            if (intf == Serializable.class || intf == Externalizable.class || intf.getName().startsWith("javax.ejb.")) {
                continue;
            }
            result.add(intf);
        }
        return result;
    }

    /** the component interface a home's create methods return */
    private static String componentInterfaceOf(Class home) throws InvalidAnnotationException {
        // The return type of the first create method found is taken; a home without one is
        // rejected.
        for (Method m : home.getMethods()) {
            if (m.getName().startsWith("create")) {
                return m.getReturnType().getName();
            }
        }
        throw new InvalidAnnotationException("home interface " + home.getName() + " has no create method");
    }
}
