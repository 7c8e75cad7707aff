package faqres

object FaqDurations {
    /**
     * Length of the slide between FAQ pages, in milliseconds.
     */
    const val screenTransition = 300
}
