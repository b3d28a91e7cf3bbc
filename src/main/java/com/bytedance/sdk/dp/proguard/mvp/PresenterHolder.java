/*
 * Presenter base that keeps the attached view in a field, which detachView clears to null.
 */
package com.bytedance.sdk.dp.proguard.mvp;

public abstract class PresenterHolder<T extends MvpContract.MvpView> implements MvpContract.MvpPresenter<T> {

    public T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
