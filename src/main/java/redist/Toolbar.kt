/*
 * Gives the toolbar its resource ids as plain static fields: a theme attribute, a stroke color,
 * and its styleable with two attributes.
 */
package redist

import com.torvavel.journal.diary.lock.mood.tracker.free.R

/** The resources of ToolbarRedist. */
object ToolbarAttrs {
    @JvmField val toolbarStyle = R.attr.toolbarStyle
}

object ToolbarColors {
    @JvmField val toolbarStroke = R.color.toolbarStroke
}

/**
 * The array of attrs used with obtainStyledAttributes, followed by the indices of the shadow
 * attributes in it.
 */
object ToolbarStyleables {
    @JvmField val ToolbarRedist = R.styleable.ToolbarRedist
    @JvmField val ToolbarRedist_shadowVisible = R.styleable.ToolbarRedist_shadowVisible
    @JvmField val ToolbarRedist_shadowHeight = R.styleable.ToolbarRedist_shadowHeight
}
