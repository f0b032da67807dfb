package jeus.xml.binding.ejbHelper;

import java.util.ArrayList;

import jeus.xml.binding.jeusDD.FindMethodType;
import jeus.xml.binding.jeusDD.MethodParamType;
import jeus.xml.binding.jeusDD.MethodParamsType;

/**
 * A finder of a CMP bean as jeus-ejb-dd.xml gives it (find-method): the query method's name and
 * parameter types, in method-param spelling, with the SQL that serves it.
 */
public class FindMethodPair {
    private final String methodName;
    private final ArrayList methodParams = new ArrayList();

    public FindMethodPair(FindMethodType findMethod) {
        MethodParamType queryMethod = findMethod.getQueryMethod();
        methodName = queryMethod.getMethodName().trim();
        MethodParamsType params = queryMethod.getMethodParams();
        if (params != null) {
            for (String param : params.getMethodParam()) {
                methodParams.add(param.trim());
            }
        }
    }

    /** a finder of an ejb-jar.xml query: its method's name and parameter types */
    public FindMethodPair(String methodName, java.util.List<String> params) {
        this.methodName = methodName;
        methodParams.addAll(params);
    }

    public String getMethodName() {
        return methodName;
    }

    /** the parameter type names in declared order; empty for a finder without parameters */
    public ArrayList getMethodParams() {
        return methodParams;
    }
}
