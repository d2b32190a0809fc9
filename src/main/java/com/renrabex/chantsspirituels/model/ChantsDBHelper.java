/*
 * Reads and updates the chants table of the bundled song database. open must be called first,
 * because it builds a DatabaseHelper and keeps that helper's writable database in mDb, which every
 * query and update uses. Queries return cursors with id, title, lyrics and fav columns sorted by
 * title. getChantFromCursor turns the current row into a Chant, and close closes only the inner
 * DatabaseHelper.
 */
package com.renrabex.chantsspirituels.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ChantsDBHelper extends SQLiteOpenHelper {

	static String TAG = "ChantsDBHelper";

	public static final String DATABASE_TABLE = "chants";
	public static final String COL_TITRE = "titre";
	public static final String COL_PAROLE = "parole";
	public static final String COL_FAV = "fav";

	public static final String COL_CHANTID = "_id";

	private final Context mCtx;

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	public ChantsDBHelper(Context ctx) {
		super(ctx, DatabaseHelper.DB_NAME, null, 1);
		this.mCtx = ctx;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ChantsDBHelper open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	@Override
	public void close() {
		mDbHelper.close();
	}

	public Cursor getAllChants() {
		// A lone % wildcard makes the LIKE filter match every non-null title, so this returns all
		// songs in title order.
		return getAllChantsThatContains("%");
	}
	public Cursor getFavChants(){
		String where = COL_FAV + "=1";
		return mDb.query(DATABASE_TABLE, new String[] { COL_CHANTID, COL_TITRE,
				COL_PAROLE, COL_FAV }, where, null, null, null,
				COL_TITRE);

	}

	/**
	 * The caller supplies any % wildcards; without them the LIKE needs a whole-title match.
	 */
	public Cursor getAllChantsThatContains(String searchString) {
		String where = COL_TITRE + " LIKE ?";
		String[] cond = {searchString};
		return mDb.query(DATABASE_TABLE, new String[] { COL_CHANTID, COL_TITRE,
				COL_PAROLE, COL_FAV }, where, cond, null, null,
				COL_TITRE);

	}

	public Cursor getChant(long rowId) throws SQLException {
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				COL_CHANTID, COL_TITRE, COL_PAROLE, COL_FAV }, COL_CHANTID
				+ "=" + rowId, null, null, null, null, null);
		if (mCursor != null) {
			// Moves to the matching row so callers can read it at once; with no match moveToFirst
			// returns false and the cursor holds no row.
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public boolean setFavorite(long rowId, int fav) {
		Log.i(TAG, "setFavorite:" + rowId + " Fav:" + fav);

		ContentValues cv = new ContentValues();
		cv.put(COL_FAV, fav);
		// True only when at least one row with this id was changed.
		return mDb.update(DATABASE_TABLE, cv,
				COL_CHANTID + "=" + rowId, null) > 0;

	}
	
	public static Chant getChantFromCursor(Cursor cursor){
		Log.i(TAG, "cursor:" + cursor.getString(cursor.getColumnIndex(COL_CHANTID)));

		Chant chant = new Chant();
		chant.setId(cursor.getInt(cursor.getColumnIndex(COL_CHANTID)));
		chant.setTitre(cursor.getString(cursor.getColumnIndex(COL_TITRE)));
		chant.setParole(cursor.getString(cursor.getColumnIndex(COL_PAROLE)));
		chant.setFav(cursor.getInt(cursor.getColumnIndex(COL_FAV)));
		
		return chant;
	}
}
