package com.renrabex.chantsspirituels.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renrabex.chantsspirituels.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

	String DB_PATH;
	String DBFullPath;
	static final String DB_NAME = "chants.sqlite";
	private SQLiteDatabase mDb;

	private final Context mCtx;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		DBFullPath = DB_PATH + DB_NAME;

		mCtx = context;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Creates a database that look at if exists first. if not, then report the
	 * default database from the asset.
	 * */
	public void createDataBase() throws IOException {

		// The existence check and the writable open below are done separately; the open gives
		// access to the stored user_version.
		boolean dbExist = checkDatabase();
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(DBFullPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}
		// A file that cannot be opened counts as version 0, which forces a copy.
		int currentVersion;
		if (checkDB != null)
			currentVersion = checkDB.getVersion();
		else
			currentVersion = 0;
		Log.i("DatabaseHelper", "dbExist? " + dbExist +" local version? " +
				mCtx.getResources().getInteger(R.integer.databaseVersion)+
				" / current version? " +currentVersion);
				
		// The asset is copied only when no database exists or the bundled version is newer, so an
		// existing file is replaced and local changes such as favourites are lost.
		if (dbExist
				&& mCtx.getResources().getInteger(R.integer.databaseVersion) <= currentVersion) {

			Log.i("DatabaseHelper",
					"Local DB already exists and version is newer (or the same) comparent to program DB => No need to copy it");
		} else {
			Log.i("DatabaseHelper",
					"Program DB need to be copied to local DB");
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			try {

				copyDatabase();
				Log.i("DatabaseHelper", "copy database success");
			} catch (IOException e) {

				// A failed copy is logged and passed on to the caller.
				Log.i("DatabaseHelper",
						"copy database failed: " + e.getLocalizedMessage());
				throw e;
			}
			

			// After a copy the version is written through the connection opened before the copy,
			// so it goes to the new file only if that connection still points at it; on first
			// install checkDB is null and nothing is written.
			if (checkDB != null) {
				checkDB.setVersion(mCtx.getResources().getInteger(R.integer.databaseVersion));
			}
		}
		if (checkDB != null)
			checkDB.close();

	}

	/**
	 * Copies database from local assets-folder to newly created, empty database
	 * in system folder, from where it can be accessed and handled. This is done
	 * by transfering bytestream.
	 */
	private void copyDatabase() throws IOException {
		// open local database as input stream
		InputStream myInput = mCtx.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFile = DBFullPath;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFile);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		try {
			// read returns -1 at the end of the stream; a read of 0 would also end the loop.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);

			}
			myOutput.flush();
		} finally {
			// Close the streams
			myInput.close();
			myOutput.close();
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDatabase() {
		SQLiteDatabase checkDb = null;
		boolean check = false;
		try {

			checkDb = SQLiteDatabase.openDatabase(DBFullPath, null,
					SQLiteDatabase.OPEN_READONLY);
			Log.i("DatabaseHelper", "open database success");
			checkDb.close();

			Log.i("DatabaseHelper", "closing database");

			check = true;
		} catch (SQLiteException e) {
			Log.i("DatabaseHelper",
					"open database failed: " + e.getLocalizedMessage());
		}
		return check;

	}

	/**
	 * Opens database to be able to access. Call this one when it's an existing
	 * db.
	 */
	public void openDatabase() {
		// A failure is printed and passed on to the caller.
		try {
			mDb = SQLiteDatabase.openDatabase(DBFullPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException sqle) {
			sqle.printStackTrace();
			throw sqle;

		}
	}

	@Override
	public synchronized void close() {
		if (mDb != null) {
			mDb.close();

		}
		super.close();
	}

	public Cursor doQuery(String query) {
		Cursor c = mDb.rawQuery(query, null);
		return c;

	}
}
