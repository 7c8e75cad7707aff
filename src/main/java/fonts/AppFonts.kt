package fonts

import android.content.Context
import android.graphics.Typeface

/** The app's weights of its sans-serif family. */
object AppFonts {
    val regular = TypefaceSpec.regular()
    val medium = TypefaceSpec.medium()
    val semiBold = TypefaceSpec.semiBold()
}

/** The typeface of this weight; a view's italic style stays. */
fun toTypeface(context: Context, current: Typeface?, spec: TypefaceSpec): Typeface {
    val typeface = createTypeface(context, spec)
    val italic = (current?.style ?: Typeface.NORMAL) and Typeface.ITALIC
    return if (italic == 0) typeface else Typeface.create(typeface, typeface.style or italic)
}
