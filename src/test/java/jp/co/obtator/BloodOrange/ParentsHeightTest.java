/*
 * Checks the adult height predicted from the father's field TextView06 and the mother's field
 * TextView07, shown in TextView02. The expected values are half the parents' sum plus 6.5 for a
 * boy or minus 6.5 for a girl. Example: 170.0 and 150.0 give 160.0 + 6.5 = 166.5.
 */
package jp.co.obtator.BloodOrange;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class ParentsHeightTest {

	static SK_Main openForm() {
		SK_Main a = App.start().get();
		App.tap(a, "両親の身長から予想");
		return a;
	}

	static String predict(SK_Main a, String father, String mother) {
		((TextView) a.findViewById(R.id.TextView06)).setText(father);
		((TextView) a.findViewById(R.id.TextView07)).setText(mother);
		App.tap(a, "結果を見る");
		return App.text(a, R.id.TextView02);
	}

	@Test
	public void formPredictsTheAdultHeightWithItsComment() {
		SK_Main a = openForm();
		assertEquals("170.0", App.text(a, R.id.TextView06));
		assertEquals("150.0", App.text(a, R.id.TextView07));
		App.tap(a, "結果を見る");
		assertEquals(SK_Main.SK_DISPID_BGRESULT, SK_Main.SKDispID);
		assertEquals("166.5cm", App.text(a, R.id.TextView02));
		assertEquals(SK_Main.BgComment, App.text(a, R.id.DiscriptionTextView));
	}

	@Test
	public void pickerFillsEachParentsFieldForThePrediction() {
		SK_Main a = openForm();
		App.tap(a, "選択");
		// The first 選択 found opens the father's picker; the mother's button is the third child of
		// TextView07's parent.
		assertEquals(SK_Main.SK_DIALOG_BG_F, a.SK_DialogID);
		App.pick(12, 3, 4);
		assertEquals("173.4", App.text(a, R.id.TextView06));
		assertEquals("150.0", App.text(a, R.id.TextView07));
		((ViewGroup) a.findViewById(R.id.TextView07).getParent()).getChildAt(2).performClick();
		assertEquals(SK_Main.SK_DIALOG_BG_M, a.SK_DialogID);
		App.pick(10, 5, 0);
		assertEquals("155.0", App.text(a, R.id.TextView07));
		App.tap(a, "結果を見る");
		// 173.4 + 155.0 = 328.4, whose half is 164.2, plus 6.5 gives 170.7.
		assertEquals("170.7cm", App.text(a, R.id.TextView02));
	}

	@Test
	public void boyAndGirlDifferBySixPointFiveEachWay() {
		SK_Main a = openForm();
		// ImageView05 switches between boy and girl, and the choice stays after returning to the
		// form, so the second click goes back to boy.
		a.findViewById(R.id.ImageView05).performClick();
		assertEquals("153.5cm", predict(a, "170.0", "150.0"));
		App.tap(a, "入力へ戻る");
		a.findViewById(R.id.ImageView05).performClick();
		assertEquals("166.5cm", predict(a, "170.0", "150.0"));
	}

	@Test
	public void resultIsCutNotRoundedAtOneDecimal() {
		// 320.1 / 2 + 6.5 = 166.55, which is cut to 166.5.
		assertEquals("166.5cm", predict(openForm(), "170.1", "150.0"));
	}

	@Test
	public void anEmptyFieldCountsAsZero() {
		SK_Main a = openForm();
		// The empty field counts as 0, giving 150.0 / 2 + 6.5 = 81.5, and the form then shows it
		// as 0.0.
		assertEquals("81.5cm", predict(a, "", "150.0"));
		App.tap(a, "入力へ戻る");
		assertEquals("0.0", App.text(a, R.id.TextView06));
	}

	@Test
	public void pickerStepsThroughRangeCentimetreAndTenth() {
		SK_Main a = openForm();
		App.tap(a, "選択");
		// The father's list opens scrolled to row 10.
		assertEquals(10, App.pickerList().getFirstVisiblePosition());
		assertEquals("[170～179cm, 173.0～173.9cm, 173.4cm]",
				java.util.Arrays.toString(App.pick(12, 3, 4)));
		App.tap(a, "ホーム");
		App.tap(a, "成長曲線で診断");
		a.findViewById(R.id.TextView07).performClick();
		// The growth form's height field uses the same picker, whose row 0 is 50～59cm.
		assertEquals("[50～59cm, 58.0～58.9cm, 58.9cm]", java.util.Arrays.toString(App.pick(0, 8, 9)));
		assertEquals("58.9", App.text(a, R.id.TextView07));
	}

	@Test
	public void backKeyAndRestartFollowTheFormAndResult() {
		ActivityController<SK_Main> app = App.start();
		SK_Main a = app.get();
		App.tap(a, "両親の身長から予想");
		App.tap(a, "結果を見る");
		TextView before = a.findViewById(R.id.TextView02);
		// Restarts rebuild the result and form views yet keep the values; back steps from result
		// to form to menu.
		App.restart(app);
		assertNotSame(before, a.findViewById(R.id.TextView02));
		assertEquals("166.5cm", App.text(a, R.id.TextView02));
		App.back(a);
		assertEquals(SK_Main.SK_DISPID_BGFORM, SK_Main.SKDispID);
		before = a.findViewById(R.id.TextView06);
		App.restart(app);
		assertNotSame(before, a.findViewById(R.id.TextView06));
		assertEquals("170.0", App.text(a, R.id.TextView06));
		App.back(a);
		assertEquals(SK_Main.SK_DISPID_MAIN, SK_Main.SKDispID);
	}
}
