/*
 * Binds a query definition: an optional description, the required query method it applies to, an
 * optional result type mapping and the required EJB QL text, marshalled in that order. An optional
 * id attribute lets other parts of the document refer to the query. Each single-valued property
 * has a getter, a setter and an isSet check that only tests for null. A transient JeusBinding
 * holds info map and comment data outside the XML, and getRootName ties the type to an ejb-jar
 * document.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for queryType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryType", propOrder = {"description", "queryMethod", "resultTypeMapping", "ejbQl"})
public class QueryType implements Serializable {

    // Optional single description. Unlike the list-valued descriptions on other types, it is a
    // plain reference that can be null.
    @XmlElement(name = "description")
    protected DescriptionType description;
    @XmlElement(name = "query-method", required = true)
    protected QueryMethodType queryMethod;
    // Optional element; when it is null, nothing is written between query-method and ejb-ql.
    @XmlElement(name = "result-type-mapping")
    protected ResultTypeMappingType resultTypeMapping;
    // The query text is wrapped in XsdStringType rather than held as a bare String. It is required
    // in the schema, but setEjbQl(null) is still accepted.
    @XmlElement(name = "ejb-ql", required = true)
    protected XsdStringType ejbQl;
    // Whitespace in the id is collapsed on unmarshal, so "  q1 " becomes "q1", before @XmlID
    // records it as the id that IDREFs resolve against.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public DescriptionType getDescription() {
        return description;
    }

    public void setDescription(DescriptionType value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description!= null);
    }

    public QueryMethodType getQueryMethod() {
        return queryMethod;
    }

    public void setQueryMethod(QueryMethodType value) {
        this.queryMethod = value;
    }

    public boolean isSetQueryMethod() {
        return (this.queryMethod!= null);
    }

    public ResultTypeMappingType getResultTypeMapping() {
        return resultTypeMapping;
    }

    public void setResultTypeMapping(ResultTypeMappingType value) {
        this.resultTypeMapping = value;
    }

    // Only tests for null. An object set with setResultTypeMapping counts as set whatever its own
    // content is.
    public boolean isSetResultTypeMapping() {
        return (this.resultTypeMapping!= null);
    }

    public XsdStringType getEjbQl() {
        return ejbQl;
    }

    public void setEjbQl(XsdStringType value) {
        this.ejbQl = value;
    }

    public boolean isSetEjbQl() {
        return (this.ejbQl!= null);
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    // Static, so this single map serves every QueryType instance and is skipped by Java
    // serialization.
    private static HashMap _elementIdMap = new HashMap();

    // A missed lookup returns null, and the cast to String is applied to that null without error.
    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Excluded from XML binding by @XmlTransient. A fresh helper is built for each instance, so
    // comment lists are not shared.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
