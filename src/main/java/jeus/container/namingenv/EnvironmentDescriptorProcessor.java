/*
 * Builds a container's naming environment from a standard descriptor's group of JNDI references.
 * process stores the group in descriptorEnvRefs, then runs one pass for each kind of reference in
 * a fixed order, all writing into the shared env and loading classes through the shared loader.
 * Each reference pass looks up the name in env and reuses an entry of the matching class, or fails
 * if the name belongs to another kind. It then applies the descriptor values, registers one
 * injection info per injection target and adds the entry with global scope. The last two passes
 * resolve post-construct and pre-destroy callbacks to no-argument methods and record them in env.
 */
package jeus.container.namingenv;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceContextType;

import jeus.container.util.IntrospectionUtil;
import jeus.deploy.InvalidDescriptorException;
import jeus.xml.binding.j2ee.EjbLocalRefType;
import jeus.xml.binding.j2ee.EjbRefType;
import jeus.xml.binding.j2ee.EnvEntryType;
import jeus.xml.binding.j2ee.FullyQualifiedClassType;
import jeus.xml.binding.j2ee.InjectionTargetType;
import jeus.xml.binding.j2ee.LifecycleCallbackType;
import jeus.xml.binding.j2ee.MessageDestinationRefType;
import jeus.xml.binding.j2ee.PersistenceContextRefType;
import jeus.xml.binding.j2ee.PersistenceUnitRefType;
import jeus.xml.binding.j2ee.PropertyType;
import jeus.xml.binding.j2ee.ResourceEnvRefType;
import jeus.xml.binding.j2ee.ResourceRefType;
import jeus.xml.binding.j2ee.ServiceRefType;

/**
 * This process application standard descriptor such as ejb-jar.xml to
 * generate naming environment of a container.
 */
public class EnvironmentDescriptorProcessor {
    // String Constant Value
    public static final String RES_AUTH_APPLICATION = "Application";
    /**
     * Only the exact string "Application" selects application authentication; any other res-auth
     * value, this one included, selects container authentication.
     */
    public static final String RES_AUTH_CONTAINER = "Container";
    /**
     * A res-sharing-scope equal to this value makes the resource unshareable; every other value,
     * including the shareable constant below, makes it shareable.
     */
    public static final String RES_SHARING_SCOPE_UNSHAREABLE = "Unshareable";
    public static final String RES_SHARING_SCOPE_SHAREABLE = "Shareable";
    /**
     * Used for every class load in this processor: reference types, injection target classes,
     * component classes and callback classes.
     */
    protected ClassLoader loader;
    /**
     * The environment that all passes fill; it is also the source of the existing entries that
     * later passes reuse or reject.
     */
    protected NamingEnvironment env;
    /**
     * Set only by process, so the private pass methods must not run before process has stored a
     * group here.
     */
    protected JndiEnvironmentRefsGroup descriptorEnvRefs;

    /**
     * A null env is replaced with a fresh NamingEnvironment, so getNamingEnvironment never returns
     * null; loader is not checked and is dereferenced on the first class load.
     */
    public EnvironmentDescriptorProcessor(NamingEnvironment env, ClassLoader loader) {
        if (env == null) {
            this.env = new NamingEnvironment();
        } else {
            this.env = env;
        }
        this.loader = loader;
    }

    /**
     * Returns the same instance the passes write into, so callers see everything added by process.
     */
    public NamingEnvironment getNamingEnvironment() {
        return env;
    }

    /**
     * This methods process various types of descriptors for accessing JNDI environment
     *
     * @param group JndiEnvironmentRefsGroup instance
     * @throws InvalidDescriptorException if there are problems on process
     */
    public void process(JndiEnvironmentRefsGroup group)
            throws InvalidDescriptorException {
        // Stored first because every pass below reads its lists from this field rather than taking
        // the group as a parameter.
        descriptorEnvRefs = group;
        // Order matters because names are shared across kinds: the first pass to claim a name
        // fixes its entry class. For example, an env-entry named "jdbc/x" followed by a
        // resource-ref "jdbc/x" finds a SimpleEnvEntry and throws. Service refs run before
        // resource refs, and callbacks run after all references.
        processSimpleEnvEntries();
        processEjbRefs();
        processServiceRefs();
        processResourceRefs();
        processResourceEnvRefs();
        processMessageDestiantionRefs();
        processPersistenceContextRefs();
        processPersistenceUnitRefs();
        processPostConstructCallbacks();
        processPreDestroyCallbacks();
    }

    /**
     * Adds the given entry to the environment with global scope, unless
     * an entry of the same name is already there.
     */
    private void addEntry(EnvRef entry) {
        // XXX For standard application descriptor, scope is alway global
        entry.setGlobalScope(true);
        // Goes through addEntryIfAbsent, so a name that is already present keeps its stored entry;
        // for reused entries, the values were set on the object returned by getEntry.
        env.addEntryIfAbsent(entry);
    }

    /**
     * Process env-entry. Builds SimpleEnvEntry and adds it to the environment
     */
    private void processSimpleEnvEntries()
            throws InvalidDescriptorException {
        // A null list means the descriptor has no env-entry elements, and the pass does nothing.
        List<EnvEntryType> simpleEnvList = descriptorEnvRefs.getSimpleEnvEntryList();
        if (simpleEnvList != null) {
            for (EnvEntryType envEntry : simpleEnvList) {
                String name = envEntry.getEnvEntryName().getValue();
                // An entry under this name may already exist from earlier processing; its settings
                // become the starting point instead of being discarded.
                EnvRef existing = env.getEntry(name);

                SimpleEnvEntry entry;
                if (existing == null) {
                    entry = new SimpleEnvEntry(name);
                } else {
                    if (!(existing instanceof SimpleEnvEntry)) {
                        // throwDuplicateEntryException always throws, so the cast below is reached
                        // only when existing is a SimpleEnvEntry.
                        throwDuplicateEntryException(name);
                    }
                    entry = (SimpleEnvEntry) existing;
                }

                // Starts from the type the entry already carries, so a reused entry keeps its type
                // when the descriptor omits env-entry-type.
                Class type = entry.getType();
                if (envEntry.isSetEnvEntryType()) {
                    String typeName = envEntry.getEnvEntryType().getValue();
                    // The effective type is whatever overrideType returns, so the entry decides
                    // how the descriptor type combines with its current one.
                    type = entry.overrideType(getSimpleEnvType(typeName));
                }

                // For a new entry without env-entry-type, type is still null here, and the entry
                // is rejected. This check comes before injection processing, so a target's type is
                // never used to infer a simple entry's type.
                if (type == null) {
                    throw new InvalidDescriptorException(
                            "<env-entry-type> should be given in environment entry " + name);
                }

                if (envEntry.isSetEnvEntryValue()) {
                    String envValue = envEntry.getEnvEntryValue().getValue();
                    // The text is converted to the entry's type. For example, type Integer with
                    // "42" stores Integer 42, while "4x" fails with an invalid-format
                    // InvalidDescriptorException.
                    entry.setValue(getSimpleEnvValue(type, envValue));
                }

                List<InjectionTargetType> injTargetList = envEntry.getInjectionTarget();
                // type is non-null at this point, so processInjectionTarget never changes this
                // entry's type.
                processInjectionTarget(injTargetList, entry, type);

                addEntry(entry);
            }
        }
    }

    /**
     * Process ejb-ref, ejb-local-ref. Builds EjbRef and adds it to the environment
     */
    private void processEjbRefs()
            throws InvalidDescriptorException {
        List<EjbRefType> ejbRefList = descriptorEnvRefs.getEjbRefList();
        if (ejbRefList != null) {
            // Remote references from ejb-ref elements; the local list below follows the same steps
            // with local-home, local and remote set to false.
            for (EjbRefType ejbRef : ejbRefList) {
                String name = ejbRef.getEjbRefName().getValue();

                EnvRef existing = env.getEntry(name);
                EjbRef entry;
                if (existing == null) {
                    entry = new EjbRef(name);
                } else {
                    if (!(existing instanceof EjbRef)) {
                        throwDuplicateEntryException(name);
                    }
                    entry = (EjbRef) existing;
                }

                // Blank class names, after trimming, are treated as absent, so homeCls stays null
                // rather than failing to load.
                Class homeCls = null;
                if (ejbRef.isSetHome()) {
                    String cls = ejbRef.getHome().getValue().trim();
                    if (cls.length() != 0) {
                        try {
                            homeCls = loader.loadClass(cls);
                        } catch (ClassNotFoundException ex) {
                            throw new InvalidDescriptorException(ex);
                        }
                    }
                }

                Class interfaceCls = null;
                if (ejbRef.isSetRemote()) {
                    String cls = ejbRef.getRemote().getValue().trim();
                    if (cls.length() != 0) {
                        try {
                            interfaceCls = loader.loadClass(cls);
                        } catch (ClassNotFoundException ex) {
                            throw new InvalidDescriptorException(ex);
                        }
                    }
                }

                // The current bean interface is the fallback when the descriptor names neither a
                // home nor a remote class; it may be null, and the type is then inferred from the
                // first injection target.
                Class type = entry.getBeanInterface();
                // The home class wins over the remote interface. With both given, the home class
                // becomes the entry's type and the injection type.
                Class givenType = (homeCls != null) ? homeCls : interfaceCls; 
                if (givenType != null) {
                    entry.setType(givenType);
                    type = givenType;
                }
                // Set unconditionally, so an entry reused from an ejb-local-ref becomes remote
                // again if the same name appears here.
                entry.setRemote(true);

                if (ejbRef.isSetEjbLink()) {
                    String ejblink = ejbRef.getEjbLink().getValue().trim();
                    entry.setEjbLink(ejblink);
                }

                if (ejbRef.isSetMappedName()) {
                    String mappedName = ejbRef.getMappedName().getValue().trim();
                    entry.setMappedName(mappedName);
                }

                List<InjectionTargetType> injTargetList = ejbRef.getInjectionTarget();
                processInjectionTarget(injTargetList, entry, type);

                addEntry(entry);
            }
        }

        // EjbLocalRef

        List<EjbLocalRefType> ejbLocalRefList = descriptorEnvRefs
                .getEjbLocalRefList();
        // A null list means no ejb-local-ref elements are present.
        if (ejbLocalRefList != null) {
            for (EjbLocalRefType ejbRef : ejbLocalRefList) {
                String name = ejbRef.getEjbRefName().getValue();
                EnvRef existing = env.getEntry(name);

                EjbRef entry;
                if (existing == null) {
                    entry = new EjbRef(name);
                } else {
                    if (!(existing instanceof EjbRef)) {
                        throwDuplicateEntryException(name);
                    }
                    entry = (EjbRef) existing;
                }

                // The local home is resolved like the remote home: blank means absent, and an
                // unknown class name is wrapped in InvalidDescriptorException.
                Class homeCls = null;
                if (ejbRef.isSetLocalHome()) {
                    String cls = ejbRef.getLocalHome().getValue().trim();
                    if (cls.length() != 0) {
                        try {
                            homeCls = loader.loadClass(cls);
                        } catch (ClassNotFoundException ex) {
                            throw new InvalidDescriptorException(ex);
                        }
                    }
                }

                Class interfaceCls = null;
                if (ejbRef.isSetLocal()) {
                    String cls = ejbRef.getLocal().getValue().trim();
                    if (cls.length() != 0) {
                        try {
                            interfaceCls = loader.loadClass(cls);
                        } catch (ClassNotFoundException ex) {
                            throw new InvalidDescriptorException(ex);
                        }
                    }
                }

                Class type = entry.getBeanInterface();
                // As for remote references, the local home is preferred over the local interface.
                Class givenType = (homeCls != null) ? homeCls : interfaceCls;
                if (givenType != null) {
                    entry.setType(givenType);
                    type = givenType;
                }
                // Marks the entry as local; because this loop runs after the remote one, a name
                // listed in both ends up local.
                entry.setRemote(false);

                if (ejbRef.isSetEjbLink()) {
                    String ejblink = ejbRef.getEjbLink().getValue().trim();
                    entry.setEjbLink(ejblink);
                }

                if (ejbRef.isSetMappedName()) {
                    String mappedName = ejbRef.getMappedName().getValue().trim();
                    entry.setMappedName(mappedName);
                }

                List<InjectionTargetType> injTargetList = ejbRef.getInjectionTarget();
                processInjectionTarget(injTargetList, entry, type);

                addEntry(entry);
            }
        }
    }

    /**
     * Process resource-ref. Builds ResourceRef and adds it to the environment
     */
    private void processResourceRefs()
            throws InvalidDescriptorException {
        List<ResourceRefType> resRefList = descriptorEnvRefs.getResourceRefList();
        if (resRefList != null) {
            // resource-ref elements; resource-env-ref and message-destination-ref below also build
            // ResourceRef entries, so all three kinds share names without a duplicate error.
            for (ResourceRefType ref : resRefList) {
                String name = ref.getResRefName().getValue();
                EnvRef existing = env.getEntry(name);

                ResourceRef entry;
                if (existing == null) {
                    entry = new ResourceRef(name);
                } else {
                    if (!(existing instanceof ResourceRef)) {
                        throwDuplicateEntryException(name);
                    }
                    entry = (ResourceRef) existing;
                }

                // Without res-type, the type already on the entry is kept and may be null, which
                // leaves type inference to the first injection target.
                Class type = entry.getType();
                if (ref.isSetResType()) {
                    // The class name is loaded as written, with no trimming, unlike the EJB class
                    // names above.
                    String cls = ref.getResType().getValue();
                    try {
                        type = loader.loadClass(cls);
                        entry.setType(type);
                    } catch (ClassNotFoundException ex) {
                        throw new InvalidDescriptorException(ex);
                    }
                }

                if (ref.isSetResAuth()) {
                    // Exact, case-sensitive comparison: "application" in lower case selects
                    // container authentication.
                    if (ref.getResAuth().getValue().equals(RES_AUTH_APPLICATION)) {
                        entry.overrideAuthType(Resource.AuthenticationType.APPLICATION);
                    } else {
                        entry.overrideAuthType(Resource.AuthenticationType.CONTAINER);
                    }
                }

                // Only set when present, so a reused entry keeps its earlier sharing setting when
                // the descriptor is silent.
                if (ref.isSetResSharingScope()) {
                    if (ref.getResSharingScope().getValue().equals(RES_SHARING_SCOPE_UNSHAREABLE)) {
                        entry.overrideShareable(false);
                    } else {
                        entry.overrideShareable(true);
                    }
                }

                if (ref.isSetMappedName()) {
                    entry.setMappedName(ref.getMappedName().getValue().trim());
                }

                List<InjectionTargetType> injTargetList = ref.getInjectionTarget();
                processInjectionTarget(injTargetList, entry, type);

                addEntry(entry);
            }
        }
    }

    /**
     * Process resource-env-ref. Builds ResourceRef and adds it to the environment
     */
    private void processResourceEnvRefs()
            throws InvalidDescriptorException {
        // Produces ResourceRef entries like resource-ref, so a name used by both kinds is merged
        // into one entry instead of being rejected.
        List<ResourceEnvRefType> resRefList = descriptorEnvRefs.getResourceEnvRefList();
        if (resRefList != null) {
            for (ResourceEnvRefType ref : resRefList) {
                String name = ref.getResourceEnvRefName().getValue();
                EnvRef existing = env.getEntry(name);

                ResourceRef entry;
                if (existing == null) {
                    entry = new ResourceRef(name);
                } else {
                    if (!(existing instanceof ResourceRef)) {
                        throwDuplicateEntryException(name);
                    }
                    entry = (ResourceRef) existing;
                }

                // Without resource-env-ref-type, the existing entry type is kept, possibly null,
                // which leads to inference from the first injection target.
                Class type = entry.getType();
                if (ref.isSetResourceEnvRefType()) {
                    String cls = ref.getResourceEnvRefType().getValue();
                    try {
                        type = loader.loadClass(cls);
                        entry.setType(type);
                    } catch (ClassNotFoundException ex) {
                        throw new InvalidDescriptorException(ex);
                    }
                }

                if (ref.isSetMappedName()) {
                    entry.setMappedName(ref.getMappedName().getValue()
                            .trim());
                }

                List<InjectionTargetType> injTargetList = ref.getInjectionTarget();
                processInjectionTarget(injTargetList, entry, type);

                addEntry(entry);
            }
        }
    }

    /**
     * Process message-destination-ref. Builds ResourceRef and adds it to the environment
     */
    private void processMessageDestiantionRefs()
            throws InvalidDescriptorException {
        // message-destination-ref elements are also stored as ResourceRef, additionally carrying
        // the destination link.
        List<MessageDestinationRefType> resRefList = descriptorEnvRefs.getMessageDestinationRefList();
        if (resRefList != null) {
            for (MessageDestinationRefType ref : resRefList) {
                String name = ref.getMessageDestinationRefName().getValue();
                EnvRef existing = env.getEntry(name);

                ResourceRef entry;
                if (existing == null) {
                    entry = new ResourceRef(name);
                } else {
                    if (!(existing instanceof ResourceRef)) {
                        throwDuplicateEntryException(name);
                    }
                    entry = (ResourceRef) existing;
                }

                Class type = entry.getType();
                if (ref.isSetMessageDestinationType()) {
                    String cls = ref.getMessageDestinationType().getValue();
                    try {
                        type = loader.loadClass(cls);
                        entry.setType(type);
                    } catch (ClassNotFoundException ex) {
                        throw new InvalidDescriptorException(ex);
                    }
                }

                // The link is stored untrimmed, unlike the mapped name below.
                if (ref.isSetMessageDestinationLink()) {
                    String destinationLink = ref.getMessageDestinationLink().getValue();
                    entry.setMsgDestinationLink(destinationLink);
                }

                if (ref.isSetMappedName()) {
                    entry.setMappedName(ref.getMappedName().getValue()
                            .trim());
                }

                List<InjectionTargetType> injTargetList = ref.getInjectionTarget();
                processInjectionTarget(injTargetList, entry, type);

                addEntry(entry);
            }
        }
    }

    /**
     * Process persistence-context-ref. Builds PersistenceContextRef and
     * adds it to the environment
     */
    private void processPersistenceContextRefs()
            throws InvalidDescriptorException {
        // Entries here are PersistenceContextRef, so an earlier entry of any other class under the
        // same name is an error.
        List<PersistenceContextRefType> resRefList = descriptorEnvRefs.getPersistenceContextRefList();
        if (resRefList != null) {
            for (PersistenceContextRefType ref : resRefList) {
                String name = ref.getPersistenceContextRefName().getValue();
                EnvRef existing = env.getEntry(name);

                PersistenceContextRef entry;
                if (existing == null) {
                    entry = new PersistenceContextRef(name);
                } else {
                    if (!(existing instanceof PersistenceContextRef)) {
                        throwDuplicateEntryException(name);
                    }
                    entry = (PersistenceContextRef) existing;
                }

                if (ref.isSetPersistenceUnitName()) {
                    String unitName = ref.getPersistenceUnitName().getValue();
                    entry.overrideUnitName(unitName);
                }

                if (ref.isSetPersistenceContextType()) {
                    // Only the exact value "Extended" selects an extended context; any other value
                    // selects a transaction-scoped one.
                    if (ref.getPersistenceContextType().getValue().equals("Extended")) {
                        entry.overrideType(PersistenceContextType.EXTENDED);
                    } else {
                        entry.overrideType(PersistenceContextType.TRANSACTION);
                    }
                }

                if (ref.isSetPersistenceProperty()) {
                    // Names and values are trimmed; if two properties share a name, the later one
                    // wins because HashMap.put replaces the earlier value.
                    Map<String, String> properties = new HashMap<String, String>();
                    for (PropertyType property : ref.getPersistenceProperty()) {
                        properties.put(property.getName().getValue().trim(),
                                property.getValue().getValue().trim());
                    }
                    entry.overrideProperties(properties);
                }

                // The type is always EntityManager, regardless of the entry, so setters on
                // injection targets are looked up for that parameter type.
                Class type = EntityManager.class;
                List<InjectionTargetType> injTargetList = ref.getInjectionTarget();
                processInjectionTarget(injTargetList, entry, type);

                addEntry(entry);
            }
        }
    }

    /**
     * Process persistence-unit-ref. Builds PersistenceUnitRef and adds it to
     * the environment
     */
    private void processPersistenceUnitRefs()
            throws InvalidDescriptorException {
        // Same steps as persistence-context-ref, but with only the unit name to apply.
        List<PersistenceUnitRefType> resRefList = descriptorEnvRefs
                .getPersistenceUnitRefList();
        if (resRefList != null) {
            for (PersistenceUnitRefType ref : resRefList) {
                String name = ref.getPersistenceUnitRefName().getValue();
                EnvRef existing = env.getEntry(name);

                PersistenceUnitRef entry;
                if (existing == null) {
                    entry = new PersistenceUnitRef(name);
                } else {
                    if (!(existing instanceof PersistenceUnitRef)) {
                        throwDuplicateEntryException(name);
                    }
                    entry = (PersistenceUnitRef) existing;
                }

                if (ref.isSetPersistenceUnitName()) {
                    String unitName = ref.getPersistenceUnitName().getValue();
                    entry.overrideUnitName(unitName);
                }

                // Always EntityManagerFactory, so injection never infers the type for this kind.
                Class type = EntityManagerFactory.class;
                List<InjectionTargetType> injTargetList = ref.getInjectionTarget();
                processInjectionTarget(injTargetList, entry, type);

                addEntry(entry);
            }
        }
    }

    /**
     * Process service-ref. Builds ServiceRef and adds it to the environment
     */
    private void processServiceRefs()
            throws InvalidDescriptorException {
        // Service references are processed before the resource kinds, so a service-ref name claims
        // the ServiceRef class first.
        List<ServiceRefType> serviceRefList = descriptorEnvRefs.getServiceRefList();
        if (serviceRefList != null) {
            for (ServiceRefType ref : serviceRefList) {
                String name = ref.getServiceRefName().getValue();
                EnvRef existing = env.getEntry(name);

                ServiceRef entry;
                if (existing == null) {
                    entry = new ServiceRef(name);
                } else {
                    if (!(existing instanceof ServiceRef)) {
                        throwDuplicateEntryException(name);
                    }
                    entry = (ServiceRef) existing;
                }

                // The whole descriptor element is handed to the entry before the checks below; it
                // is kept even if a later check throws.
                entry.setServiceStdDd(ref);

                // The service class may come from the existing entry; the descriptor's
                // service-interface replaces it when present.
                Class serviceClass = entry.getServiceClass();
                if (ref.isSetServiceInterface()) {
                    String cls = ref.getServiceInterface().getValue();
                    try {
                        serviceClass = loader.loadClass(cls);
                        entry.setServiceClass(serviceClass);
                    } catch (ClassNotFoundException ex) {
                        throw new InvalidDescriptorException(ex);
                    }
                }

                // A service class is required: a new entry without service-interface is rejected
                // here.
                if (serviceClass == null) {
                    throw new InvalidDescriptorException(
                            "<service-interface> should be given in environment entry " + name);
                }

                // service-ref-type is optional; if neither it nor the existing entry gives a type,
                // the first injection target supplies one.
                Class type = entry.getType();
                if (ref.isSetServiceRefType()) {
                    String cls = ref.getServiceRefType().getValue();
                    try {
                        type = loader.loadClass(cls);
                        entry.setType(type);
                    } catch (ClassNotFoundException ex) {
                        throw new InvalidDescriptorException(ex);
                    }
                }

                if (ref.isSetWsdlFile()) {
                    entry.setWsdlLocation(ref.getWsdlFile().getValue());
                }

                if (ref.isSetMappedName()) {
                    entry.setMappedName(ref.getMappedName().getValue()
                            .trim());
                }

                if (ref.isSetHandlerChains()) {
                    try {
                        // Any failure while handling the chains, of any exception type, is
                        // reported as an invalid descriptor.
                        entry.processHandlerChains(ref.getHandlerChains(), env);
                    } catch (Exception e) {
                        throw new InvalidDescriptorException(e);
                    }
                }

                List<InjectionTargetType> injTargetList = ref.getInjectionTarget();
                processInjectionTarget(injTargetList, entry, type);

                addEntry(entry);
            }
        }
    }

    /**
     * Registers an injection info for each injection target of the entry.
     * If no type is known yet, the type of the first target is taken over
     * into the entry.
     *
     * @param injTargetList the injection targets, may be null
     * @param entry         the environment entry to inject
     * @param type          the type of the entry, may be null
     */
    private void processInjectionTarget(
            List<InjectionTargetType> injTargetList, EnvRef entry,
            Class type) throws InvalidDescriptorException {
        // A null target list is allowed and registers nothing.
        if (injTargetList != null) {
            for (InjectionTargetType injectionTarget : injTargetList) {
                InjectionInfo injection;
                try {
                    injection = composeInjectionInfoFrom(entry,
                            injectionTarget, type);
                    env.addInjectionInfo(injection);

                    // Only the first target can set the type: after it, type is non-null, so later
                    // targets are resolved with that type. For example, with no type and two
                    // targets, the first target's member type is stored on the entry and used for
                    // the second lookup.
                    if (type == null) {
                        type = injection.getTargetType();
                        entry.setType(type);
                    }

                } catch (Exception ex) {
                    // Every failure is wrapped, including a missing class and the RuntimeException
                    // raised when no field or setter matches.
                    throw new InvalidDescriptorException(ex);
                }
            }
        }
    }

    /**
     * Loads the target class, finds the member to inject into, and pairs it with the entry name; a
     * missing class propagates as ClassNotFoundException.
     */
    private InjectionInfo composeInjectionInfoFrom(EnvRef entry,
                                                   InjectionTargetType injectionTarget, Class propertyType) throws Exception {
        String className = injectionTarget.getInjectionTargetClass().getValue();
        String propertyName = injectionTarget.getInjectionTargetName().getValue();

        Class cls = loader.loadClass(className);
        Member member = getPropertyMember(cls, propertyName, propertyType);

        return new InjectionInfo(entry.getName(), member);

    }

    /**
     * A setter found by IntrospectionUtil is preferred; otherwise the property name must match a
     * field. getDeclaredField searches only the class itself, not its superclasses.
     */
    private static Member getPropertyMember(Class cls, String propertyName,
                                            Class propertyType) {
        Method method = IntrospectionUtil.getSetterMethod(cls, propertyName,
                propertyType);
        if (method != null) {
            return method;
        }

        try {
            return cls.getDeclaredField(propertyName);
        } catch (NoSuchFieldException e) {
            // Unchecked, so it reaches processInjectionTarget, which converts it to
            // InvalidDescriptorException.
            throw new RuntimeException("There is no field or setter method - "
                    + cls.getName() + "." + propertyName);
        }
    }

    /**
     * Maps a simple environment entry type name to its wrapper class.
     *
     * @param typeName the type name given in the descriptor
     * @return The type of given type name
     * @throws InvalidDescriptorException if the type name is not a valid simple entry type
     */
    public static Class getSimpleEnvType(String typeName)
            throws InvalidDescriptorException {
        // Matching is exact and case-sensitive with no trimming, and always yields a wrapper
        // class. "int", "Integer" and "java.lang.Integer" all give Integer.class, while " int" is
        // rejected. For characters, only "char", "Char" and "java.lang.Character" are accepted.
        Class type;
        if (typeName.equals("int") || typeName.equals("Integer")
                || typeName.equals("java.lang.Integer")) {
            type = Integer.class;
        } else if (typeName.equals("long") || typeName.equals("Long")
                || typeName.equals("java.lang.Long")) {
            type = Long.class;
        } else if (typeName.equals("float") || typeName.equals("Float")
                || typeName.equals("java.lang.Float")) {
            type = Float.class;
        } else if (typeName.equals("boolean") || typeName.equals("Boolean")
                || typeName.equals("java.lang.Boolean")) {
            type = Boolean.class;
        } else if (typeName.equals("double") || typeName.equals("Double")
                || typeName.equals("java.lang.Double")) {
            type = Double.class;
        } else if (typeName.equals("byte") || typeName.equals("Byte")
                || typeName.equals("java.lang.Byte")) {
            type = Byte.class;
        } else if (typeName.equals("short") || typeName.equals("Short")
                || typeName.equals("java.lang.Short")) {
            type = Short.class;
        } else if (typeName.equals("char") || typeName.equals("Char")
                || typeName.equals("java.lang.Character")) {
            type = Character.class;
        } else if (typeName.equals("java.lang.String")
                || typeName.equals("String")) {
            type = String.class;
        } else {
            throw new InvalidDescriptorException(typeName
                    + " is not valid type for simple entry");
        }
        return type;
    }

    /**
     * Converts given string value to corresponding object.
     *
     * @param type     the type of simple environment entry
     * @param strValue the given string value
     * @return the object of given string value with a given type
     * @throws InvalidDescriptorException if given type is not valid for simple entry
     */
    public static Object getSimpleEnvValue(Class type, String strValue)
            throws InvalidDescriptorException {
        // Primitive and wrapper classes are treated alike. Parse failures from the numeric valueOf
        // calls are turned into InvalidDescriptorException by the catch below.
        try {
            Object value;
            if ((type == int.class) || (type == Integer.class)) {
                // Integer.valueOf does not trim, so "42" succeeds while " 42" raises
                // NumberFormatException and becomes an invalid-format error.
                value = Integer.valueOf(strValue);
            } else if ((type == long.class) || (type == Long.class)) {
                value = Long.valueOf(strValue);
            } else if ((type == float.class) || (type == Float.class)) {
                value = Float.valueOf(strValue);
            } else if ((type == boolean.class) || (type == Boolean.class)) {
                // Boolean.valueOf never fails: only "true", in any case, gives true, and any other
                // text such as "yes" gives false.
                value = Boolean.valueOf(strValue);
            } else if ((type == double.class) || (type == Double.class)) {
                value = Double.valueOf(strValue);
            } else if ((type == byte.class) || (type == Byte.class)) {
                value = Byte.valueOf(strValue);
            } else if ((type == short.class) || (type == Short.class)) {
                value = Short.valueOf(strValue);
            } else if ((type == char.class) || (type == Character.class)) {
                // Only the first character is kept, so "abc" yields 'a'; an empty string is
                // rejected.
                char[] carray = strValue.toCharArray();
                if (carray.length == 0) {
                    throw new InvalidDescriptorException("Invalid format");
                }
                value = new Character(carray[0]);
            } else if (type == String.class) {
                value = strValue;
            } else {
                throw new InvalidDescriptorException(type
                        + " is not valid type for simple entry");
            }

            return value;
        } catch (NumberFormatException e) {
            throw new InvalidDescriptorException("Invalid format", e);
        }
    }

    /**
     * Always throws; callers rely on this to skip the cast that follows the call.
     */
    private static void throwDuplicateEntryException(String name)
            throws InvalidDescriptorException {
        throw new InvalidDescriptorException(
                "Environment entry " + name + " is already defined as another" +
                        " type");
    }

    /**
     * Runs after the post-construct pass; each element adds one method, in list order, to env.
     */
    private void processPreDestroyCallbacks()
            throws InvalidDescriptorException {
        List<LifecycleCallbackType> callbacks = descriptorEnvRefs
                .getPreDestroyList();

        if (callbacks == null) {
            return;
        }

        for (LifecycleCallbackType callback : callbacks) {
            try {
                // callBackClass can be component class or the others
                Class cls;
                // An explicit callback class is loaded through getClassOf, without initialization;
                // otherwise the group's component class is loaded through the loader.
                if (callback.isSetLifecycleCallbackClass()) {
                    cls = getClassOf(callback.getLifecycleCallbackClass());
                } else {
                    String componentClassName = descriptorEnvRefs
                            .getComponentClassName();

                    // With neither an explicit class nor a component class, there is no class in
                    // which to look up the method, so the descriptor is rejected.
                    if (componentClassName == null) {
                        throw new InvalidDescriptorException(
                                "lifecycle-callback-class should be given");
                    } else {
                        cls = loader.loadClass(componentClassName);
                    }
                }

                String methodName = callback.getLifecycleCallbackMethod()
                        .getValue().trim();

                // Finds only a no-argument method declared directly on cls, of any access level;
                // an inherited method or one with parameters raises NoSuchMethodException.
                Method method = cls.getDeclaredMethod(methodName);

                env.addPreDestroyMethod(method);

            } catch (ClassNotFoundException e) {
                throw new InvalidDescriptorException(e);
            } catch (NoSuchMethodException e) {
                throw new InvalidDescriptorException(e);
            }
        }
    }

    /**
     * Processes post-construct callbacks.
     */
    private void processPostConstructCallbacks()
            throws InvalidDescriptorException {
        // Same class and method resolution as the pre-destroy pass, but the methods are recorded
        // as post-construct methods.
        List<LifecycleCallbackType> callbacks = descriptorEnvRefs
                .getPostConstructList();

        if (callbacks == null) {
            return;
        }

        for (LifecycleCallbackType callback : callbacks) {
            try {
                // callBackClass can be component class or the others
                Class cls;
                if (callback.isSetLifecycleCallbackClass()) {
                    cls = getClassOf(callback.getLifecycleCallbackClass());
                } else {
                    String componentClassName = descriptorEnvRefs
                            .getComponentClassName();

                    if (componentClassName == null) {
                        throw new InvalidDescriptorException(
                                "lifecycle-callback-class should be given");
                    } else {
                        cls = loader.loadClass(componentClassName);
                    }
                }

                String methodName = callback.getLifecycleCallbackMethod()
                        .getValue().trim();

                // As in the pre-destroy pass, only a no-argument method declared on cls itself
                // matches.
                Method method = cls.getDeclaredMethod(methodName);
                env.addPostConstructMethod(method);

            } catch (ClassNotFoundException e) {
                throw new InvalidDescriptorException(e);
            } catch (NoSuchMethodException e) {
                throw new InvalidDescriptorException(e);
            }
        }
    }

    /**
     * Retreives class of given FullyQualifiedClassType instance.
     *
     * @throws ClassNotFoundException
     */
    protected Class getClassOf(FullyQualifiedClassType classType)
            throws ClassNotFoundException {
        // The name is trimmed and loaded through the configured loader with initialize set to
        // false, so static initializers do not run here.
        return Class.forName(classType.getValue().trim(), false, loader);
    }

}
