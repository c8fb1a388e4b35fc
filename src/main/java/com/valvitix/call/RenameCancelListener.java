/*
 * Negative button of the rename dialog; pressing it leaves the group name unchanged and does
 * nothing else.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class RenameCancelListener implements DialogInterface.OnClickListener
{
	final RenameGroupListener parent;
	
	RenameCancelListener(final RenameGroupListener p)
	{
		this.parent = p;
	}
	
	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		// Cancel
	}
}
