package jeus.security.util;

/** Makes an object of a class named in a repository, with a constructor taking the arguments. */
public class InstanceMaker {
    /** args null: the no-argument constructor; else the one of the arguments' classes */
    public static Object makeInstance(String className, Object[] args) throws Exception {
        Class clazz = Class.forName(className, true, InstanceMaker.class.getClassLoader());
        if (args == null) {
            return clazz.getDeclaredConstructor().newInstance();
        }
        Class[] types = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i].getClass();
        }
        return clazz.getConstructor(types).newInstance(args);
    }
}
