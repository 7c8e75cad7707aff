/*
 * Gives Java code the view ids of the paywall's plan views and feature rows as compile-time
 * constants. Each field has exactly the name of its resource, so snake_case and camelCase names
 * sit side by side as they do in the layouts.
 */
package resources;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * The view ids of the paywall's plan views and feature rows.
 */
public final class SubscriptionIds {
    /**
     * The primary, secondary and badge texts shown inside a plan view.
     */
    public static final int plan_primary_text = R.id.plan_primary_text;
    public static final int plan_secondary_text = R.id.plan_secondary_text;
    public static final int plan_badge_text = R.id.plan_badge_text;
    /**
     * The views for the monthly, annual and lifetime plans, and the header, container and footer
     * around them.
     */
    public static final int monthly_plan = R.id.monthly_plan;
    public static final int plans_header = R.id.plans_header;
    public static final int plans_container = R.id.plans_container;
    public static final int plans_footer = R.id.plans_footer;
    public static final int annual_plan = R.id.annual_plan;
    public static final int lifetime_plan = R.id.lifetime_plan;
    /**
     * The trial text id in snake_case; trialText below is a separate resource with the camelCase
     * name.
     */
    public static final int trial_text = R.id.trial_text;
    /**
     * The views inside a plan layout: description, period, price, selection button and spacer.
     */
    public static final int descriptionText = R.id.descriptionText;
    public static final int planLayout = R.id.planLayout;
    public static final int periodText = R.id.periodText;
    public static final int priceText = R.id.priceText;
    public static final int selectionButton = R.id.selectionButton;
    public static final int spacer = R.id.spacer;
    /**
     * The plan buttons and captions of the layouts that use camelCase ids.
     */
    public static final int lifetimePlanButton = R.id.lifetimePlanButton;
    public static final int captionText = R.id.captionText;
    public static final int containerLayout = R.id.containerLayout;
    public static final int footerText = R.id.footerText;
    public static final int monthlyPlanButton = R.id.monthlyPlanButton;
    public static final int yearlyPlanButton = R.id.yearlyPlanButton;
    public static final int trialText = R.id.trialText;
    public static final int plansTitleText = R.id.plansTitleText;
    /**
     * The views of a feature row: its icon and text, or its icon, title and subtitle.
     */
    public static final int feature_icon = R.id.feature_icon;
    public static final int feature_text = R.id.feature_text;
    public static final int icon = R.id.icon;
    public static final int title = R.id.title;
    public static final int subtitle = R.id.subtitle;

    /**
     * Holds only constants, so the class cannot be created.
     */
    private SubscriptionIds() {
    }
}
