/*
 * Loads the profile with getUserEditInfoData on create, then turns each edit into one presenter
 * call whose result method updates a single view. Nick, sex, birth date, education and job all
 * pass their new text through the one mPending field, and the portrait through mPendingHead, so
 * each result method shows the value of the latest request sent. Education and job take two steps:
 * the presenter first supplies the option list, then the pick is sent.
 */
package com.evritro.jmt.me.edit;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.R;
import com.evritro.jmt.base.BaseActivity;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.request.BirthRequest;
import com.evritro.jmt.entity.request.EduRequest;
import com.evritro.jmt.entity.request.JobRequest;
import com.evritro.jmt.entity.request.NickRequest;
import com.evritro.jmt.entity.request.PortraitRequest;
import com.evritro.jmt.entity.request.SexRequest;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.JobResult;
import com.evritro.jmt.entity.result.UploadPortraitResult;
import com.evritro.jmt.entity.result.UserInfoBody;
import com.evritro.jmt.entity.result.UserInfoResult;
import com.evritro.jmt.utils.FileUtils;
import com.evritro.jmt.utils.ImageUtil;
import com.evritro.jmt.utils.ResultUtil;

import java.io.InputStream;
import java.util.Locale;

/**
 * Edit-profile screen. Each change is sent to the server; the value sent waits in mPending and is
 * shown only when the server accepts it, so a refusal leaves the old value on screen.
 */
public class EditUserActivity extends BaseActivity implements IEditView {
    /**
     * Request code that onActivityResult matches to tell the image pick apart from other results.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Index i is the entry for server sex value i + 1: choseSex sends which + 1 and
     * showUserEditView reads SEX[sex - 1].
     */
    private static final String[] SEX = {"男", "女"};

    TextView mtvTitle;
    ImageView mivHead;
    TextView mtvNick;
    ImageView mivNick;
    EditText metNick;
    TextView mtvSubmitNick;
    TextView mtvChoseSex;
    TextView mtvChoseAge;
    TextView mtvChoseEducation;
    TextView mtvChoseJob;

    EditUserPresent mPresent;
    /**
     * One slot for all five text edits; a result method shows whatever value was sent last.
     */
    private String mPending;
    /**
     * Decoded from the picked bytes before upload and shown only if the upload succeeds.
     */
    private Bitmap mPendingHead;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditUserActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        mtvTitle.setText("编辑资料");
        mPresent = new EditUserPresent();
        mPresent.attachView(this);
        mPresent.getUserEditInfoData(JSON.toJSONString(new BaseRequest()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    void back() {
        finish();
    }

    void showEditNick() {
        setNickEditing(true);
        metNick.setText(mtvNick.getText());
        metNick.setSelection(metNick.length());
        metNick.requestFocus();
    }

    /**
     * Switches between two opposite pairs, the label and icon versus the editor and submit button,
     * so only one mode is visible at a time.
     */
    private void setNickEditing(boolean editing) {
        mtvNick.setVisibility(editing ? View.GONE : View.VISIBLE);
        mivNick.setVisibility(editing ? View.GONE : View.VISIBLE);
        metNick.setVisibility(editing ? View.VISIBLE : View.GONE);
        mtvSubmitNick.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    void setNick() {
        NickRequest request = new NickRequest();
        // Trimmed before sending, so "  Tom " is sent and later shown as "Tom"; an all-space entry
        // becomes empty.
        request.setNick(mPending = metNick.getText().toString().trim());
        mPresent.setNick(JSON.toJSONString(request));
    }

    void choseSex() {
        showList(SEX, (d, which) -> {
            SexRequest request = new SexRequest();
            // Picking the first entry gives which 0 and sends sex 1; the second sends 2.
            request.setSex(which + 1);
            mPending = SEX[which];
            mPresent.setSex(JSON.toJSONString(request));
        });
    }

    void choseDatePicker() {
        // Falls back to 1990-01-01 unless the shown date splits on '-' into exactly three parts,
        // each parsed as a number; "1995-07-03" seeds 1995, 7 and 3.
        int[] ymd = {1990, 1, 1};
        String[] shown = mtvChoseAge.getText().toString().split("-");
        if (shown.length == 3) {
            for (int i = 0; i < 3; i++) ymd[i] = Integer.parseInt(shown[i]);
        }
        new DatePickerDialog(this, (picker, year, month, day) -> {
            BirthRequest request = new BirthRequest();
            // DatePickerDialog months run 0 to 11, hence month + 1 here and ymd[1] - 1 below: July
            // arrives as 6 and is sent as 1995-07-03. Locale.US keeps ASCII digits whatever the
            // device locale.
            request.setBirth(mPending = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
            mPresent.setBirth(JSON.toJSONString(request));
        }, ymd[0], ymd[1] - 1, ymd[2]).show();
    }

    void choseEducation() {
        // Only fetches the options; showEducationInfo then lists them and sends the pick.
        mPresent.getEducationData();
    }

    void choseJob() {
        mPresent.getJobData();
    }

    void choseImg() {
        // Any app that offers images can answer; the pick comes back to onActivityResult under
        // REQUEST_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a content uri.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        byte[] bytes;
        // try-with-resources closes the stream even when reading fails; any exception ends in a
        // toast with nothing sent.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bytes = FileUtils.readBytes(in);
        } catch (Exception e) {
            showToast("读取图片失败");
            return;
        }
        // The same bytes feed both the local preview and the upload, so the shown image matches
        // what was sent.
        mPendingHead = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        PortraitRequest request = new PortraitRequest();
        // NO_WRAP keeps the Base64 text on one line, without the line breaks Android's default
        // flag adds.
        request.setPortrait(Base64.encodeToString(bytes, Base64.NO_WRAP));
        mPresent.uploadPortrait(JSON.toJSONString(request));
    }

    private void showList(String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setItems(items, listener).show();
    }

    @Override
    public void showUserEditView(UserInfoResult userInfoResult) {
        // Leaves the views untouched on a refused status or missing data.
        if (!ResultUtil.checkCode(this, userInfoResult) || userInfoResult.getData() == null) {
            return;
        }
        UserInfoBody body = userInfoResult.getData();
        mtvNick.setText(body.getNick());
        // Only 1 and 2 map into SEX; 0 from a missing key, or any other value, shows an empty
        // string instead of indexing out of range.
        mtvChoseSex.setText(body.getSex() == 1 || body.getSex() == 2 ? SEX[body.getSex() - 1] : "");
        mtvChoseAge.setText(body.getBirth());
        mtvChoseEducation.setText(body.getEducation());
        mtvChoseJob.setText(body.getJob());
        ImageUtil.load(mivHead, body.getPortrait());
    }

    @Override
    public void showUploadPortraitResult(UploadPortraitResult uploadPortraitResult) {
        if (ResultUtil.checkCode(this, uploadPortraitResult)) {
            // Shows mPendingHead, the bitmap decoded before upload, not the url in the result.
            mivHead.setImageBitmap(mPendingHead);
        }
    }

    @Override
    public void showSetNickResult(BaseResult baseResult) {
        if (ResultUtil.checkCode(this, baseResult)) {
            mtvNick.setText(mPending);
        }
        // Leaves edit mode whether or not the server accepted, so a refused nick reverts to the
        // old label.
        setNickEditing(false);
    }

    @Override
    public void showSetSexResult(BaseResult baseResult) {
        if (ResultUtil.checkCode(this, baseResult)) {
            mtvChoseSex.setText(mPending);
        }
    }

    @Override
    public void showSetBirthResult(BaseResult baseResult) {
        if (ResultUtil.checkCode(this, baseResult)) {
            mtvChoseAge.setText(mPending);
        }
    }

    @Override
    public void showEducationInfo(final String[] arr) {
        showList(arr, (d, which) -> {
            EduRequest request = new EduRequest();
            // The pick is kept in mPending for showSetEduResult to show once accepted.
            request.setEducation(mPending = arr[which]);
            mPresent.setEducation(JSON.toJSONString(request));
        });
    }

    @Override
    public void showJobData(JobResult jobResult) {
        // Copies the job list into an array because AlertDialog's setItems takes an array of
        // items.
        final String[] jobs = jobResult.getData().toArray(new String[0]);
        showList(jobs, (d, which) -> {
            JobRequest request = new JobRequest();
            request.setJob(mPending = jobs[which]);
            mPresent.setJob(JSON.toJSONString(request));
        });
    }

    @Override
    public void showSetJobResult(BaseResult baseResult) {
        if (ResultUtil.checkCode(this, baseResult)) {
            mtvChoseJob.setText(mPending);
        }
    }

    @Override
    public void showSetEduResult(BaseResult baseResult) {
        if (ResultUtil.checkCode(this, baseResult)) {
            mtvChoseEducation.setText(mPending);
        }
    }
}
