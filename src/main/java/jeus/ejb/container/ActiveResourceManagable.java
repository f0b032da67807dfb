package jeus.ejb.container;

/**
 * An object kept in a SessionManager hash table: it is filed under getHashCode() (non-negative)
 * and found again by its identity (for entities, the primary key).
 */
public interface ActiveResourceManagable {
    int getHashCode();

    Object getIdentity();

    boolean isSame(Object identity);
}
