/*
 * Checks how DatabaseHelper handles its database file, copied from the app's assets, across
 * starts, and checks ChantsDBHelper's queries. Each test begins with a first start that creates
 * the file and flags chant 3 as a favourite. favOf simulates a later start by calling
 * createDataBase again before reading that flag.
 */
package com.renrabex.chantsspirituels.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	private Context context;
	private ChantsDBHelper chants;

	@Before
	public void firstStart() throws Exception {
		context = RuntimeEnvironment.getApplication();
		new DatabaseHelper(context).createDataBase();
		chants = new ChantsDBHelper(context).open();
		// Returns true because a row with id 3 exists; id 99 below gives false.
		assertTrue(chants.setFavorite(3, 1));
	}

	private int favOf(long id) throws Exception {
		DatabaseHelper helper = new DatabaseHelper(context);
		helper.createDataBase();
		helper.openDatabase();
		Cursor c = helper.doQuery("SELECT fav FROM chants WHERE _id = " + id);
		c.moveToFirst();
		return c.getInt(0);
	}

	@Test
	public void laterStartKeepsTheLocalFileAndItsFavourites() throws Exception {
		assertEquals(1, favOf(3));
	}

	@Test
	public void newerBundledVersionCopiesTheAssetAgain() throws Exception {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DatabaseHelper.DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
		// Lowering the file's user version makes the bundled copy look newer, so the next
		// createDataBase replaces the file and the favourite is lost.
		db.setVersion(0);
		db.close();
		assertEquals(0, favOf(3));
	}

	@Test
	public void queriesFilterFavouritesAndReadARow() {
		// A LIKE pattern; only one of the five titles contains ange.
		Cursor contains = chants.getAllChantsThatContains("%ange%");
		assertEquals(1, contains.getCount());
		Cursor favs = chants.getFavChants();
		assertEquals(1, favs.getCount());
		favs.moveToFirst();
		Chant chant = ChantsDBHelper.getChantFromCursor(favs);
		assertEquals(3, chant.getId());
		assertEquals("Je vous salue Marie", chant.getTitre());
		assertEquals(1, chant.getFav());
		assertEquals("Notre Père", ChantsDBHelper.getChantFromCursor(chants.getChant(1)).getTitre());
		assertEquals(5, chants.getAllChants().getCount());
		assertFalse(chants.setFavorite(99, 1));
	}
}
