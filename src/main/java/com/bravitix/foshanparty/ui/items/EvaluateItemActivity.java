/*
 * Shows a rating-and-text form for one shared item and sends it as a new evaluation. onCreate
 * binds the views, sets the star bar to 5 and reads the share id, type and order id from the
 * launching Intent. Those values are kept in fields until the submit button runs addEvaluate. That
 * method posts them with the typed text and the rating, then closes the screen only when the
 * server accepts.
 */
package com.bravitix.foshanparty.ui.items;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.CustomRatingbar;

import rx.android.schedulers.AndroidSchedulers;

public class EvaluateItemActivity extends BaseActivity{

	@BindView(R.id.tv_main_title)
	TextView tvMainTitle;
	@BindView(R.id.rl_back)
	RelativeLayout rlBack;
	@BindView(R.id.evaluateItemEt)
	EditText evaluateItemEt;
	@BindView(R.id.itemRatingBar)
	CustomRatingbar itemRatingBar;
	@BindView(R.id.evaluateBtn)
	Button evaluateBtn;

	private String type;
	private String orderId;
	String shareIDStr,contentStr;
	int eIndex=0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_item);
		// Must run after setContentView, since ButterKnife looks the annotated views up in the
		// inflated layout.
		ButterKnife.bind(this);
		tvMainTitle.setText("物品评价");
		itemRatingBar.setRating(5);
		// Keeps eIndex in step while the user drags, though addEvaluate reads the bar again before
		// sending.
		itemRatingBar.setOnRatingBarChangeListener(rating -> eIndex=rating);

		shareIDStr=getIntent().getStringExtra(Constants.SHARE_ID);
		type=getIntent().getStringExtra(Constants.TYPE);
		orderId=getIntent().getStringExtra(Constants.ORDER_ID);
	}

	@OnClick({R.id.rl_back, R.id.evaluateBtn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.evaluateBtn://点击"提交”
				contentStr=evaluateItemEt.getText().toString();
				addEvaluate(shareIDStr,contentStr);
				break;
		}
	}
	/**
	 * Network results are observed on the main thread so finish() and the error messages touch the
	 * UI safely; a transport failure goes to showThrowableMsg instead.
	 */
	private void addEvaluate(String shareIDStr,String contentStr){
		// The cast to int drops any fractional rating before it is sent as a string.
		eIndex=(int)itemRatingBar.getRating();
		// Only a zero-length text is refused; whitespace-only text is still submitted.
		if (contentStr.isEmpty()){
			ToastUtil.shortShowText("评价内容不能为空");
		}else{
			evaluateBtn.setEnabled(false);
			// The stored verify code falls back to a fixed default when none is saved.
			NetRequest.getInstance().getAPIInstance()
					.addEvaluationNew(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(),
							type, orderId, shareIDStr, contentStr, eIndex + "")
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((NObject data) -> {
						if (isOK(data)) {
							finish();
						} else {
							evaluateBtn.setEnabled(true);
							showErrorMsg(data);
						}
					}, throwable -> {
						evaluateBtn.setEnabled(true);
						showThrowableMsg();
					});
		}
	}
}
