/*
 * Drives app start-up. Once storage permission is granted, it fetches the server address list,
 * then checks the server's version record against the installed version code. It then loads the
 * category list into HomeFragment's shared static data and opens the main screen. Each step runs
 * inside the previous step's result callback, so the order is fixed, and a null or unparsable
 * result stops the chain without moving on. initView can restore a saved server address into
 * ApiMovie.ipaddr when ApiMovie.ipIndex is non-zero. A separate skip countdown on tv_skip ends by
 * loading the category list directly.
 */
package com.ixrira.movie.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.app.AppUpdateOnlinePopWindow;
import com.ixrira.movie.app.app;
import com.ixrira.movie.base.BaseActivity;
import com.ixrira.movie.controls.CommomDialog;
import com.ixrira.movie.ui.bean.verinfo;
import com.ixrira.movie.ui.main.HomeFragment;
import com.ixrira.movie.ui.main.bean.classidinfo;
import com.ixrira.movie.utils.LocalStorage;
import com.ixrira.movie.utils.LoginUtils;
import com.ixrira.movie.utils.json.JsonUtils;
import com.ixrira.movie.utils.log.log;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView iv_splash;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    /**
     * Created along with the activity, so posted runnables run on the main thread that built it.
     */
    Handler handle = new Handler();

    /**
     * Countdown seconds, decremented before each display: the label shows 3, 2, 1, 0, and the skip
     * fires on the fourth tick, four seconds after showSkip.
     */
    int times = 4;
    String[] permissions = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Keeps the denial dialog and toast to at most once per activity instance, even though
     * onResume repeats the permission request.
     */
    private boolean isshow = false;
    private boolean isstarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        log.write("init view:" + ApiMovie.ipIndex);
        // A non-zero ipIndex lets a saved address under "ip_addr" replace ApiMovie.ipaddr; a null
        // or empty saved value keeps the current address.
        if (ApiMovie.ipIndex != 0) {
            String ipaddr = LocalStorage.getItem("ip_addr");
            if (!TextUtils.isEmpty(ipaddr))
                ApiMovie.ipaddr = ipaddr;
            log.write("ip address:" + ApiMovie.ipaddr);
        }
    }

    /**
     * Runs on every resume, so permission handling repeats each time the activity comes back; the
     * start-up chain runs once per activity instance.
     */
    public void onResume() {
        super.onResume();
        log.write("init onResume.");
        AndPermission.with(app.getContext())
            .permission(permissions)
            .onGranted(permissions -> {
                if (!isstarted) {
                    isstarted = true;
                    getiplist();
                }
            })
            .onDenied(permissions -> {
                if (! isshow) {
                    isshow = true;
                    // Delayed 300 ms and shown on whichever activity is on top at that moment,
                    // which may not be this one.
                    iv_splash.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = ActivityUtils.getTopActivity();
                            CommomDialog dialog = new CommomDialog(activity, "提示", "不同意文件存储权限将不能更新app!");
                            dialog.showFromCenter();
                        }
                    }, 300);
                    ToastUtils.showLong("不同意文件权限将不能使用app部分功能!");
                }
            }).start();
    }


    private void getclasslist() {
        ApiMovie.getclasslist(res -> {
            // A null response or a list that fails to parse stops here, so the main screen never
            // opens.
            if (res==null) return;
            List<classidinfo> list = JsonUtils.convert_array(res.data.toString(),classidinfo.class);
            if (list==null) return;
            // Class data is stored before startMainActivity because MainActivity reads
            // HomeFragment.fdata entries 1 to 4 while building its pages.
            HomeFragment.setClassInfo(list);
            LoginUtils.startMainActivity();
        });
    }

    private void getiplist() {
        ApiMovie.getiplist(res -> {
            if (res==null) return;
            // The reply is a comma-separated address string; the split array goes to
            // ApiMovie.iplist and the raw string is saved under "ip_list".
            String[] ips = res.data.toString().split(",");
            ApiMovie.iplist = ips;
            LocalStorage.setItem("ip_list",res.data.toString());
            //分析升级版本信息
            getverinfo();
        });
    }

    private void getverinfo() {
        int version = AppUtils.getAppVersionCode();
        ApiMovie.getverinfo(res->{
            if (res==null) return;
            verinfo item = JsonUtils.convert(res.data.toString(),verinfo.class);
            if (item==null) return;
            // Integer.parseInt throws on a non-numeric vcode. Example: installed code 3 with vcode
            // "5" shows the update popup, while vcode "3" goes straight to getclasslist.
            int vcode = Integer.parseInt(item.vcode);
            if (version < vcode) {
                // The popup's callback resumes the chain, so the class list loads only when the
                // popup invokes it.
                AppUpdateOnlinePopWindow popWindow = new AppUpdateOnlinePopWindow(this, item, obj -> getclasslist());
                popWindow.showFromCenter();
            } else {
                getclasslist();
            }
        });
    }

    private void showSkip() {
        tv_skip.setVisibility(View.VISIBLE);
        //属性动画淡入
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_skip, "alpha", 0f, 1f);
        animator.setDuration(1000);
        animator.start();

        // The first tick comes one second after the fade-in starts.
        handle.postDelayed(runnable, 1000);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            times--;
            tv_skip.setText(times + " 跳过");
            if (times > 0) {
                // Reschedules itself every second until times reaches 0.
                handle.postDelayed(this, 1000);
            } else {
                tv_skip_Click();
            }
        }
    };

    @OnClick(R.id.tv_skip)
    public void tv_skip_Click() {
        // Removing the pending tick cancels the remaining countdown, so a tap ends it before any
        // later automatic skip.
        handle.removeCallbacks(runnable);
        getclasslist();
    }
}
