/*
 * Keeps favourited products and articles, and locally stored messages, in play.db through a shared
 * PlaySQLHelper. connect must run first, because it builds the static helper that every other
 * method uses; the instance itself holds no state. Writes take a static lock so they never
 * interleave, while reads go straight to the readable database. Every method catches its own
 * exceptions, logs them and answers false, 0 or an empty list, so callers never see a database
 * failure. Tags are flattened to a comma-joined string on write and split back on read.
 */
package com.dravotra.sft.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dravotra.sft.db.PlaySQLHelper.TableArticle;
import com.dravotra.sft.db.PlaySQLHelper.TableMessage;
import com.dravotra.sft.db.PlaySQLHelper.TableProduct;
import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Background;
import com.dravotra.sft.db.model.Image;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * play.db 数据库中心：收藏的文章、商品（表中有一行即为已收藏）和本地消息
 */
public class PlayDBCenter {
	private static final String TAG = PlayDBCenter.class.getSimpleName();
	/** 线程锁 **/
	private static final byte[] _writeLock = new byte[0];
	/** 标签数组存为以此分隔的字符串 **/
	private static final String TAGS_SEPARATOR = ",";

	/**
	 * Singleton handed out by connect; it is created once and never replaced.
	 */
	private static PlayDBCenter dbCenter;
	/**
	 * Shared by every instance method and replaced only in connect, which closes the old helper
	 * first.
	 */
	private static PlaySQLHelper sqlHelper;
	/**
	 * Application context the current helper was built on, compared by identity in connect to
	 * decide whether to rebuild.
	 */
	private static Context appContext;

	private PlayDBCenter() {

	}

	/**
	 * The helper is built on the application context and kept; only another Application (as each
	 * Robolectric test has) gets a new helper on its own play.db.
	 */
	public static synchronized PlayDBCenter connect(Context mContext) {
		if (dbCenter == null) {
			dbCenter = new PlayDBCenter();
		}
		// Compared by identity. A call from any activity or service of the same Application gets
		// the same context back, so a second connect from another screen skips this block. A
		// different Application object closes the old helper and opens a new one on its own
		// context.
		if (sqlHelper == null || appContext != mContext.getApplicationContext()) {
			if (sqlHelper != null) {
				// Closed before it is dropped so the old database handle is not left open.
				sqlHelper.close();
			}
			appContext = mContext.getApplicationContext();
			sqlHelper = new PlaySQLHelper(appContext, null, PlaySQLHelper.DB_VERSION);
		}
		return dbCenter;
	}

	/*
	 * 收藏商品
	 */
	public boolean isFavoriteProduct(Product product) {
		// Any failure in the lookup reads as not favourited.
		return exists(PlaySQLHelper.TABLE_PRODUCT, product.getId());
	}

	public boolean addFavoriteProduct(Product product) {
		ContentValues cv = new ContentValues();
		cv.put(TableProduct.id, product.getId());
		cv.put(TableProduct.brand_id, product.getBrand_id());
		cv.put(TableProduct.created_at, product.getCreated_at());
		cv.put(TableProduct.updated_at, product.getUpdated_at());
		// Only the image and background URLs are stored, and getFavoriteProducts rebuilds the
		// objects from them.
		cv.put(TableProduct.image, product.getImage() != null ? product.getImage().getUrl() : null);
		cv.put(TableProduct.background, product.getBackground() != null ? product.getBackground().getUrl() : null);
		cv.put(TableProduct.price, product.getPrice());
		cv.put(TableProduct.rank, product.getRank());
		cv.put(TableProduct.sell_link, product.getSell_link());
		cv.put(TableProduct.title, product.getTitle());
		// Stored as one string, so tags a and b become a,b; a tag that itself contains a comma
		// comes back as two tags.
		cv.put(TableProduct.tags, joinTags(product.getTags()));
		// The Boolean goes in as SQLite 1 or 0, which is why the readers compare the column with
		// 1.
		cv.put(TableProduct.banner, product.isBanner());
		cv.put(TableProduct.description, product.getDescription());
		cv.put(TableProduct.volume, product.getVolume());
		// CONFLICT_REPLACE makes a repeated add overwrite whatever row conflicts with it, so
		// saving a product twice refreshes its fields rather than failing.
		return replace(PlaySQLHelper.TABLE_PRODUCT, cv);
	}

	public boolean removeFavoriteProduct(Product product) {
		return delete(PlaySQLHelper.TABLE_PRODUCT, product.getId());
	}

	/**
	 * 分页取收藏的商品，page 从 0 开始；desc 为 true 时按 orderColumn 降序
	 */
	public List<Product> getFavoriteProducts(int page, int per, String orderColumn, boolean desc) {
		List<Product> products = new ArrayList<Product>();
		try {
			// Page 0 with per 20 reads rows 1 to 20 in the chosen order; queryPage works out the
			// offset.
			Cursor cursor = queryPage(PlaySQLHelper.TABLE_PRODUCT, page, per, orderColumn, desc);
			while (cursor.moveToNext()) {
				Product product = new Product();
				product.setId(cursor.getInt(cursor.getColumnIndex(TableProduct.id)));
				product.setBrand_id(cursor.getInt(cursor.getColumnIndex(TableProduct.brand_id)));
				product.setCreated_at(cursor.getString(cursor.getColumnIndex(TableProduct.created_at)));
				product.setUpdated_at(cursor.getString(cursor.getColumnIndex(TableProduct.updated_at)));
				// Image and Background are always created, even when the stored URL is null, so
				// every product in this list has non-null objects for both.
				product.setImage(new Image(cursor.getString(cursor.getColumnIndex(TableProduct.image))));
				product.setBackground(new Background(cursor.getString(cursor.getColumnIndex(TableProduct.background))));
				product.setPrice(cursor.getFloat(cursor.getColumnIndex(TableProduct.price)));
				product.setRank(cursor.getLong(cursor.getColumnIndex(TableProduct.rank)));
				product.setSell_link(cursor.getString(cursor.getColumnIndex(TableProduct.sell_link)));
				product.setTitle(cursor.getString(cursor.getColumnIndex(TableProduct.title)));
				product.setTags(splitTags(cursor.getString(cursor.getColumnIndex(TableProduct.tags))));
				// banner was stored as 1 or 0; any other value, NULL included, reads as false.
				product.setBanner(cursor.getInt(cursor.getColumnIndex(TableProduct.banner)) == 1);
				product.setDescription(cursor.getString(cursor.getColumnIndex(TableProduct.description)));
				product.setVolume(cursor.getLong(cursor.getColumnIndex(TableProduct.volume)));
				products.add(product);
			}
			cursor.close();
		} catch (Exception e) {
			Logger.e(TAG, "getFavoriteProducts e:" + e.getMessage());
		}
		return products;
	}

	/*
	 * 收藏文章
	 */
	public boolean isFavoriteArticle(Article article) {
		return exists(PlaySQLHelper.TABLE_ARTICLE, article.getId());
	}

	public boolean addFavoriteArticle(Article article) {
		ContentValues cv = new ContentValues();
		cv.put(TableArticle.id, article.getId());
		cv.put(TableArticle.title, article.getTitle());
		// Same flattening as for products: only the URLs are kept and the tags are comma-joined.
		cv.put(TableArticle.image, article.getImage() != null ? article.getImage().getUrl() : null);
		cv.put(TableArticle.background, article.getBackground() != null ? article.getBackground().getUrl() : null);
		cv.put(TableArticle.description, article.getDescription());
		cv.put(TableArticle.body, article.getBody());
		cv.put(TableArticle.createdAt, article.getCreatedAt());
		cv.put(TableArticle.updatedAt, article.getUpdatedAt());
		cv.put(TableArticle.tags, joinTags(article.getTags()));
		cv.put(TableArticle.banner, article.isBanner());
		cv.put(TableArticle.reading_count, article.getReadingCount());
		return replace(PlaySQLHelper.TABLE_ARTICLE, cv);
	}

	public boolean removeFavoriteArticle(Article article) {
		return delete(PlaySQLHelper.TABLE_ARTICLE, article.getId());
	}

	/**
	 * 分页取收藏的文章，page 从 0 开始；desc 为 true 时按 orderColumn 降序
	 */
	public List<Article> getFavoriteArticles(int page, int per, String orderColumn, boolean desc) {
		List<Article> articles = new ArrayList<Article>();
		try {
			Cursor cursor = queryPage(PlaySQLHelper.TABLE_ARTICLE, page, per, orderColumn, desc);
			while (cursor.moveToNext()) {
				Article article = new Article();
				article.setId(cursor.getInt(cursor.getColumnIndex(TableArticle.id)));
				article.setTitle(cursor.getString(cursor.getColumnIndex(TableArticle.title)));
				article.setImage(new Image(cursor.getString(cursor.getColumnIndex(TableArticle.image))));
				article.setBackground(new Background(cursor.getString(cursor.getColumnIndex(TableArticle.background))));
				article.setDescription(cursor.getString(cursor.getColumnIndex(TableArticle.description)));
				article.setBody(cursor.getString(cursor.getColumnIndex(TableArticle.body)));
				article.setCreatedAt(cursor.getString(cursor.getColumnIndex(TableArticle.createdAt)));
				article.setUpdatedAt(cursor.getString(cursor.getColumnIndex(TableArticle.updatedAt)));
				article.setTags(splitTags(cursor.getString(cursor.getColumnIndex(TableArticle.tags))));
				article.setBanner(cursor.getInt(cursor.getColumnIndex(TableArticle.banner)) == 1);
				article.setReadingCount(cursor.getInt(cursor.getColumnIndex(TableArticle.reading_count)));
				articles.add(article);
			}
			cursor.close();
		} catch (Exception e) {
			Logger.e(TAG, "getFavoriteArticles e:" + e.getMessage());
		}
		return articles;
	}

	/*
	 * 消息
	 */
	/**
	 * 保存一条消息（按其 classified 分类）；已存在的消息保持不变，以免覆盖已读状态
	 */
	public boolean addMessage(Message message) {
		// Shares the lock with replace, delete and readMessage, so this insert cannot interleave
		// with another write.
		synchronized (_writeLock) {
			try {
				ContentValues cv = new ContentValues();
				cv.put(TableMessage.id, message.getId());
				cv.put(TableMessage.parent_id, message.getParent_id());
				cv.put(TableMessage.image, message.getImage() != null ? message.getImage().getUrl() : null);
				cv.put(TableMessage.type, message.getType());
				cv.put(TableMessage.classified, message.getClassified());
				cv.put(TableMessage.type_content, message.getType_content());
				cv.put(TableMessage.title, message.getTitle());
				cv.put(TableMessage.from, message.getFrom());
				cv.put(TableMessage.to, message.getTo());
				cv.put(TableMessage.content, message.getContent());
				// Stored as 1 or 0; getUnreadMessageCount counts the rows holding 0.
				cv.put(TableMessage.readed, message.isReaded());
				cv.put(TableMessage.reply_num, message.getReplyNum());
				cv.put(TableMessage.user_nick, message.getUserNick());
				cv.put(TableMessage.createdAt, message.getCreatedAt());
				// CONFLICT_IGNORE leaves a stored row untouched, so a message fetched again keeps
				// the readed flag that readMessage set. The method answers true whether or not a
				// row was actually inserted; only an exception gives false.
				sqlHelper.getWritableDatabase().insertWithOnConflict(PlaySQLHelper.TABLE_MESSAGE, null, cv,
						SQLiteDatabase.CONFLICT_IGNORE);
				return true;
			} catch (Exception e) {
				Logger.e(TAG, "addMessage e:" + e.getMessage());
				return false;
			}
		}
	}

	/**
	 * 某一分类中最大的消息 id，没有消息时为 0
	 */
	public long getMaxMessageId(String classified) {
		long maxId = 0;
		try {
			// max() over no matching rows still yields one row holding NULL, which getLong reads
			// as 0. The classified value is bound as an argument, not pasted into the SQL.
			Cursor cursor = sqlHelper.getReadableDatabase().rawQuery("select max(" + TableMessage.id + ") from "
					+ PlaySQLHelper.TABLE_MESSAGE + " where " + TableMessage.classified + " = ?", new String[] { classified });
			if (cursor.moveToFirst()) {
				maxId = cursor.getLong(0);
			}
			cursor.close();
		} catch (Exception e) {
			Logger.e(TAG, "getMaxMessageId e:" + e.getMessage());
		}
		return maxId;
	}

	/**
	 * 标记消息已读，返回数据库中是否已标记
	 */
	public boolean readMessage(Message message) {
		synchronized (_writeLock) {
			try {
				ContentValues cv = new ContentValues();
				cv.put(TableMessage.readed, true);
				// Matches by id alone, whatever the classification. A message that is already read
				// still matches and gives true; a message that was never stored gives false.
				return sqlHelper.getWritableDatabase().update(PlaySQLHelper.TABLE_MESSAGE, cv, TableMessage.id + " = ?",
						new String[] { String.valueOf(message.getId()) }) > 0;
			} catch (Exception e) {
				Logger.e(TAG, "readMessage e:" + e.getMessage());
				return false;
			}
		}
	}

	/**
	 * 某一分类中未读消息数
	 */
	public int getUnreadMessageCount(String classified) {
		int count = 0;
		try {
			Cursor cursor = sqlHelper.getReadableDatabase().rawQuery("select count(*) from " + PlaySQLHelper.TABLE_MESSAGE
					+ " where " + TableMessage.classified + " = ? and " + TableMessage.readed + " = 0", new String[] { classified });
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			cursor.close();
		} catch (Exception e) {
			Logger.e(TAG, "getUnreadMessageCount e:" + e.getMessage());
		}
		return count;
	}

	/**
	 * 分页取某一分类的消息，page 从 0 开始，按会话分组：新的会话在前，每个会话中父消息在前，其回复按 id 排在其后
	 */
	public List<Message> getGroupdMessages(int page, int per, String classified) {
		List<Message> messages = new ArrayList<Message>();
		try {
			// Thread key: a reply groups under its parent_id, and a top-level message (parent_id 0
			// or less) groups under its own id.
			String thread = "(case when " + TableMessage.parent_id + " > 0 then " + TableMessage.parent_id + " else "
					+ TableMessage.id + " end)";
			Cursor cursor = sqlHelper.getReadableDatabase().query(PlaySQLHelper.TABLE_MESSAGE, null,
					TableMessage.classified + " = ?", new String[] { classified }, null, null,
					thread + " desc, " + TableMessage.parent_id + ", " + TableMessage.id, (page * per) + "," + per);
			while (cursor.moveToNext()) {
				Message message = new Message();
				message.setId(cursor.getLong(cursor.getColumnIndex(TableMessage.id)));
				message.setParent_id(cursor.getLong(cursor.getColumnIndex(TableMessage.parent_id)));
				message.setImage(new Image(cursor.getString(cursor.getColumnIndex(TableMessage.image))));
				message.setType(cursor.getString(cursor.getColumnIndex(TableMessage.type)));
				message.setClassified(cursor.getString(cursor.getColumnIndex(TableMessage.classified)));
				message.setType_content(cursor.getString(cursor.getColumnIndex(TableMessage.type_content)));
				message.setTitle(cursor.getString(cursor.getColumnIndex(TableMessage.title)));
				message.setFrom(cursor.getString(cursor.getColumnIndex(TableMessage.from)));
				message.setTo(cursor.getString(cursor.getColumnIndex(TableMessage.to)));
				message.setContent(cursor.getString(cursor.getColumnIndex(TableMessage.content)));
				message.setReaded(cursor.getInt(cursor.getColumnIndex(TableMessage.readed)) == 1);
				message.setReplyNum(cursor.getInt(cursor.getColumnIndex(TableMessage.reply_num)));
				message.setUserNick(cursor.getString(cursor.getColumnIndex(TableMessage.user_nick)));
				message.setCreatedAt(cursor.getString(cursor.getColumnIndex(TableMessage.createdAt)));
				messages.add(message);
			}
			cursor.close();
		} catch (Exception e) {
			Logger.e(TAG, "getGroupdMessages e:" + e.getMessage());
		}
		return messages;
	}

	private boolean exists(String table, long id) {
		try {
			// The id column name is taken from TableProduct for every table, so any table passed
			// here, and to delete, needs an id column of that name.
			Cursor cursor = sqlHelper.getReadableDatabase().query(table, new String[] { TableProduct.id },
					TableProduct.id + " = ?", new String[] { String.valueOf(id) }, null, null, null);
			boolean exists = cursor.getCount() >= 1;
			cursor.close();
			return exists;
		} catch (Exception e) {
			Logger.e(TAG, "exists e:" + e.getMessage());
		}
		// Reached only after an exception, so a failed lookup reads as absent.
		return false;
	}

	private boolean replace(String table, ContentValues cv) {
		synchronized (_writeLock) {
			try {
				// insertWithOnConflict returns -1 on failure and the row id otherwise; an
				// exception also gives false.
				return sqlHelper.getWritableDatabase().insertWithOnConflict(table, null, cv,
						SQLiteDatabase.CONFLICT_REPLACE) != -1;
			} catch (Exception e) {
				Logger.e(TAG, "replace e:" + e.getMessage());
				return false;
			}
		}
	}

	private boolean delete(String table, long id) {
		synchronized (_writeLock) {
			try {
				// True only when at least one row was removed, so removing something that was
				// never stored returns false.
				return sqlHelper.getWritableDatabase().delete(table, TableProduct.id + " = ?",
						new String[] { String.valueOf(id) }) > 0;
			} catch (Exception e) {
				Logger.e(TAG, "delete e:" + e.getMessage());
				return false;
			}
		}
	}

	private Cursor queryPage(String table, int page, int per, String orderColumn, boolean desc) {
		// orderColumn goes into the SQL text as it is, so it must be a column name of the table.
		// The limit uses SQLite's offset,count form: page 2 with per 10 gives 20,10, which is rows
		// 21 to 30.
		return sqlHelper.getReadableDatabase().query(table, null, null, null, null, null,
				orderColumn + (desc ? " desc" : " asc"), (page * per) + "," + per);
	}

	private static String joinTags(String[] tags) {
		// A null array stores NULL, and an empty array joins to an empty string.
		return tags == null ? null : TextUtils.join(TAGS_SEPARATOR, tags);
	}

	private static String[] splitTags(String tags) {
		// NULL and an empty string both read back as null, so an empty tag array comes back as
		// null. String.split also drops trailing empty pieces: a,, gives just a.
		return TextUtils.isEmpty(tags) ? null : tags.split(TAGS_SEPARATOR);
	}
}
