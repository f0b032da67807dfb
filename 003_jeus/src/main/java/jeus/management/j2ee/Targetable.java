package jeus.management.j2ee;

/**
 * A managed object that applications can be deployed to; its name carries isTargetable=true.
 */
public interface Targetable {
}
