/*
 * Exposes an arbitrary object as a JMX DynamicMBean whose attributes and operations are those
 * listed in a supplied MBeanInfo. Every call is dispatched to the object by reflection through
 * ReflectionUtil.invokeMethod. An attribute name such as Port maps to getPort, isPort or setPort,
 * and an operation is matched by name plus the exact list of parameter type names. The info is
 * only read, so a member absent from it cannot be reached even if the object has the method.
 * Access and lookup problems become ReflectionException, and exceptions thrown by the target
 * become MBeanException.
 */
package jeus.security.util;

import java.lang.reflect.InvocationTargetException;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.ReflectionException;

public class GenericMBean implements DynamicMBean {
    private Object resource;
    private MBeanInfo info;

    public GenericMBean(Object resource, MBeanInfo info) {
        this.resource = resource;
        this.info = info;
    }

    /**
     * Scans the declared attributes in order and uses the first whose name is exactly,
     * case-sensitively equal. isIs picks the prefix: an attribute Enabled declared with isIs true
     * calls isEnabled(), otherwise getEnabled().
     */
    public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
        MBeanAttributeInfo[] attrs = info.getAttributes();
        for (int i = 0; i < attrs.length; i++) {
            if (attrs[i].getName().equals(attribute)) {
                try {
                    if (attrs[i].isIs()) {
                        return ReflectionUtil.invokeMethod(resource, "is" + attribute);
                    } else {
                        return ReflectionUtil.invokeMethod(resource, "get" + attribute);
                    }
                } catch (IllegalAccessException iae) {
                    throw new ReflectionException(iae);
                } catch (NoSuchMethodException nsme) {
                    throw new ReflectionException(nsme);
                } catch (InvocationTargetException ite) {
                    throw new MBeanException(ite);
                }
            }
        }
        throw new AttributeNotFoundException("Getter for attribute " + attribute + " does not exist");
    }

    /**
     * Each name is read on its own and any failure is dropped, so the result holds only readable
     * attributes in request order. For example, asking for A, B, C where B has no getter returns A
     * and C.
     */
    public AttributeList getAttributes(String[] attributes) {
        AttributeList list = new AttributeList();
        for (int i = 0; i < attributes.length; i++) {
            try {
                Object o = getAttribute(attributes[i]);
                list.add(new Attribute(attributes[i], o));
            } catch (Exception e) {
                // no need to do anything
            }
        }
        return list;
    }

    public MBeanInfo getMBeanInfo() {
        return info;
    }

    /**
     * Every signature string is resolved to a Class before operations are searched, so an
     * unresolvable type name fails with ReflectionException even when no operation has that name.
     * A null signature becomes an empty Class array, meaning a no-argument call.
     */
    public Object invoke(String actionName, Object[] params, String[] signature) throws MBeanException,
            ReflectionException {
        MBeanOperationInfo[] ops = info.getOperations();
        Class[] clSig = null;
        if (signature == null) {
            clSig = new Class[0];
        } else {
            clSig = new Class[signature.length];
            for (int i = 0; i < signature.length; i++) {
                try {
                    clSig[i] = getClass(signature[i]);
                } catch (Exception e) {
                    throw new ReflectionException(e);
                }
            }
        }
        for (int i = 0; i < ops.length; i++) {
            // The first declared operation whose name and parameter type strings both match is
            // invoked, with params handed over in the caller's order.
            if (ops[i].getName().equals(actionName) && signatureMatches(ops[i].getSignature(), signature)) {
                try {
                    return ReflectionUtil.invokeMethod(resource, actionName, params, clSig);
                } catch (IllegalAccessException iae) {
                    throw new ReflectionException(iae);
                } catch (NoSuchMethodException nsme) {
                    throw new ReflectionException(nsme);
                } catch (InvocationTargetException ite) {
                    // The target's own exception is logged, when that level is enabled, before it
                    // is wrapped, so it is recorded in the log as well as returned to the caller.
                    Throwable t = ite.getCause();
                    if (LoggerUtil.logger.isLoggable(JeusMessage_Security._38_LEVEL)) {
                        LoggerUtil.logger.log(JeusMessage_Security._38_LEVEL, JeusMessage_Security._38, t);
                    }
                    throw new MBeanException(ite);
                }
            }
        }
        throw new ReflectionException(new Exception("The method " + actionName
                + " does not exist for the given signature"));
    }

    /**
     * Treats null on either side as an empty list and compares type names by plain string
     * equality, so a declared "int" does not match a caller's "java.lang.Integer".
     */
    private boolean signatureMatches(MBeanParameterInfo[] infos, String[] classes) {
        if (infos == null) {
            return (classes == null || classes.length == 0) ? true : false;
        }
        if (classes == null) {
            return (infos == null || infos.length == 0) ? true : false;
        }

        if (classes.length != infos.length) {
            return false;
        }

        for (int i = 0; i < infos.length; i++) {
            if (!infos[i].getType().equals(classes[i]))
                return false;
        }
        return true;
    }

    /**
     * After matching the attribute by exact name, calls set<Name> with one argument whose
     * parameter class comes from the declared type string. For example, a declared "int" resolves
     * to int.class, so setPort(int) is looked up.
     */
    public void setAttribute(Attribute attribute) throws InvalidAttributeValueException, AttributeNotFoundException,
            MBeanException, ReflectionException {
        MBeanAttributeInfo[] attrs = info.getAttributes();
        for (int i = 0; i < attrs.length; i++) {
            if (attrs[i].getName().equals(attribute.getName())) {
                try {
                    Object o = attribute.getValue();

                    // A non-null value's class is checked against the declared type before the setter is
                    // called, so an incompatible value fails with InvalidAttributeValueException
                    // instead of a reflection error.
                    if (o != null && !checkType(o.getClass(), attrs[i].getType())) {
                        throw new InvalidAttributeValueException("The argument object of type "
                                + o.getClass().getName() + " is not compatible with the attribute's type "
                                + attrs[i].getType());
                    }

                    ReflectionUtil.invokeMethod(resource, "set" + attribute.getName(), new Object[] { o },
                            new Class[] { getClass(attrs[i].getType()) });
                    return;
                } catch (IllegalAccessException iae) {
                    throw new ReflectionException(iae);
                } catch (NoSuchMethodException nsme) {
                    throw new ReflectionException(nsme);
                } catch (InvocationTargetException ite) {
                    throw new MBeanException(ite);
                } catch (ClassNotFoundException cnfe) {
                    throw new ReflectionException(cnfe);
                }
            }
        }
        throw new AttributeNotFoundException("Setter for attribute " + attribute.getName() +
                " does not exist");
    }

    /**
     * Passes only when the value's class name equals the declared type, or when the class is a
     * wrapper and the declared type is its primitive. So an Integer for "long", or a String for a
     * declared "java.lang.Object", is rejected because there is no widening or subclass check.
     */
    private boolean checkType(Class passedIn, String allowed) {
        if (passedIn.getName().equals(allowed))
            return true;

        if (passedIn == Integer.class) {
            if (allowed.equals(int.class.getName()))
                return true;
        }
        if (passedIn == Float.class) {
            if (allowed.equals(float.class.getName()))
                return true;
        }
        if (passedIn == Double.class) {
            if (allowed.equals(double.class.getName()))
                return true;
        }
        if (passedIn == Character.class) {
            if (allowed.equals(char.class.getName()))
                return true;
        }
        if (passedIn == Boolean.class) {
            if (allowed.equals(boolean.class.getName()))
                return true;
        }
        if (passedIn == Short.class) {
            if (allowed.equals(short.class.getName()))
                return true;
        }
        if (passedIn == Long.class) {
            if (allowed.equals(long.class.getName()))
                return true;
        }
        if (passedIn == Byte.class) {
            if (allowed.equals(byte.class.getName()))
                return true;
        }
        return false;
    }

    /**
     * Class.forName cannot load primitive type names, so its failure falls back to the eight
     * primitive names. Any other unknown name ends in ClassNotFoundException. Taking a String,
     * this overload does not replace Object.getClass().
     */
    private Class getClass(String type) throws ClassNotFoundException {
        try {
            return Class.forName(type);
        } catch (ClassNotFoundException cnfe) {
            if (type.equals("int")) {
                return int.class;
            }
            if (type.equals("float")) {
                return float.class;
            }
            if (type.equals("long")) {
                return long.class;
            }
            if (type.equals("double")) {
                return double.class;
            }
            if (type.equals("boolean")) {
                return boolean.class;
            }
            if (type.equals("char")) {
                return char.class;
            }
            if (type.equals("byte")) {
                return byte.class;
            }
            if (type.equals("short")) {
                return short.class;
            }
            throw new ClassNotFoundException("Could not find class " + type);
        }
    }

    /**
     * Applies each entry separately, so one failure does not stop the rest. The returned list
     * holds only entries whose setter ran, and a null input gives an empty list.
     */
    public AttributeList setAttributes(AttributeList attributes) {
        AttributeList list = new AttributeList();
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i++) {
                // Elements must be Attribute instances; this cast sits outside the try, so any
                // other element ends the whole call with ClassCastException.
                Attribute att = (Attribute) attributes.get(i);
                try {
                    setAttribute(att);
                    list.add(att);
                } catch (Exception e) {
                	
                    if (LoggerUtil.logger.isLoggable(JeusMessage_Security._35_LEVEL)) {
                        LoggerUtil.logger.log(JeusMessage_Security._35_LEVEL, JeusMessage_Security._35, e);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Builds a new MBeanInfo that keeps primary's description and class name. For attributes,
     * constructors, operations and notifications, it passes both arrays to Arrays.mergeArrays with
     * a target sized to the sum of their lengths, e.g. 3 and 2 attributes give a 5-slot array.
     * Both infos must be non-null.
     */
    public static MBeanInfo mergeMBeanInfos(MBeanInfo primary, MBeanInfo secondary) {
        MBeanAttributeInfo[] atts1 = primary.getAttributes();
        MBeanOperationInfo[] ops1 = primary.getOperations();
        MBeanConstructorInfo[] cons1 = primary.getConstructors();
        MBeanNotificationInfo[] nots1 = primary.getNotifications();
        String description = primary.getDescription();
        String className = primary.getClassName();

        MBeanAttributeInfo[] atts2 = secondary.getAttributes();
        MBeanOperationInfo[] ops2 = secondary.getOperations();
        MBeanConstructorInfo[] cons2 = secondary.getConstructors();
        MBeanNotificationInfo[] nots2 = secondary.getNotifications();
        MBeanAttributeInfo[] mAtts = (MBeanAttributeInfo[]) Arrays.mergeArrays(atts1, atts2,
                new MBeanAttributeInfo[atts1.length + atts2.length]);
        MBeanOperationInfo[] mOps = (MBeanOperationInfo[]) Arrays.mergeArrays(ops1, ops2,
                new MBeanOperationInfo[ops1.length + ops2.length]);
        MBeanConstructorInfo[] mCons = (MBeanConstructorInfo[]) Arrays.mergeArrays(
                cons1, cons2,
                new MBeanConstructorInfo[cons1.length
                        + cons2.length]);
        MBeanNotificationInfo[] mNots = (MBeanNotificationInfo[]) Arrays.mergeArrays(nots1, nots2,
                new MBeanNotificationInfo[nots1.length + nots2.length]);

        return new MBeanInfo(description, className, mAtts, mCons, mOps, mNots);
    }

}
