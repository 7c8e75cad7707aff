/* Stand-in: Google Mobile Ads AdValue, the value of a paid event in micros of a currency. */
package com.google.android.gms.ads;

public final class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    private AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public static AdValue zza(int precision, String currencyCode, long valueMicros) {
        return new AdValue(valueMicros, currencyCode);
    }

    public long getValueMicros() { return valueMicros; }
    public String getCurrencyCode() { return currencyCode; }
}
