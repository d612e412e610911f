/*
 * Extends the base binding to connect MainActivity's politics field, its checked-change handler
 * and its page handler. The superclass constructor runs first and binds the shared fields and
 * click listeners. This constructor then puts a checked-change listener on each of the five tab
 * buttons, all forwarding to onCheckChanged, and a page listener on the pager that forwards to
 * onPageSelected. unbind detaches all of these and then calls the base unbind.
 */
package com.lorromex.aijiyuan._activity._main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.wangsu.apm.agent.impl.instrumentation.cub.WsActionMonitor;
import com.wangsu.muf.plugin.ModuleAnnotation;
import com.xsrm.news.huaxian.R;

@ModuleAnnotation("APP")
public class MainActivity_ViewBinding extends BaseMainActivity_ViewBinding {
  /**
   * A separate reference because the base class keeps its own private; it is cleared in unbind to
   * catch a second call.
   */
  private MainActivity target;

  private View politicsView;
  /**
   * Not the same field as the base class's homepageView: that one holds the click listener, this
   * one the checked-change listener on the same home button.
   */
  private View homepageView;
  private View visualView;
  private View convenientView;
  private View mineView;

  private View pageView;
  private ViewPager.OnPageChangeListener pageChangeListener;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_politics, "field 'rbPolitics' and method 'onCheckChanged'");
    target.rbPolitics = Utils.castView(view, R.id.rb_politics, "field 'rbPolitics'", RadioButton.class);
    politicsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WsActionMonitor.onCheckedChangedEventEnter(this, "com.lorromex.aijiyuan._activity._main.MainActivity_ViewBinding$1", buttonView, isChecked);
        target.onCheckChanged(buttonView, isChecked);
        WsActionMonitor.onCheckedChangedEventExit(this);
      }
    });
    // The home and visual buttons end up with two listeners: the base click listener for onClick
    // and this checked-change listener for onCheckChanged.
    view = Utils.findRequiredView(source, R.id.rb_homepage, "method 'onCheckChanged'");
    homepageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WsActionMonitor.onCheckedChangedEventEnter(this, "com.lorromex.aijiyuan._activity._main.MainActivity_ViewBinding$2", buttonView, isChecked);
        target.onCheckChanged(buttonView, isChecked);
        WsActionMonitor.onCheckedChangedEventExit(this);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_visual, "method 'onCheckChanged'");
    visualView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WsActionMonitor.onCheckedChangedEventEnter(this, "com.lorromex.aijiyuan._activity._main.MainActivity_ViewBinding$3", buttonView, isChecked);
        target.onCheckChanged(buttonView, isChecked);
        WsActionMonitor.onCheckedChangedEventExit(this);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_convenient, "method 'onCheckChanged'");
    convenientView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WsActionMonitor.onCheckedChangedEventEnter(this, "com.lorromex.aijiyuan._activity._main.MainActivity_ViewBinding$4", buttonView, isChecked);
        target.onCheckChanged(buttonView, isChecked);
        WsActionMonitor.onCheckedChangedEventExit(this);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onCheckChanged'");
    mineView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WsActionMonitor.onCheckedChangedEventEnter(this, "com.lorromex.aijiyuan._activity._main.MainActivity_ViewBinding$5", buttonView, isChecked);
        target.onCheckChanged(buttonView, isChecked);
        WsActionMonitor.onCheckedChangedEventExit(this);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pager, "method 'onPageSelected'");
    pageView = view;
    // Only onPageSelected forwards to the activity; the scroll callbacks are left empty.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        WsActionMonitor.onPageSelectedEventEnter(this, "com.lorromex.aijiyuan._activity._main.MainActivity_ViewBinding$6", position);
        target.onPageSelected(position);
        WsActionMonitor.onPageSelectedEventExit(this);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only rbPolitics is cleared here; super.unbind clears the shared fields.
    target.rbPolitics = null;

    ((CompoundButton) politicsView).setOnCheckedChangeListener(null);
    politicsView = null;
    ((CompoundButton) homepageView).setOnCheckedChangeListener(null);
    homepageView = null;
    ((CompoundButton) visualView).setOnCheckedChangeListener(null);
    visualView = null;
    ((CompoundButton) convenientView).setOnCheckedChangeListener(null);
    convenientView = null;
    ((CompoundButton) mineView).setOnCheckedChangeListener(null);
    mineView = null;
    ((ViewPager) pageView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    pageView = null;

    // Called last, as the base method requires a super call. Its own target is still set at this
    // point, so it clears the base fields and click listeners instead of throwing.
    super.unbind();
  }
}
