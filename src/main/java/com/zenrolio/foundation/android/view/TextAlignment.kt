package com.zenrolio.foundation.android.view

import android.text.Layout

/** How the lines of a laid-out text sit in its width. */
enum class TextAlignment { LEFT, RIGHT, CENTER, MIXED }

/** Reads the alignment of every line of a layout; lines that disagree give MIXED. */
object TextAlignmentDetector {
    fun detect(layout: Layout): TextAlignment {
        val alignments = (0 until layout.lineCount).map { line ->
            val normal = layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
            when (layout.getParagraphAlignment(line)) {
                Layout.Alignment.ALIGN_CENTER -> TextAlignment.CENTER
                Layout.Alignment.ALIGN_OPPOSITE -> if (normal) TextAlignment.RIGHT else TextAlignment.LEFT
                else -> if (normal) TextAlignment.LEFT else TextAlignment.RIGHT
            }
        }.distinct()
        return alignments.singleOrNull() ?: TextAlignment.MIXED
    }
}
