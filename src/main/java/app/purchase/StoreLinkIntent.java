/*
 * Builds a VIEW intent that opens a listing for a given id, in the store app when its package is
 * installed and otherwise through a web URL. Subclasses supply the store package and both base
 * URLs. Any referrer pairs are packed into one query parameter. The first constructor uses the
 * app's own package name with no pairs, and the four-argument one adds utm_source and
 * utm_campaign.
 */
package app.purchase;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Pair;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public abstract class StoreLinkIntent extends Intent {
    protected abstract String getStoreBaseUrl();

    protected abstract String getStorePackage();

    protected abstract String getWebBaseUrl();

    public StoreLinkIntent(Context context) {
        this(context, context.getPackageName(), Collections.<Pair<String, String>>emptyList());
    }

    public StoreLinkIntent(Context context, String str, String str2, String str3) {
        this(context, str, Arrays.asList(new Pair("utm_source", str2), new Pair("utm_campaign", str3)));
    }

    public StoreLinkIntent(Context context, String str, Collection<Pair<String, String>> collection) {
        super("android.intent.action.VIEW");
        // Every abstract getter used here is called while this constructor runs, before any
        // subclass constructor body.
        setData(ReferrerUriBuilder.buildUri(buildUrl(isStoreAppInstalled(context), str), collection));
    }

    /**
     * The id is appended with no separator, so each base URL must already end where the id begins.
     */
    protected String buildUrl(boolean z, String str) {
        if (z) {
            return getStoreBaseUrl() + str;
        }
        return getWebBaseUrl() + str;
    }

    private boolean isStoreAppInstalled(Context context) {
        try {
            // Only whether the lookup throws matters; the returned package info is ignored.
            context.getPackageManager().getPackageInfo(getStorePackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }
}
