package jeus.management.j2ee;

/**
 * A managed object that emits notifications (marker, as the "eventProvider" attribute tells);
 * only these get a real notification delegate.
 */
public interface EventProvider {
}
