/*
 * Describes one leaf setting of the configuration schema. It holds a name, display name and
 * description, type text (default "String") and XML kind (default "element"). It also keeps a
 * default value, required and multi flags, and an ordered list of candidate strings.
 * ConfigContainer.setGlobalID writes the global ID into every item the container holds at call
 * time. clone gives each copy its own candidate list, so copies can change their candidates
 * independently.
 */
package jeus.tool.configui.schema;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ConfigItem implements Serializable, ConfigElement, Cloneable {
    private String _name;
    private String _displayName;
    private String _multi = "false"; // default value
    private String _itemType = "String"; // default value
    private String _defaultValue;
    private String _required = "false"; // default value
    /**
     * Ordered candidate strings; duplicates and nulls are stored as given, since no add or set
     * method checks them.
     */
    private Vector _candidateValueList;
    private String _xmlType = "element";
    private String _globalID;
    private String _description;

    /**
     * The setters repeat the field defaults; the candidate list starts empty, and every candidate
     * method relies on it being non-null.
     */
    public ConfigItem() {
        setMulti("false");
        setItemType("String");
        setRequired("false");
        _candidateValueList = new Vector();
    }

    public void addCandidateValue(String vCandidateValue) throws IndexOutOfBoundsException {
        _candidateValueList.addElement(vCandidateValue);
    }

    public void addCandidateValue(int index, String vCandidateValue) throws IndexOutOfBoundsException {
        _candidateValueList.insertElementAt(vCandidateValue, index);
    }

    public Enumeration enumerateCandidateValue() {
        return _candidateValueList.elements();
    }

    /**
     * Looks up one candidate; an index outside the Vector's range ends in an
     * IndexOutOfBoundsException, from the check here or from the Vector.
     */
    public String getCandidateValue(int index) throws IndexOutOfBoundsException {
        if (index < 0 || index > _candidateValueList.size())
            throw new IndexOutOfBoundsException();

        return (String) _candidateValueList.elementAt(index);
    }

    /**
     * Returns a new array in list order, zero-length when no candidates exist; writing to it does
     * not alter the stored list.
     */
    public String[] getCandidateValue() {
        int size = _candidateValueList.size();
        String[] mArray = new String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (String) _candidateValueList.elementAt(index);
        }
        return mArray;
    }

    public int getCandidateValueCount() {
        return _candidateValueList.size();
    }

    public String getDefaultValue() {
        return _defaultValue;
    }

    /**
     * Unlike ConfigContainer, nothing is derived from the name here; null is returned until
     * setDisplayName is called.
     */
    public String getDisplayName() {
        return _displayName;
    }

    public String getDescription() {
        return _description;
    }

    public String getItemType() {
        return _itemType;
    }

    public String getMulti() {
        return _multi;
    }

    public String getName() {
        return _name;
    }

    public String getRequired() {
        return _required;
    }

    public String getXmlType() {
        return _xmlType;
    }

    public String getGlobalID() {
        return _globalID;
    }

    public void removeAllCandidateValue() {
        _candidateValueList.removeAllElements();
    }

    /**
     * Returns the removed string, and later candidates shift one index down; for example, removing
     * index 0 from [a, b] leaves [b].
     */
    public String removeCandidateValue(int index) {
        Object obj = _candidateValueList.elementAt(index);
        _candidateValueList.removeElementAt(index);
        return (String) obj;
    }

    public void setCandidateValue(int index, String vCandidateValue) throws IndexOutOfBoundsException {
        if (index < 0 || index > _candidateValueList.size())
            throw new IndexOutOfBoundsException();

        _candidateValueList.setElementAt(vCandidateValue, index);
    }

    /**
     * Replaces all candidates with the array's contents in order; a null array throws
     * NullPointerException after the list has already been cleared.
     */
    public void setCandidateValue(String[] candidateValueArray) {
        _candidateValueList.removeAllElements();
        for (int i = 0; i < candidateValueArray.length; i++) {
            _candidateValueList.addElement(candidateValueArray[i]);
        }
    }

    public void setDefaultValue(String defaultValue) {
        _defaultValue = defaultValue;
    }

    public void setDisplayName(String displayName) {
        _displayName = displayName;
    }

    public void setDescription(String value) {
        _description = value;
    }

    public void setItemType(String itemType) {
        _itemType = itemType;
    }

    public void setMulti(String multi) {
        _multi = multi;
    }

    public void setName(String name) {
        _name = name;
    }

    public void setRequired(String required) {
        _required = required;
    }

    public void setXmlType(String _xmlType) {
        this._xmlType = _xmlType;
    }

    /**
     * Stores the ID only, since an item has no children to pass it to.
     */
    public void setGlobalID(String val) {
        _globalID = val;
    }

    /**
     * Field-by-field copy via Object.clone, with its own copy of the candidate list. If that throws CloneNotSupportedException, a message
     * is printed and null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
            ((ConfigItem) o)._candidateValueList = (Vector) _candidateValueList.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("Clone is not supported for ConfigItem");
        }
        return o;
    }
}
