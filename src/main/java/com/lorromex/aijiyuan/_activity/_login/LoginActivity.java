/*
 * Screen class whose static start opens it from any context through an explicit intent; it adds no
 * behaviour of its own.
 */
package com.lorromex.aijiyuan._activity._login;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 登录页：登录由外部服务完成，这里只打开页面
 */
public class LoginActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
