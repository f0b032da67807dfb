/*
 * Declares an empty package-private class that has no members or behavior.
 */
package jeus.tool.configui;

class ListConfigContainerPanel$1 {
}
