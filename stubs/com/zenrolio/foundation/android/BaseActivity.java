/* Interim smallest form of the project's BaseActivity (src/main/java, owned by the foundation
   area, not yet in the build; it waits for PurchaseManager): only the constructors the reminders
   area's screens call. Drop this file when the real class is brought in. */
package com.zenrolio.foundation.android;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity() {
    }

    public BaseActivity(int contentLayoutId) {
        super(contentLayoutId);
    }
}
