/*
 * Applies a language picked from a list: it saves the index under PREF_LANGUAGE, switches the app
 * locale, and restarts the main screen only when the language actually changed.
 */
package com.valvitix.call;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

final class LanguageSelectListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;

	LanguageSelectListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		// The old index is read before the new one is written, so the comparison below sees the
		// previous value; 1 is the default.
		final int index = CallEasyActivity.prefs.getInt("PREF_LANGUAGE", 1);
		final Resources res = activity.getResources();
		final Configuration config = res.getConfiguration();

		final SharedPreferences.Editor editor = CallEasyActivity.prefs.edit();
		editor.putInt("PREF_LANGUAGE", which);
		editor.commit();

		// which indexes languageLocales, so the list items must line up with that array.
		config.locale = activity.languageLocales[which];
		res.updateConfiguration(config, res.getDisplayMetrics());

		// A changed language needs the main screen to be rebuilt
		if (index != which)
		{
			Main.setNeedsReload(true);
			activity.finish();
			activity.restartMain();
		}
		else
		{
			dialog.dismiss();
		}
	}
}
