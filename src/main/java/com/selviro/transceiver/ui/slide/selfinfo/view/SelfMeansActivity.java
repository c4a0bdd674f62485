/*
 * Shows the signed-in user's avatar, masked email and name, and lets the user change the name,
 * avatar, email or password. The screen first renders the user cached in UserAccountManager. Name
 * and email edits run as child screens through changeInfo, which re-renders from that cache when
 * the child returns RESULT_OK. An avatar picked and cropped in the gallery is shown locally,
 * uploaded through the presenter, then written back to the cache. Each successful name, email or
 * avatar change calls setResult(RESULT_OK) so the caller can tell the profile changed.
 */
package com.selviro.transceiver.ui.slide.selfinfo.view;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.glideUtil.GlideEngine;
import com.selviro.transceiver.glideUtil.ImageFileCompressEngine;
import com.selviro.transceiver.glideUtil.ImageFileCropEngine;
import com.selviro.transceiver.glideUtil.ImageUtils;
import com.selviro.transceiver.glideUtil.PictureLanguage;
import com.selviro.transceiver.helper.ImageHelper;
import com.selviro.transceiver.helper.result.ActivityResultHelper;
import com.selviro.transceiver.ui.slide.selfinfo.contract.ISelfMeansContract;
import com.selviro.transceiver.ui.slide.selfinfo.presenter.SelfMeansPresenter;
import com.selviro.transceiver.util.ClickUtil;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.OvalImageView;

import java.util.ArrayList;

public class SelfMeansActivity extends BaseActivity<SelfMeansPresenter> implements ISelfMeansContract.View {
	@BindView(R.id.title)
	TitleBar title;
	@BindView(R.id.head_photo)
	OvalImageView headPhoto;
	@BindView(R.id.tv_email)
	TextView     email;
	@BindView(R.id.tv_name)
	TextView     name;
	@BindView(R.id.change_email)
	View         change_email;
	@BindView(R.id.change_pwd)
	View         change_pwd;

	@Override
	protected SelfMeansPresenter createPresenter() {
		return new SelfMeansPresenter(this);
	}

	@Override
	protected void init() {
		// Renders from the cached account at once, with no server round trip; the no-argument
		// showInfo() is the path that refreshes from the presenter.
		showInfo(UserAccountManager.getInstance().getUser());
	}

	private void showInfo() {
		// Stores the fetched user with login() before rendering, so UserAccountManager holds the
		// same data that is on screen.
		mPresenter.getUserInfo().manage(getManager())
				.subscribe(user -> {
					UserAccountManager.getInstance().login(user);
					showInfo(user);
					setResult();
				});
	}

	private void setResult() {
		setResult(Activity.RESULT_OK);
	}

	private void showInfo(UserAccountBean user) {
		ImageHelper.load(headPhoto, user.getAvatar().getFileUrl());
		String emailReplaceStar = StringUtil.emailReplaceStar(user.getEmail());
		email.setText(emailReplaceStar);
		name.setText(user.getAbi().getName());
		
		// A getWtr() value of exactly "WX" hides the email and password rows; nothing here makes
		// them visible again, and getWtr() must not be null.
		if (user.getWtr().equals("WX")){
			change_email.setVisibility(View.GONE);
			change_pwd.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initTitle() {
		title.setTitle(R.string.self_info);
	}

	@OnClick({R.id.change_username, R.id.change_head_photo, R.id.change_email, R.id.change_pwd})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.change_username://change name
				changeInfo(new Intent(this, ChangeInfoActivity.class));
				break;
			case R.id.change_head_photo://change picture
				// Fast repeated taps on the avatar row return early, so the gallery is not opened
				// twice.
				if (ClickUtil.isFastDoubleClick()) {
					Log.e(TAG, "onViewClicked: ssssss1");
					return;
				}
				openImage();
				break;
			case R.id.change_email://update email
				//先验证当前邮箱可以修改
				if (isFastDoubleClick()) return;
				// The email screen is started through changeInfo, so its RESULT_OK reloads the
				// cached profile just as a name change does.
				changeInfo(ChangeEmailActivity.confirmNowEmail(this));
				break;
			case R.id.change_pwd://update password
				// Started without a result callback, so a password change neither refreshes this
				// screen nor sets the result.
				showActivity(ChangePwdActivity.class);
				break;
		}
	}
	

	private void changeInfo(Intent intent) {
		ActivityResultHelper.init(this)
				.startActivityForResult(intent, (result, data) -> {
					if (result == Activity.RESULT_OK) {
						showInfo(UserAccountManager.getInstance().getUser());
						setResult();
					}
				});
	}

	private void openImage() {
		PictureSelector.create(this)
				.openGallery(SelectMimeType.ofImage())
				.setLanguage(PictureLanguage.getPictureLanguage())// 设置语言
				.setImageEngine(GlideEngine.createGlideEngine())// 载入图片引擎
				.setMaxSelectNum(1)
				.setCompressEngine(new ImageFileCompressEngine())// 压缩引擎
				.setCropEngine(new ImageFileCropEngine())// 裁剪引擎
				.setImageSpanCount(4)
				.setSelectionMode(SelectModeConfig.SINGLE)// 设置选择模式
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(ArrayList<LocalMedia> result) {
						// 结果回调
						LocalMedia localMedia = result.get(0);
						String path = localMedia.getCutPath();

						uploadAvatar(path);
					}

					@Override
					public void onCancel() {

					}
				});
	}

	private void uploadAvatar(String path) {
		// Shows the local file at once; the server URL replaces it once the upload succeeds.
		ImageUtils.loadHead(this, path, headPhoto);
		mPresenter.uploadAvatar(this, path).toMain()
				.manage(getManager())
				.subscribe(bean -> {
					ImageHelper.load(headPhoto, bean.getAvatar().getFileUrl());
					// Only the avatar of the cached user is replaced, and the change is kept with
					// update() rather than login().
					UserAccountBean user = UserAccountManager.getInstance().getUser();
					user.setAvatar(bean.getAvatar());
					UserAccountManager.getInstance().update(user);
					setResult();
				});
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_self_means;
	}
}
