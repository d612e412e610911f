/*
 * Launches the app's main screen and prints its state: start seeds settings, launches and prints,
 * then optionally sends a push and prints again, then optionally presses a dialog button and
 * prints the result. show is the shared wait-and-print step; it reads the tab group,
 * BaseMainActivity's static pager and PushMessageReceiver's static count.
 */
package com.lorromex.aijiyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorromex.aijiyuan._activity._main.BaseMainActivity;
import com.lorromex.aijiyuan._push.PushMessageReceiver;
import com.wrq.library.helper.PreferenceHelper;
import com.wrq.library.widget.MsgRadioButton;
import com.xsrm.news.huaxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, not a test: launches the manifest's launcher activity under Robolectric, the app's host, and
 * prints what the screen shows. -Dpref.KEY=VALUE sets a setting first, -Dpush=TAG sends a push, -Dpress=TEXT
 * presses that button of the update dialog. Run: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String key : System.getProperties().stringPropertyNames()) {
            // -Dpref.updateUrl=x stores x under updateUrl, since substring(5) drops the "pref."
            // prefix; this runs before launch so the activity reads the values.
            if (key.startsWith("pref.")) PreferenceHelper.putString(key.substring(5), System.getProperty(key));
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher intent, so the run follows whichever
        // activity is marked as launcher.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume and makes the activity visible.
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        show(activity);
        if (System.getProperty("push") != null) {
            // Uses the receiver's own action and extra names, so the tag arrives as an app push
            // would.
            app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).putExtra(PushMessageReceiver.EXTRA_TAG, System.getProperty("push")));
            show(activity);
        }
        // The latest dialog may already be dismissed; pressing only needs one to have been
        // created.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && System.getProperty("press") != null) {
            // Only these two buttons are compared to the text; with no match nothing is pressed.
            for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                if (dialog.getButton(button).getText().toString().equals(System.getProperty("press"))) dialog.getButton(button).performClick();
            }
            show(activity);
            // peekNextStartedActivity shows the intent the press launched, if any, without
            // consuming it.
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + ", opened: " + shadowOf(activity).peekNextStartedActivity());
        }
    }

    /** Lets the main thread run for 2 s while background work (update check, tab icons) ends, then prints the screen. */
    private static void show(Activity activity) throws InterruptedException {
        // 100 rounds of idle plus a 20 ms sleep give background threads about 2 s to post results,
        // which the next idle runs.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Every child of the tab group is assumed to be a RadioButton; getCompoundDrawables()[1]
        // is the top icon.
        RadioGroup tabs = activity.findViewById(R.id.rg_main);
        StringBuilder screen = new StringBuilder("tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            screen.append("  ").append(tab.getText()).append(tab.isChecked() ? " [checked]" : "")
                    .append(tab instanceof MsgRadioButton && ((MsgRadioButton) tab).isShowDot() ? " (red dot)" : "")
                    .append(tab.getCompoundDrawables()[1] != null ? " (icon)" : "");
        }
        screen.append("\npage: ").append(BaseMainActivity.getViewPager().getCurrentItem())
                .append(", unread pushes: ").append(PushMessageReceiver.badgeCount);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dialog dismissed by the last press is left out.
        if (dialog != null && dialog.isShowing()) {
            // The title view comes from the AppCompat dialog layout, the message from the platform
            // id.
            screen.append("\ndialog: ").append(((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText())
                    .append(" / ").append(((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        System.out.println(screen);
    }
}
