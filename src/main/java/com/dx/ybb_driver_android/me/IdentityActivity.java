/*
 * Lets a driver enter a name and ID number, attach a photo for each of eleven document slots, and
 * then submit an authentication request. Tapping a slot opens an album/camera sheet. The picker's
 * result comes back in onActivityResult, which previews the image, records the slot in
 * pendingPhotoIndex and starts compression; the compressor's success callback builds a multipart
 * body and calls uploadFile. The presenter answers through response: type 52 stores the returned
 * src in the URL field for pendingPhotoIndex, and type 33 shows a toast and closes the screen.
 * Submitting is refused until both text inputs and all eleven URL fields are non-empty.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.FileResponse;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collects the driver's name, ID number and eleven photo slots (0 to 10). Each picked photo is
 * compressed and uploaded, and the returned URL is stored in the slot's field. Submitting sends
 * all of them through submitAuthDetail.
 */
public class IdentityActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    /**
     * Preview views, one per photo slot; onActivityResult loads the picked file's local path into
     * whichever one matches the request code.
     */
    @BindView(R.id.iv_id_driver_back)
    ImageView           idBackIv;
    @BindView(R.id.iv_id_driver_front)
    ImageView           idFrontIv;
    @BindView(R.id.iv_jsz_back)
    ImageView           jszBackIv;
    @BindView(R.id.iv_jsz_front)
    ImageView           jszFrontIv;
    @BindView(R.id.iv_xs_back)
    ImageView           xsBackIv;
    @BindView(R.id.iv_xs_front)
    ImageView           xsFrontIv;
    @BindView(R.id.iv_car_front)
    ImageView           carFrontIv;
    @BindView(R.id.iv_car_back)
    ImageView           carBackIv;
    @BindView(R.id.iv_fdj)
    ImageView           fdjIv;
    @BindView(R.id.iv_cjno)
    ImageView           cjIv;
    @BindView(R.id.iv_insurance)
    ImageView           insuranceIv;
    /**
     * Name and ID number inputs; both must be non-empty to submit, and their text is sent as
     * userName and idCard.
     */
    @BindView(R.id.tv_name)
    EditText            nameTv;
    @BindView(R.id.tv_idno)
    EditText            idnoEt;
    /**
     * Server URLs for the uploaded photos, filled one at a time by response type 52 and read only
     * when submitting; each stays null until its slot's upload returns a result.
     */
    String              idFrontUrl;
    String              idBackUrl;
    String              jszFrontUrl;
    String              jszBackUrl;
    String              xsFrontUrl;
    String              xsBackUrl;
    String              carFrontUrl;
    String              carBackUrl;
    String              compulsoryInsuranceUrl;
    String              commercialInsuranceUrl;
    String              cargoInsuranceUrl;
    /**
     * Slot 0 to 10 of the picked photo being uploaded, from the picker's request code. The upload
     * result (type 52) goes there, even if another slot is tapped before it arrives.
     */
    int                 pendingPhotoIndex = 0;
    /**
     * Raw list taken from the picker's result extra; selectedImages below is a fresh copy of it,
     * and only that copy's first entry is compressed and uploaded.
     */
    ArrayList<ImageItem> selectedItems     = null;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    private ArrayList<ImageItem> selectedImages;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_identity;
    }

    @Override
    public void initView() {
    }

    /**
     * One handler serves the eleven photo tiles and the submit view; the binding class routes all
     * twelve bound views here, and the switch tells them apart by id.
     */
    @OnClick({R.id.layout_idno_front, R.id.layout_idno_back, R.id.layout_jsz_front, R.id.layout_jsz_back, R.id.layout_xs_front, R.id.layout_xs_back, R.id.layout_car_front, R.id.layout_car_back, R.id.layout_cjno, R.id.layout_fdj, R.id.tv_regiser, R.id.layout_insurance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_idno_front:
                // The index passed to showPickDialog goes into the request code, which picks both
                // the preview view and the URL field.
                showPickDialog(0);
                break;
            case R.id.layout_idno_back:
                showPickDialog(1);
                break;
            case R.id.layout_jsz_front:
                showPickDialog(2);
                break;
            case R.id.layout_jsz_back:
                showPickDialog(3);
                break;
            case R.id.layout_xs_front:
                showPickDialog(4);
                break;
            case R.id.layout_xs_back:
                showPickDialog(5);
                break;
            case R.id.layout_car_front:
                showPickDialog(6);
                break;
            case R.id.layout_car_back:
                showPickDialog(7);
                break;
            case R.id.layout_cjno:
                // Slot 8 is the cjno tile and slot 9 the fdj tile; in response, a slot-8 upload is
                // stored in compulsoryInsuranceUrl, slot 9 in commercialInsuranceUrl and slot 10
                // in cargoInsuranceUrl.
                showPickDialog(8);
                break;
            case R.id.layout_fdj:
                showPickDialog(9);
                break;
            case R.id.layout_insurance:
                showPickDialog(10);
                break;
            case R.id.tv_regiser:
                // The checks run in a fixed order and only the first empty item is reported, so
                // the toast names one missing thing at a time; msg still empty afterwards means
                // every check passed.
                String msg = "";
                if (TextUtils.isEmpty(nameTv.getText().toString())) {
                    msg = "请输入姓名";
                } else if (TextUtils.isEmpty(idnoEt.getText().toString())) {
                    msg = "请输入身份证号";
                } else if (TextUtils.isEmpty(idFrontUrl)) {
                    msg = "请上传司机身份证正面照片";
                } else if (TextUtils.isEmpty(idBackUrl)) {
                    msg = "请上传司机身份证背面照片";
                } else if (TextUtils.isEmpty(jszFrontUrl)) {
                    msg = "请上传驾驶证正面照片";
                } else if (TextUtils.isEmpty(jszBackUrl)) {
                    msg = "请上传驾驶证背面照片";
                } else if (TextUtils.isEmpty(xsFrontUrl)) {
                    msg = "请上传行驶证正面照片";
                } else if (TextUtils.isEmpty(xsBackUrl)) {
                    msg = "请上传行驶证背面照片";
                } else if (TextUtils.isEmpty(carFrontUrl)) {
                    msg = "请上传车头照片";
                } else if (TextUtils.isEmpty(carBackUrl)) {
                    msg = "请上传车尾照片";
                } else if (TextUtils.isEmpty(commercialInsuranceUrl)) {
                    msg = "请上传商业险照片";
                } else if (TextUtils.isEmpty(compulsoryInsuranceUrl)) {
                    msg = "请上传交强险照片";
                } else if (TextUtils.isEmpty(cargoInsuranceUrl)) {
                    msg = "请上传货物保险单照片";
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                } else {
                    // Each document becomes a map of a type code (as a string) and its image URLs;
                    // the two-sided documents carry frontImg and backImg, the three insurance
                    // entries only frontImg.
                    HashMap<String, Object> idCardId = new HashMap<>();
                    idCardId.put("type", "1");
                    idCardId.put("frontImg", idFrontUrl);
                    idCardId.put("backImg", idBackUrl);

                    HashMap<String, Object> jszId = new HashMap<>();
                    jszId.put("type", "2");
                    jszId.put("frontImg", jszFrontUrl);
                    jszId.put("backImg", jszBackUrl);
                    HashMap<String, Object> xszId = new HashMap<>();
                    xszId.put("type", "3");
                    xszId.put("frontImg", xsFrontUrl);
                    xszId.put("backImg", xsBackUrl);
                    HashMap<String, Object> carId = new HashMap<>();
                    carId.put("type", "4");
                    carId.put("frontImg", carFrontUrl);
                    carId.put("backImg", carBackUrl);
                    HashMap<String, Object> cyz = new HashMap<>();
                    cyz.put("type", "9");
                    cyz.put("frontImg", commercialInsuranceUrl);
                    HashMap<String, Object> jqx = new HashMap<>();
                    jqx.put("type", "8");
                    jqx.put("frontImg", compulsoryInsuranceUrl);

                    HashMap<String, Object> hybxd = new HashMap<>();
                    hybxd.put("type", "7");
                    hybxd.put("frontImg", cargoInsuranceUrl);
                    HashMap<String, Object> p = new HashMap<>();
                    // createWhere is sent as the constant "2", next to the ID number read from the
                    // input at submit time.
                    p.put("createWhere", "2");
                    p.put("idCard", idnoEt.getText().toString());
                    // The seven maps go as one array, in the order of types 1, 2, 3, 4, 9, 8, 7.
                    p.put("customerAuthDetails", new HashMap[]{idCardId, jszId, xszId, carId, cyz, jqx, hybxd});
                    p.put("userName", nameTv.getText().toString());
                    // A type-33 response then shows the success toast and finishes this activity.
                    presenter.submitAuthDetail(p);
                }
                break;
            default:
                break;
        }
    }

    // The request code is 10086 plus the photo slot index
    private void showPickDialog(final int index) {
        // Both sheet items open the same ImageGridActivity with a selection limit of one; the
        // camera item differs only by putting the TAKE extra on the intent.
        new ActionSheetDialog(this)
                .builder()
                .setTitle("请选择")
                .addSheetItem("相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setSelectLimit(1);
                        Intent intent = new Intent(getContext(), ImageGridActivity.class);
                        // Example: the slot-3 tile starts the picker with request code 10089, and
                        // onActivityResult gets 3 back by subtracting 10086.
                        startActivityForResult(intent, 10086 + index);
                    }
                }).addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setSelectLimit(1);
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 10086 + index);
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: the image picker returned the picked items
        if (resultCode == 1004) {
            if (data != null) {
                selectedImages = new ArrayList<>();
                // An absent extra gives null here, and then the whole result is ignored: no
                // preview, no upload and no change to pendingPhotoIndex.
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedItems != null) {
                    selectedImages.addAll(selectedItems);
                    ImageItem imageItem = selectedImages.get(0);
                    // Must be set before compressAndUploadPhoto, because the later upload reply is
                    // routed by this value; for example, request code 10094 gives index 8.
                    pendingPhotoIndex = requestCode - 10086;
                    // The preview below shows the local file at once; the server URL arrives
                    // later, through response.
                    compressAndUploadPhoto();
                    // Codes 10086 to 10096 match the slot indexes used in showPickDialog; any
                    // other code gets no preview, though the upload has already been started.
                    switch (requestCode) {
                        case 10086:
                            Glide.with(getContext()).load(imageItem.path).into(idFrontIv);
                            break;
                        case 10087:
                            Glide.with(getContext()).load(imageItem.path).into(idBackIv);
                            break;
                        case 10088:
                            Glide.with(getContext()).load(imageItem.path).into(jszFrontIv);
                            break;
                        case 10089:
                            Glide.with(getContext()).load(imageItem.path).into(jszBackIv);
                            break;
                        case 10090:
                            Glide.with(getContext()).load(imageItem.path).into(xsFrontIv);
                            break;
                        case 10091:
                            Glide.with(getContext()).load(imageItem.path).into(xsBackIv);
                            break;
                        case 10092:
                            Glide.with(getContext()).load(imageItem.path).into(carFrontIv);
                            break;
                        case 10093:
                            Glide.with(getContext()).load(imageItem.path).into(carBackIv);
                            break;
                        case 10094:
                            Glide.with(getContext()).load(imageItem.path).into(cjIv);
                            break;
                        case 10095:
                            Glide.with(getContext()).load(imageItem.path).into(fdjIv);
                            break;
                        case 10096:
                            Glide.with(getContext()).load(imageItem.path).into(insuranceIv);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Reads the first entry of selectedImages, so onActivityResult must fill that list before
     * calling this.
     */
    private void compressAndUploadPhoto() {
        File f = new File(selectedImages.get(0).path);
        // onStart and onError do nothing, so if compression fails the slot's URL stays unset and
        // submitting keeps reporting that photo as missing.
        OnCompressListener listener = new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(File file) {
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("output", "json2");

                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                MultipartBody p = builder.build();
                // The reply comes back as response type 52, whose FileResponse src is stored under
                // pendingPhotoIndex.
                presenter.uploadFile(p);
            }
        };
        // Compress the picked image (GIFs are skipped) before uploading it
        Luban.with(this).load(f).ignoreBy(100).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // A null or empty path, or one ending in .gif in any letter case, returns false,
                // so that file is not compressed.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(listener).launch();
    }

    @Override
    public void response(int type, Object result) {
        // Type 33 follows a submit and type 52 follows an upload; every other type is ignored.
        switch (type) {
            case 33:
                ToastUtils.showToast("提交成功，"
                        + "请等待审核。");
                finish();
                break;
            case 52:
                // A null upload result leaves every field untouched, so the slot keeps any earlier
                // URL or stays empty.
                if(result==null) {
                    return;
                }
                FileResponse s = (FileResponse) result;
                // The URL goes to the field for the slot recorded when the picker returned; an
                // index outside 0 to 10 stores nothing.
                if (pendingPhotoIndex == 0) {
                    idFrontUrl = s.getSrc();
                } else if (pendingPhotoIndex == 1) {
                    idBackUrl = s.getSrc();
                } else if (pendingPhotoIndex == 2) {
                    jszFrontUrl = s.getSrc();
                } else if (pendingPhotoIndex == 3) {
                    jszBackUrl = s.getSrc();
                } else if (pendingPhotoIndex == 4) {
                    xsFrontUrl = s.getSrc();
                } else if (pendingPhotoIndex == 5) {
                    xsBackUrl = s.getSrc();
                } else if (pendingPhotoIndex == 6) {
                    carFrontUrl = s.getSrc();
                } else if (pendingPhotoIndex == 7) {
                    carBackUrl = s.getSrc();
                } else if (pendingPhotoIndex == 8) {
                    compulsoryInsuranceUrl = s.getSrc();
                } else if (pendingPhotoIndex == 9) {
                    commercialInsuranceUrl = s.getSrc();
                } else if (pendingPhotoIndex == 10) {
                    cargoInsuranceUrl = s.getSrc();
                }
                break;
            default:
                break;
        }
    }
}
