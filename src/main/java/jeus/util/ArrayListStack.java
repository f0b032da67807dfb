package jeus.util;

import java.util.ArrayList;
import java.util.EmptyStackException;

/**
 * An unsynchronized stack on an ArrayList (for stacks kept per thread).
 */
public class ArrayListStack extends ArrayList {
    public Object push(Object item) {
        add(item);
        return item;
    }

    public Object pop() {
        if (isEmpty())
            throw new EmptyStackException();
        return remove(size() - 1);
    }

    public Object peek() {
        if (isEmpty())
            throw new EmptyStackException();
        return get(size() - 1);
    }
}
