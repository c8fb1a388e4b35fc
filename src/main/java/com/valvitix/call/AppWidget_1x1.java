/*
 * A widget provider that sets the shared static layout to the 1x1 widget layout before the base
 * class runs its update.
 */
package com.valvitix.call;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public class AppWidget_1x1 extends CallEasyAppWidgetProvider{

	 @Override
	 public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		 	CallEasyAppWidgetProvider.setLayoutId(R.layout.calleasy_widget_ui);
	        super.onUpdate(context, appWidgetManager, appWidgetIds);
	    }
}
