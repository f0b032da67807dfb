/*
 * Folds the standard EJB deployment descriptor and a server-specific bean list into the module's
 * metadata and its per-bean BeanInfo objects. process handles the top-level interceptor
 * declarations first, then the assembly descriptor, then the client jar, and returns the same
 * ModuleInfo it was built with. Every class and method name in the descriptor is resolved by
 * reflection through the module's class loader, and InterceptorInfo objects are cached on the
 * ModuleInfo so that declarations and bindings share them. The static methods handle the
 * clustering part of the server descriptor, filling each session bean's idempotent-method and
 * replication-mode MethodTables.
 */
package jeus.ejb.metadata.descriptor;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.Timer;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.InvocationContext;

import jeus.container.namingenv.EnvironmentDescriptorProcessor;
import jeus.container.namingenv.JndiEnvironmentRefsGroup;
import jeus.container.namingenv.NamingEnvironment;
import jeus.deploy.InvalidDescriptorException;
import jeus.deploy.JeusDeploymentException;
import jeus.ejb.EnterpriseBeanType;
import jeus.ejb.MethodInterfaceType;
import jeus.ejb.ReplicationMode;
import jeus.ejb.interceptor.CallbackType;
import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.metadata.EJBMetadataProcessor;
import jeus.ejb.metadata.EntityBeanInfo;
import jeus.ejb.metadata.InterceptorBindingInfo;
import jeus.ejb.metadata.InterceptorInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.ejb.metadata.SessionBeanInfo;
import jeus.ejb.util.MethodTable;
import jeus.util.StringUtil;
import jeus.xml.binding.j2ee.ApplicationExceptionType;
import jeus.xml.binding.j2ee.AroundInvokeType;
import jeus.xml.binding.j2ee.AssemblyDescriptorType;
import jeus.xml.binding.j2ee.ContainerTransactionType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.FullyQualifiedClassType;
import jeus.xml.binding.j2ee.InterceptorBindingType;
import jeus.xml.binding.j2ee.InterceptorType;
import jeus.xml.binding.j2ee.InterceptorsType;
import jeus.xml.binding.j2ee.JavaTypeType;
import jeus.xml.binding.j2ee.LifecycleCallbackType;
import jeus.xml.binding.j2ee.MessageDestinationType;
import jeus.xml.binding.j2ee.MethodIntfType;
import jeus.xml.binding.j2ee.MethodParamsType;
import jeus.xml.binding.j2ee.MethodType;
import jeus.xml.binding.j2ee.NamedMethodType;
import jeus.xml.binding.j2ee.PathType;
import jeus.xml.binding.j2ee.TransAttributeType;
import jeus.xml.binding.j2ee.TransactionTypeType;
import jeus.xml.binding.jeusDD.BeanlistType;
import jeus.xml.binding.jeusDD.ClusteringType;
import jeus.xml.binding.jeusDD.JeusBeanType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.MethodParamType;
import jeus.xml.binding.jeusDD.ReplicationMethodsType;
import jeus.xml.binding.jeusDD.ReplicationModeType;
import jeus.xml.binding.jeusDD.ReplicationOfMethodType;
import jeus.xml.binding.jeusDD.ReplicationType;

/**
 * composeInterceptorInfo and isValidTimeoutMethod are called unqualified and are not declared
 * here, so they come from EJBMetadataProcessor; state is limited to the module and its loader,
 * both fixed at construction.
 */
public class EJBDescProcessor extends EJBMetadataProcessor{

    /**
     * The one ModuleInfo that process fills and returns; the private helpers also take it as a
     * parameter, and process always passes this same object.
     */
    protected ModuleInfo moduleInfo;
    /**
     * Taken from the module once; every instance-level class lookup goes through it, and
     * Class.forName is called with initialize=false so static initializers of descriptor-named
     * classes do not run here.
     */
    protected ClassLoader loader;

    public EJBDescProcessor(ModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
        this.loader = moduleInfo.getLoader();
    }

    /**
     * beanMap is keyed by trimmed ejb-name and must already hold every bean the descriptor names,
     * since unknown names throw. Interceptors are processed before the assembly descriptor so that
     * bindings find the InterceptorInfo already configured from the interceptor declarations
     * instead of composing a fresh one.
     */
    public ModuleInfo process(EjbJarType ejbJar, Map<String, BeanInfo> beanMap) throws JeusDeploymentException {
        InterceptorsType interceptors = ejbJar.getInterceptors();

        // The interceptors section is optional; without it, bindings compose InterceptorInfo on
        // demand in addInterceptorList.
        if (interceptors != null) {
        	processInterceptors(interceptors, moduleInfo);
        }

        AssemblyDescriptorType assemblyDescriptor = ejbJar.getAssemblyDescriptor();

        // Without an assembly-descriptor, none of the roles, permissions, transactions, bindings,
        // destinations, exclude list or application exceptions are touched.
        if (assemblyDescriptor != null) {
            moduleInfo.setSecurityRoles(assemblyDescriptor.getSecurityRole());
            moduleInfo.setMethodPermissions(assemblyDescriptor.getMethodPermission());

            List<ContainerTransactionType> containerTransactions = assemblyDescriptor.getContainerTransaction();
            moduleInfo.setContainerTransactions(containerTransactions);
            // The raw list is kept on the module and also applied at once to each bean's
            // transaction-attribute table.
            processContainerTransactions(containerTransactions, beanMap);

            List<InterceptorBindingType> interceptorBindingList = assemblyDescriptor.getInterceptorBinding();
            processInterceptorBindings(interceptorBindingList, moduleInfo, beanMap);

            List<MessageDestinationType> msgDestList = assemblyDescriptor.getMessageDestination();
            // mapped-name is optional and passed as null when absent; each destination is added
            // under its name.
            for (MessageDestinationType msgDest : msgDestList) {
                String name = msgDest.getMessageDestinationName().getValue();
                String mappedName = null;
                if (msgDest.isSetMappedName()) {
                    mappedName = msgDest.getMappedName().getValue();
                }
                moduleInfo.addMessageDestination(name, mappedName);
            }

            moduleInfo.setExcludeList(assemblyDescriptor.getExcludeList());
            List<ApplicationExceptionType> appExceptionList = assemblyDescriptor.getApplicationException();
            // The map is only replaced when at least one entry exists, so an empty list leaves
            // whatever map the module already holds.
            if (appExceptionList.size() > 0) {
                HashMap<String, Boolean> map = new HashMap<String, Boolean>();
                for (ApplicationExceptionType applicationExceptionType : appExceptionList) {
                    // Rollback defaults to false when the element is absent; a repeated exception
                    // class overwrites the earlier entry, so the last one wins.
                    boolean rollback = false;
                    if (applicationExceptionType.isSetRollback()) {
                        rollback = applicationExceptionType.getRollback().isValue();
                    }
                    map.put(applicationExceptionType.getExceptionClass().getValue(), rollback);
                }
                moduleInfo.setApplicationExceptionMap(map);
            }
        }

        PathType ejbClientJar = ejbJar.getEjbClientJar();
        if (ejbClientJar != null) {
            moduleInfo.setClientJar(ejbClientJar.getValue());
        }

        return moduleInfo;
    }


    /**
     * A binding with ejb-name "*" becomes the module default; any other binding attaches to a
     * method-level or class-level InterceptorBindingInfo on the bean. Existing bean bindings are
     * reused, so several binding elements for the same target accumulate interceptors in document
     * order.
     */
    private void processInterceptorBindings(List<InterceptorBindingType> interceptorBindingList, ModuleInfo moduleInfo , Map<String, BeanInfo> beanMap) throws JeusDeploymentException {
        // For each interceptor-binding, prepare
        // InterceptorBindingInfo objects so that it can be used to
        // calculate the InterceptorList for a method.

        for (InterceptorBindingType interceptorBinding : interceptorBindingList) {

             //1 identify  the ejbName
            String ejbName = interceptorBinding.getEjbName().getValue().trim();

            //..
            // process each interceptor-class with :

             // 2. interceptor-order sub elt. if present identify the interceptor-class  for each interceptor-order sub elt.

             // 3. exclude default interceptors

             // 4. exclude class interceptors

             // 5. method - to compute the interceptor list on class method level
            //..

            boolean fullOrder = false;

            // get the interceptorBinding subelements as list of interceptor classes or
            // as list of interceptor classes with order preference.

            List<FullyQualifiedClassType> classList;

            // The binding has either 'interceptor-class' or 'interceptor-order' subelements;
            // depending on which subelement is present, the classList variable is updated accordingly.

            if (interceptorBinding.isSetInterceptorOrder()){
                // interceptor-order marks the list as the complete ordering for the target, which
                // triggers the reset further down.
                classList = interceptorBinding.getInterceptorOrder().getInterceptorClass();
                fullOrder = true;
            } else {
                classList = interceptorBinding.getInterceptorClass();
            }

            // The default binding is always created fresh and replaces the module's previous
            // default, so a second "*" element overrides the first; exclude flags and full
            // ordering are never applied on this path.
            if (ejbName.equals("*")) {
                // apply default interceptors to all ejbs
                InterceptorBindingInfo binding = new InterceptorBindingInfo();

                addInterceptorList(classList, moduleInfo, binding);
                moduleInfo.setDefaultInterceptorBinding(binding);
            } else {
                // get the BeanInfo of ejb with ejbName
            	BeanInfo beanInfo = beanMap.get(ejbName);
                // An ejb-name missing from beanMap is a descriptor error reported with module and
                // bean name.
                if (beanInfo == null) {
                    throw new InvalidDescriptorException("ejbName " + ejbName + " is invalid", moduleInfo.getModuleName(), ejbName);
                }
                // check if DD specifies the method to apply
                InterceptorBindingInfo binding = null;
                if (interceptorBinding.isSetMethod()) {
                    // apply interceptors to a method of the bean
                    try {
                        // Without method-params this picks the first public method of the bean
                        // class with the given name, so overloaded methods cannot be told apart
                        // unless params are given.
                        Method method = getMethod(beanInfo.getBeanClass(), interceptorBinding.getMethod());
                        binding = beanInfo.getMethodInterceptorBinding(method);
                        if (binding == null) {
                            // create new InterceptorBindingInfo
                            binding =  new InterceptorBindingInfo();
                            // Stored immediately so that a later binding element naming the same
                            // Method finds and extends this object.
                            beanInfo.setMethodInterceptorBinding(method, binding);
                        }

                    } catch (NoSuchMethodException e) {
                        // A method that cannot be resolved, including an unloadable parameter
                        // class, surfaces as a descriptor error for this bean.
                        throw new InvalidDescriptorException(e, moduleInfo.getModuleName(), ejbName);
                    }
                } else {//SETTING CLASS_LEVEL INTERCEPTORS
                    // apply interceptors to all methods of the bean
                     binding = beanInfo.getClassInterceptorBinding();
                    if (binding == null) {
                        // create new Binding
                        binding = new InterceptorBindingInfo();
                        beanInfo.setClassInterceptorBinding(binding);
                    }
                }

                // mark the interceptors order
                if (fullOrder) {
                    // Clearing before adding means a later interceptor-order element for the same
                    // target discards interceptors gathered from earlier elements, e.g. [A] then
                    // order [B, C] leaves [B, C].
                    binding.setFullOrder(true);
                    // remove possible setting at higher level
                    binding.resetInterceptorList();
                }
                // Without full ordering the classes are appended after any already on this
                // binding.
                addInterceptorList(classList, moduleInfo, binding);

                // Each exclude flag is only overwritten when its element is present, so an absent
                // element keeps the value set by an earlier binding.
                if (interceptorBinding.isSetExcludeDefaultInterceptors()) {
                    binding.setExcludeDefaultInterceptors(interceptorBinding.getExcludeDefaultInterceptors().isValue());
                }
                if (interceptorBinding.isSetExcludeClassInterceptors()) {
                    binding.setExcludeClassInterceptors(interceptorBinding.getExcludeClassInterceptors().isValue());
                }
            }
        }
    }

    /**
     * Resolves each class name, reuses the module's cached InterceptorInfo or composes and caches
     * a new one, and appends it to the binding in list order. Caching means a class named in
     * several bindings shares one InterceptorInfo. An unloadable class aborts the loop, leaving
     * interceptors already added on the binding.
     */
    private void addInterceptorList(List<FullyQualifiedClassType> classList, ModuleInfo moduleInfo, InterceptorBindingInfo binding) throws JeusDeploymentException
    {
        // Read once and passed to composeInterceptorInfo for every class that is not cached yet.
        boolean metadataComplete = moduleInfo.isMetadataComplete();
        try{
                // iterate over the interceptor classes
            Class cls;
            InterceptorInfo info;
            for (FullyQualifiedClassType clsType : classList) {
                    // get interceptor class
                    cls = getClassOf(clsType);

                    // search for InterceptorInfo
                    info = moduleInfo.getInterceptorInfo(cls);
                    if (info == null) {
                        // not known yet: compose it from the class
                        info = composeInterceptorInfo(cls, metadataComplete);
                        moduleInfo.putInterceptorInfo(cls, info);
                    }
                    // register InterceptorInfo with the InterceptorBindingInfo
                    binding.addInterceptor(info);
                }

            // This catch block will catch those exceptions that are
            // being thrown by the "for(...)-each" loop within a 'try' block.

            } catch (ClassNotFoundException e) {
                    // Only class loading can fail inside the loop here; it is reported with the
                    // module name only, since the binding's bean is not known in this method.
                    throw new InvalidDescriptorException(e, moduleInfo.getModuleName());
            }

    }

    /**
     * Builds or extends the InterceptorInfo for each declared interceptor, then adds the
     * descriptor's around-invoke methods, lifecycle callbacks and naming-environment references.
     * When the module is metadata-complete a bare InterceptorInfo is created; otherwise it is
     * composed from the class with the flag false.
     */
    private void processInterceptors(InterceptorsType interceptors, ModuleInfo moduleInfo) throws JeusDeploymentException {

        boolean full = moduleInfo.isMetadataComplete();
        List<InterceptorType> interceptorList = interceptors.getInterceptor();
        for (InterceptorType interceptor : interceptorList) {
            try {
                Class cls = getClassOf(interceptor.getInterceptorClass());

                // search for InterceptorInfo
                InterceptorInfo info = moduleInfo.getInterceptorInfo(cls);
                if (info == null) {
                    // if metadata-complete==true, create a new one
                    if (full) {
                        // Cached immediately so later bindings reuse this object rather than
                        // composing another.
                        info = new InterceptorInfo(cls);
                    } else {
                        info = composeInterceptorInfo(cls, false);
                    }
                    moduleInfo.putInterceptorInfo(cls, info);
                }

                // Around-invoke and callback methods are appended to whatever the info already
                // holds, in descriptor order.
                if (interceptor.isSetAroundInvoke()) {
                    processAroundInvokeMethod(interceptor.getAroundInvoke(), cls, info);
                }

                if (interceptor.isSetPostConstruct()) {
                    // Interceptor lifecycle callbacks are looked up with a single
                    // InvocationContext parameter, unlike bean-class callbacks.
                    processLifecycleCallbackMethod(CallbackType.POST_CONSTRUCT, interceptor.getPostConstruct(), new Class[]{InvocationContext.class}, cls, info);
                }
                if (interceptor.isSetPreDestroy()) {
                    processLifecycleCallbackMethod(CallbackType.PRE_DESTROY, interceptor.getPreDestroy(), new Class[]{InvocationContext.class}, cls, info);
                }
                if (interceptor.isSetPostActivate()) {
                    processLifecycleCallbackMethod(CallbackType.POST_ACTIVATE, interceptor.getPostActivate(), new Class[]{InvocationContext.class}, cls, info);
                }
                if (interceptor.isSetPrePassivate()) {
                    processLifecycleCallbackMethod(CallbackType.PRE_PASSIVATE, interceptor.getPrePassivate(), new Class[]{InvocationContext.class}, cls, info);
                }

                // The processor starts from the interceptor's current environment, and its result
                // replaces it on the info.
                NamingEnvironment env = info.getNamingEnvironment();
               //  initialize an Environment processor : Injection
               JndiEnvironmentRefsGroup envRefs = new JndiEnvironmentRefsGroup();

               // Each reference category is copied from the descriptor into the group that
               // EnvironmentDescriptorProcessor consumes.
               envRefs.simpleEnvEntryList    = interceptor.getEnvEntry();
               envRefs.ejbRefList            = interceptor.getEjbRef();
               envRefs.ejbLocalRefList       = interceptor.getEjbLocalRef();
               envRefs.serviceRefList        = interceptor.getServiceRef();
               envRefs.resourceRefList     = interceptor.getResourceRef();
               envRefs.resourceEnvRefList    = interceptor.getResourceEnvRef();
               envRefs.messageDestinationRefList = interceptor.getMessageDestinationRef();
               envRefs.persistenceContextRefList = interceptor.getPersistenceContextRef();
               envRefs.persistenceUnitRefList = interceptor.getPersistenceUnitRef();

               EnvironmentDescriptorProcessor envProcessor = new EnvironmentDescriptorProcessor(env, loader);
               try {
                   envProcessor.process(envRefs);
                   info.setNamingEnvironment(envProcessor.getNamingEnvironment());
               } catch (InvalidDescriptorException e) {
                   // Rethrown with the module name added; the original exception is kept as the
                   // cause.
                   throw new InvalidDescriptorException(e.getMessage(), e, moduleInfo.getModuleName());
               }
            } catch (ClassNotFoundException e) {
                // Reached when the interceptor class itself or a callback class cannot be loaded
                // by the module loader.
                throw new InvalidDescriptorException(e, moduleInfo.getModuleName());
            }
        }
    }

    /**
     * Applies each container-transaction to the transaction-attribute table of every bean its
     * method elements name. A null list is tolerated. An unrecognized trans-attribute value yields
     * null, which is stored as is.
     */
    private void processContainerTransactions(List<ContainerTransactionType> containerTransactions, Map<String, BeanInfo> beanMap) throws InvalidDescriptorException {
        if (containerTransactions == null) {
            return;
        }

        for (ContainerTransactionType containerTx : containerTransactions) {
            TransactionAttributeType txAttr = getTransactionAttribute(containerTx.getTransAttribute());
            List<MethodType> methods = containerTx.getMethod();
            for (MethodType method : methods) {
                try {
                    String ejbName = method.getEjbName().getValue().trim();
                    BeanInfo beanInfo = beanMap.get(ejbName);
                    if (beanInfo == null) {
                        // Unlike interceptor bindings, this error carries only the bean name, not
                        // the module name.
                        throw new InvalidDescriptorException("Unknown ejb-name '" + ejbName + "' in container-transaction", ejbName);
                    }

                    // Entity beans and bean-managed beans are skipped; the bean-managed flag is
                    // read here, so it must already be set on the BeanInfo before this runs for
                    // the skip to take effect.
                    if(beanInfo instanceof EntityBeanInfo || beanInfo.isBeanManagedTx()) {
                        continue; // ignore the container-transaction
                    }

                    String name = method.getMethodName().getValue();
                    // A null name is the wildcard key, so "*" covers every method of the given
                    // interface.
                    if (name.equals("*")) {
                        name = null;
                    }

                    MethodInterfaceType methodIntf = getMethodInterfaceType(method.getMethodIntf());
                    // Null means method-params was absent (any overload), while a zero-length
                    // array means an explicit no-argument method.
                    Class[] paramTypes = getMethodParameters(method.getMethodParams());

                    // If method name or params are unspecified, remove existing tx-attrs for overriding.
                    if (name == null || paramTypes == null) {
                        // Example: method-name "*" with no params calls remove(null, null, intf)
                        // and then set(null, null, intf, attr), so a broad entry written later
                        // takes over the narrower ones it covers.
                        beanInfo.getTxAttrTable().remove(name, paramTypes, methodIntf);
                    }

                    beanInfo.getTxAttrTable().set(name, paramTypes, methodIntf, txAttr);
                } catch (ClassNotFoundException e) {
                    // An unloadable parameter class is reported without module or bean name.
                    throw new InvalidDescriptorException(e);
                }
            }
        }
    }

    /**
     * Matches the descriptor text exactly and case-sensitively: "RequiresNew" gives REQUIRES_NEW,
     * while "requiresnew", any other text, or a null element gives null.
     */
    protected TransactionAttributeType getTransactionAttribute(TransAttributeType transAttrType) {
        if (transAttrType != null) {
            String transAttr = transAttrType.getValue();
            if (transAttr.equals("NotSupported")) {
                return TransactionAttributeType.NOT_SUPPORTED;
            } else if (transAttr.equals("Supports")) {
                return TransactionAttributeType.SUPPORTS;
            } else if (transAttr.equals("Required")) {
                return TransactionAttributeType.REQUIRED;
            } else if (transAttr.equals("RequiresNew")) {
                return TransactionAttributeType.REQUIRES_NEW;
            } else if (transAttr.equals("Mandatory")) {
                return TransactionAttributeType.MANDATORY;
            } else if (transAttr.equals("Never")) {
                return TransactionAttributeType.NEVER;
            }
        }
        return null;
    }

    /**
     * The descriptor text must equal an enum constant name exactly; otherwise valueOf throws
     * IllegalArgumentException, which is not caught here. A null element means no interface was
     * given.
     */
    protected MethodInterfaceType getMethodInterfaceType(MethodIntfType methodIntf) {
        if (methodIntf != null) {
            return MethodInterfaceType.valueOf(methodIntf.getValue());
        }
        return null;
    }

    /**
     * With method-params, Class.getMethod demands an exact public signature, inherited ones
     * included. Without them, the first public method with that name in getMethods order is
     * returned; for overloads that order is not defined by the Java API.
     */
    protected Method getMethod(Class cls, NamedMethodType namedMethod) throws NoSuchMethodException {
        try {
            String name = namedMethod.getMethodName().getValue().trim();

            MethodParamsType methodParams = namedMethod.getMethodParams();
            if (methodParams != null) {
                Class[] paramTypes = getMethodParameters(methodParams);
                return cls.getMethod(name, paramTypes);
            }

            // find the first public method with the given name in the class
            for (Method method : cls.getMethods()) {
                if (name.equals(method.getName())) {
                    return method;
                }
            }

            throw new NoSuchMethodException("There is no " + name + "(...) method in the " + cls.getName());
        } catch (ClassNotFoundException e) {
            // A parameter class that cannot be loaded is reported as a missing method, keeping
            // only the message.
            throw new NoSuchMethodException(e.getMessage());
        }
    }

    /**
     * Variant for methods whose signature is known in advance, e.g. a timeout method taking a
     * Timer. Descriptor params take precedence; otherwise the hint gives the exact signature. The
     * assert only fires with assertions enabled; a null hint then reaches Class.getMethod, which
     * treats it as a no-argument lookup.
     */
    protected Method getMethod(Class cls, NamedMethodType namedMethod, Class[] paramTypesHint) throws NoSuchMethodException {
        try {
            String name = namedMethod.getMethodName().getValue().trim();

            MethodParamsType methodParams = namedMethod.getMethodParams();
            if (methodParams != null) {
                Class[] paramTypes = getMethodParameters(methodParams);
                return cls.getMethod(name, paramTypes);
            }

            // use the paramTypesHint to find out the method
            assert paramTypesHint != null;
            return cls.getMethod(name, paramTypesHint);
        } catch (ClassNotFoundException e) {
            throw new NoSuchMethodException(e.getMessage());
        }
    }

    /**
     * Returns null when params is null and a zero-length array for an empty list; callers rely on
     * that difference to tell "unspecified" from "no arguments". Each name is trimmed and resolved
     * through the module loader, and the first failure aborts with ClassNotFoundException.
     */
    protected Class[] getMethodParameters(MethodParamsType params) throws ClassNotFoundException {
        Class[] paramTypes = null;
        if (params != null) {
            List<JavaTypeType> paramsList = params.getMethodParam();
            paramTypes = new Class[paramsList.size()];
            for (int i = 0; i < paramTypes.length; i++) {
                String paramClass = paramsList.get(i).getValue().trim();
                paramTypes[i] = StringUtil.getClassFromString(paramClass, loader);
            }
        }
        return paramTypes;
    }

    /**
     * Maps a primitive keyword, including void, to its class object; the match is exact with no
     * trimming, so "int " or "Integer" returns null.
     */
    protected Class getPrimitiveType(String className) {
        if (className.equals("boolean")) {
            return boolean.class;
        } else if (className.equals("byte")) {
            return byte.class;
        } else if (className.equals("char")) {
            return char.class;
        } else if (className.equals("double")) {
            return double.class;
        } else if (className.equals("float")) {
            return float.class;
        } else if (className.equals("int")) {
            return int.class;
        } else if (className.equals("long")) {
            return long.class;
        } else if (className.equals("short")) {
            return short.class;
        } else if (className.equals("void")) {
            return void.class;
        }
        return null;
    }

    /**
     * Trims the name and loads it through the module loader without initializing the class.
     */
    protected Class getClassOf(FullyQualifiedClassType classType) throws ClassNotFoundException {
        return Class.forName(classType.getValue().trim(), false, loader);
    }

    /**
     * Returns null rather than an empty array for a null or empty list; unlike getClassesOf, the
     * names are not trimmed.
     */
    protected String[] getClassNamesOf(List<FullyQualifiedClassType> list) {
    if (list != null && list.size() > 0) {
        String[] classes = new String[list.size()];
        for (int i = 0; i < classes.length; i++) {
        classes[i] = list.get(i).getValue();
        }
        return classes;
        }
    return null;
    }

    /**
     * Same null rule as getClassNamesOf; names are trimmed and loaded uninitialized, and the first
     * unloadable name throws.
     */
    protected Class[] getClassesOf(List<FullyQualifiedClassType> list) throws ClassNotFoundException {
    if (list != null && list.size() > 0) {
        Class[] classes = new Class[list.size()];
        for (int i = 0; i < classes.length; i++) {
        classes[i] = Class.forName(list.get(i).getValue().trim(), false, loader);
        }
        return classes;
    }
    return null;
    }

    /**
     * Only the exact value "Bean" marks the bean as bean-managed; any other value sets
     * container-managed, and a null element leaves the flag unchanged.
     */
    protected void processTransactionType(TransactionTypeType txType, BeanInfo beanInfo) {
        if (txType != null) {
            beanInfo.setBeanManagedTx(txType.getValue().equals("Bean"));
        }
    }

    /**
     * A null element is a no-op. Without method-params the method is looked up as taking a single
     * Timer; it must also pass isValidTimeoutMethod before being stored. Both failures become
     * InvalidDescriptorException with module and bean name.
     */
    protected void processTimeoutMethod(NamedMethodType method,
            Class ejbClass, BeanInfo beanInfo) throws InvalidDescriptorException {

        if (method != null) {
            try {
                Method m = getMethod(ejbClass, method, new Class[] { Timer.class });
                if (!isValidTimeoutMethod(m)) {
                    throw new InvalidDescriptorException("Invalid Timeout method",beanInfo.getModuleName(), beanInfo.getBeanName());
                }
                        beanInfo.setTimeoutMethod(m);
            } catch (NoSuchMethodException e) {
                        throw new InvalidDescriptorException("there is no such method",beanInfo.getModuleName(), beanInfo.getBeanName());
                }
        }
    }

    /**
     * Each callback may name its own class, otherwise defaultCls is used. getDeclaredMethod finds
     * only methods declared directly on that class, of any access level, with exactly
     * methodParamTypes, so an inherited method is not found. Methods are added in list order.
     */
    protected void processLifecycleCallbackMethod(CallbackType type, List<LifecycleCallbackType> callbacks, Class[] methodParamTypes, Class defaultCls, InterceptorInfo info) throws InvalidDescriptorException {
      for (LifecycleCallbackType callback : callbacks) {
        try {
          Class cls = defaultCls;
          if (callback.isSetLifecycleCallbackClass()) {
            cls = getClassOf(callback.getLifecycleCallbackClass());
          }

          String methodName = callback.getLifecycleCallbackMethod().getValue().trim();
          Method method = cls.getDeclaredMethod(methodName, methodParamTypes);

          info.addCallbackMethod(type, method);

        } catch (ClassNotFoundException e) {
          throw new InvalidDescriptorException(e);
        } catch (NoSuchMethodException e) {
          throw new InvalidDescriptorException(e);
        }
      }
    }

    /**
     * Same lookup rules as the lifecycle callbacks, with a single InvocationContext parameter;
     * each resolved method is appended to the info in descriptor order.
     */
    protected void processAroundInvokeMethod(List<AroundInvokeType> aroundInvokes, Class defaultCls, InterceptorInfo info) throws InvalidDescriptorException {
      for (AroundInvokeType aroundInvoke : aroundInvokes) {
        try {
          Class cls = defaultCls;
          if (aroundInvoke.isSetClazz()) {
            cls = getClassOf(aroundInvoke.getClazz());
          }
          String methodName = aroundInvoke.getMethodName().getValue().trim();
          Method method = cls.getDeclaredMethod(methodName, InvocationContext.class);

          info.addAroundInvokeMethod(method);

        } catch (ClassNotFoundException e) {
          throw new InvalidDescriptorException(e);
        } catch (NoSuchMethodException e) {
          throw new InvalidDescriptorException(e);
        }
      }
    }


    /**
     * Static so it can run without a ModuleInfo. Indexes the server descriptor's beans by
     * ejb-name; a missing bean list yields an empty map. HashMap.put returning a previous value
     * signals a repeated name, which aborts the whole map.
     */
    public static HashMap<String, JeusBeanType> getJeusBeanMap(JeusEjbDdType ejbDD) throws InvalidDescriptorException {
        HashMap<String, JeusBeanType> jeusBeanMap = new HashMap<String, JeusBeanType>();
        BeanlistType beanlist = ejbDD.getBeanlist();
        if (beanlist != null) {
            List<JeusBeanType> jeusBeans = beanlist.getJeusBean();
            for (JeusBeanType jeusBean : jeusBeans) {
                String ejbName = jeusBean.getEjbName();
                if (jeusBeanMap.put(ejbName, jeusBean) != null) {
                    throw new InvalidDescriptorException("duplicated bean ejb-name in jeus-ejb-dd.xml", ejbName);
                }
            }
        }
        return jeusBeanMap;
    }


    /**
     * Only session beans are considered. An explicit disable sets the bean unclustered and stops;
     * when clustering is enabled, idempotent methods and replication modes are recorded and the
     * bean is then marked clustered. A missing clustering element changes nothing, leaving the
     * existing clustered flag.
     */
    public static void processClusteringMetadata(JeusBeanType jeusBean, BeanInfo beanInfo, ClassLoader loader) throws JeusDeploymentException {

        // only session beans are clustered
        if (beanInfo.getEJBType() != EnterpriseBeanType.SESSION) {
            return;
        }

        ClusteringType cluster = jeusBean.getClustering();
        // isSetEnableClustering distinguishes an explicit false from an absent element, so only a
        // written false clears the flag.
        if (cluster != null && cluster.isSetEnableClustering() && !cluster.isEnableClustering()) {
            beanInfo.setClustered(false);
            return;
        }

        // Processing the idempotent methods
        if (cluster != null && cluster.isEnableClustering()) {
            // check create method is idempotent or not
            if (cluster.isSetCreateIdempotent()) {
            // An explicit create-idempotent value always wins for the home create method.
            beanInfo.getHomeIdempotentMethods().add("create", null, cluster.isCreateIdempotent());
            } else {
            // isClustered is read before setClustered(true) at the end of this block, so a
            // stateless bean not yet marked clustered gets create treated as idempotent; the cast
            // relies on the SESSION check above.
            if (!beanInfo.isClustered() && ((SessionBeanInfo) beanInfo).isStateless()) {
                beanInfo.getHomeIdempotentMethods().add("create", null, Boolean.TRUE);
            }
            }

            // set ejbRemoteIdempotent methods
            if (cluster.isSetEjbRemoteIdempotentMethod()) {
            List<MethodParamType> methods = cluster.getEjbRemoteIdempotentMethod();
            // Include lists run before exclude lists, so an exclude entry overrides an include
            // entry for the same method, e.g. include "*" then exclude "foo" leaves a wildcard
            // TRUE plus foo FALSE.
            processIdempotentMetadata(methods, loader, beanInfo.getRemoteIdempotentMethods(), Boolean.TRUE);
            }
            if (cluster.isSetEjbRemoteIdempotentExcludeMethod()) {
            List<MethodParamType> methods = cluster.getEjbRemoteIdempotentExcludeMethod();
            processIdempotentMetadata(methods, loader, beanInfo.getRemoteIdempotentMethods(), Boolean.FALSE);
            }

            // set ejbHomeIdempotent methods
            if (cluster.isSetEjbHomeIdempotentMethod()) {
            List<MethodParamType> methods = cluster.getEjbHomeIdempotentMethod();
            processIdempotentMetadata(methods, loader, beanInfo.getHomeIdempotentMethods(), Boolean.TRUE);
            }
            if (cluster.isSetEjbHomeIdempotentExcludeMethod()) {
            List<MethodParamType> methods = cluster.getEjbHomeIdempotentExcludeMethod();
            processIdempotentMetadata(methods, loader, beanInfo.getHomeIdempotentMethods(), Boolean.FALSE);
            }

            // process replication-mode of methods and bean
            if (cluster.isSetReplication()) {
                // Runs after the idempotent tables are filled, because it gives remote idempotent
                // methods a default replication mode.
                processReplicationModeOfMethod(cluster, beanInfo, loader);
            }
            beanInfo.setClustered(true);
        }
    }

    /**
     * Sets the bean-wide replication mode, defaults every remote idempotent method to NONE, then
     * applies per-method modes in two passes so that named methods override a "*" entry regardless
     * of their order in the descriptor.
     */
    private static void processReplicationModeOfMethod(ClusteringType cluster, BeanInfo beanInfo, ClassLoader loader) throws JeusDeploymentException {
    ReplicationType replicationType = cluster.getReplication();
    MethodTable replicationModeTable = beanInfo.getReplicationModeOfMethods();

    // set replication-mode of bean
    if (replicationType.isSetBeanMode()) {
        beanInfo.setReplicationModeOfBean(getReplicationMode(replicationType.getBeanMode()));
    }

    // remote idempotent methods without a replication-mode default to NONE
    MethodTable idempotents = beanInfo.getRemoteIdempotentMethods();
    // The keys are used as method identifiers and cast to String, so the idempotent table's key
    // set is expected to hold strings.
    Set keySet = idempotents.keySet();
    for (Object keyObject : keySet) {
        String methodIdentifier = (String) keyObject;

        if (replicationModeTable.getValue(methodIdentifier) == null) {
        replicationModeTable.add(methodIdentifier, ReplicationMode.NONE);
        }
    }

    // set replication-mode of each method
    if (replicationType.isSetMethods()) {
        ReplicationMethodsType methods = replicationType.getMethods();
        if (methods.isSetMethod()) {
        List<ReplicationOfMethodType> modeList = methods.getMethod();

        // search for the case that method-name is *
        for (ReplicationOfMethodType replicationMode : modeList) {
            String methodName = replicationMode.getMethodName();
            if (methodName.equals("*")) {
            replicationModeTable.clear();
            replicationModeTable.add(null, null, getReplicationMode(replicationMode.getMode()));
            break;
            }
        }

        for (ReplicationOfMethodType replicationMode : modeList) {
            String methodName = replicationMode.getMethodName();
            if (!methodName.equals("*")) {
            ReplicationMode methodMode = getReplicationMode(replicationMode.getMode());
            jeus.xml.binding.jeusDD.MethodParamsType methodParams = replicationMode.getMethodParams();
            // Without params the name-only entry replaces earlier entries removed by name; with
            // params only the matching signature is replaced.
            if (methodParams == null) {
                replicationModeTable.remove(methodName);
                replicationModeTable.add(methodName, null, methodMode);
            } else {
                Class[] paramTypes = getMethodParameters(methodParams, loader, methodName);
                replicationModeTable.remove(methodName, paramTypes);
                replicationModeTable.add(methodName, paramTypes, methodMode);
            }
            }
        }
        }
    }

    }

    /**
     * Writes the given flag for each listed method into the table. Unlike the replication-mode
     * handling, "*" is processed in place and stops the loop, so entries before it are cleared and
     * entries after it are ignored: [foo, *, bar] leaves only the wildcard.
     */
    private static void processIdempotentMetadata(List<MethodParamType> methods, ClassLoader loader, MethodTable idempotentMethods, Boolean idempotent)
        throws JeusDeploymentException {
    // for each metadata
    for (MethodParamType method : methods) {
        String methodName = method.getMethodName();
        jeus.xml.binding.jeusDD.MethodParamsType methodParams = method.getMethodParams();
        if (methodName.equals("*")) {
        idempotentMethods.clear();
        idempotentMethods.add(null, null, idempotent);
        break;
        }
        // A name without params replaces the name-based entries removed by name; with params only
        // that exact signature is replaced.
        if (methodParams == null) {
        idempotentMethods.remove(methodName);
        idempotentMethods.add(methodName, null, idempotent);
        } else {
        Class[] paramTypes = getMethodParameters(methodParams, loader, methodName);
        idempotentMethods.remove(methodName, paramTypes);
        idempotentMethods.add(methodName, paramTypes, idempotent);
        }
    }
    }

    /**
     * The switch on an enum throws NullPointerException for a null mode. The default branch is
     * reached only by a constant not listed here; its assert only fires with assertions enabled,
     * and null is returned otherwise.
     */
    private static ReplicationMode getReplicationMode(ReplicationModeType mode) {
    switch (mode) {
    case SYNC:
        return ReplicationMode.SYNC;
    case ASYNC:
        return ReplicationMode.ASYNC;
    case NONE:
        return ReplicationMode.NONE;
    default:
        assert false : "Unknown mode " + mode;
        return null;
    }
    }


    // resolves the method-param class names of a jeus-ejb-dd.xml method entry
    private static Class[] getMethodParameters(jeus.xml.binding.jeusDD.MethodParamsType params, ClassLoader loader, String methodName) throws JeusDeploymentException {
        // Mirrors the instance getMethodParameters for the server descriptor's binding types,
        // taking the loader explicitly because it is static; null params give null. A class lookup
        // failure becomes a JeusDeploymentException naming the failing parameter and the method.
        Class[] paramTypes = null;
        try {
            if (params != null) {
                List<String> paramsList = params.getMethodParam();
                paramTypes = new Class[paramsList.size()];
                for (int i = 0; i < paramTypes.length; i++) {
                    String paramClass = paramsList.get(i).trim();
                    paramTypes[i] = StringUtil.getClassFromString(paramClass, loader);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new JeusDeploymentException("Wrong method-param [" + e.getMessage() + "] of method-name [" + methodName + "] in jeus-ejb-dd.xml; 'method-param' shall be the Java primitive type or valid fully-qualified name.");
        }

        return paramTypes;
    }

}
