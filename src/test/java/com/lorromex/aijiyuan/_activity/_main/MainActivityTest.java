/*
 * Robolectric tests of the main screen: each builds MainActivity, flushes its main looper and
 * checks tabs, pages, red dots, back handling, push badges and tab icons. Stored preferences and
 * PushMessageReceiver.badgeCount are the shared state tests set up or read; start and idle are
 * reused by UpdateCheckTest.
 */
package com.lorromex.aijiyuan._activity._main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._community.CommunityFragment;
import com.lorromex.aijiyuan._fragment._convenient.ConvenientFragment;
import com.lorromex.aijiyuan._fragment._homepage.HomepageFragment;
import com.lorromex.aijiyuan._fragment._mine.MineFragment;
import com.lorromex.aijiyuan._push.PushMessageReceiver;
import com.wrq.library.helper.PreferenceHelper;
import com.xsrm.news.huaxian.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void noUpdateServer() {
        // Runs before every test so the update check started with the activity doesn't go to the
        // default address.
        PreferenceHelper.putString(MainPresenter.UPDATE_URL, "http://localhost:9/version.json");
    }

    static MainActivity start() {
        // setup drives create, start and resume; idle then runs the tasks the activity posted
        // while starting.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs only tasks already due; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsFourPagesUnderFiveTabs() {
        // Five tabs map to four fragments because the politics tab has no page: homepage,
        // community, convenient and mine, in that order.
        MainActivity activity = start();
        int[] ids = {R.id.rb_homepage, R.id.rb_visual, R.id.rb_politics, R.id.rb_convenient, R.id.rb_mine};
        String[] labels = {"首页", "可视", "政务", "服务", "我的"};
        for (int i = 0; i < ids.length; i++) {
            RadioButton tab = (RadioButton) activity.rgMain.getChildAt(i);
            assertEquals(ids[i], tab.getId());
            assertEquals(labels[i], tab.getText().toString());
        }
        assertEquals(R.id.rb_homepage, activity.rgMain.getCheckedRadioButtonId());
        assertEquals(0, activity.viewPager.getCurrentItem());
        Class<?>[] pages = {HomepageFragment.class, CommunityFragment.class, ConvenientFragment.class, MineFragment.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], activity.getSupportFragmentManager().getFragments().get(i).getClass());
        }
        // BaseMainActivity.start is expected to launch MainActivity itself.
        BaseMainActivity.start(activity);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabShowsItsPage() {
        MainActivity activity = start();
        // Clicked from last page to first, so the expected index is 3 - i: mine 3, convenient 2,
        // visual 1, homepage 0.
        int[] tabs = {R.id.rb_mine, R.id.rb_convenient, R.id.rb_visual, R.id.rb_homepage};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(3 - i, activity.viewPager.getCurrentItem());
        }
    }

    @Test
    public void pageChecksItsTabAndHidesItsDot() {
        MainActivity activity = start();
        // The dot is set first so the page change can be seen clearing it.
        EventBus.getDefault().post("showVisualDot");
        activity.viewPager.setCurrentItem(1);
        idle();
        assertEquals(R.id.rb_visual, activity.rgMain.getCheckedRadioButtonId());
        assertFalse(activity.rbVisual.isShowDot());
        // Page 3 maps to the fifth tab, since politics is skipped.
        activity.viewPager.setCurrentItem(3);
        idle();
        assertEquals(R.id.rb_mine, activity.rgMain.getCheckedRadioButtonId());
    }

    @Test
    public void politicsWithoutTokenOpensLoginAndKeepsTab() {
        MainActivity activity = start();
        // Visual is checked first so the test can see the check return to it instead of staying on
        // politics.
        activity.rbVisual.performClick();
        activity.rbPolitics.performClick();
        idle();
        // No token is stored, so the politics click opens login and visual stays checked.
        assertEquals(R.id.rb_visual, activity.rgMain.getCheckedRadioButtonId());
        assertFalse(activity.rbPolitics.isChecked());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void politicsWithTokenOpensPracticePage() {
        // Any non-empty token makes getToken report a login.
        PreferenceHelper.putString("token", "abc");
        MainActivity activity = start();
        // check, not a click, must also trigger the politics handling.
        activity.rgMain.check(R.id.rb_politics);
        idle();
        assertEquals(R.id.rb_homepage, activity.rgMain.getCheckedRadioButtonId());
        assertFalse(activity.rbPolitics.isChecked());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Building WebActivity from the captured intent shows the title and URL travel as its
        // extras.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals("文明实践", web.getTitle().toString());
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://practice.example/application/index.htm", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void postedTagShowsDotAndClickHidesIt() {
        MainActivity activity = start();
        EventBus.getDefault().post("showHomeDot");
        EventBus.getDefault().post("showVisualDot");
        // Asserted without idling, so the tag handling must run on the posting thread.
        assertTrue(activity.rbHomepage.isShowDot());
        activity.rbHomepage.performClick();
        // Clicking a tab clears only its own dot.
        assertFalse(activity.rbHomepage.isShowDot());
        assertTrue(activity.rbVisual.isShowDot());
    }

    @Test
    public void storedHomeTagShowsDotForFiveSeconds() {
        PreferenceHelper.putString("pushMessageDot", "showHomeDot");
        MainActivity activity = start();
        // At 4900 ms the dot still shows and at 5100 ms it is gone, so the stored tag shows it for
        // between 4.9 and 5.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(activity.rbHomepage.isShowDot());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.rbHomepage.isShowDot());
    }

    @Test
    public void backTwiceWithinTwoSecondsMovesAppToBack() {
        MainActivity activity = start();
        activity.onBackPressed();
        // The first press only warns.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void backAfterTwoSecondsAsksAgain() {
        MainActivity activity = start();
        activity.onBackPressed();
        // Moves the recorded press 2.5 s into the past instead of waiting, so the second press
        // falls outside the 2 s window and warns again.
        activity.lastBackPressTime -= 2500;
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void pushCountsBadgeAndShowsDotNowAndAtNextStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 2; i++) {
            // Two pushes with the same tag; each one counts.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION).putExtra("tag", "showVisualDot"));
            idle();
        }
        assertEquals(2, PushMessageReceiver.badgeCount);
        assertEquals(2, lastBadge());
        assertTrue(controller.get().rbVisual.isShowDot());
        // Pausing and resuming is expected to reset the unread count and send a zero badge.
        controller.pause().resume();
        assertEquals(0, PushMessageReceiver.badgeCount);
        assertEquals(0, lastBadge());
        // A fresh activity shows the visual dot from the tag stored under pushMessageDot.
        assertTrue(start().rbVisual.isShowDot());
    }

    static int lastBadge() {
        // The badge update must be the last broadcast sent, naming MainActivity as the launcher
        // class.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(MainActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
        return badge.getIntExtra("badge_count", -1);
    }

    @Test
    public void tabIconsLoadFromUrlsAndOthersKeepTheirLook() throws Exception {
        // A wide 40×20 and a tall 20×40 image let the test tell checked from unchecked icons by
        // shape.
        File dir = Files.createTempDirectory("icons").toFile(), wide = new File(dir, "w.png"), tall = new File(dir, "t.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", wide);
        ImageIO.write(new BufferedImage(20, 40, BufferedImage.TYPE_INT_RGB), "png", tall);
        // Pairs of setting key and icon location: plain paths, one file URI and, for
        // bottom4_check, a file that doesn't exist.
        String[] urls = {"bottom1", tall.getPath(), "bottom1_check", wide.getPath(), "bottom2", tall.getPath(), "bottom2_check",
                wide.toURI().toString(), "bottom3", tall.getPath(), "bottom4", tall.getPath(), "bottom4_check", dir + "/none.png"};
        for (int i = 0; i < urls.length; i += 2) PreferenceHelper.putString(urls[i], urls[i + 1]);
        MainActivity activity = start();
        // A no-op queued on the same executor after what the activity submitted; its completion
        // signals loading ended, waited on for about 10 s at most.
        Future<?> loaded = activity.executor.submit(() -> { });
        for (int i = 0; i < 1000 && !loaded.isDone(); i++) {
            // Idling inside the wait lets results posted back to the main thread apply.
            idle();
            Thread.sleep(10);
        }
        idle();
        // Checked homepage shows the wide image, unchecked visual the tall one; the click swaps
        // them.
        assertTrue(isWide(activity.rbHomepage));
        assertFalse(isWide(activity.rbVisual));
        activity.rbVisual.performClick();
        assertFalse(isWide(activity.rbHomepage));
        assertTrue(isWide(activity.rbVisual));
        // With the settings given, these two tabs end with no top drawable.
        assertNull(activity.rbPolitics.getCompoundDrawables()[1]);
        assertNull(activity.rb_convenient.getCompoundDrawables()[1]);
    }

    static boolean isWide(RadioButton tab) {
        // getCurrent picks the drawable for the button's present state out of a state list.
        Drawable icon = tab.getCompoundDrawables()[1].getCurrent();
        return icon.getIntrinsicWidth() > icon.getIntrinsicHeight();
    }
}
