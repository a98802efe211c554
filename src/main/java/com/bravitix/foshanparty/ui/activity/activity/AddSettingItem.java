/*
 * Builds one custom sign-up field for an event form and hands it back to the caller. initType
 * reads the launching intent and sets up one of three forms. A type of 7 or 8 starts a blank text
 * field, a type above 8 starts a choice question with three option rows, and a missing type
 * refills the form from a serialized AddpartyItemBean for editing. The VIEW_TYPE chosen during
 * setup decides what getViewData builds, and option rows are inflated children of addViewContainer
 * read back by index. Finishing validates the input, packs it into an AddpartyItemBean, posts it
 * through EventBusUtil and closes the screen.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.AddpartyItemBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.ToastUtil;

public class AddSettingItem extends BaseActivity {

    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.add_ViewName)
    EditText addViewName;
    @BindView(R.id.add_textView)
    TextView addTextView;
    @BindView(R.id.addViewContainer)
    LinearLayout addViewContainer;
    /**
     * Id passed in as "item_id"; new text fields keep it as the name field's tag, which
     * getViewData copies into nametxt.
     */
    private String itemID;
    /**
     * Internal codes used only for VIEW_TYPE; the bean carries its own codes "1" to "4", mapped in
     * changeData and getViewData.
     */
    private static final int SINGLE_TEXT_TYPE = 97;
    private static final int MULTI_TEXT_TYPE = 98;
    private static final int SINGLE_TYPE = 99;
    private static final int MULTI_TYPE = 100;
    /**
     * Stays 0 until setup picks a type; with 0, getViewData still posts a bean but sets no type or
     * value.
     */
    private int VIEW_TYPE = 0;
    private int ChangePosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additem);
        ButterKnife.bind(this);
        topTitle.setText("请填写数据");
        topRight.setText("完成");
        initType();
    }

    /**
     * Values up to 8 go to textType and larger ones to RadioType; a missing "type" defaults to -1,
     * which textType treats as edit mode.
     */
    private void initType() {
        Intent intent = getIntent();
        int tage = intent.getIntExtra("type", -1);
        itemID = intent.getStringExtra("item_id");
        if (tage <= 8) {
            textType(intent, tage);
        } else {
            RadioType(tage);
        }

    }

    private void textType(Intent intent, int tage) {
        // Text fields need no option rows, so the container is hidden. Only 7, 8 and -1 are
        // handled; any other value up to 8 leaves VIEW_TYPE at 0.
        addViewContainer.setVisibility(View.GONE);
        if (tage == 7) {
            VIEW_TYPE = SINGLE_TEXT_TYPE;
            addViewName.setHint("单行文字报名填写项");
            addViewName.setTag(itemID);
        } else if (tage == 8) {
            VIEW_TYPE = MULTI_TEXT_TYPE;
            addViewName.setHint("多行文字报名填写项");
            addViewName.setTag(itemID);
        } else if (tage == -1) {
            changeData(intent);
        }
    }

    private void RadioType(int tage) {
        //创建三个默认item
        addItem(3);
        addViewName.setTag(itemID);
        addViewContainer.setVisibility(View.VISIBLE);
        if (tage == 9) {
            addViewName.setHint("单选问题");
            VIEW_TYPE = SINGLE_TYPE;
        } else {
            addViewName.setHint("多选问题");
            VIEW_TYPE = MULTI_TYPE;
        }
    }

    /**
     * Edit mode: "view_data" must hold an AddpartyItemBean, since its getters are called
     * unchecked. "view_type" uses the bean's codes, so "3" restores a single-choice question with
     * its name and one row per stored option; an unknown code sets only the tag.
     */
    private void changeData(Intent intent) {
        String view_type = intent.getStringExtra("view_type");
        ChangePosition = intent.getIntExtra("change_postion", -1);
        AddpartyItemBean addpartyItemBean = (AddpartyItemBean) intent.getSerializableExtra("view_data");
        addViewName.setTag(addpartyItemBean.getNametxt());
        if ("1".equals(view_type)) {
            VIEW_TYPE = SINGLE_TEXT_TYPE;
            addViewContainer.setVisibility(View.GONE);
            addViewName.setText(addpartyItemBean.getName());
        } else if ("2".equals(view_type)) {
            VIEW_TYPE = MULTI_TEXT_TYPE;
            addViewContainer.setVisibility(View.GONE);
            addViewName.setText(addpartyItemBean.getName());
        } else if ("3".equals(view_type)) {
            addViewName.setText(addpartyItemBean.getName());
            addViewContainer.setVisibility(View.VISIBLE);
            addItemToValue(addpartyItemBean.getValue());
            VIEW_TYPE = SINGLE_TYPE;
        } else if ("4".equals(view_type)) {
            addViewName.setText(addpartyItemBean.getName());
            addViewContainer.setVisibility(View.VISIBLE);
            addItemToValue(addpartyItemBean.getValue());
            VIEW_TYPE = MULTI_TYPE;
        }
    }

    /**
     * Rebuilds option rows from a stored value, so "Red|Blue|Green" gives three prefilled rows.
     * The pattern is escaped because String.split takes a regular expression, and a bare "|" would
     * split between every character.
     */
    private void addItemToValue(String value) {
        String split = "\\|";
        String[] mSplits = value.split(split);
        if (addViewContainer != null) {
            addViewContainer.removeAllViews();
            for (int i = 0; i < mSplits.length; i++) {
                final View inflate = View.inflate(this, R.layout.single_question, null);
                EditText view_title = inflate.findViewById(R.id.item_single_question_title);
                view_title.setText(mSplits[i]);
                ImageView view = inflate.findViewById(R.id.item_single_question_img);
                // Unlike rows made by addItem, these delete buttons remove the row with no minimum
                // count.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addViewContainer.removeView(inflate);
                    }
                });
                addViewContainer.addView(inflate);
            }
        } else {
            ToastUtil.shortShowText("请稍后再试!");
        }
    }

    @OnClick({R.id.top_black, R.id.add_textView, R.id.top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_black:
                finish();
                // Back also runs getViewData, so a filled-in item is still posted when leaving
                // this way.
                getViewData();
                break;
            case R.id.add_textView:
                addItem(1);
                break;
            case R.id.top_right:
                getViewData();
                break;
        }
    }


    /**
     * Each hint is numbered from the child count before the row is added, so three rows on an
     * empty container read 选项1 to 选项3. With four rows, deleting one and adding again labels the
     * new row 选项4.
     */
    private void addItem(int number) {
        for (int i = 0; i < number; i++) {
            final View inflate = View.inflate(this, R.layout.single_question, null);
            EditText viewById = inflate.findViewById(R.id.item_single_question_title);
            viewById.setHint("选项" + (addViewContainer.getChildCount() + 1));
            ImageView img = inflate.findViewById(R.id.item_single_question_img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is refused at two rows or fewer, so at least two options remain.
                    if (addViewContainer.getChildCount() > 2) {
                        addViewContainer.removeView(inflate);
                    } else {
                        ToastUtil.shortShowText("至少保留2个选项");
                    }
                }
            });
            addViewContainer.addView(inflate);
        }
    }

    //获取设置项信息，发送后关闭界面
    private void getViewData() {
        String tvQuestion = addViewName.getText().toString();
        String tag = (String) addViewName.getTag();
        AddpartyItemBean addpartyItemBean = new AddpartyItemBean();
        addpartyItemBean.setName(tvQuestion);
        addpartyItemBean.setNametxt(tag);
        // An empty question text stops here with a toast, and the screen stays open.
        if (TextUtils.isEmpty(tvQuestion)) {
            ToastUtil.shortShowText("请输入自定义选择项");
        } else {
            //选项
            if (VIEW_TYPE == SINGLE_TYPE || VIEW_TYPE == MULTI_TYPE) {
                // Choice questions are rejected while any option row is blank or there are no
                // rows; mCheckUserAddItem has already shown the toast.
                if (mCheckUserAddItem())
                    return;
            }
            // Each branch writes the bean's type code; nametxt stays the tag copied above.
            // Choice types get their options joined by getChildViewData, and text types get an
            // empty value.
            if (VIEW_TYPE == SINGLE_TYPE) {
                addpartyItemBean.setType("3");
                String value = getChildViewData();
                addpartyItemBean.setValue(value);
            } else if (VIEW_TYPE == MULTI_TYPE) {
                addpartyItemBean.setType("4");
                String value = getChildViewData();
                addpartyItemBean.setValue(value);
            } else if (VIEW_TYPE == SINGLE_TEXT_TYPE) {
                addpartyItemBean.setType("1");
                addpartyItemBean.setValue("");
            } else if (VIEW_TYPE == MULTI_TEXT_TYPE) {
                addpartyItemBean.setType("2");
                addpartyItemBean.setValue("");
            }
            // The bean is posted under event code 3355441, and the screen closes only after a bean
            // is sent.
            EventBusUtil.sendEvent(new Event<>(3355441, addpartyItemBean));
            finish();
        }
    }

    /**
     * Joins the trimmed text of each non-blank row with "|", so rows "Red", " Blue " and "" give
     * "Red|Blue". Blank rows are skipped with a toast, and no rows give an empty string.
     */
    private String getChildViewData() {
        String value = "";
        if (addViewContainer != null) {
            int childCount = addViewContainer.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = addViewContainer.getChildAt(i);
                    EditText editValue = childAt.findViewById(R.id.item_single_question_title);
                    Editable text = editValue.getText();
                    if (text != null && !TextUtils.isEmpty(text.toString())) {
                        value += text.toString().trim() + "|";
                    } else {
                        ToastUtil.shortShowText("请填写选项" + i);
                    }
                }
            } else {
                ToastUtil.shortShowText("请填写选项");
            }
        }
        // Drops the separator left after the last kept row.
        if (value.endsWith("|"))
            value = value.substring(0, value.length() - 1);
        return value;
    }

    /**
     * Returns true when there are no rows or any row is blank, with one toast per blank row. A
     * null container returns false, so the caller proceeds.
     */
    private boolean mCheckUserAddItem() {
        boolean isNull = false;
        if (addViewContainer != null) {
            int childCount = addViewContainer.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = addViewContainer.getChildAt(i);
                    EditText editValue = childAt.findViewById(R.id.item_single_question_title);
                    Editable text = editValue.getText();
                    if (text == null || TextUtils.isEmpty(text.toString())) {
                        isNull = true;
                        ToastUtil.shortShowText("请填写选项" + i);
                    }
                }
            } else {
                isNull = true;
                ToastUtil.shortShowText("请填写选项");
            }
        }
        return isNull;
    }
}
