/*
 * Adds a presenter to FragmentWidget: it is created and handed this view in attachPresenter, after
 * onViewInflated, and detached from the view in onDetach.
 */
package com.bytedance.sdk.dp.proguard.mvp;

public abstract class MvpFragment<P extends MvpContract.MvpPresenter> extends FragmentWidget implements MvpContract.MvpView {

    public P presenter;

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void attachPresenter() {
        presenter = createPresenter();
        presenter.attachView(this);
    }

    public abstract P createPresenter();
}
