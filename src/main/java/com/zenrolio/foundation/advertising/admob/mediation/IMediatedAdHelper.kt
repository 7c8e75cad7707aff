package com.zenrolio.foundation.advertising.admob.mediation

/**
 * The app's side of one mediated ad placement, found by AdMobAdMediator for a custom adapter's
 * request: the placement's configuration, and whether its ad stack is paused.
 */
interface IMediatedAdHelper<T> {
    val configuration: T

    val isPaused: Boolean
}
