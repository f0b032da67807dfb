package jeus.workarea;

/**
 * Mode of a work area property. A READ_ONLY value can be neither changed nor removed.
 */
public enum PropertyModeType {
    NORMAL,
    READ_ONLY
}
