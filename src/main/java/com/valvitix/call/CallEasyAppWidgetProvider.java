/*
 * Drives home-screen widgets that each show one contact. updateWidget stores a contact per widget
 * id through DataUtility under "widgetdata/" and pushes new views. onUpdate rebuilds each widget
 * from that stored data, and onDeleted removes it. buildViews makes taps on the widget open
 * CallEasyDial with the widget's id, and it needs setLayoutId to have been called first.
 */
package com.valvitix.call;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.RemoteViews;

import java.io.IOException;

public class CallEasyAppWidgetProvider extends AppWidgetProvider {
	/**
	 * Layout used by buildViews; it stays 0 until setLayoutId is called.
	 */
	private static int layoutId = 0;
	public static void setLayoutId(int id){
		layoutId = id;
	}
	/**
	 * Does nothing when the number is null. Otherwise it saves the contact, keyed by widgetId,
	 * before showing it, so a later onUpdate can rebuild the same content.
	 */
	public static void updateWidget(Context context, int widgetId,
			String contactName, String contactNumber,
			Bitmap contactPhoto) throws IOException {
		RemoteViews updateViews = null;
		
		if (contactNumber != null){
			// if the number is not null, save it to the file
			DataUtility dataUtility = new DataUtility("widgetdata/");
			CallEasyContact contact = new CallEasyContact(widgetId, contactPhoto, 
					contactName, contactNumber);
			dataUtility.saveContact(contact);
			
			updateViews = buildViews(context, widgetId,
					contactName, contactNumber,
					contactPhoto);
		}
		if (updateViews != null) {
			// Push update for this widget to the home screen
			int[] appWidgetIds = new int[] {widgetId };
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			manager.updateAppWidget(appWidgetIds, updateViews);
		}
	}
	private static RemoteViews buildViews(Context context, int widgetId,
			String contactName, String contactNumber,
			Bitmap contactPhoto) {
		// Any null name, number or photo leaves that view as the layout defines it.
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
				layoutId);
		if (contactName != null)
			updateViews.setTextViewText(R.id.textViewName, contactName);
		if (contactNumber != null)
			updateViews.setTextViewText(R.id.textViewTel, contactNumber);
		if (contactPhoto != null)
			updateViews.setImageViewBitmap(R.id.imageButtonCallEasy,
					contactPhoto);
		Intent clickIntent = new Intent(context, CallEasyDial.class);
		clickIntent.putExtra("appWidgetId", widgetId);
		// false tells CallEasyDial to load the contact from the widget's stored file by
		// appWidgetId, not from a serialized contact.
		clickIntent.putExtra("APPOrWIDGET", false);
		// Intents that differ only in extras match as the same PendingIntent, so the URI form,
		// which holds the widget id, keeps each widget's tap distinct.
		clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				clickIntent, 0);
		
		updateViews.setOnClickPendingIntent(R.id.imageButtonCallEasy, pendingIntent);
		// Both the photo button and the whole frame open the same dial screen.
		updateViews.setOnClickPendingIntent(R.id.frameLayoutWidget, pendingIntent);
		
		return updateViews;
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		// Each removed widget's stored contact is deleted on its own, so one failure doesn't stop
		// the rest.
		DataUtility dataUtility = new DataUtility("widgetdata/");
		for (int widgetId : appWidgetIds) {
			try {
				dataUtility.deleteContactFile(widgetId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// Perform this loop procedure for each App Widget that belongs to
		// this provider
		for (int i = 0; i < appWidgetIds.length; i++) {
			// Load the contact information from the file
			int appWidgetId = appWidgetIds[i];
			try {
				DataUtility dataUtility = new DataUtility("widgetdata/");
				Bitmap contactPhoto;
				String contactName, contactNumber;
				// Number and photo are read only when a name is stored. Missing values fall back
				// to the placeholder texts "name" and "tel" and the default icon.
				contactName = dataUtility.getContactName(appWidgetId);
				if (contactName != null) {

					contactNumber = dataUtility.getContactNumber(appWidgetId);
					contactPhoto = dataUtility.getContactPhoto(appWidgetId);
				} else {
					contactPhoto = null;
					contactNumber = null;
				}
				if (contactName == null)
					contactName = "name";
				if (contactNumber == null)
					contactNumber = "tel";
				if (contactPhoto == null)
					contactPhoto = BitmapFactory.decodeResource(context.getResources(),
							R.drawable.calleasy_g_72);
				RemoteViews updateViews = buildViews(context, appWidgetId,
						contactName, contactNumber,
						contactPhoto);
				appWidgetManager.updateAppWidget(appWidgetId, updateViews);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
}
