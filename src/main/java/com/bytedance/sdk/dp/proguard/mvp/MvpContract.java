/*
 * Contract pairing a marker view type with a presenter that binds one view.
 */
package com.bytedance.sdk.dp.proguard.mvp;

public interface MvpContract {

    interface MvpView {
    }

    interface MvpPresenter<T extends MvpView> {

        void attachView(T view);

        void detachView();
    }
}
