/*
 * Callback the main presenter uses to ask its screen to offer an update.
 */
package com.lorromex.aijiyuan._activity._main;

public interface MainView {
    void showUpdateDialog(AppVersionInfo appVersionInfo);
}
