/*
 * Lets the user rate and comment on a help record whose id arrives as the RESOURCE_ID intent
 * extra, then optionally fetch a thank-you note image and save it to the gallery. onCreate starts
 * getHelpDetail, which fills the header views and the process list and copies the first process
 * entry's name into helpPhoneTv. The evaluate button opens a confirm dialog whose positive button
 * calls addEvaluate. On success mHandler message 0 opens a follow-up dialog, and its positive
 * button sends message 1 so getThankyouNote runs with the name held in helpPhoneTv. The note image
 * is downloaded on a new thread and saved, and a last dialog then finishes the activity.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.HelpDetail;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.ThankyouNote;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.adapter.HelpProcessAdapter;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.CustomRatingbar;
import com.bravitix.foshanparty.widget.NoScrollGridView;
import com.bravitix.foshanparty.widget.NoScrollListView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.contentTv)
    TextView contentTv;
    /**
     * Star score for the evaluation. The rating listener updates it, but addEvaluate reads
     * ratingBar again, so the listener's value only reaches the log lines in the confirm dialog.
     */
    int eIndex = 0;
    String resourceIdStr;
    String evaluationStr;
    String TAG = "EvaluateActivity";

    HelpDetail helpDetail;
    HelpDetail.UserBean userBean;

    @BindView(R.id.helpIconIv)
    ImageView helpIconIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tagTv)
    TextView tagTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.formTv)
    TextView timeTv;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.picGrid)
    NoScrollGridView picGrid;
    @BindView(R.id.helpProcessList)
    NoScrollListView helpProcessList;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rBtn0)
    RadioButton rBtn0;
    @BindView(R.id.rBtn1)
    RadioButton rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton rBtn2;
    @BindView(R.id.rBtn3)
    RadioButton rBtn3;
    @BindView(R.id.evaluateBtn)
    Button evaluateBtn;
    @BindView(R.id.evaluateEt)
    EditText evaluateEt;
    @BindView(R.id.ratingBar)
    CustomRatingbar ratingBar;
    /**
     * Filled only by getHelpDetail; stays null until the detail response arrives.
     */
    List<HelpDetail.ProcessListBean> processBeanList;
    /**
     * Built from the loaded process list; when the detail arrives it replaces processAdapter,
     * which onCreate sets on helpProcessList with no data.
     */
    HelpProcessAdapter helpProcessAdapter;
    HelpProcessAdapter processAdapter;
    @BindView(R.id.helpPhoneTv)
    TextView helpPhoneTv;
    @BindView(R.id.addPartLL)
    LinearLayout addPartLL;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        tvMainTitle.setText("我要评价");
        // getStringExtra returns null when the extra is absent, and that null is passed unchanged
        // to both the detail and evaluation requests.
        resourceIdStr = getIntent().getStringExtra(Constants.RESOURCE_ID);
        LogcatUtil.i("evaluateTest", "resourceID = " + resourceIdStr);

        addPartLL.setVisibility(View.GONE);
        // The response is observed on the main thread, so its callback runs after onCreate
        // returns; its adapter then replaces the one set two lines below.
        getHelpDetail(resourceIdStr);

        processAdapter = new HelpProcessAdapter(this);
        helpProcessList.setAdapter(processAdapter);

        // Starts at five stars, so a user who never touches the bar submits a score of 5.
        ratingBar.setRating(5);
        // The float rating is cast to int, which truncates; for example 3.5 becomes 3.
        ratingBar.setOnRatingBarChangeListener(rating -> {
            eIndex = (int) rating;
        });
    }

    @OnClick({R.id.rl_back, R.id.rBtn0, R.id.rBtn1, R.id.rBtn2, R.id.rBtn3, R.id.evaluateBtn})
    public void onViewClicked(View view) {
        // rBtn0 to rBtn3 are routed here but match no case, so a tap on them does nothing; only
        // back and evaluate act.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.evaluateBtn:
                showConfirmDialog();
                break;
        }
    }

    /**
     * The comment text is read only when the positive button is pressed, so an empty field submits
     * an empty string.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("确认发布评价吗");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {

                    evaluationStr = evaluateEt.getText().toString();
                    LogcatUtil.i(TAG, "resourceID = " + resourceIdStr);
                    LogcatUtil.i(TAG, "eIndex = " + eIndex);
                    addEvaluate(resourceIdStr, evaluationStr);

                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    /**
     * Reads the rating again so the score sent matches the bar even if the listener never fired. A
     * successful reply posts message 0 instead of showing the next dialog directly; a failed one
     * shows the server error or the throwable message.
     */
    private void addEvaluate(String resourceIdStr, String content) {
        eIndex = (int) ratingBar.getRating();
        NetRequest.getInstance().getAPIInstance()
                .addEvaluation(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), resourceIdStr, eIndex, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        ToastUtil.shortShowText("添加评价成功");
                        mHandler.sendEmptyMessage(0);
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> showThrowableMsg());
    }

    /**
     * Created with the no-arg constructor while the activity is being built, so messages run on
     * the main looper. Message 0 asks about the thank-you note, and message 1 requests it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showNormalDialog();
                    break;
                case 1:
                    // helpPhoneTv holds the first process entry's name set in getHelpDetail; it
                    // becomes memberName for the note request.
                    getThankyouNote(helpPhoneTv.getText().toString());
                    break;
            }
        }
    };

    /**
     * Cancel finishes the screen. Confirm keeps it open and requests the note through message 1.
     */
    private void showNormalDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        String message = "需要生成一封感谢信吗?";
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    mHandler.sendEmptyMessage(1);
                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("取消",
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        normalDialog.show();
    }

    private void showThankyouNoteDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        // Replacing the marker with a newline splits the message into two lines.
        String message = "您的感谢信已经生成xxx请到 '相册' 中查看 ".replace("xxx", "\n");
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton("我知道了",
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        // Called from the download thread, which needs its own looper to show the dialog; that
        // looper is quit when the dialog closes, so the thread then ends.
        normalDialog.setOnDismissListener(dialog -> Looper.myLooper().quit());
        Looper.prepare();
        normalDialog.show();
        Looper.loop();
    }

    /**
     * Uses an empty string when no token is stored, whereas the other two requests fall back to
     * "123".
     */
    private void getThankyouNote(String memberName) {

        NetRequest.getInstance().getAPIInstance()
                .getThanksNote(SPUtil.get(Constants.LOG_VERIFY_CODE, "").toString(), memberName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {

                        ThankyouNote thankyouNote = (ThankyouNote) data.getData();
                        String imgUrl = thankyouNote.getImagePath();

                        LogcatUtil.i("bitmapTest", "imgUrl = " + imgUrl);

                        // The image is fetched on a separate thread because Android rejects
                        // network I/O on the main thread, which is where this callback runs.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                URL imageurl = null;
                                try {
                                    imageurl = new URL(imgUrl);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                    // A malformed URL ends the thread, so nothing is saved and no
                                    // dialog appears.
                                    return;
                                }
                                try {
                                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                                    conn.setDoInput(true);
                                    conn.connect();
                                    InputStream is = conn.getInputStream();
                                    // decodeStream returns null when the bytes are not a decodable
                                    // image; that value is logged and passed on unchanged.
                                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                                    is.close();
                                    LogcatUtil.i("bitmapTest", "bitmap = " + bitmap);
                                    BitmapUtils.saveImageToGallery(EvaluateActivity.this, bitmap);
                                    // Runs on the download thread only after saving returns, which
                                    // is why showThankyouNoteDialog prepares its own looper.
                                    showThankyouNoteDialog();

                                } catch (IOException e) {
                                    // On an I/O failure the thread ends with no dialog, and the
                                    // activity stays open.
                                    e.printStackTrace();
                                }
                            }
                        }).start();


                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> showThrowableMsg());
    }

    String isPartyShowStr = "";

    private void getHelpDetail(String resourceID) {

        NetRequest.getInstance().getAPIInstance()
                .getMyHelpDetail(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), resourceID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        // The cast assumes the response payload of this request is a HelpDetail.
                        helpDetail = (HelpDetail) data.getData();

                        if (helpDetail != null) {
                            userBean = helpDetail.getUser();
                            isPartyShowStr = helpDetail.getIsPartyShow();
                            processBeanList = helpDetail.getProcessList();
                            // Takes the first process entry, if there is one; this name is later
                            // sent as the member name for the thank-you note.
                            if (processBeanList != null && processBeanList.size() > 0)
                                helpPhoneTv.setText(processBeanList.get(0).getName());

                            String imgUrl = userBean.getAvatarUrl();
                            // An empty avatar URL leaves helpIconIv with its layout image.
                            if (!TextUtils.isEmpty(imgUrl)) {
                                Picasso.with(this).load(imgUrl).into(helpIconIv);
                            }
                            nameTv.setText(userBean.getName());
                            phoneTv.setText(userBean.getMobile());

                            // The label "1" picks the icon_dangyuan badge; any other value picks
                            // icon_qunzhong.
                            if (userBean.getIdentityLabel().equals("1")) {
                                tagTv.setBackgroundResource(R.mipmap.icon_dangyuan);
                            } else {
                                tagTv.setBackgroundResource(R.mipmap.icon_qunzhong);
                            }

                            timeTv.setText(helpDetail.getCreateAt());
                            contentTv.setText(helpDetail.getDescription());
                            helpProcessAdapter = new HelpProcessAdapter(processBeanList, this);
                            helpProcessList.setAdapter(helpProcessAdapter);

                        }
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> showThrowableMsg());
    }

}
