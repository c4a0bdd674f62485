/*
 * Shows the settings screen for one talk group passed in the "value" extra: its name, its avatar
 * and a five-column grid of members. From here the user can change the avatar, rename the group,
 * add or remove members, and leave or dissolve the group. init reads the group first, and every
 * later handler depends on groupBean being set; the presenter then fills list through setData, and
 * the same list backs the adapter. An avatar change runs the camera or gallery, then the clip
 * screen, then compression and upload, chained through onActivityResult by request code. Changes
 * made elsewhere arrive both as GroupInfoManage callbacks, registered in init and removed in
 * onDestroy, and as push messages, each filtered by this group's id.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selviro.transceiver.R;
import com.selviro.transceiver.net.NetConfig;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.adapter.GroupSettingAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.bean.wtgroup.WtRoot;
import com.selviro.transceiver.dialog.ChangePhotoDialog;
import com.selviro.transceiver.dialog.CommonDialog;
import com.selviro.transceiver.helper.CompressHelper;
import com.selviro.transceiver.helper.ImageHelper;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.receiver.push.GroupPushBean;
import com.selviro.transceiver.ui.slide.selfinfo.view.ClipImageActivity;
import com.selviro.transceiver.ui.talkgroup.contract.ISettingGroupContract;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;
import com.selviro.transceiver.ui.talkgroup.presenter.SettingGroupPresenter;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoManage;
import com.selviro.transceiver.ui.talkgroup.util.GroupInfoUpdateListener;
import com.selviro.transceiver.ui.talkgroup.util.GroupState;
import com.selviro.transceiver.util.ClickUtil;
import com.selviro.transceiver.util.FileUtil;
import com.selviro.transceiver.util.LogLog;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.OvalImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingGroupActivity extends BaseActivity<SettingGroupPresenter> implements ISettingGroupContract.View, GroupInfoUpdateListener {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.exit)
    MaterialButton exit;
    @BindView(R.id.change_name)
    RelativeLayout changeName;
    @BindView(R.id.head_group)
    OvalImageView head_group;
    @BindView(R.id.groupname)
    TextView groupName;


    TalkGroupBean groupBean;
    GroupSettingAdapter adapter;

    /**
     * Member list shared with the adapter and the grid click handler; created empty in initRecyc
     * and refilled in place by setData.
     */
    List<GroupInfoBean> list;

    /**
     * Request codes that tell onActivityResult which step of the avatar flow has returned: capture
     * or pick first, then crop.
     */
    private static final int REQUEST_CAPTURE = 100;//拍照
    private static final int REQUEST_PICK = 101;//从相册中选择
    private static final int REQUEST_CROP_PHOTO = 102;//裁剪


    /**
     * Camera output file, set in gotoCamera before the capture intent starts and read back under
     * REQUEST_CAPTURE; it stays null until the camera path has been taken once.
     */
    private File tempFile;

    @Override
    protected SettingGroupPresenter createPresenter() {
        return new SettingGroupPresenter(this);
    }

    @Override
    protected void init() {
        // The cast expects the caller to have put a TalkGroupBean under "value"; every later
        // method dereferences groupBean.
        groupBean = (TalkGroupBean) getIntent().getSerializableExtra("value");
        groupName.setText(TextUtils.isEmpty(groupBean.getName()) ? "" : groupBean.getName());
        ImageHelper.load(head_group, groupBean.getAvatar().getFileUrl());
        //如果为创建者   显示为解散群  默认显示为退出群
        initShow();
        // initRecyc has to run before initListener, which attaches to the adapter it creates, and
        // before getData, whose result is written into list.
        initRecyc();
        initListener();
        mPresenter.getData(groupBean.getId(), true);
        // Paired with removeListener in onDestroy, so the registration lasts exactly as long as
        // the activity.
        GroupInfoManage.addListener(this);

    }

    private void initShow() {
        // Compares the group's creator id with the logged-in user's id; the same test also decides
        // the rename permission, the exit action and the adapter's creator flag.
        if (groupBean.getCreateBy().equals(UserAccountManager.getInstance().getUser().getId())) {
            exit.setText(R.string.dismiss_group);
        } else {
            exit.setText(R.string.exist_group);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupInfoManage.removeListener(this);
    }

    private void initListener() {
        adapter.setOnItemClickListener((parent, view, position) -> {
            // Positions past the members are action cells: with 4 members, position 4 opens the
            // add screen and position 5 opens the delete screen.
            if (position == list.size() + 1) {
                //删除成员，跳转到删除成员界面
                if (isFastDoubleClick()) {
                    return;
                }
                List<GroupInfoBean> listB = new ArrayList<>();
                for (GroupInfoBean infoBean : list) {
                    // The creator is filtered out, so the delete screen is never offered the
                    // creator as a member to remove.
                    if (!groupBean.getCreateBy().equals(infoBean.getId())) {
                        listB.add(infoBean);
                    }
                }
                Intent intent = new Intent(SettingGroupActivity.this, DeleteGrouperActivity.class);
                intent.putExtra("groupId", groupBean.getId());
                // The cast works because ArrayList is Serializable.
                intent.putExtra("group_member", (Serializable) listB);
                startActivity(intent);
            }
            if (position == list.size()) {
                //添加新成员，跳转到永其他群好友页面  传递参数已在群成员的id
                ArrayList<String> listId = new ArrayList<>();
                if (list != null) {
                    for (GroupInfoBean member : list) {
                        listId.add(member.getId());
                    }
                }
                showActivityForList(AddFriendGroupActivity.class, listId, groupBean.getId());
            }

        });

    }

    private void initRecyc() {
        list = new ArrayList<>();
        // The last argument tells the adapter whether the current user is the creator.
        adapter = new GroupSettingAdapter(this, list, groupBean.getCreateBy().equals(UserAccountManager.getInstance().getUser().getId()));
        // Five columns, so member and action cells wrap every five items.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.group_setting);


    }

    @OnClick({R.id.change_img, R.id.change_name, R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_img:

                if (ClickUtil.isFastDoubleClick()) {
                    Log.e(TAG, "onViewClicked: ssssss1");
                    return;
                }

                ChangePhotoDialog dialog = new ChangePhotoDialog(this);
                dialog.setClickListener(new ChangePhotoDialog.ClickListener() {
                    @Override
                    public void takePhoto() {
                        shoot();
                    }

                    @Override
                    public void fromAlbum() {
                        album();
                    }
                });
                dialog.showDialog();
                break;
            case R.id.change_name:
                // Only the creator may rename; anyone else gets a toast and no screen opens.
                if (groupBean.getCreateBy().equals(UserAccountManager.getInstance().getUser().getId())) {
                    showActivity(ReviseGroupNameActivity.class, groupBean);
                } else {
                    toast(R.string.only_group_leader_update_name);
                }
                break;
            case R.id.exit:
                if (isFastDoubleClick()) {
                    return;
                }

                // The creator dissolves the group, and any other member only leaves it; each path
                // first asks for confirmation.
                if (groupBean.getCreateBy().equals(UserAccountManager.getInstance().getUser().getId())) {
                    showDialogDismiss();
                } else {
                    showDialogExit();
                }
                break;
        }
    }

    /**
     * The result callback opens the camera only when the permissions are granted. The toast is
     * shown only when the request itself errors.
     */
    private void shoot() {
        // RxPermissions emits one combined result, true only when both permissions are granted, so
        // a partial grant opens nothing.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        gotoCamera();//打开相机
                    }
                }, throwable -> toast(ResHelper.getString(SettingGroupActivity.this, R.string.str_agree_permission)));
    }

    /*从相册中获取*/
    private void album() {

        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    gotoAlbum();//打开相册
                });
    }

    /*从相册中获取*/
    private void gotoAlbum() {
        Log.d("evan", "*****************打开图库********************");
        // The pick intent is wrapped in a chooser, and the picked image's uri comes back in data
        // under REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        final Intent intentFromGallery = Intent.createChooser(intent, ResHelper.getString(SettingGroupActivity.this, R.string.str_chose_photo));
        startActivityForResult(intentFromGallery, REQUEST_PICK);
    }

    private void gotoCamera() {
        Log.d("evan", "*****************打开相机********************");
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7.0, file uris may not be passed to other apps, so a FileProvider content
        // uri is used, and the camera app is granted write access to it. The authority string must
        // match the app's declared FileProvider, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SettingGroupActivity.this, "com.selviro.transceiver.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any of the three screens is dropped here, which leaves
        // the avatar unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                // A missing or empty file means the camera wrote no photo, so the clip step is
                // skipped.
                if (tempFile != null && tempFile.exists()) {

                    if (tempFile.length() != 0) {
                        Uri uri = Uri.fromFile(tempFile);
                        gotoClipActivity(uri);
                    }
                }
                break;
            case REQUEST_PICK:  //调用相册后返回
                if (data != null) {
                    Uri uri = data.getData();
                    // A null uri from the picker is handled inside gotoClipActivity.
                    gotoClipActivity(uri);

                }
                break;
            case REQUEST_CROP_PHOTO:  //剪切图片返回

                if (data != null) {

                    // The clip screen returns the cropped image as a uri; it is resolved to a file
                    // path because the compressor takes a path.
                    final Uri uri = data.getData();

                    if (uri == null) {
                        return;
                    }
                    String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    LogLog.log(cropImagePath);

                    // The compressed file, not the crop itself, is what gets uploaded.
                    CompressHelper.compress(this, cropImagePath)
                            .fromIo()
                            .manage(getManager())
                            .subscribe(file -> {
                                uploadAvatar(file);
                            });


                }
                break;
        }

    }

    public void gotoClipActivity(Uri uri) {
        // Both the camera and gallery paths end here, and the cropped result returns under
        // REQUEST_CROP_PHOTO.
        if (uri == null) {


            Logger.e("gotoClipActivity   return");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    private void uploadAvatar(File file) {

        // The avatar is reloaded from the url the server returns, not from the local file, so the
        // view shows what was stored.
        mPresenter.uploadAvatar(this, file, groupBean.getId()).toMain().manage(getManager()).subscribe(new Consumer<WtRoot>() {
            @Override
            public void accept(WtRoot wtRoot) throws Exception {
                Log.e(TAG, "uploadAvatar: xiugaichegngong");
                ImageHelper.load(head_group, wtRoot.avatar.fileUrl);
                setResult();

            }
        });
    }

    /**
     * RESULT_OK lets a screen that started this one for a result learn that the avatar changed.
     */
    private void setResult() {
        setResult(RESULT_OK);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_group;
    }

    @Override
    public void outGroupV() {
        // Leaving and dissolving both broadcast DELETE for this group; the DELETE case of
        // groupInfoUpdate below finishes screens showing a group with the same id.
        GroupInfoManage.groupInfoUpdate(GroupState.DELETE, groupBean);
    }

    @Override
    public void delGroupV() {
        GroupInfoManage.groupInfoUpdate(GroupState.DELETE, groupBean);
    }

    @Override
    public void setData(GetMemberListOfWtGroupDto entity) {
        // The list is refilled in place, so the field keeps the same object given to the adapter
        // in initRecyc before it is handed to setList.
        list.clear();
        for (int i = 0; i < entity.getList().size(); i++) {
            list.add(entity.getList().get(i));
        }
        adapter.setList(list);
    }


    public void showDialogExit() {
        // Cancel only closes the dialog; confirming asks the presenter to take the current user
        // out of this group.
        new CommonDialog.Builder(this)
                .setContent(getString(R.string.dissMissorDelete))
                .setLeft(getString(R.string.cancel))
                .setRight(getString(R.string.sure))
                .setLeftCallback(new CommonDialog.LeftCallback() {
                    @Override
                    public void leftCallback(View view, CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightCallback(new CommonDialog.RightCallback() {
                    @Override
                    public void rightCallback(View view, CommonDialog dialog) {
                        // The dialog is dismissed before the request for leaving, as on the
                        // dismiss path below.
                        dialog.dismiss();
                        mPresenter.outGroupP(groupBean.getId());
                    }
                })
                .setLeftColorRes(R.color.bt_red)
                .build()
                .show();


    }

    public void showDialogDismiss() {
        // Same dialog as showDialogExit, but confirming dissolves the whole group through
        // delGroupP.
        new CommonDialog.Builder(this)
                .setContent(getString(R.string.dissMissorDelete))
                .setLeft(getString(R.string.cancel))
                .setRight(getString(R.string.sure))
                .setLeftCallback(new CommonDialog.LeftCallback() {
                    @Override
                    public void leftCallback(View view, CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightCallback(new CommonDialog.RightCallback() {
                    @Override
                    public void rightCallback(View view, CommonDialog dialog) {
                        dialog.dismiss();
                        mPresenter.delGroupP(groupBean.getId());
                    }
                })
                .setLeftColorRes(R.color.bt_red)
                .build()
                .show();


    }

    @Override
    public void groupInfoUpdate(GroupState state, TalkGroupBean bean) {
        switch (state) {
            case UPDATE_NAME:
                // Only events for this group's id are applied; a rename updates both the shown
                // name and groupBean, so the rename screen opened later starts from the new name.
                if (groupBean.getId().equals(bean.getId())) {
                    if (groupBean != null)
                        groupBean.setName(bean.getName());
                    groupName.setText(StringUtil.nullTanst(bean.getName()));
                }
                break;
            case DELETE:
                if (groupBean.getId().equals(bean.getId())) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void deleteGroupMember(GroupState state, String wtGroupId, String actIds) {
        // Removals for other groups are ignored. For example, with actIds "a,b" and members a, c,
        // b, only c is left.
        if (wtGroupId.equals(groupBean.getId())) {
            // Iterating backwards keeps the indices of unvisited items valid after each remove.
            // actIds is comma-joined; a member is removed when its id is one of them.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (Arrays.asList(actIds.split(NetConfig.Str.SPLIT)).contains(list.get(i).getId())) {
                    list.remove(i);
                }
            }
            adapter.setList(list);
        }
    }

    @Override
    public void push(String action, String msg, Object o) {
        // Each case posts its work with runOnUiThread because it touches views or the presenter,
        // and each acts only when the push names this group.
        super.push(action, msg, o);
        switch (action) {
            //加群邀请
            case "JOIN_INVITATION_WT_GROUP":
            //出群
            case "OUT_WT_GROUP":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cast expects the payload of these actions to be a GroupPushBean.
                        GroupPushBean groupPushBean = (GroupPushBean) o;
                        if (groupBean.getId().equals(groupPushBean.getWtGroupId())) {
                            // Invitations and departures reload the members, passing false as the
                            // second flag, unlike the true passed from init.
                            mPresenter.getData(groupBean.getId(), false);

                        }
                    }
                });
                break;
            case "DEL_WT_GROUP":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GroupPushBean groupPushBean = (GroupPushBean) o;
                        if (groupBean.getId().equals(groupPushBean.getWtGroupId())) {
                            finish();
                        }

                    }
                });
                break;
            case "UPDATE_WT_GROUP_NAME":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GroupPushBean groupPushBean = (GroupPushBean) o;
                        if (groupBean.getId().equals(groupPushBean.getWtGroupId())) {
                            groupName.setText(StringUtil.nullTanst(groupPushBean.getWtGroupName()));
                            groupBean.setName(groupPushBean.getWtGroupName());
                        }
                    }
                });
                break;
            case "DEL_MEMBER_FROM_WT_GROUP":
                runOnUiThread(() -> {
                    GroupPushBean groupPushBean = (GroupPushBean) o;
                    if (groupBean.getId().equals(groupPushBean.getWtGroupId())) {
                        // If the current user's id is among the removed ids the screen closes;
                        // otherwise the remaining members are reloaded. For example, with ids
                        // "u1,u2" and the current user u2, the screen finishes.
                        if (Arrays.asList(groupPushBean.getActIdsStr().split(NetConfig.Str.SPLIT)).contains(UserAccountManager.getInstance().getUser().getId()))
                            finish();
                        else
                            mPresenter.getData(groupBean.getId(), false);
                    }
                });
                break;
        }
    }
}
