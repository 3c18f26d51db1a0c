/*
 * Exercises PlayDBCenter on Robolectric's SQLite: favourite products and articles with paging and
 * removal, and messages grouped into threads with read flags. The product test checks that fields
 * such as tags and image URL survive a save and load. message() builds minimal Message rows, and
 * ids() renders a list's ids as "[a, b]" so a whole ordering is compared in one assertion.
 */
package com.dravotra.sft.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.Image;
import com.dravotra.sft.db.model.Message;
import com.dravotra.sft.db.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayDBCenterTest {

	/**
	 * JUnit makes a new test instance per method, so each test connects afresh.
	 */
	private final PlayDBCenter db = PlayDBCenter.connect(RuntimeEnvironment.getApplication());

	@Test
	public void favouritesAreAddedListedByPageAndRemoved() {
		for (int id = 1; id <= 12; id++) {
			Product product = new Product();
			product.setId(id);
			product.setTitle("product " + id);
			product.setTags(new String[] { "a", "b" });
			product.setImage(new Image("http://127.0.0.1/p" + id + ".png"));
			assertTrue(db.addFavoriteProduct(product));
		}
		// 第 0 页：最新收藏在前
		List<Product> page0 = db.getFavoriteProducts(0, 10, "_ID", true);
		assertEquals(10, page0.size());
		assertEquals(12, page0.get(0).getId());
		assertEquals("product 12", page0.get(0).getTitle());
		assertArrayEquals(new String[] { "a", "b" }, page0.get(0).getTags());
		assertEquals("http://127.0.0.1/p12.png", page0.get(0).getImage().getUrl());
		List<Product> page1 = db.getFavoriteProducts(1, 10, "_ID", true);
		assertEquals(2, page1.size());
		assertEquals(1, page1.get(1).getId());

		// Index 9 of page 0 is product 3.
		Product third = page0.get(9);
		assertTrue(db.isFavoriteProduct(third));
		assertTrue(db.removeFavoriteProduct(third));
		assertFalse(db.isFavoriteProduct(third));
		// Removing again returns false, so the result reports whether a row was actually deleted.
		assertFalse(db.removeFavoriteProduct(third));
		// With 11 rows left, page 1 holds only id 1.
		assertEquals(1, db.getFavoriteProducts(1, 10, "_ID", true).size());

		Article article = new Article();
		article.setId(5);
		article.setTitle("article");
		assertFalse(db.isFavoriteArticle(article));
		assertTrue(db.addFavoriteArticle(article));
		assertEquals("article", db.getFavoriteArticles(0, 10, "_ID", true).get(0).getTitle());
		assertTrue(db.removeFavoriteArticle(article));
		assertEquals(0, db.getFavoriteArticles(0, 10, "_ID", true).size());
	}

	@Test
	public void messagesAreGroupedByThreadAndMarkedRead() {
		// An empty category gives 0 as its maximum id.
		assertEquals(0, db.getMaxMessageId("private"));
		db.addMessage(message(10, 0, "private"));
		db.addMessage(message(11, 10, "private"));
		db.addMessage(message(12, 0, "private"));
		db.addMessage(message(13, 10, "private"));
		db.addMessage(message(14, 0, "system"));

		// 新会话在前，父消息在其回复之前
		assertEquals("[12, 10, 11, 13]", ids(db.getGroupdMessages(0, 10, "private")));
		// Paging counts messages, not threads, so the second page of size 2 starts inside thread
		// 10 with its replies.
		assertEquals("[12, 10]", ids(db.getGroupdMessages(0, 2, "private")));
		assertEquals("[11, 13]", ids(db.getGroupdMessages(1, 2, "private")));
		assertEquals(13, db.getMaxMessageId("private"));
		assertEquals(14, db.getMaxMessageId("system"));

		assertEquals(4, db.getUnreadMessageCount("private"));
		// Index 2 in the grouped order is message 11.
		Message reply = db.getGroupdMessages(0, 10, "private").get(2);
		assertTrue(db.readMessage(reply));
		assertTrue(db.getGroupdMessages(0, 10, "private").get(2).isReaded());
		assertEquals(3, db.getUnreadMessageCount("private"));
		// 再次保存同一条消息不会改回未读
		db.addMessage(message(11, 10, "private"));
		assertTrue(db.getGroupdMessages(0, 10, "private").get(2).isReaded());
		// An id that was never stored returns false.
		assertFalse(db.readMessage(message(99, 0, "private")));
	}

	private static Message message(long id, long parentId, String classified) {
		Message message = new Message();
		message.setId(id);
		// A parent id of 0 marks a top-level message that starts a thread.
		message.setParent_id(parentId);
		message.setClassified(classified);
		message.setFrom("sender");
		message.setContent("content " + id);
		return message;
	}

	private static String ids(List<Message> messages) {
		List<Long> ids = new ArrayList<Long>();
		for (Message message : messages) {
			ids.add(message.getId());
		}
		return ids.toString();
	}
}
