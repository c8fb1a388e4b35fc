/*
 * Base of the grid modes; each mode binds its own adapter and click listener to the activity's
 * grid.
 */
package com.valvitix.call.state;

import com.valvitix.call.CallEasyActivity;

import java.util.ArrayList;

public abstract class BaseState
{
	CallEasyActivity activity = null;
	ArrayList contacts = null;

	public abstract void bindList();

	@Override
	public boolean equals(final Object obj)
	{
		// Equality compares the toString names, so for example any two CallState objects are
		// equal.
		return this.toString().equals(obj.toString());
	}
}
