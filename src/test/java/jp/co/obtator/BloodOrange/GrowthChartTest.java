/*
 * Checks the growth-chart diagnosis on a drawn screen. form and pickDate enter a birth date
 * through the real date dialog, and chart adds a 95.0cm boy and draws the result. rowOf maps a
 * height to a screen y using the shown axis labels, so drawn can test pixels there. SKDispID and
 * SKnoppokun are static on SK_Main, so each is read after the action it checks.
 */
package jp.co.obtator.BloodOrange;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrowthChartTest {

	static final int[] LABELS = GraphView.GraphHeightTextID;	// lowest first
	/**
	 * LEVELS pairs with LABELS by index: LEVELS[i] is the marker for label LABELS[i], so both
	 * arrays run from the lowest height up.
	 */
	static final int[] LEVELS = {R.id.ImageView34, R.id.ImageView33, R.id.ImageView32, R.id.ImageView31,
		R.id.ImageView30, R.id.ImageView29, R.id.ImageView28, R.id.ImageView27, R.id.ImageView26, R.id.ImageView25};

	/** Opens the form and enters a birth date the given time before today through the date picker. */
	static SK_Main form(int years, int months) {
		SK_Main a = App.start().get();
		App.tap(a, "成長曲線で診断");
		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.MONTH, -(years * 12 + months));
		pickDate(a, birth);
		return a;
	}

	static void pickDate(SK_Main a, Calendar date) {
		// Clicking the year field opens the date dialog. updateDate takes the zero-based month as
		// Calendar keeps it, and the positive button commits the date to the form.
		a.findViewById(R.id.TextView01).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(0);
	}

	/** A boy born 3 years 2 months ago, 95.0cm picked, on the chart as drawn on screen. */
	static SK_Main chart() {
		SK_Main a = form(3, 2);
		a.findViewById(R.id.TextView07).performClick();
		// Picker ranges go by tens from 50cm (row 0 is 50～59cm, row 12 is 170～179cm), so rows 4, 5
		// and 0 give 90～99cm, then 95.0～95.9cm, then 95.0cm.
		App.pick(4, 5, 0);
		App.tap(a, "診断する");
		App.draw(a);
		return a;
	}

	static int centreY(SK_Main a, int id) {
		Rect rect = new Rect();
		a.findViewById(id).getGlobalVisibleRect(rect);
		return rect.centerY();
	}

	/** The screen row of a height (cm) on the chart, read off the labels and their markers. */
	static float rowOf(SK_Main a, float cm) {
		// Stops at the first label from index 1 up that is not below cm, capped at 9, then
		// interpolates between the two marker centres. Example: labels 90 and 100 centred at y 400
		// and 300 put 95cm at 300 + 5/10 × 100 = 350. Heights outside the labels extrapolate from
		// the end pair.
		int i = 1;
		while (i < 9 && Integer.parseInt(App.text(a, LABELS[i])) < cm) i++;
		float low = Integer.parseInt(App.text(a, LABELS[i - 1])), high = Integer.parseInt(App.text(a, LABELS[i]));
		float yLow = centreY(a, LEVELS[i - 1]), yHigh = centreY(a, LEVELS[i]);
		return yHigh + (high - cm) / (high - low) * (yLow - yHigh);
	}

	static boolean drawn(Bitmap screen, int x, float y, int color) {
		// Checks seven pixels around the rounded row in one column, matching the colour exactly.
		for (int dy = -3; dy <= 3; dy++) {
			if (screen.getPixel(x, Math.round(y) + dy) == color) return true;
		}
		return false;
	}

	static float noppokunY() {
		Transformation t = new Transformation();
		// Samples the running animation at the current animation clock; m[5] is the matrix's y
		// translation.
		SK_Main.SKnoppokun.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		return m[5];
	}

	static int page(SK_Main a) {
		return ((ViewFlipper) a.findViewById(R.id.ViewFlipper01)).getDisplayedChild();
	}

	static void swipe(SK_Main a, float fromX, float toX, float y) {
		// Sends only a down and an up event, 100 ms apart, with no moves between. The 600 ms idle
		// lets the flipper finish its page animation before page is read.
		long now = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, y, 0));
		App.idle(600);
	}

	@Test
	public void chartDrawsBothCurvesOnTheGridAndDropsTheNoppokunToTheHeight() {
		SK_Main a = chart();
		assertEquals(SK_Main.SK_DISPID_ESTRESULT, SK_Main.SKDispID);
		assertEquals("3\n歳", App.text(a, R.id.TextView11));
		assertEquals("4\n歳", App.text(a, R.id.TextView23));
		assertEquals("3\nヶ\n月", App.text(a, R.id.TextView26));
		for (int i = 1; i < 10; i++) {
			assertTrue(Integer.parseInt(App.text(a, LABELS[i])) > Integer.parseInt(App.text(a, LABELS[i - 1])));
		}
		assertEquals(App.text(a, LABELS[9]) + "cm+", App.text(a, R.id.TextView27));
		assertEquals(App.text(a, LABELS[0]) + "cm-", App.text(a, R.id.TextView28));

		App.idle(2500);
		Bitmap screen = App.draw(a);
		for (int month = 0; month < 16; month++) {
			// The first column is sampled one pixel right of its point and the others one pixel
			// left. Curves are expected 2 pixels below the interpolated row, with the -2SD curve
			// 5.2cm under the mean, which GraphData_Boy[3] holds in tenths of a cm.
			int x = GraphView.GraphData_PosX[month] + (month == 0 ? 1 : -1);
			float mean = GraphView.GraphData_Boy[3][month] / 10f;
			assertTrue("mean at " + month, drawn(screen, x, rowOf(a, mean) + 2, Color.BLUE));
			assertTrue("-2SD at " + month, drawn(screen, x, rowOf(a, mean - 5.2f) + 2, Color.YELLOW));
		}
		assertEquals(View.VISIBLE, SK_Main.SKnoppokun.getVisibility());
		// The noppokun must end within 1.5 pixels of the 95.0cm row.
		assertEquals(rowOf(a, 95.0f), noppokunY(), 1.5f);
	}

	@Test
	public void explanationCoversTheChartUntilClosed() {
		SK_Main a = chart();
		App.tap(a, "SDとは");
		int[] panel = {R.id.ImageView35, R.id.ImageView36, R.id.TextView29, R.id.ScrollView01};
		for (int id : panel) assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		assertEquals(SK_Main.SDComment, App.text(a, R.id.DiscriptionTextView01));
		assertEquals(View.INVISIBLE, SK_Main.SKnoppokun.getVisibility());
		// 94.6cm is this child's reference height, as the detail page shows. It is checked in
		// column 2, where the panel hides the mean curve until ImageView36 closes it.
		int x = GraphView.GraphData_PosX[2];
		float y = rowOf(a, 94.6f) + 2;
		assertFalse(drawn(App.draw(a), x, y, Color.BLUE));

		a.findViewById(R.id.ImageView36).performClick();
		for (int id : panel) assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
		assertEquals(View.VISIBLE, SK_Main.SKnoppokun.getVisibility());
		assertTrue(drawn(App.draw(a), x, y, Color.BLUE));
	}

	@Test
	public void diagnosisPageShowsHeightReferenceAndCommentBothWays() {
		SK_Main a = chart();
		// ImageView05 toggles between the chart and the detail page, moving the flipper between
		// children 0 and 1. A height of 95.0cm against the 94.6cm reference gives comment 1.
		a.findViewById(R.id.ImageView05).performClick();
		assertEquals(SK_Main.SK_DISPID_ESTDETAIL, SK_Main.SKDispID);
		assertEquals(1, page(a));
		assertEquals("95.0cm", App.text(a, R.id.TextView101));
		assertEquals("94.6cm", App.text(a, R.id.TextView102));
		assertEquals(SK_Main.EstComment[1], App.text(a, R.id.DiscriptionTextView101));
		a.findViewById(R.id.ImageView05).performClick();
		assertEquals(SK_Main.SK_DISPID_ESTRESULT, SK_Main.SKDispID);
		assertEquals(0, page(a));

		App.tap(a, "診断文");
		assertEquals(1, page(a));
		assertEquals(SK_Main.EstComment[1], App.text(a, R.id.DiscriptionTextView101));
		App.tap(a, "入力へ戻る");
		assertEquals(SK_Main.SK_DISPID_ESTFORM, SK_Main.SKDispID);
	}

	static int band(SK_Main a, float height) {
		// Sets the height directly and rebuilds both pages without the picker. Returns the shown
		// comment's index in EstComment, or -1 if the text matches none of them.
		a.SK_Est_Height = height;
		a.SK_Create_EstResult();
		a.SK_Create_EstDetail();
		return java.util.Arrays.asList(SK_Main.EstComment).indexOf(App.text(a, R.id.DiscriptionTextView101));
	}

	@Test
	public void commentFollowsTheSdBandsAndTheirEdges() {
		SK_Main a = form(3, 2);
		// Each pair straddles a band edge for a boy aged 3 years 2 months: the comment changes
		// between 97.2 and 97.1, 94.6 and 94.5, 92.1 and 92.0, and 89.4 and 89.3.
		float[] heights = {97.2f, 97.1f, 94.6f, 94.5f, 92.1f, 92.0f, 89.4f, 89.3f};
		int[] bands = {0, 1, 1, 2, 2, 3, 3, 4};
		for (int i = 0; i < heights.length; i++) assertEquals("boy " + heights[i], bands[i], band(a, heights[i]));

		a = form(5, 7);
		// The first band call fills the detail page, so the girl's 110.0cm reference can then be
		// read.
		a.findViewById(R.id.ImageView08).performClick();
		assertEquals(4, band(a, 104.7f));
		assertEquals("110.0cm", App.text(a, R.id.TextView102));
		heights = new float[] {112.6f, 112.5f, 110.0f, 107.5f, 107.4f, 104.8f};
		bands = new int[] {0, 1, 1, 2, 3, 3};
		for (int i = 0; i < heights.length; i++) assertEquals("girl " + heights[i], bands[i], band(a, heights[i]));

		// At 17 and at 30 years the comment is 5 whatever the height.
		assertEquals(5, band(form(17, 0), 170.0f));
		assertEquals(5, band(form(30, 0), 60.0f));
	}

	@Test
	public void aBirthDateAfterTodayBecomesTodayWithAgeZero() {
		Calendar today = Calendar.getInstance();
		int[][] later = {{Calendar.DAY_OF_MONTH, 1}, {Calendar.YEAR, 1}};
		for (int[] step : later) {
			SK_Main a = form(1, 11);
			assertEquals(1, a.SK_Est_GetAge_Year());
			assertEquals(11, a.SK_Est_GetAge_Month());
			// Both steps start from the same today, going one day ahead and then one year ahead.
			// Each date is replaced by today in all three fields and gives age 0.
			Calendar date = (Calendar) today.clone();
			date.add(step[0], step[1]);
			pickDate(a, date);
			assertEquals(String.valueOf(today.get(Calendar.YEAR)), App.text(a, R.id.TextView01));
			assertEquals(String.valueOf(today.get(Calendar.MONTH) + 1), App.text(a, R.id.TextView03));
			assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), App.text(a, R.id.TextView05));
			App.tap(a, "診断する");
			assertEquals("0\n歳", App.text(a, R.id.TextView11));
		}
	}

	@Test
	public void swipesOfMoreThan100PixelsFlipThePages() {
		SK_Main a = chart();
		// A move of exactly 100 pixels keeps the page and 101 flips it, leftward to the detail and
		// rightward back. The two 100-pixel swipes at y 40 flip nothing either way.
		swipe(a, 250, 150, 200);
		assertEquals(0, page(a));
		swipe(a, 250, 149, 200);
		assertEquals(SK_Main.SK_DISPID_ESTDETAIL, SK_Main.SKDispID);
		assertEquals(1, page(a));
		swipe(a, 150, 50, 40);
		assertEquals(1, page(a));
		swipe(a, 50, 150, 40);
		assertEquals(1, page(a));
		swipe(a, 50, 151, 40);
		assertEquals(SK_Main.SK_DISPID_ESTRESULT, SK_Main.SKDispID);
		assertEquals(0, page(a));
	}

	@Test
	public void backKeyAndRestartFromTheChartAndTheDetail() {
		ActivityController<SK_Main> app = App.start();
		SK_Main a = app.get();
		App.tap(a, "成長曲線で診断");
		App.tap(a, "診断する");
		View before = a.findViewById(R.id.ViewFlipper01);
		// A restart rebuilds the chart with new views but keeps the screen; from the detail page
		// it returns to the chart on page 0.
		App.restart(app);
		assertEquals(SK_Main.SK_DISPID_ESTRESULT, SK_Main.SKDispID);
		assertNotSame(before, a.findViewById(R.id.ViewFlipper01));
		App.tap(a, "診断文");
		App.restart(app);
		assertEquals(SK_Main.SK_DISPID_ESTRESULT, SK_Main.SKDispID);
		assertEquals(0, page(a));

		App.tap(a, "診断文");
		// The static field is replaced when the chart is rebuilt, so the figure shown now is kept
		// to check that back hides it.
		View noppokun = SK_Main.SKnoppokun;
		App.back(a);
		assertEquals(SK_Main.SK_DISPID_ESTFORM, SK_Main.SKDispID);
		assertEquals(View.INVISIBLE, noppokun.getVisibility());
		App.tap(a, "診断する");
		App.draw(a);
		noppokun = SK_Main.SKnoppokun;
		App.back(a);
		assertEquals(SK_Main.SK_DISPID_ESTFORM, SK_Main.SKDispID);
		assertEquals(View.INVISIBLE, noppokun.getVisibility());
		App.back(a);
		assertEquals(SK_Main.SK_DISPID_MAIN, SK_Main.SKDispID);
	}
}
