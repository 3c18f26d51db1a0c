/*
 * Keeps version code and name pairs in two tables of the online parameter database, one for
 * channel and one for category, with the same operations for each. connect must run before any
 * other method, because it sets the static helper that every method uses, and only the Context
 * from the first connect call is used. Each add method checks whether the code exists and then
 * updates or inserts, holding a shared lock so writes to either table run one at a time; the count
 * and existence queries take no lock. On success, every method closes the database it got from the
 * helper before returning.
 */
package com.dravotra.sft.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravotra.sft.utils.Logger;

/**
 * 友盟在线参数，数据库中心
 */
public class OnLineParamDBCenter {
	private static final String TAG = OnLineParamDBCenter.class.getSimpleName();
	/** 线程锁 **/
	private static final byte[] _writeLock = new byte[0];

	private static OnLineParamDBCenter dbCenter;
	private static OnLineParamSQLHelper sqlHelper;
	
	private OnLineParamDBCenter() {
		
	}

	/**
	 * The helper is built only while it is null, so later calls with another Context keep the
	 * first helper; the returned object holds no state of its own.
	 */
	public static OnLineParamDBCenter connect(Context mContext) {
		if (dbCenter == null) {
			dbCenter = new OnLineParamDBCenter();
		}
		if (sqlHelper == null) {
			sqlHelper = new OnLineParamSQLHelper(mContext, null, OnLineParamSQLHelper.UMENG_ONLINE_PARAMS_DB_VERSION);
		}
		return dbCenter;
	}

	public boolean addNewVersionToChannel(int v_code,String v_name){
		synchronized (_writeLock) {
			try {
				ContentValues cv = new ContentValues();
				cv.put(OnLineParamSQLHelper.TableChannel.V_CODE, v_code);
				cv.put(OnLineParamSQLHelper.TableChannel.V_NAME, v_name);
				SQLiteDatabase db = null;
				//判断是否存在此版本号，存在则更新，不存在则插入
				if(isExsitVersionInChannel(v_code)){
					db = sqlHelper.getWritableDatabase();
					// Every row with this v_code gets the new name, so duplicates already present
					// all change together.
					db.update(OnLineParamSQLHelper.TableChannel.TABLE_NAME,cv,OnLineParamSQLHelper.TableChannel.V_CODE+"="+v_code,null);
					Logger.d(TAG, "update "+OnLineParamSQLHelper.TableChannel.TABLE_NAME
							+" "+ OnLineParamSQLHelper.TableChannel.V_CODE 
							+ " = " +v_code+", "+ OnLineParamSQLHelper.TableChannel.V_NAME +" ="+v_name);
				}else{
					db = sqlHelper.getWritableDatabase();
					db.insert(OnLineParamSQLHelper.TableChannel.TABLE_NAME, null, cv);
					Logger.d(TAG, "insert "+OnLineParamSQLHelper.TableChannel.TABLE_NAME
							+" "+ OnLineParamSQLHelper.TableChannel.V_CODE 
							+ " = " +v_code+", "+ OnLineParamSQLHelper.TableChannel.V_NAME +" ="+v_name);
				}
				db.close();
				return true;
			} catch (Exception e) {
				Logger.e(TAG,"e:"+e.getMessage());
				return false;
			}
		}
		
	}
	/**
	 * The where text is appended after "where 1=1", so V_CODE=3 gives "select * from
	 * umeng_t_channel where 1=1  and V_CODE=3". Null, blank or the literal text "null" counts all
	 * rows. Any error returns 0, the same value as an empty table.
	 */
	public int getParamCountFromChannel(String where) {
		try {
			SQLiteDatabase db = sqlHelper.getReadableDatabase();
			String sql = "select * from " + OnLineParamSQLHelper.TableChannel.TABLE_NAME + " where 1=1 ";
			if (where != null && where.trim().length() >= 1
					&& !where.trim().equals("null")) {
				sql += " and " + where;
			} else {
				sql+= " ";
			}
			Cursor cursor = db.rawQuery(sql, null);
			int count = cursor.getCount();
			cursor.close();
			db.close();
			return count;
		} catch (Exception e) {
			Logger.e(TAG,"e:"+e.getMessage());
			
		}
		return 0;
	}
	/**
	 * 根据版本号查是否存在当前数据
	 * 
	 * @param v_code
	 */
	public boolean isExsitVersionInChannel(int v_code) {
		try {
			SQLiteDatabase db = sqlHelper.getReadableDatabase();
			String sql = "select * from " + OnLineParamSQLHelper.TableChannel.TABLE_NAME + " where "
					+ OnLineParamSQLHelper.TableChannel.V_CODE + "=" + v_code;
			Cursor cursor = db.rawQuery(sql, null);
			int count = cursor.getCount();
			cursor.close();
			db.close();
			// Duplicate rows for one code still give true; a query error gives false.
			if (count >= 1) {
				return true;
			}
		} catch (Exception e) {
			Logger.e(TAG,"e:"+e.getMessage());
		}

		return false;
	}
	
	public boolean addNewVersionToCategory(int v_code,String v_name){
		// This mirrors addNewVersionToChannel for the category table under the same lock, as both share one database handle.
		synchronized (_writeLock) {
			try {
				ContentValues cv = new ContentValues();
				cv.put(OnLineParamSQLHelper.TableCategory.V_CODE, v_code);
				cv.put(OnLineParamSQLHelper.TableCategory.V_NAME, v_name);
				SQLiteDatabase db = null;
				//判断是否存在此版本号，存在则更新，不存在则插入
				if(isExsitVersionInCategory(v_code)){
					db = sqlHelper.getWritableDatabase();
					db.update(OnLineParamSQLHelper.TableCategory.TABLE_NAME,cv,OnLineParamSQLHelper.TableCategory.V_CODE+"="+v_code,null);
					Logger.d(TAG, "update "+OnLineParamSQLHelper.TableCategory.TABLE_NAME
							+" "+ OnLineParamSQLHelper.TableCategory.V_CODE 
							+ " = " +v_code+", "+ OnLineParamSQLHelper.TableCategory.V_NAME +" ="+v_name);
				}else{
					db = sqlHelper.getWritableDatabase();
					db.insert(OnLineParamSQLHelper.TableCategory.TABLE_NAME, null, cv);
					Logger.d(TAG, "insert "+OnLineParamSQLHelper.TableCategory.TABLE_NAME
							+" "+ OnLineParamSQLHelper.TableCategory.V_CODE 
							+ " = " +v_code+", "+ OnLineParamSQLHelper.TableCategory.V_NAME +" ="+v_name);
				}
				db.close();
				return true;
			} catch (Exception e) {
				Logger.e(TAG,"e:"+e.getMessage());
				return false;
			}
		}
		
	}
	
	/**
	 * Takes where text the same way as getParamCountFromChannel and also returns 0 on errors.
	 */
	public int getParamCountFromCategory(String where) {
		try {
			SQLiteDatabase db = sqlHelper.getReadableDatabase();
			String sql = "select * from " + OnLineParamSQLHelper.TableCategory.TABLE_NAME + " where 1=1 ";
			if (where != null && where.trim().length() >= 1
					&& !where.trim().equals("null")) {
				sql += " and " + where;
			} else {
				sql+= " ";
			}
			Cursor cursor = db.rawQuery(sql, null);
			int count = cursor.getCount();
			cursor.close();
			db.close();
			return count;
		} catch (Exception e) {
			Logger.e(TAG,"e:"+e.getMessage());
		
		}
		return 0;
	}
	/**
	 * 根据版本号查是否存在当前数据
	 * 
	 * @param v_code
	 */
	public boolean isExsitVersionInCategory(int v_code) {
		try {
			SQLiteDatabase db = sqlHelper.getReadableDatabase();
			String sql = "select * from " + OnLineParamSQLHelper.TableCategory.TABLE_NAME+ " where "
					+ OnLineParamSQLHelper.TableCategory.V_CODE + "=" + v_code;
			Cursor cursor = db.rawQuery(sql, null);
			int count = cursor.getCount();
			cursor.close();
			db.close();
			if (count >= 1) {
				return true;
			}
		} catch (Exception e) {
			Logger.e(TAG,"e:"+e.getMessage());
		}

		return false;
	}
}
