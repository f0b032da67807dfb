/*
 * Shows candidate strings in a two-column table, the name and a Boolean "select" flag, and reports
 * which names are ticked. ListTableModel keeps two parallel vectors, names in data and flags in
 * selectionList, both indexed by row, plus a name-to-row map that setInitSelection uses to tick
 * rows by name. The constructors load candidates first and apply any initial selection afterwards,
 * because lookups only find names already in the map. getValue returns the ticked names in row
 * order.
 */
package jeus.tool.configui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;

import jeus.tool.common.xml.XMLTree;

/**
 * A component that populates selection options into table and set selected
 * values
 */
public class MultiSelectTable extends ConfigPanel {
    JTable listTable;

    ListTableModel myModel;

    /**
     * constructor
     * 
     * @param listWithSelection
     *            selection options with true/false value
     */
    public MultiSelectTable(Hashtable listWithSelection)
    {
        Vector candidateValues = new Vector();

        Vector selectedValues = new Vector();

        // An empty map shows only a label and returns early, so listTable and myModel stay null
        // and the model-backed methods below have nothing to work on.
        if (listWithSelection.size() == 0) {
            this.setLayout(new BorderLayout());
            System.out.println("no selection available!!!");
            JLabel myLabel = new JLabel("no selection available");
            add(myLabel, java.awt.BorderLayout.CENTER);
            return;
        }

        if (listWithSelection != null) {
            Enumeration keyEnum = listWithSelection.keys();

            // Each key becomes a row, and its value must be a Boolean. Rows follow Hashtable
            // enumeration order, not the order the entries were put in.
            while (keyEnum.hasMoreElements()) {
                String keyVal = (String) keyEnum.nextElement();
                candidateValues.add(keyVal);

                Boolean selectedVal = (Boolean) listWithSelection.get(keyVal);
                if (selectedVal.booleanValue()) {
                    selectedValues.add(keyVal);
                }
            }
        }

        listTable = new JTable();

        myModel = new ListTableModel(candidateValues);

        setTitle("Selection Table");

        try {
            listTable.setModel(myModel);

            JScrollPane scroll = new JScrollPane(listTable);

            scroll.setPreferredSize(new Dimension(200, 200));

            setLayout(new BorderLayout());

            Border empty = BorderFactory.createEmptyBorder(3, 3, 3, 3);

            add(scroll, java.awt.BorderLayout.CENTER);
            // This runs after the model has its rows because setInitSelection finds rows through
            // the map that setInit filled.
            myModel.setInitSelection(selectedValues);

        } catch (Exception e) {
        }
    }


    /**
     * constructor
     * 
     * @param candidateValues
     *            selection options
     */
    public MultiSelectTable(Vector candidateValues)
    {
        
        listTable = new JTable();

        myModel = new ListTableModel(candidateValues);

        setTitle("Selection Table");

        try {
            listTable.setModel(myModel);

            JScrollPane scroll = new JScrollPane(listTable);

            scroll.setPreferredSize(new Dimension(200, 200));

            setLayout(new BorderLayout());

            JLabel titleLB = new JLabel(" Selection List ");
            Border titleB = BorderFactory.createEmptyBorder(3, 3, 3, 3);

            titleLB.setBorder(titleB);
            add(titleLB, java.awt.BorderLayout.NORTH);

            Border raisedbevel = BorderFactory.createRaisedBevelBorder();
            Border loweredbevel = BorderFactory.createLoweredBevelBorder();
            Border empty = BorderFactory.createCompoundBorder(raisedbevel,
                    loweredbevel);

            scroll.setBorder(empty);

            add(scroll, java.awt.BorderLayout.CENTER);

        } catch (Exception e) {
        }
    }

    private Hashtable hiddenObjectMap = new Hashtable();

    public Hashtable getHiddenObjectMapping()
    {

        return hiddenObjectMap;
    }

    public void setHiddenObjectMapping(Hashtable table)
    {
        hiddenObjectMap = table;

    }

    /**
     * set candidates
     * 
     * @param candidateValues
     *            vector of candidate value
     */
    public void setCandidateValue(Vector candidateValues)
    {
        myModel.setCandidateValue(candidateValues);
    }

    public Object getValue()
    {
        return myModel.getSelectedValues();
    }


    /**
     * Values that are not a Vector are ignored. Selection only sets flags to true and never clears
     * earlier ticks, so call resetValue first for an exact selection.
     */
    public void setValue(Object val)
    {
        if (val instanceof java.util.Vector) {
            Vector mySelection = (Vector) val;
            myModel.setInitSelection(mySelection);
        }

    }

    /**
     * Unticks every row but keeps all candidate rows.
     */
    public void resetValue()
    {
        myModel.clear();

    }

    public Vector getMessage()
    {

        return null;

    }

    class ListTableModel extends AbstractTableModel
    {
        String[] columnNames = { "name", "select" };

        /**
         * Names by row index; selectionList holds the matching Boolean at the same index, and
         * addItem keeps the two the same length.
         */
        Vector data = null;

        Vector selectionList = null;

        /**
         * Maps each name to its row. For a duplicate name the later row's index overwrites the
         * earlier one, so only the last copy can be ticked by name.
         */
        Hashtable candidateValues = new Hashtable();

        public ListTableModel(Vector vals)
        {
            super();

            data = new Vector();
            selectionList = new Vector();
            if (vals == null) {
                return;
            }
            else {
                setInit(vals);
            }
        }

        public void setCandidateValue(Vector candidateValues)
        {
            setInit(candidateValues);
            MultiSelectTable.this.repaint();
        }

        /**
         * Appends rather than replaces, numbering from the current row count. For example, with 3
         * rows already loaded, adding "a" and "b" maps a to 3 and b to 4, so setCandidateValue
         * grows the list.
         */
        public void setInit(Vector vals)
        {
            Enumeration elements = vals.elements();
            int i = data.size();
            while (elements.hasMoreElements()) {
                String val = (String) elements.nextElement();
                candidateValues.put(val, new Integer(i));
                addItem(val);
                i++;
            }
        }

        public void setInitSelection(Vector selectedVal)
        {
            // candidateValues already set
            Enumeration elements = selectedVal.elements();
            while (elements.hasMoreElements()) {

                String val = null;
                
                Object valObject = elements.nextElement();
                // An XMLTree element contributes its getValue text and a String is used as is. Any
                // other type, or a null value, ends the whole method, so elements after it are not
                // applied.
                if (valObject instanceof XMLTree) {
                    XMLTree valTree = (XMLTree) valObject;
                    val = valTree.getValue();
                }
                else if (valObject instanceof String) {
                    val = (String) valObject;
                    
                }
                
                if (val == null)
                return;

                Integer index = (Integer) candidateValues.get(val);

                // Names not among the candidates are skipped silently.
                if (index != null) {
                    int indexNum = index.intValue();
                    setValueAt(new Boolean(true), indexNum, 1);
                }
            }
        }

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public int getRowCount()
        {

            return data.size();
        }

        public void clear()
        {
            if (selectionList != null) {
                for (int i = 0; i < selectionList.size(); i++) {
                    selectionList.setElementAt(new Boolean(false), i);
                }
            }
        }

        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        public Vector getSelectedValues()
        {
            Vector value = new Vector();

            for (int i = 0; i < selectionList.size(); i++) {
                Boolean selVal = (Boolean) selectionList.get(i);
                if (selVal.booleanValue()) {
                    value.add(data.get(i));
                }
            }
            return value;
        }

        /**
         * Column 0 replaces the name without updating the name-to-row map, and column 1 stores the
         * flag. Any other column only fires the update event.
         */
        public void setValueAt(Object value, int row, int col)
        {
            if (col == 0) {
                String strValue = (String) value;
                data.setElementAt(strValue, row);
            }

            if (col == 1) {
                Boolean boolVal = (Boolean) value;
                selectionList.setElementAt(boolVal, row);
            }

            fireTableCellUpdated(row, col);

        }

        public Object getValueAt(int row, int col)
        {
            if (col == 0) {
                String selectedOne = (String) data.get(row);
                return selectedOne;
            }

            if (col == 1) {

                Boolean selectedBool = (Boolean) selectionList.get(row);
                return selectedBool;
            }

            // Returned for any column past the select flag.
            return "";
        }

        /**
         * The class comes from row 0, which lets the Boolean column render as a checkbox. With no
         * rows, data.get(0) throws, so this relies on at least one row.
         */
        public Class getColumnClass(int c)
        {
            return getValueAt(0, c).getClass();

        }

        public void addItem(String value)
        {
            data.add(value);
            selectionList.add(new Boolean(false));

        }

        /**
         * Only the select column can be toggled, and the names stay fixed.
         */
        public boolean isCellEditable(int row, int col)
        {
            if (col < 1) {
                return false;
            }
            else {
                return true;
            }
        }
    }
}
