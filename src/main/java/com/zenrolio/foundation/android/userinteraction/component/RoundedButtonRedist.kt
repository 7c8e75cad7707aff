package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** The dialogs' button with rounded corners. */
class RoundedButtonRedist @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr)
