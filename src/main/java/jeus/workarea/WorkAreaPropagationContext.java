/*
 * Converts the calling thread's user work area stack, kept by UserWorkAreaImpl in a thread-local,
 * into a map built only from strings, lists, arrays and maps, and rebuilds such a stack from that
 * map onto the current thread. getCurrent walks the partition from bottom to top and turns each
 * item into a map holding its name and a list of key, value and mode arrays, all placed after a
 * null placeholder at index 0. setPropagatedContext reads the same layout back, skips index 0,
 * marks every rebuilt item as not originated and installs the result as the thread's current
 * partition. Failures while rebuilding are logged and never thrown to the caller.
 */
package jeus.workarea;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WorkArea;

/**
 * A class responsible for delivering WorkArea context to its counterpart
 */
public class WorkAreaPropagationContext {
    private static final JeusLogger logger = WorkAreaLogger.logger;

    public static final String CONTEXT_NAME = "jeus.workarea.context";

    /**
     * Keys of the exchanged layout: USERWORKAREA_NAME holds the stack list in the outer map, while
     * ITEM_NAME and ITEM_VALUE hold one item's name and its value-array list; both methods below
     * must use the same keys.
     */
    private static final String USERWORKAREA_NAME = "userworkarea";
    private static final String ITEM_NAME = "name";
    private static final String ITEM_VALUE = "item";

    /**
     * Return a current work area. If current work area object does not exist,
     * just return null.
     *
     * @return Current work area which is pushed into a hashmap
     */
    static Map<String, Serializable> getCurrent() {

        UserWorkAreaPartition partition = UserWorkAreaImpl.getCurrent();

        // A thread that never began a work area, or has completed all of them, produces null, so
        // nothing is propagated.
        if (partition != null && partition.size() != 0) {
            Map<String, Serializable> partitionMap = new HashMap<String, Serializable>(1);
            ArrayList<Map> stackList = new ArrayList<Map>();
            // Slot 0 is a null placeholder, so stack items sit at indices 1..n; for example, a
            // two-item stack yields a list of size 3: [null, bottom map, top map].
            stackList.add(0, null);
            // The partition is a Stack, so index 0 is the bottom item and the last index is the
            // one peek returns; this walk keeps that order.
            for (int i = 0; i < partition.size(); i++) {
                UserWorkAreaItem item = partition.get(i);
                Map<String, Serializable> areaItemMap = new HashMap<String, Serializable>();
                areaItemMap.put(ITEM_NAME, item.getName());
                ArrayList<Serializable[]> valueItemList = new ArrayList<Serializable[]>();
                Iterator itr = item.keySet().iterator();
                while (itr.hasNext()) {
                    String key = (String) itr.next();
                    UserWorkAreaValueItem valueItem = item.get(key);
                    // Each property becomes a three-slot array read back by position: 0 is the
                    // key, 1 the value, 2 the mode.
                    Serializable[] areaValueItem = new Serializable[3];
                    areaValueItem[0] = key;
                    areaValueItem[1] = valueItem.getValue();
                    ((Object[]) areaValueItem)[2] = valueItem.getMode();
                    valueItemList.add(areaValueItem);
                }
                areaItemMap.put(ITEM_VALUE, valueItemList);
                stackList.add(areaItemMap);
            }
            partitionMap.put(USERWORKAREA_NAME, stackList);
            if (logger.isLoggable(JeusMessage_WorkArea._1100_LEVEL)) {
                int stackSize = partition.size();
                String lastStackName = partition.peek().getName();
                logger.log(JeusMessage_WorkArea._1100_LEVEL,
                        JeusMessage_WorkArea._1100,
                        new Object[]{Integer.valueOf(stackSize), lastStackName});
            }
            return partitionMap;
        }
        return null;
    }

    /**
     * Brings and sets the work area context generated at the client
     * to the current thread
     *
     * @param context The work area context
     */
    static void setPropagatedContext(Object context) {

        // A null context leaves whatever work area the thread already has untouched.
        if (context == null) {
            return;
        }
        try {
            // Any non-Map context reaches the else branch, whose exception is caught below and
            // logged.
            if (context instanceof Map) {
                Map partitionMap = (Map) context;
                UserWorkAreaPartition userWorkArea = new UserWorkAreaPartition();
                // If the key is absent, stackList is null and the loop throws; because setCurrent
                // runs only after the loop, a failed rebuild never replaces the thread's current
                // work area.
                ArrayList stackList = (ArrayList) partitionMap.get(USERWORKAREA_NAME);
                // (0) is null. (1..] is stackList.
                for (int i = 1; i < stackList.size(); i++) {
                    Map areaItemMap = (Map) stackList.get(i);
                    String name = (String) areaItemMap.get(ITEM_NAME);
                    UserWorkAreaItem areaItem = new UserWorkAreaItem(name);
                    // set the attribute, not originated
                    areaItem.setOriginated(false);
                    ArrayList valueList = (ArrayList) areaItemMap.get(ITEM_VALUE);
                    for (int j = 0; j < valueList.size(); j++) {
                        Serializable[] valueItemArray = (Serializable[]) valueList.get(j);
                        String key = (String) valueItemArray[0];
                        Serializable value = valueItemArray[1];
                        PropertyModeType mode = (PropertyModeType) valueItemArray[2];
                        UserWorkAreaValueItem valueItem = new UserWorkAreaValueItem(value, mode);
                        areaItem.put(key, valueItem);
                    }
                    // Pushing in list order restores the sender's bottom-to-top order, so the top
                    // item again wins in lookups.
                    userWorkArea.push(areaItem);
                }
                // Replaces any partition already bound to this thread.
                UserWorkAreaImpl.setCurrent(userWorkArea);
                if (logger.isLoggable(JeusMessage_WorkArea._1101_LEVEL)) {
                    int stackSize = userWorkArea.size();
                    String lastStackName = userWorkArea.peek().getName();
                    logger.log(JeusMessage_WorkArea._1101_LEVEL,
                            JeusMessage_WorkArea._1101,
                            new Object[]{Integer.valueOf(stackSize), lastStackName});
                }

            } else {
                throw new Exception("Propagated WorkArea context object " + context + " is not valid");
            }
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_WorkArea._1102_LEVEL)) {
                logger.log(JeusMessage_WorkArea._1102_LEVEL,
                        JeusMessage_WorkArea._1102,
                        ex);
            }
        }
    }

}
