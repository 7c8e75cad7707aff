/*
 * Separator placement read from BannerAdContainerConfiguration, where BOTTOM is the default.
 */
package bannerad;

public enum SeparatorPosition {
    TOP,
    BOTTOM;

    private static final kotlin.enums.EnumEntries<SeparatorPosition> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
