/*
 * Abstract base for billing clients, with a sandbox flag fixed per instance at construction and a
 * license key and account id kept in static fields, so one setter call applies to every subclass
 * instance at once.
 */
package app.billing;

public abstract class BillingClientBase implements BillingEvents {

	private static String licenseKey;
	private static String accountId;
	private final boolean sandbox;

	protected BillingClientBase(final boolean sandbox) {
		this.sandbox = sandbox;
	}

	public static void setLicenseKey(final String licenseKey) {
		BillingClientBase.licenseKey = licenseKey;
	}

	public static void setAccountId(final String accountId) {
		BillingClientBase.accountId = accountId;
	}
}
