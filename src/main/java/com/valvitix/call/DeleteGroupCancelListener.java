/*
 * Negative button of the delete-group dialog; its click does nothing, so the group and its file
 * stay as they are.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class DeleteGroupCancelListener implements DialogInterface.OnClickListener
{
	final DeleteGroupListener parent;

	DeleteGroupCancelListener(final DeleteGroupListener p)
	{
		this.parent = p;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
	}
}
