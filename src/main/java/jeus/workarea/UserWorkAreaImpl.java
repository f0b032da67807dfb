package jeus.workarea;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WorkArea;

/**
 * A implementation of the interface, UserWorkArea
 */
class UserWorkAreaImpl implements UserWorkArea {

    /**
     * Each thread keeps its own partition, a stack of entries, so begin, complete, set and remove
     * only ever touch the calling thread's stack.
     */
    private static final ThreadLocal<UserWorkAreaPartition> currentWorkArea = new ThreadLocal<UserWorkAreaPartition>();

    private static final JeusLogger logger = WorkAreaLogger.logger;

    /**
     * Create a new entry and push it to the stack.
     * The name of the entry is name parameter
     *
     * @param name The name of the entry
     */
    public void begin(String name) {
        if (name == null) {
            throw new NullPointerException("Name cannot be null");
        }
        // The partition is created lazily on the first begin, and nested begin calls push further
        // entries onto the same stack.
        if (getCurrent() == null) {
            setCurrent(new UserWorkAreaPartition());
        }
        UserWorkAreaPartition uwap = getCurrent();
        uwap.push(new UserWorkAreaItem(name));
        if (logger.isLoggable(JeusMessage_WorkArea._1000_LEVEL)) {
            int stackNum = uwap.size();
            logger.log(JeusMessage_WorkArea._1000_LEVEL,
                    JeusMessage_WorkArea._1000,
                    new Object[]{name, Integer.valueOf(stackNum)});
        }
    }

    /**
     * Pop an entry from the stack
     *
     * @throws NoWorkAreaException  If there is no work area to be completed
     * @throws NotOriginatorException If this work area is propagated, not originated
     */
    public void complete() throws NoWorkAreaException, NotOriginatorException {
        UserWorkAreaPartition uwap = getCurrent();
        if (uwap == null) {
            throw new NoWorkAreaException("UserWorkArea never begined");
        }
        if (uwap.size() == 0) {
            throw new NoWorkAreaException("All UserWorkAreas complete");
        }
        // Only the top entry's originated flag is checked. Entries rebuilt from a propagated
        // context are marked not originated, so they cannot be completed here.
        if (!uwap.peek().isOriginated()) {
            throw new NotOriginatorException("This WorkArea is propagated. Can't modify");
        }

        UserWorkAreaItem item = uwap.pop();

        if (logger.isLoggable(JeusMessage_WorkArea._1001_LEVEL)) {
            String name = (item != null) ? item.getName() : null;
            // The item has already been popped, so one is added back to log the depth before the
            // pop. For example, popping from depth 3 leaves 2 and logs 3.
            int stackNum = uwap.size() + 1;
            logger.log(JeusMessage_WorkArea._1001_LEVEL,
                    JeusMessage_WorkArea._1001,
                    new Object[]{name, Integer.valueOf(stackNum)});
        }
    }

    /**
     * Return the name of the top entry in the stack
     *
     * @return If the stack is not empty, name of the top entry. Else, null
     */
    public String getName() {
        Stack area = getCurrent();
        if (area == null) {
            return null;
        }
        if (area.peek() == null) {
            return null;
        }
        return ((UserWorkAreaItem) area.peek()).getName();
    }

    /**
     * Return a list of all property entry keys recognized in this context.
     *
     * @return All the keys in this context or null
     */
    public String[] retrieveAllKeys() {
        // Keys are collected from the bottom entry to the top, in first-seen order. A key set in
        // several entries appears once.
        Stack area = getCurrent();
        if (area == null) {
            return null;
        }
        List<String> keyList = new ArrayList<String>();
        for (int i = 0; i < area.size(); i++) {
            Iterator itr = ((UserWorkAreaItem) area.get(i)).keySet().iterator();
            while (itr.hasNext()) {
                String key = (String) itr.next();
                if (!keyList.contains(key)) {
                    keyList.add(key);
                }
            }
        }
        // An empty result is reported as null, never as an empty array, just like a missing
        // partition.
        if (keyList.size() == 0) {
            return null;
        }
        String[] keyArray = new String[keyList.size()];
        for (int i = 0; i < keyList.size(); i++) {
            keyArray[i] = keyList.get(i);
        }
        return keyArray;
    }

    /**
     * Set a property value in the work area item
     * PropertyModeType is set to NORMAL
     *
     * @param key   The property key to set
     * @param value The property value to set
     * @throws NoWorkAreaException      If there is no work area object exists
     * @throws NotOriginatorException     If this work area is propagated, not originated
     * @throws PropertyReadOnlyException If the property mode in this work area is READ_ONLY
     */
    public void set(String key, Serializable value)
        throws NoWorkAreaException, NotOriginatorException, PropertyReadOnlyException {
        set(key, value, PropertyModeType.NORMAL);
    }

    /**
     * Set a property value in the top entry of this stack
     *
     * @param key   The property key to set
     * @param value The property value to set
     * @param mode  The property mode to set
     * @throws NoWorkAreaException      If there is no work area object exists
     * @throws NotOriginatorException     If this work area is propagated, not originated
     * @throws PropertyReadOnlyException If the property mode in this work area is READ_ONLY
     */
    public void set(String key, Serializable value, PropertyModeType mode)
        throws NoWorkAreaException, NotOriginatorException, PropertyReadOnlyException {

        // A null mode is rejected here too, with the same message as a null key.
        if (key == null || mode == null) {
            throw new NullPointerException("Key cannot be null");
        }
        if (getCurrent() == null) {
            throw new NoWorkAreaException("UserWorkArea never begined");
        }
        if (getCurrent().empty()) {
            throw new NoWorkAreaException("All UserWorkAreas complete");
        }
        UserWorkAreaItem item = getCurrent().peek();
        if (!item.isOriginated()) {
            throw new NotOriginatorException("This WorkArea is propagated. Can't modify");
        }
        //If property mode in work area is READ_ONLY, can't modify.
        UserWorkAreaValueItem valueItem = getValueItem(key);

        if (valueItem != null && valueItem.getMode() == PropertyModeType.READ_ONLY) {
            throw new PropertyReadOnlyException("Property mode is READ_ONLY. Can't modify");
        }

        // The value goes only into the top entry and shadows lower entries with the same key.
        // Those lower values become visible again after complete pops this entry.
        item.put(key, new UserWorkAreaValueItem(value, mode));
    }

    /**
     * Returns the value to which this key maps,
     * or null if this map contains no mapping for the key (starting the itop)
     *
     * @param key The property key to get value
     * @return The value this key maps to
     */
    public Serializable get(String key) {
        if (key == null) {
            throw new NullPointerException("Key cannot be null");
        }
        // A null result can mean either no mapping or a stored null value, because set does not
        // reject null values.
        UserWorkAreaValueItem item = getValueItem(key);
        if (item != null) {
            return item.getValue();
        }
        return null;
    }

    /**
     * Returns the mode of a property entry
     *
     * @param key The key of UserWorkArea value item
     * @return The property mode for value item which is identified by key
     */
    public PropertyModeType getMode(String key) {
        if (key == null) {
            throw new NullPointerException("Key cannot be null");
        }
        // A key that is absent from every entry gives null, not a default mode.
        UserWorkAreaValueItem item = getValueItem(key);
        if (item != null) {
            return item.getMode();
        }
        return null;
    }


    /**
     * Remove a property from the stack
     *
     * @param key The property key to remove
     * @throws NoWorkAreaException      If there is no work area object exists
     * @throws NotOriginatorException     If this work area is propagated, not originated
     * @throws PropertyReadOnlyException If the property mode in this work area is READ_ONLY
     */
    public void remove(String key) throws NoWorkAreaException, NotOriginatorException, PropertyReadOnlyException {
        if (key == null) {
            throw new NullPointerException("Key cannot be null");
        }

        UserWorkAreaPartition userWorkAreaPartition = getCurrent();

        if (userWorkAreaPartition == null) {
            throw new NoWorkAreaException("UserWorkArea never begined");
        }
        if (userWorkAreaPartition.empty()) {
            throw new NoWorkAreaException("All UserWorkAreas complete");
        }
        UserWorkAreaItem areaItem = userWorkAreaPartition.peek();
        // Only the top entry is affected. A key that is absent there is a silent no-op, even on a
        // propagated entry, and the same key in lower entries stays visible to get afterwards.
        if (areaItem.containsKey(key)) {
            if (!areaItem.isOriginated()) {
                throw new NotOriginatorException("This WorkArea is propagated. Can't modify");
            }
            UserWorkAreaValueItem item = areaItem.get(key);
            // Only the top entry's mode is checked here, unlike set, which checks every entry on
            // the stack.
            if (item.getMode().equals(PropertyModeType.READ_ONLY)) {
                throw new PropertyReadOnlyException("Property mode is READ_ONLY. Can't modify");
            }
            areaItem.remove(key);
        }

    }

    /**
     * Return currentStack
     *
     * @return current work area
     */
    static UserWorkAreaPartition getCurrent() {
        return currentWorkArea.get();
    }

    /**
     * Set Stack to currentStack
     *
     * @param workArea new Stack object to set as current
     */
    static void setCurrent(UserWorkAreaPartition workArea) {
        currentWorkArea.set(workArea);
    }

    /**
     * Clear the current work area
     */
    static void clear() {
        try {
            // An empty partition is left bound to the thread. Only a non-empty one is logged and
            // removed.
            if (currentWorkArea.get() != null && currentWorkArea.get().size() > 0) {
                if (logger.isLoggable(JeusMessage_WorkArea._1002_LEVEL)) {
                    logger.log(JeusMessage_WorkArea._1002_LEVEL,
                            JeusMessage_WorkArea._1002,
                            Integer.valueOf(currentWorkArea.get().size()));
                }
                currentWorkArea.remove();
            }
        } catch (Throwable ex) {
            // Every Throwable is swallowed here, so clearing never propagates a failure to the
            // caller.
            ex.printStackTrace();
        }
    }

    /**
     * Get valueItem from stack starting the top
     *
     * @param key UserWorkArea item key
     */
    private UserWorkAreaValueItem getValueItem(String key) {

        UserWorkAreaPartition partition = getCurrent();
        if (partition == null) {
            return null;
        }
        // The search runs from the top down, so the most recently begun entry that holds the key
        // wins.
        for (int i = partition.size() - 1; i > -1; i--) {
            UserWorkAreaValueItem item = partition.get(i).get(key);
            if (item != null) {
                return item;
            }
        }
        return null;

    }
}
