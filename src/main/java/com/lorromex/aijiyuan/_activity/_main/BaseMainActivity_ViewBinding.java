/*
 * Connects BaseMainActivity's annotated fields and its onClick handler to views found under the
 * given root, and detaches them again in unbind. The constructor looks up each required id and
 * fails when one is missing. The home and visual views are kept so unbind can remove their click
 * listeners.
 */
package com.lorromex.aijiyuan._activity._main;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangsu.muf.plugin.ModuleAnnotation;
import com.wrq.library.widget.MsgRadioButton;
import com.wrq.library.widget.RadioGroup;
import com.xsrm.news.huaxian.R;

@ModuleAnnotation("APP")
public class BaseMainActivity_ViewBinding implements Unbinder {
  private BaseMainActivity target;

  /**
   * Kept only so unbind can remove its click listener; the visual view field works the same way.
   */
  private View homepageView;

  private View visualView;

  @UiThread
  public BaseMainActivity_ViewBinding(final BaseMainActivity target, View source) {
    this.target = target;

    View view;
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_homepage, "field 'rbHomepage' and method 'onClick'");
    target.rbHomepage = Utils.castView(view, R.id.rb_homepage, "field 'rbHomepage'", MsgRadioButton.class);
    homepageView = view;
    // The debouncing listener filters rapid repeat taps and forwards the rest to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_visual, "field 'rbVisual' and method 'onClick'");
    target.rbVisual = Utils.castView(view, R.id.rb_visual, "field 'rbVisual'", MsgRadioButton.class);
    visualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rb_convenient = Utils.findRequiredViewAsType(source, R.id.rb_convenient, "field 'rb_convenient'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMainActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared next so this check
    // catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMain = null;
    target.rbHomepage = null;
    target.rbVisual = null;
    target.rb_convenient = null;

    homepageView.setOnClickListener(null);
    homepageView = null;
    visualView.setOnClickListener(null);
    visualView = null;
  }
}
