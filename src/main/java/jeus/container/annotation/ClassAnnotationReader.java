package jeus.container.annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import jeus.deploy.InvalidAnnotationException;

/**
 * Reads the annotations of a component class and of its superclasses, the topmost class first,
 * and hands each one, with the class, field or method it is on, to the processors in the order
 * they were added.
 */
public class ClassAnnotationReader {
    private final Class cls;
    private final List<AnnotationProcessor> processors = new ArrayList<AnnotationProcessor>();

    public ClassAnnotationReader(Class cls) {
        this.cls = cls;
    }

    public void addAnnotationProcessor(AnnotationProcessor processor) {
        processors.add(processor);
    }

    public void process() throws InvalidAnnotationException {
        List<Class> hierarchy = new ArrayList<Class>();
        for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class c : hierarchy) {
            for (Annotation annotation : c.getDeclaredAnnotations()) {
                for (AnnotationProcessor processor : processors) {
                    processor.processClassAnnotation(c, annotation);
                }
            }
            for (Field field : c.getDeclaredFields()) {
                for (Annotation annotation : field.getDeclaredAnnotations()) {
                    for (AnnotationProcessor processor : processors) {
                        processor.processFieldAnnotation(field, annotation);
                    }
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                for (Annotation annotation : method.getDeclaredAnnotations()) {
                    for (AnnotationProcessor processor : processors) {
                        processor.processMethodAnnotation(method, annotation);
                    }
                }
            }
        }
    }
}
