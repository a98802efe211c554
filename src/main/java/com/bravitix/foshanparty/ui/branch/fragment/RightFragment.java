/*
 * Lists the sub-skills of one parent skill and opens ReleaseRequestActivity for the tapped entry,
 * passing its id, name and title as extras. The parent id must be set through setSkillID before
 * the view is created, because onViewCreated sends it with the request. ButterKnife binds
 * rightList in onCreateView. onDestroyView cancels the request before unbinding, so the callback
 * cannot write to a cleared list.
 */
package com.bravitix.foshanparty.ui.branch.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.SkillType;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.branch.activity.ReleaseRequestActivity;
import com.bravitix.foshanparty.ui.branch.adapter.OneTextAdapter;
import com.bravitix.foshanparty.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RightFragment extends BaseFragment {

    @BindView(R.id.rightList)
    ListView rightList;

    /**
     * Starts empty and is replaced by the server list on success.
     */
    List<SkillType> subSkillList = new ArrayList<>();
    /**
     * Set only by the one-argument constructor and used only for logging.
     */
    int index;
    public OneTextAdapter rightAdapter;
    String skillIdStr,testStr;
    private Unbinder unbinder;
    private Subscription subscription;

    /**
     * The framework recreates fragments through this constructor, which leaves index at 0 and
     * skillIdStr null.
     */
    public RightFragment(){}

    /**
     * Lint flags fragments with non-default constructors; an instance restored by the system comes
     * back through the no-argument constructor and loses this value.
     */
    @SuppressLint("ValidFragment")
    public RightFragment(int position) {
        this.index = position;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_right;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before the unbinder clears rightList, which the request callback writes to.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogcatUtil.i("rightFrag","index = "+index);
        LogcatUtil.i("rightFrag","skillIdStr = "+skillIdStr);
        // If setSkillID was never called, null is passed to the request unchanged.
        getSubSkillType(skillIdStr);
    }

    /**
     * The parent skill whose sub-skills the request loads.
     */
    public void setSkillID(String str){
        this.skillIdStr = str;
    }

    /**
     * Results are observed on the main thread because the callback sets the ListView adapter; a
     * thrown error shows a generic message.
     */
    public void getSubSkillType(String parentId){
        subscription = NetRequest.getInstance().getAPIInstance().getSkillSubList(parentId,"","")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (isOK(result)){
                subSkillList = result.getData();
                rightAdapter = new OneTextAdapter(subSkillList,getActivity());
                rightList.setAdapter(rightAdapter);
                rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), ReleaseRequestActivity.class);
                        // position indexes subSkillList, the same list the adapter shows, so the
                        // extras match the tapped row.
                        intent.putExtra(Constants.SKILL_ID,subSkillList.get(position).getSkillId());
                        intent.putExtra(Constants.SKILL_NAME,subSkillList.get(position).getName());
                        intent.putExtra(Constants.SKILL_SUB_NAME,subSkillList.get(position).getTitle());
                        startActivity(intent);
                    }
                });
            }else {
                showErrorMsg(result);
            }
        }, r -> showThrowableMsg());
    }
}
