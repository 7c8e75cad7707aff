package app.debugmenu

/**
 * One entry of the debug menu: an action row, or a switch kept in the settings under its key.
 */
sealed class MenuItem(val title: String, val summary: String?) {

    class ActionItem(
        title: String,
        summary: String?,
        val action: DebugMenu.ActionListener?,
    ) : MenuItem(title, summary)

    class KeyedItem(
        title: String,
        summary: String?,
        val key: String,
        val action: DebugMenu.ValueActionListener?,
    ) : MenuItem(title, summary)
}
