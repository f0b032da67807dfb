/*
 * Checks EJB method signatures and builds interceptor metadata for a class. The static checker
 * compares a method exactly against expected modifiers, return type, parameters and exceptions.
 * The instance validity hooks accept every method. composeInterceptorInfo registers an interceptor
 * and an environment annotation processor on one class reader, runs it, and then joins their
 * results.
 */
package jeus.ejb.metadata;

import java.lang.reflect.Method;
import java.util.Arrays;

import jeus.container.annotation.ClassAnnotationReader;
import jeus.container.namingenv.EnvironmentAnnotationProcessor;
import jeus.deploy.InvalidAnnotationException;
import jeus.ejb.EJBLoggers;
import jeus.ejb.metadata.annotation.InterceptorAnnotationProcessor;
import jeus.util.logging.JeusLogger;

public class EJBMetadataProcessor {

	protected static JeusLogger logger = EJBLoggers.logger;
	/**
	 * Shared zero-length array for methods expecting no parameters or no exceptions.
	 */
	public static final Class[] empty_class = new Class[] {};

	protected boolean validation = true;

	/**
	 * Modifiers must be identical, not merely include the expected bits, so a public static method
	 * fails against expected PUBLIC alone. Parameter and exception arrays are compared in order,
	 * so declaring throws A, B fails an expectation of B, A.
	 */
	public static boolean checkMethodSig(Method m, int modifiers, Class returnType, Class[] param, Class[] exceptions) {
		if (m.getModifiers() != modifiers)
			return false;
		if (!m.getReturnType().equals(returnType))
			return false;
		if (!Arrays.equals(m.getParameterTypes(), param))
			return false;
		if (!Arrays.equals(m.getExceptionTypes(), exceptions))
			return false;
		return true;
	}

	// accepts every method
	public static boolean checkMethodSig(Method m, Integer allowingModifiers, Integer denyingModifiers,
			Class returnType, Class[] params, Class[] exceptions) {
		return true;
	}

	// these default checks accept every method; subclasses may override them
	// to check the format of the specific method.

	public boolean isValidCallbackMethod(Method m) {
		return true;
	}

	public boolean isValidCallbackListenerMethod(Method m) {
		return true;
	}

	public boolean isValidInterceptorMethod(Method m) {
		return true;
	}

	public boolean isValidTimeoutMethod(Method m) {
		return true;
	}

	/**
	 * Both processors must be registered before process runs. When ignoreAnnotation is true no
	 * reader runs, and the result comes from processors that saw no annotations, with the
	 * environment processor's naming environment attached last.
	 */
	protected InterceptorInfo composeInterceptorInfo(Class cls, boolean ignoreAnnotation)
			throws InvalidAnnotationException {
		InterceptorAnnotationProcessor interceptorProcessor = new InterceptorAnnotationProcessor(cls);
		EnvironmentAnnotationProcessor envProcessor = new EnvironmentAnnotationProcessor();

		if (!ignoreAnnotation) {
			ClassAnnotationReader annotationReader = new ClassAnnotationReader(cls);
			annotationReader.addAnnotationProcessor(interceptorProcessor);
			annotationReader.addAnnotationProcessor(envProcessor);
			annotationReader.process();
		}

		InterceptorInfo interceptorInfo = interceptorProcessor.getInterceptorInfo();
		interceptorInfo.setNamingEnvironment(envProcessor.getNamingEnvironment());
		return interceptorInfo;
	}
}
