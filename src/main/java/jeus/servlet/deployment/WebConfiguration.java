/*
 * Turns one bound web.xml tree into a new WebAppDescriptor in a single pass over its mixed child
 * list, choosing a handler for each element by its type. Most elements go straight into the
 * descriptor. The reference elements (env entries, EJB, service, resource, message destination and
 * persistence refs) are gathered into lists and handed to the web common descriptor after the
 * pass. servlet() builds each ServletDescriptor, and value, str and trim are null-tolerant helpers
 * that all reading goes through. The only failure raised is a load-on-startup value that does not
 * parse.
 */
package jeus.servlet.deployment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jeus.servlet.deployment.descriptor.ListenerDescriptor;
import jeus.servlet.deployment.descriptor.ServletDescriptor;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.filter.FilterDef;
import jeus.xml.binding.j2ee.DisplayNameType;
import jeus.xml.binding.j2ee.EjbLocalRefType;
import jeus.xml.binding.j2ee.EjbRefType;
import jeus.xml.binding.j2ee.EnvEntryType;
import jeus.xml.binding.j2ee.ErrorPageType;
import jeus.xml.binding.j2ee.FilterMappingType;
import jeus.xml.binding.j2ee.FilterType;
import jeus.xml.binding.j2ee.JspConfigType;
import jeus.xml.binding.j2ee.ListenerType;
import jeus.xml.binding.j2ee.MessageDestinationRefType;
import jeus.xml.binding.j2ee.MimeMappingType;
import jeus.xml.binding.j2ee.ParamValueType;
import jeus.xml.binding.j2ee.PersistenceContextRefType;
import jeus.xml.binding.j2ee.PersistenceUnitRefType;
import jeus.xml.binding.j2ee.ResourceEnvRefType;
import jeus.xml.binding.j2ee.ResourceRefType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.ServletMappingType;
import jeus.xml.binding.j2ee.ServletType;
import jeus.xml.binding.j2ee.SessionConfigType;
import jeus.xml.binding.j2ee.TaglibType;
import jeus.xml.binding.j2ee.UrlPatternType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.j2ee.WelcomeFileListType;

/**
 * Reads a bound web.xml (or the engine's webcommon.xml) into a WebAppDescriptor: context
 * parameters, servlets and their mappings, filters and filter mappings, listeners, session
 * timeout, mime mappings, welcome files, error pages, tag libraries and the resource references.
 */
public class WebConfiguration {

    /**
     * Each call builds a fresh descriptor, so nothing carries over between applications; the
     * StartingException can come only from servlet() parsing load-on-startup.
     */
    public static WebAppDescriptor configureWeb(WebAppType webApp) throws StartingException {
        WebAppDescriptor desc = new WebAppDescriptor();
        String version = webApp.getVersion();
        // Exact string match on the literal, so a null version cannot throw, and any other version
        // such as "2.5" sets neither flag.
        if ("2.3".equals(version)) {
            desc.setWebApp_2_3(true);
        } else if ("2.4".equals(version)) {
            desc.setWebApp_2_4(true);
        }
        // The Boolean is null when the attribute is absent; then the descriptor's own
        // metadata-complete value is left untouched.
        if (webApp.isMetadataComplete() != null) {
            desc.setMetadataComplete(webApp.isMetadataComplete().booleanValue());
        }

        // Filled during the walk and set only after it, so each setter gets the whole list in
        // document order; an application with no such references gets empty lists, not null.
        List<EnvEntryType> envEntries = new ArrayList<EnvEntryType>();
        List<EjbRefType> ejbRefs = new ArrayList<EjbRefType>();
        List<EjbLocalRefType> ejbLocalRefs = new ArrayList<EjbLocalRefType>();
        List<ServiceRefType> serviceRefs = new ArrayList<ServiceRefType>();
        List<ResourceRefType> resourceRefs = new ArrayList<ResourceRefType>();
        List<ResourceEnvRefType> resourceEnvRefs = new ArrayList<ResourceEnvRefType>();
        List<MessageDestinationRefType> msgDestRefs = new ArrayList<MessageDestinationRefType>();
        List<PersistenceContextRefType> pcRefs = new ArrayList<PersistenceContextRefType>();
        List<PersistenceUnitRefType> puRefs = new ArrayList<PersistenceUnitRefType>();

        // Document order is kept; a child whose type is not in the chain below is skipped without
        // error.
        for (Iterator it = webApp.getDescriptionAndDisplayNameAndIcon().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof DisplayNameType) {
                desc.setServletContextName(((DisplayNameType) o).getValue());
            } else if (o instanceof ParamValueType) {
                ParamValueType p = (ParamValueType) o;
                // The name is trimmed but the value is passed as written; no description is given.
                desc.addContextParam(str(p.getParamName()), value(p), null);
            } else if (o instanceof ServletType) {
                desc.setServletDescriptor(servlet((ServletType) o));
            } else if (o instanceof ServletMappingType) {
                ServletMappingType m = (ServletMappingType) o;
                // One mapping with several url-patterns gives one call per pattern, e.g. servlet
                // "a" with "/x" and "/y" adds ("a","/x") and ("a","/y").
                String name = trim(m.getServletName().getValue());
                for (Iterator p = m.getUrlPattern().iterator(); p.hasNext();) {
                    desc.addServletMapping(name, trim(((UrlPatternType) p.next()).getValue()));
                }
            } else if (o instanceof FilterType) {
                FilterType f = (FilterType) o;
                // The definition is filled completely, including init params, before it is
                // registered under its trimmed name.
                FilterDef def = new FilterDef();
                def.setFilterName(trim(f.getFilterName().getValue()));
                def.setFilterClass(trim(f.getFilterClass().getValue()));
                for (Iterator p = f.getInitParam().iterator(); p.hasNext();) {
                    ParamValueType param = (ParamValueType) p.next();
                    def.addInitParameter(str(param.getParamName()), value(param));
                }
                desc.addFilterDef(def.getFilterName(), def);
            } else if (o instanceof FilterMappingType) {
                FilterMappingType m = (FilterMappingType) o;
                String filterName = trim(m.getFilterName().getValue());
                for (Iterator p = m.getUrlPatternOrServletName().iterator(); p.hasNext();) {
                    Object target = p.next();
                    // Each target is either a url-pattern or a servlet-name; isUrl tells
                    // addFilterMapping which, and the same dispatcher list goes with every target
                    // of this mapping.
                    boolean isUrl = target instanceof UrlPatternType;
                    String name = isUrl ? ((UrlPatternType) target).getValue()
                            : ((jeus.xml.binding.j2ee.String) target).getValue();
                    desc.addFilterMapping(filterName, trim(name), isUrl, m.getDispatcher());
                }
            } else if (o instanceof ListenerType) {
                desc.addListenerDescriptor(new ListenerDescriptor(trim(((ListenerType) o).getListenerClass().getValue())));
            } else if (o instanceof SessionConfigType) {
                SessionConfigType s = (SessionConfigType) o;
                // Either the element or its value can be absent, and then the timeout is left
                // alone; otherwise the number is passed as text, e.g. 30 becomes "30".
                if (s.getSessionTimeout() != null && s.getSessionTimeout().getValue() != null) {
                    desc.setSessionTimeout(s.getSessionTimeout().getValue().toString());
                }
            } else if (o instanceof MimeMappingType) {
                MimeMappingType m = (MimeMappingType) o;
                // The extension goes through str, so a missing one reaches the descriptor as null.
                desc.setMimeMappings(str(m.getExtension()), trim(m.getMimeType().getValue()));
            } else if (o instanceof WelcomeFileListType) {
                for (Iterator w = ((WelcomeFileListType) o).getWelcomeFile().iterator(); w.hasNext();) {
                    // Each welcome file is trimmed and added in the order listed.
                    desc.addWelcomeFileList(trim((String) w.next()));
                }
            } else if (o instanceof ErrorPageType) {
                ErrorPageType e = (ErrorPageType) o;
                // An error code wins over an exception type when both are present, e.g. code 404
                // gives key "404"; with neither, the key stays null.
                String key = null;
                if (e.getErrorCode() != null && e.getErrorCode().getValue() != null) {
                    key = e.getErrorCode().getValue().toString();
                } else if (e.getExceptionType() != null) {
                    key = trim(e.getExceptionType().getValue());
                }
                desc.addErrorPage(key, e.getLocation() == null ? null : trim(e.getLocation().getValue()));
            } else if (o instanceof JspConfigType) {
                for (Iterator t = ((JspConfigType) o).getTaglib().iterator(); t.hasNext();) {
                    TaglibType taglib = (TaglibType) t.next();
                    // URI and location are both trimmed and either may be null.
                    desc.getWebCommonDescriptor().addTaglib(str(taglib.getTaglibUri()),
                            taglib.getTaglibLocation() == null ? null : trim(taglib.getTaglibLocation().getValue()));
                }
            } else if (o instanceof EnvEntryType) {
                envEntries.add((EnvEntryType) o);
            } else if (o instanceof EjbRefType) {
                ejbRefs.add((EjbRefType) o);
            } else if (o instanceof EjbLocalRefType) {
                ejbLocalRefs.add((EjbLocalRefType) o);
            } else if (o instanceof ServiceRefType) {
                serviceRefs.add((ServiceRefType) o);
            } else if (o instanceof ResourceRefType) {
                resourceRefs.add((ResourceRefType) o);
            } else if (o instanceof ResourceEnvRefType) {
                resourceEnvRefs.add((ResourceEnvRefType) o);
            } else if (o instanceof MessageDestinationRefType) {
                msgDestRefs.add((MessageDestinationRefType) o);
            } else if (o instanceof PersistenceContextRefType) {
                pcRefs.add((PersistenceContextRefType) o);
            } else if (o instanceof PersistenceUnitRefType) {
                puRefs.add((PersistenceUnitRefType) o);
            }
        }

        // The collected references are stored only when a web common descriptor exists.
        if (desc.getWebCommonDescriptor() != null) {
            desc.getWebCommonDescriptor().setEnvEntryTypes(envEntries);
            desc.getWebCommonDescriptor().setEjbRefTypes(ejbRefs);
            desc.getWebCommonDescriptor().setEjbLocalRefTypes(ejbLocalRefs);
            desc.getWebCommonDescriptor().setServiceRefTypes(serviceRefs);
            desc.getWebCommonDescriptor().setResourceRefTypes(resourceRefs);
            desc.getWebCommonDescriptor().setResourceEnvRefTypes(resourceEnvRefs);
            desc.getWebCommonDescriptor().setMessageDestinationRefTypes(msgDestRefs);
            desc.getWebCommonDescriptor().setPersistenceContextRefTypes(pcRefs);
            desc.getWebCommonDescriptor().setPersistenceUnitRefTypes(puRefs);
        }
        // The bound tree is attached last, after every field has been read from it.
        desc.setWebApp(webApp);
        return desc;
    }

    /**
     * Builds one servlet's descriptor; class and JSP file are copied only when present, and
     * ServletDescriptor trims them itself.
     */
    private static ServletDescriptor servlet(ServletType s) throws StartingException {
        ServletDescriptor d = new ServletDescriptor(trim(s.getServletName().getValue()));
        if (s.getServletClass() != null) {
            d.setServletClass(s.getServletClass().getValue());
        }
        if (s.getJspFile() != null) {
            d.setJSPFile(s.getJspFile().getValue());
        }
        for (Iterator p = s.getInitParam().iterator(); p.hasNext();) {
            ParamValueType param = (ParamValueType) p.next();
            // addInitParam drops any pair whose name or value is null.
            d.addInitParam(str(param.getParamName()), value(param));
        }
        String loadOnStartup = s.getLoadOnStartup();
        // Without the element the descriptor keeps its -1 default; " 2 " becomes 2 after the trim,
        // while "abc" raises StartingException naming the servlet and the value.
        if (loadOnStartup != null) {
            loadOnStartup = loadOnStartup.trim();
            try {
                // an empty element loads the servlet at start, after the ordered ones
                d.setLoadOnStartUp(loadOnStartup.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt(loadOnStartup));
            } catch (NumberFormatException e) {
                throw new StartingException("invalid load-on-startup of servlet " + d.getServletName() + ": "
                        + loadOnStartup);
            }
        }
        // run-as is applied only when both the element and its role name are present.
        if (s.getRunAs() != null && s.getRunAs().getRoleName() != null) {
            d.setRunAs(trim(s.getRunAs().getRoleName().getValue()));
        }
        return d;
    }

    /**
     * Unlike names, parameter values are returned untrimmed.
     */
    private static String value(ParamValueType p) {
        return p.getParamValue() == null ? null : p.getParamValue().getValue();
    }

    /**
     * Trimmed text of a binding string, or null when the element is absent.
     */
    private static String str(jeus.xml.binding.j2ee.String s) {
        return s == null ? null : trim(s.getValue());
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
