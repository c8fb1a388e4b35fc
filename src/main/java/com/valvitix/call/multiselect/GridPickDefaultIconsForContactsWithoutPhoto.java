/*
 * Lets the user check which icons from Main.getIconItems() serve as default contact icons, showing
 * them through PickGridAdapter. Checkbox changes update the shared IconChoice objects at once. OK
 * saves them to preferences and Cancel reloads the saved states, and both then close the screen.
 */
package com.valvitix.call.multiselect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.GridView;

import com.valvitix.call.R;

import java.util.List;

public class GridPickDefaultIconsForContactsWithoutPhoto extends Activity 
{

	GridView gridView;
	Context context;
	Button okButton;
	Button cancelButton;
	/**
	 * Assigned by the PickGridAdapter constructor; OkClickListener and CancelClickListener read it
	 * on click.
	 */
	List items;
	
	int screenWidth = 0;
	int screenHeight = 0;
	int cellSize = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_icon_gridview_layout);

		okButton = (Button)findViewById(R.id.buttonPickIconOK);
		okButton.setOnClickListener(new OkClickListener(this));
		cancelButton = (Button)findViewById(R.id.buttonPickIconCancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		gridView = (GridView)findViewById(R.id.gridViewIcon);
		// This must run in onCreate before any button can be clicked, because it fills items and
		// context.
		gridView.setAdapter(new PickGridAdapter(this,this));

		gridView.setOnItemClickListener(new PickItemClickListener(this));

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

		// Unlike in GridIcon, cellSize keeps its divided value here, because onResume does not
		// recompute it.
		gridView.setNumColumns(screenWidth / cellSize);

	} // End onCreate
	/////////////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	protected void onResume() 
	{		
		super.onResume();
	}

} // End GridPickDefaultIconsForContactsWithoutPhoto class
//////////////////////////////////////////////////////////////////////////////////////////////////////////////
