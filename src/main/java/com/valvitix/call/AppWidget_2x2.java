/*
 * A widget provider that sets the shared static layout to the 2x2 widget layout before the base
 * class runs its update.
 */
package com.valvitix.call;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public class AppWidget_2x2 extends CallEasyAppWidgetProvider{
	
	 @Override
	 public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		 	CallEasyAppWidgetProvider.setLayoutId(R.layout.calleasy_widget_ui_2x2);
	        super.onUpdate(context, appWidgetManager, appWidgetIds); 
	    }
}
