/*
 * Exposes generated resource ids as fields of four objects, grouped by kind: dimensions, theme
 * attributes, layouts and styleables. @JvmField compiles each property to a static field on its
 * object, so Java code reads them as plain constants without getters.
 */
package subscriptionresources

import com.torvavel.journal.diary.lock.mood.tracker.free.R

/** The plan buttons' dimensions. */
object ProductDetails {
    @JvmField val discountPlanCornerRadius = R.dimen.discount_plan_corner_radius
    @JvmField val planCornerRadius = R.dimen.plan_button_corner_radius
    @JvmField val planStrokeWidth = R.dimen.plan_stroke_width
    @JvmField val planSelectedStrokeWidth = R.dimen.plan_selected_stroke_width
}

/** The theme attributes the plan buttons read. */
object SubscriptionAttributes {
    @JvmField val planStrokeColor = R.attr.planStrokeColor
    @JvmField val selectedPlanStrokeColor = R.attr.selectedPlanStrokeColor
}

/** The plan views' layouts. */
object SubscriptionLayouts {
    @JvmField val viewDiscountPlanButton = R.layout.view_discount_plan_button
    @JvmField val viewDiscountPlans = R.layout.view_discount_plans
    @JvmField val viewHorizontalPlanButton = R.layout.view_horizontal_plan_button
}

/** The plan buttons' styleable attributes. */
object SubscriptionStyleables {
    /**
     * The array of attribute ids to pass to obtainStyledAttributes; the PlanButton_ fields below
     * are indices into it and into the TypedArray it returns.
     */
    @JvmField val PlanButton = R.styleable.PlanButton
    @JvmField val PlanButton_planColor = R.styleable.PlanButton_planColor
    /**
     * The field's name drops the plan prefix of the styleable entry it holds.
     */
    @JvmField val PlanButton_priceTextColor = R.styleable.PlanButton_planPriceTextColor
    @JvmField val PlanButton_selectedFillAlpha = R.styleable.PlanButton_selectedFillAlpha
    @JvmField val PlanButton_textColor = R.styleable.PlanButton_planTextColor
}
