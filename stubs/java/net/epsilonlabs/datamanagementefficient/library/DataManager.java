// Stand-in for the epsilonlabs DataManager library (not served): one per process, it opens and closes its SQLite database.
package net.epsilonlabs.datamanagementefficient.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DataManager {
	private static DataManager instance;
	private final Context context;
	private SQLiteDatabase database;

	private DataManager(Context context) {
		this.context = context;
	}

	public static synchronized DataManager getInstance(Context context) {
		if (instance == null) instance = new DataManager(context.getApplicationContext());
		return instance;
	}

	public synchronized void open() {
		if (database == null || !database.isOpen())
			database = context.openOrCreateDatabase("datamanager.db", Context.MODE_PRIVATE, null);
	}

	public synchronized void close() {
		if (database != null) database.close();
		database = null;
	}
}
