/*
 * Holds the description of one UI field that is built from a schema element. It records the
 * field's name and display name, its item type, candidate values for choice-style input,
 * occurrence bounds and string-valued facets such as ranges, lengths and pattern. Candidate values
 * live in a Vector owned by the instance. The add, insert, set, remove and array methods all edit
 * that one list, and clone gives the copy its own Vector. The required and multi answers come from
 * minOccurs and maxOccurs, not from the stored string flags.
 */
package jeus.tool.xmlui.schema;

import java.util.Vector;

public class XMLUIElement implements java.io.Serializable, XMLUIBase, Cloneable {
    /**
     * Item type names. "choice" and "empty" match the type attribute values XMLUIGenerator writes
     * for enumerated simple types and for empty content. The string, int, long, float, double,
     * date, dateTime and boolean names are the same eight names as its primTypes set.
     */
    public static final String ITEMTYPE_STRING = "string";
    public static final String ITEMTYPE_INT = "int";
    public static final String ITEMTYPE_LONG = "long";
    public static final String ITEMTYPE_FLOAT = "float";
    public static final String ITEMTYPE_DOUBLE = "double";
    public static final String ITEMTYPE_DATE = "date";
    public static final String ITEMTYPE_DATETIME = "dateTime";
    public static final String ITEMTYPE_BOOLEAN = "boolean";
    public static final String ITEMTYPE_CHOICE = "choice";
    public static final String ITEMTYPE_TEXTAREA = "textarea";

    public static final String ITEMTYPE_EDITABLE_CHOICE = "echoice";
    public static final String ITEMTYPE_EMPTY = "empty";
    public static final String ITEMTYPE_QNAME = "qname";
    public static final String ITEMTYPE_REFERRED = "referred";

    private String _name;
    private String _displayName;
    private String _multi = "false";
    private String _itemType = "String";
    private String _defaultValue;
    private String _required = "false";
    private Vector _candidateValueList;

    private String _xmlType = "element";
    private String _globalID;
    private String _description;
    private String _min;
    private String _max;
    private String _validator;
    private String _pattern;
    private String _elementUIClass;
    private String _readonly;

    /**
     * Occurrence bounds default to 0 and 1, which describe an optional single field. getRequired
     * and getMulti read these fields, so minOccurs 1 makes getRequired return "true" and maxOccurs
     * 2 makes getMulti return "true".
     */
    private int minOccurs = 0;
    private int maxOccurs = 1;
    private int minLength = 0;
    /**
     * minLength 0 and maxLength Integer.MAX_VALUE leave the full non-negative int range open until
     * the setters narrow it. length starts at -1, below any real length.
     */
    private int maxLength = Integer.MAX_VALUE;
    private String minInclusive;
    private String maxInclusive;
    private String minExclusive;
    private String maxExclusive;
    private int length = -1;
    private java.lang.String pattern;
    private String _namespaceURI;

    /**
     * Sets the same defaults as the field initializers again through the setters. It also creates
     * the candidate list, which every candidate method expects to be non-null.
     */
    public XMLUIElement() {
        setMulti("false");
        setItemType("String");
        setRequired("false");
        this._candidateValueList = new Vector();
    }

    public void addCandidateValue(java.lang.String vCandidateValue)
            throws java.lang.IndexOutOfBoundsException {
        _candidateValueList.addElement(vCandidateValue);
    }

    /**
     * Vector.insertElementAt shifts the element at index, and every element after it, up by one
     * place. An index equal to the current count appends, and a negative or larger index makes
     * Vector throw.
     */
    public void addCandidateValue(int index,
                                  java.lang.String vCandidateValue)
            throws java.lang.IndexOutOfBoundsException {
        _candidateValueList.insertElementAt(vCandidateValue, index);
    }

    public java.util.Enumeration enumerateCandidateValue() {
        return _candidateValueList.elements();
    }

    public java.lang.String getCandidateValue(int index)
            throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > _candidateValueList.size()) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        return (java.lang.String) _candidateValueList.elementAt(index);
    }

    /**
     * Copies the list into a new array of the current size, so changing the returned array leaves
     * the stored candidates unchanged. An empty list gives a zero-length array.
     */
    public java.lang.String[] getCandidateValue() {
        int size = _candidateValueList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) _candidateValueList.elementAt(index);
        }
        return mArray;
    }

    public int getCandidateValueCount() {
        return _candidateValueList.size();
    }

    public java.lang.String getDefaultValue() {
        return _defaultValue;
    }

    /**
     * With no display name set, falls back to the name and stores it. After that first call a
     * later setName no longer changes the display name unless setDisplayName is called.
     */
    public java.lang.String getDisplayName() {
        if (_displayName == null) {
            _displayName = _name;
        }
        return _displayName;
    }

    public java.lang.String getDescription() {
        return _description;
    }

    public java.lang.String getItemType() {
        return _itemType;
    }

    /**
     * Reads maxOccurs alone, not the string passed to setMulti. maxOccurs 1 gives "false", and 2
     * or Integer.MAX_VALUE gives "true".
     */
    public java.lang.String getMulti() {
        if (maxOccurs > 1) {
            return "true";
        }
        return "false";
    }

    public java.lang.String getName() {
        return _name;
    }

    /**
     * Returns "true" when minOccurs is 1 or more.
     */
    public java.lang.String getRequired() {
        if (minOccurs >= 1) {
            return "true";
        }
        return "false";
    }

    public java.lang.String getXmlType() {
        return _xmlType;
    }

    public java.lang.String getGlobalID() {
        return _globalID;
    }

    public void removeAllCandidateValue() {
        _candidateValueList.removeAllElements();
    }

    /**
     * The element is read before removal so it can be returned. Later elements shift down one
     * place, and an index outside 0..size-1 makes Vector throw.
     */
    public java.lang.String removeCandidateValue(int index) {
        java.lang.Object obj = _candidateValueList.elementAt(index);
        _candidateValueList.removeElementAt(index);
        return (java.lang.String) obj;
    }

    public void setCandidateValue(int index,
                                  java.lang.String vCandidateValue)
            throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > _candidateValueList.size()) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        _candidateValueList.setElementAt(vCandidateValue, index);
    }

    /**
     * Empties the list first and then adds the array's entries in order, so the whole list is
     * replaced. A null array throws NullPointerException when its length is read.
     */
    public void setCandidateValue(java.lang.String[] candidateValueArray) {
        _candidateValueList.removeAllElements();
        for (int i = 0; i < candidateValueArray.length; i++) {
            _candidateValueList.addElement(candidateValueArray[i]);
        }
    }

    public void setDefaultValue(java.lang.String defaultValue) {
        _defaultValue = defaultValue;
    }

    public void setDisplayName(java.lang.String displayName) {
        _displayName = displayName;
    }

    public void setDescription(java.lang.String value) {
        _description = value;
    }

    public void setItemType(java.lang.String itemType) {
        _itemType = itemType;
    }

    public void setMulti(java.lang.String multi) {
        _multi = multi;
    }

    public void setName(java.lang.String name) {
        _name = name;
    }

    public void setRequired(java.lang.String required) {
        _required = required;
    }

    public void setXmlType(java.lang.String _xmlType) {
        this._xmlType = _xmlType;
    }

    public void setGlobalID(java.lang.String val) {
        _globalID = val;
    }

    public java.lang.String getMax() {
        return _max;
    }

    public void setMax(java.lang.String _max) {
        this._max = _max;
    }


    public java.lang.String getMin() {
        return _min;
    }

    public void setMin(java.lang.String _min) {
        this._min = _min;
    }


    public java.lang.String getValidator() {
        return _validator;
    }

    public void setValidator(java.lang.String _validator) {
        this._validator = _validator;
    }


    /**
     * Field-by-field copy, with its own copy of the candidate Vector, so adding or removing
     * candidates on one does not show on the other.
     */
    @Override
    public Object clone() {
        Object o = null;
        // The class implements Cloneable, so super.clone does not throw here. If it did, the
        // message would be printed and null returned.
        try {
            o = super.clone();
            ((XMLUIElement) o)._candidateValueList = (Vector) _candidateValueList.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("Clone is not supported for ConfigItem");
        }
        return o;
    }

    public java.lang.String getPattern() {
        return _pattern;
    }

    public void setPattern(java.lang.String _pattern) {
        this._pattern = _pattern;
    }

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public void setMaxOccurs(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    public int getMinOccurs() {
        return minOccurs;
    }

    public void setMinOccurs(int minOccurs) {
        this.minOccurs = minOccurs;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public java.lang.String getMaxExclusive() {
        return maxExclusive;
    }

    public void setMaxExclusive(java.lang.String maxExclusive) {
        this.maxExclusive = maxExclusive;
    }

    public java.lang.String getMaxInclusive() {
        return maxInclusive;
    }

    public void setMaxInclusive(java.lang.String maxInclusive) {
        this.maxInclusive = maxInclusive;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public java.lang.String getMinExclusive() {
        return minExclusive;
    }

    public void setMinExclusive(java.lang.String minExclusive) {
        this.minExclusive = minExclusive;
    }

    public java.lang.String getMinInclusive() {
        return minInclusive;
    }

    public void setMinInclusive(java.lang.String minInclusive) {
        this.minInclusive = minInclusive;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setElementUIClass(String elementUIClass) {
        this._elementUIClass = elementUIClass;
    }

    public String getElementUIClass() {
        return _elementUIClass;
    }

    public String getNamespaceURI() {
        return _namespaceURI;
    }

    public void setNamespaceURI(String namespaceURI) {
        this._namespaceURI = namespaceURI;
    }

    public String getReadonly() {
        return _readonly;
    }

    public void setReadonly(String readonly) {
        this._readonly = readonly;
    }
}
