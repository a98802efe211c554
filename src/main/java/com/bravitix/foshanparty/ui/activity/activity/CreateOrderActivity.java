/*
 * Builds and submits a paid order for one event: the order bean from the launching intent fills a
 * one-row summary list and defines the fields of a registration form, and one form is generated
 * per attendee. Each form is a vertical group of field groups, one per register entry, tagged with
 * its type string ("1" single-line text, "2" multi-line text, "3" single choice, "4" multiple
 * choice). The add and delete buttons change the number of forms and AddNumber, and the total
 * price is recomputed from them. On submit every form is read back and validated, packed into a
 * JSON array keyed by each field's nametxt, and sent; a successful reply stores the order id and
 * opens a popup whose pay button calls the payment endpoint. The readers depend on the builders'
 * child order: the label is at index 0, the input or option group at index 1, and the type string
 * is the group tag.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.ActivityOrderDital;
import com.bravitix.foshanparty.module.AddUserBean;
import com.bravitix.foshanparty.module.AddpartyItemBean;
import com.bravitix.foshanparty.module.ThemeBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.activity.adapter.ListAdapter;
import com.bravitix.foshanparty.ui.mine.activity.MyJoinReleaseActivity;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.SetListViewHeight;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

// 添加人员
public class CreateOrderActivity extends BaseActivity  {
    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.create_list)
    NoScrollListView createList;
    @BindView(R.id.choose_number_tv)
    TextView chooseNumberTv;
    @BindView(R.id.create_delete)
    Button createDelete;
    @BindView(R.id.create_number)
    EditText createNumber;
    @BindView(R.id.create_add)
    Button createAdd;
    @BindView(R.id.view_container)
    LinearLayout viewContainer;
    @BindView(R.id.create_addView)
    ImageView createAddView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Set once in getAddData from the "create_order" intent extra; the list row, every generated
     * form and the popup all read from it.
     */
    private ActivityOrderDital mOrderBean;
    /**
     * Per-person price parsed from the bean's value string; countPrice multiplies it by the
     * attendee count.
     */
    private Double price;
    private ListAdapter adapter;
    /**
     * Always holds the single summary row built in initListView.
     */
    private List<ThemeBean> listDatas;
    private String aId;//活动id
    /**
     * Order id returned by a successful submit; the popup's pay button calls userPayment only when
     * it is non-null.
     */
    private String oId;//预约id
    /**
     * Created lazily on the first successful submit and reused on later ones.
     */
    private PopupWindow popPicWindow;

    //注册信息的公共参数
    String BACKGRUND_COLOR = "#FFFFFF";// 背景颜色
    String EDITEXT_COLOR = "#666666";//默认提示语颜色
    int EDITEXT_HINT_SIZE = 10;//默认提示语字体大小
    int EDITTEXT_LEFT_MARGINS = 30;//默认margin
    int PADDING_LEFT = 20;//默认左边pading
    int EDITEXT_SIZE = 10;//默认edit字体大小
    float TEXT_SIZE = 15;//默认textview字体大小
    int GROUP_MARGINS_TOP = 30;//组的通用margins   top
    int RADIOBUTTON_MARGINS_LEFT = 90;//默认margin
    int RADIOBUTTON_MARGINS_TOP = 10;//默认margin
    int RADIOBUTTON_MARGINS_RIGTH = 30;//默认margin
    int RADIOBUTTON_MARGINS_BOTTOM = 10;//默认margin
    int GROUP_PARENT_MARGINS_TOP = 60;//最外层组的margin top
    /**
     * Starts at 1 to match the form that init() creates; it is sent to the server as the attendee
     * count and multiplies the price.
     */
    private int AddNumber = 1;//预约人数
    private int SignUpNumber = 1;//参加人数
    /**
     * JSON text of the most recent submission, built in getViewData.
     */
    private String REGISTER_SRT = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        ButterKnife.bind(this);
        topTitle.setText("提交订单");
        topRight.setVisibility(View.GONE);
        // getAddData must run first, because initListView and init both read mOrderBean.
        getAddData();
        initListView();
        init();
    }

    private void init() {
        createViewToContainer(1);
    }


    private void getAddData() {
        mOrderBean = (ActivityOrderDital) getIntent().getSerializableExtra("create_order");
        mOrderBean.getStatus();
        aId = mOrderBean.getAId();
        // Shows the price for the single starting attendee, e.g. value "20" gives "20.0积分".
        if (!TextUtils.isEmpty(mOrderBean.getValue())) {
            price = new Double(mOrderBean.getValue());
            countPrice(AddNumber);
        }
        String value = mOrderBean.getValue();
        if (value != null && !TextUtils.isEmpty(value)) {
            price = new Double(value);
        }

    }

    /**
     * Copies the order bean's display fields into a ThemeBean so that the shared ListAdapter can
     * render the event as its only row, with the divider line hidden.
     */
    private void initListView() {
        adapter = new ListAdapter(null, this);
        adapter.setLineShow(false);
        createList.setAdapter(adapter);
        ThemeBean bean = new ThemeBean();
        bean.setTitle(mOrderBean.getTitle());
        bean.setBegintime(mOrderBean.getBegintime());
        bean.setDeadline(mOrderBean.getDeadline());
        bean.setAddress(mOrderBean.getAddress());
        bean.setValue(mOrderBean.getValue());
        bean.setLimit(mOrderBean.getLimit());
        bean.setNumber(mOrderBean.getNumber());
        bean.setAId(mOrderBean.getAId());
        bean.setImagePath(mOrderBean.getImagePath());
        String status = mOrderBean.getStatus();
        bean.setStatus(status);
        listDatas = new ArrayList<>();
        listDatas.add(bean);
        adapter.add(listDatas);
        // Runs after adapter.add so the height is measured with the row in place.
        SetListViewHeight.setListViewHeight(createList);
    }

    /**
     * top_right is bound here but hidden in onCreate and has no case below, so it falls to
     * default.
     */
    @OnClick({R.id.top_black, R.id.top_right, R.id.create_delete, R.id.create_add, R.id.create_addView, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //删除人员
            case R.id.create_delete:
                // AddNumber drops only when a form was actually removed; the count text and the
                // price are refreshed either way.
                removeChildView();
                createNumber.setText(""+AddNumber);
                countPrice(AddNumber);
                break;
            //添加人员
            case R.id.create_add:
                // The new form is appended first, then the count text and the price follow the
                // incremented AddNumber.
                createViewToContainer(1);
                AddNumber += 1;
                createNumber.setText(""+AddNumber);
                countPrice(AddNumber);
                break;
            // Same as create_add: one more form and one more attendee.
            case R.id.create_addView:
                createViewToContainer(1);
                AddNumber += 1;
                createNumber.setText(""+AddNumber);
                countPrice(AddNumber);
                break;
            //提交订单
            case R.id.btn_submit:
                getViewData();
                break;
            case R.id.top_black:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 动态添加view  创建view
     */
    private void createViewToContainer(int addNumber) {
        // Appends addNumber blank forms to viewContainer. Each form holds one field group per
        // register entry, in the same order as the entries. If radio or checkbox data is bad, the
        // method returns at once, and the partly built form is dropped without being added.
        List<ActivityOrderDital.RegisterBean> register = mOrderBean.getRegister();
        //循环弹出多个表格
        for (int k = 0; k < addNumber; k++) {
            LinearLayout parentGroup = new LinearLayout(this);
            parentGroup.setBackgroundColor(Color.WHITE);
            parentGroup.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams parentParams = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parentGroup.setLayoutParams(parentParams);
            //register存放表格内容
            if (register != null && register.size() > 0) {
                for (int i = 0; i < register.size(); i++) {
                    ActivityOrderDital.RegisterBean registerBean = register.get(i);
                    String type = register.get(i).getType();
                    LinearLayout childGroup = new LinearLayout(this);
                    // handleViewData reads this tag to choose the reader for the group, so the tag
                    // must be the raw type string.
                    childGroup.setTag(registerBean.getType());
                    LinearLayout.LayoutParams childGroupParams = null;
                    if ("1".equals(type)) {//文本输入
                        childGroup = createSingleTextView(registerBean, childGroup);
                        childGroupParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else if ("2".equals(type)) {//多行文本输入
                        childGroup = createMultiLineTextView(registerBean, childGroup);
                        // Multi-line fields get a fixed height of 500px instead of wrapping their
                        // content.
                        childGroupParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                    } else if ("3".equals(type)) {//单选框
                        childGroup = createRadioGroup(registerBean, childGroup);
                        // A null return means the option data was empty; the builder has already
                        // shown a toast.
                        if (childGroup == null) {
                            ToastUtil.shortShowText("获取多选框问题失败  数据格式错误!");
                            return;
                        }
                        childGroupParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else if ("4".equals(type)) {//多选框
                        childGroup = createCheckBox(registerBean, childGroup);
                        if (childGroup == null) {
                            ToastUtil.shortShowText("多选框 数据格式不正确!");
                            return;
                        }
                        childGroupParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    childGroupParams.setMargins(0, GROUP_MARGINS_TOP, 0, 0);
                    parentGroup.addView(childGroup, childGroupParams);
                    parentGroup.requestLayout();
                }
            } else {
                // With no register entries, the form is still added below, with no fields in it.
                ToastUtil.shortShowText("获取表结构内容出错  请退出该界面重试");
            }
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewContainer.setOrientation(LinearLayout.VERTICAL);
            // Puts GROUP_PARENT_MARGINS_TOP above every form so that attendees' forms are visually
            // separated.
            params.setMargins(0, GROUP_PARENT_MARGINS_TOP, 0, 0);
            viewContainer.addView(parentGroup, params);
            viewContainer.invalidate();
            viewContainer.setVisibility(View.VISIBLE);
            viewContainer.requestLayout();
            //  表格总数量
            int childCount = viewContainer.getChildCount();
        }
    }

    /**
     * 移除子view
     */
    private void removeChildView() {
        // Always leaves at least one form. With 3 forms, the form at index 2 is removed and
        // AddNumber goes from 3 to 2; with 1 form, only a toast is shown and nothing changes.
        int childCount = viewContainer.getChildCount();
        if (childCount != 0 && (childCount >= 2)) {
            viewContainer.removeViewAt(childCount - 1);
            AddNumber -= 1;
        } else if (childCount == 1) {
            ToastUtil.shortShowText("至少填写一个人的报名信息！");
        } else {
            ToastUtil.shortShowText("不能移除了哦！");
        }
    }

    /**
     * 多选框 问题
     */
    private LinearLayout createCheckBox(ActivityOrderDital.RegisterBean registerBean, LinearLayout childGroup) {
        // Child 0 is the question label, with a red "(多选)" prefix and the field's nametxt as its
        // tag; child 1 is a vertical LinearLayout holding one CheckBox per option.
        // getCheckBoxValue reads these positions back and strips the prefix.
        childGroup.setOrientation(LinearLayout.VERTICAL);
        //设置问题
        TextView checkedTv = new TextView(this);
        checkedTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        checkedTv.setTextSize(TEXT_SIZE);
        String name = registerBean.getName();
        Spanned srtB = Html.fromHtml("<font color=#f0593d>(多选)</font>" + name);
        checkedTv.setText(srtB);
        //设置点击栏tag
        checkedTv.setTag(registerBean.getNametxt());
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70);
        tvParams.gravity = Gravity.CENTER;
        tvParams.setMargins(EDITTEXT_LEFT_MARGINS, 0, 0, 0);
        childGroup.addView(checkedTv, tvParams);
        //创建多选框外层
        LinearLayout CheckBoxGroup = new LinearLayout(this);
        CheckBoxGroup.setBackgroundColor(Color.WHITE);
        CheckBoxGroup.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ChecboxGroupParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childGroup.addView(CheckBoxGroup, ChecboxGroupParams);
        //填充多选框内容
        String data = registerBean.getData();
        // split takes a regex, so the pipe is escaped; data "a|b|c" yields three checkboxes
        // labelled "1. :a", "2. :b", "3. :c".
        String sp = "\\|";
        String[] values = data.split(sp);
        if (values != null && values.length > 0) {
            for (int M = 0; M < values.length; M++) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                checkBox.setTextSize(TEXT_SIZE);
                checkBox.setText((M + 1) + ". :" + values[M]);
                LinearLayout.LayoutParams checboxParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, 90);
                checboxParams.setMargins(RADIOBUTTON_MARGINS_LEFT, RADIOBUTTON_MARGINS_TOP,
                        RADIOBUTTON_MARGINS_RIGTH, RADIOBUTTON_MARGINS_BOTTOM);
                checboxParams.gravity = Gravity.CENTER;
                CheckBoxGroup.addView(checkBox, checboxParams);
            }
        } else {
            ToastUtil.shortShowText("多选框 数据格式不正确!");
            childGroup = null;
        }

        return childGroup;
    }

    /**
     * 单选框 问题
     */
    private LinearLayout createRadioGroup(ActivityOrderDital.RegisterBean registerBean, LinearLayout childGroup) {
        // Returns null when the option string is null or empty, and the caller aborts the form.
        // Otherwise child 0 is the label with a "(单选)" prefix and child 1 is a RadioGroup.
        childGroup.setOrientation(LinearLayout.VERTICAL);
        String data = registerBean.getData();
        if (data != null && !TextUtils.isEmpty(data)) {
            //设置问题
            TextView RadioTv = new TextView(this);
            RadioTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            RadioTv.setTextSize(TEXT_SIZE);
            String name = registerBean.getName();
            Spanned srtB = Html.fromHtml("<font color=#f0593d>(单选)</font>" + name);
            RadioTv.setText(srtB);
            //设置点击栏tag
            RadioTv.setTag(registerBean.getNametxt());
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70);
            tvParams.gravity = Gravity.CENTER;
            tvParams.setMargins(EDITTEXT_LEFT_MARGINS, 0, 0, 0);
            childGroup.addView(RadioTv, tvParams);
            //创建单选框外层
            RadioGroup radioGroup = new RadioGroup(this);
            radioGroup.setOrientation(RadioGroup.VERTICAL);
            ViewGroup.LayoutParams radioGroupParams = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //填充单选框内部
            String spilt = "\\|";
            String[] values = data.split(spilt);
            if (values != null && values.length > 0) {
                for (int J = 0; J < values.length; J++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setText((J + 1) + ". " + values[J]);
                    radioButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    radioButton.setTextColor(getResources().getColor(R.color.color3));
                    radioButton.setTextSize(TEXT_SIZE);
                    // Each button's id is its zero-based option index, so getCheckedRadioButtonId
                    // yields the chosen index directly: with options "yes|no", picking "no" gives
                    // 1. Ids repeat across forms but are unique within each RadioGroup.
                    radioButton.setId(J);
                    //设置单选框 属性
                    RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, 90);
                    radioParams.setMargins(RADIOBUTTON_MARGINS_LEFT, RADIOBUTTON_MARGINS_TOP,
                            RADIOBUTTON_MARGINS_RIGTH, RADIOBUTTON_MARGINS_BOTTOM);
                    radioButton.setLayoutParams(radioParams);
                    radioGroup.addView(radioButton);
                }
            }
            //添加单选框 到childGroup
            radioGroup.invalidate();
            childGroup.addView(radioGroup, radioGroupParams);
            childGroup.requestLayout();
        } else {
            ToastUtil.shortShowText("获取多选框问题失败  数据格式错误!");
            childGroup = null;
        }

        return childGroup;
    }

    /**
     * 单行文本输入
     */
    private LinearLayout createSingleTextView(ActivityOrderDital.RegisterBean registerBean, LinearLayout childGroup) {
        // Child 0 is the label, whose tag holds nametxt; child 1 is the one-line EditText.
        // getSingleTextValue depends on this order.
        childGroup.setOrientation(LinearLayout.VERTICAL);
        TextView nameTv = new TextView(this);
        nameTv.setText(registerBean.getName());//内容是 姓名
        nameTv.setTag(registerBean.getNametxt());
        Log.e("devuser", "createSingleTextView:  +++++++++++++++++++   "+registerBean.getNametxt());
        nameTv.setGravity(Gravity.CENTER);
        nameTv.setTextSize(TEXT_SIZE);
        nameTv.setTextColor(getResources().getColor(R.color.black));
        LinearLayout.LayoutParams child_tv_params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        child_tv_params.setMargins(EDITTEXT_LEFT_MARGINS, 0, 0, 0);
        childGroup.addView(nameTv, child_tv_params);
        // 创建edit text
        EditText nameValue = new EditText(this);
        //设置hint
        SpannableString s = new SpannableString("       请输入" + registerBean.getName());
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(EDITEXT_HINT_SIZE, true);
        s.setSpan(textSize, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameValue.setHint(s);
        nameValue.setHighlightColor(Color.parseColor(EDITEXT_COLOR));
        nameValue.setGravity(Gravity.CENTER_VERTICAL);
        nameValue.setTextSize(EDITEXT_SIZE);
        nameValue.setTextColor(Color.parseColor(EDITEXT_COLOR));
        nameValue.setSingleLine();
        nameValue.setMaxLines(1);
        //判断手机号 改变软键盘
        if ("phone".equals(((String) nameTv.getTag()))) {
            nameValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        nameValue.setBackground(getResources().getDrawable(R.drawable.edit_theme));
        LinearLayout.LayoutParams child_et_params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        child_et_params.setMargins(EDITTEXT_LEFT_MARGINS, EDITTEXT_LEFT_MARGINS,
                EDITTEXT_LEFT_MARGINS, EDITTEXT_LEFT_MARGINS);
        child_et_params.gravity = Gravity.CENTER_VERTICAL;
        childGroup.addView(nameValue, child_et_params);
        childGroup.requestLayout();
        return childGroup;
    }

    /**
     * 多行文本输入
     */
    private LinearLayout createMultiLineTextView(ActivityOrderDital.RegisterBean registerBean, LinearLayout childGroup) {
        // Same label-then-EditText order as the single-line builder, so handleViewData reads type
        // "2" with getSingleTextValue too. This EditText has no single-line limit, and its text
        // starts at the top-left.
        childGroup.setOrientation(LinearLayout.VERTICAL);
        //            设置问题textview
        TextView MultilineTv = new TextView(this);
        MultilineTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        MultilineTv.setTextSize(TEXT_SIZE);
        MultilineTv.setText(registerBean.getName());
        MultilineTv.setTag(registerBean.getNametxt());
        MultilineTv.setTextColor(getResources().getColor(R.color.black));
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, 70);
        tvParams.gravity = Gravity.CENTER;
        tvParams.setMargins(EDITTEXT_LEFT_MARGINS, 0, 0, 0);
        childGroup.addView(MultilineTv, tvParams);
        //            添加多行编辑框
        EditText MultilineEt = new EditText(this);
        SpannableString s = new SpannableString("       请输入" + registerBean.getName());
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(EDITEXT_HINT_SIZE, true);
        s.setSpan(textSize, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        MultilineEt.setHint(s);
        MultilineEt.setHintTextColor(Color.parseColor(EDITEXT_COLOR));
        MultilineEt.setTextColor(Color.parseColor(EDITEXT_COLOR));
        MultilineEt.setGravity(Gravity.TOP | Gravity.LEFT);
        MultilineEt.setTextSize(EDITEXT_SIZE);
        MultilineEt.setBackground(getResources().getDrawable(R.drawable.edit_theme));
        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        etParams.gravity = Gravity.CENTER;
        etParams.setMargins(EDITTEXT_LEFT_MARGINS, 0, EDITTEXT_LEFT_MARGINS, 0);
        childGroup.addView(MultilineEt, etParams);
        return childGroup;
    }

    /**
     * 获取内容
     */
    private boolean handleViewData(List<AddpartyItemBean> inputList, int i) {
        LinearLayout parent = (LinearLayout) viewContainer.getChildAt(i);
        AddpartyItemBean addpartyItemBean;
        int childParentCount = parent.getChildCount();
        if (childParentCount != 0) {
            for (int k = 0; k < childParentCount; k++) {//表格数量
                LinearLayout childParent = (LinearLayout) parent.getChildAt(k);
                String tag = (String) childParent.getTag();
                addpartyItemBean = new AddpartyItemBean();
                if ("1".equals(tag)) {
                    //文本类型
                    addpartyItemBean = getSingleTextValue(childParent, addpartyItemBean);
                    if (addpartyItemBean == null) {
                        return true;
                    }

                } else if ("2".equals(tag)) {
                    //多行文本类型
                    addpartyItemBean = getSingleTextValue(childParent, addpartyItemBean);
                    if (addpartyItemBean == null) {
                        return true;
                    }
                } else if ("3".equals(tag)) {
                    //单选框类型
                    addpartyItemBean = getRadioGroupValue(childParent, addpartyItemBean);
                    if (addpartyItemBean == null) {
                        return true;
                    }
                } else {
                    //多选框类型
                    addpartyItemBean = getCheckBoxValue(childParent, addpartyItemBean);
                    if (addpartyItemBean == null) {
                        return true;
                    }
                }
                // Records the field type from the group tag on the collected answer.
                addpartyItemBean.setType(tag);
                inputList.add(addpartyItemBean);

            }
        }
        return false;
    }

    /**
     * 获取多选框答案
     */
    private AddpartyItemBean getCheckBoxValue(LinearLayout childParent, AddpartyItemBean addpartyItemBean) {
        // Html.fromHtml keeps only the text, so the label reads "(多选)name", and the prefix is
        // removed to recover the name. The value is the zero-based indices of the checked boxes
        // joined by '|': with boxes 0 and 2 checked it becomes "0|", then "0|2|", then "0|2" after
        // trimming. With none checked the value is "", which is not rejected.
        TextView nameTv = ((TextView) childParent.getChildAt(0));
        if (nameTv.getText().toString() != null && !TextUtils.isEmpty(nameTv.getText().toString())) {
            String name = nameTv.getText().toString();
            if (name.contains("(多选)")) {
                name = name.replace("(多选)", "");
            }
            addpartyItemBean.setName(name);
            addpartyItemBean.setNametxt(((String) nameTv.getTag()));

            // 设置多选框的选择答案
            LinearLayout childChildParent = (LinearLayout) childParent.getChildAt(1);//获取多选框父类
            String value = "";
            int childChildParentCount = childChildParent.getChildCount();
            if (childChildParentCount != 0 && childChildParentCount > 0) {
                for (int J = 0; J < childChildParentCount; J++) {
                    CheckBox childAt = (CheckBox) childChildParent.getChildAt(J);
                    if (childAt.isChecked()) {
                        // Assigning at index 0 and appending later give the same result, because
                        // value starts empty.
                        if (J == 0) {
                            value = J + "|";
                        } else {
                            value += J + "|";
                        }
                    }
                }
                if (value.endsWith("|")) {
                    value = value.substring(0, value.length() - 1);
                }
                addpartyItemBean.setValue(value);
            }

        } else {
            ToastUtil.shortShowText("获取多选框 名字错误");
            addpartyItemBean = null;
        }

        return addpartyItemBean;
    }

    /**
     * 获取文本答案
     */
    private AddpartyItemBean getSingleTextValue(LinearLayout childParent, AddpartyItemBean addpartyItemBean) {
        // Requires a non-empty tag, label text and typed value. Any missing piece shows a toast
        // and returns null, which makes handleViewData abort the submission.
        TextView nameTv = ((TextView) childParent.getChildAt(0));//姓名
        EditText valueEt = ((EditText) childParent.getChildAt(1));//值
        String nameTextTag = (String) nameTv.getTag();
        if (nameTextTag != null && !TextUtils.isEmpty(nameTextTag)) {
            addpartyItemBean.setNametxt(nameTextTag);
            if (nameTv != null) {
                String name = nameTv.getText().toString();
                if (name != null && !TextUtils.isEmpty(name)) {
                    addpartyItemBean.setName(name);
                } else {
                    ToastUtil.shortShowText("请补全所有资料");
                    return null;

                }
            }
            if (valueEt != null) {
                String value = valueEt.getText().toString();
                if (value != null && !TextUtils.isEmpty(value)) {
                    addpartyItemBean.setValue(value);
                } else {
                    ToastUtil.shortShowText("请填写《" + nameTv.getText().toString() + "》这个问题的资料");
                    return null;
                }
            }
        } else {
            ToastUtil.shortShowText("获取nameText错误！");
            return null;
        }

        return addpartyItemBean;
    }

    /**
     * 获取单选框答案
     */
    private AddpartyItemBean getRadioGroupValue(LinearLayout childParent, AddpartyItemBean addpartyItemBean) {
        // The value stored is the checked button's id, which is the option index as a string. If
        // nothing is selected, the id is -1, and the user is told to choose before null is
        // returned.
        TextView nameTv = ((TextView) childParent.getChildAt(0));//姓名
        RadioGroup radioGroup = (RadioGroup) childParent.getChildAt(1);//值
        String radioTag = (String) nameTv.getTag();
        String name = nameTv.getText().toString();
        if (name != null && !TextUtils.isEmpty(name)) {
            addpartyItemBean.setNametxt(radioTag);

            if (name.contains("(单选)")) {
                name = name.replace("(单选)", "");
            }
            addpartyItemBean.setName(name);
            int checdId = radioGroup.getCheckedRadioButtonId();
            if (checdId != -1) {
                addpartyItemBean.setValue("" + checdId);
            } else {
                ToastUtil.shortShowText("请检查<" + name + ">这个问题是否进行选择?");
                return null;
            }

        } else {
            ToastUtil.shortShowText("单选框获取名字错误");
            return null;
        }
        return addpartyItemBean;
    }


    //获取全部的表内容
    private void getViewData() {
        // Two passes. First every form is validated and collected, and the method returns on the
        // first failure so that nothing is sent. Then each form becomes one JSON object mapping
        // nametxt to value: two forms with fields name and phone give
        // [{"name":..,"phone":..},{"name":..,"phone":..}]. If a nametxt repeats within a form, the
        // later put overwrites the earlier one.
        List<List<AddpartyItemBean>> personLiST = new ArrayList<>();

        int childCount = viewContainer.getChildCount();

        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                List<AddpartyItemBean> inputList = new ArrayList<>();
                boolean b = handleViewData(inputList, i);
                if (b) {
                    return;
                }
                //存放所有人员信息
                personLiST.add(inputList);
            }
        }

        // 校验完成  开始封装成JSON格式
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < personLiST.size(); i++) {//遍历N个表格数据
            List<AddpartyItemBean> addpartyItemBeen = personLiST.get(i);
            JSONObject jsonObject = new JSONObject();
            for (int j = 0; j < addpartyItemBeen.size(); j++) {
                jsonObject.put(addpartyItemBeen.get(j).getNametxt(),
                        addpartyItemBeen.get(j).getValue());
            }
            jsonArray.add(jsonObject);
        }

        REGISTER_SRT = jsonArray.toJSONString();
        submit(REGISTER_SRT);
    }

    /**
     * 显示 sure pop 窗口
     */
    private void onShowSureWindow() {
        // The view is inflated only on the first call, and later shows reuse the same views.
        // initPop runs on every show, so the popup's price texts reflect the current AddNumber.
        if (popPicWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_paly, null);
            popPicWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        }
        initPop(popPicWindow.getContentView());
        popPicWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popPicWindow.setFocusable(true);
        popPicWindow.setOutsideTouchable(true);
        popPicWindow.setBackgroundDrawable(new BitmapDrawable());
        popPicWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the layout's create_main view and centred over the screen.
        popPicWindow.showAtLocation(
                (View) findViewById(R.id.create_main),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the popup's title and prices and wires its three buttons. For value "10" and AddNumber
     * 2, both price texts read "20.0积分". For value "0", the minimum text becomes "免费积分", the
     * maximum stays "0.0积分" and is recoloured.
     */
    private void initPop(View view) {
        ImageView blackImg = (ImageView) view.findViewById(R.id.pop_back);
        TextView orderInfoTv = (TextView) view.findViewById(R.id.pop_order_info);
        TextView priceTvMin = (TextView) view.findViewById(R.id.pop_price_min);
        TextView priceTvMax = (TextView) view.findViewById(R.id.pop_price_max);
        Button btnPlay = (Button) view.findViewById(R.id.btn_play);
        TextView btnCancelPlay = (TextView) view.findViewById(R.id.btn_cancel_play);
        if (mOrderBean != null) {
            orderInfoTv.setText(mOrderBean.getTitle());
            String maxPrice = new Double(mOrderBean.getValue()) * AddNumber + "";
            String price;
            if ("0".equals(mOrderBean.getValue())) {
                price = "免费";
                priceTvMax.setTextColor(getResources().getColor(R.color.barColor));
            } else {
                price = ((new Double(mOrderBean.getValue())) * AddNumber) + "";
            }
            priceTvMax.setText(maxPrice + "积分");
            priceTvMin.setText(price + "积分");
        }


        blackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popPicWindow != null) {
                    popPicWindow.dismiss();
                }
            }
        });
        btnCancelPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popPicWindow != null) {
                    popPicWindow.dismiss();
                }
                // Cancelling the payment still leaves this screen: the user goes to
                // MyJoinReleaseActivity and this activity finishes.
                Intent intent = new Intent(CreateOrderActivity.this, MyJoinReleaseActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so that repeated taps cannot send duplicate
                // payments; both callbacks of userPayment enable it again.
                btnPlay.setEnabled(false);
                if (oId != null) {
                    userPayment(oId, btnPlay);
                }
                if (popPicWindow != null) {
                    popPicWindow.dismiss();
                }

            }
        });

    }

    /**
     * 提交订单
     */
    private void submit(String parentJson) {
        // Sends the stored verify code, the attendee count as a string, the event id and the
        // register JSON. Callbacks are observed on the main thread because they touch views. The
        // server message is toasted whether or not the reply is OK, and the progress dialog is
        // closed in both branches.
        showProgressDialog();
        NetRequest.getInstance().getAPIInstance()
                .addUserOrder(((String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123")), "" + AddNumber, aId, parentJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            if (isOK(data)) {
                                AddUserBean bean = (AddUserBean) data.getData();
                                // Stored before the popup is shown, because its pay button needs
                                // the order id.
                                oId = bean.getoId();
                                onShowSureWindow();
                            }
                            ToastUtil.shortShowText(data.getMessage());
                            dismissProgressDialog();
                        },
                        throwable -> {
                            showToast("网络连接失败!");
                            dismissProgressDialog();
                        }
                );
    }

    /**
     * 计算价格
     */
    private void countPrice(int personNumebr) {
        // Multiplies a Double by the count, so 2 people at 20.0 display as "40.0积分".
        if (price == null) {
            return;
        }
        tvPrice.setText((personNumebr * price) + "积分");
    }

    /**
     * 消费接口
     */
    private void userPayment(String oid, Button btnPlay) {
        // Pays the given order. On an OK reply it opens MyJoinReleaseActivity and finishes this
        // screen. On any reply it dismisses the popup, enables the button again and toasts the
        // message; on a network error it only enables the button again and shows a toast.
        NetRequest.getInstance().getAPIInstance()
                .payment(oid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            if (isOK(data)) {
                                Intent intent = new Intent(this, MyJoinReleaseActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            popPicWindow.dismiss();
                            btnPlay.setEnabled(true);
                            ToastUtil.shortShowText(data.getMessage());
                        },
                        throwable -> {
                            showToast("网络连接失败!");
                            dismissProgressDialog();
                            btnPlay.setEnabled(true);
                        }
                );
    }
}
