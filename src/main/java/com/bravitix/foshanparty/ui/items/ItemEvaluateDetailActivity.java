/*
 * Shows the details of one evaluation, with the evaluator, the item and the reply in separate
 * views. onCreate sets the layout, binds every view and sets the title, but fills no other field.
 * Only the back area has an effect when clicked; it closes the screen.
 */
package com.bravitix.foshanparty.ui.items;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;

/**
 * 评价详情
 */

public class ItemEvaluateDetailActivity extends BaseActivity {
	@BindView(R.id.tv_main_title)
	TextView tvMainTitle;
	@BindView(R.id.rl_back)
	RelativeLayout rlBack;
	@BindView(R.id.nameTv)
	TextView nameTv;
	/**
	 * Bound to the formTv id despite the field name.
	 */
	@BindView(R.id.formTv)
	TextView timeTv;
	@BindView(R.id.contentTv)
	TextView contentTv;
	@BindView(R.id.itemPicIv)
	ImageView itemPicIv;
	@BindView(R.id.itemNameTv)
	TextView itemNameTv;
	@BindView(R.id.itemTimeTv)
	TextView itemTimeTv;
	@BindView(R.id.evaIconIv)
	ImageView evaIconIv;
	@BindView(R.id.evaNameTv)
	TextView evaNameTv;
	@BindView(R.id.evaContentTv)
	TextView evaContentTv;
	@BindView(R.id.evaTimeTv)
	TextView evaTimeTv;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_evaluate);
		// Binding needs the views inflated by setContentView first.
		ButterKnife.bind(this);
		tvMainTitle.setText("评价详情");
	}


	@OnClick({R.id.rl_back, R.id.nameTv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
			// Clicks on nameTv are received but take no action.
			case R.id.nameTv:
				break;
		}
	}

}
