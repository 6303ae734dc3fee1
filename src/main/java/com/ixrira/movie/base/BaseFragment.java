/*
 * Gives each screen fragment a fixed lifecycle: onCreateView inflates getLayoutId and binds the
 * views, onViewCreated then calls initView, and onDestroy undoes the bus registration and the view
 * binding. It also provides shared helpers: registering once on the app bus, posting events,
 * toggling the host's status bar and title bar, and a lazily created loading dialog. It also has
 * hook methods to which a hosting activity can forward back, key and focus events.
 */
package com.ixrira.movie.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrira.movie.R;
import com.ixrira.movie.controls.CustomDialog;

/**
 * Fragment that inflates its layout, binds its views and then calls initView. onResume and
 * onPause report visibility through onVisibleChanged (ViewPager2 resumes only the shown page).
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Limits each fragment to one registration and tells onDestroy whether it must unregister.
     */
    private boolean isRegistered = false;
    private CustomDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibleChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibleChanged(false);
    }

    public void onVisibleChanged(boolean isVisible) {
    }

    public void registerEvent() {
        if (!isRegistered) {
            isRegistered = true;
            BusManager.register(this);
        }
    }

    public void postEvent(EventMessenger event) {
        BusManager.postEvent(event);
    }

    /**
     * Shows or hides the host activity's status-bar strip, when the host has one.
     */
    public void showStatusBar(boolean isShow) {
        showHostView(R.id.host_status_bar, isShow);
    }

    /**
     * Shows or hides the host activity's title bar, when the host has one.
     */
    public void showTitleBar(boolean isShow) {
        showHostView(R.id.host_title_bar, isShow);
    }

    private void showHostView(int id, boolean isShow) {
        // getActivity is null before the fragment is attached, and a host without that id returns
        // null; in both cases nothing changes.
        View view = getActivity() != null ? getActivity().findViewById(id) : null;
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showLoading(String msg) {
        // One dialog is created on first use and reused for later messages.
        if (loadingDialog == null) {
            loadingDialog = new CustomDialog(getActivity());
        }
        loadingDialog.show(msg);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * By default back finishes the host activity; subclasses override this to do something else.
     */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onDestroy() {
        if (isRegistered) {
            isRegistered = false;
            BusManager.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
