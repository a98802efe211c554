/*
 * Lets the user pick skills from a list sent by the server, and returns the picks to the calling
 * screen. getSkillAll loads the list in onCreate and hands it to SkillAllAdapter together with
 * mHandler. The adapter reports each check and uncheck as a message, and the handler keeps four
 * lists of names, affair IDs, skill IDs and tags. On confirm the lists are turned into strings and
 * returned with RESULT_OK. Back finishes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.adapter.SkillAllAdapter;
import com.bravitix.foshanparty.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 选择技能页面
 */

public class ChooseSkillActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.sureBtn)
    Button sureBtn;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.skillExdList)
    ListView skillList;
    String skillStr = "";
    /**
     * Selections are kept in arrival order, one entry per selection message; after selecting A and
     * then B, skillStrList is [A, B].
     */
    List<String> skillStrList = new ArrayList<>();
    List<String> skillIDList = new ArrayList<>();
    List<String> affairIDList = new ArrayList<>();
    List<String> umengTagList = new ArrayList<>();
    String affairIDStr;
    /**
     * The tmp fields only hold the four values of the message currently being handled.
     */
    String tmpNameStr;
    String tmpAffairIDStr;
    String tmpSkillIDStr;
    String tmpUmengTagStr;
    SkillAllAdapter adapter;
    // 0: 选中技能, 1: 取消选中技能
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each message carries all four values in its Bundle under the Constants keys,
                    // and toString turns them into the strings kept in the lists.
                    tmpNameStr = msg.getData().get(Constants.SKILL_NAME).toString();
                    tmpAffairIDStr = msg.getData().get(Constants.AFFAIR_ID).toString();
                    tmpSkillIDStr = msg.getData().get(Constants.SKILL_ID).toString();
                    tmpUmengTagStr = msg.getData().get(Constants.UMENG_TAG).toString();
                    skillStrList.add(tmpNameStr);
                    affairIDList.add(tmpAffairIDStr);
                    skillIDList.add(tmpSkillIDStr);
                    umengTagList.add(tmpUmengTagStr);
                    LogcatUtil.i("ChooseSkill", "icon_add result = " + skillStrList);
                    break;
                case 1:
                    tmpNameStr = msg.getData().get(Constants.SKILL_NAME).toString();
                    tmpAffairIDStr = msg.getData().get(Constants.AFFAIR_ID).toString();
                    tmpSkillIDStr = msg.getData().get(Constants.SKILL_ID).toString();
                    tmpUmengTagStr = msg.getData().get(Constants.UMENG_TAG).toString();
                    // The first index where all four values match is removed from every list, so
                    // the lists stay aligned even when some values repeat.
                    for (int i = 0; i < skillIDList.size(); i++) {
                        if (skillIDList.get(i).equals(tmpSkillIDStr)
                                && skillStrList.get(i).equals(tmpNameStr)
                                && affairIDList.get(i).equals(tmpAffairIDStr)
                                && umengTagList.get(i).equals(tmpUmengTagStr)) {
                            skillStrList.remove(i);
                            affairIDList.remove(i);
                            skillIDList.remove(i);
                            umengTagList.remove(i);
                            break;
                        }
                    }
                    LogcatUtil.i("ChooseSkill", "minus result = " + skillStrList);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_skill);
        ButterKnife.bind(this);
        tvMainTitle.setText("技能选择");
        getSkillAll();
    }

    @OnClick({R.id.sureBtn, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sureBtn:
                Intent intent = new Intent(this, IdentityActivity.class);
                // Each list is sent in its toString form: selections A and B give "[A, B]", and no
                // selection gives "[]". The receiver has to parse this format.
                intent.putExtra("affairIDList", affairIDList.toString());
                intent.putExtra("skillNameList", skillStrList.toString());
                intent.putExtra(Constants.SKILL_ID,skillIDList.toString());
                intent.putExtra(Constants.UMENG_TAG,umengTagList.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * 获取全部技能
     */
    private void getSkillAll() {
        NetRequest.getInstance().getAPIInstance().getSkillAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        // The adapter gets mHandler, which is how check and uncheck events reach
                        // this activity's lists.
                        adapter = new SkillAllAdapter(data.getData(), this, mHandler);
                        skillList.setAdapter(adapter);
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }
}
