package jeus.workarea;

import java.io.Serializable;

/**
 * A value of a work area entry together with its property mode.
 */
class UserWorkAreaValueItem {
    private final Serializable value;
    private final PropertyModeType mode;

    UserWorkAreaValueItem(Serializable value, PropertyModeType mode) {
        this.value = value;
        this.mode = mode;
    }

    Serializable getValue() {
        return value;
    }

    PropertyModeType getMode() {
        return mode;
    }
}
