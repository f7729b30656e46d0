/*
 * Collects loading photos for one order: a single cover photo shown in the title image, plus a
 * grid of further photos. Each pick goes through the image picker and is compressed with Luban. It
 * then lands in coverFile when pickMode is 0, or in imageFiles when pickMode is 1, while
 * imageItems holds what the grid shows. Saving sends one multipart upload per file, and the
 * answers fill uploadedSrcs; once it holds the cover plus every photo, uploadOrderPhotos is
 * called. Its answer (code 281) posts a list refresh, opens UserConfirmActivity and closes this
 * screen.
 */
package com.dx.ybb_driver_android.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.FileResponse;
import com.dx.ybb_driver_android.bean.ImageNum;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.presenter.OrderPresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.dx.ybb_driver_android.index.UserConfirmActivity;
import com.dx.ybb_driver_android.me.ImageGridAdapter;
import com.dx.ybb_driver_android.widget.LoadingDialog;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：装货
 */
public class UploadGetImageActivity extends BaseActivity<OrderPresenter> implements EntityView {

    /**
     * Largest number of grid photos, taken from the code 80 response and 0 until that arrives; the
     * picker's limit is this minus the photos already shown.
     */
    int maxCount = 0;
    int minCount = 0; // 需要上传照片最小数量
    /**
     * Set just before a picker opens and read in onActivityResult, because the cover picker and
     * the grid picker both return under request code 100.
     */
    int pickMode = 0;//选择模式  0：选择车架号 1：选择其他
    /**
     * Taken from the intent; it is sent with uploadOrderPhotos and passed on to
     * UserConfirmActivity.
     */
    String orderId = "";
    /**
     * Set only once Luban has compressed the cover; while it is null, save asks for a cover
     * instead of uploading.
     */
    File coverFile;//车架号照
    String remark = "";//备注

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_title)
    ImageView titleIv;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.tv_tip)
    TextView titleTv;
    @BindView(R.id.tv_tip_num)
    TextView tipNumTv;
    @BindView(R.id.tv_cjh)
    TextView cjhTv;

    private ImageGridAdapter imageAdapter;
    /**
     * Photos shown in the grid, in pick order; the adapter is given this same list.
     */
    private ArrayList<ImageItem> imageItems;
    /**
     * Compressed grid photos, appended as each compression succeeds, so their order is the order
     * compressions finish; the save loop uploads these.
     */
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Filled from upload responses, so it can be shorter than imageFiles while uploads are
     * pending. The cover's src goes first, whenever it arrives.
     */
    private List<String> uploadedSrcs = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_image_upload_get;
    }


    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        titleTv.setText("装货图片");//设置标题
        // Asynchronous; maxCount and minCount are filled later when response() gets code 80.
        presenter.getImageNum("orderLoad");    //查询最大张数
        imageItems = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(this, imageItems, 1000);

        imageAdapter.setOnDeleteListener(new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View v, int pos) {
                // pos is the grid index, and the same index is taken out of imageFiles below.
                imageItems.remove(pos);
                // A photo still being compressed has no file yet; its file is dropped when done.
                if (imageFiles.size() > pos) {
                    imageFiles.remove(pos);
                }

                // Guard for deleting before every upload has answered, when this list is shorter
                // than pos + 2. Index 0 is the cover's.
                if (uploadedSrcs.size() > pos + 1) {
                    uploadedSrcs.remove(pos + 1);
                }
                imageAdapter.setImages(imageItems);
            }
        });

        imageAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position of -1 opens the picker for more photos; any other position previews
                // the grid under request code 101, whose result onActivityResult ignores.
                if (position != -1) {
                    Intent intent = new Intent(getContext(), ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getImages());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 101);
                } else {
                    // Routes the coming picker result to the grid rather than the cover.
                    pickMode = 1;
                    new ActionSheetDialog(getContext()).builder().setTitle("请选择").addSheetItem("相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Caps the pick at the room left: for example, maxCount 9 with 3
                            // photos shown allows 6 more.
                            ImagePicker.getInstance().setSelectLimit(maxCount - imageItems.size());
                            Intent intent = new Intent(getContext(), ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    }).addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Same as the album entry, except that it adds the TAKE extra for
                            // taking a photo.
                            ImagePicker.getInstance().setSelectLimit(maxCount - imageItems.size());
                            Intent intent = new Intent(getContext(), ImageGridActivity.class);
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, 100);
                        }
                    }).show();
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * Last picker result, stored by onActivityResult.
     */
    ArrayList<ImageItem> selectedImages = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with result code 1004 and request code 100 are handled; anything
        // else, such as a return from the preview, changes nothing.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (pickMode == 0) {
                    // Cover mode: the picker was limited to one item, so only the first item is
                    // used.
                    ImageItem item = selectedImages.get(0);
                    compressCoverImage(item);
                    // The picked original shows at once while compression runs; coverFile is set
                    // only when compression succeeds.
                    ImagePicker.getInstance().getImageLoader().displayImage(this, item.path, titleIv, 0, 0);
                    deleteIv.setVisibility(View.VISIBLE);
                    cjhTv.setVisibility(View.GONE);
                } else {
                    // The grid shows the picks before compression ends; onError in
                    // compressAndAddImage takes failed ones out again.
                    imageItems.addAll(selectedImages);//显示图片
                    imageAdapter.setImages(imageItems);
                    if (selectedImages != null) {
                        for (int i = 0; i < selectedImages.size(); i++) {
                            // Each pick is compressed on its own, so imageFiles fills in whatever
                            // order the compressions finish.
                            compressAndAddImage(selectedImages.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Compresses the picked cover and stores the result in coverFile, showing the shared loading
     * dialog meanwhile; on error, coverFile is left as it was.
     */
    private void compressCoverImage(ImageItem item) {
        final File tempFile = new File(item.path);
        // Files under 100 KB (ignoreBy) are not compressed, and neither are empty paths or GIFs,
        // which the filter rejects.
        Luban.with(this)
                .load(tempFile)//传人要压缩的图片
                .ignoreBy(100)
                .filter(new CompressionPredicate() {//设置压缩过程中对文件进行过滤，比如设置不压缩的文件类型，只有当前类型才能进行压缩
                    @Override
                    public boolean apply(String s) {
                        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {//接收回调压缩状态
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        if (loadingDialog == null) {
                            // Only one dialog exists at a time: compressions that run together
                            // share it through the loadingDialog field.
                            loadingDialog = new LoadingDialog(getContext(), "正在处理中...", false);
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        coverFile = file;
                        // Nulling the field lets the next compression's onStart open a fresh
                        // dialog.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                }).launch();
    }

    /**
     * 图片压缩
     */
    private void compressAndAddImage(ImageItem item) {
        // Compresses one grid pick and appends the result to imageFiles; the shared dialog stays
        // up until every grid photo has a file.
        final File tempFile = new File(item.path);
        Luban.with(this)
                .load(tempFile)//传人要压缩的图片
                .ignoreBy(100)
                .filter(new CompressionPredicate() {//设置压缩过程中对文件进行过滤，比如设置不压缩的文件类型，只有当前类型才能进行压缩
                    @Override
                    public boolean apply(String s) {
                        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {//接收回调压缩状态
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(getContext(), "正在处理中...", false);
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (!imageItems.contains(item)) {
                            // Dropping the result keeps imageFiles from gaining a file that has no
                            // photo in the grid.
                            return;
                        }
                        imageFiles.add(file);
                        // The dialog closes only when the counts match: for example, with 3 photos
                        // in the grid it stays up until the third file arrives.
                        if (imageItems.size() == imageFiles.size()) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        // The photo leaves the grid, so the grid and imageFiles stay in step.
                        imageItems.remove(item);
                        imageAdapter.setImages(imageItems);
                        ToastUtils.showToast("图片处理失败");
                        // Unlike onSuccess, a failure closes the dialog even while other photos
                        // are still compressing.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                }).launch();
    }

    /**
     * Shared by every compression on this screen; null means no dialog is showing.
     */
    LoadingDialog loadingDialog;

    /**
     * Handles taps on the cover image, the cover's delete icon and the save button, wired up by
     * UploadGetImageActivity_ViewBinding.
     */
    @OnClick({R.id.iv_title, R.id.iv_delete, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clears only the cover, so save asks for one again; the grid is untouched.
                coverFile = null;
                titleIv.setImageResource(R.mipmap.icon_image_add);
                cjhTv.setVisibility(View.VISIBLE);
                deleteIv.setVisibility(View.GONE);
                break;
            case R.id.iv_title:
                // Routes the coming picker result to the cover; the limit of one makes the picker
                // return a single item.
                pickMode = 0;
                new ActionSheetDialog(getContext()).builder().setTitle("请选择").addSheetItem("相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(getContext(), ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }).addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(getContext(), ImageGridActivity.class);
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, 100);
                    }
                }).show();
                break;
            case R.id.tv_save://保存
                String msg = "";
                // Checks run in order, the cover first and then the grid minimum, and the first
                // failure is shown as a toast.
                if (coverFile == null) {
                    msg = "请选择车架号照片";
                } else if (imageFiles.size() < minCount) {
                    msg = "最少需要选择" + minCount + "张照片";
                } else {
                    // Sends one request per file plus the cover: for example, 3 photos give 4
                    // requests, with i = 1 to 3 sending imageFiles 0 to 2.
                    for (int i = 0; i < imageFiles.size() + 1; i++) {
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("output", "json2");
                        if (i == 0) { //第一张为车架号
                            builder.addFormDataPart("file", coverFile.getName(), RequestBody.create(MediaType.parse("image/*"), coverFile));
                        } else {
                            builder.addFormDataPart("file", imageFiles.get(i - 1).getName(), RequestBody.create(MediaType.parse("image/*"), imageFiles.get(i - 1)));
                        }
                        MultipartBody requestBody = builder.build();
                        // The cover answers as 53, the photos as 52.
                        presenter.uploadFile(requestBody, i == 0 ? 53 : 52);
                    }
                    // Returning here skips the toast below, because msg is still empty on this
                    // path.
                    return;
                }
                ToastUtils.showToast(msg);
                break;
        }
    }

    @Override
    public void response(int code, Object msg) {
        // Receives presenter results by code: 80 carries the photo limits, 52 and 53 single
        // uploads, and 281 the order update.
        switch (code) {
            case 80://查询最大的照片数量
                if (msg == null) return;
                ImageNum num = (ImageNum) msg;
                // Both limits arrive as text and are parsed to int.
                maxCount = Integer.parseInt(num.getOrderLoadImgMax().getContent());
                minCount = Integer.parseInt(num.getOrderLoadImgMin().getContent());
                tipNumTv.setText("(最少需要" + minCount + "张)");
                break;
            case 53: // 车架号
            case 52: // 上传图片
                if (msg == null) {
                    return;
                }
                FileResponse fileResponse = (FileResponse) msg;
                // A src that is already listed is not added again, so a repeated answer doesn't
                // count twice.
                if (!uploadedSrcs.contains(fileResponse.getSrc())) {
                    // For example, photo answers A then B give [A, B], and the cover C arriving
                    // last makes [C, A, B].
                    uploadedSrcs.add(code == 53 ? 0 : uploadedSrcs.size(), fileResponse.getSrc());
                }
                // With 3 photos, the order call fires when the list reaches 4, cover included.
                if (uploadedSrcs.size() == imageFiles.size() + 1) { // 已经全部上传完成
                    // Sends every src with the value "3"; the presenter's answer returns here as
                    // code 281.
                    presenter.uploadOrderPhotos(orderId, "3", uploadedSrcs.toArray(new String[uploadedSrcs.size()]));
                }
                break;
            case 281:  //装货拍照上传成功后
                //更新订单列表

                EventBus.getDefault().post(MessageWrap.getInstance("refreshOrderList"));
                // cate "0" goes with this loading flow, while UploadImageActivity sends "1" for
                // unloading.
                Intent intent = new Intent(getContext(), UserConfirmActivity.class);
                intent.putExtra("cate", "0");
                intent.putExtra("orderId", orderId);
                startActivity(intent);

                // Closing this screen means going back from the confirm screen does not return
                // here.
                finish();
                break;
        }
    }
}
