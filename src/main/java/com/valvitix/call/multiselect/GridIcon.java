/*
 * Shows every icon from Main.getIconItems() in a grid through IconGridAdapter; a tap returns that
 * icon's resource id as the activity result through IconClickListener. The column count is fixed
 * once in onCreate from the screen size. cellSize, which the adapter reads to size new tiles, is
 * recomputed on resume and on configuration change.
 */
package com.valvitix.call.multiselect;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.valvitix.call.R;

public class GridIcon extends Activity
{

	GridView gridView;
	/**
	 * Set by the IconGridAdapter constructor, which then uses it to create tile views.
	 */
	Context context;
	
	int screenWidth = 0;
	int screenHeight = 0;
	/**
	 * Read by IconGridAdapter, which makes each new tile cellSize/4 pixels square.
	 */
	int cellSize = 0;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// Gets smallest dimension.
		if (screenWidth < screenHeight)
		{
			cellSize = screenWidth;
		}
		else
		{
			cellSize = screenHeight;
		}	

	} // End onConfigurationChanged
	///////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridviewicon_layout);

		gridView = (GridView)findViewById(R.id.gridViewIcon);
		gridView.setAdapter(new IconGridAdapter(this,this));

		gridView.setOnItemClickListener(new IconClickListener(this));

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// Gets smallest dimension.
		if (screenWidth < screenHeight)
		{
			cellSize = screenWidth;
		}
		else
		{
			cellSize = screenHeight;
		}

		// Divide cell size by 3 to fit 3 images.
		cellSize = cellSize / 3;

		// Example: a 720x1280 screen gives cellSize 240 and 3 columns; at 1280x720 cellSize is
		// still 240, giving 5 columns.
		gridView.setNumColumns(screenWidth / cellSize);

	} // End onCreate
	/////////////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	protected void onResume() 
	{		
		super.onResume();
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// Gets smallest dimension.
		if (screenWidth < screenHeight)
		{
			// Unlike onCreate, this keeps the undivided smaller dimension, so tiles created after
			// resume use it, for example 720/4 = 180 pixels.
			cellSize = screenWidth;	
		}
		else
		{
			cellSize = screenHeight;				
		}			
	} // End onResume
	//////////////////////////////////////////////////////////////////////////////////////////////////////
		
}
