/*
 * Negative button of the delete dialog, which only dismisses the dialog and leaves the contact
 * list unchanged.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class DeleteCancelListener
    implements android.content.DialogInterface.OnClickListener
{
	DeleteCancelListener(DeleteItemClickListener deleteitemclicklistener)
	{
		outer = deleteitemclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
	
	final DeleteItemClickListener outer;
}
