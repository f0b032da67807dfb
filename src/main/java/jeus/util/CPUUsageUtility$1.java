/*
 * Declares an empty package-private class with no fields or methods.
 */
package jeus.util;

class CPUUsageUtility$1 {}
