package va

/** Told where a scrolling view stands after each scroll. */
fun interface ScrollObserver {
    fun onScrolled(scrollY: Int, scrolledToTop: Boolean, scrolledToBottom: Boolean)
}
