package feedback;

import ch.s_2;
import ch.t_2;

/**
 * Maps each tag to the text placed inside its brackets in the tag list.
 */
final class Trimmer extends t_2<CharSequence> implements bh.l_2<String, CharSequence> {
  public final static Trimmer instance = new Trimmer();

  Trimmer() {
    super(1);
  }

  @Override
  public final CharSequence invoke(String it) {
    s_2.f(it, "it");
    return kotlin.text.StringsKt.trim((CharSequence) it).toString();
  }
}
