/*
 * Builds the SQLite schema for play.db from annotations on the Message, Article and Product model
 * classes and applies it when the database is first created or its version changes. The
 * constructor reflects over each class and adds one CREATE and one DROP statement per persistent
 * class to two static lists. onCreate runs the CREATE list, and onUpgrade runs the DROP list and
 * then onCreate. Because the lists are static and filled only in the constructor, a helper must be
 * constructed before either callback can do anything. The nested interfaces hold column-name
 * constants for callers.
 */
package com.dravotra.sft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PlaySQLHelper extends SQLiteOpenHelper {
	public final String TAG = PlaySQLHelper.class.getSimpleName();
	public static final String DB_NAME = "play.db";
	public static final int DB_VERSION = 10;

	public static final String TABLE_MESSAGE = "MESSAGE";
	public static final String TABLE_ARTICLE = "ARTICLE";
	public static final String TABLE_PRODUCT = "PRODUCT";

	public static List<String> TABLE_CRATE_SQLS = new ArrayList<String>();
	public static List<String> TABLE_DROP_SQLS = new ArrayList<String>();

	public PlaySQLHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DB_NAME, factory, version);
		// Clearing first keeps a second construction from appending another copy of every
		// statement to the shared static lists.
		TABLE_CRATE_SQLS.clear();
		TABLE_DROP_SQLS.clear();
		// The order of these calls sets the order in which tables are created and dropped.
		initTables(Message.class);
		initTables(Article.class);
		initTables(Product.class);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, " create talbe " + DB_NAME);
		for (String createSql : TABLE_CRATE_SQLS) {
			db.execSQL(createSql);
			Logger.i(TAG, "create:" + createSql);
		}
	}

	/**
	 * 通过annotation初始化table
	 * */
	private void initTables(Class<? extends PlayObject> tableClass) {
		// Classes without the Persistent annotation add no statements at all.
		CommonDefine.Persistent prouctPersistent = tableClass.getAnnotation(CommonDefine.Persistent.class);
		if (prouctPersistent != null) {
			StringBuffer sql = new StringBuffer("");
			// Columns follow the order getDeclaredFields returns. Fields without a Property
			// annotation, such as serialVersionUID, add no column.
			Field[] fields = tableClass.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				CommonDefine.Property property = field.getAnnotation(CommonDefine.Property.class);
				if (property != null) {
					Logger.w(TAG, "fields:" + property.column());
					// Any column named _ID becomes the primary key. The constant comes from
					// TableProduct, but all three interfaces use the same value.
					if (TableProduct.id.equals(property.column())) {
						sql.append(" " + property.column() + " " + property.type() + " PRIMARY KEY,");
					} else {
						sql.append(" " + property.column() + " " + property.type() + ",");
					}
				}
			}
			// Reversing, dropping the first comma and reversing back removes only the trailing
			// comma, e.g. " _ID INTEGER PRIMARY KEY, TITLE VARCHAR," becomes " _ID INTEGER PRIMARY
			// KEY, TITLE VARCHAR".
			StringBuffer sqlString = new StringBuffer(sql.reverse().toString().replaceFirst(",", ""));
			// The table name comes from the class's Persistent annotation, not from the TABLE_
			// constants above.
			TABLE_CRATE_SQLS.add("CREATE TABLE IF NOT EXISTS " + prouctPersistent.table() + " (" + sqlString.reverse().toString() + ")");
			TABLE_DROP_SQLS.add("DROP TABLE IF EXISTS " + prouctPersistent.table());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, " drop talbe " + DB_NAME);
		// 版本变化时把之前的表全删除，重新生成新的表
		for (String dropSql : TABLE_DROP_SQLS) {
			// Rows in these tables are discarded, and tables not produced by initTables are left
			// as they are.
			db.execSQL(dropSql);
			Logger.i(TAG, "drop:" + dropSql);
		}
		// Recreating through onCreate reuses the same statement list, so a fresh install and an
		// upgrade end with the same schema.
		onCreate(db);
	}

	/**
	 * Interface fields are implicitly public static final, so content is a constant just like the
	 * others.
	 */
	public static interface TableMessage {
		public static String id = "_ID";
		public static String title = "TITLE";
		public static String classified = "CLASSIFIED";
		String content = "CONTENT";
		public static String createdAt = "CREATED_AT";
		public static String readed = "READED";
		public static String reply_num = "REPLY_NUM";
		public static String image = "IMAGE_URL";
		public static String user_nick = "USER_NICK";
		public static String parent_id = "PARENT_ID";
		public static String from = "WHO_FROM";
		public static String to = "WHO_TO";
		public static String type = "TYPE";
		public static String type_content = "TYPE_CONTENT";
	}

	public static interface TableArticle {
		public static String id = "_ID";
		public static String title = "TITLE";
		public static String image = "IMAGE_URL";
		public static String body = "BODY";
		public static String createdAt = "CREATED_AT";
		public static String updatedAt = "UPDATED_AT";
		public static String tags = "TAGS";
		public static String banner = "BANNER";
		public static String background = "BACKGROUND_URL";
		public static String reading_count = "READING_COUNT";
		public static String description = "DESCRIPTION";
	}

	public static interface TableProduct {
		public static String id = "_ID";
		public static String title = "TITLE";
		public static String tags = "TAGS";
		public static String banner = "BANNER";
		public static String price = "PRICE";
		public static String description = "DESCRIPTION";
		public static String image = "IMAGE_URL";
		public static String background = "BACKGROUND_URL";
		public static String created_at = "CREATED_AT";
		public static String updated_at = "UPDATED_AT";
		public static String volume = "VOLUME";
		public static String rank = "RANK";
		public static String brand_id = "BRAND_ID";
		public static String sell_link = "SELL_LINK";
	}

}
