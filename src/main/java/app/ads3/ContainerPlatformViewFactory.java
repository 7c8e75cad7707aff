/*
 * Builds Flutter platform views that all show one FrameLayout given up front, with creation
 * arguments decoded by StandardMessageCodec.
 */
package app.ads3;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public final class ContainerPlatformViewFactory extends PlatformViewFactory {
    private final FrameLayout container;

    public ContainerPlatformViewFactory(FrameLayout container) {
        super(StandardMessageCodec.INSTANCE);
        this.container = container;
    }

    @Override
    public PlatformView create(Context context, int i, Object o) {
        // The context, view id and creation arguments are ignored; each call wraps the same
        // container.
        return new ContainerPlatformView(container);
    }
}
