/*
 * Applied to each tag when the report body is joined: removes leading and trailing whitespace, and
 * rejects null input.
 */
package feedback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class Trimmer extends Lambda<CharSequence> implements kotlin.jvm.functions.Function1<String, CharSequence> {
  public final static Trimmer instance = new Trimmer();

  Trimmer() {
    super(1);
  }

  @Override
  public final CharSequence invoke(String it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return kotlin.text.StringsKt.trim((CharSequence) it).toString();
  }
}
