/* Stand-in for the maker's more-games screen, which is not rebuilt: an empty activity. */
package com.jalreto.mmusia.activities;

import android.app.Activity;

public class MMUSIAMoreGamesActivity extends Activity {
}
