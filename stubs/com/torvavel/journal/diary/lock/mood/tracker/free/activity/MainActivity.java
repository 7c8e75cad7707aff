/* Interim smallest form of the project's MainActivity (src/main/java, owned by the start area, not
   yet in the build): only the class that reminder and push taps open. Drop this file when the real
   class is brought in. */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import android.app.Activity;

public class MainActivity extends Activity {
}
