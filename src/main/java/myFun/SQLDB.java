/*
 * Wraps an Android SQLite database through an inner SQLiteOpenHelper and offers calls to rebuild
 * tables and to clear, insert into and read a seed table of id and blob rows. The name and version
 * fields are read when open creates the helper, so setDBName and setDBVersion change nothing until
 * the next open. Every table call uses the database from open, so it must run between open and
 * close.
 */
package myFun;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLDB
{
	private Context mContext = null;
	private DatabaseHelper mDBHelper = null;
	private SQLiteDatabase Database = null;
	private String DATABASE_NAME = "DBData.db";
	private int DATABASE_VERSION = 1;
	private static final String TABLE_SEED = "TBseed";
	private static final String TABLE_INFO = "TBinfo";

	//construction
	public SQLDB(Context con, String name, int Version)//name 文件名称  Version 数据库版本
	{
		mContext = con;
		DATABASE_NAME = name;
		DATABASE_VERSION = Version;
	}

	public SQLDB(Context con)
	{
		mContext = con;
	}

	public void setDBName(String name)
	{
		DATABASE_NAME = name;
	}
	
	public void setDBVersion(int Version)
	{
		DATABASE_VERSION = Version;
	}
	
	public void open()
	{
		// A new helper is made on each open. The first getWritableDatabase on a new file runs
		// onCreate.
		mDBHelper = new DatabaseHelper(mContext);
		Database = mDBHelper.getWritableDatabase();
		Log.i("SQL", "SQLopen");
	}
	
	public void close()
	{
		mDBHelper.close();
	}
	
	public void CreateSeedTable()
	{
		String sql;
		// Dropping a missing table throws SQLException, which is caught so the create still runs.
		// The net effect is an empty, freshly built seed table.
		sql = "drop table TBseed";
		try
		{
			Database.execSQL(sql);
			System.out.println("\u5220\u9664OK\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_SEED + " (ToyID INTEGER,ToySeed BLOB,ToyMemo TEXT);";
		try
		{
			Database.execSQL(sql);
			System.out.println("\u521b\u5efa\u8868OK\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		Log.i("testSeedDB", "CreateSeedTable");
	}
	
	public void CreateInfoTable()
	{
		String sql;
		// This is the same drop-then-create as the seed table, but errors from either step are
		// ignored without a trace.
		sql = "drop table " + TABLE_INFO;
		try
		{
			Database.execSQL(sql);
		}
		catch (SQLException ex)
		{
		}
		// Unlike the seed table, ToyID is the primary key here and ToyMemo may not be null.
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_INFO + " (ToyID INTEGER PRIMARY KEY,ToySeed BLOB,ToyMemo TEXT not null);";
		try
		{
			Database.execSQL(sql);
		}
		catch (SQLException ex)
		{
		}
	}
	
	public void CleanSeedTable()
	{
		try
		{
			// A null where clause deletes every row. If the table is missing, the delete is
			// skipped.
			Database.delete(TABLE_SEED, null, null);
		}
		catch (SQLException ex)
		{
			//no Table
		}
		
		Log.i("testSeedDB", "ClearSeedTable");
	}
	
	public boolean insertSeedItem(long ToyID, byte[] ToySeed)
	{
		// ToyMemo is bound as null here. Repeated calls with the same ToyID add new rows rather
		// than replacing the old one. Returns false when the insert fails.
		String sqlstr = "insert into " + TABLE_SEED + " (ToyID, ToySeed,ToyMemo) values (?,?,?);";
		Object args[] = new Object[3];
		args[0] = ToyID;
		args[1] = ToySeed;
		try
		{ 
			Database.execSQL(sqlstr, args);
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			return false;
		}
		Log.i("testSeedDB", "insertSeedItem");
		System.out.println("\u5b58\u653e\u5230SQL\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
		return true;
	}
	
	public byte[] GetSeedItem(long ToyID)
	{
		Cursor cur = null;
		byte Seed[] = null;
		String[] col = { "ToyID", "ToySeed", "ToyMemo" };
		// The id is narrowed to int before it goes into the where clause.
		String strToy = "ToyID=" + (new Integer((int)ToyID)).toString();
		try
		{
			cur = Database.query(TABLE_SEED, col, strToy, null, null, null, null);
			// If no row matches, getBlob on the empty cursor throws and the catch leaves Seed
			// null, so a missing id yields null. With several rows for one id, only the first is
			// read.
			cur.moveToFirst();
			if(cur != null)
				Seed = cur.getBlob(1);
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		if(cur != null)
			cur.close();
		Log.i("testSeedDB", strToy); 
		return Seed;
	}
	
	private class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			// As an inner class, the helper reads the outer object's current name and version at
			// the moment it is built.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// onCreate creates Data_Table and the seed table that SaveLoad uses. The info table
			// comes from CreateInfoTable.
			db.execSQL("CREATE TABLE Data_Table ('Data' BLOB)");
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SEED + " (ToyID INTEGER,ToySeed BLOB,ToyMemo TEXT);");
		}
		/**
		 * This method is empty, so raising the version leaves existing tables unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}
	}
}
