package com.zenrolio.androidx.view

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * Lets one parent hand touches to several delegates: the first that takes the event wins.
 */
class CompositeTouchDelegate(view: View) : TouchDelegate(Rect(), view) {
    private val delegates = mutableListOf<TouchDelegate>()

    fun addDelegate(delegate: TouchDelegate) {
        delegates.add(delegate)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        for (delegate in delegates) {
            // Each delegate offsets the event for its own view, so each gets a copy
            val copy = MotionEvent.obtain(event)
            val handled = delegate.onTouchEvent(copy)
            copy.recycle()
            if (handled) return true
        }
        return false
    }
}

/**
 * Sends touches inside the rect, in the parent's coordinates, to the view.
 */
class RectTouchDelegate(bounds: Rect, delegateView: View) : TouchDelegate(bounds, delegateView)

typealias TouchDelegateArea = RectTouchDelegate
