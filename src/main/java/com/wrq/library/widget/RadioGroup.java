/*
 * Platform radio group with one extra method that checks a button later instead of at once.
 */
package com.wrq.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RadioGroup extends android.widget.RadioGroup {
    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 选中id对应的按钮；在选中状态变化的回调中调用时，等本次变化结束后再选中
     */
    public void setCheckedStateForView(int id) {
        // post queues check on the view's message queue, so it runs after the caller returns.
        post(() -> check(id));
    }
}
