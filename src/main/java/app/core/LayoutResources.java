/*
 * Layout resource identifiers, held as non-final public static integers.
 */
package app.core;

public final class LayoutResources {
    public static int toolbarLayout = 2131427506;
    public static int dialogLayout = 2131427541;
    public static int listItemLayout = 2131427542;
    public static int emptyViewLayout = 2131427688;
}
