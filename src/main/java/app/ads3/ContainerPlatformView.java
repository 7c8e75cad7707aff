/*
 * Wraps an existing FrameLayout as a Flutter PlatformView so the Flutter side can embed it;
 * dispose does nothing, so the container outlives the view.
 */
package app.ads3;

import android.view.View;
import android.widget.FrameLayout;

import io.flutter.plugin.platform.PlatformView;

public final class ContainerPlatformView implements PlatformView {
    private final FrameLayout container;

    public ContainerPlatformView(FrameLayout container) {
        this.container = container;
    }

    @Override
    public void dispose() {
        // Not used
    }

    @Override
    public View getView() {
        return container;
    }
}
