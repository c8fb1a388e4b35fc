/*
 * Handles the cancel button of the delete dialog; its click does nothing, so the dialog just
 * closes and no contact is removed.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class CancelDeleteListener 
	implements android.content.DialogInterface.OnClickListener 
{
	final DeleteContactClickListener parent;
	CancelDeleteListener(DeleteContactClickListener i) {
		this.parent = i;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
