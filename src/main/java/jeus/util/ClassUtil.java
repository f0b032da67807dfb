/*
 * Reflection helpers that walk a class's superclass chain, collecting fields, methods or
 * annotations. The walk stops before the given stop class, or at a class with no superclass. Each
 * collector recurses into the superclass before reading the current class, so ancestors' members
 * come first and the current class's members come last. getAllMethods also drops inherited
 * overridable methods whose name and parameter types match a method declared lower down. A map
 * built when the class loads links each primitive type to its wrapper class for getWrapperClass.
 */
package jeus.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClassUtil provides easy-to-use method for java.lang.Class
 *
 * @see java.lang.Class
 */
public class ClassUtil
{
	private static Map<Class, Class> primitive2Wrapper;
	
	static {
		// Keys are primitive class objects such as int.class. void.class is not included, so
		// getWrapperClass returns null for it and for any non-primitive class.
		primitive2Wrapper = new HashMap<Class, Class>();
		primitive2Wrapper.put(byte.class, Byte.class);
		primitive2Wrapper.put(boolean.class, Boolean.class);
		primitive2Wrapper.put(char.class, Character.class);
		primitive2Wrapper.put(double.class, Double.class);
		primitive2Wrapper.put(float.class, Float.class);
		primitive2Wrapper.put(int.class, Integer.class);
		primitive2Wrapper.put(long.class, Long.class);
		primitive2Wrapper.put(short.class, Short.class);
	}
	
	public static Field[] getAllDeclaredFields(Class cls, Class stopSuperClass)
	{
		ArrayList<Field> list = new ArrayList<Field>();
		// Passing false keeps every declared field, whatever its modifiers.
		getAllDeclaredFields(cls, stopSuperClass, false, list);
		return list.toArray(new Field[list.size()]);
	}

	public static Field[] getAllStaticFields(Class cls, Class stopSuperClass)
	{
		ArrayList<Field> list = new ArrayList<Field>();
		getAllDeclaredFields(cls, stopSuperClass, true, list);
		return list.toArray(new Field[list.size()]);
	}

	public static List<Method> getAllMethods(Class cls, Class stopSuperClass)
	{
		Method[] methods = cls.getDeclaredMethods();

		List<Method> inheritedMethods = null;
		Class superCls = cls.getSuperclass();
		// The recursive call already removes methods that are overridden higher up, so this loop
		// only has to compare the superclass results with this class.
		if(superCls != null && superCls != stopSuperClass)
		{
			List<Method> supers = getAllMethods(superCls, stopSuperClass);
			inheritedMethods = new ArrayList<Method>(supers.size());

			nextSuperMethod:for (Method superMethod : supers)
			{
				// If this superMethod is not static, not private, nor final,
				// and its signature is same with at least one of methods in this class,
				// then skip this superMethod
				int mod = superMethod.getModifiers();
				// Only non-static, non-final, non-private super methods can be dropped. The others
				// are kept even when this class declares a method with the same name and
				// parameters.
				if (!Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !Modifier.isPrivate(mod))
				{
					for(Method method : methods)
					{
						// Example: if the superclass declares run() and cls also declares run(),
						// the superclass version is skipped and only cls's run() appears in the
						// result.
						if(isSameSignature(superMethod, method))
							continue nextSuperMethod;
					}
				}
				inheritedMethods.add(superMethod);
			}
		}

		List<Method> list;
		if(inheritedMethods != null)
		{
			// Inherited methods go first, then this class's own methods, which keeps the
			// ancestors-first order of the other collectors.
			list = new ArrayList<Method>(methods.length + inheritedMethods.size());
			for(Method m : inheritedMethods)
				list.add(m);
		}
		else
			list = new ArrayList<Method>(methods.length);
		
		for (Method m : methods)
			list.add(m);
		return list;
	}

	public static List<Method> getAllDeclaredMethods(Class cls, Class stopSuperClass)
	{
		ArrayList<Method> list = new ArrayList<Method>();
		getAllDeclaredMethods(cls, stopSuperClass, false, list);
		return list;
	}

	public static List<Method> getAllStaticMethods(Class cls, Class stopSuperClass)
	{
		ArrayList<Method> list = new ArrayList<Method>();
		getAllDeclaredMethods(cls, stopSuperClass, true, list);
		return list;
	}
	
	/**
	 * @return The list of annotation objects, superclasses first: empty if the target does not have the annotation specified.
	 */
	public static <T extends Annotation> List<T> getAllAnnotations(Class cls, Class<T> annotation, Class stopSuperClass)
	{
		List<T> list = null;
		Class superCls = cls.getSuperclass();
		if(superCls != null && superCls != stopSuperClass)
			list = getAllAnnotations(superCls, annotation, stopSuperClass);
		
		// The list is created at the top of the chain and passed back down, so each level appends
		// its own annotation after its ancestors' annotations.
		if(list == null)
			list = new ArrayList<T>();
		T t = (T) cls.getAnnotation(annotation);
		if(t != null)
			list.add(t);
		return list;
	}
	
	private static void getAllDeclaredFields(Class cls, Class stopSuperClass, boolean staticOnly, List<Field> list)
	{
		Class superCls = cls.getSuperclass();
		if(superCls != null && superCls != stopSuperClass)
			getAllDeclaredFields(superCls, stopSuperClass, staticOnly, list);
		
		Field[] fields = cls.getDeclaredFields();
		for (Field f : fields)
		{
			// With staticOnly false, every declared field is added. With true, only static fields
			// are added.
			if (!staticOnly || Modifier.isStatic(f.getModifiers()))
				list.add(f);
		}
	}
	
	private static void getAllDeclaredMethods(Class cls, Class stopSuperClass, boolean staticOnly, List<Method> list)
	{
		Class superCls = cls.getSuperclass();
		if(superCls != null && superCls != stopSuperClass)
			getAllDeclaredMethods(superCls, stopSuperClass, staticOnly, list);
		
		Method[] methods = cls.getDeclaredMethods();
		for (Method m : methods)
		{
			if(!staticOnly || Modifier.isStatic(m.getModifiers()))
				list.add(m);
		}
	}

	private static boolean isSameSignature(Method method1, Method method2)
	{
		// Return types and declaring classes are not compared, only the name and the exact
		// parameter type arrays.
		return method1.getName().equals(method2.getName()) &&
			Arrays.equals(method1.getParameterTypes(), method2.getParameterTypes());
	}
	
	public static Class getArrayClass(Class component, int dimensionSize)
	{
		// A zero-length array with dimensionSize dimensions is created only to read its class. For
		// example, int.class with 2 gives int[][].
		int[] dim = new int[dimensionSize];
		return Array.newInstance(component, dim).getClass();
	}
	
	public static Class getWrapperClass(Class cls)
	{
		return primitive2Wrapper.get(cls);
	}
}
