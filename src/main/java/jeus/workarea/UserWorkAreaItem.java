package jeus.workarea;

import java.util.LinkedHashMap;

/**
 * One begun entry of a work area: its name and its values keyed by property name, in the order
 * they were first set. An entry is originated when it was begun in this process, and not
 * originated when rebuilt from a propagated context.
 */
class UserWorkAreaItem extends LinkedHashMap<String, UserWorkAreaValueItem> {
    private final String name;
    private boolean originated = true;

    UserWorkAreaItem(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    boolean isOriginated() {
        return originated;
    }

    void setOriginated(boolean originated) {
        this.originated = originated;
    }
}
