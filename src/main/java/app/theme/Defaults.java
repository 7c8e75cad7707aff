/*
 * Single shared instance of an AppIdentityBase subclass, with a private static flag set to true.
 */
package app.theme;

import support.AppIdentityBase;

public final class Defaults extends AppIdentityBase {

	public static final Defaults instance = new Defaults();

	private static final boolean enabled;

	static {
		enabled = true;
	}

	private Defaults() {
	}
}
