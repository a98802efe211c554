/*
 * Lists the current user's help requests for one status, taken from the fragment's index, and
 * opens a detail screen when a row is tapped. getMySeekHelp fetches the list, then builds a new
 * adapter and click listener from each successful response. It runs when the view is created and
 * again on every resume. The adapter receives myHandler, and any message posted to it refreshes
 * the current adapter and fetches again, using the message's what value as the status.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.MySeekHelpItem;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.branch.activity.AskHelpDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.HelpDetailActivity;
import com.bravitix.foshanparty.ui.mine.adapter.MySeekHelpAdapter;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/*
我的寻求帮助
 */
@SuppressLint("ValidFragment")
public class SeekFragment extends BaseFragment {
    @BindView(R.id.testTv)
    TextView testTv;
    @BindView(R.id.seekList)
    ListView seekList;
    String titleStr;
    int index;
    /**
     * The list starts empty, so before the first response there are no rows and no click listener.
     */
    List<MySeekHelpItem> helpItemList = new ArrayList<>();
    MySeekHelpAdapter adapter;
    String TAG = "SeekFragment";
/**
 * The handler runs on the thread that created the fragment. It takes msg.what as the status to
 * fetch, so a message can load a status other than index.
 */
Handler myHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getMySeekHelp(msg.what);
    }
};
    public SeekFragment() {
    }

    /**
     * The index is also kept in the arguments, so a fragment the system recreates after a
     * restore shows the same status.
     */
    public SeekFragment(int index) {
        this.index = index;
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_seek;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("index");
        LogcatUtil.i(TAG, "onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        testTv.setText(titleStr);
        // The first fetch starts here, after onCreateView has bound the views that the response
        // writes to.
        getMySeekHelp(index);
        LogcatUtil.i(TAG, "onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogcatUtil.i(TAG, "onResume");
        // On first display this is a second request right after the one in onViewCreated; later
        // resumes use it to reload the list.
        getMySeekHelp(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void getMySeekHelp(final int state) {
        // The first argument is the value SPUtil.get returns for the LOG_VERIFY_CODE key, with a
        // fixed fallback; state selects which status is fetched.
        NetRequest.getInstance().getAPIInstance().getMySeekHelp(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        // This replaces the list reference that the click listener reads
                        // together with the adapter, so an empty or null list shows no rows.
                        helpItemList = results.getData();
                        // Each response gets a new adapter carrying the requested state and the
                        // handler, so a later handler message reloads through this same method.
                        adapter = new MySeekHelpAdapter(helpItemList, state, getActivity(), myHandler);
                        seekList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        seekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                LogcatUtil.i("seekFrag","index = "+index);
                                // The choice goes by the fragment's index, not the state used to
                                // load. Index 0 or 1 opens AskHelpDetailActivity with the pictures
                                // and request state; 2 and above open HelpDetailActivity with the
                                // evaluation and the add button hidden.
                                if (index < 2) {
                                    Intent intent = new Intent(getActivity(), AskHelpDetailActivity.class);
                                    intent.putExtra(Constants.RESOURCE_ID, helpItemList.get(position).getRecourseId());
                                    intent.putExtra(Constants.PIC_LIST, (Serializable) helpItemList.get(position).getPicture());
                                    intent.putExtra(Constants.REQUEST_STATE, (Serializable) helpItemList.get(position).getState());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), HelpDetailActivity.class);
                                    intent.putExtra(Constants.RESOURCE_ID, helpItemList.get(position).getRecourseId());
                                    intent.putExtra(Constants.EVA_VALUE, helpItemList.get(position).getEvaluation());
                                    intent.putExtra(Constants.SHOW_ADD_BTN, false);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else
                        showErrorMsg(results);
                }, throwable -> {
                    // A network failure only shows a message; the current adapter and list stay as
                    // they were.
                    showThrowableMsg();
                });

    }


}
