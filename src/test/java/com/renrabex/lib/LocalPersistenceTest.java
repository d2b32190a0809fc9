/*
 * Writes a two-string list under a file name and expects an equal list back from that name, and
 * null for a name that was never written.
 */
package com.renrabex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalPersistenceTest {

	@Test
	public void readsBackWhatItWroteAndNullForAMissingFile() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("Ave", "Maria"));
		LocalPersistence.writeObjectToFile(context, list, "liste");
		// The check uses equals, so the list read back need only hold the same strings in the same
		// order.
		assertEquals(list, LocalPersistence.readObjectFromFile(context, "liste"));
		assertNull(LocalPersistence.readObjectFromFile(context, "absent"));
	}
}
