/*
 * Update-check tests against a local HttpServer: startWith serves one version record on a free
 * port, points UPDATE_URL at it, starts MainActivity and waits for the dialog; each test then
 * checks the dialog's text and buttons and the download, browser or installer steps that follow.
 * stopServer closes the server after each test.
 */
package com.lorromex.aijiyuan._activity._main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.wrq.library.helper.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HttpServer server;
    private ActivityController<MainActivity> controller;

    /** Serves the version record (version 0: no answer), starts the main screen and returns the update dialog, or null. */
    private AlertDialog startWith(int version, boolean web, boolean forced) throws Exception {
        // Uses the keys AppVersionInfo reads; web and forced fill isWebDownload and isForceUpdate.
        byte[] record = String.format("{\"versionCode\":%d,\"androidInfo\":\"修复问题\",\"url\":\"http://localhost/new.apk\","
                + "\"isWebDownload\":%b,\"isForceUpdate\":%b}", version, web, forced).getBytes("UTF-8");
        // Port 0 lets the system pick a free port, read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // With version 0 the exchange closes with no headers, so the fetch fails and no dialog
            // appears.
            if (version > 0) {
                exchange.sendResponseHeaders(200, record.length);
                exchange.getResponseBody().write(record);
            }
            exchange.close();
        });
        server.start();
        // Must be stored before the activity starts its check.
        PreferenceHelper.putString(MainPresenter.UPDATE_URL, "http://localhost:" + server.getAddress().getPort() + "/");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits up to 100 rounds of 10 ms for the background check, idling so its posted dialog
        // runs.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            MainActivityTest.idle();
            Thread.sleep(10);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void download(AlertDialog dialog) {
        // The positive button is the download action.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainActivityTest.idle();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void newerVersionDownloadsAndOpensInstaller() throws Exception {
        AlertDialog dialog = startWith(300, false, false);
        assertEquals("检测到新版本~", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Not forced, so the cancel button stays visible.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        download(dialog);
        assertEquals("开始下载~", ShadowToast.getTextOfLatestToast());
        MainActivity activity = controller.get();
        DownloadManager manager = activity.getSystemService(DownloadManager.class);
        Cursor cursor = manager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        // The request saves into the Download folder under a name starting with the checked text.
        assertTrue(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)).contains("/Download/newsApp-2.5.1-"));
        // Marks the download done so getUriForDownloadedFile returns a URI.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // An unrelated id must start nothing; the real id must start the installer.
        for (long done : new long[]{id + 1, id}) {
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, done));
            MainActivityTest.idle();
            assertEquals(done == id, shadowOf(activity).peekNextStartedActivity() != null);
        }
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(manager.getUriForDownloadedFile(id), install.getData());
        // Exactly one activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forcedWebDownloadOpensBrowserChooserAndDialogCloses() throws Exception {
        AlertDialog dialog = startWith(300, true, true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        // Registers a browser for the APK URL so the chooser has a target.
        shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/new.apk")), browser);
        // A forced update hides the cancel button.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // The dialog must survive the activity being stopped and restarted.
        controller.pause().stop().restart().start().resume();
        assertTrue(dialog.isShowing());
        download(dialog);
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        // The chooser wraps an ACTION_VIEW on the record's url.
        assertEquals(Uri.parse("http://localhost/new.apk"), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
        // Stopping the activity is expected to dismiss the forced dialog.
        controller.pause().stop();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webDownloadWithoutBrowserAsksForOne() throws Exception {
        download(startWith(300, true, false));
        // With no app able to view the URL, the user is told to get a browser.
        assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notNewerOrNoAnswerShowsNoDialog() throws Exception {
        // A version not newer than the installed build, then a server that sends nothing: no
        // dialog either time.
        assertNull(startWith(251, false, false));
        assertNull(startWith(0, false, false));
    }
}
