/*
 * Starts the activity that the package manager names as this package's launcher entry, as the
 * Android launcher would. It then prints each visible text and writes a picture of the window.
 * This lets the start screen be looked at without a device.
 */
package jp.co.obtator.BloodOrange;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start of the app on its host here, Robolectric: does the Android launcher's part and nothing
 * more. Run it with `mvn test -Dtest=Launcher`; its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(intent, 0);
		// Takes the first match; if none resolves, get(0) throws.
		String name = found.get(0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
		System.out.println("started " + name);
		String png = snap(activity, "launcher");
		print(activity.getWindow().getDecorView());
		System.out.println("screen: " + png);
	}

	/**
	 * Searches depth-first, so texts print in the order their views are nested.
	 */
	static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** Draws the activity's window into target/NAME.png and returns the path. */
	static String snap(Activity activity, String name) throws Exception {
		Bitmap bitmap = App.draw(activity);
		// The path is relative to the working directory. FileOutputStream does not create the
		// target directory, so it must already exist.
		String path = "target/" + name + ".png";
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return path;
	}
}
