/*
 * Records each method annotated @AroundInvoke or with one of the four life-cycle callback
 * annotations into a single InterceptorInfo built for the class given to the constructor. An
 * annotation scanner reports these methods through the AnnotationProcessor callbacks. Class and
 * field annotations add nothing. The collected record is read back through getInterceptorInfo
 * after scanning.
 */
package jeus.ejb.metadata.annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.PostActivate;
import javax.ejb.PrePassivate;
import javax.interceptor.AroundInvoke;

import jeus.container.annotation.AnnotationProcessor;
import jeus.ejb.interceptor.CallbackType;
import jeus.ejb.metadata.InterceptorInfo;

/**
 * Collects the around-invoke and life-cycle callback methods an interceptor class (or a bean
 * class, which intercepts its own calls) declares by annotation, on it and its superclasses.
 */
public class InterceptorAnnotationProcessor implements AnnotationProcessor {
    /**
     * Created once per processor, so every reported method lands in the same record for the
     * constructor's class.
     */
    private final InterceptorInfo interceptorInfo;

    public InterceptorAnnotationProcessor(Class cls) {
        interceptorInfo = new InterceptorInfo(cls);
    }

    public InterceptorInfo getInterceptorInfo() {
        return interceptorInfo;
    }

    /**
     * Class-level annotations carry nothing this processor keeps, so they are ignored.
     */
    public void processClassAnnotation(Class cls, Annotation annotation) {
    }

    public void processFieldAnnotation(Field field, Annotation annotation) {
    }

    public void processMethodAnnotation(Method method, Annotation annotation) {
        if (annotation instanceof AroundInvoke) {
            interceptorInfo.addAroundInvokeMethod(method);
        } else if (annotation instanceof PostConstruct) {
            interceptorInfo.addCallbackMethod(CallbackType.POST_CONSTRUCT, method);
        } else if (annotation instanceof PreDestroy) {
            interceptorInfo.addCallbackMethod(CallbackType.PRE_DESTROY, method);
        } else if (annotation instanceof PostActivate) {
            interceptorInfo.addCallbackMethod(CallbackType.POST_ACTIVATE, method);
        } else if (annotation instanceof PrePassivate) {
            interceptorInfo.addCallbackMethod(CallbackType.PRE_PASSIVATE, method);
        }
    }
}
