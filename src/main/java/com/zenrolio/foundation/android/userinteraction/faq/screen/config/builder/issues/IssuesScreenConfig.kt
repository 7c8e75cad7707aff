/*
 * Wraps a list of IssueCategory values in a ScreenConfig; @Parcelize generates the parcel writing
 * and reading code from the constructor property.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.issues

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.IssueCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class IssuesScreenConfig(val issues: List<IssueCategory>) : ScreenConfig
