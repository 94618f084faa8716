/*
 * Lets the user pick one image from the device, preview it, type optional text and publish both as
 * a post. Tapping the holder asks for storage read permission and then opens the system picker;
 * onActivityResult stores the chosen file and swaps the holder for the preview. Confirm runs a
 * chain of three asynchronous steps: fetch an upload token, upload the file with it, then publish
 * the returned URL with the text. A loading dialog is shown before the first step and dismissed on
 * every failure or on the final response; on success the activity returns RESULT_OK and finishes.
 */
package com.evnezo.hookup.bdsm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.GlideUtil;
import com.evnezo.hookup.bdsm.utils.LoginUtils;
import com.evnezo.hookup.bdsm.utils.QnUploadHelper;
import com.evnezo.hookup.bdsm.utils.RealPathFromUriUtils;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;

public class PostLuxyActivity extends BaseTitleActivity {

	@BindView(R.id.image_container)
	CardView mImageContainer;
	@BindView(R.id.image)
	ImageView mImage;
	@BindView(R.id.image_holder)
	ImageView mImageHolder;
	@BindView(R.id.edit_text)
	EditText mEditText;
	@BindView(R.id.confirm_btn)
	Button mConfirmBtn;
	/**
	 * The picked image; null until a pick succeeds, and confirm is skipped while it is null.
	 */
	private File file;

	@OnClick({R.id.image_holder, R.id.confirm_btn})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.image_holder:
				// Above API 15 the picker opens only from onRequestPermissionsResult after the
				// user answers; on older versions it opens at once.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					// Request code 100 is not checked in onRequestPermissionsResult, which looks
					// only at the first grant result.
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
				}else {
					getImage();
				}

				break;
			case R.id.confirm_btn:
				// Without a picked file the tap does nothing and shows no message.
				if (file!=null) {
					confirm();
				}

				break;
		}
	}

	@Override
	public int intiLayout() {
		return R.layout.activity_post_luxy;
	}

	@Override
	public void initView() {
		super.initView();
		mTitleText.setText("Post my luxy show");
	}

	@Override
	public void initData() {

	}

	private void getImage() {
		// Before KitKat ACTION_GET_CONTENT is used; from KitKat on, the document picker limited to
		// openable items. Both use request code 1, which onActivityResult checks.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
			startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A denied request, or an empty result array, leaves the picker closed.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			getImage();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			if (data != null) {
				// The content URI is turned into a file path; the resulting File supplies both the
				// upload path and the upload name later.
				String path = RealPathFromUriUtils.getRealPathFromUri(PostLuxyActivity.this, data.getData());
				file = new File(path);
				// INVISIBLE keeps the holder's space in the layout while the preview is shown.
				mImageHolder.setVisibility(View.INVISIBLE);
				mImage.setVisibility(View.VISIBLE);
				GlideUtil.loadImg(this, mImage, file);
			} else {
				// RESULT_OK with no data intent shows an error toast; a cancelled pick shows
				// nothing.
				toast("image error");
			}
		}
	}

	private void confirm() {
		String content = mEditText.getText().toString();
		// Empty text skips the LoginUtils check and posts the image alone; non-empty text that
		// fails the check stops before any dialog or request.
		if (!TextUtils.isEmpty(content)) {
			if (!LoginUtils.isOk(PostLuxyActivity.this, content)) {
				return;
			}
		}
		DialogUtils.showLoadingDialog(this);
		HttpUtils.getupTokenData(new RequestBack() {
			@Override
			public void success(BaseJson json) {
				if (json.getCode() == 0) {
					// On code 0 the data is taken as the token string, and the dialog stays up
					// through the upload.
					upload((String) json.getData());
				} else {
					DialogUtils.dismissLoadingDialog();
					toast(json.getMsg());
				}
			}

			@Override
			public void error(String msg) {
				DialogUtils.dismissLoadingDialog();
				toast(msg);
			}
		});
	}

	private void upload(String token) {
		// The dialog is dismissed here only on failure, with no message; on success it stays up
		// until the publish response arrives.
		QnUploadHelper.uploadPic(file.getPath(), file.getName(), token, new QnUploadHelper.UploadCallBack() {
			@Override
			public void success(String url) {
				postLuxy(url);
			}

			@Override
			public void fail(String key, ResponseInfo info) {
				DialogUtils.dismissLoadingDialog();
			}
		});
	}

	private void postLuxy(String url) {
		// The text is read from the field again at this point, so edits made during the upload are
		// what get posted.
		HttpUtils.publishDynamic(url, mEditText.getText().toString(), new RequestBack() {
			@Override
			public void success(BaseJson json) {
				DialogUtils.dismissLoadingDialog();
				if (json.getCode()==0) {
					toast("success");
					// RESULT_OK tells the launching activity that a post was published.
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					toast(json.getMsg());
				}
			}

			@Override
			public void error(String msg) {
				DialogUtils.dismissLoadingDialog();
				toast(msg);
			}
		});
	}

}
