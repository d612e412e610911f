/*
 * Template for presenter-based screens: onCreate sets the layout, binds views, calls initView,
 * applies the toolbar and status bar flags, creates and attaches the presenter, then calls
 * initData, and the view binding is held until onDestroy.
 */
package com.wrq.library.base;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Set by the subclass in initPresenter; if left null, no view is attached.
     */
    protected P presenter;
    //沉浸式状态栏
    protected boolean immersive;
    /**
     * Read only after initView returns, so subclasses may change this and immersive there.
     */
    protected boolean showToolbar = true;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initPresenter();

    public abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        // getSupportActionBar is null when the theme has no action bar, hence the check before
        // hiding.
        if (!showToolbar && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initPresenter();
        if (presenter != null) {
            // Unchecked: the subclass must implement the view type its presenter expects.
            presenter.attachView(this);
        }
        // Runs last, so data loading can rely on bound views and an attached presenter.
        initData();
    }

    /**
     * @param dark 状态栏图标是否为深色
     */
    public void setStatusBarMode(boolean dark) {
        // true asks for dark icons, suited to a light status bar background.
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(dark);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views so they aren't used after the activity ends.
        unbinder.unbind();
    }
}
