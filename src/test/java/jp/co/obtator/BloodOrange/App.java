/*
 * Drives the app as a user would. start builds and shows SK_Main, tap and tapRow click what is on
 * screen, and pick walks the height picker's chained dialogs. idle runs the main looper so that
 * the work each click posts happens before the test looks. Every helper that acts ends with
 * idle(0), so callers can assert straight after it.
 */
package jp.co.obtator.BloodOrange;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user: start the app, tap a control by its word, wait, look. */
class App {

	static ActivityController<SK_Main> start() {
		return Robolectric.buildActivity(SK_Main.class).setup().visible();
	}

	/**
	 * Advances the paused main looper's clock by millis and runs every task due by then; idle(0)
	 * runs only what is already due.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void tap(Activity activity, String word) {
		// Searches depth-first over the whole window, so the first visible TextView in child order
		// whose text equals word exactly is the one clicked.
		View view = find(activity.getWindow().getDecorView(), word);
		assertNotNull("no control shows " + word, view);
		view.performClick();
		idle(0);
	}

	/** Leaves the app and comes back to it, as the home key and the launcher do. */
	static void restart(ActivityController<SK_Main> app) {
		app.pause().stop().restart().start().resume();
	}

	/** Presses and releases the back key. */
	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	/** Taps a row of the list on screen (the dictionary's or a picker's). */
	static void tapRow(ListView list, int position) {
		// Runs pending layout first. getChildAt takes an on-screen index, hence the position minus
		// the first visible row, and it yields null for a row scrolled off screen.
		idle(0);
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		idle(0);
	}

	/** The list of the height picker's open dialog. */
	static ListView pickerList() {
		// Assumes the dialog's content frame holds the list as its first child.
		return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Walks the picker's three dialogs and returns the row texts it offered at each step. */
	static String[] pick(int... rows) {
		String[] shown = new String[rows.length];
		for (int i = 0; i < rows.length; i++) {
			// Read inside the loop because each tap closes this dialog and opens the next, which
			// then becomes the latest. Example: pick(12, 3, 4) returns the texts of row 12, then
			// row 3, then row 4 from three successive lists.
			Dialog dialog = ShadowDialog.getLatestDialog();
			ListView list = pickerList();
			shown[i] = list.getAdapter().getItem(rows[i]).toString();
			tapRow(list, rows[i]);
			assertFalse(dialog.isShowing());
		}
		return shown;
	}

	static View find(View view, String word) {
		if (view instanceof TextView && view.isShown() && word.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), word);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lays the window out and draws it, as the screen does on a device. */
	static Bitmap draw(Activity activity) {
		idle(0);
		View root = activity.getWindow().getDecorView();
		// The decor view must already be laid out, because a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}
}
