/*
 * Collects loading or unloading photos for one order, chosen by the uploadType extra ("0" for
 * loading, any other value for unloading), and registers them with the order. Picks from the image
 * picker appear in the grid at once through imageItems and are compressed with Luban into
 * imageFiles. On save, each file is uploaded on its own. The upload answers (code 52) gather in
 * uploadedSrcs; when every file has one, uploadOrderPhotos sends them with "3" for loading or "10"
 * for unloading. Its answer (code 281) refreshes the order list and moves on to
 * UserConfirmActivity.
 */
package com.dx.ybb_driver_android.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
 * 功能说明： 上传图片界面
 */
public class UploadImageActivity extends BaseActivity<OrderPresenter> implements EntityView {

    /**
     * Photo limits for the chosen type, taken from the code 80 response; both stay 0 until it
     * arrives.
     */
    int maxCount = 0;
    int minCount = 0; // 需要上传照片最小数量
    /**
     * Read from the intent and checked again in the save and response paths; it must be present,
     * because equals is called on it directly.
     */
    String uploadType = "";
    String orderId = "";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tip)
    TextView titleTv;
    @BindView(R.id.tv_tip_num)
    TextView tipNumTv;

    private ImageGridAdapter imageAdapter;
    /**
     * Photos shown in the grid, in pick order; the adapter is given this same list.
     */
    private ArrayList<ImageItem> imageItems;
    /**
     * Compressed files, in the order the compressions finish.
     */
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Server paths, in the order the upload answers arrive, with at most one per distinct src.
     */
    private List<String> uploadedSrcs = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_upload;
    }


    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        uploadType = getIntent().getStringExtra("uploadType");
        if (uploadType.equals("0")) { //设置标题
            titleTv.setText("装货图片");
            presenter.getImageNum("orderLoad");//查询最大张数
        } else {
            titleTv.setText("卸货图片");
            presenter.getImageNum("orderUnload"); //查询最大张
        }
        imageItems = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(this, imageItems, 1000);

        imageAdapter.setOnDeleteListener(new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View v, int pos) {
                // The same grid index is taken out of imageFiles and uploadedSrcs; unlike the
                // loading screen, there is no cover slot to skip.
                imageItems.remove(pos);
                // A photo still being compressed has no file yet; its file is dropped when done.
                if (imageFiles.size() > pos) {
                    imageFiles.remove(pos);
                }

                if (uploadedSrcs.size() > pos) {
                    uploadedSrcs.remove(pos);
                }
                imageAdapter.setImages(imageItems);
            }
        });

        imageAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != -1) {
                    Intent intent = new Intent(getContext(), ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getImages());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 101);
                } else {
                    new ActionSheetDialog(getContext()).builder().setTitle("请选择").addSheetItem("相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Caps the pick at the room left: for example, maxCount 6 with 4
                            // photos shown allows 2 more.
                            ImagePicker.getInstance().setSelectLimit(maxCount - imageItems.size());
                            Intent intent = new Intent(getContext(), ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    }).addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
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

    ArrayList<ImageItem> selectedImages = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results (request 100, result 1004) are handled; a return from the preview
        // under 101 is ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The picks are shown before compression ends; failures are removed again in
                // onError.
                imageItems.addAll(selectedImages);
                imageAdapter.setImages(imageItems);
                if (selectedImages != null) {
                    for (int i = 0; i < selectedImages.size(); i++) {
                        compressAndAddImage(selectedImages.get(i));
                    }
                }

            }
        }

    }

    /**
     * 图片压缩
     */
    private void compressAndAddImage(ImageItem item) {
        // Files under 100 KB and, through the filter, GIFs and empty paths are not compressed; the
        // shared dialog closes once every grid photo has a file.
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
                        if (loadingDialog==null) {
                            loadingDialog = new LoadingDialog(getContext(), "正在处理中...", false);
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (!imageItems.contains(item)) {
                            // The photo was deleted while it was compressing, so imageFiles gains
                            // nothing for it.
                            return;
                        }
                        imageFiles.add(file);
                        // For example, 4 photos in the grid keep the dialog open until the fourth
                        // file arrives.
                        if(imageItems.size()==imageFiles.size()){
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                                loadingDialog=null;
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
                        // A failure closes the dialog even while other photos are still
                        // compressing.
                        if(loadingDialog!=null){
                            loadingDialog.dismiss();
                            loadingDialog=null;
                        }
                    }
                }).launch();
    }

    LoadingDialog loadingDialog;

    @OnClick({R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save://保存
                // The only check. With minCount 0 and no photos there is nothing to upload, so the
                // order moves on with no photos.
                if (imageFiles.size() < minCount) {
                    ToastUtils.showToast("最少需要选择" + minCount + "张照片");
                    return;
                }
                if (imageFiles.isEmpty()) {
                    // No upload answers will follow, so the order call is made here directly, with
                    // "3" or "10" depending on uploadType.
                    presenter.uploadOrderPhotos(orderId, uploadType.equals("0") ? "3" : "10", new String[0]);
                }
                //批量上传
                for (int i = 0; i < imageFiles.size(); i++) {
                    // One multipart request per file, each carrying the same "output" form field.
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("output", "json2");
                    builder.addFormDataPart("file", imageFiles.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), imageFiles.get(i)));
                    MultipartBody requestBody = builder.build();
                    presenter.uploadFile(requestBody);
                }
                break;
        }
    }

    @Override
    public void response(int code, Object msg) {
        // Receives presenter results by code: 80 carries the photo limits, 52 a single upload, and
        // 281 the order update.
        switch (code) {
            case 80://查询最大的照片数量
                if (msg == null) return;
                ImageNum num = (ImageNum) msg;
                // The type decides which pair of limits applies and which key the query used in
                // initView.
                if (uploadType.equals("0")) {//装货数量
                    maxCount = Integer.parseInt(num.getOrderLoadImgMax().getContent());
                    minCount = Integer.parseInt(num.getOrderLoadImgMin().getContent());
                } else { //卸货
                    maxCount = Integer.parseInt(num.getOrderUnloadImgMax().getContent());
                    minCount = Integer.parseInt(num.getOrderUnloadImgMin().getContent());
                }
                tipNumTv.setText("(最少需要" + minCount + "张)");
                break;
            case 52: // 上传图片
                if (msg == null) return;
                FileResponse fileResponse = (FileResponse) msg;
                // A src that is already listed is skipped, so a repeated answer isn't counted
                // twice.
                if (!uploadedSrcs.contains(fileResponse.getSrc())) {
                    uploadedSrcs.add(fileResponse.getSrc());
                }
                // For example, with 3 files the third distinct src triggers the order call; the
                // srcs keep their arrival order, not the order of imageFiles.
                if (uploadedSrcs.size() == imageFiles.size()) { // 已经全部上传完成
                    if (uploadType.equals("0")) {//装货拍照上传成功后
                        presenter.uploadOrderPhotos(orderId, "3",
                                uploadedSrcs.toArray(new String[uploadedSrcs.size()]));
                    } else {
                        presenter.uploadOrderPhotos(orderId, "10",
                                uploadedSrcs.toArray(new String[uploadedSrcs.size()]));
                    }
                }
                break;
            case 281:  //拍照上传成功后
                //更新订单列表

                EventBus.getDefault().post(MessageWrap.getInstance("refreshOrderList"));
                Intent intent = new Intent(getContext(), UserConfirmActivity.class);
                // cate "0" marks loading and "1" unloading for the confirm screen.
                if (uploadType.equals("0")) {
                    intent.putExtra("cate", "0");
                } else {
                    intent.putExtra("cate", "1");
                }
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                // Closing this screen means going back from the confirm screen does not return
                // here.
                finish();
                break;

        }
    }
}
