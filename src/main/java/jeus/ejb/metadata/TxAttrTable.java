package jeus.ejb.metadata;

import java.lang.reflect.Method;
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

    /**
     * The attribute of a bean method called through a view: the entry of the view before the
     * entry for every view, and in each the method's signature before its name before "*";
     * else the default.
     */
    public TransactionAttributeType get(Method method, MethodInterfaceType methodIntf) {
        MethodInterfaceType[] views = (methodIntf == null) ? new MethodInterfaceType[] {null}
                : new MethodInterfaceType[] {methodIntf, null};
        String[] keys = {MethodTable.getMethodIdentifier(method.getName(), method.getParameterTypes()),
                method.getName(), MethodTable.ALL_METHODS};
        for (MethodInterfaceType view : views) {
            MethodTable table = tables.get(view);
            if (table == null) {
                continue;
            }
            for (String key : keys) {
                Object value = table.getValue(key);
                if (value != null) {
                    return (TransactionAttributeType) value;
                }
            }
        }
        return defaultTxAttr;
    }

    public String toString() {
        return "default=" + defaultTxAttr + " " + tables;
    }
}
