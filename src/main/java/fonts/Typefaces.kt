/*
 * Describes each weight as a family name plus a style, which createTypeface passes to
 * Typeface.create without using the context. Semi-bold is sans-serif with Typeface.BOLD, and
 * medium uses the sans-serif-medium family.
 */
package fonts

import android.content.Context
import android.graphics.Typeface

/**
 * A weight of the system sans-serif family.
 */
class TypefaceSpec private constructor(val familyName: String, val style: Int) {
    companion object {
        fun medium() = TypefaceSpec("sans-serif-medium", Typeface.NORMAL)

        fun regular() = TypefaceSpec("sans-serif", Typeface.NORMAL)

        fun semiBold() = TypefaceSpec("sans-serif", Typeface.BOLD)
    }
}

fun createTypeface(context: Context, spec: TypefaceSpec): Typeface = Typeface.create(spec.familyName, spec.style)
