/*
 * Starts a fragment by class name, so one activity can host any BaseFragment screen. initView
 * sizes the status-bar strip. It then creates the named fragment and adds it to fl_container, or
 * reuses the one the fragment manager has already restored. Back presses, key presses and focus
 * changes are then passed on to that fragment.
 */
package com.ixrira.movie.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.utils.UIUtils;

/**
 * Hosts the fragment named in its intent (extra FRAGMENT_NAME), with the extras as its arguments,
 * under a status-bar strip and a title bar; back, key and focus events go on to the fragment.
 */
public class FragmentHostActivity extends BaseActivity {
    public static final String FRAGMENT_NAME = "fragment_name";

    @BindView(R.id.host_status_bar)
    View host_status_bar;

    private BaseFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    public void initView() {
        host_status_bar.getLayoutParams().height = UIUtils.getStatusHeight();
        // After recreation the restored fragment is already in the container, so adding another
        // would stack two.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (current == null) {
            String name = getIntent().getStringExtra(FRAGMENT_NAME);
            current = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            current.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, current).commit();
        }
        // The named class must extend BaseFragment, or this cast fails.
        fragment = (BaseFragment) current;
    }

    @OnClick(R.id.host_btn_back)
    public void host_btn_back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        fragment.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        fragment.onKeyDown(keyCode, event);
        // The fragment only sees the key; the activity's own result is what gets returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        fragment.onWindowFocusChanged(hasFocus);
    }
}
