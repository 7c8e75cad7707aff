/*
 * Lists app stores, each with the package name of its Android app, read through getPackageName.
 */
package app.billing;

public enum Store {
    AMAZON("com.amazon.venezia"),
    GOOGLE("com.android.vending"),
    HUAWEI("com.huawei.appmarket"),
    SAMSUNG("com.sec.android.app.samsungapps");

    private final String packageName;

    Store(final String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
