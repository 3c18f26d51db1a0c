/*
 * Reads a prebuilt address database, address.db in the app's database directory, which holds a
 * region hierarchy in one table. Each row points to its parent by id and carries a level type. The
 * list queries return every child of a given parent at one level, and queryAddress returns the
 * single row that matches a name, a parent and a level. queryAddressByPCD chains three
 * queryAddress calls, passing each found id in as the next parent, to resolve a province, city and
 * district path down to the district row. Every query opens its own connection through openDB and
 * closes it itself, and the database file is only opened, never created.
 */
package com.dravotra.sft.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravotra.sft.db.model.Address;
import com.dravotra.sft.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址库
 */
public class AddressSQLHelper {

	private static final String TAG = AddressSQLHelper.class.getSimpleName();
	/**
	 * Created on the first getInstance call and then shared by all callers.
	 */
	private static AddressSQLHelper mHelper = null;
	/**
	 * Static and overwritten by every getInstance call, so openDB resolves the path with the
	 * Context passed most recently.
	 */
	private static Context context;

	private AddressSQLHelper() {
	}

	public static AddressSQLHelper getInstance(Context context) {
		AddressSQLHelper.context = context;
		if (mHelper == null) {
			mHelper = new AddressSQLHelper();
		}
		return mHelper;
	}

	/**
	 * Returns null when address.db does not exist or opening it throws, because the file is opened
	 * read-write and never created here. Callers then fail on their first query call and take
	 * their catch path.
	 */
	private synchronized SQLiteDatabase openDB() {
		SQLiteDatabase db = null;
		try {
			String path = context.getDatabasePath("address.db").getPath();
			File file = new File(path);
			if (file.exists()) {
				db = SQLiteDatabase.openDatabase(path, null,
						SQLiteDatabase.OPEN_READWRITE);
			}
		} catch (Exception e) {
			Logger.e(TAG, "" + e.getMessage());
		}
		return db;
	}

	/**
	 * 取得省份信息
	 * parent_id = 1 (固定为1)
	 * type = 2 (1：国家; 2：省；3：市；4：县；5：街道)
	 */
	public synchronized List<Address> queryProvince() {
		List<Address> results = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			results = new ArrayList<Address>();
			db = openDB();
			String where = " where " + TableAddress.PARENT_ID + " = " + 1
					+ " and " + TableAddress.TYPE + " = " + 2;

			String sql = "select * from " + TableAddress.TABLENAME + where;
			Logger.d(TAG, sql);
			// If openDB returned null, this call throws, so a missing database gives null rather
			// than an empty list. An empty list means the file exists but holds no matching rows.
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) 
			{
				Address address = new Address();
				address.setId(cursor.getInt(cursor.getColumnIndex(TableAddress.ID)));
				address.setName(cursor.getString(cursor.getColumnIndex(TableAddress.NAME)));
				address.setParent_id(cursor.getInt(cursor.getColumnIndex(TableAddress.PARENT_ID)));
				address.setType(cursor.getInt(cursor.getColumnIndex(TableAddress.TYPE)));
				address.setZip(cursor.getString(cursor.getColumnIndex(TableAddress.ZIP)));
				// The column is read as text, and only the exact string "true" marks the address
				// as deliverable; any other text, such as "TRUE" or "1", gives false.
				if (cursor.getString(cursor.getColumnIndex(TableAddress.CASH_ON_DELIVERY)).equals("true")) {
					address.setDelivery(true);
				}else{
					address.setDelivery(false);
				}
				results.add(address);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			// Any failure, including one partway through the rows, drops the rows already read and
			// returns null.
			results = null;
			Logger.e(TAG, "" + e.getMessage());
		}
		return results;
	}

	/**
	 * 取得市级信息
	 * type = 3 (1：国家; 2：省；3：市；4：县；5：街道)
	 */
	public synchronized List<Address> queryCitys(int parent_id) {
		List<Address> results = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			results = new ArrayList<Address>();
			db = openDB();
			// parent_id is the id of a province row from queryProvince; for example, a province
			// with id 5 gives " where parent_id = 5 and type = 3".
			String where = " where " + TableAddress.PARENT_ID + " = " + parent_id
					+ " and " + TableAddress.TYPE + " = " + 3;
			
			String sql = "select * from " + TableAddress.TABLENAME + where;
			Logger.d(TAG, sql);
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) 
			{
				Address address = new Address();
				address.setId(cursor.getInt(cursor.getColumnIndex(TableAddress.ID)));
				address.setName(cursor.getString(cursor.getColumnIndex(TableAddress.NAME)));
				address.setParent_id(cursor.getInt(cursor.getColumnIndex(TableAddress.PARENT_ID)));
				address.setType(cursor.getInt(cursor.getColumnIndex(TableAddress.TYPE)));
				address.setZip(cursor.getString(cursor.getColumnIndex(TableAddress.ZIP)));
				if (cursor.getString(cursor.getColumnIndex(TableAddress.CASH_ON_DELIVERY)).equals("true")) {
					address.setDelivery(true);
				}else{
					address.setDelivery(false);
				}
				results.add(address);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			results = null;
			Logger.e(TAG, "" + e.getMessage());
		}
		return results;
	}
	
	/**
	 * 取得县级信息
	 * type = 4 (1：国家; 2：省；3：市；4：县；5：街道)
	 */
	public synchronized List<Address> queryDistricts(int parent_id) {
		List<Address> results = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			results = new ArrayList<Address>();
			db = openDB();
			// Expects a city id from queryCitys; a parent id that matches no type 4 rows simply
			// gives an empty list.
			String where = " where " + TableAddress.PARENT_ID + " = " + parent_id
					+ " and " + TableAddress.TYPE + " = " + 4;
					
			String sql = "select * from " + TableAddress.TABLENAME + where;
			Logger.d(TAG, sql);
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) 
			{
				Address address = new Address();
				address.setId(cursor.getInt(cursor.getColumnIndex(TableAddress.ID)));
				address.setName(cursor.getString(cursor.getColumnIndex(TableAddress.NAME)));
				address.setParent_id(cursor.getInt(cursor.getColumnIndex(TableAddress.PARENT_ID)));
				address.setType(cursor.getInt(cursor.getColumnIndex(TableAddress.TYPE)));
				address.setZip(cursor.getString(cursor.getColumnIndex(TableAddress.ZIP)));
				if (cursor.getString(cursor.getColumnIndex(TableAddress.CASH_ON_DELIVERY)).equals("true")) {
					address.setDelivery(true);
				}else{
					address.setDelivery(false);
				}
				results.add(address);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			results = null;
			Logger.e(TAG, "" + e.getMessage());
		}
		return results;
	}
	
	/**
	 * 国家地址信息
	 */
	public synchronized Address queryAddress(String name, int parent_id, int type) {
		// Starts as an empty Address and becomes null on a non-unique result or an error, so a
		// non-null return has its fields filled from exactly one row.
		Address address = new Address();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = openDB();
			// Only name is bound as a ? parameter, so it may contain quotes; parent_id and type
			// are integers written directly into the text.
			String where = " where " + TableAddress.NAME + " = ?"
					+ " and " + TableAddress.PARENT_ID + " = " + parent_id
					+ " and " + TableAddress.TYPE + " = " + type;
			String sql = "select * from " + TableAddress.TABLENAME + where;
			Logger.d(TAG, sql);
			cursor = db.rawQuery(sql, new String[] { name });
			// No match and duplicates are treated alike: two rows with the same name under one
			// parent and level return null, just as no row does.
			if(cursor.getCount() != 1){
				cursor.close();
				db.close();
				address = null;
			}else{
				while (cursor.moveToNext()) 
				{
					address.setId(cursor.getInt(cursor.getColumnIndex(TableAddress.ID)));
					address.setName(cursor.getString(cursor.getColumnIndex(TableAddress.NAME)));
					address.setParent_id(cursor.getInt(cursor.getColumnIndex(TableAddress.PARENT_ID)));
					address.setType(cursor.getInt(cursor.getColumnIndex(TableAddress.TYPE)));
					address.setZip(cursor.getString(cursor.getColumnIndex(TableAddress.ZIP)));
					if (cursor.getString(cursor.getColumnIndex(TableAddress.CASH_ON_DELIVERY)).equals("true")) {
						address.setDelivery(true);
					}else{
						address.setDelivery(false);
					}
				}
				cursor.close();
				db.close();
			}
		} catch (Exception e) {
			address = null;
			Logger.e(TAG, "" + e.getMessage());
		}
		return address;
	}
	
	/**
	 * 取得地址库信息
	 * @param province 省
	 * @param city 市
	 * @param districta 县
	 */
	public synchronized Address queryAddressByPCD(String province,String city,String districta)
	{
		Logger.i(TAG, "queryAddressByPCD province = "+ province
				+ " city = "+ city + " districta = "+ districta);
		Address address = null;
		Address provinceAddr = null;
		Address cityAddr = null;
		Address districtAddr = null;
		String newProvince = province;
		// 如果以市结尾要去掉
		if(province.endsWith("市")){
			// replace removes every 市 in the string, not only the trailing one; for example 北京市
			// becomes 北京, which is then looked up as a type 2 row under parent 1. province must
			// not be null, because endsWith runs outside any try block.
			newProvince = province.replace("市", "");
		}
		Logger.d(TAG, "queryAddressByPCD newProvince = "+ newProvince);
		// 省
		provinceAddr = queryAddress(newProvince,1,2);
		if(provinceAddr != null){
			// 市
			cityAddr = queryAddress(city,provinceAddr.getId(),3);
			if(cityAddr !=null){
				// 县
				districtAddr = queryAddress(districta,cityAddr.getId(),4);
				if(districtAddr != null){
					address = districtAddr;
				}else{
					Logger.d(TAG, "Districts address is null");
				}
			}else{
				Logger.d(TAG, "City address is null");
			}
		}else{
			Logger.d(TAG, "Province address is null");
		}
		
		// Returns the district row alone, or null if any of the three levels had no unique match;
		// the province and city rows are not returned.
		return address;
	}
	
	/**
	 * 地址库表
	 */
	public interface TableAddress {
		/**
		 * Column names used by every query in this class; each row read is mapped onto an Address
		 * through these names.
		 */
		String TABLENAME = "address";					// 表名
		String ID = "id";								// id
		String NAME = "name";							// 名称
		String PARENT_ID = "parent_id";					// parent id
		String TYPE = "type";							// (1：国家; 2：省；3：市；4：县；5：街道)
		String ZIP = "zip";								// 邮政编码
		String CASH_ON_DELIVERY = "cash_on_delivery";	
	}
}
