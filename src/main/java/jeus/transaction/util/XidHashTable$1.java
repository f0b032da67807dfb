/*
 * Declares an empty package-private class with no fields or methods.
 */
package jeus.transaction.util;

class XidHashTable$1 {}
