package jeus.ejb.metadata;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.TransactionAttributeType;

import jeus.ejb.MethodInterfaceType;
import jeus.ejb.util.MethodTable;

/**
 * The transaction attributes of a bean's methods, per method view (a null view stands for every
 * view), each kept in a MethodTable: for every method, for every overload of a name, or for one
 * signature. Methods no entry covers take the default attribute given at construction.
 */
public class TxAttrTable {
    private final TransactionAttributeType defaultTxAttr;
    private final Map<MethodInterfaceType, MethodTable> tables = new HashMap<MethodInterfaceType, MethodTable>();

    public TxAttrTable(TransactionAttributeType defaultTxAttr) {
        this.defaultTxAttr = defaultTxAttr;
    }

    /**
     * Sets the attribute of the methods a name (null: every method) and parameter types (null:
     * every overload) select, for one view or (null) for every view.
     */
    public void set(String name, Class[] paramTypes, MethodInterfaceType methodIntf, TransactionAttributeType txAttr) {
        MethodTable table = tables.get(methodIntf);
        if (table == null) {
            table = new MethodTable();
            tables.put(methodIntf, table);
        }
        table.add(name, paramTypes, txAttr);
    }

    /**
     * Drops entries so that a following set overrides them: a null name drops every entry, null
     * parameter types drop every overload of the name. A null view drops them from every view.
     */
    public void remove(String name, Class[] paramTypes, MethodInterfaceType methodIntf) {
        for (Map.Entry<MethodInterfaceType, MethodTable> entry : tables.entrySet()) {
            if (methodIntf != null && entry.getKey() != methodIntf) {
                continue;
            }
            MethodTable table = entry.getValue();
            if (name == null) {
                table.clear();
            } else if (paramTypes == null) {
                table.remove(name);
            } else {
                table.remove(name, paramTypes);
            }
        }
    }

    public String toString() {
        return "default=" + defaultTxAttr + " " + tables;
    }
}
