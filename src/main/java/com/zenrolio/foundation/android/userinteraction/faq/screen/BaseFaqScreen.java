package com.zenrolio.foundation.android.userinteraction.faq.screen;

import java.util.Iterator;

import config.ScreenConfig;

public abstract class BaseFaqScreen extends AbstractFaqFragment {

  protected abstract ScreenConfig getScreenConfig();

  public BaseFaqScreen(int res) {
    super(res);
  }

  // Returns the first configured screen config, or null when there is none.
  protected final <T extends ScreenConfig> T resolveConfig() {
    Object invoke;
    Iterator<ScreenConfig> it = getFaqConfig().getScreenConfigs().iterator();
    // Null entries fail the instanceof test and are skipped; when the iterator runs out, the
    // result is null.
    do {
      invoke = null;
      if (!it.hasNext()) {
        break;
      }
      invoke = it.next();
    } while (!(invoke instanceof ScreenConfig));
    // This cast is unchecked, so a mismatched T only fails at the caller, with a
    // ClassCastException.
    return (T) invoke;
  }
}
