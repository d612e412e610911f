/*
 * Holds the view a presenter reports to, set by attachView and read by subclasses.
 */
package com.wrq.library.base;

public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
