// Stand-in replacement of the newx framework, written from the app's calls.
package newx.component.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Scanner;

import newx.app.Config;

/**
 * An SQLite database of the application context, created by running each statement of the raw
 * resource schemaRes.
 */
public class DBAdaptor {
	protected SQLiteDatabase db;

	private final String name;
	private final int schemaRes;
	private final int version;
	private SQLiteOpenHelper helper;

	public DBAdaptor(String name, int schemaRes, int version) {
		this.name = name;
		this.schemaRes = schemaRes;
		this.version = version;
	}

	public void open() {
		helper = new SQLiteOpenHelper(Config.getAppContext(), name, null, version) {
			@Override
			public void onCreate(SQLiteDatabase d) {
				Scanner s = new Scanner(Config.getAppContext().getResources().openRawResource(schemaRes), "UTF-8");
				String schema = s.useDelimiter("\\A").hasNext() ? s.next() : "";
				s.close();
				for (String sql : schema.split(";")) {
					if (sql.trim().length() > 0) {
						d.execSQL(sql);
					}
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
			}
		};
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}
}
