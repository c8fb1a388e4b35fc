/*
 * Runs ContactFilter on a two-item ContactSelectAdapter by calling performFiltering and then
 * publishResults directly. It then reads the adapter's items.
 */
package com.valvitix.call.multiselect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactFilterTest {
	private final ContactSelectAdapter adapter = new ContactSelectAdapter(Robolectric.setupActivity(Activity.class),
			new ArrayList(Arrays.asList(new ContactItem("Amy 55", "Mobile", "0912", null, 0),
					new ContactItem("Ben", "Home", "0255-1", null, 0))));

	private List<String> names(String query) {
		ContactFilter filter = new ContactFilter(adapter);
		filter.publishResults(query, filter.performFiltering(query));
		List<String> names = new ArrayList<>();
		for (Object item : adapter.items) names.add(((ContactItem) item).getName());
		return names;
	}

	@Test
	public void digitsMatchNumbersOtherTextMatchesNamesIgnoringCaseAndEmptyKeepsAll() {
		// "55" is all digits, so it matches numbers: Ben's "0255-1" holds 55, while Amy's number
		// does not, even though her name does.
		assertEquals(Arrays.asList("Ben"), names("55"));
		assertEquals(Arrays.asList("Amy 55"), names("AMY"));
		assertEquals(Arrays.asList("Amy 55"), names("y 55"));
		// "09x" is not all digits, so it is matched against names, and neither name contains it.
		assertEquals(Arrays.asList(), names("09x"));
		assertEquals(Arrays.asList("Amy 55", "Ben"), names(""));
	}
}
