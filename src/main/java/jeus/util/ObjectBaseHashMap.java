package jeus.util;

import java.util.IdentityHashMap;

/**
 * A map whose keys are told apart by identity, not by equals (for handles of which several
 * may be equal).
 */
public class ObjectBaseHashMap extends IdentityHashMap {
}
