/*
 * Runs a media picker screen that hosts a GalleryFragment in gallery_container and returns the
 * user's choice to the caller through setResult. onCreate reads the launch extras first, because
 * initSetting passes the pick limit to the shared GalleryPickManager and every fragment is built
 * from those fields. Content appears only once storage access is settled: below API 33 the read
 * permission is requested, a refusal leads to a settings dialog, and onResume checks again when
 * the user comes back. Picked images leave through the confirm button as URI and orientation
 * lists. A picked video leaves as a JSON string, sometimes after a trip through the video cutter.
 */
package com.calverex.smart.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.gallery.bean.GalleryBean;
import com.calverex.smart.gallery.fragment.AlbumListFragment;
import com.calverex.smart.gallery.fragment.GalleryFragment;
import com.calverex.smart.gallery.fragment.ImageDetailFragment;
import com.calverex.smart.gallery.fragment.manager.GalleryPickManager;
import com.calverex.smart.gallery.fragment.manager.VideoPickManager;
import com.calverex.smart.gallery.util.ImageUtil;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryPickerAct extends BaseActivity {
    /**
     * Request code for the videocutter route. onActivityResult matches it to forward the cutter's
     * JSON.
     */
    private static final int CODE_REQUEST_VIDEO_CUT = 4097;
    private ArrayList<String> mImgSelectType;
    private int mMaxPickerCount;
    private View mMoreAlbumLy;
    private TextView mMoreAlbumTv;
    private int mSpanCount;
    private ActivityResultLauncher<String[]> mPermissionLauncher;
    private TextView mConfirmBtn;
    /**
     * Process-wide singletons shared with the gallery fragments. The pick manager keeps the
     * current selection.
     */
    private final GalleryPickManager mGalleryPickManager;

    private int mVideoMaxLength = 100000;
    private final VideoPickManager mVideoPickManager;
    public int mMaxClipVideoDuration;
    private Boolean mIsShowImage = false;
    private Boolean mIsShowVideo = false;
    private Boolean mIsSkipCutter = false;
    /**
     * Bucket of the album on screen. "-1" is the bucket showContent loads, so choosing that bucket
     * right away leaves the fragment in place.
     */
    private String mCurrentBuckId = "-1";
    /**
     * Permission flow flags. mHasRequestedPermissions records that the system prompt was launched,
     * and mGotPermission records that the user was sent to app settings. mHasShownPermissionDialog
     * limits the settings dialog to one showing per round.
     */
    private boolean mHasRequestedPermissions = false;
    private boolean mGotPermission = false;
    private boolean mHasShownPermissionDialog = false;

    public GalleryPickerAct() {
        this.mMaxClipVideoDuration = 60;
        this.mGalleryPickManager = GalleryPickManager.getInstance();
        this.mVideoPickManager = VideoPickManager.getInstance();
    }

    @Override
    protected String getPageName() {
        return "GalleryPickerAct";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_main_ly);
        parseIntentArgs();
        initPermissionLauncher();
        initSetting();
    }

    private void initPermissionLauncher() {
        // Registered during onCreate, because launchers must be registered before the activity
        // starts. Any denied permission opens the settings dialog; if all are granted, or the
        // result is empty, the gallery is shown.
        this.mPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            for (Boolean isGranted : result.values()) {
                if (!isGranted.booleanValue()) {
                    showPermissionDialog();
                    return;
                }
            }
            showContent();
        });
    }

    private void initSetting() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getResources().getString(R.string.thing_gallery_title));
        this.mGalleryPickManager.setMaxCunt(this.mMaxPickerCount);
        initView();
        initListener();
        checkAndRequestPermissions();
    }

    private void checkAndRequestPermissions() {
        // From API 33 on, READ_EXTERNAL_STORAGE is not checked, which matches
        // hasRequiredPermissions, so content shows at once.
        if (Build.VERSION.SDK_INT >= 33) {
            showContent();
        } else if (this.mHasRequestedPermissions && !hasRequiredPermissions()) {
            // Once the system prompt has been refused, the code does not ask again and shows the
            // dialog that leads to app settings instead.
            showPermissionDialog();
        } else {
            List<String> permissionsNeeded = new ArrayList<>();
            // -1 is PackageManager.PERMISSION_DENIED.
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == -1) {
                permissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (!permissionsNeeded.isEmpty()) {
                this.mHasRequestedPermissions = true;
                this.mPermissionLauncher.launch(permissionsNeeded.toArray(new String[0]));
            } else {
                showContent();
            }
        }
    }

    private void parseIntentArgs() {
        Intent mIntent = getIntent();
        // The image MIME filter is set only when all_img is true; otherwise mImgSelectType stays
        // null and reaches the fragment as null. A missing or empty list falls back to PNG and
        // JPEG.
        if (mIntent.getBooleanExtra("all_img", false)) {
            ArrayList<String> imgTypeList = mIntent.getStringArrayListExtra("imge_type_list");
            if (imgTypeList != null && !imgTypeList.isEmpty()) {
                this.mImgSelectType = imgTypeList;
            } else {
                this.mImgSelectType = new ArrayList<>(Arrays.asList("image/png", "image/jpeg"));
            }
        }
        // Defaults are 9 picks, 4 grid columns, a video length limit of 100000 and a clip limit of
        // 60 seconds.
        this.mMaxPickerCount = mIntent.getIntExtra("max_picker", 9);
        this.mSpanCount = mIntent.getIntExtra("span_count", 4);
        this.mVideoMaxLength = mIntent.getIntExtra("videoMaxLength", 100000);
        this.mIsShowImage = Boolean.valueOf(mIntent.getBooleanExtra("isShowImage", false));
        this.mIsShowVideo = Boolean.valueOf(mIntent.getBooleanExtra("isShowVideo", false));
        this.mIsSkipCutter = Boolean.valueOf(mIntent.getBooleanExtra("isSkipCutter", false));
        this.mMaxClipVideoDuration = mIntent.getIntExtra("maxClipDuration", 60);
    }

    private void initView() {
        this.mMoreAlbumTv = (TextView) findViewById(R.id.more_album);
        this.mMoreAlbumLy = findViewById(R.id.more_album_ly);
        this.mConfirmBtn = (TextView) findViewById(R.id.pick_confirm_btn);
    }

    private void initListener() {
        this.mGalleryPickManager.setImagePickListener(new GalleryPickManager.GalleryPickListener() {
            @Override
            public void onItemClick(GalleryBean item) {
                ImageDetailFragment mImgDetialFrag = new ImageDetailFragment();
                mImgDetialFrag.showImage(GalleryPickerAct.this.getSupportFragmentManager(), item.getImgUri(), item.getOrientation());
            }

            @Override
            public void onItemCheckClick() {
                String confirmStr;
                // With picks, the count is added to the label: 3 picked gives the confirm text
                // followed by "(3)". With none picked the label is the plain confirm text.
                int pickerSize = GalleryPickerAct.this.mGalleryPickManager.getPickerSize();
                if (pickerSize > 0) {
                    confirmStr = String.format(GalleryPickerAct.this.getResources().getString(R.string.thing_confirm) + "(%d)", Integer.valueOf(pickerSize));
                } else {
                    confirmStr = GalleryPickerAct.this.getResources().getString(R.string.thing_confirm);
                }
                GalleryPickerAct.this.mConfirmBtn.setText(confirmStr);
            }
        });
        this.mVideoPickManager.setVideoPickListener(item -> {
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject videoObject = new JSONObject();
                // The path part of the video URI is handed to MediaMetadataRetriever as a file
                // path. The frame at time 0 is saved through ImageUtil, and its file URI is sent
                // as the cover "path".
                String path = Uri.parse(item.getVideoUri().toString()).getPath();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                Bitmap bitmap = retriever.getFrameAtTime(0L);
                File file = ImageUtil.getFile(GalleryPickerAct.this, bitmap);
                videoObject.put("path", Uri.fromFile(file));
                videoObject.put("videoUri", item.getVideoUri().toString());
                videoObject.put("size", item.getSize());
                // Integer division by 1000: 15999 becomes 15 and skips the cutter, while 16000
                // becomes 16 and opens it.
                int duration = item.getDuration() / 1000;
                videoObject.put("duration", duration);
                videoObject.put("maxClipDuration", this.mMaxClipVideoDuration);
                jsonArray.put(videoObject);
                // Videos of 15 seconds or less, or any video when isSkipCutter is set, return the
                // JSON at once. Longer ones go to the videocutter route, whose result comes back
                // through onActivityResult.
                if (duration <= 15 || this.mIsSkipCutter.booleanValue()) {
                    backAndResult(jsonArray.toString());
                } else {
                    UrlBuilder urlBuilder = new UrlBuilder(this, "videocutter");
                    urlBuilder.setRequestCode(CODE_REQUEST_VIDEO_CUT);
                    Bundle bundle = new Bundle();
                    bundle.putString("videoListJson", jsonArray.toString());
                    urlBuilder.params = bundle;
                    UrlRouter.execute(urlBuilder);
                }
            } catch (JSONException e) {
                // Only JSON errors are caught. They are logged, and the picker stays open with
                // nothing returned.
                e.printStackTrace();
            }
        });
        this.mMoreAlbumLy.setOnClickListener(v -> {
            // Album switching works only while a GalleryFragment fills the container, that is,
            // after showContent has run.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.gallery_container);
            if (fragment instanceof GalleryFragment) {
                GalleryFragment galleryFrag = (GalleryFragment) fragment;
                galleryFrag.getAlbumData(bucketBeans -> {
                    AlbumListFragment mAlbumListFrag = new AlbumListFragment(bucketBeans);
                    mAlbumListFrag.show(getSupportFragmentManager(), "AlbumList");
                    mAlbumListFrag.setItemClickListener((bucketId,bucketName) -> {
                        mAlbumListFrag.dismiss();
                        if (!bucketId.equals(this.mCurrentBuckId)) {
                            // The new fragment gets the same arguments as showContent except the
                            // chosen bucket id, so both bundles must stay in step.
                            // commitAllowingStateLoss stops the replace from throwing if the state
                            // was already saved.
                            GalleryFragment newFragment = new GalleryFragment();
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("bundle_image_type_select_list", this.mImgSelectType);
                            bundle.putInt("span_count", this.mSpanCount);
                            bundle.putString("bundle_bucket_id", bucketId);
                            bundle.putInt("videoMaxLength", this.mVideoMaxLength);
                            bundle.putBoolean("isShowImage", this.mIsShowImage.booleanValue());
                            bundle.putBoolean("isShowVideo", this.mIsShowVideo.booleanValue());
                            bundle.putBoolean("isSkipCutter", this.mIsSkipCutter.booleanValue());
                            newFragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().replace(R.id.gallery_container, newFragment).commitAllowingStateLoss();
                            this.mMoreAlbumTv.setText(bucketName);
                            this.mCurrentBuckId = bucketId;
                        }
                    });
                });
            }
        });
        this.mConfirmBtn.setOnClickListener(v -> {
            Intent retIntent = new Intent();
            ArrayList<String> list = new ArrayList<>();
            ArrayList<Integer> orientationList = new ArrayList<>();
            // Both result lists are filled in the same loop, so index i in orientations belongs to
            // index i in pickImgs. The -1 below is RESULT_OK.
            for (Map.Entry<String, GalleryBean> entry : this.mGalleryPickManager.getPickSet().entrySet()) {
                list.add(entry.getValue().getImgUri().toString());
                orientationList.add(entry.getValue().getOrientation());
            }
            retIntent.putStringArrayListExtra("pickImgs", list);
            retIntent.putIntegerArrayListExtra("orientations", orientationList);
            setResult(-1, retIntent);
            finish();
        });
    }

    private void showContent() {
        GalleryFragment fragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bundle_image_type_select_list", this.mImgSelectType);
        bundle.putInt("span_count", this.mSpanCount);
        bundle.putString("bundle_bucket_id", "-1");
        bundle.putInt("videoMaxLength", this.mVideoMaxLength);
        bundle.putBoolean("isShowImage", this.mIsShowImage.booleanValue());
        bundle.putBoolean("isShowVideo", this.mIsShowVideo.booleanValue());
        bundle.putBoolean("isSkipCutter", this.mIsSkipCutter.booleanValue());
        fragment.setArguments(bundle);
        // Replaces any fragment already in the container, so repeated calls leave one gallery.
        getSupportFragmentManager().beginTransaction().replace(R.id.gallery_container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the return from the settings page.
        checkGoPermissionSession();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_VIDEO_CUT) {
            // Without result data the picker stays open. Otherwise the cutter's JSON is returned
            // unchanged.
            if (data == null) {
                return;
            }
            backAndResult(data.getStringExtra("videoListJson"));
        }
    }

    private void checkGoPermissionSession() {
        // Back from settings: the flags are reset, then content is shown or the request flow
        // starts again. That flow shows the dialog again if the permission is still missing after
        // an earlier prompt.
        if (this.mGotPermission) {
            this.mGotPermission = false;
            this.mHasShownPermissionDialog = false;
            if (hasRequiredPermissions()) {
                showContent();
            } else {
                checkAndRequestPermissions();
            }
        } else if (getSupportFragmentManager().findFragmentById(R.id.gallery_container) != null && !hasRequiredPermissions()) {
            // Content is showing but the permission was withdrawn in the meantime, so the earlier
            // request is forgotten and the system prompt is tried first again.
            this.mHasRequestedPermissions = false;
            this.mHasShownPermissionDialog = false;
            checkAndRequestPermissions();
        }
    }

    private void showPermissionDialog() {
        // With the permission already held, this only makes sure content is shown and never stacks
        // a second fragment.
        if (hasRequiredPermissions()) {
            if (getSupportFragmentManager().findFragmentById(R.id.gallery_container) == null) {
                showContent();
                return;
            }
            return;
        }
        if (this.mHasShownPermissionDialog) {
            return;
        }
        this.mHasShownPermissionDialog = true;
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.thing_set_photoalbum), getString(R.string.thingbz_mk_alert_setting), getString(com.calverex.smart.uispecs.R.string.cancel), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object object) {
                Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", GalleryPickerAct.this.getPackageName(), null));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Setting mGotPermission makes
                // onResume check again when the user comes back.
                mIntent.addFlags(268435456);
                GalleryPickerAct.this.startActivity(mIntent);
                GalleryPickerAct.this.mGotPermission = true;
                return true;
            }

            @Override
            public boolean onCancel(Object object) {
                // Declining the dialog leaves the picker.
                GalleryPickerAct.this.onBackPressed();
                return true;
            }
        });
    }

    private boolean hasRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        return checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    private void backAndResult(String json) {
        Intent retIntent = new Intent();
        // RESULT_OK with the JSON under videoListJson, the same key the cutter returns, so callers
        // read the direct and cutter paths the same way.
        retIntent.putExtra("videoListJson", json);
        setResult(-1, retIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared selection so the next launch of the picker starts with nothing
        // picked.
        this.mGalleryPickManager.clear();
    }
}
