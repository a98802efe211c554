/*
 * Lets the user build the list of sign-up fields for an event and hands it back as a JSON array
 * string. The list starts with the fixed name and phone rows, or is replaced by previously saved
 * JSON when the activity is launched with release_type "1". A full-screen popup offers preset
 * fields, which are added directly, and four custom question kinds, which open AddSettingItem;
 * custom items come back through receiveEvent. The shared lists field is the single source for the
 * adapter, and every change is followed by resyncing the adapter and recomputing the list height.
 * Tapping the right header button serialises lists, posts it as an event and closes the screen.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.AddpartyItemBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.EventBusBean;
import com.bravitix.foshanparty.ui.activity.adapter.SignUpAdapter;
import com.bravitix.foshanparty.ui.activity.callback.SignUpCallBack;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.JsonUtils;
import com.bravitix.foshanparty.utils.SetListViewHeight;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.NoScrollListView;
import com.bravitix.foshanparty.widget.dialog.FullScreenDiaLog;

import java.util.ArrayList;
import java.util.List;

/**设置报名模块信息
 * 可灵活添加
 */
public class SignUpSettingActivity extends BaseActivity implements View.OnClickListener,SignUpCallBack{
    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.signup_list)
    NoScrollListView signupList;
    @BindView(R.id.release_addview)
    TextView releaseAddView;
    /**
     * Parallel arrays: entry i of fixedTitle is the display name and entry i of fixedNametext is
     * the key for the same default row, so both must keep the same length.
     */
    private  String[] fixedTitle = {"姓名","手机"};
    private  String[] fixedNametext = {"name","phone"};
    private PopupWindow popPicWindow;
    private View listFootView;
    private FullScreenDiaLog fullScreenDiaLog;
    private TextView addItme;
    private SignUpAdapter signUpAdapter;
    /**
     * The working field list shown by signUpAdapter and serialised on completion; setViewData may
     * swap in a new list, after which the adapter is given the new reference.
     */
    private List<AddpartyItemBean> lists;
    private String defaultDta;
    /**
     * Per-instance counter for custom item ids: the first custom question launched gets "item0",
     * the next "item1", and so on. It starts at 0, or just past the highest id found in loaded
     * saved fields, and is incremented as soon as the editor is launched.
     */
    private int mCountNumber =0;
    /** Row being edited in AddSettingItem; its answer replaces that row (-1: none). */
    private int editPosition = -1;

    /**
     * Opts this activity in to event-bus registration in the base class; receiveEvent handles what
     * arrives.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_setting);
        ButterKnife.bind(this);
        topTitle.setText("报名设置");
        lists =new ArrayList<>();
        // initListView must run before getInfo, because setViewData pushes data into
        // signUpAdapter, which initListView creates.
        initListView();
        getInfo();
        topRight.setText("完成");

    }
    /**
     * Only a release_type of "1" loads saved fields; any other value, including a missing extra,
     * keeps the default name and phone rows.
     */
    private void getInfo(){
        Intent intent =getIntent();
        String type =intent.getStringExtra("release_type");
        if ("1".equals(type)){
            defaultDta =intent.getStringExtra("release_register");
            setViewData(defaultDta);
        }
    }
    /**
     * Replaces the whole list, so the default rows from initListView are discarded and only what
     * the JSON holds is shown.
     */
    private void setViewData(String defaultDta){//增加默认字段
        lists = JsonUtils.getObjList(defaultDta, AddpartyItemBean.class);
        for (AddpartyItemBean item : lists) {
            String nametxt = item.getNametxt();
            if (nametxt != null && nametxt.matches("item\\d{1,9}")) {
                mCountNumber = Math.max(mCountNumber, Integer.parseInt(nametxt.substring(4)) + 1);
            }
        }
            signUpAdapter.updataList(lists);
            SetListViewHeight.setListViewHeight(signupList);


    }

    /**
     * The popup is built once and reused; its display settings are reapplied on every call, and it
     * is shown centred over the root view activity_setting.
     */
    private void showPicPopupWindow() {
        if(popPicWindow==null){
            // 初始化弹层
            View dialogView= LayoutInflater.from(this).inflate(R.layout.dialog_fullcreen,null);
            popPicWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 初始化控件
            initDiaLogView(dialogView);

        }

        // 设置动画
        popPicWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popPicWindow.setFocusable(true);
        popPicWindow.setOutsideTouchable(true); // 设置检测外部触摸事件
        // On older Android versions a popup needs a background set for outside touches and the
        // back key to dismiss it.
        popPicWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置空默认背景资源图片
        popPicWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示具体弹出框的位置
        popPicWindow.showAtLocation((View) findViewById(R.id.activity_setting), Gravity.CENTER,0,0);
    }
    /**
     * Each preset button's tag is its index into activity_title, and for tags 0–6 also into
     * name_text; onClick reads it back to build the row. Tags 7–10 are set too, but the
     * custom-question cases dispatch on view id instead.
     */
    private void initDiaLogView(View dialogView){
        TextView btn_company =(TextView) dialogView.findViewById(R.id.btn_company);
        btn_company.setTag(0);
        TextView btn_job= (TextView) dialogView.findViewById(R.id.btn_job);
        btn_job.setTag(1);
        TextView btn_industry =(TextView) dialogView.findViewById(R.id.btn_industry);
        btn_industry.setTag(2);
        TextView btn_Age =(TextView) dialogView.findViewById(R.id.btn_Age);
        btn_Age.setTag(3);
        TextView btn_sex = (TextView) dialogView.findViewById(R.id.btn_sex);
        btn_sex.setTag(4);
        TextView btn_email = (TextView) dialogView.findViewById(R.id.btn_email);
        btn_email.setTag(5);
        TextView btn_Remarks =(TextView) dialogView.findViewById(R.id.btn_Remarks);
        btn_Remarks.setTag(6);
        TextView btn_single_text = (TextView) dialogView.findViewById(R.id.btn_single_text);
        btn_single_text.setTag(7);
        TextView btn_Multiline = (TextView) dialogView.findViewById(R.id.btn_Multiline);
        btn_Multiline.setTag(8);
        TextView btn_single_radio = (TextView) dialogView.findViewById(R.id.btn_single_radio);
        btn_single_radio.setTag(9);
        TextView btn_checkbox = (TextView) dialogView.findViewById(R.id.btn_checkbox);
        btn_checkbox.setTag(10);
        TextView btn_cancel = (TextView) dialogView.findViewById(R.id.dialog_btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPicWindow.dismiss();
            }
        });
        btn_company.setOnClickListener(this);
        btn_job.setOnClickListener(this);
        btn_industry.setOnClickListener(this);
        btn_Age.setOnClickListener(this);
        btn_sex.setOnClickListener(this);
        btn_email.setOnClickListener(this);
        btn_Remarks.setOnClickListener(this);
        btn_single_text.setOnClickListener(this);
        btn_Multiline.setOnClickListener(this);
        btn_single_radio.setOnClickListener(this);
        btn_checkbox.setOnClickListener(this);
    }
    /**
     * Indexed by the popup button tags 0–10. name_text has only seven entries, covering the preset
     * tags 0–6 that onClick uses it for.
     */
    private String[] activity_title ={"公司","职位","行业","年龄","性别","邮箱","备注",
            "单行文本","多行文本","单选问题","多选问题"};
    private String[] name_text = {"company","position","vocation","age","sex","email","remark"};
    /**
     * Seeds lists with one row per fixed field, with type "1" and an empty value, then attaches
     * the adapter and wires the header buttons. It must run after ButterKnife.bind, since it uses
     * the bound views.
     */
    private void initListView(){
        for (int i=0;i<fixedTitle.length;i++){
            AddpartyItemBean addpartyItemBean =new AddpartyItemBean();
            addpartyItemBean.setName(fixedTitle[i]);
            addpartyItemBean.setValue("");
            addpartyItemBean.setType("1");
            addpartyItemBean.setNametxt(fixedNametext[i]);
            lists.add(addpartyItemBean);
        }
        signUpAdapter = new SignUpAdapter(lists,this);
        signupList.setAdapter(signUpAdapter);
        signUpAdapter.setClickCallBack(this);
        SetListViewHeight.setListViewHeight(signupList);
        topRight.setOnClickListener(this);
        topBlack.setOnClickListener(this);
        releaseAddView.setOnClickListener(this);
        listFootView =View.inflate(this,R.layout.item_list_foort,null);
        addItme =(TextView)listFootView.findViewById(R.id.singup_add_item);
        addItme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击添加item
                showPicPopupWindow();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The header buttons and the eleven popup buttons all route here by view id.
        switch (v.getId()){
            case R.id.release_addview:
                showPicPopupWindow();
                break;
            case R.id.btn_company:
            case R.id.btn_job:
            case R.id.btn_industry:
            case R.id.btn_Age:
            case R.id.btn_sex:
            case R.id.btn_email:
            case R.id.btn_Remarks:
                // Example: tapping the job button gives tag 1, so the new row is named
                // activity_title[1] with key name_text[1], "position". A preset added twice is
                // rejected by addItem's name check, but the popup is dismissed either way.
                int tag =(int)v.getTag();
                String title =activity_title[tag];
                String name_txt = name_text[tag];
                AddpartyItemBean addpartyItemBean =new AddpartyItemBean();
                addpartyItemBean.setName(title);
                addpartyItemBean.setType("1");
                addpartyItemBean.setValue(null);
                addpartyItemBean.setNametxt(name_txt);
                addItem(addpartyItemBean);
                popPicWindow.dismiss();
                break;
            case R.id.btn_single_text://单行文本
                // Custom questions go to AddSettingItem with a type code equal to the button tag
                // (7 single-line, 8 multi-line, 9 single choice, 10 multiple choice) and a fresh
                // item id. The popup is not dismissed here; onStop closes it once the new screen
                // covers this one.
                Intent intent1 = new Intent(this,AddSettingItem.class);
                intent1.putExtra("type", 7);
                intent1.putExtra("item_id", "item"+mCountNumber);
                mCountNumber++;
                startActivity(intent1);
                break;
            case R.id.btn_Multiline://多行文本
                Intent intent2 = new Intent(this,AddSettingItem.class);
                intent2.putExtra("type",8);
                intent2.putExtra("item_id", "item"+mCountNumber);
                mCountNumber++;
                startActivity(intent2);
                break;
            case R.id.btn_single_radio://单选问题
                Intent intent3 = new Intent(this,AddSettingItem.class);
                intent3.putExtra("type",9);
                intent3.putExtra("item_id", "item"+mCountNumber);
                mCountNumber++;
                startActivity(intent3);
                break;
            case R.id.btn_checkbox://多选问题
                Intent intent4 = new Intent(this,AddSettingItem.class);
                intent4.putExtra("type",10);
                intent4.putExtra("item_id", "item"+mCountNumber);
                mCountNumber++;
                startActivity(intent4);
                break;
            case R.id.top_black:
                finish();
                break;
            case R.id.top_right:
                // Builds the JSON array by hand: each item is serialised with Gson and followed by
                // a comma, the last comma is cut, and brackets wrap the result. Two items give
                // "[{...},{...}]"; an empty list gives "[]" because no comma is ever appended.
                String type_str ="[";
                Gson gson = new Gson();
                for (int i=0;i<lists.size();i++){
                    AddpartyItemBean addpartyItemBean1 =lists.get(i);
                    type_str +=gson.toJson(addpartyItemBean1, AddpartyItemBean.class)+",";
                }
                // drop the trailing comma, if any
                if (type_str.endsWith(",")){
                    type_str =type_str.substring(0,type_str.length()-1);
                }
                type_str +="]";
                EventBusBean eventBusBean =new EventBusBean();
                eventBusBean.setmDatas(type_str);
                // The array string travels inside an EventBusBean posted under event code 1118484,
                // and then the screen closes.
                EventBusUtil.sendEvent(new Event<EventBusBean>(1118484, eventBusBean));
                finish();
                break;
        }
    }
    /**
     * Appends an item unless one with the same display name already exists, in which case a toast
     * is shown and the list is unchanged. Names are compared exactly, so the key and type play no
     * part in detecting duplicates.
     */
    private void addItem(AddpartyItemBean title){
        if (lists ==null) lists = new ArrayList<>();
        if (lists!=null&&lists.size()>0){
            for (int i=0;i<lists.size();i++){
                String str = lists.get(i).getName();
                if (str.equals(title.getName())){
                    ToastUtil.shortShowText("已经有这个选项了哦");
                    return;
                }
            }
        }
            lists.add(title);
            signUpAdapter.updataList(lists);
            SetListViewHeight.setListViewHeight(signupList);

    }
    @Override
    protected void receiveEvent(Event event) {

        // Only event code 3355441 is handled: an edited row is replaced; a new AddpartyItemBean
        // goes through addItem, so a custom question whose name repeats an existing row is
        // refused. Other codes and payload types are ignored.
        switch (event.getCode()){
            case 3355441:
                Object object = event.getData();
                if (object instanceof AddpartyItemBean){
                    AddpartyItemBean addpartyItemBean =(AddpartyItemBean)object;
                    if (addpartyItemBean!=null&&lists!=null){
                        if (editPosition >= 0) lists.set(editPosition, addpartyItemBean); else addItem(addpartyItemBean);
                        editPosition = -1;
                        signUpAdapter.updataList(lists);
                        SetListViewHeight.setListViewHeight(signupList);
                    }

                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An edit the user left without saving must not replace the row later.
        editPosition = -1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the popup when the activity leaves the screen, for example when a custom-question
        // editor opens over it.
        if ((popPicWindow !=null)&&popPicWindow.isShowing()) popPicWindow.dismiss();
    }

    @Override
    public void onItemDelete(Object data,int position) {//删除item
            AddpartyItemBean addpartyItemBean =(AddpartyItemBean) data;
        String s =addpartyItemBean.getName();
        // Removes the row only if the entry at position still has the same name as the tapped
        // data. Otherwise the list is left as is, but the adapter and height are still refreshed.
        if (lists.get(position).getName().equals(s)) lists.remove(position);
            signUpAdapter.refreshData(lists);
            SetListViewHeight.setListViewHeight(signupList);
    }

    @Override
    public void onItemClick(Object data,int position) {
        if (lists!=null){
            AddpartyItemBean addpartyItemBean =lists.get(position);
            editPosition = position;
            Intent intent =new Intent();
            intent.setClass(this,AddSettingItem.class);
            intent.putExtra("view_type",addpartyItemBean.getType());
            intent.putExtra("change_postion",position);
            intent.putExtra("type",-1);
            intent.putExtra("view_data",addpartyItemBean);
            startActivity(intent);

        }

    }
}
