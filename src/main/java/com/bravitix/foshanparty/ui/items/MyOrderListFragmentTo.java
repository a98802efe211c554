/*
 * Fetches an order list with the stored verification code, shows it in a ListView, and opens a
 * RongIM private chat with a row's buyer when that row is tapped. onCreateView binds publishList,
 * onViewCreated attaches the adapter and click handler and loads once, and each onResume loads
 * again. orderListSubscription tracks the one request in flight: each load cancels the previous
 * one, and onDestroyView cancels it before unbinding, so only the latest response reaches the
 * adapter.
 */
package com.bravitix.foshanparty.ui.items;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.OrderListBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyOrderListFragmentTo extends BaseFragment {
    /**
     * Bundle key for the MyItem extra; the chat screen can read the item only under this value.
     */
    public static String key = "1122";
    @BindView(R.id.publishList)
    ListView publishList;
    private Unbinder unbinder;
    private OrderListAdapter orderListAdapter;
    private List<OrderListBean> list;
    /**
     * Null until the first load; holds the newest request so that it can be cancelled.
     */
    private Subscription orderListSubscription;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_publish;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(list, getActivity());
        publishList.setAdapter(orderListAdapter);
        // One MyItem serves every tap; each tap overwrites its image path, user, name, order and
        // share ids before the chat starts.
        MyItem myItem = new MyItem();
        publishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the list field, which is the same list last given to the
                // adapter; the avatar URL becomes a one-element image path list.
                String sa = list.get(i).getAvatarUrl();
                MyItem.ImagePathBean imagePathBean = new MyItem.ImagePathBean();
                imagePathBean.setImagePath(sa);
                ArrayList<MyItem.ImagePathBean> imagepathlist = new ArrayList<>();
                imagepathlist.add(imagePathBean);
                myItem.setImagePath(imagepathlist);
                myItem.setUserId(list.get(i).getBuyUserId());
                myItem.setName(list.get(i).getName());
                myItem.setOrderId(list.get(i).getOrderId());
                myItem.setShareId(list.get(i).getShareId());

                if (RongIM.getInstance() != null) {
                    startPrivateChat(mContext, list.get(i).getBuyUserId(), "title", myItem);
                }
            }
        });
        getMyItemList();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMyItemList();
    }

    public void startPrivateChat(Context context, String targetUserId, String title, MyItem myItem) {
        if (context == null || TextUtils.isEmpty(targetUserId))
            throw new IllegalArgumentException();

        if (RongContext.getInstance() == null) {
            throw new ExceptionInInitializerError("RongCloud SDK not init");
        }

        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation2")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetUserId)
                .appendQueryParameter("title", title)
                .appendQueryParameter("mark", "1")
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Bundle args = new Bundle();
        args.putSerializable(key, myItem);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, before onViewCreated, is what makes publishList non-null when the adapter
        // is attached.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first means no response can update the adapter after the view is gone; unbind
        // then clears publishList.
        if (orderListSubscription != null) {
            orderListSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    private void getMyItemList() {
        String code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // Cancelling the earlier request keeps a slow older response from overwriting a newer one,
        // for example when onViewCreated and onResume load back to back.
        if (orderListSubscription != null) {
            orderListSubscription.unsubscribe();
        }
        // Results are observed on the main thread, so the adapter is touched only there; the error
        // callback is empty, so a failed load leaves the shown rows unchanged.
        orderListSubscription = NetRequest.getInstance().getAPIInstance().orderList(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NObject<List<OrderListBean>>>() {
                    @Override
                    public void call(NObject<List<OrderListBean>> listNObject) {
                        list = listNObject.getData();
                        orderListAdapter.setDataList(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
