/*
 * Builds the debug screen in code without a layout resource: a vertical list inside a ScrollView,
 * each category a bold header followed by its own container of item views. Each header's click
 * listener captures only its category's container, so a tap toggles that category alone.
 */
package com.zenrolio.foundation.android.debug

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import app.debugmenu.DebugMenu
import app.debugmenu.MenuItem
import preferences.PreferenceProperty

/**
 * The debug menu's screen: every registered category as a header with its items below. A header
 * tap shows or hides its items (collapsed categories start hidden); an action row runs its action;
 * a keyed item is a switch whose value is kept in the settings under its key.
 */
class DebugMenuActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Debug menu"
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Converts 16 dp to pixels; at a density of 2.0 this is 32 px, and half of it, 16 px, pads
        // item rows and the bottom of each header.
        val padding = (16 * resources.displayMetrics.density).toInt()
        for ((category, items) in DebugMenu.menuItemsByCategory) {
            val itemsView = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                // The collapsed flag sets visibility only when the screen is built; later header
                // taps change the view alone and are not stored.
                visibility = if (category.collapsed) View.GONE else View.VISIBLE
            }
            list.addView(TextView(this).apply {
                text = category.title
                setTypeface(typeface, Typeface.BOLD)
                setPadding(padding, padding, padding, padding / 2)
                setOnClickListener {
                    itemsView.visibility = if (itemsView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            })
            items.forEach { itemsView.addView(createItemView(it, padding)) }
            list.addView(itemsView)
        }
        // The ScrollView holds the single list as its only child, so a menu taller than the screen
        // can scroll.
        setContentView(ScrollView(this).apply { addView(list) })
    }

    private fun createItemView(item: MenuItem, padding: Int): View = when (item) {
        is MenuItem.ActionItem -> TextView(this).apply {
            // Without a summary the row shows just the title; with one, the summary goes on a
            // second line.
            text = if (item.summary == null) item.title else "${item.title}\n${item.summary}"
            setPadding(padding, padding / 2, padding, padding / 2)
            // An item without an action still takes clicks but does nothing.
            setOnClickListener { item.action?.onClick(this@DebugMenuActivity) }
        }
        is MenuItem.KeyedItem -> Switch(this).apply {
            text = if (item.summary == null) item.title else "${item.title}\n${item.summary}"
            setPadding(padding, padding / 2, padding, padding / 2)
            // A key never written reads as false, so a new switch starts unchecked.
            isChecked = PreferenceProperty.settings().getBoolean(item.key, false)
            setOnCheckedChangeListener { _, checked ->
                PreferenceProperty.settings().edit().putBoolean(item.key, checked).apply()
                item.action?.onValueAction(this@DebugMenuActivity, checked)
            }
        }
    }
}
