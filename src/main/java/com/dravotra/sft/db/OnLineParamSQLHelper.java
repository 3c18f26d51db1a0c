/*
 * Creates and upgrades the online parameter database, which holds two tables of the same shape,
 * each with a version code column and a version name column.
 */
package com.dravotra.sft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravotra.sft.utils.Logger;

/**
 * 友盟在线参数
 */
public class OnLineParamSQLHelper extends SQLiteOpenHelper {

	public final String TAG = OnLineParamSQLHelper.class.getSimpleName();
	
	private static final String UMENG_ONLINE_PARAMS_DB_NAME = "umeng_online_params.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which drops both tables and so
	 * deletes every stored row.
	 */
	public static final int UMENG_ONLINE_PARAMS_DB_VERSION = 2;

	public OnLineParamSQLHelper(Context context, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, UMENG_ONLINE_PARAMS_DB_NAME, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.i(TAG, "onCreate db = " + db + " DB_NAME = "
				+ UMENG_ONLINE_PARAMS_DB_NAME);
		//关于版本的table
		String sql = "CREATE TABLE IF NOT EXISTS " + TableChannel.TABLE_NAME + " ("
				+ TableChannel.V_CODE + " IENTEGER,"
				+ TableChannel.V_NAME + " VARCHAR"
				+ ")";
		db.execSQL(sql);
		
		//关于分类的table
		String sql_category = "CREATE TABLE IF NOT EXISTS " + TableCategory.TABLE_NAME + " ("
				+ TableCategory.V_CODE + " IENTEGER,"
				+ TableCategory.V_NAME + " VARCHAR"
				+ ")";
		db.execSQL(sql_category);

		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.i(TAG, "onUpgrade db = " + db 
				+ " oldVersion = " + oldVersion +" newVersion = "+ newVersion);
		// Every upgrade takes this path whatever oldVersion is, so no rows are carried over.
		db.execSQL("DROP TABLE  IF EXISTS " + TableChannel.TABLE_NAME); //删除
		db.execSQL("DROP TABLE  IF EXISTS " + TableCategory.TABLE_NAME); //删除
		onCreate(db);//重新创建
	}
	
	
	public interface TableChannel {
		public final String TABLE_NAME = "umeng_t_channel"; // 表名
		public final String  V_CODE= "V_CODE";//版本号
		public final String  V_NAME= "V_NAME";//版本名

	}
	
	public interface TableCategory {
		public final String TABLE_NAME = "umeng_t_category"; // 表名
		public final String  V_CODE= "V_CODE";//版本号
		public final String  V_NAME= "V_NAME";//版本名

	}

}
