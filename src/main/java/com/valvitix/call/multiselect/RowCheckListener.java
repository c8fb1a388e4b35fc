/*
 * Copies a contact row's checkbox state into the ContactItem stored in that checkbox's tag.
 */
package com.valvitix.call.multiselect;

import android.widget.CompoundButton;

final class RowCheckListener implements CompoundButton.OnCheckedChangeListener
{

	final ContactSelectAdapter owner;
	/**
	 * The tag is read at each change, so after ContactSelectAdapter retags a reused row, the
	 * update reaches the contact now shown there.
	 */
	private final RowHolder holder;


	RowCheckListener(ContactSelectAdapter adapter, final RowHolder holder)
	{

		this.owner = adapter;
		this.holder = holder;

	} // End RowCheckListener constructor
	//////////////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{

		((ContactItem)RowCheckListener.this.holder.checkBox.getTag()).setSelected(buttonView.isChecked());

	} // End onCheckedChanged
	//////////////////////////////////////////////////////////////////////////////////////////////////////////

} // End RowCheckListener class
////////////////////////////////////////////////////////////////////////////////////////////////////////////
