package com.valvitix.call.multiselect;

import android.widget.Filter;

import com.valvitix.call.utility.SeedUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters contacts by phone when the query is numeric, otherwise by name, using case-insensitive
 * substring matching.
 */
final class ContactFilter extends Filter
{

	final ContactSelectAdapter adapter;


	ContactFilter(ContactSelectAdapter adapter)
	{

		super();
		this.adapter = adapter;

	} // End ContactFilter constructor
	//////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	protected final FilterResults performFiltering(CharSequence constraint)
	{

		FilterResults results = new FilterResults();
		List filtered = new ArrayList();

		// Create new copy of unfiltered items.
		if (adapter.filteredItems == null)
		{

			// The first filter call takes a copy of the full list; later calls search that copy,
			// so narrowing never works from a reduced list.
			adapter.filteredItems = new ArrayList(adapter.items);

		}

		// Do checks with new copy of unfiltered items. No constraints or blank constraint has no effect.
		if (constraint == null || constraint.length() == 0)
		{

			// An empty or null query restores the full copy.
			results.count = adapter.filteredItems.size();
			results.values = adapter.filteredItems;

		}
		else
		{

			// The query is lowercased with the default locale of toLowerCase(); the field values
			// are lowercased with Locale.getDefault() below.
			constraint = constraint.toString().toLowerCase();
			Locale locale = Locale.getDefault();

			String phoneNumberOrName;
			boolean isNumeric = SeedUtility.isNumeric(constraint.toString());
			int i = 0;

			// Do search with new copy of unfiltered items.
			for (; i < adapter.filteredItems.size(); ++i)
			{

				final ContactItem contactItem = (ContactItem)adapter.filteredItems.get(i);

				// Get matches from phone number.
				if (isNumeric)
				{

					phoneNumberOrName = contactItem.getPhone();

				}
				else
				{

					// Get matches from name.
					phoneNumberOrName = contactItem.getName();

				}

				// Check match with constraint. Grab value to search.
				if (phoneNumberOrName.toLowerCase(locale).contains(constraint.toString()))
				{

					// For example, the query "55" keeps every contact whose phone contains "55".
					filtered.add(contactItem);

				}

			} // end for loop

			results.count = filtered.size();
			results.values = filtered;

		} // end else main if

		return results;

	} // end performFiltering
	/////////////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results)
	{

		// Modify the ArrayList and refresh the ListView.
		adapter.items = (ArrayList)results.values;
		// Items now points at the results list, so getCount and getView show only the matches.
		adapter.notifyDataSetChanged();

	}


} // End ContactFilter class
////////////////////////////////////////////////////////////////////////////////////////////////////
