package jeus.container.annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jeus.deploy.InvalidAnnotationException;

/**
 * Hears the annotations {@link ClassAnnotationReader} finds on a component class and its
 * superclasses; a processor ignores the annotations it does not handle.
 */
public interface AnnotationProcessor {

    void processClassAnnotation(Class cls, Annotation annotation) throws InvalidAnnotationException;

    void processFieldAnnotation(Field field, Annotation annotation) throws InvalidAnnotationException;

    void processMethodAnnotation(Method method, Annotation annotation) throws InvalidAnnotationException;
}
