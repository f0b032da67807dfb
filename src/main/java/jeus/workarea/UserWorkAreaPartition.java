package jeus.workarea;

import java.util.Stack;

/**
 * The stack of work area entries of one thread; the top is the entry begun last.
 */
class UserWorkAreaPartition extends Stack<UserWorkAreaItem> {

    /**
     * The top entry, or null when every entry has been completed.
     */
    @Override
    public synchronized UserWorkAreaItem peek() {
        return isEmpty() ? null : super.peek();
    }
}
