// 替身 (stand-in): replacement for FastLib's BasisFragment, written from the app's calls.
package com.aries.library.fast.basis;

import butterknife.ButterKnife;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base fragment: inflates {@link #getContentLayout()}, binds the ButterKnife views against the
 * root, then initView and loadData in onViewCreated. {@link #onVisibleChanged(boolean)} reports
 * resume/pause and hide/show. bindUntilEvent(FragmentEvent) comes from RxFragment.
 */
public abstract class BasisFragment extends RxFragment {

    protected Activity mContext;
    protected String TAG = getClass().getSimpleName();

    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    public void loadData() {
    }

    /** Called with true when the fragment becomes visible to the user, false when it stops being so. */
    protected void onVisibleChanged(boolean isVisible) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context instanceof Activity ? (Activity) context : getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createRootView(inflater, container);
        ButterKnife.bind(this, root);
        return root;
    }

    /** Inflates the root view; FastTitleFragment puts a title bar above the layout. */
    protected View createRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContentLayout(), container, false);
    }

    /** Runs after view binding and before initView (FastTitleFragment calls setTitleBar here). */
    protected void beforeInitView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beforeInitView();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onVisibleChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden);
    }
}
