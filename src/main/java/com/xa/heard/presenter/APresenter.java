package com.xa.heard.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import rx.Subscription;

/**
 * Base of the presenters: a view-less support Fragment that the screens add with
 * add(presenter, tag). M is the Retrofit service, V the screen's view interface; both are set by
 * the subclasses' newInstance.
 */
public abstract class APresenter<M, V> extends Fragment {
    protected M mModel;
    protected V mView;
    protected Context mContext;
    /**
     * The request in flight, unsubscribed when the presenter is destroyed.
     */
    protected Subscription mSubscription;

    public APresenter() {
        // The screens call the presenter right after the add is committed, before it is
        // attached, so the start-up work is done here.
        initStart();
    }

    /**
     * Start-up work of a subclass, such as creating its lists. Runs in the constructor.
     */
    protected void initStart() {
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
