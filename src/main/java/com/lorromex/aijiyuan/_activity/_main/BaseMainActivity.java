/*
 * Runs the main screen's bottom tab bar and the work shared by its pages. It puts red dots on tabs
 * from push tags and replaces tab icons with images downloaded from URLs stored in preferences. It
 * also shows the app-update dialog, starts the download and handles back presses. onCreate
 * registers with EventBus and replays the stored push tag into receiveMessage, and initView queues
 * icon downloads on one background executor whose results are applied on the UI thread.
 * initPresenter creates the presenter that initData calls, so it must run first; onDestroy
 * releases the bus registration, receiver, executor and static pager reference.
 */
package com.lorromex.aijiyuan._activity._main;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.lorromex.aijiyuan._push.PushMessageReceiver;
import com.lorromex.aijiyuan._utils.DownLoadReceiver;
import com.wangsu.apm.agent.impl.instrumentation.cub.WsActionMonitor;
import com.wangsu.muf.plugin.ModuleAnnotation;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.helper.PreferenceHelper;
import com.wrq.library.utils.BadgeUtils;
import com.wrq.library.utils.LogUtils;
import com.wrq.library.widget.MsgRadioButton;
import com.wrq.library.widget.RadioGroup;
import com.xsrm.news.huaxian.R;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ModuleAnnotation("APP")
public abstract class BaseMainActivity extends BaseActivity<MainPresenter> implements MainView {
    @BindView(R.id.rb_homepage)
    MsgRadioButton rbHomepage;//首页
    @BindView(R.id.rb_visual)
    MsgRadioButton rbVisual; //可视
    @BindView(R.id.rb_convenient)
    RadioButton rb_convenient;//便民
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    /**
     * Static so getViewPager can reach the pager without an activity reference; onDestroy clears
     * it only while it still points at this instance's pager.
     */
    public static ViewPager viewPager;
    //提示更新dialog
    private AlertDialog updateDialog;
    private DownLoadReceiver downLoadReceiver;
    /**
     * Time of the last back press that showed the exit toast; it is 0 until then, so the first
     * press always shows the toast.
     */
    long lastBackPressTime;

    //主页小红点延时隐藏
    @SuppressLint("HandlerLeak")
    private Handler dotHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                rbHomepage.setShowDot(false);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        //接收通知栏推送传递过来的tag,只有应用在后台时，接收广播传递tag，用SharePreferences
        String pushMessage = PreferenceHelper.getString("pushMessageDot", "");
        // Registration comes first so this activity's own receiveMessage gets the replayed tag and
        // can show the matching dot.
        EventBus.getDefault().post(pushMessage);
        if (pushMessage.equals("showHomeDot")) {//1,启动应用
            // After a launch with the home-dot tag, the post above shows the dot and dotHandler
            // hides it again 5000 ms later.
            dotHandler.sendEmptyMessageDelayed(101, 5000);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        immersive = true;
        showToolbar =  false;
        viewPager = findViewById(R.id.view_pager);
        //为底部导航栏添加默认同时也是选中的图片，针对需从网络请求获取图片且要兼容颜色过度的情况
        for (int i = 0; i < rgMain.getChildCount(); i++) {
            // Preference keys are 1-based: child 0 reads "bottom1" and "bottom1_check", and child
            // 1 reads "bottom2" and "bottom2_check".
            int position = i + 1;
            RadioButton button = (RadioButton) rgMain.getChildAt(i);
            String unCheckIcon = PreferenceHelper.getString("bottom" + position, "");
            String checkIcon = PreferenceHelper.getString("bottom" + position + "_check", "");
            // When either URL is empty, setTabIcons returns and the icon from the layout stays.
            setTabIcons(button, unCheckIcon, checkIcon, 66);
        }
        rb_convenient.setText("服务");
    }

    /**
     * A single worker thread, so icon tasks run one at a time in the order queued; onDestroy shuts
     * it down, and a shut-down executor rejects further execute calls.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 加载网络上的Drawable对象
     *
     * @return 返回下载到的Drawable对象
     */
    private Drawable loadDrawable(String url, int size) {
        // Blocks until Glide has loaded the image at size by size pixels, so it is called only
        // from the executor task in setTabIcons. It returns null when the load fails or the wait
        // is interrupted.
        Drawable drawable = null;
        try {
            //size是尺寸大小
            drawable = Glide.with(BaseApplication.getInstance())
                    .load(url)
                    .submit(size, size).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void initPresenter() {
        setStatusBarMode(false);
        presenter = new MainPresenter();
        // Starts with the home tab checked; the presenter is created first so initData can call
        // loadData on it.
        rgMain.check(R.id.rb_homepage);
    }

    /**
     * The binding class attaches this to the home and visual tabs only, and a tap on either clears
     * its dot. The monitor enter and exit calls bracket the handler.
     */
    @OnClick
    public void onClick(View view) {
        WsActionMonitor.onClickEventEnter(this, "com.lorromex.aijiyuan._activity._main.BaseMainActivity", view);
        switch (view.getId()) {
            case R.id.rb_homepage:
                rbHomepage.setShowDot(false);
                break;
            case R.id.rb_visual:
                rbVisual.setShowDot(false);
                break;
            default:
                break;
        }
        WsActionMonitor.onClickEventExit(this);
    }

    @Override
    public void initData() {
        presenter.loadData();
    }

    @Override
    public void showUpdateDialog(AppVersionInfo appVersionInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("检测到新版本~")
                .setMessage(appVersionInfo.getAndroidInfo())
                .setCancelable(false)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        WsActionMonitor.dialogOnClickEventEnter(this, "com.lorromex.aijiyuan._activity._main.BaseMainActivity$1", dialog, which);
                        // For an external link the user's browser fetches the URL. Otherwise
                        // DownloadManager saves it to the public Downloads folder.
                        if (appVersionInfo.getIsWebDownload()) {//是否外链下载
                            openInBrowser(appVersionInfo.getUrl());
                        } else {
                            showToast("开始下载~");
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appVersionInfo.getUrl()));
                            // A millisecond timestamp in the name gives each download its own file
                            // instead of reusing an earlier name.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "newsApp-2.5.1-" + System.currentTimeMillis() + ".apk");
                            request.setTitle(getAppName());
                            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            long downloadID = manager.enqueue(request);
                            // The receiver gets the manager and the enqueue id so it can pick out
                            // this download when the completion broadcast arrives.
                            downLoadReceiver = new DownLoadReceiver(BaseMainActivity.this, manager, downloadID);
                            registerReceiver(downLoadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        }
                        WsActionMonitor.dialogOnClickEventExit(this);
                    }
                });
        // The dialog is also non-cancelable, so with a forced update only the download button
        // closes it.
        if (!appVersionInfo.getIsForceUpdate()) {//如果需要强制更新,就没有放弃按钮
            builder.setNegativeButton("放弃", null);
        }
        updateDialog = builder.create();
        updateDialog.show();
    }

    /**
     * 通过外部浏览器下载
     */
    private void openInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when no app can view the URL; the user is then asked to
        // install a browser rather than startActivity being called with no handler.
        if (intent.resolveActivity(getPackageManager()) != null) {
            LogUtils.log("componentName = " + intent.resolveActivity(getPackageManager()).getClassName());
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取应用程序名称
     */
    public String getAppName() {
        PackageManager packageManager = this.getPackageManager();
        try {
            // Reads the label of the installed package; the fallback string is returned only when
            // the package lookup throws.
            return packageManager.getPackageInfo(getPackageName(), 0).applicationInfo.loadLabel(getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "APP下载";
    }

    /**
     * 显示更新 底部导航栏小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(String tag) {
        // Any other string posted on the default bus, including the empty replayed tag, leaves
        // both dots unchanged.
        if (tag == null) {
            return;
        }
        if (tag.equals("showHomeDot")) {
            rbHomepage.setShowDot(true);
        } else if (tag.equals("showVisualDot")) {
            rbVisual.setShowDot(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing before the window is destroyed keeps a showing dialog from leaking the
        // activity window.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (downLoadReceiver != null)
            unregisterReceiver(downLoadReceiver);
        executor.shutdown();
        // Compared with this instance's pager so that a newer main activity which has already set
        // the static field keeps its reference.
        if (viewPager == findViewById(R.id.view_pager))
            viewPager = null;
    }

    /**
     * 网络url获取图片设置给RadioButton 底部导航栏展示
     */
    public void setTabIcons(RadioButton radioButton, String tabUrl, String tabCheckUrl, int size) {
        // The selector needs both states, so one missing URL skips the tab.
        if (TextUtils.isEmpty(tabUrl) || TextUtils.isEmpty(tabCheckUrl)) {
            return;
        }
        //用Runnable封装一个异步运行的任务,该任务主要是去网络获取图片以及将其设置给RadioButton
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final Drawable unChecked = loadDrawable(tabUrl, size);
                final Drawable checked = loadDrawable(tabCheckUrl, size);
                // If either load fails the icon stays as it was. The views are touched only inside
                // the runOnUiThread block below, because this task runs on the executor thread.
                if (unChecked == null || checked == null) {
                    return;
                }
		
                //由于StateListDrawable可以同时设置默认状态图和选中状态的图,很方便，所以在此选择使用它来做
                final StateListDrawable stateList = new StateListDrawable();
                // StateListDrawable uses the first state that matches, and the empty state matches
                // everything, so the checked entry must be added before it.
                stateList.addState(new int[]{android.R.attr.state_checked}, checked);
                stateList.addState(new int[]{}, unChecked);
		
                //根据Android不能在子线程更新UI的规则,使用Activity的runOnUiThread方法
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //图标显示在文字上方
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, stateList, null, null);
                    }
                });
            }
        };
        //使用线程池执行创建好的任务
        executor.execute(task);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        // NEW_TASK lets start be called from a context that is not an activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onResume() {
        super.onResume();
        //清空未读计数
        PushMessageReceiver.badgeCount = 0;
        // Both the push receiver's counter and the launcher badge are reset each time the screen
        // comes to the front.
        BadgeUtils.setBadgeCount(0, this);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player handles the press itself, so the exit
        // logic is skipped.
        if (Jzvd.backPress()) {
            return;
        }
      // Example: a press at t=10000 shows the toast, and a second press at 11500 (1500 ms later,
      // not over 2000) sends the task to the background. A press at 13000 would show the toast
      // again instead. moveTaskToBack keeps the activity alive rather than finishing it.
      if((System.currentTimeMillis()-lastBackPressTime)>2000){
          showToast("再按一次退出应用");
          lastBackPressTime = System.currentTimeMillis();
        }else {
          moveTaskToBack(true);
        }
    }

}
