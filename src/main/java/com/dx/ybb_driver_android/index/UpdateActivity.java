package com.dx.ybb_driver_android.index;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrichtext.XRichText;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.YbbApplication;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.maning.updatelibrary.a_2;

import java.util.List;
import java.util.Stack;

public class UpdateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.richText)
    XRichText richText;
    @BindView(R.id.updateLayout)
    LinearLayout updateLayout;
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;
    @BindView(R.id.progressLayout)
    FrameLayout progressLayout;


    String updateUrl;
    private a_2.d_2 downloadListener;
    String isForce = "0";
    String newVersion = "";
    String apkPath;


    private void checkPermissionAndDownload() {
        a_2.f(this, new a_2.f_2() {
            @Override
            public void a() {
                downloadApk();
            }

            @Override
            public void b() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setTitle("温馨提示").setMessage("必须授权才能安装APK，请设置允许安装").setNegativeButton("取消", null).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        a_2.l(UpdateActivity.this, new a_2.f_2() {
                            @Override
                            public void a() {
                                downloadApk();
                            }

                            @Override
                            public void b() {
                                Toast.makeText(getContext(), "不允许安装没法更新程序！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).create().show();
            }
        });
    }

    private void downloadApk() {
        a_2.q(this).m(updateUrl).n(downloadListener).p();
    }

    private void createDownloadListener() {
        downloadListener = new a_2.d_2() {
            @Override
            public void a() {
                updateLayout.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public void b(Exception e) {

            }

            @Override
            public void c(String downloadApkPath) {
                apkPath = downloadApkPath;
                progressBar.setProgress(100);
                installApk(apkPath);
            }

            @Override
            public void d() {
            }

            @Override
            public void e(long total, long current) {
                int progress = (int) (current * 100 / total);
                progressBar.setProgress(progress);
            }
        };
    }

    private void installApk(String apkPath) {
        a_2.j(this, apkPath, new a_2.e_2() {
            @Override public void a() {
                Toast.makeText(getContext(), "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void b(Exception e) {

            }
        });
    }

    @Override
    public void initView() {
        String updateTip = getIntent().getStringExtra("updateTip");
        isForce = getIntent().getStringExtra("isForce");
        updateUrl = getIntent().getStringExtra("updateUrl");
        newVersion = getIntent().getStringExtra("newVersion");

        titleTv.setText("发现新版本\nV" + newVersion);

        richText.b(new XRichText.c_2() {
            @Override
            public boolean a(String url) {
                return true;
            }

            @Override
            public void b(List<String> imagesList, int position) {
                super.b(imagesList, position);

            }

            @Override
            public void c(XRichText.f_2 holder) {
                super.c(holder);
                holder.f((holder.c() % 3 == 0)
                        ? XRichText.j_2.LEFT : (holder.c() %
                        3 == 1)
                        ? XRichText.j_2.CENTER : XRichText.j_2.RIGHT);
            }
        }).g(updateTip);

        createDownloadListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean isReLogin = isForce.equals("0");
        finish();
        if (isReLogin) {
            // Finish every other activity in the stack except the current one
            Activity currentActivity = YbbApplication.getInstance().currentActivity();
            Stack<Activity> activityStack = YbbApplication.activityStack;
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                if (!activity.getClass().getName().equals(currentActivity.getClass().getName())) {
                    activity.finish();
                }
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_update})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                boolean isReLogin = isForce.equals("0");
                finish();
                if (isReLogin) {
                    Activity currentActivity = YbbApplication.getInstance().currentActivity();
                    Stack<Activity> activityStack = YbbApplication.activityStack;
                    for (int i = 0; i < activityStack.size(); i++) {
                        Activity activity = activityStack.get(i);
                        if (!activity.getClass().getName().equals(currentActivity.getClass().getName())) {
                            activity.finish();
                        }
                    }
                }
                break;
            case R.id.tv_update:
                checkPermissionAndDownload();
                updateLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (a_2.k()) {
            a_2.o(downloadListener);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_update;
    }
}
