/*
 * Shows a list of party members fetched for a pair of coordinates. onCreate reads the jingdu and
 * weidu doubles from the launching intent, falling back to built-in defaults. When the BUG_USER
 * flag is set, it swaps them for another fixed pair. A single request then fills the list on the
 * main thread, and the back row closes the screen.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.PartyMemberItem;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.branch.adapter.MemberAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MoreMemberActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.memberList)
    ListView memberListView;
    MemberAdapter memberAdapter;
    List<PartyMemberItem> memberList = new ArrayList<>();
    double jingduDouble;
    double weiduDouble;
    String jingduStr;
    String weiduStr;
    String skillIdStr;
    boolean isBugUser=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_more);
        ButterKnife.bind(this);
        tvMainTitle.setText("党员列表");
        // The parsed literal is returned only when the intent carries no "jingdu" extra; the same
        // holds for weidu on the next line.
        jingduDouble=getIntent().getDoubleExtra("jingdu",Double.parseDouble("113.112099"));
        weiduDouble=getIntent().getDoubleExtra("weidu",Double.parseDouble("23.027064"));
        skillIdStr=getIntent().getStringExtra(Constants.SKILL_ID);
        // Defaults to false, so only a launcher that sets BUG_USER true takes the fixed-coordinate
        // branch.
        isBugUser=getIntent().getBooleanExtra(Constants.BUG_USER,false);
        if (isBugUser){
            // The intent coordinates are ignored on this branch. Both branches pass the intent skill
            // id as the skill argument, or the string "0" when none is given.
            getMemberList(Double.parseDouble("113.122125"),Double.parseDouble("23.022675"),skillIdStr!=null?skillIdStr:"0");
        }else {
            getMemberList(jingduDouble,weiduDouble,skillIdStr!=null?skillIdStr:"0");
        }

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
    /**
     * 获取党员列表
     */
    private void getMemberList(double jingdu,double weidu,String skillId) {
        NetRequest.getInstance().getAPIInstance().getMemberList(jingdu, weidu, skillId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        // Checked inside the isOK branch; only a non-null response reaches
                        // getData.
                        if (data!=null){
                            memberList=data.getData();
                            // A null or empty member list leaves the ListView without an adapter,
                            // so the screen stays blank and no message appears.
                            if (memberList!=null&&memberList.size()>0){
                                // The adapter is a local variable built fresh from each successful
                                // response.
                                MemberAdapter adapter=new MemberAdapter(memberList,MoreMemberActivity.this);
                                memberListView.setAdapter(adapter);
                            }
                        }
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> showThrowableMsg());
    }
}
