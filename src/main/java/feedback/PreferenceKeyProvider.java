/*
 * Key function for the feedback preference. After a null check, it returns the fixed key
 * "wasIssueSelected" whatever property it receives.
 */
package feedback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PreferenceKeyProvider extends Lambda<String> implements kotlin.jvm.functions.Function1<kotlin.reflect.KProperty<?>, String> {
  public final static PreferenceKeyProvider instance = new PreferenceKeyProvider();

  PreferenceKeyProvider() {
    super(1);
  }

  @Override
  public final String invoke(kotlin.reflect.KProperty<?> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return "wasIssueSelected";
  }
}
