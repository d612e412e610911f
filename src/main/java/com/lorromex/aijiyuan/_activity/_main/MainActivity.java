/*
 * Main screen: a four-page ViewPager of fragments driven by a five-button tab group. A tab tap
 * moves the pager through onCheckChanged, and a swipe moves the tab selection through
 * onPageSelected. selectedTabId holds the tab that matches the page shown. The third tab has no
 * page: it opens login or a web page and gives the selection back to the previous tab.
 */
package com.lorromex.aijiyuan._activity._main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnPageChange;

import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._community.CommunityFragment;
import com.lorromex.aijiyuan._fragment._convenient.ConvenientFragment;
import com.lorromex.aijiyuan._fragment._homepage.HomepageFragment;
import com.lorromex.aijiyuan._fragment._mine.MineFragment;
import com.example.zhiyuanzhe.manager.NoDoubleClickListener;
import com.wangsu.apm.agent.impl.instrumentation.cub.WsActionMonitor;
import com.wangsu.apm.agent.impl.instrumentation.cub.WsAppMonitor;
import com.wangsu.muf.plugin.ModuleAnnotation;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.utils.LogUtils;
import com.xsrm.news.huaxian.R;

import java.util.ArrayList;
import java.util.List;

@ModuleAnnotation("APP")
public class MainActivity extends BaseMainActivity {
    @BindView(R.id.rb_politics)
    RadioButton rbPolitics;//政务

    /**
     * Id of the tab whose page is showing; used to undo the selection after the page-less tab is
     * tapped.
     */
    private int selectedTabId;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base initView assigns the static viewPager, so it must run before the adapter is
        // set.
        super.initView(savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomepageFragment.newInstance());
        fragments.add(CommunityFragment.newInstance());
        fragments.add(ConvenientFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all four fragments stay alive while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        selectedTabId = R.id.rb_homepage;
        rbPolitics.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // This tab has no page, so a tap gives the selection back to the tab of the page
                // still showing.
                rgMain.setCheckedStateForView(selectedTabId);
               LogUtils.log("22222222222222222222222222222222222222");
            }
        });
    }
    @OnCheckedChanged
    public void onCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        //通过Id判断点击来源，隐藏对应按钮的小红点
        switch (compoundButton.getId()) {
            case R.id.rb_homepage://首页
                rbHomepage.setShowDot(false);
                break;

            case R.id.rb_visual://可视化
                rbVisual.setShowDot(false);
                break;

            default:
                break;
        }
        // Dots are cleared above on both check and uncheck; the page and selection changes below
        // happen only for the button being checked.
        if (!isChecked) return;
        // Group index to page: indices 0 and 1 go to pages 0 and 1, index 2 has no page, and
        // indices 3 and 4 go to pages 2 and 3. Passing false switches pages without the scroll
        // animation.
        switch (rgMain.indexOfChild(compoundButton)) {
            case 0:
                selectedTabId = R.id.rb_homepage;
                viewPager.setCurrentItem(0, false);
                break;
            case 1:
                selectedTabId = R.id.rb_visual;
                viewPager.setCurrentItem(1, false);
                break;
            case 2:
                LogUtils.log("111111111111111111111111111111111");
                // selectedTabId is left unchanged, so the group goes back to the tab of the page
                // still shown.
                rgMain.setCheckedStateForView(selectedTabId);
                // An empty token sends the user to login; with a token the web page opens instead.
                if (BaseApplication.getInstance().getToken().length() == 0)
                    LoginActivity.start(this);
                else {
                    WebActivity.start(this, "http://practice.example/application/index.htm", "文明实践");
                }
                break;
            case 3:
                selectedTabId = R.id.rb_convenient;
                viewPager.setCurrentItem(2, false);
                break;
            case 4:
                selectedTabId = R.id.rb_mine;
                viewPager.setCurrentItem(3, false);
                break;
            default:break;
        }
    }
    @OnPageChange
    public void onPageSelected(int position) {
        WsActionMonitor.onPageSelectedEventEnter(this, "com.lorromex.aijiyuan._activity._main.MainActivity", position);
        // Uses the page position as a group index, which points at the home or visual tab for
        // pages 0 and 1; it only decides which dot is cleared below.
        int checkedId = rgMain.getChildAt(position).getId();
        // The reverse of the mapping in onCheckChanged, so after a swipe the group shows the tab
        // of the new page.
        switch (position){
            case 0:
                selectedTabId = R.id.rb_homepage;
                break;
            case 1:
                selectedTabId = R.id.rb_visual;
                break;
            case 2:
                selectedTabId = R.id.rb_convenient;
                break;
            case 3:
                selectedTabId = R.id.rb_mine;
                break;
            default:break;
        }
        rgMain.setCheckedStateForView(selectedTabId);
        //如果显示的页面是需要显示小红点的页面，就将按钮小红点消失
        switch (checkedId) {
            case R.id.rb_homepage:
                rbHomepage.setShowDot(false);
                break;
            case R.id.rb_visual:
                rbVisual.setShowDot(false);
                break;
            default:
                break;
        }
        WsActionMonitor.onPageSelectedEventExit(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override here only brackets the superclass call with monitoring begin and
        // end calls.
        WsAppMonitor.activityOnCreateBegin(this, "com.lorromex.aijiyuan._activity._main.MainActivity", savedInstanceState);
        super.onCreate(savedInstanceState);
        WsAppMonitor.activityOnCreateEnd(this);
    }

    @Override
    public void onDestroy() {
        WsAppMonitor.activityOnDestroyBegin(this, "com.lorromex.aijiyuan._activity._main.MainActivity");
        super.onDestroy();
        WsAppMonitor.activityOnDestroyEnd(this);
    }

    @Override
    public void onPause() {
        WsAppMonitor.activityOnPauseBegin(this, "com.lorromex.aijiyuan._activity._main.MainActivity");
        super.onPause();
        WsAppMonitor.activityOnPauseEnd(this);
    }

    @Override
    public void onRestart() {
        WsAppMonitor.activityOnRestartBegin(this, "com.lorromex.aijiyuan._activity._main.MainActivity");
        super.onRestart();
        WsAppMonitor.activityOnRestartEnd(this);
    }

    @Override
    public void onResume() {
        WsAppMonitor.activityOnResumeBegin(this, "com.lorromex.aijiyuan._activity._main.MainActivity");
        super.onResume();
        WsAppMonitor.activityOnResumeEnd(this);
    }

    @Override
    public void onStart() {
        WsAppMonitor.activityOnStartBegin(this, "com.lorromex.aijiyuan._activity._main.MainActivity");
        super.onStart();
        WsAppMonitor.activityOnStartEnd(this);
    }

    @Override
    public void onStop() {
        WsAppMonitor.activityOnStopBegin(this, "com.lorromex.aijiyuan._activity._main.MainActivity");
        super.onStop();
        WsAppMonitor.activityOnStopEnd(this);
    }
}
