/*
 * Covers the main menu and the glossary. Menu buttons are found by their labels and the screen
 * reached is read from SK_Main.SKDispID, while list rows are tapped by adapter position. The
 * dictionary tests rely on SK_Dic's rows: row 3 is a headline and rows 2, 4 and 5 are terms.
 */
package jp.co.obtator.BloodOrange;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuAndDictionaryTest {

	@Test
	public void launcherOpensTheMainMenuWithAWayToEachPartAndBack() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher intent must resolve first to SK_Main, so the app opens at its menu.
		assertEquals(SK_Main.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name);

		SK_Main a = App.start().get();
		// Each part is entered by its menu button and left by its ホーム button, and the loop checks
		// that the menu is back before the next part.
		String[][] parts = {{"両親の身長から予想", "ホーム"}, {"成長曲線で診断", "ホーム"}, {"用語辞典", "ホーム"}};
		int[] screens = {SK_Main.SK_DISPID_BGFORM, SK_Main.SK_DISPID_ESTFORM, SK_Main.SK_DISPID_DICT};
		for (int i = 0; i < parts.length; i++) {
			assertEquals(SK_Main.SK_DISPID_MAIN, SK_Main.SKDispID);
			App.tap(a, parts[i][0]);
			assertEquals(screens[i], SK_Main.SKDispID);
			App.tap(a, parts[i][1]);
		}
		assertEquals(SK_Main.SK_DISPID_MAIN, SK_Main.SKDispID);
		assertNotNull(App.find(a.getWindow().getDecorView(), "WEBサイト"));
	}

	@Test
	public void webSiteSendsAViewIntentForTheUrl() {
		SK_Main a = App.start().get();
		App.tap(a, "WEBサイト");
		Intent sent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		// The intent must carry action VIEW and data equal to SK_URL parsed as a Uri.
		assertEquals(Uri.parse(a.SK_URL), sent.getData());
	}

	@Test
	public void dictionaryListsGreyHeadlinesAndTheirTerms() {
		SK_Main a = App.start().get();
		App.tap(a, "用語辞典");
		ListView list = a.findViewById(R.id.ListView01);
		assertEquals(SK_Dic.DictList.length, list.getCount());
		// Views are built straight from the adapter with no view to reuse, so the colours come
		// from getView alone.
		TextView headline = (TextView) list.getAdapter().getView(0, null, list);
		TextView term = (TextView) list.getAdapter().getView(1, null, list);
		assertEquals("あ行", headline.getText().toString());
		assertEquals(Color.GRAY, ((ColorDrawable) headline.getBackground()).getColor());
		assertEquals(Color.WHITE, ((ColorDrawable) term.getBackground()).getColor());
		assertEquals(Color.BLACK, term.getCurrentTextColor());
	}

	@Test
	public void aTermOpensItsDetailAndAHeadlineOpensNothing() {
		SK_Main a = App.start().get();
		App.tap(a, "用語辞典");
		ListView list = a.findViewById(R.id.ListView01);
		// Row 3 is the か行 headline: tapping it keeps the same list on the same screen.
		App.tapRow(list, 3);
		assertEquals(SK_Main.SK_DISPID_DICT, SK_Main.SKDispID);
		assertEquals(list, a.findViewById(R.id.ListView01));

		// Row 5 opens the detail with row 5 of all three arrays.
		App.tapRow(list, 5);
		assertEquals(SK_Main.SK_DISPID_DICTDETAIL, SK_Main.SKDispID);
		assertEquals("骨端線", App.text(a, R.id.TextView01));
		assertEquals("こったんせん", App.text(a, R.id.TextView02));
		assertEquals(SK_Dic.DictList3[5], App.text(a, R.id.DiscriptionTextView));
		assertTrue(SK_Dic.DictList3[5].length() > 0);
	}

	@Test
	public void backKeyWalksDetailListMenuAndFinishes() {
		SK_Main a = App.start().get();
		App.tap(a, "用語辞典");
		ListView list = a.findViewById(R.id.ListView01);
		// Back from the detail returns to a rebuilt list scrolled to the opened term's row, here
		// 4. Back from the menu finishes the activity.
		App.tapRow(list, 4);
		App.back(a);
		assertEquals(SK_Main.SK_DISPID_DICT, SK_Main.SKDispID);
		assertEquals(4, ((ListView) a.findViewById(R.id.ListView01)).getFirstVisiblePosition());
		App.back(a);
		assertEquals(SK_Main.SK_DISPID_MAIN, SK_Main.SKDispID);
		assertFalse(a.isFinishing());
		App.back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void restartRedrawsTheListAndTheDetail() {
		ActivityController<SK_Main> app = App.start();
		SK_Main a = app.get();
		App.tap(a, "用語辞典");
		View before = a.findViewById(R.id.ListView01);
		// A restart rebuilds the list with a new ListView, and the detail with new views showing
		// the same term.
		App.restart(app);
		assertEquals(SK_Main.SK_DISPID_DICT, SK_Main.SKDispID);
		assertNotSame(before, a.findViewById(R.id.ListView01));

		App.tapRow((ListView) a.findViewById(R.id.ListView01), 2);
		before = a.findViewById(R.id.TextView01);
		App.restart(app);
		assertEquals(SK_Main.SK_DISPID_DICTDETAIL, SK_Main.SKDispID);
		assertNotSame(before, a.findViewById(R.id.TextView01));
		assertEquals("SD値", App.text(a, R.id.TextView01));
	}
}
