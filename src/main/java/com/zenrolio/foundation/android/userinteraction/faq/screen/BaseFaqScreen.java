package com.zenrolio.foundation.android.userinteraction.faq.screen;

import java.util.Iterator;

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig;

public abstract class BaseFaqScreen extends FaqFragment {

  public BaseFaqScreen(int res) {
    super(res);
  }

  // Returns the first configured screen config of the given type, or null when there is none.
  protected final <T extends ScreenConfig> T resolveConfig(Class<T> type) {
    Object invoke;
    Iterator<ScreenConfig> it = getFaqConfig().getScreenConfigs().iterator();
    // Null entries and configs of other types are skipped; when the iterator runs out, the result
    // is null.
    do {
      invoke = null;
      if (!it.hasNext()) {
        break;
      }
      invoke = it.next();
    } while (!type.isInstance(invoke));
    return type.cast(invoke);
  }
}
