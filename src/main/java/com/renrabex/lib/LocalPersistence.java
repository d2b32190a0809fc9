/*
 * Saves one object to a private app file with Java serialization and reads it back. Both methods
 * catch and log their failures, including a non-serializable object on write and a missing file or
 * unknown class on read. Callers therefore see nothing after a failed write and null after a
 * failed read.
 */
package com.renrabex.lib;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LocalPersistence {

	public static void writeObjectToFile(Context context, Object object,
			String filename) {
		ObjectOutputStream objectOut = null;
		try {
			FileOutputStream fileOut = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			objectOut = new ObjectOutputStream(fileOut);
			objectOut.writeObject(object);
			fileOut.getFD().sync();
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("", "EXCEPTION1 writeObjectToFile");
		} finally {
			if (objectOut != null) {

				try {
					objectOut.close();
				} catch (IOException e) {
					Log.i("", "EXCEPTION2 writeObjectToFile");
				}
			}
		}
	}

	public static Object readObjectFromFile(Context context, String filename) {
		ObjectInputStream objectIn = null;
		FileInputStream fileIn = null;
		// Stays null unless readObject succeeds, so null is returned for a missing file, an I/O
		// failure or an unknown class.
		Object object = null;
		try {
			fileIn = context.getApplicationContext()
					.openFileInput(filename);
			objectIn = new ObjectInputStream(fileIn);
			object = objectIn.readObject();
		} catch (FileNotFoundException e) {
			Log.i("", "EXCEPTION readObjectFromFile File not found");
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("", "EXCEPTION readObjectFromFile IOException");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Log.i("", "EXCEPTION readObjectFromFile ClassNotFoundException");
		} finally {
			// Closing the object stream also closes the file stream under it; the file stream is
			// closed directly only when the wrapper was never built.
			if (objectIn != null) {
				try {
					objectIn.close();
				} catch (IOException e) {
					Log.i("", "EXCEPTION2 readObjectFromFile");
				}
			} else if (fileIn != null) {
				try {
					fileIn.close();
				} catch (IOException e) {
					Log.i("", "EXCEPTION2 readObjectFromFile");
				}
			}
		}
		return object;

	}

}
