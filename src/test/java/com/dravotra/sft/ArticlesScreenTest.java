/*
 * Robolectric tests of the article list screen against a local ShopServer. The first test enlarges
 * the server's article list through reflection, then checks paging: the newest article comes
 * first, ten per page with a footer row, and a tap on the footer loads the rest and hides the
 * footer. The second checks that a screen opened with from_favorites stays open on volume up and
 * finishes on Back.
 */
package com.dravotra.sft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dravotra.sft.db.model.Article;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ArticlesScreenTest {

	@Test
	@SuppressWarnings("unchecked")
	public void articlesComePageByPageFromTheFooter() throws Exception {
		ShopServer server = LocalServer.start();
		// nine more articles than the seed's three: two pages of ten
		Field field = ShopServer.class.getDeclaredField("articles");
		field.setAccessible(true);
		List<JSONObject> articles = (List<JSONObject>) field.get(server);
		for (int id = 100; id < 109; id++) {
			// Each copy is the third seed article with a new id and title, for ids 100 to 108.
			articles.add(new JSONObject(articles.get(2).toString()).put("id", id).put("title", "文章" + id));
		}

		ArticlesActivity screen = Robolectric.buildActivity(ArticlesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ArticlesActivity.class)).setup().get();
		// idleUntil runs the main looper until the screen's first request has filled the list.
		LocalServer.idleUntil(() -> screen.mArticlesListView.getCount() == 11); // ten and the footer
		// 文章108, the last article added, is at the top.
		assertEquals("文章108", ((Article) screen.mArticlesListView.getItemAtPosition(0)).getTitle());
		// The row after the ten articles is the footer; wrapping it in its holder gives access to
		// mFooterLayout.
		S.PlayItemFooter more = new S.PlayItemFooter(screen.mArticlesListView.getAdapter().getView(10, null, screen.mArticlesListView));
		assertEquals(View.VISIBLE, more.mFooterLayout.getVisibility());

		more.mFooterLayout.performClick();
		// The second page brings the remaining two articles.
		LocalServer.idleUntil(() -> screen.mArticlesListView.getCount() == 13);
		assertEquals("关于我们", ((Article) screen.mArticlesListView.getItemAtPosition(11)).getTitle());
		// After the last page the footer is made invisible, so no further load is offered.
		assertEquals(View.INVISIBLE, more.mFooterLayout.getVisibility());
	}

	@Test
	public void openedFromFavoritesOnlyBackClosesIt() throws Exception {
		LocalServer.start();
		ArticlesActivity screen = Robolectric.buildActivity(ArticlesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ArticlesActivity.class).putExtra("from_favorites", true)).setup().get();
		// A key other than Back must leave the screen open.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(screen.isFinishing());
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}
}
