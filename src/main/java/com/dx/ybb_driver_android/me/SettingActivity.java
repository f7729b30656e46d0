package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import c.b.a.g_2;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.FileResponse;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.PreferenceUtils;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import f.c0;
import f.w;
import f.x;

import j.a.a.e_2;
import j.a.a.f_2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Profile settings screen. It opens the avatar picker or the nickname editor, uploads a new avatar
 * and saves the path the server returns.
 */
public class SettingActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    ArrayList<com.lzy.imagepicker.k.b_2> selectedImages = null;
    @BindView
    CircleImageView avatarIv;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {

    }

    @BindView
    TextView nameTv;

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_avatar:
                // Both dialog choices use request code 100.
                new com.hb.dialog.myDialog.a_2(this).c().e("请选择")
                        .b("相册", null,
                                new com.hb.dialog.myDialog.a_2.c_2() {
                                    @Override
                                    public void a(int which) {
                                        com.lzy.imagepicker.c_2 imagePicker = com.lzy.imagepicker.c_2.l();
                                        imagePicker.G(1);
                                        Intent intent = new Intent(SettingActivity.this, ImageGridActivity.class);
                                        startActivityForResult(intent, 100);
                                    }
                                })
                        .b("拍照", null,
                                new com.hb.dialog.myDialog.a_2.c_2() {
                                    @Override
                                    public void a(int which) {
                                        com.lzy.imagepicker.c_2 imagePicker = com.lzy.imagepicker.c_2.l();
                                        imagePicker.G(1);
                                        Intent intent = new Intent(getContext(), ImageGridActivity.class);
                                        // This choice uses the same request code as the album
                                        // choice; only this "TAKE" extra tells the two apart.
                                        intent.putExtra("TAKE",true);
                                        startActivityForResult(intent, 100);
                                    }
                                })
                        .f();
                break;
            case R.id.layout_nickname:
                startActivity(new Intent(getContext(), NickNameActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a nickname changed in NickNameActivity shows up on return.
        nameTv.setText(PreferenceUtils.getString(getContext(), "nickName", ""));
        g_2.u(getContext()).t(ApiConfig.imageBaseUrl + PreferenceUtils.getString(getContext(), "userAvatar", "")).D(R.mipmap.icon_person_logo).k(avatarIv);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if ((resultCode == 1004 || requestCode == 100) && intent != null) {
            //获取选择器返回的数据
            selectedImages = (ArrayList<com.lzy.imagepicker.k.b_2>) intent.getSerializableExtra("extra_result_items");
            if (selectedImages != null) {
                // Only the first selected item is used. The local file is shown at once while the
                // upload is still running.
                com.lzy.imagepicker.k.b_2 bean = selectedImages.get(0);
                compressAndUpload(bean);
                g_2.u(getContext()).t(bean.c).k(avatarIv);
            }
        }
    }

    private void compressAndUpload(com.lzy.imagepicker.k.b_2 bean) {
        File file = new File(bean.c);
        e_2.j(this)
                .k(file)
                .i(100)
                .h(new j.a.a.b_2() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for names ending in .gif in any letter
                        // case, e.g. "A.GIF".
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .l(new f_2() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b(File file) {
                        // The request carries an "output" field of "json2" and the image under
                        // "file", named after the compressed file.
                        x.a_2 builder = new x.a_2()
                                .f(x.e)
                                .a("output", "json2");
                        builder.b("file", file.getName(), c0.create(w.c("image/*"), file));
                        x body = builder.e();
                        // The result comes back as action 52 carrying a FileResponse.
                        presenter.uploadFile(body);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).j();
    }

    @Override
    public void response(int action, Object obj) {
        switch (action) {
            case 52:
                // Once the upload has finished, its returned path becomes the "avatar" value of
                // the profile update. That update answers with action 21.
                if (obj == null) {
                    return;
                }
                FileResponse file = (FileResponse) obj;
                HashMap<String, Object> map = new HashMap<>();
                map.put("avatar", file.getSrc());
                presenter.submitBusinessInfo(map);
                break;
            case 21:
                ToastUtils.showToast("修改成功");
                // Screens listening for "refreshPersonInfo" reload before this one closes.
                EventBus.c().l(MessageWrap.getInstance("refreshPersonInfo"));
                finish();
                break;
        }
    }
}
