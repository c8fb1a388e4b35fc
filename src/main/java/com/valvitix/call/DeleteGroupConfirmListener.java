/*
 * Deletes the group selected by CallEasyActivity.groupIndex by removing its tab name and its group
 * file, then restarts the main screen with a reload.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class DeleteGroupConfirmListener implements DialogInterface.OnClickListener
{
	final DeleteGroupListener parent;
	
	DeleteGroupConfirmListener(final DeleteGroupListener p)
	{
		this.parent = p;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		// The name is looked up first because both removal calls take the name, not the index.
		final String fileName = (String) Main.getTabNames().get(CallEasyActivity.groupIndex);

		Main.removeTabName(fileName);
		CallEasyActivity.deleteGroupFile(fileName);
		Main.setNeedsReload(true);
		parent.activity.restartMain();
	}
}
