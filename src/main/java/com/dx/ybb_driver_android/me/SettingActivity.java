/*
 * Lets the user view and change the profile avatar and nickname. onResume shows the name and
 * avatar from stored preferences. Tapping the avatar row opens an album or camera picker, and its
 * single result is compressed, uploaded and saved as the new avatar through a chain of presenter
 * calls handled in response. Between initView and onDestroy the activity listens on EventBus for a
 * refresh message, which reloads the profile and writes it back to preferences.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.FileResponse;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.bean.PersonInfo;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.PreferenceUtils;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SettingActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    ArrayList<ImageItem> selectedImages = null;
    @BindView(R.id.iv_avatar)
    CircleImageView avatarIv;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy, and without it onGetMessage never runs.
        EventBus.getDefault().register(this);
    }

    @BindView(R.id.tv_name)
    TextView nameTv;

    @OnClick({R.id.layout_avatar, R.id.layout_nickname})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_avatar:
                new ActionSheetDialog(this).builder().setTitle("请选择")
                        .addSheetItem("相册", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        ImagePicker imagePicker = ImagePicker.getInstance();
                                        // Both sheet items cap the picker at one image and use
                                        // request code 100, so onActivityResult treats them the
                                        // same way.
                                        imagePicker.setSelectLimit(1);
                                        Intent intent = new Intent(SettingActivity.this, ImageGridActivity.class);
                                        startActivityForResult(intent, 100);
                                    }
                                })
                        .addSheetItem("拍照", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        ImagePicker imagePicker = ImagePicker.getInstance();
                                        imagePicker.setSelectLimit(1);
                                        Intent intent = new Intent(getContext(), ImageGridActivity.class);
                                        // The TAKE flag makes ImageGridActivity start with the
                                        // camera.
                                        intent.putExtra("TAKE",true);
                                        startActivityForResult(intent, 100);
                                    }
                                })
                        .show();
                break;
            case R.id.layout_nickname:
                startActivity(new Intent(getContext(), NickNameActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding on to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A nickname or avatar change reloads the profile, so the new one shows here and is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap message) {
        if (message.getMessage().equals("refreshPersonInfo")) {
            presenter.loadPersonInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads on each resume, so values saved by response case 38 or by another screen appear
        // when the user returns.
        nameTv.setText(PreferenceUtils.getString(getContext(), "nickName", ""));
        Glide.with(getContext()).load(ApiConfig.imageBaseUrl + PreferenceUtils.getString(getContext(), "userAvatar", "")).placeholder(R.mipmap.icon_person_logo).into(avatarIv);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Either condition is enough: a picker result code of 1004 or the request code 100 used by
        // both sheet items. A null intent means the picker returned nothing.
        if ((resultCode == 1004 || requestCode == 100) && intent != null) {
            //获取选择器返回的数据
            selectedImages = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
            if (selectedImages != null) {
                // Only the first item is used, matching the select limit of one.
                ImageItem bean = selectedImages.get(0);
                compressAndUpload(bean);
                // The local file is shown right away, before the upload finishes.
                Glide.with(getContext()).load(bean.path).into(avatarIv);
            }
        }
    }

    private void compressAndUpload(ImageItem bean) {
        File file = new File(bean.path);
        // Luban reports through the listener, so the upload starts from onSuccess and not here.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs and empty paths skip compression, and the file then reaches
                        // onSuccess unchanged.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Builds a multipart form with an output field set to json2 and the image
                        // under the name file. The FileResponse handled in response case 52 then
                        // supplies the stored path.
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("output", "json2");
                        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                        MultipartBody body = builder.build();
                        presenter.uploadFile(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("图片处理失败");
                    }
                }).launch();
    }

    @Override
    public void response(int action, Object obj) {
        switch (action) {
            // Second step of the avatar change: the uploaded file's src becomes the avatar field
            // of a profile update.
            case 52:
                if (obj == null) {
                    return;
                }
                FileResponse file = (FileResponse) obj;
                HashMap<String, Object> map = new HashMap<>();
                map.put("avatar", file.getSrc());
                presenter.updateUserDetail(map);
                break;
            // Profile reload triggered by onGetMessage. The values are saved so onResume shows
            // them later, and the name is set now.
            case 38:
                PersonInfo info = (PersonInfo) obj;
                PreferenceUtils.putString(getContext(), "nickName", info.getNiackName());
                PreferenceUtils.putString(getContext(), "userAvatar", info.getAvatar());
                nameTv.setText(info.getNiackName());
                break;
            // Final step of an update. Broadcasting refreshPersonInfo lets registered screens
            // reload the profile, and then this activity closes.
            case 21:
                ToastUtils.showToast("修改成功");
                EventBus.getDefault().post(MessageWrap.getInstance("refreshPersonInfo"));
                finish();
                break;
        }
    }
}
