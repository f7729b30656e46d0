/*
 * Presents an app update offer. The intent supplies the new version, rich-text notes, download URL
 * and a force flag. Tapping update checks install permission, downloads the APK through
 * InstallUtils with a progress bar, and installs it once the download completes. Closing by icon
 * or back finishes this screen; when isForce is "1" it also finishes every stacked activity whose
 * class differs from the current one.
 */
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
import com.maning.updatelibrary.InstallUtils;

import java.util.List;
import java.util.Stack;

public class UpdateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.richText)
    XRichText richText;
    @BindView(R.id.layout_update)
    LinearLayout updateLayout;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar progressBar;
    @BindView(R.id.layout_progress)
    FrameLayout progressLayout;


    String updateUrl;
    /**
     * Created in initView. It is reused by each download and by onResume to reattach to a running
     * download.
     */
    private InstallUtils.DownloadCallBack downloadListener;
    /**
     * Only the exact string "1" counts as a forced update. initView overwrites this default with
     * the intent extra.
     */
    String isForce = "0";
    String newVersion = "";
    String apkPath;


    /**
     * When permission is missing, a dialog offers the settings screen. Granting there also starts
     * the download; denying only shows a toast.
     */
    private void checkPermissionAndDownload() {
        InstallUtils.checkInstallPermission(this, new InstallUtils.InstallPermissionCallBack() {
            @Override
            public void onGranted() {
                downloadApk();
            }

            @Override
            public void onDenied() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setTitle("温馨提示").setMessage("必须授权才能安装APK，请设置允许安装").setNegativeButton("取消", null).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        InstallUtils.openInstallPermissionSetting(UpdateActivity.this, new InstallUtils.InstallPermissionCallBack() {
                            @Override
                            public void onGranted() {
                                downloadApk();
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(getContext(), "不允许安装没法更新程序！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).create().show();
            }
        });
    }

    private void downloadApk() {
        // updateUrl and downloadListener are both set in initView, which must run before this.
        InstallUtils.with(this).setApkUrl(updateUrl).setCallBack(downloadListener).startDownload();
    }

    private void createDownloadListener() {
        downloadListener = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                // Hides the update button and shows the progress bar reset to 0 for the new
                // download.
                updateLayout.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public void onFail(Exception e) {
                // The update button comes back, so the user can try again.
                progressLayout.setVisibility(View.GONE);
                updateLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(String downloadApkPath) {
                // Keeps the path in apkPath as well as passing it to installApk.
                apkPath = downloadApkPath;
                progressBar.setProgress(100);
                installApk(apkPath);
            }

            @Override
            public void cancle() {
            }

            @Override
            public void onLoading(long total, long current) {
                // Multiplies before dividing so integer division keeps the percentage. Example:
                // 5,000,000 of 20,000,000 bytes gives 5,000,000*100/20,000,000 = 25.
                int progress = (int) (current * 100 / total);
                progressBar.setProgress(progress);
            }
        };
    }

    private void installApk(String apkPath) {
        // The toasts report only whether installation started or failed; nothing else on screen
        // changes.
        InstallUtils.installAPK(this, apkPath, new InstallUtils.InstallCallBack() {
            @Override public void onSuccess() {
                Toast.makeText(getContext(), "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(getContext(), "安装失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initView() {
        // updateTip is rendered as rich text below. The other three extras feed the title, the
        // download and the close logic.
        String updateTip = getIntent().getStringExtra("updateTip");
        isForce = getIntent().getStringExtra("isForce");
        updateUrl = getIntent().getStringExtra("updateUrl");
        newVersion = getIntent().getStringExtra("newVersion");

        titleTv.setText("发现新版本\nV" + newVersion);

        richText.callback(new XRichText.BaseClickCallback() {
            @Override
            public boolean onLinkClick(String url) {
                // Returning true marks link taps as handled here, so links in the notes do
                // nothing.
                return true;
            }

            @Override
            public void onImageClick(List<String> imagesList, int position) {
                super.onImageClick(imagesList, position);

            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                super.onFix(holder);
                // Images cycle by position: 0 left, 1 center, 2 right, 3 left again.
                holder.setStyle((holder.getPosition() % 3 == 0)
                        ? XRichText.Style.LEFT : (holder.getPosition() %
                        3 == 1)
                        ? XRichText.Style.CENTER : XRichText.Style.RIGHT);
            }
        }).text(updateTip);

        createDownloadListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is read from isForce, the intent extra set in initView.
        boolean isForceUpdate = isForce.equals("1");
        finish();
        if (isForceUpdate) {
            // Finish every other activity in the stack except the current one
            Activity currentActivity = YbbApplication.getInstance().currentActivity();
            Stack<Activity> activityStack = YbbApplication.activityStack;
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                // Compares class names, so every activity of the same class as currentActivity()
                // is skipped, not just that one instance.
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
                // Same shutdown path as onBackPressed, triggered by the close icon.
                boolean isForceUpdate = isForce.equals("1");
                finish();
                if (isForceUpdate) {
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
                // Hidden immediately, even before permission is granted. Only a failed download
                // brings it back.
                updateLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen resumes while a download is still running, this listener is attached
        // again so progress keeps showing.
        if (InstallUtils.isDownloading()) {
            InstallUtils.setDownloadCallBack(downloadListener);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_update;
    }
}
