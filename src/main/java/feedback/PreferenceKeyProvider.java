package feedback;

import ch.s_2;
import ch.t_2;

/**
 * Maps the delegated property to its storage key, always "wasIssueSelected".
 */
final class PreferenceKeyProvider extends t_2<String> implements bh.l_2<jh.j_2<?>, String> {
  public final static PreferenceKeyProvider instance = new PreferenceKeyProvider();

  PreferenceKeyProvider() {
    super(1);
  }

  @Override
  public final String invoke(jh.j_2<?> it) {
    s_2.f(it, "it");
    return "wasIssueSelected";
  }
}
